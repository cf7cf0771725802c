package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanBindingWX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reply to binding WeChat: nickname, head image, login code and invite code.
 */
public class ResponseBindingWX extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanBindingWX bean = new BeanBindingWX(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject r = object.optJSONObject("result");
            if (r != null) {
                bean.wechat = r.optString("wechat", "");
                bean.headImg = r.optString("headImg", "");
                bean.loginCode = r.optString("loginCode", "");
                bean.incode = r.optString("incode", "");
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
