/*
 * Parses a reply into a BeanFloatFinish whose only payload is gold. Gold is read as a long from
 * result when code is "2000" and result is present.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanFloatFinish;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFloatFinish extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanFloatFinish bean = new BeanFloatFinish(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            if (jsonObject != null) {
                // optLong with no fallback yields 0 when the gold key is missing, so a reply of 0
                // and an absent key look the same.
                bean.gold = jsonObject.optLong("gold");
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
