/*
 * Parses the reply to a reading report into a BeanReadNumUpload. It always copies code and msg;
 * only for code "2000" does it copy the flat result fields: the column's counters, gold and des.
 * Absent integers come back as 0, and an absent des as "".
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanReadNumUpload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		阅读上报	
 *	
 */
public class ResponseReadNumUpload extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanReadNumUpload data = new BeanReadNumUpload(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.msg = jsonObject.optString("msg");
		data.code = jsonObject.optString("code");
		if ("2000".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			// A success reply without a result object sets success true but leaves every field
			// below unset.
			if (null != result) {
				data.columnId = result.optInt("columnId");
				data.residueNum = result.optInt("residueNum");
				data.readNum = result.optInt("readNum");
				data.circleNum = result.optInt("circleNum");
				data.circleSpeed = result.optInt("circleSpeed");
				data.secondSpeed = result.optInt("secondSpeed");
				data.gold = result.optInt("gold");
				data. des= result.optString("des","");
			}
		}else {
			data.success = false;
		}

		return data;
	}

}
