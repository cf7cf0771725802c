/*
 * Flattens the grouped task reply into the single list BeanTask.tasks. result.list is an array of
 * arrays. For each inner array, a header entry carrying taskId 0 and that group's taskType is
 * added before the group's tasks. Each task element then becomes a Task with its id, name,
 * description, gold, status, flags and display names. Codes other than "2000" just set success to
 * false.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *		闯关类型等等
 *	
 */
public class ResponseTask extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanTask data = new BeanTask(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");

		if ("2000".equals(data.code)) {
			data.success = true;
			JSONObject result = jsonObject.optJSONObject("result");
			JSONArray listArray =result.optJSONArray("list");
			if (null != listArray) {
				for (int i = 0; i < listArray.length(); i++) {
					JSONArray array = listArray.optJSONArray(i);
					for (int j = 0; j < array.length(); j++) {
						JSONObject object= array.optJSONObject(j);
						// 每组前插入一个只带分组类型的标题项
						if (0 == j) {
							BeanTask.Task temp = new BeanTask.Task();
							// Header rows are marked by taskId 0, but a real task whose taskId is
							// absent also reads as 0 through the fallback below.
							temp.taskId = 0;
							temp. taskType = object.optString("taskType");
							data.tasks.add(temp);
						}
						BeanTask.Task detail = new BeanTask.Task();
						detail.taskId = object.optLong("taskId", 0);
						detail.name = object.optString("name");
						detail.desc = object.optString("desc");
						// gold is kept as a string here, not parsed to a number.
						detail.gold = object.optString("gold");
						detail.status = object.optInt("status");
						detail. taskType = object.optString("taskType");
						detail.goldType = object.optInt("goldType");
						// Any nonzero hide hides the task; an absent key reads as 0 and leaves the
						// task visible.
						detail.hide = object.optInt("hide") == 0 ? false :true;
						detail.unfinishedName= object.optString("unfinishedName");
						detail.claimedName = object.optString("claimedName");
						detail.unclaimedName = object.optString("unclaimedName");

						data.tasks.add(detail);
					}
				}

			}
		}else {
			data.success = false;
		}

		return data;
	}

}
