/*
 * Stand-in for the com.android.sdk.ad ad SDK (not served here). showSplashAd puts a plain
 * placeholder with a skip control in the container (loaded, shown), reports a tap, and closes it
 * on skip or after five seconds. showRewardVideo covers the activity with a placeholder that
 * "plays" for fifteen seconds and then reports reward verified and play complete; its close
 * control cancels the play before that and only closes it after.
 */
package com.android.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stub.ad.AdPlaceholder;

public class SDKAdManager {
    public interface AdCallback {
        void onLoadSucc(String adSite);

        void onLoadFail(int eCode, String eMsg);

        void onShowSucc(View adView);

        void onShowFail(int eCode, String eMsg);

        void onClick(View adView);

        void onClose();
    }

    public interface VideoCallback {
        void onRewardVerify();

        void onPlayComplete();

        void onPlayError();

        void onPlayCancel();
    }

    public static Context context;

    public static void init(Context context) {
        SDKAdManager.context = context;
    }

    public static void showSplashAd(Activity activity, final ViewGroup container, final AdCallback callback) {
        final AdPlaceholder view = new AdPlaceholder(activity);
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (view.remove()) {
                    callback.onClose();
                }
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view);
            }
        });
        view.addClose("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                callback.onLoadSucc("splash");
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                callback.onShowSucc(view);
                AdPlaceholder.later(close, 5000);
            }
        }, 0);
    }

    public static void showRewardVideo(Activity activity, String adSite, final VideoCallback callback) {
        final AdPlaceholder view = new AdPlaceholder(activity);
        final boolean[] played = new boolean[1];
        view.addClose("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.remove() && !played[0]) {
                    callback.onPlayCancel();
                }
            }
        });
        view.cover(activity);
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    played[0] = true;
                    callback.onRewardVerify();
                    callback.onPlayComplete();
                }
            }
        }, 15000);
    }
}
