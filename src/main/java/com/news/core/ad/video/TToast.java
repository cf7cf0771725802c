package com.news.core.ad.video;

import android.content.Context;
import android.widget.Toast;

/**
 * 视频广告的提示
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
