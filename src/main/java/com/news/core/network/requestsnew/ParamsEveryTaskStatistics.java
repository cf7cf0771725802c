package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;
import com.news.core.network.local.bean.EveryTaskLocalBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Look-earn task statistics: the operator key and the task's id and type.
 */
public class ParamsEveryTaskStatistics extends Params {
    private final EveryTaskLocalBean bean;
    private final String operator;

    public ParamsEveryTaskStatistics(EveryTaskLocalBean bean, String operator) {
        this.bean = bean;
        this.operator = operator;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("operator", operator);
        mParams.put("id", bean.taskData.id);
        mParams.put("type", bean.taskData.type);
        return mParams;
    }
}
