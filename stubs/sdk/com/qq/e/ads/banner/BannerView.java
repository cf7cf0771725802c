/*
 * Stand-in for the GDT (Tencent ads) SDK's banner view (an ad SDK not served here). loadAD puts a
 * plain placeholder in the view once the main looper runs (received, exposed); a tap reports a
 * click, and with setShowClose(true) its close control takes it down (closed). The placeholder
 * does not rotate, so the refresh interval is not used.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import stub.ad.AdPlaceholder;

public class BannerView extends FrameLayout {
    private BannerADListener listener;
    private boolean showClose;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                final AdPlaceholder ad = new AdPlaceholder(getContext());
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                if (showClose) {
                    ad.addClose("×", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ad.remove();
                            listener.onADClosed();
                        }
                    });
                }
                removeAllViews();
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                listener.onADReceiv();
                listener.onADExposure();
            }
        }, 0);
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
