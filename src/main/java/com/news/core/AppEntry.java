/*
 * Holds the core's process-wide state in static fields: an Android Context, an apk path, an
 * activity action and one instance of each manager, each read back through a static getter. start
 * must run first: it records the action, channel code and base URL, stores the context and apk
 * path, then builds the managers in a fixed order, giving each init the stored context. Other code
 * then uses the getters, deeplink and the startActivity helpers, all of which read these fields.
 * release frees the update and account managers and nulls much of this state.
 */
package com.news.core;

import android.content.Context;
import android.content.Intent;

import com.news.core.account.AccountManager;
import com.news.core.account.GoldHistoryManager;
import com.news.core.account.PopDialogManager;
import com.news.core.ad.AdManager;
import com.news.core.broad.BroadCoreManager;
import com.news.core.framwork.ResourceManager;
import com.news.core.network.DeviceManager;
import com.news.core.news.NewsManager;
import com.news.core.statistics.StatisticsManager;
import com.news.core.task.TaskManager;
import com.news.core.update.UpdateManager;
import com.news.core.utils.LogUtil;

public class AppEntry {
    private static Context context;
    private static String apkPath;
    private static ResourceManager resourceManager;
    private static UpdateManager updateManager;
    private static NewsManager newsManager;
    public static boolean hasStart = false;
    private static AccountManager accountManager;
    private static TaskManager taskManager;
    private static GoldHistoryManager goldHistoryManager;
    private static StatisticsManager statisticsManager;
    /**
     * Intent action used by startActivity; startTranslucentActivity appends ".translucent" to it.
     * It is null until start runs and again after release.
     */
    private static String ACTIVITY_ACTION;
    private static AdManager adManager;
    private static BroadCoreManager broadCoreManager;
    private static DeviceManager deviceManager;
    private static PopDialogManager popDialogManager;

    /**
     * Context and apkPath are stored before any manager is built, because each set method reads
     * them back through getContext and getApkPath. Config.channelCode and Config.baseUrl are
     * overwritten on every call.
     */
    public static void start(Context context, String apkPath, String activity_intent, String channelCode, String url) {
        AppEntry.ACTIVITY_ACTION = activity_intent;
        Config.channelCode = channelCode;
        Config.baseUrl = url;
        /** 核心组件初始化 */
        setContext(context);
        setApkPath(apkPath);
        // A manager whose init reaches another through these getters can only see managers built
        // on an earlier line; later ones are still null or left over from a previous start.
        setBroadCoreManager();
        setResourceManager();
        setDeviceManager();
        setUpdateManager();
        setPopDialogManager();
        setAccountManager();
        setNewsManager();
        setTaskManager();
        setGoldHistoryManager();
        setStatisticsManager();
        setAdManager();
    }

    /**
     * 深度链接参数，与当前登录的mid对比
     */
    public static void deeplink(long mid) {
        // Needs start to have run, since getAccountManager must not be null. Example: with mid 42
        // and a current mid of 42, awaken2(42) runs and appmid goes back to 0. With a current mid
        // of 7, nothing runs and appmid is still reset. With a current mid of 0, appmid stays 42.
        Config.appmid = mid;
        LogUtil.info("内核接收到deeplink参数:" + mid + " 当前mid:" + AppEntry.getAccountManager().getMid());
        if (AppEntry.getAccountManager().getMid() != 0) {
            if (AppEntry.getAccountManager().getMid() == Config.appmid) {
                AppEntry.getTaskManager().awaken2(Config.appmid);
            }
            Config.appmid = 0;
        }
    }

    public static void release() {
        // Both managers are released while context is still set, because accountManager.release
        // takes it as an argument. After this, the nulled getters return null until start runs
        // again.
        updateManager.release();
        accountManager.release(context);
        context = null;
        apkPath = null;
        ACTIVITY_ACTION = null;

        resourceManager = null;
        updateManager = null;
        newsManager = null;
        taskManager = null;
        accountManager = null;
        goldHistoryManager = null;
        statisticsManager = null;
    }

    public static void startActivity(final Class<?> activityName) {
        startActivity(activityName, null);
    }

    // 启动透明activty
    public static void startTranslucentActivity(final Class<?> activityName) {
        // The separate action lets a second activity declaration handle translucent screens; only
        // the action string differs from startActivity.
        Intent intent = new Intent(ACTIVITY_ACTION + ".translucent");
        // This flag is required when startActivity is called on a non-Activity Context, which the
        // stored context may be.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getCanonicalName returns null for anonymous and local classes, so such a class would
        // send a null name.
        intent.putExtra("activityName", activityName.getCanonicalName());
        getContext().startActivity(intent);
    }

    public static void startActivity(final Class<?> activityName, String extra) {
        Intent intent = new Intent(ACTIVITY_ACTION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("activityName", activityName.getCanonicalName());
        // A null extra, as passed by the one-argument overload, is stored as a null String under
        // "extra".
        intent.putExtra("extra", extra);
        getContext().startActivity(intent);
    }

    public static Context getContext() {
        return context;
    }

    private static void setContext(Context context) {
        AppEntry.context = context;
    }

    public static String getApkPath() {
        return apkPath;
    }

    private static void setApkPath(String apkPath) {
        AppEntry.apkPath = apkPath;
    }

    public static ResourceManager getResourceManager() {
        return resourceManager;
    }

    private static void setResourceManager() {
        resourceManager = new ResourceManager();
        resourceManager.init(AppEntry.getContext(), AppEntry.getApkPath());
    }

    public static UpdateManager getUpdateManager() {
        return updateManager;
    }

    private static void setUpdateManager() {
        updateManager = new UpdateManager();
        updateManager.init(getContext());
    }

    public static NewsManager getNewsManager() {
        return newsManager;
    }

    private static void setNewsManager() {
        newsManager = new NewsManager();
        newsManager.init(getContext());
    }

    public static TaskManager getTaskManager() {
        return taskManager;
    }

    private static void setTaskManager() {
        taskManager = new TaskManager();
        taskManager.init(getContext());
    }

    public static AccountManager getAccountManager() {
        return accountManager;
    }

    private static void setAccountManager() {
        // On a repeated start, the old account manager is released with the current context
        // instead of just being dropped.
        if (accountManager != null) {
            accountManager.release(context);
            accountManager = null;
        }

        accountManager = new AccountManager();
        accountManager.init(getContext());
    }

    public static GoldHistoryManager getGoldHistoryManager() {
        return goldHistoryManager;
    }

    private static void setGoldHistoryManager() {
        goldHistoryManager = new GoldHistoryManager();
        goldHistoryManager.init(getContext());
    }

    public static StatisticsManager getStatisticsManager() {
        return statisticsManager;
    }

    private static void setStatisticsManager() {
        statisticsManager = new StatisticsManager();
        statisticsManager.init(getContext());
    }

    public static AdManager getAdManager() {
        return adManager;
    }

    private static void setAdManager() {
        adManager = new AdManager();
        adManager.init(getContext());
    }

    public static BroadCoreManager getBroadCoreManager() {
        return broadCoreManager;
    }

    private static void setBroadCoreManager() {
        broadCoreManager = new BroadCoreManager();
        broadCoreManager.init(getContext());
    }

    public static DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public static void setDeviceManager() {
        deviceManager = new DeviceManager();
        deviceManager.init(getContext());
    }

    public static PopDialogManager getPopDialogManager() {
        return popDialogManager;
    }

    public static void setPopDialogManager() {
        popDialogManager = new PopDialogManager();
        popDialogManager.init(getContext());
    }
}
