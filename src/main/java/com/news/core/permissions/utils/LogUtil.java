/*
 * Static helpers that write info and error messages to the Android log under one shared tag,
 * optionally with a throwable.
 */
package com.news.core.permissions.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NewsApp";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
