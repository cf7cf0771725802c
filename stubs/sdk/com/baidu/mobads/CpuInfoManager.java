/*
 * Stand-in for the Baidu mobads SDK's content-unit (news channel) URL look-up (an ad SDK not
 * served here). It answers the channel page URL built from the arguments, on the host the
 * replacement server serves: http://cpu.example/<appId>/<channelId>.
 */
package com.baidu.mobads;

import android.content.Context;

public class CpuInfoManager {
    public interface UrlListener {
        void onUrl(String url);
    }

    public static void getCpuInfoUrl(Context context, String appId, int channelId, UrlListener listener) {
        listener.onUrl("http://cpu.example/" + appId + "/" + channelId);
    }
}
