/*
 * Parses the user's gold summary into a BeanGoldWhole. When code is "2000" and result exists, it
 * copies the current, today's and total gold, the money text, the sign-in status and text, a
 * change amount in both text and gold, and the withdrawal type.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanGoldWhole;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGoldWhole extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanGoldWhole bean = new BeanGoldWhole(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            if (jsonObject != null) {
                bean.gold = jsonObject.optLong("gold", 0);
                bean.goldToday = jsonObject.optLong("goldToday", 0);
                bean.goldTotal = jsonObject.optLong("goldTotal", 0);
                bean.money = jsonObject.optString("money", "");
                // signStatus defaults to 1 when absent, while withdrawalsType and the numeric gold
                // fields default to 0. money and changeMoney are kept as server text, not numbers.
                bean.signStatus = jsonObject.optInt("signStatus", 1);
                bean.signDesc = jsonObject.optString("signDesc", "");
                bean.changeMoney = jsonObject.optString("changeMoney", "");
                bean.changeGold = jsonObject.optLong("changeGold", 0);
                bean.withdrawalsType = jsonObject.optInt("withdrawalsType", 0);
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
