/*
 * Parses a reply into a BeanGoldWholeApprentice. On code "2000" it reads from result the
 * apprentice count as an int and the gold from apprentices as a long. Both default to 0 if their
 * keys are missing.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanGoldWholeApprentice;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGoldWholeApprentice extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanGoldWholeApprentice bean = new BeanGoldWholeApprentice(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            bean.apprentices = jsonObject.optInt("apprentices", 0);
            bean.goldApprentices = jsonObject.optLong("goldApprentices", 0);
        } else {
            bean.success = false;
        }
        return bean;
    }
}
