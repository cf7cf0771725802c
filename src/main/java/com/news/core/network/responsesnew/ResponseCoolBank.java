/*
 * Parses a reply into a BeanCoolBank. When code is "2000" it reads gold, two description strings,
 * a bank status, and the next count, gold and time from result. Otherwise only code, msg and
 * success=false are set.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanCoolBank;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCoolBank extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanCoolBank bean = new BeanCoolBank(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            bean.gold = jsonObject.optLong("gold", 0);
            bean.des = jsonObject.optString("des", "");
            bean.desc = jsonObject.optString("desc", "");
            // bankStatus becomes true only for the value 1; 0, 2 or a missing key all give false.
            bean.bankStatus = jsonObject.optInt("bankStatus") == 1;
            bean.nextCount = jsonObject.optInt("nextCount", 0);
            bean.nextGold = jsonObject.optLong("nextGold", 0);
            bean.nextTime = jsonObject.optInt("nextTime", 0);
        } else {
            bean.success = false;
        }
        return bean;
    }
}
