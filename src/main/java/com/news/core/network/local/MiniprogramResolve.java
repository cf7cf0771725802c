package com.news.core.network.local;

import android.text.TextUtils;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.local.bean.MiniprogramLocalBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the mini-program JSON from the task-hub page: {"appId":..,"path":..}.
 */
public class MiniprogramResolve extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        MiniprogramLocalBean bean = new MiniprogramLocalBean(params);
        JSONObject object = new JSONObject(params);
        bean.appId = object.optString("appId", "");
        bean.path = object.optString("path", "");
        bean.success = !TextUtils.isEmpty(bean.appId);
        return bean;
    }
}
