/*
 * Robolectric checks of the single-skin screen. A WebView shadow logs every loaded URL so the
 * tests can follow the page load, the skin injection and the animation calls. A start helper opens
 * the activity with a title, a link into the stub data server, and the paid and storage-permission
 * state each test picks. The tests then press the download, install and share buttons and check
 * the dialogs, toasts, files under external storage and started intents that follow, including the
 * no-network, missing-file, rewarded-ad and permission-request paths.
 */
package com.braverio.animal.activity;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.dialog.RewardDialog;
import com.braverio.animal.utils.JSInterface;
import com.braverio.animal.utils.SkinApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SkinsActivityTest.ShadowLoadLogWebView.class)
public class SkinsActivityTest {

    /** Keeps every URL the WebView was asked to load (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class ShadowLoadLogWebView extends ShadowWebView {
        /**
         * Ordered log, so index 0 is the first URL the activity loaded.
         */
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            // Calling super keeps getLastLoadedUrl working, which most assertions read.
            super.loadUrl(url);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private File external;
    private File pictureSkin;
    private String link;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        AppTestSupport.startDataServer();
        // Set before start so the intent carries it; the no-connection test swaps in a file the
        // server does not have.
        link = SkinApplication.getServerUrl() + "skins/fox.png";
        external = Environment.getExternalStorageDirectory();
        // Where a download to Pictures lands; tests check its length, or that it is absent.
        pictureSkin = new File(external, "Pictures/AnimalSkins/skin.png");
    }

    private SkinsActivity start(boolean paid, boolean storageGranted) throws Exception {
        // isPurchased is a static flag, so it is set through AppTestSupport before the activity
        // reads it.
        AppTestSupport.setStatic(BillingManager.class, "isPurchased", paid);
        if (storageGranted) {
            // Without this grant the activity has to ask for storage, which the permission test
            // relies on.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(app, SkinsActivity.class)
                .putExtra("title", "Fox")
                .putExtra("resource_link", link)
                .putExtra(SkinsActivity.IS_FROM_CROP, false);
        // setup() runs create, start and resume, so the screen is fully shown when this returns.
        return Robolectric.buildActivity(SkinsActivity.class, intent).setup().get();
    }

    private void registerShareHandler() throws Exception {
        // A fake activity answering ACTION_SEND for any type, so a share intent has a target to
        // resolve to.
        ComponentName handler = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    private static int background(View view) {
        // Robolectric records the resource a drawable was made from, which tells the selected
        // button style from the plain one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTitleRendersSkinMarksChosenAnimationAndTapTogglesIt() throws Exception {
        SkinsActivity activity = start(false, false);
        WebView web = activity.findViewById(R.id.skin_image);
        ShadowLoadLogWebView shadow = Shadow.extract(web);
        assertEquals("Fox", ((TextView) activity.findViewById(R.id.title_skins)).getText().toString());
        // Before the page finishes loading, the first URL is the local HTML page and the last is
        // the walk animation, the default choice.
        assertEquals("file:///android_asset/index.html", shadow.loaded.get(0));
        assertEquals("javascript:renderWalk()", shadow.getLastLoadedUrl());
        assertEquals(R.drawable.btn_action_selected, background(activity.findViewById(R.id.button_walk)));

        // Page completion is triggered by hand, and only then is the skin link passed into the
        // page.
        shadow.getWebViewClient().onPageFinished(web, "file:///android_asset/index.html");
        assertEquals("javascript:initSkin('" + link + "')", shadow.getLastLoadedUrl());

        int[] ids = {R.id.button_walk, R.id.button_applause, R.id.button_hello, R.id.button_hands_up};
        String[] calls = {"renderWalk", "renderApplause", "renderHello", "renderHands"};
        // Walking from the last button back to walk makes every click change the choice, and the
        // inner loop checks that exactly one button looks selected; for example, chosen 2 clicks
        // button_hello, expects renderHello() and only index 2 selected.
        for (int chosen = ids.length - 1; chosen >= 0; chosen--) {
            ((Button) activity.findViewById(ids[chosen])).performClick();
            assertEquals("javascript:" + calls[chosen] + "()", shadow.getLastLoadedUrl());
            for (int i = 0; i < ids.length; i++) {
                assertEquals(i == chosen ? R.drawable.btn_action_selected : R.drawable.btn_action,
                        background(activity.findViewById(ids[i])));
            }
        }

        JSInterface page = (JSInterface) shadow.getJavascriptInterface("Android");
        // onModelClick is called off the main thread, as a call from the page would be.
        Thread webThread = new Thread(page::onModelClick);
        webThread.start();
        webThread.join();
        // Right after join the last URL is still the walk call, so the toggle reaches the WebView
        // later, not on the calling thread.
        assertEquals("javascript:renderWalk()", shadow.getLastLoadedUrl());
        waitFor(() -> "javascript:toggleAnimation()".equals(shadow.getLastLoadedUrl()));
    }

    @Test
    public void paidDownloadSavesToPicturesWithProgressThenOffersToOpenIt() throws Exception {
        SkinsActivity activity = start(true, true);
        activity.findViewById(R.id.button_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is up right after the click, before the download has ended.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        // The alert that follows the download becomes the latest dialog once the download ends.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(progress.isShowing());
        // The saved copy has the same byte count as the stub file the server sends, so the whole
        // file was written.
        assertEquals(new File("stubs/dataserver/data/skins/fox.png").length(),
                pictureSkin.length());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.titleDialog),
                ((TextView) done.findViewById(R.id.alertTitle)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The picture is opened through the app's content provider, not by a file path.
        assertEquals(Uri.parse("content://com.animalpetskins.provider/pictures/skin.png"), open.getData());
    }

    @Test
    public void paidInstallWritesGameSkinThenLaunchesGameOnlyWhenInstalled() throws Exception {
        SkinsActivity activity = start(true, true);
        File custom = new File(external, "games/com.mojang/minecraftpe/custom.png");
        activity.findViewById(R.id.button_install).performClick();
        // With no game installed the click ends in this toast, yet the skin file has still been
        // written.
        waitFor(() -> "Application Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(custom.length() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        PackageInfo info = new PackageInfo();
        info.packageName = game.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        // Deleting the file lets the second click prove it writes the file again.
        assertTrue(custom.delete());

        activity.findViewById(R.id.button_install).performClick();
        // The launch is awaited because it follows the file write.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(custom.length() > 0);
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void paidShareOpensChooserWithProviderUri() throws Exception {
        registerShareHandler();
        SkinsActivity activity = start(true, true);
        activity.findViewById(R.id.button_share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent, whose stream is a content URI from the app's
        // provider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.animalpetskins.provider", uri.getAuthority());
    }

    @Test
    public void downloadWithoutConnectionOrFromMissingLinkOnlyToasts() throws Exception {
        // Changed before start so the intent points at a file the stub server lacks.
        link = SkinApplication.getServerUrl() + "skins/missing.png";
        SkinsActivity activity = start(true, true);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = network.getActiveNetworkInfo();
        // With no active network the click must stop at the toast, before any dialog or download.
        shadowOf(network).setActiveNetworkInfo(null);
        activity.findViewById(R.id.button_download).performClick();
        assertEquals("Please enable internet connection and try again.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(network).setActiveNetworkInfo(active);
        activity.findViewById(R.id.button_download).performClick();
        waitFor(() -> "Download error".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed download the latest dialog is still the progress dialog, now dismissed,
        // and no file is left behind.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pictureSkin.exists());
    }

    @Test
    public void unpaidDownloadRunsOnlyAfterTheRewardedAd() throws Exception {
        SkinsActivity activity = start(false, true);
        activity.findViewById(R.id.button_download).performClick();
        // An unpaid click shows the reward dialog first and downloads nothing yet.
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog);
        assertFalse(pictureSkin.exists());

        reward.findViewById(R.id.btn_watch).performClick();
        // Right after watching, the file is still absent; it appears only once the download ends
        // and the alert shows.
        assertFalse(pictureSkin.exists());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(reward.isShowing());
        assertTrue(pictureSkin.length() > 0);
    }

    @Test
    public void storageAskedWithCode305ThenGrantedResultRunsThePendingAction() throws Exception {
        registerShareHandler();
        SkinsActivity activity = start(true, false);
        activity.findViewById(R.id.button_share).performClick();
        // Sharing without storage permission asks for WRITE_EXTERNAL_STORAGE with request code
        // 305.
        assertEquals(305, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains the started-activity queue so the later peek can only see what the granted result
        // starts.
        shadowOf(activity).getNextStartedActivity();
        assertNull(ShadowDialog.getLatestDialog());

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denied result starts nothing and shows no dialog.
        activity.onRequestPermissionsResult(305, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(storage);
        // The shadow grant comes first, so the activity's own permission check passes when the
        // pending share runs.
        activity.onRequestPermissionsResult(305, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Sharing leaves nothing in the Pictures folder.
        assertFalse(pictureSkin.exists());
    }
}
