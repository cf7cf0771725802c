/*
 * Base for request-parameter builders. Subclasses supply the parameter text, the HTTP method and
 * the headers that HttpLoader.request reads. getParams wraps assembleParams, logs the result under
 * tag, and turns any exception into null, which request treats as no parameters.
 */
package com.news.core.thirdapi.framework.http;

import com.news.core.thirdapi.framework.utils.LogUtil;

import java.net.URLConnection;

public abstract class Params {
    /**
     * 组装参数统一入口
     */
    public String getParams() {
        String params = null;
        try {
            params = assembleParams();
            LogUtil.info("<组装上行参数> " + tag() + " : " + params);
            return params;
        } catch (Exception e) {
            LogUtil.error("<组装上行参数> " + tag() + " 组装上行参数失败", e);
        }
        return null;

    }


    /**
     * 组装实际参数内容
     *
     * @throws Exception 组装失败
     */
    protected abstract String assembleParams() throws Exception;
    /**
     * request compares this with HttpLoader.GET and POST, so it must return one of those exact
     * strings.
     */
    protected abstract String method();

    /**
     * tag 来标明当前组装上行的参数类
     */
    protected abstract String tag();

    /**
     * 设置http头
     */
    protected abstract URLConnection setHeader(
            URLConnection conn);

}
