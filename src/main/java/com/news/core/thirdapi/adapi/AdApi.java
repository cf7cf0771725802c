/*
 * Entry point for loading an ad: load hands the request to the channel's loader by channel number,
 * and setOpenLog flips a single static log switch.
 */
package com.news.core.thirdapi.adapi;

import android.view.ViewGroup;

import com.news.core.thirdapi.framework.utils.LogUtil;

public class AdApi {
    /**
     * 渠道编号：搏润
     */
    public static final int CHANNEL_BORUN = 1;


    /**
     * 开始加载
     */
    public static void load(AdBean bean, ViewGroup parent, AdListener listener) {
        // Only CHANNEL_BORUN is handled; any other channel value does nothing and no listener
        // callback is made.
        if (bean.getChannel() == CHANNEL_BORUN) {
            new BoRunApi().load(bean, parent, listener);
        }
    }

    /**
     * 开启或者关闭日志
     */
    public static void setOpenLog(boolean open) {
        LogUtil.open = open;

    }
}
