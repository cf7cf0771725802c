package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a login reply, and the account that BeanAccount.toString() stored locally (same layout,
 * fewer fields).
 */
public class ResponseAccount extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanAccount bean = new BeanAccount(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject r = object.optJSONObject("result");
            if (r != null) {
                bean.mid = r.optLong("mid");
                bean.username = r.optString("username", "");
                bean.phone = r.optString("phone", "");
                bean.wechat = r.optString("wechat", "");
                bean.goldToday = r.optLong("goldToday");
                bean.gold = r.optLong("gold");
                bean.goldTotal = r.optLong("goldTotal");
                bean.master = r.optLong("master");
                bean.incode = r.optString("incode", "");
                bean.headImg = r.optString("headImg", "");
                bean.loginCode = r.optString("loginCode", "");
                bean.signDesc = r.optString("signDesc", "");
                bean.signStatus = r.optInt("signStatus");
                bean.changeGold = r.optLong("changeGold");
                bean.withdrawalsType = r.optInt("withdrawalsType");
                bean.changeMoney = r.optString("changeMoney", "");
                bean.money = r.optString("money", "");
                bean.goldApprentices = r.optLong("goldApprentices");
                bean.apprentices = r.optInt("apprentices");
                bean.tips = r.optInt("tips");
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
