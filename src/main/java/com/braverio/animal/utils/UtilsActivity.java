/*
 * Static helpers used before network, camera or storage work. isConnectingToInternet asks
 * ConnectivityManager for the active network, and both permission checks share
 * isPermissionGranted, each with its own request code.
 */
package com.braverio.animal.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Connection and permission checks. A permission that is not granted yet is requested; the
 * activity gets the answer in onRequestPermissionsResult with the request code.
 */
public class UtilsActivity {

    public static final int CAMERA_REQUEST_CODE = 307;
    public static final int STORAGE_REQUEST_CODE = 305;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and therefore false, and a network that exists but is still
        // connecting also gives false.
        return info != null && info.isConnected();
    }

    public static boolean isCameraPermissionGranted(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE);
    }

    public static boolean isStoragePermissionGranted(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_REQUEST_CODE);
    }

    private static boolean isPermissionGranted(Activity activity, String permission, int requestCode) {
        // When the permission is not granted, false comes back before the user has answered, so a
        // caller can continue only from the permission result callback.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
