package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanAwakenApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reply to awakening an apprentice: code and msg only.
 */
public class ResponseAwakenApp extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanAwakenApp bean = new BeanAwakenApp(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        bean.success = "2000".equals(bean.code);
        return bean;
    }
}
