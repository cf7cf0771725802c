package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanAppeal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the member's freeze and appeal state.
 */
public class ResponseAppeal extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanAppeal bean = new BeanAppeal(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject r = object.optJSONObject("result");
            if (r != null) {
                bean.freeze = r.optInt("freeze");
                bean.requiredGold = r.optInt("requiredGold");
                bean.unbanGold = r.optInt("unbanGold");
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
