/*
 * Parses the update-check reply into a BeanUpdate: the update mode, several URLs, version and
 * update text, and an openLog flag.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanUpdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		软件更新
 *	
 */
public class ResponseUpdate extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanUpdate data = new BeanUpdate(jString);
		JSONObject jsonObject = new JSONObject(jString);

		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");

		// Both "2000" and "9999" count as success and take the same path, so the result fields are
		// read for either code.
		if ("2000".equals(data.code) || "9999".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			// updateMode falls back to 0 and the URL and text fields to "" when their keys are
			// absent.
			data.updateMode= result.optInt("updateMode", 0);
			data.updateUrl = result.optString("updateUrl");
			data.downloadUrl= result.optString("downloadUrl");
			data.version= result.optString("version");
			data.updateContent= result.optString("updateContent");
			data.lookUrl = result.optString("lookUrl");
			data.alipayUrl = result.optString("alipayUrl");
			data.inviteUrl = result.optString("inviteUrl");
			// openLog is true only when the value is 1; an absent key gives 0 and false.
			data.openLog = result.optInt("openLog", 0) == 1;
		}else {
			data.success = false;
		}
		return data;
	}

}
