package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Look-earn lock report: task id and type.
 */
public class ParamsLookLock extends Params {
    private final int id;
    private final int type;

    public ParamsLookLock(int id, int type) {
        this.id = id;
        this.type = type;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("id", id);
        mParams.put("type", type);
        return mParams;
    }
}
