package com.news.core.thirdapi.searchapi.net;

import com.news.core.thirdapi.framework.http.Params;
import com.news.core.thirdapi.searchapi.SearchBean;

import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * 热词请求: GET url?appId=..&channel=..&num=..
 */
public class ParamsWord extends Params {

    private SearchBean bean;

    public ParamsWord(SearchBean bean) {
        this.bean = bean;
    }

    @Override
    protected String assembleParams() throws Exception {
        // HttpLoader appends this to the url as it is.
        String sep = bean.getUrl().contains("?") ? "&" : "?";
        return sep + "appId=" + URLEncoder.encode(bean.getAppId(), "UTF-8")
                + "&channel=" + bean.getChannel() + "&num=" + bean.getNum();
    }

    @Override
    protected URLConnection setHeader(URLConnection conn) {
        return null;
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected String tag() {
        return "<随机搜热词>";
    }
}
