/*
 * Stand-in for the Umeng analytics SDK's page tracking (an analytics service whose SDK would
 * reach out to its servers). It counts the calls and does nothing else.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static int resumed;
    public static int paused;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        paused++;
    }
}
