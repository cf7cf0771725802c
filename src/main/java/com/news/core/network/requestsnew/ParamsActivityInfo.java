package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity config request (/activity/activityInfo): common fields only.
 */
public class ParamsActivityInfo extends Params {

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        return mParams;
    }
}
