/*
 * Shows a settings menu in which each entry loads a raw text resource through TextFileReadTask and
 * opens SettingsTextActivity with that text and a title. Users who have not purchased get an
 * interstitial set up and a visible banner on open, and are shown the interstitial on leaving.
 * Purchasers get the banner call with false.
 */
package com.braverio.animal.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.braverio.animal.R;
import com.braverio.animal.async.TextFileReadTask;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.googleAds.AdsUtils;
import com.braverio.animal.googleAds.InterstitialLoaded;
import com.braverio.animal.googleAds.InterstitialManager;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.utils.AppProvider;

import java.io.InputStream;

public class SettingsActivity extends AppCompatActivity implements InterstitialLoaded {

    private PreferenceManager preferenceManager;
    private AppCompatImageView btnBack;
    private FrameLayout btnHelp;
    private FrameLayout btnTerms;
    private FrameLayout btnPrivacy;
    private FrameLayout btnSubscription;
    private BillingManager billingManager;
    private InterstitialManager interstitialManager;
    private AdsUtils ads;
    private AdView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        billingManager = new BillingManager(this);
        preferenceManager = AppProvider.getPreferenceManager(this);
        // This activity is both the context and the InterstitialLoaded listener; its
        // onInterstitialLoaded does nothing.
        interstitialManager = new InterstitialManager(this, this);
        ads = new AdsUtils(this);
        setToolbar();
        setViews();
        setListeners();

        setAds();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        // Clearing the title hides the default app title, because the layout supplies its own
        // header.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setViews() {
        btnBack = findViewById(R.id.back_arrow_menu);
        btnHelp = findViewById(R.id.button_setting_help);
        btnTerms = findViewById(R.id.button_setting_terms);
        btnPrivacy = findViewById(R.id.button_setting_privacy);
        btnSubscription = findViewById(R.id.button_setting_subscription);
        banner = findViewById(R.id.adView_setting);
    }

    private void setListeners() {
        btnBack.setOnClickListener(view -> {
            goBack();
        });
        btnHelp.setOnClickListener(view -> {
            readTextFile(R.raw.help, R.string.help);
        });
        btnTerms.setOnClickListener(view -> {
            readTextFile(R.raw.terms_of_use, R.string.terms);
        });
        btnPrivacy.setOnClickListener(view -> {
            readTextFile(R.raw.privacy_policy, R.string.privacy);
        });
        btnSubscription.setOnClickListener(view -> {
            readTextFile(R.raw.subscription_form, R.string.subscription);
        });
    }

    private void readTextFile(int rawId, int titleId) {
        final InputStream ins = getResources().openRawResource(rawId);
        // The new activity starts only after the background read finishes, so a tap opens the text
        // screen with a short delay.
        TextFileReadTask task = new TextFileReadTask(text -> {
            Intent textIntent = new Intent(getApplicationContext(), SettingsTextActivity.class);
            // These keys must match the ones read in SettingsTextActivity.getData(), or the screen
            // opens blank.
            textIntent.putExtra("text_settings", text);
            textIntent.putExtra("text_title", getText(titleId));
            startActivity(textIntent);
        });
        task.execute(ins);
    }

    private void setAds() {
        // The purchase check is made once in onCreate; buying later does not hide these ads until
        // the screen is recreated.
        if (!billingManager.isPurchased()) {
            ads.startInterstitial(interstitialManager);
            ads.showBanner(banner, true);
        } else {
            ads.showBanner(banner, false);
        }
    }

    private void goBack() {
        if (!billingManager.isPurchased()) {
            interstitialManager.show(preferenceManager);
        }
        // Calls the superclass directly because this class overrides onBackPressed() to come here,
        // so calling it would recurse without end.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
        }
    }

    @Override
    public void onInterstitialLoaded() {

    }
}
