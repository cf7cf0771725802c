package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad switch config request: common fields only.
 */
public class ParamsAdSwitch extends Params {

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        return mParams;
    }
}
