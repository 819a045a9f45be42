/*
 * Lets the user take a photo or pick one from the gallery, crop it to a fixed square with the
 * canhub cropper, and open PreviewActivity with the cropped image's Uri. For the camera path,
 * startTakePicture creates a temporary file, exposes it through a FileProvider Uri stored in
 * outputUri, and launches the camera. The result goes to the presenter, and launchCamera later
 * feeds that same outputUri into the cropper. Crop results also go to the presenter, which is
 * bound to this view in onViewCreated and unbound in onDestroyView. Purchase state decides whether
 * the banner is shown and whether an interstitial is preloaded and shown on close.
 */
package com.braverio.animal.activity.skinFace.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.braverio.animal.R;
import com.braverio.animal.activity.skinFace.PreviewActivity;
import com.braverio.animal.activity.skinFace.domain.CropContract;
import com.braverio.animal.activity.skinFace.presenter.CropPresenter;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.databinding.FragmentChooseBinding;
import com.braverio.animal.googleAds.AdsUtils;
import com.braverio.animal.googleAds.InterstitialLoaded;
import com.braverio.animal.googleAds.InterstitialManager;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.utils.AppProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CropFragment extends Fragment implements CropContract.View, InterstitialLoaded {

	/**
	 * Both launchers are registered in the constructor because registerForActivityResult must be
	 * called before the fragment is created.
	 */
	private final ActivityResultLauncher<CropImageContractOptions> cropImage;
	private final ActivityResultLauncher<Uri> takePicture;
	private final CropContract.Presenter presenter = new CropPresenter();
	private FragmentChooseBinding binding;
	/**
	 * Written by startTakePicture and read by launchCamera, so the capture file must exist before
	 * the cropper is launched from it.
	 */
	private Uri outputUri;
	/**
	 * These parts build the capture file name as "Crop_", then the day.month.year date, then "_"
	 * and random digits from createTempFile, then ".png".
	 */
	public static final String DATE_FORMAT = "dd.MM.yyyy";
	public static final String FILE_NAME_PREFIX = "Crop_";
	public static final String FILE_NAME_SUFFIX = "_";
	public static final String FILE_FORMAT = ".png";
	/**
	 * Appended to the package name to form the FileProvider authority, which must match the
	 * authority the provider is declared under.
	 */
	public static final String AUTHORITY = ".provider";
	private AdsUtils ads;
	private BillingManager billingManager;
	private InterstitialManager interstitialManager;
	private PreferenceManager preferenceManager;

	public CropFragment() {
		takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(),
				presenter::onTakePictureResult);
		cropImage = registerForActivityResult(new CropImageContract(), presenter::onCropImageResult);
	}

	public static CropFragment newInstance() {
		return new CropFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		binding = FragmentChooseBinding.inflate(inflater, container, false);
		preferenceManager = AppProvider.getPreferenceManager(requireActivity());
		interstitialManager = new InterstitialManager(requireActivity(), this);
		billingManager = new BillingManager(requireActivity());
		ads = new AdsUtils(requireActivity());
		// setAds reads billingManager and interstitialManager, so it must come after they are
		// created. setBgChoose needs the binding inflated above.
		setAds();
		setBgChoose();
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is bound only once the view exists, and unbound in onDestroyView before
		// the binding is cleared.
		presenter.bind(this);
		setListeners();
	}

	private void setListeners() {
		binding.buttonCamera.setOnClickListener(view -> startTakePicture());
		binding.buttonGallery.setOnClickListener(view -> launchGallery());
		binding.buttonCloseChoose.setOnClickListener(view -> goBack());
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner loads on every view creation, and onResume decides whether it is visible.
		binding.adViewChoose.loadAd(adRequest);
	}

	private void setBgChoose() {
		AppCompatImageView imageView = binding.bgImageChoose;
		Glide.with(imageView.getContext()).asGif()
				.load(R.raw.bg_choose).centerCrop()
				.into(imageView);
	}

	@Override
	public void launchCamera() {
		// Uses the photo written by the camera as the cropper's input image.
		CropImageContractOptions cropImageContractOptions = new CropImageContractOptions(outputUri, cropOptions());

		cropImage.launch(cropImageContractOptions);
	}

	/**
	 * A null uri with only imageSourceIncludeGallery makes the cropper pick from the gallery only,
	 * without a camera option.
	 */
	private void launchGallery() {
		CropImageOptions cropImageOptions = cropOptions();
		cropImageOptions.imageSourceIncludeGallery = true;
		cropImageOptions.imageSourceIncludeCamera = false;
		CropImageContractOptions cropImageContractOptions = new CropImageContractOptions(null, cropImageOptions);

		cropImage.launch(cropImageContractOptions);
	}

	/**
	 * The settings both launches share.
	 */
	private CropImageOptions cropOptions() {
		CropImageOptions cropImageOptions = new CropImageOptions();
		cropImageOptions.scaleType = CropImageView.ScaleType.CENTER_CROP;
		cropImageOptions.cropShape = CropImageView.CropShape.RECTANGLE;
		cropImageOptions.guidelines = CropImageView.Guidelines.ON_TOUCH;
		// The 1:1 ratio with fixAspectRatio keeps the crop square, so the 8x8 scaling in
		// PreviewActivity does not distort it.
		cropImageOptions.aspectRatioX = 1;
		cropImageOptions.aspectRatioY = 1;
		cropImageOptions.maxZoom = 6;
		cropImageOptions.touchRadius = 60f;
		// The crop window cannot be made smaller than 60 by 60.
		cropImageOptions.minCropWindowWidth = 60;
		cropImageOptions.minCropWindowHeight = 60;
		cropImageOptions.borderCornerColor = Color.WHITE;
		cropImageOptions.guidelinesColor = R.color.white;
		cropImageOptions.activityTitle = "Face to Skin";
		cropImageOptions.outputCompressQuality = 90;
		cropImageOptions.cropMenuCropButtonTitle = "crop";
		cropImageOptions.activityMenuIconColor = Color.WHITE;
		cropImageOptions.allowRotation = true;
		cropImageOptions.fixAspectRatio = true;
		return cropImageOptions;
	}

	private void startTakePicture() {
		try {
			Context context = requireContext();
			// A FileProvider Uri lets the camera app write into this app's own file.
			outputUri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY,
					createImageFile());
			takePicture.launch(outputUri);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleCropImageResult(String uri) {
		// The fragment receives the preview's result, and TRIAL_REQUEST_CODE is used as the
		// request code.
		PreviewActivity.start(this, Uri.parse(uri));
	}

	@Override
	public void showErrorMessage(String error) {

	}

	private File createImageFile() throws IOException {
		@SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
		// Uses the app-specific pictures directory. If that is null, File.createTempFile falls
		// back to the system temp directory.
		File storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		return File.createTempFile(FILE_NAME_PREFIX + dateFormat.format(new Date()) + FILE_NAME_SUFFIX, FILE_FORMAT, storageDir);
	}

	@Override
	public void onDestroyView() {
		// Unbinding first means presenter callbacks stop before the view and binding go away.
		presenter.unbind();
		super.onDestroyView();
		// The binding is valid only between onCreateView and onDestroyView, and onResume relies on
		// it within that window.
		binding = null;
		if (billingManager != null)
			billingManager.destroy();
	}

	@Override
	public void onResume() {
		// Checked on every resume, so the banner follows purchase state after the user returns
		// from other screens.
		if (billingManager != null) {
			if (billingManager.isPurchased())
				binding.adViewChoose.setVisibility(View.GONE);
			else
				binding.adViewChoose.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	/**
	 * Sets the host activity's result the same way PreviewActivity.goBack does, then hands back
	 * handling to the activity.
	 */
	private void goBack() {
		if (!billingManager.isPurchased()) {
			interstitialManager.show(preferenceManager);
			requireActivity().setResult(Activity.RESULT_CANCELED);
		} else {
			requireActivity().setResult(Activity.RESULT_OK);
		}
		requireActivity().onBackPressed();
	}

	private void setAds() {
		// Only non-purchasers preload the interstitial that goBack may show.
		if (!billingManager.isPurchased())
			interstitialManager.start();
	}

	@Override
	public void onInterstitialLoaded() {

	}
}
