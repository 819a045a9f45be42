/*
 * Previews one skin in a WebView that loads a bundled HTML page and passes it the skin link, with
 * four buttons switching the animation. Download, install and share go through SkinAction for
 * catalog skins or SkinFaceAction when IS_FROM_CROP is set, and users who have not purchased must
 * get through a RewardDialog first. The action helpers report completion through onActionComplete;
 * after that, leaving the screen goes to MainActivity, directly for purchasers or, for others,
 * when InterstitialManager calls onInterstitialLoaded. A result coming back from the trial flow is
 * passed on to this screen's caller.
 */
package com.braverio.animal.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.braverio.animal.R;
import com.braverio.animal.actions.SkinAction;
import com.braverio.animal.actions.SkinFaceAction;
import com.braverio.animal.activity.skinFace.domain.ActionComplete;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.dialog.RewardDialog;
import com.braverio.animal.googleAds.AdsUtils;
import com.braverio.animal.googleAds.InterstitialLoaded;
import com.braverio.animal.googleAds.InterstitialManager;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.utils.AppProvider;
import com.braverio.animal.utils.JSInterface;
import com.braverio.animal.utils.UtilsActivity;

public class SkinsActivity extends AppCompatActivity implements ActionComplete, InterstitialLoaded {

    /**
     * Intent extra key; when true, every action uses customLink and SkinFaceAction instead of
     * resourceLink and SkinAction.
     */
    public static final String IS_FROM_CROP = "key_is_from_crop";

    /**
     * Together with isShare, records the last button pressed so the storage permission callback
     * can replay it; both false means install.
     */
    private boolean isDownload = false;
    private boolean isShare = false;

    private boolean isFromCrop = false;
    /**
     * Set by onActionComplete; read and cleared by goBack and onInterstitialLoaded.
     */
    private boolean isActionComplete = false;

    /**
     * customLink comes from the custom_skin extra, resourceLink from resource_link; either is null
     * when its extra is absent.
     */
    private String customLink, resourceLink;

    private AppCompatImageView backArrow;
    private AppCompatTextView toolbarTitle;
    private LinearLayout install, download, share;
    private Button walk, applause, hello, hands;

    private WebView webView;
    private AdView banner;

    private AdsUtils ads;
    private SkinAction skinAction;
    private BillingManager billingManager;
    private SkinFaceAction skinFaceAction;
    private PreferenceManager preferenceManager;
    private InterstitialManager interstitialManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);

        billingManager = new BillingManager(this);
        preferenceManager = AppProvider.getPreferenceManager(this);
        interstitialManager = new InterstitialManager(this, this);
        ads = new AdsUtils(this);

        skinAction = new SkinAction(this, this);
        skinFaceAction = new SkinFaceAction(this, this);

        // Order matters: setViews must find the WebView and setWebView enable JavaScript before
        // getData calls showSkin, and setToolbar must find the title view that getData fills.
        setToolbar();
        setViews();
        setWebView();
        getData();
        setListeners();
        setSkinView();
        showInstall();
        setAds();
    }

    private void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar_skin);
        toolbarTitle = toolbar.findViewById(R.id.title_skins);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setViews(){
        backArrow = findViewById(R.id.back_arrow_skin);
        webView = findViewById(R.id.skin_image);
        install = findViewById(R.id.button_install);
        download = findViewById(R.id.button_download);
        share = findViewById(R.id.button_share);
        banner = findViewById(R.id.adView_skin);

        walk = findViewById(R.id.button_walk);
        applause = findViewById(R.id.button_applause);
        hello = findViewById(R.id.button_hello);
        hands = findViewById(R.id.button_hands_up);
    }

    private void getData(){
        Intent intent = getIntent();
        if (intent != null){

            String title = intent.getStringExtra("title");
            resourceLink = intent.getStringExtra("resource_link");
            customLink = intent.getStringExtra("custom_skin");

            isFromCrop = intent.getBooleanExtra(IS_FROM_CROP, false);

            toolbarTitle.setText(title);
            showSkin(resourceLink);

        }
    }

    private void showInstall(){
        // The install button is hidden on Android 11 (API 30) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            install.setVisibility(View.GONE);
        }
    }

    private void setListeners(){
        backArrow.setOnClickListener(view -> goBack());

        // The flags are set before the action so a permission grant later replays the same action.
        install.setOnClickListener(view -> {
            isDownload = false;
            isShare = false;
            installAction();
        });

        download.setOnClickListener(view -> {
            isDownload = true;
            isShare = false;
            downloadAction();
        });

        share.setOnClickListener(view -> {
            isDownload = false;
            isShare = true;
            shareAction();
        });
    }

    /**
     * The crop flag picks the link and helper, and the purchase state decides whether the action
     * runs now or only after the RewardDialog reports back.
     */
    private void downloadAction(){
        if (!isFromCrop){
            if (billingManager.isPurchased()){
                skinAction.downloadSkin(resourceLink);
            } else {
                openDialog(() -> skinAction.downloadSkin(resourceLink));
            }
        } else {
            if (billingManager.isPurchased()){
                skinFaceAction.downloadSkinFace(customLink);
            } else {
                openDialog(() -> skinFaceAction.downloadSkinFace(customLink));
            }
        }
    }

    /**
     * Same four-way choice as downloadAction, for installing.
     */
    private void installAction(){
        if (!isFromCrop){
            if (billingManager.isPurchased()){
                skinAction.installSkin(resourceLink);
            } else {
                openDialog(() -> skinAction.installSkin(resourceLink));
            }
        } else {
            if (billingManager.isPurchased()){
                skinFaceAction.installSkinFace(customLink);
            } else {
                openDialog(() -> skinFaceAction.installSkinFace(customLink));
            }
        }
    }

    /**
     * Same four-way choice as downloadAction, for sharing.
     */
    private void shareAction(){
        if (!isFromCrop){
            if (billingManager.isPurchased()){
                skinAction.shareSkin(resourceLink);
            } else {
                openDialog(() -> skinAction.shareSkin(resourceLink));
            }
        } else {
            if (billingManager.isPurchased()){
                skinFaceAction.shareSkinFace(customLink);
            } else {
                openDialog(() -> skinFaceAction.shareSkinFace(customLink));
            }
        }
    }

    private void setSkinView(){

        // Each button calls one render function in the page and highlights only itself.
        walk.setOnClickListener(v -> {
            webView.loadUrl("javascript:renderWalk()");
            setupButton(walk, true);
            setupButton(applause, false);
            setupButton(hello, false);
            setupButton(hands, false);
        });
        // Runs the walk handler once so walk starts highlighted and its render call is sent.
        walk.callOnClick();

        applause.setOnClickListener(v -> {
            webView.loadUrl("javascript:renderApplause()");
            setupButton(walk, false);
            setupButton(applause, true);
            setupButton(hello, false);
            setupButton(hands, false);
        });

        hello.setOnClickListener(v -> {
            webView.loadUrl("javascript:renderHello()");
            setupButton(walk, false);
            setupButton(applause, false);
            setupButton(hello, true);
            setupButton(hands, false);
        });

        hands.setOnClickListener(v -> {
            webView.loadUrl("javascript:renderHands()");
            setupButton(walk, false);
            setupButton(applause, false);
            setupButton(hello, false);
            setupButton(hands, true);
        });

    }

    private void setWebView(){
        // Transparent so the layout shows behind the rendered skin.
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        WebSettings settings = webView.getSettings();

        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);

        // Needed for initSkin, the render functions and toggleAnimation.
        settings.setJavaScriptEnabled(true);
    }

    public void showSkin(final String resourceLink) {

        // The client and the Android interface are set before loadUrl so both apply to the first
        // page load.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Escape the link so it stays inside the JS string literal
                String escapedLink = String.valueOf(resourceLink).replace("\\", "\\\\").replace("'", "\\'");
                // Runs only once the page has finished, so initSkin exists; a null link reaches
                // the page as the text null because of String.valueOf.
                view.loadUrl("javascript:initSkin('"  + escapedLink + "')");
            }

        });

        // JavaScript interface calls arrive on a background thread, and the WebView may only be
        // touched on the UI thread, hence runOnUiThread.
        webView.addJavascriptInterface(new JSInterface(() -> runOnUiThread(() -> webView.loadUrl("javascript:toggleAnimation()"))),
                "Android");

        webView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * true gives the selected drawable, false the normal one.
     */
    private void setupButton(Button button, boolean isColor){
        if (isColor){
            button.setBackgroundResource(R.drawable.btn_action_selected);
        } else {
            button.setBackgroundResource(R.drawable.btn_action);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Replays the remembered action after a storage grant, always through skinAction with
        // resourceLink.
        if (requestCode == UtilsActivity.STORAGE_REQUEST_CODE &&
                (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))){

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (isDownload) {
                    skinAction.downloadSkin(resourceLink);
                } else if (isShare) {
                    skinAction.shareSkin(resourceLink);
                } else {
                    skinAction.installSkin(resourceLink);
                }
            }

        }

    }

    /**
     * The listener runs the chosen action once the dialog reports a response.
     */
    private void openDialog(RewardDialog.OnResponseListener listener){
        new RewardDialog(this, listener).show();
    }

    private void setAds(){
        if (!billingManager.isPurchased()){
            // The interstitial is only prepared for users who have not purchased.
            ads.startInterstitial(interstitialManager);
            ads.showBanner(banner, true);
        } else {
            ads.showBanner(banner, false);
        }
    }

    //Interstitial actions
    private void goBack(){
        // After a completed action, users without a purchase see the interstitial and stay here
        // until onInterstitialLoaded opens MainActivity; purchasers open MainActivity directly
        // without this screen finishing.
        if (isActionComplete){
            if (!billingManager.isPurchased()) {
                interstitialManager.show(preferenceManager);
            } else {
                MainActivity.start(this, false);
                isActionComplete = false;
            }
        } else {
            if (!billingManager.isPurchased()){
                interstitialManager.show(preferenceManager);
            }
            // Without a completed action this is a normal back, preceded by an interstitial for
            // users without a purchase.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TrialActivity.TRIAL_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                banner.setVisibility(View.GONE);
            } else if (billingManager != null && !billingManager.isPurchased()){
                banner.setVisibility(View.VISIBLE);
            }
            // Forwards the trial result so MainActivity, which started this screen with the same
            // request code, can update its ads.
            setResult(resultCode);
        }
    }

    @Override
    public void onActionComplete() {
        this.isActionComplete = true;
    }

    @Override
    public void onInterstitialLoaded() {
        // Only leaves for MainActivity when an action has finished; the flag is cleared so it
        // happens once.
        if (isActionComplete){
            MainActivity.start(this, false);
            isActionComplete = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null){
            billingManager.destroy();
        }
    }

}
