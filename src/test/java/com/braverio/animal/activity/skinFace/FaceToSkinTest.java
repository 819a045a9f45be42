/*
 * Robolectric checks of the face-to-skin flow, run with native graphics so bitmaps hold real
 * pixels. Main's creator button asks for the camera, then storage, before opening ChooseActivity.
 * ChooseActivity's camera result passes through the cropper to PreviewActivity, which shows the
 * cropped face and a skin list once the catalogue is in SQLite. Helpers build a face photo with a
 * known colour per block and drive the chain to a picked skin. The tests check the pixels drawn
 * onto the saved custom skin, the intent to SkinsActivity, unreadable-face and closed-screen
 * cases, and the download, install and share of the custom skin.
 */
package com.braverio.animal.activity.skinFace;

import static com.braverio.animal.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.R;
import com.braverio.animal.actions.SkinFaceAction;
import com.braverio.animal.activity.MainActivity;
import com.braverio.animal.activity.SkinsActivity;
import com.braverio.animal.adapter.SkinPreviewAdapter;
import com.braverio.animal.async.DataDownloadTask;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.items.SkinData;
import com.braverio.animal.sql.data.InsertDataTask;
import com.braverio.animal.utils.AppProvider;
import com.canhub.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceToSkinTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first catalogue entry, set by pickSkin and read by the test that checks the saved
     * pixels.
     */
    private SkinData picked;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        AppTestSupport.startDataServer();
    }

    @Test
    public void creatorAsksCameraThenStorageThenOpensChoose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.button_creator).performClick();
        // The camera is asked for first, with request code 307.
        assertPermissionAsked(shadow, Manifest.permission.CAMERA, 307);
        main.onRequestPermissionsResult(307, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied camera request opens nothing.
        assertNull(shadow.peekNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(307, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted camera result moves on to the storage request, code 305.
        assertPermissionAsked(shadow, Manifest.permission.WRITE_EXTERNAL_STORAGE, 305);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(305, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // ChooseActivity opens only after both grants.
        assertEquals(ChooseActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    private void assertPermissionAsked(ShadowActivity shadow, String permission, int code) {
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(code, request.requestCode);
        // Drains the queue so the next peek sees only activities started after this request.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void cancelledPhotoOrCropOpensNothingAndCloseLeaves() {
        Activity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(R.id.button_camera).performClick();
        // The camera intent comes from the for-result queue; clearing the plain queue means any
        // start after the result would show up in the peek.
        Intent camera = shadowOf(choose).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        // A cancelled photo leads to no crop step.
        shadowOf(choose).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(choose).peekNextStartedActivity());

        choose.findViewById(R.id.button_gallery).performClick();
        Intent crop = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        // A cancelled crop leads to no preview.
        shadowOf(choose).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(choose).peekNextStartedActivity());

        choose.findViewById(R.id.button_close_choose).performClick();
        assertTrue(choose.isFinishing());
    }

    /** ChooseActivity's camera button, the photo taken, then the cropper's result: PreviewActivity. */
    private Intent cropToPreview(Uri cropped) {
        Activity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(R.id.button_camera).performClick();
        Intent camera = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo goes to a provider URI, which must also be the crop source checked below.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.animalpetskins.provider", photo.getAuthority());
        shadowOf(choose).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());
        assertEquals(photo, crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
        shadowOf(app).clearNextStartedActivities();
        // A crop result built by hand with the given URI as the cropped image, passed back under
        // the cropper's result key.
        CropImage.ActivityResult result = new CropImage.ActivityResult(photo, cropped, null,
                new float[0], new Rect(), 0, new Rect(), 1);
        shadowOf(choose).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result));
        // The start that follows the crop result is the intent the caller opens PreviewActivity
        // with.
        return shadowOf(choose).getNextStartedActivity();
    }

    /** A 32x32 photo of 8x8 blocks of 4x4 pixels, each its own colour. */
    private File facePhoto() throws Exception {
        // Each pixel takes its block's colour; for example, pixel (13, 6) is in block (3, 1) and
        // gets rgb(90, 30, 200).
        Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                photo.setPixel(x, y, faceColor(x / 4, y / 4));
            }
        }
        File file = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int faceColor(int x, int y) {
        // Red and green grow by 30 per block, up to 210 for block 7, while blue stays 200, so red
        // and green alone tell the 64 blocks apart.
        return Color.rgb(30 * x, 30 * y, 200);
    }

    /**
     * A one-slot holder the listener can write to; the download runs once per test instance, and
     * later preview calls reuse the list.
     */
    private final List<SkinData>[] catalogue = new List[1];

    /** PreviewActivity from the crop flow, with the catalogue in SQLite and the list shown. */
    private ActivityController<PreviewActivity> preview(File face) throws Exception {
        if (catalogue[0] == null) {
            new DataDownloadTask(new DataDownloadTask.OnResponseListener() {
                @Override
                public void onResponse(List<SkinData> list) {
                    // The list is kept only after InsertDataTask reports back, so the wait below
                    // also covers the insert.
                    new InsertDataTask(list, ok -> catalogue[0] = list).execute(AppProvider.getDataBaseHelper(app));
                }

                @Override
                public void onError() {
                }
            }).execute();
            waitFor(() -> catalogue[0] != null);
        }

        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class,
                cropToPreview(Uri.fromFile(face))).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycle_preview);
        // Waits until row 0 is bound as a skin item, which the tap helpers need.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) instanceof SkinPreviewAdapter.ItemSkinViewHolder);
        return controller;
    }

    private static void tapFirstSkin(Activity preview) {
        RecyclerView list = preview.findViewById(R.id.recycle_preview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** PreviewActivity from the crop flow: the face shown, the list from SQLite, the first skin picked. */
    private Intent pickSkin() throws Exception {
        Activity preview = preview(facePhoto()).get();
        ImageView face = preview.findViewById(R.id.image_face);
        waitFor(() -> face.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) face.getDrawable()).getBitmap();
        // The shown face may be scaled, so the block size comes from its width; a 64-pixel-wide
        // bitmap gives 8, sampled at 4, 12, 20 and so on.
        int block = shown.getWidth() / 8;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                int pixel = shown.getPixel(x * block + block / 2, y * block + block / 2);
                // A tolerance of 3 allows for small colour shifts when the face is scaled.
                assertEquals(Color.red(faceColor(x, y)), Color.red(pixel), 3);
                assertEquals(Color.green(faceColor(x, y)), Color.green(pixel), 3);
            }
        }

        tapFirstSkin(preview);
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent skins = shadowOf(preview).getNextStartedActivity();
        assertEquals(SkinsActivity.class.getName(), skins.getComponent().getClassName());
        // The first catalogue entry is the skin behind row 0.
        picked = catalogue[0].get(0);
        assertEquals(picked.getTitle(), skins.getStringExtra("title"));
        return skins;
    }

    @Test
    public void previewDrawsFaceOnPickedSkinAndOpensSkinScreen() throws Exception {
        Intent skins = pickSkin();
        File folder = new File(app.getFilesDir(), app.getString(R.string.app_file_name));
        // custom_skin carries the internal folder path where customSkin.png was saved.
        assertEquals(folder.getAbsolutePath(), skins.getStringExtra("custom_skin"));
        assertTrue(skins.getStringExtra("resource_link").startsWith("data:image/png;base64,"));
        assertTrue(skins.getBooleanExtra(SkinsActivity.IS_FROM_CROP, false));

        Bitmap saved = BitmapFactory.decodeFile(new File(folder, "customSkin.png").getPath());
        Bitmap skin;
        // Fetches the original skin from the stub server to compare against.
        try (InputStream in = new URL(picked.getResourceLink()).openStream()) {
            skin = BitmapFactory.decodeStream(in);
        }
        assertEquals(skin.getWidth(), saved.getWidth());
        assertEquals(skin.getHeight(), saved.getHeight());
        for (int x = 0; x < skin.getWidth(); x++) {
            for (int y = 0; y < skin.getHeight(); y++) {
                // The 8x8 square at (8, 8) takes one pixel per face block; for example, saved (10,
                // 12) must equal faceColor(2, 4), rgb(60, 120, 200), and every other pixel must
                // match the original skin.
                boolean onFace = x >= 8 && x < 16 && y >= 8 && y < 16;
                assertEquals(onFace ? faceColor(x - 8, y - 8) : skin.getPixel(x, y), saved.getPixel(x, y));
            }
        }
    }

    @Test
    public void unreadableFaceOrClosedPreviewDrawsNoSkin() throws Exception {
        File text = new File(app.getCacheDir(), "face.txt");
        Files.write(text.toPath(), "not an image".getBytes());
        Activity unreadable = preview(text).get();
        // The text bytes decode to no image, so no face is shown, yet the row can still be tapped.
        assertNull(((ImageView) unreadable.findViewById(R.id.image_face)).getDrawable());
        tapFirstSkin(unreadable);
        ActivityController<PreviewActivity> closed = preview(facePhoto());
        tapFirstSkin(closed.get());
        // Destroyed right after the tap, while that skin's download may still be running.
        closed.destroy();

        // skin downloads run one after another: once this one is drawn, the two above have landed
        Activity open = preview(facePhoto()).get();
        tapFirstSkin(open);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SkinsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Only the open preview's tap started SkinsActivity; neither earlier tap started anything.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void customSkinDownloadThatCannotBeWrittenOffersNothingToOpen() throws Exception {
        File internal = new File(app.getFilesDir(), app.getString(R.string.app_file_name));
        assertTrue(internal.mkdirs());
        // The bytes the action reads from the internal folder.
        Files.write(new File(internal, "customSkin.png").toPath(), new byte[]{1, 2, 3});
        // a folder where the saved file should go
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_file_name) + "/customSkin.png").mkdirs());
        boolean[] complete = {false};
        Activity activity = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        // downloadSkinFace is called directly, with no SkinsActivity involved.
        new SkinFaceAction(activity, () -> complete[0] = true).downloadSkinFace(internal.getPath());
        // The completion callback has run by the time downloadSkinFace returns, even though the
        // write fails.
        assertTrue(complete[0]);
        // The failed write shows no alert offering to open the file.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void customSkinIsDownloadedAfterRewardThenInstalledAndShared() throws Exception {
        Intent intent = pickSkin();
        // Bytes of the saved custom skin, which every later copy must match.
        byte[] custom = Files.readAllBytes(new File(intent.getStringExtra("custom_skin"), "customSkin.png").toPath());
        SkinsActivity skins = Robolectric.buildActivity(SkinsActivity.class, intent).setup().get();

        skins.findViewById(R.id.button_download).performClick();
        // The click opens the reward dialog, and watching lets the copy to Pictures run.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch).performClick();
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_file_name) + "/customSkin.png");
        waitFor(pictures::exists);
        assertArrayEquals(custom, Files.readAllBytes(pictures.toPath()));
        AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert's message is the saved file's path.
        assertEquals(pictures.getPath(), ((TextView) open.findViewById(android.R.id.message)).getText().toString());
        // Clears earlier starts so the wait below sees only the intent from the open button.
        shadowOf(app).clearNextStartedActivities();
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(skins).peekNextStartedActivity() != null);
        Intent opened = shadowOf(skins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.animalpetskins.provider", opened.getData().getAuthority());

        // With the purchase flag set, the install click writes the game file before returning, as
        // the assert right after it shows.
        AppTestSupport.setStatic(BillingManager.class, "isPurchased", true);
        skins.findViewById(R.id.button_install).performClick();
        assertArrayEquals(custom, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "games/com.mojang/minecraftpe/custom.png").toPath()));
        assertEquals("Application Not Found", ShadowToast.getTextOfLatestToast());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("*/*");
        ComponentName handler = new ComponentName("com.example.share", "Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, send);
        skins.findViewById(R.id.button_share).performClick();
        // Read without waiting: the chooser for the custom skin is started within the click.
        Intent chooser = shadowOf(skins).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.animalpetskins.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/customSkin.png"));
    }
}
