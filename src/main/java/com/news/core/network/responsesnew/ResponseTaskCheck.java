/*
 * Reads a task-check reply: on code "2000" the top-level result is taken as a string, with "0"
 * when absent. Other codes set success to false and leave result unset.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanTaskCheck;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		检查某一个任务是否出现
 *	
 */
public class ResponseTaskCheck extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanTaskCheck data = new BeanTaskCheck(jString);
		JSONObject jsonObject = new JSONObject(jString);

		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");

		if ("2000".equals(data.code)) {
			data.success = true;
			// Here result is a plain top-level value, not an object; optString turns a number such
			// as 1 into "1".
			data.result = jsonObject.optString("result", "0");
		}else {
			data.success = false;
		}
		return data;
	}

}
