/*
 * Stand-in for the Baidu mobads SDK's banner view (an ad SDK not served here): a plain
 * placeholder that reports ready and shown once the main looper runs, and a click on a tap.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import stub.ad.AdPlaceholder;

public class AdView extends AdPlaceholder {
    public static String appSid;
    private AdViewListener listener;

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }

    public AdView(Context context, String adPlaceId) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(new JSONObject());
                }
            }
        });
        later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReady(AdView.this);
                    listener.onAdShow(new JSONObject());
                }
            }
        }, 0);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
