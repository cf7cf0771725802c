package com.news.core.thirdapi.searchapi;

import com.news.core.thirdapi.searchapi.net.WordBean;

/**
 * 热词监听器，全部在UI线程回调
 */
public interface SearchListener {

    /** 热词被点击 */
    void wordClick(String url, String word);

    /** 换一换被点击 */
    void refreshClick();

    /** 首次拉取失败 */
    void pullFail(String reason);

    /** 换一换拉取失败 */
    void refreshFail(String reason);

    /** 热词拉取或刷新成功并已展示 */
    void success(WordBean bean);
}
