/*
 * Checks the validation reply by code alone, filling a BeanValidateCode with code, msg and
 * success; no result data is read.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanValidateCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		校验激活码是否有效
 *	
 */
public class ResponseValidateCode extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanValidateCode data = new BeanValidateCode(jString);
		JSONObject jsonObject = new JSONObject(jString);

		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");

		// Success means exactly "2000"; every other value, including "" from a missing key, gives
		// false.
		if ("2000".equals(data.code)) {
			data.success = true;
		}else {
			data.success = false;
		}
		return data;
	}

}
