package com.news.juhe;

/**
 * 聚合激励视频广告的回调，由 JuheSdk 在主线程调用
 */

public interface IJuheCallback {
    void showAd();

    void clickAd();

    void closeAd();

    void playVideoEnd();

    void playVideoError(String msg);

    void downloading();

    void downloadError(String msg);

    void downloadFinished();

    void installed();

    void startRequest();

    void requestSuccess();

    void requestFailed(String msg);

    void deepLinkSuccess();

    void deepLinkFailed();
}
