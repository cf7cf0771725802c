/*
 * Reads the three reading-status values of a status reply into a BeanReadStatus when code is
 * "2000"; other codes only set success to false.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanReadStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		阅读状态	
 *	
 */
public class ResponseReadStatus extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanReadStatus data = new BeanReadStatus(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");
		if ("2000".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			if (null != result) {
				// An absent key falls back to 3, not 0, for all three fields. Code that checks
				// these values sees 3 whenever the server omits them.
				data.readStatus = result.optInt("readStatus", 3);
				data.newsReadStatus = result.optInt("newsReadStatus", 3);
				data.videoReadStatus = result.optInt("videoReadStatus", 3);

			}
		}else {
			data.success = false;
		}

		return data;
	}

}
