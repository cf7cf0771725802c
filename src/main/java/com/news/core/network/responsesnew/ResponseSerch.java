/*
 * Parses the search reply into a BeanSerch. On code "2000" it copies the num, requireNum, time,
 * timeSpan, status, gold and dayGold integers, the content string and a hasGold flag from result,
 * with absent integers read as 0.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanSerch;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseSerch extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanSerch data = new BeanSerch(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");
		if ("2000".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			if (null != result) {
				data.num = result.optInt("num");
				data.requireNum = result.optInt("requireNum");
				data.time= result.optInt("time");
				data.content = result.optString("content");
				data.status= result.optInt("status");
				data.timeSpan = result.optInt("timeSpan");
				int is =result.optInt("hasGold");
				// Only hasGold equal to 1 gives true; 0, 2 or an absent key all give false. This
				// differs from the nonzero test used for max in the reading-level reply.
				data.hasGold =is == 1 ? true :false;
				data.gold = result.optInt("gold");
				data.dayGold = result.optInt("dayGold");
			}
		}else {
			data.success = false;
		}

		return data;
	}

}
