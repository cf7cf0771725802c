/*
 * Parses a cash-out configuration reply into a BeanCashConfig. It copies code and msg, and sets
 * success only when code is "2000". On success it reads an optional result object holding a
 * presentation string and a list of CashGold entries. On any other code the bean carries only
 * code, msg and success=false.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanCashConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCashConfig extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanCashConfig bean = new BeanCashConfig(params);
        JSONObject jsonObject = new JSONObject(params);
        bean.code = jsonObject.optString("code");
        bean.msg = jsonObject.optString("msg");
        // The code is read with optString, so a numeric 2000 in the JSON also becomes the text
        // "2000" and matches.
        if ("2000".equals(bean.code)) {
            bean.success = true;
            // The list is created before result is checked, so a success reply with no result
            // still gives an empty, non-null list.
            bean.list = new ArrayList<>();
            JSONObject jsonObject1 = jsonObject.optJSONObject("result");
            if (jsonObject1 != null) {
                bean.presentation = jsonObject1.optString("presentation", "");
                JSONArray jsonArray = jsonObject1.optJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        BeanCashConfig.CashGold cash = new BeanCashConfig.CashGold();
                        cash.id = object.optInt("id");
                        cash.gold = object.optLong("gold");
                        cash.money = object.optInt("money");
                        cash.desc = object.optString("desc","");
                        // The JSON key newPresentation fills cash.presentation. Missing numeric
                        // keys give 0, and missing text keys give an empty string.
                        cash.presentation = object.optString("newPresentation", "");
                        bean.list.add(cash);
                    }
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
