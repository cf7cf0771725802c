package com.news.core.thirdapi.floaticonapi;

import android.view.ViewGroup;

/** 悬浮图标广告api统一接口 */
public class FloatIconApi {

    /**
     * 加载悬浮图标广告
     *
     * @param mBean 配置bean
     * @param parent 添加到的父布局
     * @param listener 加载结果监听器
     */
    public static void load(FloatIconBean mBean, ViewGroup parent, FloatIconLinstener listener) {

        // A new FloatApi is made for every load, so no state is shared between loads.
        new FloatApi().load(mBean, parent, listener);
    }
}
