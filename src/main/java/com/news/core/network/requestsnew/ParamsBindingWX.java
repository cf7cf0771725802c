package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat binding: the WeChat auth code.
 */
public class ParamsBindingWX extends Params {
    private final String code;

    public ParamsBindingWX(String code) {
        this.code = code;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("code", code);
        return mParams;
    }
}
