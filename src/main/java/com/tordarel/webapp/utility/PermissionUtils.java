package com.tordarel.webapp.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {
    public static final String[] SD_WRITE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when every permission is granted; otherwise asks for them with the request code.
     */
    public static boolean isPermissionGranted(Activity activity, String[] permissions, int requestCode) {
        // Stops at the first permission not granted but asks for the whole array, granted ones
        // too. An empty array gives true without asking. The answer arrives later with the request
        // code.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
