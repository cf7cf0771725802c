/*
 * Gathers device, SIM, network, location and installed-app facts, and starts other apps or deep
 * links. init must run first: it stores the Context used by the network, Android ID, package and
 * battery methods, and it builds the PhoneSensor behind the gyroscope, magnetic, compass and
 * temperature getters. IMEI, IMSI and MAC come from PhoneInfo and are cached once non-empty.
 * getSimType and getGeo build on getIMSI, and getNetworkName builds on getNetworkType. The Build
 * getters read constants on each call.
 */
package com.news.core.network;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.news.core.AppEntry;
import com.news.core.utils.LogUtil;
import com.news.core.utils.PhoneInfo;
import com.news.core.utils.PhoneSensor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描    述：设备信息&app交互
 */
public class DeviceManager {
    /** 网络类型 */
    private static final int NETWORK_UNKNOWN = 0;
    /**
     * Codes returned by getNetworkType. NETWORK_UNKNOWN (0) covers no active connection,
     * connection types other than Wi-Fi and mobile, and unlisted mobile subtypes.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_4G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_2G = 4;
    private static final String NET_INFO_WIFI = "WIFI";
    private static final String NET_INFO_4G = "4G";
    private static final String NET_INFO_3G = "3G";
    private static final String NET_INFO_2G = "2G";
    private static final String NET_INFO_OTHER = "OTHER";

    /** sim卡类型 */
    public static final String SIM_CMCC = "cmcc";
    public static final String SIM_UNICOM = "unicom";
    public static final String SIM_TELECOM = "telecom";
    public static final String SIM_OTHER = "other";

    /** 传感器管理工具类 */
    private PhoneSensor sensor;

    /**
     * Cached identifiers. A null or empty value makes the next getter call ask PhoneInfo again.
     */
    private String imei;
    private String imsi;
    private String mac;

    /**
     * Set by init. Methods that use it fail if init has not been called.
     */
    private Context context;

    public void init(Context context) {
        this.context = context;
        sensor = new PhoneSensor(context).init();
    }

    /**
     * 陀螺仪信息
     */
    public String getGyroscopeJson() {
        return sensor.getGyroscopeStr();
    }

    /**
     * 磁场信息
     */
    public String getMagneticJson() {
        return sensor.getMagneticStr();
    }

    /**
     * 罗盘信息
     */
    public String getCompassJson() {
        return sensor.getCompassStr();
    }

    /** 电池温度 */
    public int getBatteryTemperature() {
        return sensor.getBatteryTemperature();
    }

    public void isAppFount(boolean fount) {
        // True registers the sensor listeners, and false unregisters them.
        if (fount) {
            sensor.registerListener();
        } else {
            sensor.unRegisterListener();
        }
    }

    /**
     * CPU指令集
     */
    public String getCpuABI() {
        return Build.CPU_ABI;
    }

    /**
     * 手机型号
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 返回Android系统版本号
     */
    public String getSDKVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备序列号
     */
    public String getSERIAL() {
        return Build.SERIAL;
    }

    public String getID() {
        return Build.ID;
    }

    public String getMEID() {
        return PhoneInfo.getMeid(AppEntry.getContext());
    }

    public String getCpuHardware() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String line = null;
            while ((line = br.readLine()) != null) {
                // Takes the first line containing "Hardware" and returns the text after ": ". If
                // nothing follows that separator, Build.HARDWARE is returned instead.
                if (!TextUtils.isEmpty(line) && line.contains("Hardware")) {
                    br.close();
                    String[] array = line.split(": ");
                    String hardware = array.length > 1 ? array[1] : Build.HARDWARE;
                    return hardware;
                }
            }
            br.close();
        } catch (IOException e) {
            LogUtil.error("<工具>获取cpu类型失败:", e);
        }
        return Build.HARDWARE;
    }

    /** 获取IMEI */
    public String getIMEI() {
        // Tries SIM slot 0 and then slot 1. The result is cached only once it is non-empty, so a
        // failed lookup is retried on the next call.
        if (TextUtils.isEmpty(imei)) {
            imei = PhoneInfo.getIMEI(0);
            if (TextUtils.isEmpty(imei))
                imei = PhoneInfo.getIMEI(1);
        }
        return imei;
    }

    /** 获取IMSI */
    public String getIMSI() {
        if (TextUtils.isEmpty(imsi)) {
            imsi = PhoneInfo.getIMSI(0);
            if (TextUtils.isEmpty(imsi)) {
                imsi = PhoneInfo.getIMSI(1);
            }
        }
        return imsi;
    }

    public String getMac() {
        if (TextUtils.isEmpty(mac)) {
            mac = PhoneInfo.getMac();
        }
        // Never returns null: an unavailable MAC becomes an empty string.
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        return mac;
    }

    public int getNetworkType() {
        int netType = NETWORK_UNKNOWN;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The subtype is the raw TelephonyManager network type. 13 is LTE, and the other
                // listed values are grouped into 2G and 3G. Any other subtype falls through to
                // unknown.
                switch (networkInfo.getSubtype()) {
                    case 13:
                        return NETWORK_4G;
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return NETWORK_2G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 15:
                    case 14:
                        return NETWORK_3G;
                }
            }
        }
        // Only reached for no network or an unmatched type, and netType still holds
        // NETWORK_UNKNOWN.
        return netType;
    }

    public String getNetworkName() {
        String netWork = NET_INFO_OTHER;
        // Unknown (0) has no case, so it keeps the default "OTHER".
        switch (getNetworkType()) {
            case NETWORK_WIFI:
                netWork = NET_INFO_WIFI;
                break;
            case NETWORK_4G:
                netWork = NET_INFO_4G;
                break;
            case NETWORK_3G:
                netWork = NET_INFO_3G;
                break;
            case NETWORK_2G:
                netWork = NET_INFO_2G;
                break;
        }
        return netWork;
    }

    // 获取AndroidId
    public String getAndroidId() {
        try {
            // Any Throwable is logged, and an empty string is returned instead.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            LogUtil.error("<工具>获取AID失败: " + e);
        }
        return "";
    }

    /** 获取运营商 */
    public String getSimType() {
        String imsi = getIMSI();
        if (!TextUtils.isEmpty(imsi)) {
            // An IMSI starts with a country code and a network code, so the prefix identifies the
            // operator. For example, "46001…" gives unicom. A missing IMSI or an unmatched prefix
            // gives "other".
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                return SIM_CMCC;// 移动
            } else if (imsi.startsWith("46001")) {
                return SIM_UNICOM;// 联通
            } else if (imsi.startsWith("46003")) {
                return SIM_TELECOM;// 电信
            }
        }
        return SIM_OTHER;
    }

    public JSONObject getGeo() {
        JSONObject jsonObject = new JSONObject();
        try {
            /** 获取GEO信息 */
            Location location = PhoneInfo.getLocation();
            if (location != null) {
                jsonObject.put("longitude", location.getLongitude());
                jsonObject.put("latitude", location.getLatitude());
            } else {
                // Without a fix, the coordinates are written as the string "-1", while the missing
                // cell fields below use the number -1.
                jsonObject.put("longitude", "-1");
                jsonObject.put("latitude", "-1");
            }

            CellLocation cellLocation = PhoneInfo.getCellLocation();
            if (cellLocation != null) {
                if (cellLocation instanceof GsmCellLocation) {// 移动，联通
                    GsmCellLocation location1 = (GsmCellLocation) cellLocation;
                    jsonObject.put("cellId", location1.getCid());
                    jsonObject.put("lac", location1.getLac());
                    // For GSM cells, mnc is derived from the SIM type: 0 for cmcc, 1 for unicom
                    // and -1 otherwise. CDMA cells always get 2.
                    String simType = getSimType();
                    if (SIM_CMCC.equals(simType)) {
                        jsonObject.put("mnc", 0);
                    } else if (SIM_UNICOM.equals(simType)) {
                        jsonObject.put("mnc", 1);
                    } else
                        jsonObject.put("mnc", -1);

                } else if (cellLocation instanceof CdmaCellLocation) {// 电信
                    CdmaCellLocation location1 = (CdmaCellLocation) cellLocation;
                    // For CDMA cells, the base station id fills cellId and the network id fills
                    // lac. A CellLocation of any other type adds no cell keys.
                    jsonObject.put("cellId", location1.getBaseStationId());
                    jsonObject.put("lac", location1.getNetworkId());
                    jsonObject.put("mnc", 2);
                }
            } else {
                jsonObject.put("cellId", -1);
                jsonObject.put("lac", -1);
                jsonObject.put("mnc", -1);
            }
        } catch (Throwable e) {
            // On any failure the keys written so far are kept, and the partly filled object is
            // returned.
            LogUtil.error("<工具>获取GEO信息失败: " + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * 获取手机安装的应用包名
     */
    public JSONArray getAllApps() {
        JSONArray jsonApps = new JSONArray();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // 过滤系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                jsonApps.put(packageInfos.get(i).applicationInfo.packageName);
            }
        }
        return jsonApps;
    }

    /**
     * 检测该包名所对应的应用是否存在
     */
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        try {
            // The lookup is done only for its exception: NameNotFoundException means the package
            // is not installed.
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public boolean startApp(Context context, String packageName) {
        if (isAvilible(context, packageName)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // 没有启动页的应用无法打开
            if (launchIntent == null) {
                // Returns false both when the package is missing and when it has no launch intent.
                return false;
            }
            context.startActivity(launchIntent);
            return true;
        }
        return false;
    }

    public static void pullForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks and brings to the front the first one whose top activity
        // belongs to this app's package.
        List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(100);
        for (int i = 0; i < recentTasks.size(); i++) {
            ActivityManager.RunningTaskInfo runningTaskInfo = recentTasks.get(i);
            LogUtil.info("name = " + runningTaskInfo.topActivity.getPackageName());
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                break;
            }
        }
    }

    // 外部跳转
    public boolean startAppForDeepLink(Context context, String deepLink) {
        // The link is checked against installed handlers first, and false is returned if none
        // match or if starting the activity throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        if (deviceCanHandleIntent(context, intent)) {
            LogUtil.info("调用系统功能:" + deepLink);
            try {
                // NEW_TASK lets the activity start from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Throwable t) {
                LogUtil.error("外部跳转失败! " + deepLink, t);
            }
        }
        return false;
    }

    public boolean deviceCanHandleIntent(Context context, Intent intent) {
        try {
            boolean empty = context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
            return !empty;
        } catch (Exception e) {
            // A failed query counts as no handler.
            return false;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int battery() {
        int battery = 0;
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // Capacity is the remaining charge as a percentage. The method returns 0 if the lookup
            // throws.
            battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
            LogUtil.error("<工具>获取到的温度失败," + e.getMessage());
        }
        return battery;
    }
}
