package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Look-earn (浏览赚) progress report: the task id.
 */
public class ParamsAdLookStatus extends Params {
    private final int id;

    public ParamsAdLookStatus(int id) {
        this.id = id;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("id", id);
        return mParams;
    }
}
