package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanActivityInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the activity config; activityGold stays null when the reply has none.
 */
public class ResponseActivityInfo extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanActivityInfo bean = new BeanActivityInfo(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject r = object.optJSONObject("result");
            if (r != null) {
                bean.activityImgPath = r.optString("activityImgPath", "");
                bean.activityPath = r.optString("activityPath", "");
                bean.state = r.optInt("state");
                JSONObject g = r.optJSONObject("activityGold");
                if (g != null) {
                    bean.activityGold = new BeanActivityInfo.ActivityGold();
                    bean.activityGold.gold = g.optLong("gold");
                    bean.activityGold.goldMsg = g.optString("goldMsg", "");
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }
}
