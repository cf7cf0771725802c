/*
 * Maps the user-tips reply onto a BeanUserTips holding only code, msg and a success flag; nothing
 * under result is read.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanUserTips;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		用户协助
 *	
 */
public class ResponseUserTips extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanUserTips data = new BeanUserTips(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");
		// Only the exact string "2000" sets success; a missing code reads as "" and fails.
		if ("2000".equals(data.code)) {
			data.success = true;
		}else {
			data.success = false;
		}

		return data;
	}

}
