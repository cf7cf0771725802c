package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Awakening an apprentice: the apprentice's mid.
 */
public class ParamsAwakenApp extends Params {
    private final long appmid;

    public ParamsAwakenApp(long appmid) {
        this.appmid = appmid;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("appmid", appmid);
        return mParams;
    }
}
