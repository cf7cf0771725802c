package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMS code request: the phone number.
 */
public class ParamsValidateCode extends Params {
    private final String phone;

    public ParamsValidateCode(String phone) {
        this.phone = phone;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("phone", phone);
        return mParams;
    }
}
