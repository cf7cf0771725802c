package com.news.hotheadlines.framwork;

import android.content.Context;
import android.content.Intent;

import com.news.core.permissions.utils.LogUtil;
import com.news.hotheadlines.hz.MainActivity;

/**
 * Process-wide holder for the app's run status and any pending push type and URL. It is reached
 * through getInstance().
 */
public class AppStatusManager {

    /**
     * app被系统会回收
     */
    public static final int STATUS_FORCE_KILLED = -1;
    /**
     * app正常使用
     */
    public static final int STATUS_NORMAL = 2;

    /**
     * The default is STATUS_FORCE_KILLED. A new process that never calls
     * setAppStatus(STATUS_NORMAL) is treated as reclaimed, and the core activities restart it.
     */
    public int appStatus = STATUS_FORCE_KILLED;
    public int pushType = 0;
    public String pushUrl = "";

    public static AppStatusManager appStatusManager;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        // The instance is created lazily on first access, with no locking.
        if (null == appStatusManager) {
            appStatusManager = new AppStatusManager();
        }
        return appStatusManager;
    }

    /* 获取App当前运行的状态，即被回收还是正常运行 */
    public int getAppStatus() {
        LogUtil.info("应用状态是否被回收：" + (appStatus == STATUS_FORCE_KILLED));
        return appStatus;
    }

    public void setAppStatus(int mAppStatus) {
        this.appStatus = mAppStatus;
    }

    public int getPushType() {
        return pushType;
    }

    /**
     * 设置pushType
     * @param type
     */
    public void setPushType(int type) {
        this.pushType = type;
    }


    public String getPushUrl() {
        return pushUrl;
    }

    /**
     * 设置pushUrl
     * @param url
     */
    public void setPushUrl(String url) {
        this.pushUrl = url;
    }

    /**
     * 清空静态变量
     */
    public void clear() {
        // Removing the static reference makes the next getInstance() build a new instance. That
        // instance has appStatus back at STATUS_FORCE_KILLED, pushType 0 and an empty pushUrl.
        appStatusManager = null;
    }

    /**
     * 重启app
     * @param context
     */
    public void restartApplication(Context context) {
        LogUtil.info("app重新启动");
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start the activity. CLEAR_TASK removes the existing
        // task, so MainActivity becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
