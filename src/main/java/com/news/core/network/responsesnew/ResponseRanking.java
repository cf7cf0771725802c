/*
 * Parses a leaderboard reply into a BeanRanking. On code "2000" it builds list from result.list,
 * one Rank per element in server order. Each Rank gets wechat, headImg and createTime text, two
 * gold values, an appmid number and a status. The list is created before result is checked, so a
 * success reply without entries gives an empty list.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanRanking;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRanking extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanRanking bean = new BeanRanking(params);
        JSONObject object = new JSONObject(params);
        String code = object.optString("code");
        String msg = object.optString("msg");
        bean.code = code;
        bean.msg = msg;
        if ("2000".equals(code)) {
            bean.success = true;
            bean.list = new ArrayList<BeanRanking.Rank>();
            JSONObject jsonObject1 = object.optJSONObject("result");
            if (jsonObject1 != null) {
                JSONArray jsonArray = jsonObject1.optJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws JSONException for an element that is not an object,
                        // so one such element aborts the whole parse.
                        JSONObject obecjt = jsonArray.getJSONObject(i);
                        BeanRanking.Rank rank = new BeanRanking.Rank();
                        rank.wechat = obecjt.optString("wechat", "");
                        rank.headImg = obecjt.optString("headImg", "");
                        rank.createTime = obecjt.optString("createTime", "");
                        // gold and todayGold are kept as strings, while appmid is a long
                        // defaulting to 0.
                        rank.gold = obecjt.optString("gold", "");
                        rank.todayGold = obecjt.optString("todayGold", "");
                        rank.appmid = obecjt.optLong("appmid", 0);
                        // status is filled from the JSON key rouse, defaulting to 0.
                        rank.status = obecjt.optInt("rouse", 0);
                        bean.list.add(rank);
                    }
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
