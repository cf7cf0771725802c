/*
 * Stand-in for the Baidu mobads SDK's splash ad (an ad SDK not served here). Construction shows a
 * plain placeholder in the given container (present), reports a tap when clicks are allowed, and
 * takes it down after five seconds (dismissed).
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stub.ad.AdPlaceholder;

public class SplashAd {
    public static String appSid;
    public static int maxVideoCacheCapacityMb;

    public static void setAppSid(Context context, String appSid) {
        SplashAd.appSid = appSid;
    }

    public static void setMaxVideoCacheCapacityMb(int mb) {
        maxVideoCacheCapacityMb = mb;
    }

    public SplashAd(Context context, final ViewGroup parent, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        final AdPlaceholder view = new AdPlaceholder(context);
        if (canClick) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdPresent();
            }
        }, 0);
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (view.remove()) {
                    listener.onAdDismissed();
                }
            }
        }, 5000);
    }
}
