package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone login: phone number and password.
 */
public class ParamsPhoneLogin extends Params {
    private final String phone;
    private final String pwd;

    public ParamsPhoneLogin(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("phone", phone);
        mParams.put("pwd", pwd);
        return mParams;
    }
}
