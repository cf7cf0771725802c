/*
 * Stand-in for the com.dbs.Logger debug switch of the original build (not served by any registry).
 * DEBUG is false, as in a release build.
 */
package com.dbs;

import android.util.Log;

public class Logger {
    public static final boolean DEBUG = false;

    public static void e(String msg) {
        Log.e("Logger", String.valueOf(msg));
    }
}
