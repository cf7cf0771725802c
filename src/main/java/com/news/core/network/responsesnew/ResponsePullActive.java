/*
 * Parses a reply into a BeanPullActiveBean whose only payload is gold, read as an int from result
 * when code is "2000". Any other code leaves just code, msg and success=false.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanPullActiveBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponsePullActive extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanPullActiveBean bean = new BeanPullActiveBean(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject object1 = object.optJSONObject("result");
            // optInt yields 0 for a missing gold key, and a fractional value such as 12.7 is
            // truncated to 12.
            bean.gold = object1.optInt("gold");
        } else {
            bean.success = false;
        }
        return bean;
    }

}
