package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task reach and finish: the task id.
 */
public class ParamsTaskStatus extends Params {
    private final long taskId;

    public ParamsTaskStatus(long taskId) {
        this.taskId = taskId;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("taskId", taskId);
        return mParams;
    }
}
