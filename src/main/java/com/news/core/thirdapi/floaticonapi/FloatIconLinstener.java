package com.news.core.thirdapi.floaticonapi;

import com.news.core.thirdapi.floaticonapi.net.FloatBean;

/**
 * 悬浮图标广告监听器
 */
public interface FloatIconLinstener {

    /** 悬浮图标展示出来 */
    void iconShow();
    /** 悬浮图标被点击 */
    void iconClick();
    /** 悬浮图标加载成功 */
    void success(FloatBean bean);
    /**
     * 悬浮图标加载失败
     *
     * @param errorMsg 加载失败的错误信息
     */
    void pullFail(String errorMsg);

    /**
     * 用于在图标被点击时更新配置信息
     *
     * @param mBean 悬浮图标广告配置信息
     * @return 更新过的配置信息
     */
    FloatIconBean updateBean(FloatIconBean mBean);
}
