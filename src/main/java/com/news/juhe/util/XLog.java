package com.news.juhe.util;

import android.util.Log;

/**
 *日志
 */

public class XLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
