package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanApprentice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reply to binding a master: the master's mid.
 */
public class ResponseApprentice extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanApprentice bean = new BeanApprentice(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject r = object.optJSONObject("result");
            if (r != null) {
                bean.master = r.optLong("master");
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
