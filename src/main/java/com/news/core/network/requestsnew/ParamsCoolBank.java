package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cooling bank status and finish: common fields only.
 */
public class ParamsCoolBank extends Params {

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        return mParams;
    }
}
