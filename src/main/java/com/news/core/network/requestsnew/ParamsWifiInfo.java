package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wifi ad config (sent as plain JSON): the channel.
 */
public class ParamsWifiInfo extends Params {
    private final String channel;

    public ParamsWifiInfo(String channel) {
        this.channel = channel;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("channel", channel);
        return mParams;
    }
}
