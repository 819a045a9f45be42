/*
 * Displays one text document whose body and toolbar title arrive as intent extras from
 * SettingsActivity. Its ad handling is the same as in SettingsActivity: unless a purchase exists,
 * it starts an interstitial and shows the banner on open, and shows the interstitial when leaving.
 */
package com.braverio.animal.activity.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.braverio.animal.R;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.googleAds.AdsUtils;
import com.braverio.animal.googleAds.InterstitialLoaded;
import com.braverio.animal.googleAds.InterstitialManager;
import com.braverio.animal.preference.PreferenceManager;

public class SettingsTextActivity extends AppCompatActivity implements InterstitialLoaded {

    private AppCompatImageView btnBack;
    private AppCompatTextView titleToolbar;
    private AppCompatTextView textSettings;
    private BillingManager billingManager;
    private PreferenceManager preferenceManager;
    private InterstitialManager interstitialManager;
    private AdsUtils ads;
    private AdView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        billingManager = new BillingManager(this);
        preferenceManager = new PreferenceManager(this);
        interstitialManager = new InterstitialManager(this, this);
        ads = new AdsUtils(this);
        // setToolbar() must run before getData(), because titleToolbar is only bound there and
        // getData() writes to it.
        setToolbar();
        setView();
        getData();
        showAds();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_text);
        titleToolbar = toolbar.findViewById(R.id.title_text);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setView() {
        btnBack = findViewById(R.id.back_arrow_text);
        textSettings = findViewById(R.id.text_scroll);
        banner = findViewById(R.id.adView_text);

        btnBack.setOnClickListener(view -> goBack());
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which a TextView shows as empty text.
            String text = intent.getStringExtra("text_settings");
            String title = intent.getStringExtra("text_title");
            titleToolbar.setText(title);
            textSettings.setText(text);
        }
    }

    private void showAds() {
        // Purchasers still get a banner call, with false.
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
        // Goes to the superclass, not to this class's onBackPressed(), which calls goBack() and
        // would loop.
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
