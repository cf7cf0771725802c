package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guest login: common fields only, mark identifies the device.
 */
public class ParamsGuestLogin extends Params {

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        return mParams;
    }
}
