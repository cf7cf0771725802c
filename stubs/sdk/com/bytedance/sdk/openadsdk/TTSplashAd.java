/*
 * Stand-in for the Pangle (bytedance) ad SDK's splash ad (an ad SDK not served here): a plain
 * placeholder with a skip control. Shown once the main looper runs, clicked on a tap, skipped by
 * the control, or timed over after five seconds. The interaction type passed is 0: the
 * placeholder opens nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stub.ad.AdPlaceholder;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final AdPlaceholder view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new AdPlaceholder(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, 0);
                }
            }
        });
        view.addClose("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.remove() && listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(view, 0);
                }
            }
        }, 0);
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (view.remove() && listener != null) {
                    listener.onAdTimeOver();
                }
            }
        }, 5000);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
