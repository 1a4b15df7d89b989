package com.brivivio.comeup.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonDialog;

/**
 * Runtime permission checks. The check* methods that take an Activity ask for a missing
 * permission themselves; the answer reaches the activity's onRequestPermissionsResult, which
 * passes it to onRequestPermissionsResult here.
 */
public class PermissionTool {
    public static final int REQUEST_LOCATION = 3001;
    public static final int REQUEST_CAMERA = 3002;
    /**
     * Used by the storage dialog. The screens ask for storage with their own request codes.
     */
    public static final int REQUEST_STORAGE = 3003;

    public static boolean checkPermission(String permission, Context con) {
        return ContextCompat.checkSelfPermission(con, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when fine location is granted; otherwise it is asked for and false is returned.
     */
    public static boolean checkLocationPermission(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION);
    }

    /**
     * True when the camera is granted; otherwise it is asked for and false is returned.
     */
    public static boolean checkCameraPermission(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    private static boolean checkOrRequest(Activity activity, String permission, int requestCode) {
        if (checkPermission(permission, activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * True when the answer is to a request made here (location or camera) and everything asked
     * for was granted.
     */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION && requestCode != REQUEST_CAMERA) {
            return false;
        }
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Explains why the picture picker needs storage; OK asks for it again.
     */
    public static Dialog getStoragePermissionDialog(final Activity activity) {
        TitleTwoButtonDialog dialog = new TitleTwoButtonDialog(activity);
        dialog.setTitle(activity.getString(R.string.msg_storage_permission));
        dialog.setLeftButtonText(activity.getString(R.string.cancel));
        dialog.setRightButtonText(activity.getString(R.string.ok));
        dialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            }
        });
        return dialog;
    }
}
