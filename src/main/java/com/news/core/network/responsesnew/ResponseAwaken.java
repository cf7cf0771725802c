package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanAwaken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of inactive apprentices. A success always has a non-null list; pageNum is the
 * next page, -1 after the last.
 */
public class ResponseAwaken extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanAwaken bean = new BeanAwaken(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            bean.list = new ArrayList<>();
            bean.pageNum = -1;
            JSONObject r = object.optJSONObject("result");
            if (r != null) {
                bean.pageNum = r.optInt("pageNum", -1);
                JSONArray array = r.optJSONArray("list");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    BeanAwaken.Awaken awaken = new BeanAwaken.Awaken();
                    awaken.appmid = o.optLong("appmid");
                    awaken.wechat = o.optString("wechat", "");
                    awaken.headImg = o.optString("headImg", "");
                    awaken.createTime = o.optString("createTime", "");
                    awaken.gold = o.optLong("gold");
                    awaken.todayGold = o.optLong("todayGold");
                    awaken.status = o.optInt("status");
                    awaken.position = o.optInt("position");
                    bean.list.add(awaken);
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
