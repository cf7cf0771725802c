package com.news.juhe.util;

/**
 * 请求广告的参数：广告位 id 和应用 id
 */

public class JuheParamsBean {
    private String adId;
    private String appId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
