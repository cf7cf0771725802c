/*
 * Stand-in for the Pangle (bytedance) ad SDK's reward video (an ad SDK not served here):
 * showRewardVideoAd covers the activity with a plain placeholder that reports it is shown, a tap
 * as a click, the end of its fifteen-second "play", and its close control as closed.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import stub.ad.AdPlaceholder;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final AdPlaceholder view = new AdPlaceholder(activity);
        view.addClose("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.remove()) {
                    listener.onAdClose();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdVideoBarClick();
            }
        });
        view.cover(activity);
        listener.onAdShow();
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    listener.onVideoComplete();
                }
            }
        }, 15000);
    }
}
