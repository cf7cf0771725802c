/*
 * Base for response parsers. getResponse logs the raw text when tag is non-null, passes it to
 * resolveParams and returns the result. If parsing throws, it returns null.
 */
package com.news.core.thirdapi.framework.http;

import com.news.core.thirdapi.framework.utils.LogUtil;

import org.json.JSONException;

public abstract class Response<T extends Bean> {
    /**
     * 解析入口
     */
    public T getResponse(String jsonStr) {
        try {
            if (tag()!=null) {
                LogUtil.info("<解析下行参数> " + tag() + " : " + jsonStr);
            }
            T out = checkDownload(resolveParams(jsonStr));
            return out;
        } catch (Exception e) {
            LogUtil.error("<解析下行参数>解析下行参数失败", e);
        }
        return null;

    }

    protected abstract T resolveParams(String jsonStr)
            throws JSONException;

    /**
     * Returns its argument unchanged, so a null from resolveParams reaches the caller as null.
     */
    private T checkDownload(T out) {
        return out;
    }

    protected abstract String tag();
}
