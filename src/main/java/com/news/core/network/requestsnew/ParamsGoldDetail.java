package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gold detail pages: the page number.
 */
public class ParamsGoldDetail extends Params {
    private final int pageNum;

    public ParamsGoldDetail(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("pageNum", pageNum);
        return mParams;
    }
}
