package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;
import com.news.core.network.local.bean.PullActiveLocalBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-active task statistics: the operator key and the task's ids and type.
 */
public class ParamsPullActiveStatistics extends Params {
    private final PullActiveLocalBean bean;
    private final String operator;

    public ParamsPullActiveStatistics(PullActiveLocalBean bean, String operator) {
        this.bean = bean;
        this.operator = operator;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("operator", operator);
        mParams.put("id", bean.taskData.id);
        mParams.put("lookId", bean.taskData.lookId);
        mParams.put("type", bean.taskData.type);
        return mParams;
    }
}
