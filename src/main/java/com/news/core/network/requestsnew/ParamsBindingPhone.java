package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone binding: phone number, password and SMS code.
 */
public class ParamsBindingPhone extends Params {
    private final String phone;
    private final String pwd;
    private final String validateCode;

    public ParamsBindingPhone(String phone, String pwd, String validateCode) {
        this.phone = phone;
        this.pwd = pwd;
        this.validateCode = validateCode;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("phone", phone);
        mParams.put("pwd", pwd);
        mParams.put("validateCode", validateCode);
        return mParams;
    }
}
