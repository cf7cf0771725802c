/*
 * Stand-in for the Pangle (bytedance) ad SDK's ad loader (an ad SDK not served here): each load
 * answers with a placeholder ad once the main looper runs.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stub.ad.AdPlaceholder;

public class TTAdNative {
    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerAd(AdSlot adSlot, final BannerAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoad(new TTBannerAd(context));
            }
        }, 0);
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, 0);
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        }, 0);
    }
}
