package com.news.core.thirdapi.adapi;

import android.content.Context;

/**
 * Ad request config: the API url, token, ad id and channel (AdApi.CHANNEL_*).
 */
public class AdBean {
    private Context context;
    private String url;
    private String token;
    private String adId;
    private int channel;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
