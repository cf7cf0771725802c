package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member gold query: common fields only.
 */
public class ParamsGoldWhole extends Params {

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        return mParams;
    }
}
