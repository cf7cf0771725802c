package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;
import com.news.core.network.beansnew.BeanAdSwitch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad error log: the error code and message, and the ad slot that failed.
 */
public class ParamsUploadErrLog extends Params {
    private final BeanAdSwitch.AdConfig config;
    private final String code;
    private final String msg;

    public ParamsUploadErrLog(BeanAdSwitch.AdConfig config, String code, String msg) {
        this.config = config;
        this.code = code;
        this.msg = msg;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("code", code);
        mParams.put("msg", msg);
        mParams.put("adSite", config.adSite);
        mParams.put("origin", config.origin);
        mParams.put("adId", config.adId);
        mParams.put("appId", config.appId);
        return mParams;
    }
}
