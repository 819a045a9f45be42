/*
 * Fetches a skin image from a URL into one of three places and then acts on it. It can go to the
 * game folder on external storage and then launch the game, or to the public Pictures folder and
 * then offer an open dialog, or to app-private storage and then open a share chooser. Each public
 * entry point builds a destination path and passes it to downloadTask with one flag set to choose
 * the follow-up. downloadTask starts a FileDownloadTask only when there is a connection and
 * storage permission. The task's listener drives the shared ProgressDialog field and notifies the
 * ActionComplete callback from onComplete.
 */
package com.braverio.animal.actions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.braverio.animal.R;
import com.braverio.animal.activity.skinFace.domain.ActionComplete;
import com.braverio.animal.async.FileDownloadTask;
import com.braverio.animal.utils.AppProvider;
import com.braverio.animal.utils.CheckApp;
import com.braverio.animal.utils.UtilsActivity;

import java.io.File;

public class SkinAction {

    /**
     * Created in onPreExecute and then used by onProgress and onComplete, so the task must call
     * onPreExecute before the other two.
     */
    private ProgressDialog dialog;
    private Activity activity;
    private ActionComplete actionListener;
    /**
     * Holds the last destination chosen by installSkin or downloadSkin; shareSkin uses its own
     * local variable instead.
     */
    private String path;

    public SkinAction(Activity activity, ActionComplete actionListener) {
        this.activity = activity;
        this.actionListener = actionListener;
    }

    public void installSkin(String url) {
        // This is a fixed folder under the external storage root. If it is missing and can't be
        // created, the method returns with no toast and no callback.
        File downloadPath = new File(Environment.getExternalStorageDirectory(),
                "/games/com.mojang/minecraftpe");
        if (!downloadPath.exists()) {
            if (!downloadPath.mkdirs()) {
                return;
            }
        }
        // Every install writes to the same custom.png, so it replaces whatever skin was there;
        // only the launch follow-up is enabled.
        path = downloadPath.getAbsolutePath() + File.separator + "custom.png";
        downloadTask(url, path, false, false, true);
    }

    public void downloadSkin(String url) {
        File downloadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // The app_file_name string resource names the subfolder created under Pictures.
        String appName = activity.getString(R.string.app_file_name);
        File appPath = new File(downloadPath, appName);

        if (!appPath.exists()) {
            if (!appPath.mkdirs()) {
                return;
            }
        }
        // Each call targets the same skin.png, so a later download replaces an earlier one.
        path = appPath.getAbsolutePath() + "/skin.png";
        downloadTask(url, path, false, true, false);
    }

    public void shareSkin(String url) {
        String appName = activity.getString(R.string.app_file_name);
        // The file is kept in app-private storage and handed out through the FileProvider in
        // openShare, not by its raw path.
        File appPath = new File(activity.getFilesDir(), appName);

        if (!appPath.exists()) {
            if (!appPath.mkdirs()) {
                return;
            }
        }
        String path = appPath.getAbsolutePath();
        // The URL's hash keeps different skins apart and gives the same name for the same URL.
        // hashCode can be negative, which yields a name such as skin-1234.png.
        String fileName = "skin" + url.hashCode() + ".png";
        downloadTask(url, path + "/" + fileName, true, false, false);
    }

    /**
     * The share, dialog and install flags choose which follow-ups run after a successful download.
     * Callers here set exactly one, but each flag is checked on its own. Without storage
     * permission the method does nothing further.
     */
    private void downloadTask(String url, String destination, boolean share, boolean dialog, boolean install) {
        if (UtilsActivity.isConnectingToInternet(activity)) {
            if (UtilsActivity.isStoragePermissionGranted(activity)) {
                FileDownloadTask task = new FileDownloadTask(new FileDownloadTask.OnResponseListener() {
                    @Override
                    public void onPreExecute() {
                        SkinAction.this.dialog = new ProgressDialog(activity);
                        SkinAction.this.dialog.setMessage("Downloading...");
                        SkinAction.this.dialog.setIndeterminate(true);
                        SkinAction.this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        SkinAction.this.dialog.setCancelable(true);
                        SkinAction.this.dialog.show();
                    }

                    @Override
                    public void onProgress(int i) {
                        // The first progress report switches the bar from indeterminate to a
                        // percentage out of 100.
                        SkinAction.this.dialog.setIndeterminate(false);
                        SkinAction.this.dialog.setMax(100);
                        SkinAction.this.dialog.setProgress(i);
                    }

                    @Override
                    public void onComplete() {
                        SkinAction.this.dialog.dismiss();
                        // The callback is notified from onComplete whatever result onResponse
                        // received.
                        SkinAction.this.actionListener.onActionComplete();
                    }

                    @Override
                    public void onResponse(String result) {
                        // A null result means the download failed. Follow-ups run only when a file
                        // path came back.
                        if (result != null) {
                            if (share) {
                                openShare(result);
                            }
                            if (dialog) {
                                openFileDialog(result);
                            }
                            if (install) {
                                openApp(activity);
                            }
                        } else {
                            Toast.makeText(activity, "Download error", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The arguments are the source URL followed by the full destination file path.
                task.execute(url, destination);
            }
        } else {
            Toast.makeText(activity, "Please enable internet connection and try again.",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void openShare(String internalSource) {
        File sourceFile = new File(internalSource);
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        Uri providerUri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider", sourceFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The read grant lets the receiving app open the content URI without its own storage
        // access.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setDataAndType(providerUri, "file/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, providerUri);
        // The chooser opens only if some activity can handle the send; otherwise nothing happens.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(shareIntent, "Share with " + sourceFile.getName()));
        }
    }

    public void openFileDialog(String filePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.titleDialog);
        builder.setMessage(filePath);
        // Open passes the path to openDownloaded; Cancel only closes the dialog.
        builder.setPositiveButton(R.string.buttonOpen, (dialog, which) -> openDownloaded(filePath));
        builder.setNegativeButton(R.string.buttonCancel, null);
        builder.setCancelable(true);
        builder.show();
    }

    private void openDownloaded(String path) {
        File file = new File(path);
        Uri uri = AppProvider.getUriForFile(activity, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, "image/*");
        activity.startActivity(intent);
    }

    /**
     * The context parameter is used only for startActivity; the install check and the
     * launch-intent lookup use the activity field.
     */
    private void openApp(Context context) {
        try {
            // If the package is installed but has no launch intent, nothing happens and no toast
            // is shown. The toast is only for the not-installed case.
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
}
