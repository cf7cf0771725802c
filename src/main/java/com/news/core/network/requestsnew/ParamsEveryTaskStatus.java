package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;
import com.news.core.network.local.bean.EveryTaskLocalBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Look-earn (看看赚) progress report: the task's id and type.
 */
public class ParamsEveryTaskStatus extends Params {
    private final EveryTaskLocalBean bean;

    public ParamsEveryTaskStatus(EveryTaskLocalBean bean) {
        this.bean = bean;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("id", bean.taskData.id);
        mParams.put("type", bean.taskData.type);
        return mParams;
    }
}
