/*
 * Parses a reply whose success is marked by status "ok" rather than a code. It fills one Info from
 * the info object and stamps the bean with the channel given at construction.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanWifiInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseWifiInfo extends Response{

	/**
	 * The caller's channel is copied onto the bean only when parsing succeeds.
	 */
	private String channel;
	
	public ResponseWifiInfo(String channel) {
		this.channel = channel;
	}

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanWifiInfo data = new BeanWifiInfo(jString);
		JSONObject jsonObject = new JSONObject(jString);

		// The comparison is case-sensitive, so "OK" fails, and a missing status reads as "" and
		// fails.
		data.success = jsonObject.optString("status").equals("ok");
		if (data.success) {
			BeanWifiInfo.Info info = new BeanWifiInfo.Info();
			JSONObject obj = jsonObject.optJSONObject("info");
			info.id = obj.optInt("id");
			info.picUrl = obj.optString("picUrl");
			// getInt throws JSONException when linkType, jsStyle or type is missing or not
			// numeric, so those three are required, while id, picUrl and carrierOperator fall back
			// to defaults.
			info.linkType = obj.getInt("linkType");
			info.jsStyle = obj.getInt("jsStyle");
			info.type = obj.getInt("type");
			info.carrierOperator = obj.optString("carrierOperator");
			data.info = info;
			data.channel = channel;
		}

		return data;
	}

}
