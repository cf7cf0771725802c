/*
 * Turns the remaining-read-count reply into a BeanReadNum whose readNums map is keyed by column
 * id. On code "2000" the map is created, and each element of result.list becomes a ReadNum with
 * six integers copied from it. On any other code success is false and the map stays null.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanReadNum;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *		初始化阅读剩余次数(新闻阅读次数，视频阅读次数)	
 *	
 */
public class ResponseReadNum extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanReadNum data = new BeanReadNum(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.msg = jsonObject.optString("msg");
		data.code = jsonObject.optString("code");
		if ("2000".equals(data.code)) {
			data.success = true;
			// The map exists even when result or its list is missing, so a success reply always
			// yields at least an empty map.
			data.readNums = new HashMap<Integer, BeanReadNum.ReadNum>();
			JSONObject result = jsonObject.optJSONObject("result");
			if (null != result) {
				//按栏目的阅读次数
				JSONArray array = result.optJSONArray("list");
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject jo = array.optJSONObject(i);
						// Absent integer keys read as 0 through optInt.
						int columnId = jo.optInt("columnId");
						int residueNum = jo.optInt("residueNum");
						int readNum = jo.optInt("readNum");
						int circleNum = jo.optInt("circleNum");
						int circleSpeed = jo.optInt("circleSpeed");
						int secondSpeed = jo.optInt("secondSpeed");
						
						BeanReadNum.ReadNum detail = new BeanReadNum.ReadNum();
						detail.columnId=columnId;
						detail.residueNum = residueNum;
						detail.readNum= readNum;
						detail.circleNum = circleNum;
						detail.circleSpeed =circleSpeed;
						detail.secondSpeed = secondSpeed;
						// Entries are keyed by columnId, so two entries with the same id keep only
						// the later one, and entries lacking columnId all land under key 0.
						data.readNums.put(columnId, detail);
					}
				
				}
			}
		}else {
			data.success = false;
		}

		return data;
	}

}
