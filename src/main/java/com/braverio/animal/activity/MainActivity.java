/*
 * Shows the home screen: a timed slider of animated images at the top and a two-column grid of
 * skins read page by page from the local database, with native ads mixed in for users who have not
 * purchased. onCreate first asks the database for its row total, and when that count arrives it
 * loads the first page through onLoadMore; the scroll helper attached to the grid calls onLoadMore
 * again for later pages. Each page is fetched from the current skin count, merged with ads by
 * mixData and appended to the adapter. Purchase state from BillingManager decides each time the
 * screen starts, and after the trial flow returns, whether the banner, premium button and grid ads
 * are shown.
 */
package com.braverio.animal.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.braverio.animal.R;
import com.braverio.animal.activity.settings.SettingsActivity;
import com.braverio.animal.activity.skinFace.ChooseActivity;
import com.braverio.animal.adapter.CustomViewPager;
import com.braverio.animal.adapter.EndlessRecyclerHelper;
import com.braverio.animal.adapter.SkinObjectAdapter;
import com.braverio.animal.adapter.SkinPagerAdapter;
import com.braverio.animal.adapter.slider.SliderTimer;
import com.braverio.animal.adapter.slider.SpeedSlowScroller;
import com.braverio.animal.async.PreferenceDownloadTask;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.googleAds.AdsUtils;
import com.braverio.animal.googleAds.AppOpenManager;
import com.braverio.animal.googleAds.NativeManager;
import com.braverio.animal.items.SkinData;
import com.braverio.animal.items.SkinUtils;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.sql.SQLiteHelper;
import com.braverio.animal.sql.data.FetchCountTask;
import com.braverio.animal.sql.data.FetchLimitTask;
import com.braverio.animal.utils.AppProvider;
import com.braverio.animal.utils.UtilsActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends AppCompatActivity implements EndlessRecyclerHelper.ScrollListener {

    /**
     * Intent extra key: whether to show the app-open ad once when this screen starts.
     */
    private static final String SHOW_APP_OPEN = "show_app_open";

    /**
     * Skins between two native ads; with 10-row pages, a full page has room for ads after its 5th
     * and 10th skin.
     */
    private static final int STEP_INDEX = 5;

    /**
     * Row total from FetchCountTask; until it arrives it is 0, so any onLoadMore call sees
     * skinCount < 0 as false and only hides the progress item.
     */
    private int totalBaseData = 0;
    /**
     * Read from the intent in getData and cleared in onStart after the first show, so coming back
     * to this screen does not show the app-open ad again.
     */
    private boolean isShowAppOpen = false;
    /**
     * The permission callbacks only continue into the creator flow while this is true; it starts
     * true and the creator button sets it true again.
     */
    private boolean isGranted = true;

    private AppCompatImageView premium, settings;
    private LinearLayout creator;
    private AdView banner;

    private AdsUtils ads;
    private SkinObjectAdapter adapter;
    private BillingManager billingManager;
    private SQLiteHelper databaseHelper;
    private PreferenceManager manager;
    private NativeManager nativeManager;
    private AppOpenManager appOpenManager;
    private Timer timer;

    /**
     * SplashActivity passes true once the trial screen has been shown enough times; SkinsActivity
     * passes false.
     */
    public static void start(Activity activity, boolean isShowAppOpen){
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(SHOW_APP_OPEN, isShowAppOpen);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        databaseHelper = AppProvider.getDataBaseHelper(this);
        appOpenManager = AppProvider.getAppOpenManager(this);
        manager = AppProvider.getPreferenceManager(this);
        billingManager = new BillingManager(this);
        nativeManager = new NativeManager(this);
        ads = new AdsUtils(this);

        banner = findViewById(R.id.adView_main);
        premium = findViewById(R.id.button_premium);
        settings = findViewById(R.id.button_settings);
        creator = findViewById(R.id.button_creator);

        // The count callback runs onLoadMore, which uses the adapter created later in
        // setListeners, so it depends on the task delivering its result after onCreate returns.
        baseCount();
        getUtilsData();
        setToolbar();
        getData();
        setListeners();
        // Must follow setListeners, because that is where the adapter this method attaches is
        // created.
        setRecyclerView();
        setAds();
    }

    private void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void getData(){
        Intent intent = getIntent();
        if (intent != null){
            isShowAppOpen = intent.getBooleanExtra(SHOW_APP_OPEN, false);
        }
    }

    private void setListeners(){
        // The adapter is built here rather than in setRecyclerView; each item click is routed to
        // onClickItem.
        adapter = new SkinObjectAdapter(this::onClickItem);

        premium.setOnClickListener(view -> TrialActivity.start(this, false, true, false));

        settings.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
        });

        creator.setOnClickListener(view -> {

            // Opens the chooser only when both permissions are already held; if one was missing,
            // onRequestPermissionsResult below resumes the flow after the user grants it.
            if (UtilsActivity.isCameraPermissionGranted(this) && UtilsActivity.isStoragePermissionGranted(this)){
                isGranted = true;
                showFragment();
            }
        });
    }

    /**
     * Opens the preview for a catalog skin; IS_FROM_CROP false makes SkinsActivity use the
     * resource link, and SkinsActivity forwards the trial result through setResult so
     * onActivityResult here can react to it.
     */
    public void onClickItem(SkinData item){
        Intent intent = new Intent(this, SkinsActivity.class);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("resource_link", item.getResourceLink());
        intent.putExtra(SkinsActivity.IS_FROM_CROP, false);
        startActivityForResult(intent, TrialActivity.TRIAL_REQUEST_CODE);
    }

    private void getUtilsData(){
        // On error nothing happens and the slider stays empty.
        new PreferenceDownloadTask(manager, new PreferenceDownloadTask.OnResponseListener() {
            @Override
            public void onResponse(SkinUtils skinUtils) {
                setViewPager(skinUtils);
            }

            @Override
            public void onError() {

            }
        }).execute();
    }

    private void setViewPager(SkinUtils skinUtils){
        // A null payload leaves the pager without an adapter and no timer is started.
        if (skinUtils != null){

            String[] gifs = skinUtils.getMainGifs();

            CustomViewPager pager = findViewById(R.id.gif_pager);
            SkinPagerAdapter adapter = new SkinPagerAdapter(this, Arrays.asList(gifs));
            pager.disableScroll(true);
            pager.setAdapter(adapter);

            try {
                // Replace ViewPager's private scroller to slow down page transitions
                Field mScroller;
                // Reflection on ViewPager's private field; any exception is swallowed, which also
                // skips creating the timer, so the slider then stays on its first page.
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                SpeedSlowScroller scroller = new SpeedSlowScroller(this);
                mScroller.set(pager, scroller);
                timer = new Timer();

                // First tick after 4 s, then every 6 s; SliderTimer gets the page count to wrap
                // around, and the timer is cancelled in onDestroy.
                timer.scheduleAtFixedRate(new SliderTimer(pager, gifs.length, this), 4000, 6000);

            } catch (Exception e){
            }

        }
    }

    private void showFragment(){
        Intent intent = new Intent(this, ChooseActivity.class);
        startActivity(intent);
    }

    private void setRecyclerView(){
        RecyclerView recyclerView = findViewById(R.id.recycle_main);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The scroll helper shares this layout manager to judge when the end is near and calls
        // onLoadMore on this activity.
        recyclerView.addOnScrollListener(new EndlessRecyclerHelper(layoutManager, this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void baseCount(){
        new FetchCountTask(data -> {
            totalBaseData = data;
            onLoadMore();
        }).execute(databaseHelper);
    }

    @Override
    public void onLoadMore() {
        // A visible progress item means a page is already being fetched, so repeated scroll
        // callbacks do not start a second fetch from the same offset.
        if (adapter.isShowProgress()){
            return;
        }

        // The offset counts only skins, not ad items, so the database position stays right; after
        // two full pages the adapter holds 20 skins and 4 ads, and the next fetch starts at 20.
        int skinCount = adapter.getItemSkinCount();
        if (skinCount < totalBaseData){

            adapter.setVisibleProgress(true);
            // Purchasers fetch at once with no ads; others wait until NativeManager hands over a
            // batch of ads, then fetch the page.
            if (billingManager.isPurchased()){
                loadMoreData(skinCount, new ArrayList<>());
            } else {
                nativeManager.start(ads -> loadMoreData(skinCount, ads));
            }

        } else {
            // Every row has been loaded, so the progress item is removed for good.
            adapter.setVisibleProgress(false);
        }
    }

    public void loadMoreData(int skinCount, List<NativeAd> ads){
        // Pages hold 10 rows taken from the skin count onward; hiding the progress item when they
        // arrive lets the next onLoadMore proceed.
        new FetchLimitTask(10, skinCount, data -> {
            List<Object> list = mixData(data, ads);
            adapter.addData(list);
            adapter.setVisibleProgress(false);
        }).execute(AppProvider.getDataBaseHelper(this));
    }

    // Inserts one native ad after every STEP_INDEX skins while ads remain
    public List<Object> mixData(List<SkinData> listSkin, List<NativeAd> listAds){

        List<Object> mixedList = new ArrayList<>();

        // No skins gives an empty result even when ads are waiting.
        if (listSkin.isEmpty()){
            return mixedList;
        }

        if (listAds.isEmpty()){
            mixedList.addAll(listSkin);
            return mixedList;
        }

        // Ads are taken from a copy, so the caller's list is not changed; ads left over are
        // dropped, e.g. 10 skins and 3 ads give S1..S5, A1, S6..S10, A2, and A3 is not used.
        LinkedList<NativeAd> queue = new LinkedList<>(listAds);
        int count = 0;
        for (SkinData skin : listSkin) {
            ++count;
            mixedList.add(skin);
            // The counter resets after every fifth skin even when no ads remain, so with 7 skins
            // one ad follows S5 and S6, S7 trail with none.
            if (count == STEP_INDEX){
                count = 0;
                if (!queue.isEmpty()){
                    mixedList.add(queue.removeFirst());
                }
            }
        }

        return mixedList;
    }

    //Banner
    private void setAds(){
        // The banner is shown only when the user has not purchased.
        ads.showBanner(banner, !billingManager.isPurchased());
    }

    @Override
    protected void onStart() {
        // The app-open manager learns the current purchase state before it may show an ad.
        appOpenManager.setPurchased(billingManager.isPurchased());
        if (isShowAppOpen){
            appOpenManager.showAdIfAvailable();
            isShowAppOpen = false;
        }
        // Re-checked on every start, so a purchase made on another screen takes effect on return.
        if (billingManager.isPurchased()) {
            removeAds(true);
        } else if (billingManager != null && !billingManager.isPurchased()) {
            removeAds(false);
        }
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the slider setup never reached the timer.
        if (timer != null){
            timer.cancel();
        }
        if (billingManager != null){
            billingManager.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the trial flow hides ads at once.
        if (requestCode == TrialActivity.TRIAL_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                removeAds(true);
            } else if (billingManager != null && !billingManager.isPurchased()){
                removeAds(false);
            }
        }
    }

    /**
     * true hides the banner and premium button and strips native ads from the grid; false only
     * shows the banner and premium button again, and ads already removed from the grid are not
     * restored.
     */
    private void removeAds(boolean isPurchased){
        if (isPurchased) {
            banner.setVisibility(View.GONE);
            premium.setVisibility(View.GONE);
            if (adapter != null){
                adapter.removeAds();
            }
        } else if (billingManager != null && !billingManager.isPurchased()){
            banner.setVisibility(View.VISIBLE);
            premium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == UtilsActivity.CAMERA_REQUEST_CODE){

            // Only the first requested permission and result are examined.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)){

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (isGranted){
                        // Replaying the creator click re-checks both permissions, so a storage
                        // request can follow the camera grant.
                        creator.callOnClick();
                    }

                }

            }

        } else if (requestCode == UtilsActivity.STORAGE_REQUEST_CODE){

            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (isGranted){
                        showFragment();
                    }

                }

            }

        }
    }
}
