package com.news.core.network.local;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.local.bean.PullActiveLocalBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the pull-active task JSON from the task-hub page: {"taskData":{..}}, keys = field names.
 * success means taskData was present.
 */
public class PullActiveResolve extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        PullActiveLocalBean bean = new PullActiveLocalBean(params);
        JSONObject o = new JSONObject(params).optJSONObject("taskData");
        if (o != null) {
            PullActiveLocalBean.TaskData data = new PullActiveLocalBean.TaskData();
            data.id = o.optInt("id");
            data.lookId = o.optInt("lookId");
            data.type = o.optInt("type");
            data.status = o.optInt("status");
            data.applicationName = o.optString("applicationName", "");
            data.packageName = o.optString("packageName", "");
            data.pullUrl = o.optString("pullUrl", "");
            data.requireTime = o.optInt("requireTime");
            // The countdown starts from the full time unless the page says otherwise.
            data.cutDownTime = o.optInt("cutDownTime", data.requireTime);
            data.desc = o.optString("desc", "");
            data.gold = o.optInt("gold");
            bean.taskData = data;
            bean.success = true;
        }
        return bean;
    }
}
