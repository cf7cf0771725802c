package com.news.core.thirdapi.framework.utils;

import android.util.Log;

/**
 * Log of the third-party SDK, switched by open (AdApi.setOpenLog).
 */
public class LogUtil {
    private static final String TAG = "NewsApp";

    public static boolean open = true;

    public static void info(String msg) {
        if (open) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (open) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String msg, Throwable e) {
        if (open) {
            Log.e(TAG, msg, e);
        }
    }
}
