package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal and its check: the chosen amount's id.
 */
public class ParamsCashDraw extends Params {
    private final int id;

    public ParamsCashDraw(int id) {
        this.id = id;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("id", id);
        return mParams;
    }
}
