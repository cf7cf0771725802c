/*
 * Stand-in for the Baidu mobads SDK's splash listener (an ad SDK not served here).
 */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
