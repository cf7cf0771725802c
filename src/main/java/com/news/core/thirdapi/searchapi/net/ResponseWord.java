package com.news.core.thirdapi.searchapi.net;

import com.news.core.thirdapi.framework.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热词解析: {"code":"2000","msg":..,"result":{"list":[{"word":..,"url":..}]}}
 */
public class ResponseWord extends Response<WordBean> {

    @Override
    protected WordBean resolveParams(String response) throws JSONException {
        WordBean mBean = new WordBean(response);
        JSONObject json = new JSONObject(response);
        mBean.msg = json.optString("msg");
        mBean.code = json.optString("code");
        mBean.success = "2000".equals(mBean.code);
        JSONObject result = json.optJSONObject("result");
        JSONArray array = result == null ? null : result.optJSONArray("list");
        for (int i = 0; mBean.success && array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            WordBean.Word word = new WordBean.Word();
            word.word = o.optString("word");
            word.url = o.optString("url");
            mBean.list.add(word);
        }
        return mBean;
    }

    @Override
    protected String tag() {
        return "<随机搜热词>";
    }
}
