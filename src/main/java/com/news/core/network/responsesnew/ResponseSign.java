/*
 * Parses a sign-in reply into a BeanSign, taking num and gold from result only when code is
 * "2000"; other codes set success to false.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanSign;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		签到	
 *	
 */
public class ResponseSign extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanSign data = new BeanSign(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");
		if ("2000".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			if (null != result) {
				data.num = result.optInt("num");
				// gold is read with optLong and 0 as its fallback, so amounts beyond int range are
				// not cut down, while num is read as an int.
				data.gold = result.optLong("gold", 0);
			}
		}else {
			data.success = false;
		}

		return data;
	}

}
