/*
 * Works on a skin image that saveToInternal first writes as customSkin.png in an app-private
 * folder, returning that folder's path. The other entry points take that folder path and act on
 * the file inside it. installSkinFace copies the image into the game folder and launches the game,
 * downloadSkinFace copies it into the public Pictures folder and offers to open it, and
 * shareSkinFace shares it through a FileProvider. Everything runs on the calling thread. Each of
 * these three ends by calling the ActionComplete listener, except when its target folder can't be
 * created.
 */
package com.braverio.animal.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.braverio.animal.R;
import com.braverio.animal.activity.skinFace.domain.ActionComplete;
import com.braverio.animal.utils.AppProvider;
import com.braverio.animal.utils.CheckApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class SkinFaceAction {

    private Activity activity;
    private ActionComplete actionListener;
    /**
     * Set only by shareSkinFace, to the file path it shares.
     */
    private String path;
    public static final String DATE_FORMAT = "dd.MM.yyyy";

    public SkinFaceAction(Activity activity, ActionComplete actionListener) {
        this.activity = activity;
        this.actionListener = actionListener;
    }

    public void installSkinFace(String internalSource) {
        // If this folder is missing and can't be created, the method returns early and the
        // listener is never called.
        File dir = new File(Environment.getExternalStorageDirectory(), "/games/com.mojang/minecraftpe");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        File dstFile = new File(dir.getAbsolutePath() + File.separator + "custom.png");
        File file = new File(internalSource + "/customSkin.png");
        // A failed copy is only printed. The game is still launched and the listener is still
        // notified.
        try {
            copyFile(file, dstFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        openApp(activity);
        actionListener.onActionComplete();
    }

    public void downloadSkinFace(String internalSource) {
        File downloadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String appName = activity.getString(R.string.app_file_name);
        File appPath = new File(downloadPath, appName);

        if (!appPath.exists()) {
            if (!appPath.mkdirs()) {
                return;
            }
        }
        // A fixed name, so each save replaces the previous copy in Pictures.
        File dstFile = new File(appPath.getAbsolutePath() + "/customSkin.png");

        File file = new File(internalSource + "/customSkin.png");
        File resultFile = null;
        try {
            // resultFile stays null when the copy throws or copyFile returns null. Then no dialog
            // appears, but the listener still runs.
            resultFile = copyFile(file, dstFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (resultFile != null) {
            openFileDialog(resultFile);
        }
        actionListener.onActionComplete();
    }

    public void shareSkinFace(String internalSource) {
        // There is no existence check, so a URI is built even if saveToInternal never ran.
        path = internalSource + "/customSkin.png";
        File sourceFile = new File(path);
        Uri providerUri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider", sourceFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setDataAndType(providerUri, "file/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, providerUri);
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(shareIntent, "Share with " + sourceFile.getName()));
        }
        // The listener is notified as soon as the chooser starts, not when the user finishes
        // sharing.
        actionListener.onActionComplete();
    }

    public void openFileDialog(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.titleDialog);
        builder.setMessage(file.toString());
        builder.setPositiveButton(R.string.buttonOpen, (dialog, which) -> openDownloadFile(file));
        builder.setNegativeButton(R.string.buttonCancel, null);
        builder.setCancelable(true);
        builder.show();
    }

    private void openDownloadFile(File path) {
        Uri uri = AppProvider.getUriForFile(activity, path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, "image/*");
        activity.startActivity(intent);
    }

    private void openApp(Context context) {
        try {
            if (CheckApp.isAppInstalled(activity)) {
                String packageName = "com.mojang.minecraftpe";
                Intent myIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (myIntent != null) {
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myIntent);
                }
                return;
            }
            Toast.makeText(activity, "Application Not Found", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Copies the source file into the destination file and returns the destination, or null
    // when nothing was copied
    private File copyFile(File file, File destination) throws IOException {
        // The source file is left in place. If either file can't be opened, the error is printed
        // and that channel stays null. Then nothing is copied, and null is returned.
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        try {
            inputChannel = new FileInputStream(file).getChannel();
            outputChannel = new FileOutputStream(destination).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (inputChannel != null && outputChannel != null) {
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            }
        } finally {
            // Both channels are closed in finally even if transferTo throws, and that exception
            // then reaches the caller.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
        return inputChannel != null && outputChannel != null ? destination : null;
    }

    /**
     * Returns the folder path, not the file path, because the other methods append /customSkin.png
     * themselves. It returns null only when the folder can't be created; a failed write still
     * returns the folder path.
     */
    public String saveToInternal(Bitmap bitmap) {
        String appName = activity.getString(R.string.app_file_name);
        File appPath = new File(activity.getFilesDir(), appName);

        if (!appPath.exists()) {
            if (!appPath.mkdirs()) {
                return null;
            }
        }
        String path = appPath.getAbsolutePath() + "/customSkin.png";

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return appPath.getAbsolutePath();
    }
}
