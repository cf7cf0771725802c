/*
 * Turns an invite-level reply into a BeanInviteLvList. On code "2000", each element of the result
 * array becomes an InviteLv with grade, condition and desc text, appended in array order.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanInviteLvList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInviteLvist extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanInviteLvList bean = new BeanInviteLvList(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        // msg falls back to an empty string when the key is absent.
        bean.msg = object.optString("msg","");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            // The list exists on every success reply, so a missing result array gives an empty
            // list.
            bean.list = new ArrayList<>();
            JSONArray array = object.optJSONArray("result");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, so one
                    // such element makes the whole method throw to the caller.
                    JSONObject jsonObject = array.getJSONObject(i);
                    BeanInviteLvList.InviteLv detail = new BeanInviteLvList.InviteLv();
                    detail.grade = jsonObject.optString("grade","");
                    detail.condition = jsonObject.optString("condition","");
                    detail.desc = jsonObject.optString("desc","");
                    bean.list.add(detail);
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
