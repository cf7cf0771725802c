/*
 * Stand-in for the Pangle (bytedance) ad SDK's banner ad (an ad SDK not served here): a plain
 * placeholder, shown once the main looper runs and clicked on a tap; setShowDislikeIcon adds a
 * close control that reports its own label as the chosen reason. The placeholder does not rotate,
 * so the slide interval is not used, and the interaction type passed is 0: it opens nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import stub.ad.AdPlaceholder;

public class TTBannerAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final AdPlaceholder view;
    private AdInteractionListener listener;

    TTBannerAd(Context context) {
        view = new AdPlaceholder(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, 0);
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
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int millis) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setShowDislikeIcon(final TTAdDislike.DislikeInteractionCallback callback) {
        view.addClose("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelected(0, ((TextView) v).getText().toString());
            }
        });
    }
}
