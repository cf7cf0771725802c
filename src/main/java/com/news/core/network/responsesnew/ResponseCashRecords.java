/*
 * Turns a withdrawal-history reply into a BeanCashRecords. Code and msg are copied. When code is
 * "2000", each element of the result array becomes one GoldHis, appended to list in array order.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanCashRecords;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCashRecords extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanCashRecords bean = new BeanCashRecords(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            // list is built before result is looked up, so a success reply with no result array
            // gives an empty list rather than null.
            bean.list = new ArrayList<>();
            JSONArray jsonArray = object.optJSONArray("result");
            //提现记录
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    BeanCashRecords.GoldHis gold = new BeanCashRecords.GoldHis();
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    gold.gold = jsonObject.optLong("gold", 0);
                    gold.money = jsonObject.optLong("money", 0);
                    // Missing fields fall back to defaults: gold and money to 0, applyDate to the
                    // placeholder text "00-00 00:00", and ismake to 1.
                    gold.applyDate = jsonObject.optString("applyDate","00-00 00:00");
                    gold.ismake = jsonObject.optInt("ismake",1);
                    bean.list.add(gold);
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
