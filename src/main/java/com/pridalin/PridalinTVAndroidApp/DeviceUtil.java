/*
 * Static helpers for the WebView shell: a connectivity check used on page-load errors and a lazily
 * built DeviceInfo. The DeviceInfo is created on the first call and cached in a static field.
 * Every later call returns that same object, whatever Context is passed.
 */
package com.pridalin.PridalinTVAndroidApp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceUtil {
   private static DeviceInfo deviceInfo = null;
    /**
     * Returns true if the mobile or the wifi network reports CONNECTED; other network types are
     * not considered, and a missing ConnectivityManager counts as not connected.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // a device may have no mobile or no wifi network
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        // On a cache hit the first caller's Context has already fixed the stored values.
        if (deviceInfo != null) {
            return deviceInfo;
        }
        deviceInfo = new DeviceInfo();
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setDisplay(Build.DISPLAY);
        deviceInfo.setProduct(Build.PRODUCT);
        deviceInfo.setSerial(Build.SERIAL);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills metrics with the default display's size; e.g. a 1080x1920 display gives width
        // "1080" and height "1920".
        windowManager.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        deviceInfo.setWidth(""+width);
        deviceInfo.setHeight(""+height);

        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        deviceInfo.setAndroidId(androidId);
        try {
            // The IMEI is always stored as an empty string.
            deviceInfo.setImei("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Flags 0 suffice because only versionCode and versionName are read; if the lookup
            // fails both stay null and the rest of deviceInfo is still returned.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceInfo.setVersionCode(""+pInfo.versionCode);
            deviceInfo.setVersionName(pInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceInfo;
    }
}
