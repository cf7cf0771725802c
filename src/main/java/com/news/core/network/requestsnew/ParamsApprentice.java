package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binding a master: the master's invite code.
 */
public class ParamsApprentice extends Params {
    private final String incode;

    public ParamsApprentice(String incode) {
        this.incode = incode;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("incode", incode);
        return mParams;
    }
}
