package com.news.hotheadlines;

import com.dbs.Logger;

/**
 * 应用全局参数
 */

public class Config {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static final boolean LOG_OPEN = Logger.DEBUG;
    public static final String ACTIVITY_INTENT = "com.hzvideo.hotheadlines.activityintent";
    public static final String APP_ENTRY_CLASS = "com.news.core.AppEntry";
    public static final String APP_ENTRY_METHOD = "start";
    public static final String APP_DEEPLINK_METHOD = "deeplink";

    public static final String apkRunName = "NewsRunApp.apk";
    public static final String apkHotName = "NewsAppHot.apk";
    public static final String apkTempName = "NewsAppTemp.apk";
    public static final String apkAssetsName = "NewsApp.apk";
    public static final String channelCode = "YYB_1001";

    public static final String baseUrl = "http://api.example";

    public static final String ACTIVITY_PUSH_INTENT = "com.ttvideo.hotheadlines.PUSHintent";
    public static final String ACTIVITY_WX_INTENT = "com.ttvideo.hotheadlines.WXintent";

}
