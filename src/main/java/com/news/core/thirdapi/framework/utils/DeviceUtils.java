package com.news.core.thirdapi.framework.utils;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.news.core.AppEntry;
import com.news.core.utils.PhoneInfo;

/**
 * Device facts the ad requests send; phone ids and network come from the core DeviceManager.
 */
public class DeviceUtils {

    /** Public IP found by the IP look-up, cached for the process. */
    private static volatile String netIP;

    public static String getNetIP() {
        return netIP;
    }

    public static void setNetIP(String ip) {
        netIP = ip;
    }

    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getSDKVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSimType(Context context) {
        return AppEntry.getDeviceManager().getSimType();
    }

    public static String getNetworkType(Context context) {
        return AppEntry.getDeviceManager().getNetworkName();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getIMEI(Context context) {
        return AppEntry.getDeviceManager().getIMEI();
    }

    public static String getAndroidId(Context context) {
        return AppEntry.getDeviceManager().getAndroidId();
    }

    public static String getMac(Context context) {
        return AppEntry.getDeviceManager().getMac();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static double getLat(Context context) {
        Location location = PhoneInfo.getLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLon(Context context) {
        Location location = PhoneInfo.getLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getUserAgent(Context context) {
        String ua = System.getProperty("http.agent");
        return TextUtils.isEmpty(ua) ? "AndroidClient" : ua;
    }
}
