package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat login: the WeChat auth code.
 */
public class ParamsWXLogin extends Params {
    private final String code;

    public ParamsWXLogin(String code) {
        this.code = code;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("code", code);
        return mParams;
    }
}
