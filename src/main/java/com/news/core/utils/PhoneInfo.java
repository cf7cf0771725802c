/*
 * Static helpers that read device identifiers and position from Android system services: MEID,
 * IMEI and IMSI from the telephony service, a Wi-Fi hardware address, the last known location and
 * the cell location. getMeid uses the Context it is given, while the other methods take theirs
 * from AppEntry.getContext(). Each method catches its own exceptions, logs them through LogUtil,
 * and returns an empty string or null rather than throwing. IMEI and IMSI follow the same pattern:
 * three lookups tried in a fixed order, the first non-empty result returned, and the failures of
 * all attempts gathered into a single log line. No state is shared, so the methods can be called
 * in any order.
 */
package com.news.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.news.core.AppEntry;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * 获取手机信息
 *
 */
public class PhoneInfo {

    /**
     * 通过反射调用 getDeviceId(2) 获取手机的 meid 信息，失败时返回空字符串
     *
     * @return meid
     */
    public static String getMeid(Context context) {
        // Stays empty if the reflective call throws. If the call itself returns null, null is
        // returned instead of this default.
        String meid = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getMethod finds only public methods, including inherited ones. A device whose
            // TelephonyManager lacks getDeviceId(int) throws NoSuchMethodException, which lands in
            // the catch below.
            Method getDeviceId = telephonyManager.getClass().getMethod("getDeviceId", Integer.TYPE);
            meid = (String) getDeviceId.invoke(telephonyManager, 2);
            return meid;
        } catch (Exception e) {
            LogUtil.error("<工具>获取Meid失败", e);
        }
        return meid;
    }

    /**
     * 获取手机IMEI号，参数 simId 为卡槽编号，依次尝试标准接口和厂商的反射接口，全部失败时返回空字符串
     *
     * @return IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(int simId) {
        // Collects one tab-prefixed "ExceptionClass->message" entry per failed attempt, so the
        // final log line shows why each lookup failed.
        StringBuilder builder = new StringBuilder();
        String id = null;
        TelephonyManager tm = (TelephonyManager) AppEntry.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Attempt 0 is the standard getDeviceId(), which ignores simId. Attempt 1 is the per-slot
        // getDeviceIdGemini(simId). Attempt 2 obtains a per-slot manager through getDefault(simId)
        // and asks it.
        for (int i = 0; i < 3; i++) {
            try {
                switch (i) {
                    case 0:
                        id = tm.getDeviceId();
                        break;
                    case 1:
                        Class<? extends TelephonyManager> clazz = tm.getClass();
                        // getDeclaredMethod looks only at methods declared on the runtime class
                        // itself. Where it is absent, NoSuchMethodException is recorded and the
                        // loop moves on to the next attempt.
                        Method method = clazz.getDeclaredMethod("getDeviceIdGemini", int.class);
                        method.setAccessible(true);
                        id = (String) method.invoke(tm, simId);
                        break;
                    case 2:
                        Class<? extends TelephonyManager> clazz2 = tm.getClass();
                        Method method2 = clazz2.getDeclaredMethod("getDefault", int.class);
                        method2.setAccessible(true);
                        // A null result from getDefault causes a NullPointerException here, which
                        // the Throwable catch records like any other failure.
                        id = ((TelephonyManager) method2.invoke(tm, simId)).getDeviceId();
                        break;
                }
                // Only a non-empty id ends the loop. A null or empty result falls through to the
                // next attempt and adds nothing to builder.
                if (!TextUtils.isEmpty(id))
                    return id;
            } catch (Throwable e) {
                builder.append("\t" + e.getClass().getName() + "->" + e.getMessage());
            }
        }
        // Reached only when all three attempts failed or gave empty results.
        LogUtil.error("<工具>获取IMEI" + simId + "失败" + builder.toString());
        return "";
    }

    /**
     * 获取手机IMSI号，参数 simId 为需要查询的sim卡，依次尝试标准接口和厂商的反射接口，全部失败时返回空字符串
     *
     * @return IMSI
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI(int simId) {
        StringBuilder builder = new StringBuilder();
        String id = null;
        TelephonyManager tm = (TelephonyManager) AppEntry.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Same three-step order as getIMEI, but each step reads the subscriber id instead of the
        // device id.
        for (int i = 0; i < 3; i++) {
            try {
                switch (i) {
                    case 0:
                        id = tm.getSubscriberId();
                        break;
                    case 1:
                        Class<? extends TelephonyManager> clazz = tm.getClass();
                        Method method = clazz.getDeclaredMethod("getSubscriberIdGemini", int.class);
                        method.setAccessible(true);
                        id = (String) method.invoke(tm, simId);
                        break;
                    case 2:
                        Class<? extends TelephonyManager> clazz2 = tm.getClass();
                        Method method2 = clazz2.getDeclaredMethod("getDefault", int.class);
                        method2.setAccessible(true);
                        id = ((TelephonyManager) method2.invoke(tm, simId)).getSubscriberId();
                        break;
                }
                if (!TextUtils.isEmpty(id)) return id;
            } catch (Throwable e) {
                builder.append("\t" + e.getClass().getName() + "->" + e.getMessage());
            }
        }
        LogUtil.error("<工具>获取IMSI" + simId + "失败" + builder.toString());
        return "";
    }

    /**
     * Returns the Wi-Fi MAC address reported by WifiInfo. When that value contains the placeholder
     * 02:00:00:00:00:00, it reads the hardware address of interface eth1, or of wlan0 if eth1 is
     * absent. It returns the placeholder when there is no connection info or no interface, and ""
     * on any other error.
     */
    public static String getMac() {
        try {
            WifiManager wm = (WifiManager) AppEntry.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            if (wi == null) {
                return "02:00:00:00:00:00";
            }
            String mac = wi.getMacAddress();
            // A null address throws a NullPointerException here, which the outer catch turns into
            // "".
            if (mac.contains("02:00:00:00:00:00")) {
                StringBuffer buffer = new StringBuffer();
                try {
                    NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
                    if (networkInterface == null) {
                        networkInterface = NetworkInterface.getByName("wlan0");
                    }
                    if (networkInterface == null) {
                        return "02:00:00:00:00:00";
                    }
                    // If getHardwareAddress returns null, the loop throws a NullPointerException.
                    // The inner catch handles only SocketException, so that case reaches the outer
                    // catch and returns "".
                    byte[] addr = networkInterface.getHardwareAddress();
                    for (byte b : addr) {
                        // Each byte becomes two uppercase hex digits followed by a colon; negative
                        // bytes print unsigned. For example, bytes {0x0A, (byte) 0xFF} give
                        // "0A:FF:", which the trim below turns into "0A:FF".
                        buffer.append(String.format("%02X:", b));
                    }
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                    return buffer.toString();
                } catch (SocketException e) {
                    e.printStackTrace();
                    return "02:00:00:00:00:00";
                }
            }
            return mac;
        } catch (Throwable e) {
            LogUtil.error("<工具>获取MAC地址失败", e);
            return "";
        }
    }

    /**
     * Returns only a cached fix and never requests a new one. GPS is tried first, the network
     * provider second, and null is returned when neither has a fix.
     */
    public static Location getLocation() {
        Location location = null;

        try {
            LocationManager lm = (LocationManager) AppEntry.getContext().getSystemService(Context.LOCATION_SERVICE);

            // Kept in its own try so that a GPS failure, such as a SecurityException, still lets
            // the network provider be tried.
            try {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (Throwable e) {
                LogUtil.error("<工具>获取GPS位置失败: " + e.getMessage());
            }

            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Throwable e) {
            LogUtil.error("<工具>获取网络位置失败: " + e.getMessage());
        }

        return location;
    }

    /**
     * Returns null when the lookup throws. The platform call itself may also return null.
     */
    public static CellLocation getCellLocation() {
        try {
            TelephonyManager telManager = (TelephonyManager) AppEntry.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return telManager.getCellLocation();
        } catch (Throwable e) {
            LogUtil.error("<工具>获取基站位置失败: " + e.getMessage());
            return null;
        }
    }
}
