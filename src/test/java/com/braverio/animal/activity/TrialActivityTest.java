/*
 * Robolectric checks of the subscription screen. A helper starts TrialActivity with or without the
 * from-splash flag, and the tests press its subscribe, close, text-tab and back controls. They
 * check the offline toast and that an online subscribe without a purchase changes nothing. They
 * also check where close leads and which legal text is shown and underlined. The rest covers
 * whether the GIF and button labels come from the app texts stored in preferences, and the result
 * code back returns.
 */
package com.braverio.animal.activity;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;
import com.braverio.animal.async.UtilsDownloadTask;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.utils.AppProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class TrialActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        AppTestSupport.startDataServer();
    }

    private TrialActivity start(boolean fromSplash) {
        // IS_FROM_SPLASH decides whether close opens main or only finishes.
        Intent intent = new Intent(app, TrialActivity.class).putExtra(TrialActivity.IS_FROM_SPLASH, fromSplash);
        return Robolectric.buildActivity(TrialActivity.class, intent).setup().get();
    }

    private String raw(int id) {
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one string.
        return new Scanner(app.getResources().openRawResource(id), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void subscribeOfflineShowsToastAndOnlineBuysNothingWithoutPurchase() {
        TrialActivity trial = start(true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        trial.findViewById(R.id.button_trial).performClick();
        assertEquals("Please enable internet connection and try again.", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Clears the offline toast so the count below covers only the online click.
        ShadowToast.reset();
        trial.findViewById(R.id.button_trial).performClick();
        // Runs work the click posted to the main looper before checking that nothing happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(trial.isFinishing());
        assertNull(shadowOf(trial).getNextStartedActivity());
        // A fresh BillingManager still reports no purchase.
        assertFalse(new BillingManager(trial).isPurchased());
    }

    @Test
    public void closeOpensMainOnlyWhenStartedFromSplash() {
        TrialActivity fromSplash = start(true);
        fromSplash.findViewById(R.id.button_close).performClick();
        assertTrue(fromSplash.isFinishing());
        Intent main = shadowOf(fromSplash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default here is true, so the assert needs the extra present and false: closing opens
        // main without the app-open ad.
        assertFalse(main.getBooleanExtra("show_app_open", true));

        TrialActivity fromMain = start(false);
        fromMain.findViewById(R.id.button_close).performClick();
        assertTrue(fromMain.isFinishing());
        // Started from main, close only finishes and starts nothing.
        assertNull(shadowOf(fromMain).getNextStartedActivity());
    }

    @Test
    public void chosenTextIsUnderlinedAndShown() throws Exception {
        TrialActivity trial = start(false);
        TextView text = trial.findViewById(R.id.text_settings);
        int[] buttons = {R.id.button_setting_privacy, R.id.button_setting_subscription, R.id.button_setting_terms};
        int[] raws = {R.raw.privacy_policy, R.raw.subscription_form, R.raw.terms_of_use};
        // Index 1, the subscription text, is shown when the screen opens, so it is checked without
        // a click; privacy (0) and terms (2) are then clicked.
        for (int chosen : new int[]{1, 0, 2}) {
            if (chosen != 1) {
                trial.findViewById(buttons[chosen]).performClick();
            }
            String expected = raw(raws[chosen]);
            // Waited on rather than read at once, since the text may be set after the click
            // returns.
            waitFor(() -> expected.equals(text.getText().toString()));
            for (int i = 0; i < 3; i++) {
                int flags = ((TextView) trial.findViewById(buttons[i])).getPaintFlags();
                // Only the chosen button has the underline flag; after clicking terms, for
                // example, index 2 is underlined and 0 and 1 are not.
                assertEquals(i == chosen, (flags & Paint.UNDERLINE_TEXT_FLAG) != 0);
            }
        }
    }

    @Test
    public void gifAndButtonTextsComeFromStoredAppTexts() throws Exception {
        PreferenceManager preferences = AppProvider.getPreferenceManager(app);
        // Stores the app texts from the stub server first, so the screen has JSON to read when it
        // opens.
        new UtilsDownloadTask(preferences).execute();
        waitFor(() -> !preferences.getUtils().isEmpty());
        JSONObject texts = new JSONObject(preferences.getUtils());

        TrialActivity trial = start(false);
        ImageView gif = trial.findViewById(R.id.gif_trial);
        TextView subPremium = trial.findViewById(R.id.text_button_sub_premium);
        // Both the GIF and the sub-premium label may arrive after start, so both are awaited;
        // optString gives an empty string for a missing key.
        waitFor(() -> gif.getDrawable() instanceof GifDrawable
                && texts.optString("text_sub_premium").equals(subPremium.getText().toString()));
        assertEquals(texts.getString("text_premium"),
                ((TextView) trial.findViewById(R.id.text_button_premium)).getText().toString());
        assertEquals(texts.getString("text_sub_button"),
                ((TextView) trial.findViewById(R.id.text_sub_button)).getText().toString());
    }

    @Test
    public void backCancelsUnpaidAndReturnsOkPaid() throws Exception {
        TrialActivity unpaid = start(false);
        unpaid.onBackPressed();
        assertTrue(unpaid.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());

        // Flipping the static purchase flag before the second start makes that activity return
        // RESULT_OK.
        AppTestSupport.setStatic(BillingManager.class, "isPurchased", true);
        TrialActivity paid = start(false);
        paid.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
    }
}
