/*
 * Stand-in for the GDT (Tencent ads) SDK's splash ad (an ad SDK not served here). Construction
 * shows a plain placeholder in the container (present, exposed), reports a tap as a click, ticks
 * each second for five seconds and then takes it down (dismissed). The app's own skip view keeps
 * its own click handling, and the ticks stop once the activity finishes.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import stub.ad.AdPlaceholder;

public class SplashAD {
    private final Activity activity;
    private final AdPlaceholder view;
    private final SplashADListener listener;

    public SplashAD(Activity activity, final ViewGroup container, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
        view = new AdPlaceholder(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                tick(5000);
            }
        }, 0);
    }

    private void tick(final long left) {
        if (activity.isFinishing()) {
            return;
        }
        if (left <= 0) {
            if (view.remove()) {
                listener.onADDismissed();
            }
            return;
        }
        listener.onADTick(left);
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                tick(left - 1000);
            }
        }, 1000);
    }
}
