package com.news.core.network.local;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.local.bean.AdLookLocalBean;
import com.news.core.network.responsesnew.ResponseAdSwitch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the look-earn ad JSON from the task-hub page: {"taskData":{..},"list":[AdConfig..]}, list
 * entries as in the ad switch config. list is never null; success means taskData was present.
 */
public class AdLookResolve extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        AdLookLocalBean bean = new AdLookLocalBean(params);
        JSONObject object = new JSONObject(params);
        bean.taskData = EveryTaskResolve.parseTaskData(object.optJSONObject("taskData"));
        bean.list = ResponseAdSwitch.parseAdConfigs(object.optJSONArray("list"));
        bean.success = bean.taskData != null;
        return bean;
    }
}
