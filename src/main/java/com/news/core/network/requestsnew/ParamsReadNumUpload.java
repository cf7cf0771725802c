package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read count report: the news or video column id.
 */
public class ParamsReadNumUpload extends Params {
    private final int columnId;

    public ParamsReadNumUpload(int columnId) {
        this.columnId = columnId;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("columnId", columnId);
        return mParams;
    }
}
