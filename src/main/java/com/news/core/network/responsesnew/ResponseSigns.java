/*
 * Builds the sign-in screen data in a BeanSigns. On code "2000" it copies gold, desc, date,
 * signStatus and signDays from result and turns each list element into a Sign row for one day. On
 * any other code success is false, but desc is still taken from result when present, so desc
 * carries the reply's text on failure too.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanSigns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *		可以签到看到的界面
 *	
 */
public class ResponseSigns extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanSigns data = new BeanSigns(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");
		if ("2000".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			// The list is created before the array is read, so a success reply without list gives
			// an empty list.
			data.list = new ArrayList<BeanSigns.Sign>();
			data.gold = result.optLong("gold", 0);
			data.desc = result.optString("desc", "");
			data.date = result.optString("date", "");
			// A missing top-level signStatus falls back to 2, while a missing per-day signStatus
			// below reads as 0.
			data.signStatus = result.optInt("signStatus", 2);
			data.signDays = result.optString("signDays", "");

			JSONArray array  = result.optJSONArray("list");
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo = array.optJSONObject(i);
					BeanSigns.Sign detail = new BeanSigns.Sign();
					detail.day= jo.optInt("day");
					detail. gold = jo.optInt("gold");
					detail.signStatus = jo.optInt("signStatus");
					// iconType falls back to 1 and isToday to 0; isToday stays an int rather than
					// becoming a boolean.
					detail.iconType = jo.optInt("iconType", 1);
					detail.isToday = jo.optInt("isToday", 0);

					data.list.add(detail);
				}
			}

		}else {
			data.success = false;

			// On failure the list stays null and only desc is filled.
			JSONObject result = jsonObject.optJSONObject("result");
			if (null != result) {
				data.desc = result.optString("desc", "");
			}

		}

		return data;
	}

}
