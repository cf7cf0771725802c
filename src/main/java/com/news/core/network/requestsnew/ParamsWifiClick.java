package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wifi ad jump page URL (sent as plain JSON): channel and the wifi info's type, id and carrier.
 */
public class ParamsWifiClick extends Params {
    private final String channel;
    private final int type;
    private final int id;
    private final String carrierOperator;

    public ParamsWifiClick(String channel, int type, int id, String carrierOperator) {
        this.channel = channel;
        this.type = type;
        this.id = id;
        this.carrierOperator = carrierOperator;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("channel", channel);
        mParams.put("type", type);
        mParams.put("id", id);
        mParams.put("carrierOperator", carrierOperator);
        return mParams;
    }
}
