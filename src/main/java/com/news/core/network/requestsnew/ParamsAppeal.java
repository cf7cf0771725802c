package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appeal and member status requests: the freeze state (0 = query only).
 */
public class ParamsAppeal extends Params {
    private final int freeze;

    public ParamsAppeal(int freeze) {
        this.freeze = freeze;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("freeze", freeze);
        return mParams;
    }
}
