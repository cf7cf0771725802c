/*
 * Copies the outcome of a task attempt into a BeanTaskStatus when code is "2000". It reads the id
 * and status, the three reading statuses, gold amounts, level and bank flags and several
 * description strings, each with an explicit fallback. Other codes only set success to false.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanTaskStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		闯关结果
 *	
 */
public class ResponseTaskStatus extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanTaskStatus data = new BeanTaskStatus(jString);
		JSONObject jsonObject = new JSONObject(jString);

		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");

		if ("2000".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			if (null != result) {
				data.taskId = result.optInt("taskId", 0);
				// status falls back to 1, not 0, when the key is absent.
				data.status = result.optInt("status", 1); 
				// These reading statuses fall back to 0 here, while the reading-status reply uses
				// 3 for the same keys, so the two beans disagree when the server omits them.
				data.readStatus = result.optInt("readStatus", 0);
				data.newsReadStatus = result.optInt("newsReadStatus", 0);
				data.videoReadStatus = result.optInt("videoReadStatus", 0);
				data.gold =  result.optLong("gold", 0);
				data.contributeGold = result.optString("contributeGold", "");
				// hide, levelUp and bankFinish are true only for exactly 1. They are read as
				// longs, so 2 or an absent key gives false.
				data.hide = result.optLong("hide", 0) == 1;
				data.readGainGold = result.optLong("readGainGold", 0);
				data.readGold = result.optLong("readGold", 0);
				data.readLevel = result.optString("readLevel", "");
				data.levelUp = result.optLong("levelUp", 0) == 1;
				data.bankFinish = result.optLong("bankFinish", 0) == 1;
				data.levelDes= result.optString("levelDes", "");
				data.nextGainDes= result.optString("nextGainDes", "");
				data.bankDes = result.optString("bankDes", "");

			}
		}else {
			data.success = false;
		}
		return data;
	}

}
