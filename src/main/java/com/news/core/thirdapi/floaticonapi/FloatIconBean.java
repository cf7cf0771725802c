package com.news.core.thirdapi.floaticonapi;

import android.content.Context;

/**
 * Float icon ad config: the request url and the account fields sent with it.
 */
public class FloatIconBean {
    private Context context;
    private String url;
    private String mid;
    private String mark;
    private String tmsp;
    private String loginCode;
    private String channelCode;
    private String version;
    private int adSite;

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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTmsp() {
        return tmsp;
    }

    public void setTmsp(String tmsp) {
        this.tmsp = tmsp;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getAdSite() {
        return adSite;
    }

    public void setAdSite(int adSite) {
        this.adSite = adSite;
    }
}
