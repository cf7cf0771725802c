package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;
import com.news.core.network.local.bean.PullActiveLocalBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-active (高额赚) completion: the task's ids, type and package.
 */
public class ParamsPullActive extends Params {
    private final PullActiveLocalBean bean;

    public ParamsPullActive(PullActiveLocalBean bean) {
        this.bean = bean;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("id", bean.taskData.id);
        mParams.put("lookId", bean.taskData.lookId);
        mParams.put("type", bean.taskData.type);
        mParams.put("packageName", bean.taskData.packageName);
        return mParams;
    }
}
