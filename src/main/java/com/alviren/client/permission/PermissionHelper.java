/*
 * Checks a runtime permission and, when the check fails, shows a dialog whose positive button
 * opens this app's system settings page. The system permission prompt is never used.
 */
package com.alviren.client.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alviren.client.listener.DialogClickListener;
import com.alviren.client.view.DialogTextViewBuilder;

/**
 * 权限帮助类
 */

public class PermissionHelper {

    /**
     * Returns the status at call time without waiting for the dialog, so a permission the user
     * grants in settings is seen only by a later call.
     */
    public static boolean requestPermissionOrSettings(final Activity activity, final String permission, String supply_reason) {
        final boolean have_permission = isPermissionGranted(activity, permission);
        if (!have_permission) {
            //权限没获取到，(模拟弹窗提示)去设置页面
            DialogTextViewBuilder.Builder builder = new DialogTextViewBuilder.Builder(activity, "提示！", supply_reason, "去设置").setClickListener(new DialogClickListener() {
                @Override
                public void onNegativeClick(AlertDialog alertDialog) {

                }

                @Override
                public void onPositiveClick(AlertDialog alertDialog) {
                    openAppSettings(activity);
                }
            });
            builder.show(false);

        }
        return have_permission;
    }

    /**
     * 启动应用的设置
     */
    public static void openAppSettings(Activity mActivity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }

    /**
     * 权限判断
     */
    public static boolean isPermissionGranted(Activity activity, String permission) {
        // Also returns false when a rationale should be shown, even if checkSelfPermission reports
        // the permission as granted.
        if (ContextCompat.checkSelfPermission(activity,
                permission) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return false;
        } else {
            return true;
        }
    }

}
