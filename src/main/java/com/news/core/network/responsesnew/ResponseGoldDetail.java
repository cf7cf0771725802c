/*
 * Parses a paged gold-history reply into a BeanGoldDetail. On code "2000" it reads pagenum and
 * turns each element of result.list into a GoldHis, appended in order. list is created only inside
 * the result check, so a success reply without result leaves list as this method found it.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanGoldDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGoldDetail extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanGoldDetail bean = new BeanGoldDetail(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            if (jsonObject != null) {
                bean.list = new ArrayList<>();
                // pagenum falls back to -1, not 0, when the key is missing.
                bean.pagenum = jsonObject.optInt("pagenum", -1);
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                //金币历史
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BeanGoldDetail.GoldHis gold = new BeanGoldDetail.GoldHis();
                        JSONObject obecjt = jsonArray.optJSONObject(i);
                        gold.name = obecjt.optString("name", "");
                        gold.time = obecjt.optString("time", "");
                        // type defaults to 1 and gold to 0. name, time and moneyStr default to
                        // empty strings.
                        gold.type = obecjt.optInt("type", 1);
                        gold.gold = obecjt.optLong("gold", 0);
                        gold.moneyStr = obecjt.optString("moneyStr", "");
                        bean.list.add(gold);
                    }
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
