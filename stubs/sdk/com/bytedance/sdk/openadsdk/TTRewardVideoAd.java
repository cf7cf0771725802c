/*
 * Stand-in for the Pangle (bytedance) ad SDK's reward video (an ad SDK not served here):
 * showRewardVideoAd covers the activity with a plain placeholder until its close control is
 * tapped (the app sets no interaction listener on it).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import stub.ad.AdPlaceholder;

public class TTRewardVideoAd {
    public void showRewardVideoAd(Activity activity) {
        final AdPlaceholder view = new AdPlaceholder(activity);
        view.addClose("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.remove();
            }
        });
        view.cover(activity);
    }
}
