package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;
import com.news.core.thirdapi.floaticonapi.net.FloatBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Float search task finish and limit reports: the float task's ids, slot and type.
 */
public class ParamsFloatFinish extends Params {
    private final FloatBean bean;

    public ParamsFloatFinish(FloatBean bean) {
        this.bean = bean;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("id", bean.data.id);
        mParams.put("adSite", bean.data.adSite);
        mParams.put("type", bean.data.type);
        mParams.put("childId", bean.data.childId);
        return mParams;
    }
}
