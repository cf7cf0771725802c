/*
 * Stand-in for the Umeng analytics SDK's configuration (an analytics service whose SDK would
 * reach out to its servers). It records the call and does nothing else.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean inited;

    public static void init(Context context, int deviceType, String pushSecret) {
        inited = true;
    }
}
