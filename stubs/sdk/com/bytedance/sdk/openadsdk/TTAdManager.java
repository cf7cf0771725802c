/*
 * Stand-in for the Pangle (bytedance) ad SDK's ad manager (an ad SDK not served here). The
 * placeholders need no permission, so requestPermissionIfNecessary asks for none.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
