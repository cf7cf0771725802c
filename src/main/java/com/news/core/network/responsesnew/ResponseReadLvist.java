/*
 * Parses the reading-level reply into a BeanReadLvList. The top-level code and msg are always
 * copied. Only when code is "2000" are the result object's level fields and its per-rank rows
 * read. Any other code, including an empty one from a missing key, leaves success false and the
 * list null.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanReadLvList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *		阅读等级信息	
 *	
 */
public class ResponseReadLvist extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanReadLvList data = new BeanReadLvList(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg", "");
		if ("2000".equals(data.code)) {
			data.success = true;
			// The list is created before result is checked, so a success reply with no result
			// object still gives an empty, non-null list.
			data.list = new ArrayList<BeanReadLvList.ReadLv>();
			JSONObject result = jsonObject.optJSONObject("result");
			if (null != result) {
				data.readRank = result.optString("readRank");
				data.readLevel  = result.optString("readLevel");
				data.nextLevel= result.optString("nextLevel");
				data.experience = result.optInt("experience");
				data.endExperience =result.optInt("endExperience");
				int is = result.optInt("max",0);
				// Any nonzero max, such as 1 or -1, becomes true; a missing max falls back to 0
				// and gives false.
				data.max =  is == 0 ? false : true;
				data.des = result.optString("des");
				// Unlike the opt reads around it, getString throws JSONException when readLevelDes
				// is absent, and that exception leaves resolveParams.
				data.readLevelDes = result.getString("readLevelDes");
				
				JSONArray array =result.optJSONArray("list");
				JSONObject obj = null;
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						obj = array.getJSONObject(i);
						BeanReadLvList.ReadLv readLvDetail = new BeanReadLvList.ReadLv();
						// Each rank field is kept as a string with "" as its fallback, so a
						// numeric startExprience such as 100 arrives as "100".
						readLvDetail.rankName = obj.optString("rankName", "");
						readLvDetail.startExprience = obj.optString("startExprience", "");
						readLvDetail.gain  =obj.optString("gain", "");
						readLvDetail.weekSalaryDec = obj.optString("weekSalaryDec", "");
						readLvDetail.userNum =obj.optString("userNum", "");
						data.list.add(readLvDetail);
					}
				}
				
			}
		}else {
			data.success = false;
		}

		return data;
	}

}
