/*
 * Robolectric checks of the launch screen. Each test opens SplashActivity against the stub data
 * server and ends its video by hand. It then checks which screen opens next, with what extra, and
 * how the stored launch count changes with the paid state and earlier launches. The first-launch
 * test also checks that the catalogue and app texts are stored and that a leftover shared-skin
 * folder is removed.
 */
package com.braverio.animal.activity;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.VideoView;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.utils.AppProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        AppTestSupport.startDataServer();
    }

    private Intent endVideo(SplashActivity splash) {
        VideoView video = splash.findViewById(R.id.video_splash);
        // Calling the completion listener stands in for the video ending; the splash must then
        // finish and start exactly the screen read below.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchStoresCatalogueAndTextsEmptiesShareFolderThenOpensPaywall() throws Exception {
        File share = new File(app.getFilesDir(), app.getString(R.string.app_file_name));
        // A folder with a file in it exists before launch, and the wait below needs the whole
        // folder gone.
        assertTrue(new File(share, "skin1.png").getParentFile().mkdirs());
        assertTrue(new File(share, "skin1.png").createNewFile());
        PreferenceManager preferences = AppProvider.getPreferenceManager(app);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Removing the folder and storing the texts both finish after setup returns, so the test
        // waits for both.
        waitFor(() -> !share.exists() && !preferences.getUtils().isEmpty());

        // 13 rows, the same 13 skins MainActivityTest scrolls through.
        assertEquals(13, DatabaseUtils.queryNumEntries(
                AppProvider.getDataBaseHelper(app).getReadableDatabase(), "skins"));
        Intent next = endVideo(splash);
        assertEquals(TrialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(TrialActivity.IS_FROM_SPLASH, false));
        // The first launch counts as 1.
        assertEquals(1, preferences.getCount());
    }

    @Test
    public void thirdUnpaidLaunchOpensMainWithAppOpenAd() {
        // Two earlier launches are recorded, so this one is the third, which opens main with the
        // app-open ad flag.
        AppProvider.getPreferenceManager(app).setCount(2);
        Intent next = endVideo(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_app_open", false));
    }

    @Test
    public void paidLaunchOpensMainWithoutAd() throws Exception {
        AppTestSupport.setStatic(com.braverio.animal.billing.BillingManager.class, "isPurchased", true);
        Intent next = endVideo(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so the assert needs the extra present and set to false.
        assertFalse(next.getBooleanExtra("show_app_open", true));
        // A paid launch leaves the launch count at 0.
        assertEquals(0, AppProvider.getPreferenceManager(app).getCount());
    }
}
