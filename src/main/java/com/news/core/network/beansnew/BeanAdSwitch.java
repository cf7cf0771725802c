/*
 * Carries a list of AdConfig entries plus several int caps (video, ad and page-view maximums and
 * dayMax) and two id strings, hotId and searchId.
 */
package com.news.core.network.beansnew;

import com.news.core.framwork.http.Bean;

import java.util.ArrayList;

public class BeanAdSwitch extends Bean {
    public ArrayList<AdConfig> list;
    public int videoPvMax;
    public int adPvMax;
    public String hotId;
    public String searchId;
    public int pvMax;
    public int videoAdPvMax;
    public int dayMax;

    public BeanAdSwitch(String data) {
        super(data);
    }

    /**
     * Has no constructor or logic, so every int starts at 0 and every string at null until
     * something assigns them.
     */
    public static class AdConfig {
        public int adSite;
        public int startTime;
        public int adType;
        public int showNum;
        public int origin;
        public int status;
        public int showSpace;
        public String adId;
        public int endTime;
        public String adUrl;
        public String appId;
        public String scale;
    }
}
