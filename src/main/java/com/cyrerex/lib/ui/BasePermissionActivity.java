/*
 * Checks a set of Android runtime permissions, asks the system for the ones that are missing, and
 * reports the outcome to an OnPermissionListener as a state code. A subclass calls
 * requestPermissions, which stores the permission array and listener and either reports state 1 at
 * once or starts a system request. The system result comes back through
 * onRequestPermissionsResult, which reports state 2 or shows a help dialog. From the dialog the
 * user either quits (state 3) or goes to the app's settings screen. The showSetting flag makes the
 * next onResume check the permissions again.
 */
package com.cyrerex.lib.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public abstract class BasePermissionActivity extends AppCompatActivity {

    /**
     * Used only to tell this class's own permission results apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 12306;
    private OnPermissionListener onPermissionListener;
    private String[] permissions = null;
    private boolean showSetting = false;

    public static interface OnPermissionListener {
        //1.权限已全部具备 2.动态申请权限成功 3.用户拒绝并点击退出
        public void permissionGranted(int state);
    }

    /* package */final void onRequestPermissionResult(int state) {
        // A result reported before any listener is stored is dropped.
        if (this.onPermissionListener != null) {
            this.onPermissionListener.permissionGranted(state);
        }
    }

    /**
     * An empty result array yields false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A permission counts as missing when the check returns denied or throws, so an error in the
     * check leads to a request rather than a skip.
     */
    private static boolean lakesPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context.getApplicationContext(),
                    permission) == PackageManager.PERMISSION_DENIED;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Stops at the first missing permission; a null or empty array returns false, so callers treat
     * it as nothing to request.
     */
    public static boolean lakesPermissions(Context context, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (lakesPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setMessage("当前应用缺少必要权限。\n请点击\"去设置\"-\"权限\"-打开所需权限。");
        // 拒绝授权, 通知监听者
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRequestPermissionResult(3);
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.show();
    }

    /* package */final void startAppSettings() {
        // Read by onResume when the user comes back from the settings screen, so the permissions
        // are checked again there.
        showSetting = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                      int[] grantResults) {
        // Success needs the matching request code and a non-empty result array with no denial;
        // every other case shows the help dialog.
        if (requestCode == REQUEST_PERMISSIONS && hasAllPermissionsGranted(grantResults)) {
            onRequestPermissionResult(2);
        } else {
            showMissingPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from settings with permissions still missing asks the system again; if they
        // are all present now, state 2 is reported.
        if (showSetting) {
            if (lakesPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                onRequestPermissionResult(2);
            }
        }
        // Cleared on every resume so that the check runs only once per trip to settings.
        showSetting = false;
    }

    public void requestPermissions(String[] permissions,
                                   BasePermissionActivity.OnPermissionListener onPermissionListener) {
        // Stored for the recheck in onResume after a visit to settings.
        this.permissions = permissions;
        this.onPermissionListener = onPermissionListener;
        if (lakesPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        } else {
            onRequestPermissionResult(1);
        }
    }
}
