package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanAdSwitch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the ad switch config, from the server or from the raw copy AdManager cached. A success
 * always has a non-null list.
 */
public class ResponseAdSwitch extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanAdSwitch bean = new BeanAdSwitch(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject r = object.optJSONObject("result");
            if (r == null) {
                r = new JSONObject();
            }
            bean.list = parseAdConfigs(r.optJSONArray("list"));
            bean.hotId = r.optString("hotId", "");
            bean.searchId = r.optString("searchId", "");
            bean.adPvMax = r.optInt("adPvMax");
            bean.pvMax = r.optInt("pvMax");
            bean.videoAdPvMax = r.optInt("videoAdPvMax");
            bean.videoPvMax = r.optInt("videoPvMax");
            bean.dayMax = r.optInt("dayMax");
        } else {
            bean.success = false;
        }
        return bean;
    }

    /**
     * Ad slot entries, keys = AdConfig field names; also used for the look-earn page's list.
     */
    public static ArrayList<BeanAdSwitch.AdConfig> parseAdConfigs(JSONArray array) throws JSONException {
        ArrayList<BeanAdSwitch.AdConfig> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            BeanAdSwitch.AdConfig config = new BeanAdSwitch.AdConfig();
            config.adSite = o.optInt("adSite");
            config.startTime = o.optInt("startTime");
            config.endTime = o.optInt("endTime");
            config.adType = o.optInt("adType");
            config.showNum = o.optInt("showNum");
            config.showSpace = o.optInt("showSpace");
            config.origin = o.optInt("origin");
            config.status = o.optInt("status");
            config.adId = o.optString("adId", "");
            config.appId = o.optString("appId", "");
            config.adUrl = o.optString("adUrl", "");
            config.scale = o.optString("scale", "");
            list.add(config);
        }
        return list;
    }
}
