/*
 * Maps the password-reset reply onto a BeanRestPwd holding only code, msg and a success flag;
 * nothing under result is read.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanRestPwd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	短信修改密码	
 *
 */
public class ResponseRestPwd extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanRestPwd data = new BeanRestPwd(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");
		// An absent code reads as "" through optString and so counts as failure.
		if ("2000".equals(data.code)) {
			data.success = true;
		}else {
			data.success = false;
		}

		return data;
	}

}
