/*
 * Checks and requests Android runtime permissions for either an Activity or a support Fragment.
 * requestPermissions finds the host Activity, asks the platform whether any permission needs an
 * explanation, and either shows a confirm dialog first or goes straight to
 * executePermissionsRequest. The request goes to the Fragment's own method when a Fragment was
 * passed, so the result callback reaches that Fragment.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * 运行时权限（easypermissions 的用法）
 */
public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        // Returns false at the first permission not granted; with no permissions given, it returns
        // true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** object 为 Activity 或 support Fragment；需要说明时先弹出 rationale */
    public static void requestPermissions(final Object object, String rationale, final int requestCode, final String... perms) {
        Activity activity = getActivity(object);
        // An object that is neither an Activity nor a support Fragment, or a Fragment not attached
        // to an Activity, leads to no request at all.
        if (activity == null) {
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            // One permission needing an explanation is enough to show the rationale for the whole
            // group. The platform answers false on the first request, so a first request usually
            // skips the dialog.
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (showRationale) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executePermissionsRequest(object, perms, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            executePermissionsRequest(object, perms, requestCode);
        }
    }

    private static void executePermissionsRequest(Object object, String[] perms, int requestCode) {
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    private static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }
}
