package com.alviren.client.trace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alviren.client.activity.MainActivity;
import com.amap.api.maps.model.LatLng;

import java.io.File;

public class SystemUtil {

    /**
     * How long after the call to 110 (the "sosTime" PoliceActivity stores) the SOS stays active: 30 minutes.
     */
    private static final long SOS_PERIOD = 30 * 60 * 1000L;

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean isEmulator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.startsWith("sdk") || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || (tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName()));
    }

    public static boolean isRooted() {
        return (Build.TAGS != null && Build.TAGS.contains("test-keys"))
                || new File("/system/app/Superuser.apk").exists();
    }

    public static boolean hasSuCommand() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/vendor/bin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSosActive(Context context) {
        long sosTime = PreferenceStore.getInstance(context).getLong("sosTime", 0);
        return System.currentTimeMillis() - sosTime < SOS_PERIOD;
    }

    public static void openActivity(Context context, Class<?> cls, boolean finish) {
        start(context, new Intent(context, cls), finish);
    }

    public static void openActivityWithValue(Context context, Class<?> cls, int value, boolean finish) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("value", value);
        start(context, intent, finish);
    }

    public static void startForResult(Context context, Class<?> cls, int requestCode, boolean finish) {
        Activity activity = (Activity) context;
        activity.startActivityForResult(new Intent(context, cls), requestCode);
        if (finish) {
            activity.finish();
        }
    }

    private static void start(Context context, Intent intent, boolean finish) {
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void callPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendSms(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * Forgets the session and brings MainActivity back up, which then opens the login screen.
     */
    public static void exitAndReLogin(Activity activity) {
        UserSession.clearSession(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "exitAgainLogin");
        activity.startActivity(intent);
    }

    /**
     * Whether a location provider is on; if not and prompt is set, opens the location settings
     * for request 1004.
     */
    public static boolean checkGpsEnabled(Activity activity, boolean prompt) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!enabled && prompt) {
            ToastUtils.show(activity, "请打开定位服务");
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1004);
        }
        return enabled;
    }

    public static LatLng convertToLatLng(String lng, String lat) {
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /**
     * The coordinate text the backend takes: "longitude,latitude".
     */
    public static String latLngToString(LatLng latLng) {
        return latLng.longitude + "," + latLng.latitude;
    }

    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestOverlayPermission(Context context) {
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }
}
