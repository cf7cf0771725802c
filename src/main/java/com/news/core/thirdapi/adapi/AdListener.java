package com.news.core.thirdapi.adapi;

import com.news.core.thirdapi.adapi.base.BaseApi;

/**
 * 类说明： 回调接口
 */
public interface AdListener {
    /**
     * 广告数据请求就绪
     */
    void onAdReady();

    /**
     * 广告加载失败
     *
     * @param msg 失败原因
     */
    void onAdFailed(String msg);

    /**
     * 广告显示出来
     */
    void onAdShow();

    /**
     * 广告被点击
     *
     * @param api 广告提供商
     * @param adStyle 广告样式
     * @param url 点击广告被打开的url
     */
    void onAdClick(BaseApi api, String adStyle, String url);

    /**
     * 广告关闭
     */
    void onAdClose();
}
