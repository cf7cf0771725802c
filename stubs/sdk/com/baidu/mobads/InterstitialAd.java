/*
 * Stand-in for the Baidu mobads SDK's interstitial ad (an ad SDK not served here): loadAd reports
 * ready once the main looper runs; showAd covers the activity with a plain placeholder (present)
 * that reports a tap and is dismissed by its close control.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stub.ad.AdPlaceholder;

public class InterstitialAd {
    public static String appSid;
    private InterstitialAdListener listener;
    private AdPlaceholder view;

    public static void setAppSid(Context context, String appSid) {
        InterstitialAd.appSid = appSid;
    }

    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        }, 0);
    }

    public void showAd(Activity activity) {
        view = new AdPlaceholder(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(InterstitialAd.this);
            }
        });
        view.addClose("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view != null && view.remove()) {
                    listener.onAdDismissed();
                }
            }
        });
        view.cover(activity);
        listener.onAdPresent();
    }

    public void destroy() {
        if (view != null) {
            view.remove();
            view = null;
        }
    }
}
