/*
 * Runs the subscription offer screen. It shows promotional text and a GIF downloaded through
 * PreferenceDownloadTask, plus a policy text area whose content changes with three tabs. The trial
 * button starts a subscription only when the device is online. The close button and a completed
 * purchase both go through startMain(), which may open MainActivity, records the purchase state
 * with the app-open manager and finishes. Back sets RESULT_OK or RESULT_CANCELED from the billing
 * state so the calling activity can react.
 */
package com.braverio.animal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.braverio.animal.R;
import com.braverio.animal.async.PreferenceDownloadTask;
import com.braverio.animal.async.TextFileReadTask;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.items.SkinUtils;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.utils.AppProvider;
import com.braverio.animal.utils.UtilsActivity;

import java.io.InputStream;

public class TrialActivity extends AppCompatActivity {
    /**
     * Request code that start() passes to startActivityForResult, so the caller can tell this
     * screen's result apart from others.
     */
    public static final int TRIAL_REQUEST_CODE = 543;
    public static final String IS_FROM_SPLASH = "key_is_from_splash";
    public static final String IS_FROM_MAIN = "key_is_from_main";
    public static final String IS_FROM_PREVIEW = "key_is_from_preview";

    private BillingManager billingManager;
    private PreferenceManager manager;
    private AppCompatImageView btnClose;
    private AppCompatImageView gifImage;
    private AppCompatImageView btnGlow;
    private AppCompatTextView premium;
    private AppCompatTextView subPremium;
    private AppCompatTextView subButton;
    private AppCompatTextView privacy;
    private AppCompatTextView subscription;
    private AppCompatTextView terms;
    private AppCompatTextView settingsText;
    private FrameLayout btnTrial;

    /**
     * Only this launch flag is read on this screen, in startMain(); it decides whether
     * MainActivity is started before finishing.
     */
    private boolean isFromSplash = false;
    private boolean isFromMain = false;
    private boolean isFromPreview = false;


    /**
     * Starts the screen for a result. The three flags travel as intent extras and are read back in
     * getData() during onCreate.
     */
    public static void start(Activity activity, boolean isFromSplash, boolean isFromMain, boolean isFromPreview) {
        Intent intent = new Intent(activity, TrialActivity.class);
        intent.putExtra(TrialActivity.IS_FROM_SPLASH, isFromSplash);
        intent.putExtra(TrialActivity.IS_FROM_MAIN, isFromMain);
        intent.putExtra(TrialActivity.IS_FROM_PREVIEW, isFromPreview);
        activity.startActivityForResult(intent, TRIAL_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial);
        billingManager = new BillingManager(this);
        manager = AppProvider.getPreferenceManager(this);

        // Views must be bound first, because setListeners() and setAnim() dereference these fields
        // and would throw a NullPointerException on unbound ones.
        setViews();
        setListeners();

        setAnim();

        // The flags are read after the listeners are attached, but they are only used when a click
        // reaches startMain(), so this order is harmless.
        getData();
        // Runs in the background; until onResponse arrives the layout's own GIF and texts stay on
        // screen.
        getBaseUtilsData();
    }

    private void setViews() {
        btnClose = findViewById(R.id.button_close);
        gifImage = findViewById(R.id.gif_trial);
        btnTrial = findViewById(R.id.button_trial);
        btnGlow = findViewById(R.id.btn_glow);
        premium = findViewById(R.id.text_button_premium);
        subPremium = findViewById(R.id.text_button_sub_premium);
        subButton = findViewById(R.id.text_sub_button);
        settingsText = findViewById(R.id.text_settings);
        privacy = findViewById(R.id.button_setting_privacy);
        subscription = findViewById(R.id.button_setting_subscription);
        terms = findViewById(R.id.button_setting_terms);
    }

    private void setListeners() {
        // Closing never sets a result, so the caller gets the Activity default, RESULT_CANCELED.
        btnClose.setOnClickListener(view -> startMain());
        btnTrial.setOnClickListener(view -> {
            // Offline taps only show a toast and never reach the billing manager.
            if (UtilsActivity.isConnectingToInternet(this)) {
                // The callback leaves the screen only when purchased is true; a cancelled or
                // failed purchase keeps the user here.
                billingManager.subscribe("com.petsubsanimal", purchased -> {
                    if (purchased) {
                        startMain();
                    }
                });
            } else {
                Toast.makeText(this, "Please enable internet connection and try again.", Toast.LENGTH_SHORT).show();
            }
        });
        privacy.setOnClickListener(view -> {
            onClickBtn(0);
            setupTypeface(privacy, true);
            setupTypeface(subscription, false);
            setupTypeface(terms, false);
        });
        subscription.setOnClickListener(view -> {
            onClickBtn(1);
            setupTypeface(privacy, false);
            setupTypeface(subscription, true);
            setupTypeface(terms, false);
        });
        // Fires the subscription tab once at startup, so its text is loaded and its label
        // underlined by default; only that listener runs, so the terms listener being attached
        // afterwards does not matter.
        subscription.callOnClick();
        terms.setOnClickListener(view -> {
            onClickBtn(2);
            setupTypeface(privacy, false);
            setupTypeface(subscription, false);
            setupTypeface(terms, true);
        });
    }

    private void setAnim() {
        // Scales the trial button up and down forever, since REVERSE with INFINITE repeats makes
        // each cycle play back the way it came.
        Animation scaleButton = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        scaleButton.setRepeatCount(Animation.INFINITE);
        scaleButton.setRepeatMode(Animation.REVERSE);
        btnTrial.startAnimation(scaleButton);

        // The cast requires the translat_in resource to be a set; a single-animation root would
        // throw ClassCastException here.
        AnimationSet glowBtn = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.translat_in);
        // With fill enabled but both fill flags false, the glow's transform is applied neither
        // before it starts nor after it ends.
        glowBtn.setFillEnabled(true);
        glowBtn.setFillAfter(false);
        glowBtn.setFillBefore(false);
        glowBtn.setRepeatMode(Animation.REVERSE);
        glowBtn.setRepeatCount(Animation.INFINITE);
        btnGlow.startAnimation(glowBtn);
    }

    private void onClickBtn(int i) {
        int raw;
        // Only 0 and 2 are matched explicitly; any other index, including 1 from the subscription
        // tab, falls through to the subscription text.
        if (i == 0) {
            raw = R.raw.privacy_policy;
        } else if (i == 2) {
            raw = R.raw.terms_of_use;
        } else raw = R.raw.subscription_form;

        // The raw file is read off the UI thread by TextFileReadTask, and the callback puts the
        // result into the shared settingsText view.
        InputStream ins = getResources().openRawResource(raw);
        TextFileReadTask task = new TextFileReadTask(text -> settingsText.setText(text));
        task.execute(ins);
    }

    private void setupTypeface(TextView textView, boolean isUnderline) {
        if (isUnderline) {
            textView.setPaintFlags(textView.getPaintFlags() |
                    Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Resets every paint flag to 0, not just the underline, so any other flag the view had
            // is dropped as well.
            textView.setPaintFlags(0);
        }
    }

    private void getBaseUtilsData() {
        // Each call starts a fresh download task that uses the shared preference manager.
        new PreferenceDownloadTask(manager, new PreferenceDownloadTask.OnResponseListener() {
            @Override
            public void onResponse(SkinUtils skinUtils) {
                insertGif(skinUtils);
                insertButtonText(skinUtils);
            }

            @Override
            public void onError() {

            }
        }).execute();
    }

    private void insertGif(SkinUtils skin) {
        // A null skin leaves the current image unchanged; insertButtonText guards the same way.
        if (skin != null) {
            Glide.with(gifImage.getContext())
                    .asGif()
                    .load(skin.getBillingGif())
                    .into(gifImage);
        }
    }

    private void insertButtonText(SkinUtils skin) {
        if (skin != null) {
            premium.setText(skin.getTextPremium());
            subPremium.setText(skin.getTextSubPremium());
            subButton.setText(skin.getTextSubButton());
        }
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras, or a null intent, leave every flag false.
            isFromSplash = intent.getBooleanExtra(IS_FROM_SPLASH, false);
            isFromMain = intent.getBooleanExtra(IS_FROM_MAIN, false);
            isFromPreview = intent.getBooleanExtra(IS_FROM_PREVIEW, false);
        }
    }

    private void startMain() {
        if (isFromSplash) {
            MainActivity.start(this, false);
        }
        // The purchase state is copied to the app-open manager on every exit path through here,
        // before finish().
        AppProvider.getAppOpenManager(this).setPurchased(billingManager.isPurchased());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK only if billing already shows a purchase; otherwise
        // RESULT_CANCELED is returned.
        if (billingManager.isPurchased()) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The billing manager is destroyed together with the activity that created it in onCreate.
        if (billingManager != null) {
            billingManager.destroy();
        }
    }
}
