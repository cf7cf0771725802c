package com.news.core.network.local;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.local.bean.EveryTaskLocalBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the task JSON from the task-hub page: {"landingPage":..,"taskData":{..}}, keys = field
 * names. It carries no code; success means taskData was present.
 */
public class EveryTaskResolve extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        EveryTaskLocalBean bean = new EveryTaskLocalBean(params);
        JSONObject object = new JSONObject(params);
        bean.landingPage = object.optString("landingPage", "");
        bean.taskData = parseTaskData(object.optJSONObject("taskData"));
        bean.success = bean.taskData != null;
        return bean;
    }

    /** Also used for the look-earn ad task. */
    public static EveryTaskLocalBean.TaskData parseTaskData(JSONObject o) {
        if (o == null) {
            return null;
        }
        EveryTaskLocalBean.TaskData data = new EveryTaskLocalBean.TaskData();
        data.id = o.optInt("id");
        data.type = o.optInt("type");
        data.status = o.optInt("status");
        data.text = o.optString("text", "");
        data.readNum = o.optInt("readNum");
        data.haveReadNum = o.optInt("haveReadNum");
        data.completeNum = o.optInt("completeNum");
        data.totalNum = o.optInt("totalNum");
        data.requireTime = o.optInt("requireTime");
        data.slideNum = o.optInt("slideNum");
        data.clickNum = o.optInt("clickNum");
        data.singlePV = o.optInt("singlePV");
        data.totalPV = o.optInt("totalPV");
        data.adSite = o.optInt("adSite");
        data.gold = o.optInt("gold");
        data.searchOrigin = o.optInt("searchOrigin");
        data.hotId = o.optString("hotId", "");
        data.searchUrl = o.optString("searchUrl", "");
        return data;
    }
}
