/*
 * Parses the decrypted floating icon reply into a FloatBean. msg and code are always copied; only
 * code 2000 marks success and fills Data from the result object.
 */
package com.news.core.thirdapi.floaticonapi.net;

import com.news.core.thirdapi.framework.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFloat extends Response<FloatBean> {

    @Override
    protected FloatBean resolveParams(String response) throws JSONException {

        FloatBean mBean = new FloatBean(response);
        // Text that is not a JSON object makes the constructor throw JSONException, which
        // resolveParams passes on.
        JSONObject json = new JSONObject(response);
        mBean.msg = json.optString("msg");
        // optString returns an empty string for a missing key, so code is never null and the
        // equals check cannot throw.
        mBean.code = json.optString("code");
        if (mBean.code.equals("2000")) {
            mBean.success = true;
            // A success reply without a result object keeps success true but leaves data null, so
            // callers must check data before use.
            JSONObject data = json.optJSONObject("result");
            if (data != null) {
                mBean.data = new FloatBean.Data();
                // Missing keys read as 0 for numbers and an empty string for text, so an absent
                // value cannot be told apart from a real zero or empty value.
                mBean.data.id = data.optInt("id");
                mBean.data.adSite = data.optInt("adSite");
                mBean.data.type = data.optInt("type");
                mBean.data.childId = data.optInt("childId");
                mBean.data.priorityLevel = data.optInt("priorityLevel");
                mBean.data.goldSwitch = data.optInt("goldSwitch");
                mBean.data.appId = data.optString("appId");
                mBean.data.desc = data.optString("desc");
                mBean.data.origin = data.optInt("origin");
                mBean.data.adChannel = data.optString("adChannel");
                mBean.data.hotId = data.optString("hotId");
                mBean.data.showNum = data.optInt("showNum");
                mBean.data.requireTime = data.optInt("requireTime");
                mBean.data.gold = data.optLong("gold");
                mBean.data.slideNum = data.optInt("slideNum");
                mBean.data.clickNum = data.optInt("clickNum");
                mBean.data.limitPV = data.optInt("limitPV");
                mBean.data.hotUrl = data.optString("hotUrl");
                mBean.data.path = data.optString("path");
            }
        } else {
            mBean.success = false;
        }
        return mBean;
    }

    @Override
    protected String tag() {
        // The tag is the same string ParamsFloat uses for the request side.
        return "<资讯页悬浮广告>";
    }
}
