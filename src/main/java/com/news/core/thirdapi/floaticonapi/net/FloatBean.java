/*
 * Holds a parsed floating icon reply. ResponseFloat sets the inherited msg, code and success
 * fields, and, on success with a result object, fills a Data with the ad's settings.
 */
package com.news.core.thirdapi.floaticonapi.net;

import com.news.core.thirdapi.framework.http.Bean;

public class FloatBean extends Bean {

    public FloatBean(String response) {
        super(response);
    }

    /**
     * Stays null when the code is not 2000 or the reply has no result object.
     */
    public Data data;

    public static class Data {
        public int id;
        /** 广告位置 */
        public int adSite;
        /** 广告类型 */
        public int type;
        /** 子id */
        public int childId;
        /** 优先级 */
        public int priorityLevel;
        /** 是否有加金币开关 */
        public int goldSwitch;
        /** 腾讯广告appId */
        public String appId;
        /** 广告描述 */
        public String desc;
        public int origin;
        /** 广点通推广位id */
        public String adChannel;
        /** 热点id */
        public String hotId;
        /** 最大曝光次数 */
        public int showNum;
        /** 时间 */
        public int requireTime;
        /**
         * gold is read with optLong, while the other numeric fields are read as int.
         */
        public long gold;
        /** 默认自动滑动次数 */
        public int slideNum;
        public int clickNum;
        /** 默认最大参与人数 */
        public int limitPV;
        /** 静态资源下载地址 */
        public String hotUrl;
        /** 跳转url */
        public String path;
    }
}
