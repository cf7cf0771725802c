package com.news.core.network.requestsnew;

import com.news.core.framwork.http.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password reset: new password, phone number and SMS code.
 */
public class ParamsRestPwd extends Params {
    private final String pwd;
    private final String phone;
    private final String validateCode;

    public ParamsRestPwd(String pwd, String phone, String validateCode) {
        this.pwd = pwd;
        this.phone = phone;
        this.validateCode = validateCode;
    }

    @Override
    protected JSONObject assembleParams(JSONObject mParams) throws JSONException {
        mParams.put("pwd", pwd);
        mParams.put("phone", phone);
        mParams.put("validateCode", validateCode);
        return mParams;
    }
}
