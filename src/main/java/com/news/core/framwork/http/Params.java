/*
 * Builds the JSON payload shared by requests from channel, version, mark, login code, mid, a
 * millisecond timestamp and an app key, then hands it to the subclass's assembleParams to add or
 * replace fields. Any exception is logged under the method label and yields null, which
 * HttpLoader.request rejects with fail code 0.
 */
package com.news.core.framwork.http;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Params {
    public JSONObject getParams(String method) {
        try {
            JSONObject data = new JSONObject();
            data.put("channelCode", Config.channelCode);
            data.put("version",  AppEntry.getResourceManager().getVersionName());
            data.put("mark", SpUtil.getMark(AppEntry.getContext()));
            data.put("loginCode",  AppEntry.getAccountManager().getLoginCode());
            data.put("mid", AppEntry.getAccountManager().getMid());
            // HttpLoader copies this value into the tmsp query parameter for GET URLs.
            data.put("tmsp", System.currentTimeMillis());
            data.put("wxAppKey", "YOUR_WECHAT_APP_ID");
            JSONObject params = assembleParams(data);
            LogUtil.info("<组装上行参数> "+method+" : " + params);
            return checkUpload(params);
        } catch (Exception ex) {
            LogUtil.error("<组装上行参数> "+method+" 组装上行参数失败", ex);
        }
        return null;
    }

    private JSONObject checkUpload(JSONObject mParams) {
        return mParams;
    }

    protected abstract JSONObject assembleParams(JSONObject mParams) throws JSONException;
}
