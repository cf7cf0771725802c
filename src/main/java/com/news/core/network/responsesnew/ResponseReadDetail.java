/*
 * Parses a reading-reward reply into a BeanReadDetail. On code "2000" it reads totalGold, turns
 * result.list into ReadDetail entries in order, and copies result.desc into a String array of the
 * same length.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanReadDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseReadDetail extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanReadDetail bean = new BeanReadDetail(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            // list is created before result is checked, so a success reply without result still
            // gives an empty list.
            bean.list = new ArrayList<>();
            if (jsonObject != null) {
                bean.totalGold = jsonObject.optLong("totalGold");
                JSONArray array = jsonObject.optJSONArray("list");
                JSONArray desc = jsonObject.optJSONArray("desc");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws JSONException for an element that is not an object,
                        // aborting the whole parse.
                        JSONObject json = array.getJSONObject(i);
                        BeanReadDetail.ReadDetail detail = new BeanReadDetail.ReadDetail();
                        detail.name = json.optString("name");
                        detail.gold = json.optLong("gold");
                        detail.time = json.optString("time");
                        bean.list.add(detail);
                    }
                }
                if (desc != null) {
                    // desc is allocated only when the array exists; otherwise bean.desc keeps the
                    // value it had. For ["a","b"] the array becomes {"a","b"}.
                    bean.desc = new String[desc.length()];
                    for (int i = 0; i < desc.length(); i++) {
                        // optString(i) turns non-string elements into text, so a number 5 becomes
                        // "5".
                        bean.desc[i] = desc.optString(i);
                    }
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
