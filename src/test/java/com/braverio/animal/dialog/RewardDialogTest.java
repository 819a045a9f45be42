/*
 * Shows a RewardDialog over a plain activity, with an action that only increments runs, and drives
 * its buttons by clicking them. It checks that the action never runs when the dialog is closed
 * while an ad loads, when the device is offline, or when the user chooses to buy. Idling the main
 * looper lets dismissals, toasts and activity starts take effect before the assertions.
 */
package com.braverio.animal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;
import com.braverio.animal.activity.TrialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    private Activity activity;
    private RewardDialog dialog;
    private int runs;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // runs counts how often the reward action fires; every test here expects it to stay 0.
        dialog = new RewardDialog(activity, () -> runs++);
        dialog.show();
    }

    @Test
    public void actionNeverRunsWhenClosedBeforeTheAdLoadsOrWhenOffline() {
        // Watching shows the progress bar while the ad loads.
        dialog.findViewById(R.id.btn_watch).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_progress_bar).getVisibility());
        // Closing before the ad arrives dismisses the dialog without running the action.
        dialog.findViewById(R.id.close_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, runs);

        // A fresh dialog, since the first one has been dismissed.
        dialog = new RewardDialog(activity, () -> runs++);
        dialog.show();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network report DISCONNECTED so the watch button's connectivity check
        // fails.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        dialog.findViewById(R.id.btn_watch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // When offline, the dialog shows a toast, hides the progress bar and stays open.
        assertEquals("Please enable internet connection and try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.dialog_progress_bar).getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals(0, runs);
    }

    @Test
    public void buyOpensPaywallAndClosesWithoutRunningTheAction() {
        dialog.findViewById(R.id.btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrialActivity.class.getName(), paywall.getComponent().getClassName());
        // The default passed here is true, so reading false proves the dialog set IS_FROM_SPLASH
        // to false explicitly.
        assertFalse(paywall.getBooleanExtra(TrialActivity.IS_FROM_SPLASH, true));
        assertFalse(dialog.isShowing());
        assertEquals(0, runs);
        // Buying shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
