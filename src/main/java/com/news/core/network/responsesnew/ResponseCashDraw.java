/*
 * Parses a cash-draw reply into a BeanCashDraw holding only code, msg and a success flag that is
 * true only for code "2000". Text that is not valid JSON makes the JSONObject constructor throw
 * JSONException to the caller.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanCashDraw;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCashDraw extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanCashDraw bean = new BeanCashDraw(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
        } else {
            bean.success = false;
        }
        return bean;
    }
}
