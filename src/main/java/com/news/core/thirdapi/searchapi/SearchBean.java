package com.news.core.thirdapi.searchapi;

import android.content.Context;

/**
 * Hot word request config: the search host url, app id, channel and number of words.
 */
public class SearchBean {
    private Context context;
    private String url;
    private String appId;
    private int channel;
    private int num;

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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
