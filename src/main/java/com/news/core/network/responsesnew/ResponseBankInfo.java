package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanBankInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the cooling bank explanation.
 */
public class ResponseBankInfo extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanBankInfo bean = new BeanBankInfo(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject r = object.optJSONObject("result");
            if (r != null) {
                bean.explain = r.optString("explain", "");
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
