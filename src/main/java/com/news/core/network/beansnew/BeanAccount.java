/*
 * Holds one user's account data from a response string passed to the base class: gold balances,
 * identity and contact strings, sign-in, withdrawal, apprentice and level texts. toString builds
 * JSON with code and msg at top level and a subset of account fields under "result". If the base
 * text is empty, or building the JSON fails, it returns the base text instead.
 */
package com.news.core.network.beansnew;

import android.text.TextUtils;

import com.news.core.framwork.http.Bean;

import org.json.JSONObject;

public class BeanAccount extends Bean {
    public long gold;
    public long goldToday;
    public long mid;
    public String username;
    public String phone;
    public String wechat;
    public long goldTotal;
    public String headImg;
    public long master;
    public String incode;
    public String loginCode;

    public String signDesc;
    public int signStatus;
    public long changeGold;
    public int withdrawalsType;
    public String changeMoney;
    public String money;
    public long goldApprentices;
    public int apprentices;
    public int tips;
    public String readDes;
    public String readLv;
    public String vipDes;
    public String vipLv;

    public BeanAccount(String data) {
        super(data);
    }

    @Override
    public String toString() {
        // Rebuilds only when the base text is non-empty. Only eleven fields go into "result", from
        // mid through loginCode, and every field from signDesc onward is left out. Android's
        // JSONObject.put drops the key when the value is null, so a null username, for example, is
        // simply absent.
        if (!TextUtils.isEmpty(super.toString())) {
            try {
                JSONObject jBase = new JSONObject();
                jBase.put("code", code);
                jBase.put("msg", msg);
                JSONObject jResult = new JSONObject();
                jResult.put("mid", mid);
                jResult.put("username", username);
                jResult.put("phone", phone);
                jResult.put("wechat", wechat);
                jResult.put("goldToday", goldToday);
                jResult.put("gold", gold);
                jResult.put("goldTotal", goldTotal);
                jResult.put("master", master);
                jResult.put("incode", incode);
                jResult.put("headImg", headImg);
                jResult.put("loginCode", loginCode);
                jBase.put("result", jResult);
                return jBase.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.toString();
    }
}
