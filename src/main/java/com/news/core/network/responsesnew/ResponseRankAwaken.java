/*
 * Parses a reply into a BeanRankAwaken. It copies code and msg and, on code "2000", reads two
 * counts from result.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanRankAwaken;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRankAwaken extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanRankAwaken bean = new BeanRankAwaken(params);
        JSONObject object = new JSONObject(params);
        String code = object.optString("code");
        String msg = object.optString("msg");
        bean.code = code;
        bean.msg = msg;
        if ("2000".equals(code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            bean.appreNum = jsonObject.optInt("appreNum", 0);
            // The JSON key is roseNum but the value is stored in awakenNum. Both counts default to
            // 0.
            bean.awakenNum = jsonObject.optInt("roseNum",0);
        } else {
            bean.success = false;
        }
        return bean;
    }
}
