/*
 * Reads a task reply into an EveryTaskBean. It sets success only for code "2000", and then copies
 * status, gold and text from result when that object is present.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.EveryTaskBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseEveryTask extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        EveryTaskBean bean = new EveryTaskBean(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject temp = object.optJSONObject("result");
            // Without a result object, a success reply leaves status, gold and text untouched by
            // this method.
            if (temp != null) {
                bean.status = temp.optInt("status");
                bean.gold = temp.optInt("gold");
                bean.text = temp.optString("text", "");
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
