/*
 * Checks the app's ad behaviour end to end: banners on four screens depending on
 * BillingManager.isPurchased, interstitials limited to one per minute through the time stored in
 * PreferenceManager, the app-open ad on return to the foreground, and the removal of ads after a
 * purchase result. The purchase flag is a static field set by reflection. Each test starts from
 * resetApp, and idle() runs queued main-looper work such as ad-load callbacks before assertions.
 */
package com.braverio.animal.googleAds;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;
import com.braverio.animal.activity.MainActivity;
import com.braverio.animal.activity.SkinsActivity;
import com.braverio.animal.activity.settings.SettingsActivity;
import com.braverio.animal.activity.settings.SettingsTextActivity;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.items.SkinData;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.sql.data.InsertDataTask;
import com.braverio.animal.utils.AppProvider;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * SkinsActivity is started with the title and resource_link extras it reads, and built through
     * setup.
     */
    private SkinsActivity skinScreen() {
        Intent intent = new Intent(app, SkinsActivity.class).putExtra("title", "Fox")
                .putExtra("resource_link", "http://localhost:8642/skins/fox.png");
        return Robolectric.buildActivity(SkinsActivity.class, intent).setup().get();
    }

    @Test
    public void bannerShowsAdForUnpaidOnEachScreenAndHidesWhenPaid() throws Exception {
        // Each pass builds all four screens anew, so each one reads the purchase flag as it is
        // created: unpaid first, then paid.
        for (boolean paid : new boolean[]{false, true}) {
            AppTestSupport.setStatic(BillingManager.class, "isPurchased", paid);
            Activity[] screens = {Robolectric.buildActivity(MainActivity.class).setup().get(), skinScreen(),
                    Robolectric.buildActivity(SettingsActivity.class).setup().get(),
                    Robolectric.buildActivity(SettingsTextActivity.class).setup().get()};
            // Banner ids match the screens array by index.
            int[] banners = {R.id.adView_main, R.id.adView_skin, R.id.adView_setting, R.id.adView_text};
            for (int i = 0; i < screens.length; i++) {
                AdView banner = screens[i].findViewById(banners[i]);
                assertEquals(paid ? View.GONE : View.VISIBLE, banner.getVisibility());
                if (!paid) {
                    // For unpaid users, the banner's first child shows the text "Ad".
                    assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
                }
            }
        }
    }

    @Test
    public void backAfterAnActionShowsInterstitialAtMostOncePerMinuteAndAlwaysGoesOn() {
        PreferenceManager preferences = AppProvider.getPreferenceManager(app);
        long shownAt = 0;
        // Two rounds within the same minute: the first shows the interstitial and stores the time,
        // and the second is skipped.
        for (int round = 0; round < 2; round++) {
            long before = System.currentTimeMillis();
            SkinsActivity skins = skinScreen();
            idle();
            skins.onActionComplete();
            // Back after an action must always lead to MainActivity, whether or not an
            // interstitial was shown.
            skins.onBackPressed();
            idle();
            Intent main = shadowOf(skins).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            if (round == 0) {
                shownAt = preferences.getTime();
                // A stored time no earlier than the round's start proves round 0 wrote it.
                assertTrue(shownAt >= before);
            } else {
                // Within the minute: skipped, and the stored time stays the first show's.
                assertEquals(shownAt, preferences.getTime());
            }
        }
    }

    @Test
    public void interstitialHandsBackWhenMissingAndShowsOnlyAfterAMinute() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceManager preferences = AppProvider.getPreferenceManager(app);
        int[] handedBack = {0};
        // handedBack counts each time the manager returns control through its callback.
        InterstitialManager interstitial = new InterstitialManager(activity, () -> handedBack[0]++);
        // Before start() no ad is loaded, so show hands back at once and stores no time.
        interstitial.show(preferences);
        assertEquals(1, handedBack[0]);
        assertEquals(0, preferences.getTime());

        // Starts loading the ad; idle lets the load complete.
        interstitial.start();
        idle();
        long now = System.currentTimeMillis();
        // 55 s ago is under a minute, so show skips the ad, hands back, and leaves the stored time
        // as it was.
        preferences.setTime(now - 55000);
        interstitial.show(preferences);
        idle();
        assertEquals(2, handedBack[0]);
        assertEquals(now - 55000, preferences.getTime());

        // 65 s ago is over a minute, so the ad is shown and handed back, the time is updated to
        // now or later, and mInterstitialAd is cleared after use.
        preferences.setTime(now - 65000);
        interstitial.show(preferences);
        idle();
        assertEquals(3, handedBack[0]);
        assertTrue(preferences.getTime() >= now);
        assertNull(interstitial.mInterstitialAd);
    }

    /**
     * ProcessLifecycleOwner reports the app as backgrounded only after a short delay, so the
     * looper is advanced one second past the stop.
     */
    private static void toBackground(ActivityController<?> screen) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Reads the private appOpenAd field so the test can tell whether the cached ad object was
     * replaced.
     */
    private static Object cachedAd(AppOpenManager manager) throws Exception {
        Field field = AppOpenManager.class.getDeclaredField("appOpenAd");
        field.setAccessible(true);
        return field.get(manager);
    }

    @Test
    public void appOpenAdShowsWhenAppReturnsToFrontButNotWhenPurchased() throws Exception {
        // Android starts the manifest's InitializationProvider, which attaches ProcessLifecycleOwner.
        AppTestSupport.setStatic(AppInitializer.class, "sInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppOpenManager appOpen = AppProvider.getAppOpenManager(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("show_app_open", true)).setup();
        idle();
        assertTrue(appOpen.isAdAvailable());

        for (boolean paid : new boolean[]{false, true}) {
            Object before = cachedAd(appOpen);
            AppTestSupport.setStatic(BillingManager.class, "isPurchased", paid);
            toBackground(main);
            // Restarting and resuming brings the process back to the foreground, which is when the
            // app-open ad is considered.
            main.restart().resume();
            idle();
            // Shown: the dismissed ad is dropped and the next one fetched; purchased: untouched.
            if (paid) {
                assertSame(before, cachedAd(appOpen));
            } else {
                assertNotSame(before, cachedAd(appOpen));
                assertTrue(appOpen.isAdAvailable());
            }
        }
        // The process lifecycle is static: leave it in the background for the tests that follow.
        toBackground(main);
    }

    @Test
    public void purchaseResultHidesBannerPremiumAndNativeAds() throws Exception {
        // Five skins are stored first so MainActivity's list has rows; the adapter then reaches 7
        // entries.
        List<SkinData> skins = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            skins.add(new SkinData("Skin " + i, "previews/fox.png", "skins/fox.png"));
        }
        boolean[] inserted = {false};
        new InsertDataTask(skins, ok -> inserted[0] = ok).execute(AppProvider.getDataBaseHelper(app));
        waitFor(() -> inserted[0]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.recycle_main)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 7);
        main.findViewById(R.id.button_premium).performClick();
        // The premium button starts an activity for result, and feeding back RESULT_OK acts as a
        // completed purchase.
        Intent trial = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(trial, Activity.RESULT_OK, null);

        assertEquals(View.GONE, main.findViewById(R.id.adView_main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.button_premium).getVisibility());
        // After the purchase the list has one entry fewer, 7 becoming 6, alongside the hidden
        // banner and premium button.
        assertEquals(6, adapter.getItemCount());
    }
}
