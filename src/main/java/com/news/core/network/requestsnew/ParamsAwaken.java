package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inactive apprentice list: the page number.
 */
public class ParamsAwaken extends Params {
    private final int pageNum;

    public ParamsAwaken(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("pageNum", pageNum);
        return mParams;
    }
}
