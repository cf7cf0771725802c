package com.news.core.third.xianwan.sdklibrary.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.news.core.utils.LogUtil;

/**
 * Download-complete receiver of the xianwan offer wall. The wall itself is not part of this app,
 * so no download of its own can arrive: every download the app starts is handled by
 * update.BroadDownload, and this receiver only notes what it sees.
 */
public class DownLoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.info("<闲玩下载广播>" + intent.getAction() + " id:" + intent.getLongExtra("extra_download_id", -1));
    }
}
