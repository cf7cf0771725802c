package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;
import com.news.core.network.beansnew.BeanAdSwitch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad event statistics: the operator key and the ad slot that raised it.
 */
public class ParamsAdStatistics extends Params {
    private final BeanAdSwitch.AdConfig config;
    private final String operator;

    public ParamsAdStatistics(BeanAdSwitch.AdConfig config, String operator) {
        this.config = config;
        this.operator = operator;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("operator", operator);
        // the wifi and novel pages report without an ad slot
        if (config != null) {
            mParams.put("adSite", config.adSite);
            mParams.put("origin", config.origin);
            mParams.put("adId", config.adId);
            mParams.put("appId", config.appId);
            mParams.put("adType", config.adType);
        }
        return mParams;
    }
}
