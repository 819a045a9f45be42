/*
 * Takes a cropped face image from the launching intent, scales it to 8x8 pixels and shows it above
 * a two-column grid of skins read from the local database. The grid is paged ten rows at a time as
 * the user scrolls, and native ads are mixed in for users who have not purchased. When the adapter
 * passes a skin to getSkinCanvas, the skin is downloaded, the face is painted onto it, and the
 * result is saved internally and sent to SkinsActivity as a base64 PNG data string. Purchase state
 * from BillingManager controls the banner, the premium button and the ad rows, and it is checked
 * again when a launched screen returns with TRIAL_REQUEST_CODE.
 */
package com.braverio.animal.activity.skinFace;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.braverio.animal.R;
import com.braverio.animal.actions.SkinFaceAction;
import com.braverio.animal.activity.SkinsActivity;
import com.braverio.animal.activity.TrialActivity;
import com.braverio.animal.activity.skinFace.domain.ActionComplete;
import com.braverio.animal.adapter.EndlessRecyclerHelper;
import com.braverio.animal.adapter.SkinPreviewAdapter;
import com.braverio.animal.async.SkinDownloadTask;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.googleAds.AdsUtils;
import com.braverio.animal.googleAds.InterstitialLoaded;
import com.braverio.animal.googleAds.InterstitialManager;
import com.braverio.animal.googleAds.NativeManager;
import com.braverio.animal.items.SkinData;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.sql.SQLiteHelper;
import com.braverio.animal.sql.data.FetchCountTask;
import com.braverio.animal.sql.data.FetchLimitTask;
import com.braverio.animal.utils.AppProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;

public class PreviewActivity extends AppCompatActivity implements
		EndlessRecyclerHelper.ScrollListener, ActionComplete,
		InterstitialLoaded {

	/**
	 * Intent extra key for the face image Uri: start writes it and loadFace reads it.
	 */
	private static final String URI = "com_example_third_uri";
	private InterstitialManager interstitialManager;
	private AppCompatImageView backButton, face, premium;
	private SkinPreviewAdapter adapter;
	/**
	 * Row count of the skin table, set once by baseCount. Until it arrives it is 0, so a
	 * scroll-triggered onLoadMore only hides the progress row.
	 */
	private int totalBaseData = 0;
	private Bitmap bitmap, faceBitmap;
	/**
	 * One native ad follows every five skins. For example, a page of 10 skins with 3 ads gives 5
	 * skins, ad, 5 skins, ad: 12 items, and the third ad goes unused.
	 */
	private static final int STEP_INDEX = 5;
	private SQLiteHelper databaseHelper;
	private PreferenceManager preferenceManager;
	private NativeManager nativeManager;
	private AdsUtils ads;
	private BillingManager billingManager;
	private AdView bannerView;
	/**
	 * title and path describe the last skin drawn and are read by showSkin when it builds the
	 * intent.
	 */
	private String title;
	private String path;
	private SkinFaceAction skinFaceAction;

	/**
	 * The request code is TRIAL_REQUEST_CODE, the one onActivityResult checks; showSkin uses it too.
	 */
	public static void start(Fragment fragment, Uri uri) {
		Intent intent = new Intent(fragment.getContext(), PreviewActivity.class);
		intent.putExtra(URI, uri);
		fragment.startActivityForResult(intent, TrialActivity.TRIAL_REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		billingManager = new BillingManager(this);
		nativeManager = new NativeManager(this);
		databaseHelper = AppProvider.getDataBaseHelper(this);
		preferenceManager = AppProvider.getPreferenceManager(this);
		interstitialManager = new InterstitialManager(this, this);
		ads = new AdsUtils(this);
		skinFaceAction = new SkinFaceAction(this, this);
		// setViews must run first: loadFace needs face, setRecyclerView needs adapter, and
		// removeAds needs premium and bannerView.
		setViews();
		loadFace();
		// The count is fetched asynchronously, and its callback requests the first page.
		baseCount();
		setRecyclerView();
		setAds();
		// When the user has not purchased, removeAds(false) shows the banner and the premium
		// button.
		removeAds(billingManager.isPurchased());
	}

	private void setViews() {
		face = findViewById(R.id.image_face);
		backButton = findViewById(R.id.back_arrow_preview);
		backButton.setOnClickListener(view -> goBack());
		premium = findViewById(R.id.button_premium_saved);
		premium.setOnClickListener(view -> TrialActivity.start(this, false, false, true));
		// The adapter hands skins back through getSkinCanvas, which starts the download-and-draw
		// chain.
		adapter = new SkinPreviewAdapter(this::getSkinCanvas);
		bannerView = findViewById(R.id.adView_preview);
	}

	private void loadFace() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getParcelableExtra(URI);
			File file = new File(uri.getPath());
			try {
				// A Uri whose path names an existing file is decoded directly. Any other Uri, such
				// as a content Uri, is read through the content resolver.
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				} else {
					bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
				}
				if (bitmap != null) {
					// Only the 8x8 version is kept for drawing. The full-size decode is used just
					// for scaling.
					faceBitmap = resizeBitmap(bitmap);
					Glide.with(face.getContext()).load(Bitmap.createBitmap(faceBitmap)).into(face);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The download runs asynchronously. title is stored when this skin's bitmap arrives, so
	 * showSkin sends the title of the skin that was drawn.
	 */
	private void getSkinCanvas(SkinData skinData) {
		String resourceLink = skinData.getResourceLink();
		String skinTitle = skinData.getTitle();
		// Runs when the download finishes. The callback pairs the title with the bitmap it
		// delivers.
		SkinDownloadTask skinDownloadTask = new SkinDownloadTask(skinBitmap -> {
			title = skinTitle;
			drawSkin(skinBitmap);
		});
		skinDownloadTask.execute(resourceLink);
	}

	/**
	 * The result has the skin's size and config. The 8x8 face then covers pixels 8 to 15 on both
	 * axes. With no face (it could not be read, or the screen was destroyed) nothing is drawn.
	 */
	private void drawSkin(Bitmap skinBitmap) {
		if (faceBitmap == null) return;
		Bitmap resultBitmap = Bitmap.createBitmap(skinBitmap.getWidth(),
				skinBitmap.getHeight(), skinBitmap.getConfig());
		Canvas canvas = new Canvas(resultBitmap);
		// The identity matrix copies the skin unchanged at the origin, so the face lands on top of
		// it.
		canvas.drawBitmap(skinBitmap, new Matrix(), null);
		canvas.drawBitmap(faceBitmap, 8, 8, null);
		// saveToInternal returns the saved file's path, which showSkin passes on as custom_skin.
		path = skinFaceAction.saveToInternal(resultBitmap);
		showSkin(resultBitmap);
	}

	private void showSkin(Bitmap resultBitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bArray = bos.toByteArray();
		// java.util.Base64 exists only from API 26. Below that, no image bytes are encoded into
		// the string.
		String base64 = "data:image/png;base64,"
				+ (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getEncoder().encodeToString(bArray) : null);
		Intent intent = new Intent(this, SkinsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("resource_link", base64);
		intent.putExtra("custom_skin", path);
		// The request code brings the return from SkinsActivity to onActivityResult, where the
		// purchase state is rechecked.
		intent.putExtra(SkinsActivity.IS_FROM_CROP, true);
		startActivityForResult(intent, TrialActivity.TRIAL_REQUEST_CODE);
	}

	/**
	 * Scales any size to exactly 8x8. For example, a 512x512 crop gets factors 8/512 = 0.015625 on
	 * both axes. A non-square input is squeezed to 8x8 too. Filtering is off, so pixels are
	 * sampled rather than blended.
	 */
	private Bitmap resizeBitmap(Bitmap bitmap) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = 8f / bitmapWidth;
		float scaleHeight = 8f / bitmapHeight;
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight,
				matrix, false);
	}

	private void setRecyclerView() {
		RecyclerView recyclerView = findViewById(R.id.recycle_preview);
		// EndlessRecyclerHelper watches this layout manager and calls onLoadMore on this activity
		// as the list nears its end.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		EndlessRecyclerHelper recyclerHelper = new EndlessRecyclerHelper(layoutManager, this);
		recyclerView.addOnScrollListener(recyclerHelper);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	private void baseCount() {
		// The first page is requested only after the total is known, so the offset check in
		// onLoadMore has a real bound.
		new FetchCountTask(count -> {
			totalBaseData = count;
			onLoadMore();
		}).execute(databaseHelper);
	}

	@Override
	public void onLoadMore() {
		// The skins already held in the adapter serve as the database offset. With 23 rows, the
		// pages cover offsets 0, 10 and 20 (3 rows), and the next call hides the progress row.
		int offset = adapter.getItemSkinCount();
		if (offset < totalBaseData) {
			adapter.setVisibleProgress(true);
			// Purchasers skip ad loading. An empty ad list makes mixData add skins only.
			if (billingManager.isPurchased()) {
				loadMoreData(offset, new ArrayList<>());
			} else {
				// The page query starts only after native ads are delivered, so each page is mixed
				// with the ads loaded for it.
				nativeManager.start(nativeAdList -> loadMoreData(offset, nativeAdList));
			}
		} else {
			adapter.setVisibleProgress(false);
		}
	}

	@Override
	public void onInterstitialLoaded() {

	}

	@Override
	public void onActionComplete() {

	}

	public void loadMoreData(int offset, List<NativeAd> nativeAdList) {
		// Fetches at most 10 rows starting at offset. The callback hides the progress row before
		// appending, so it never sits between pages.
		new FetchLimitTask(10, offset, dataList -> {
			adapter.setVisibleProgress(false);
			List<Object> mixedList = mixData(dataList, nativeAdList);
			adapter.addData(mixedList);
		}).execute(AppProvider.getDataBaseHelper(this));
	}

	// Inserts the next native ad after every STEP_INDEX skins while ads remain.
	public List<Object> mixData(List<SkinData> dataList, List<NativeAd> nativeAdList) {

		List<Object> mixedList = new ArrayList<>();

		// An empty page adds nothing, and any ads passed in are dropped.
		if (dataList.isEmpty()) return mixedList;

		if (nativeAdList.isEmpty()) {
			mixedList.addAll(dataList);
			return mixedList;
		}

		// Ads are taken from a copy, so the caller's list is left unchanged.
		LinkedList<NativeAd> deque = new LinkedList<>(nativeAdList);

		int count = 0;

		for (SkinData data : dataList) {
			count++;
			mixedList.add(data);
			// The counter is local, so it restarts on every page. A page of 7 skins gets one ad
			// after the fifth, and the last two skins get none.
			if (count == STEP_INDEX) {
				count = 0;
				if (!deque.isEmpty()) {
					mixedList.add(deque.removeFirst());
				}
			}
		}
		return mixedList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK hides ads right away. Any other result shows them again only if the user still
		// has not purchased.
		if (requestCode == TrialActivity.TRIAL_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				removeAds(true);
			} else if (billingManager != null && !billingManager.isPurchased()) {
				removeAds(false);
			}
		}
	}

	/**
	 * true hides the banner, the premium button and the ad rows in the adapter. false shows the
	 * banner and premium button only for non-purchasers and leaves the rows as they are.
	 */
	private void removeAds(boolean purchased) {
		if (purchased) {
			ads.showBanner(bannerView, false);
			premium.setVisibility(View.GONE);
			if (adapter != null)
				adapter.removeAds();
		} else if (billingManager != null && !billingManager.isPurchased()) {
			ads.showBanner(bannerView, true);
			premium.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// The face bitmap is released here. drawSkin does nothing after this point.
		if (faceBitmap != null && !faceBitmap.isRecycled()) {
			faceBitmap.recycle();
			faceBitmap = null;
		}
		super.onDestroy();
		// Billing is released after the face bitmap and the base teardown.
		if (billingManager != null)
			billingManager.destroy();
	}


	/**
	 * Non-purchasers get an interstitial and RESULT_CANCELED, purchasers get RESULT_OK, so the
	 * caller can tell the purchase state from the result.
	 */
	private void goBack() {
		if (!billingManager.isPurchased()) {
			interstitialManager.show(preferenceManager);
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK);
		}
		// This calls super directly because the overridden onBackPressed calls goBack, and calling
		// that override here would loop.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private void setAds() {
		// The interstitial is preloaded only for users who may be shown it in goBack.
		if (!billingManager.isPurchased())
			ads.startInterstitial(interstitialManager);
	}

}
