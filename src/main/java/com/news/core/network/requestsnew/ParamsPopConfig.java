package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pop image config: the last image token received.
 */
public class ParamsPopConfig extends Params {
    private final String token;

    public ParamsPopConfig(String token) {
        this.token = token;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("token", token);
        return mParams;
    }
}
