/*
 * Parses a pop-up configuration reply into a BeanPopConfig. On code "2000" it reads needPull,
 * imgToken and zipUrl from result, and turns each element of result.list into a PopConfig appended
 * in order. list is created before result is checked, so it is non-null on any success reply even
 * when result or its list is missing.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanPopConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponsePopConfig extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanPopConfig bean = new BeanPopConfig(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            bean.list = new ArrayList<>();
            JSONObject jsonObject = object.optJSONObject("result");
            if (jsonObject != null) {
                // needPull defaults to 0, and imgToken and zipUrl to empty strings, when their
                // keys are absent.
                bean.needPull = jsonObject.optInt("needPull");
                bean.imgToken = jsonObject.optString("imgToken");
                bean.zipUrl = jsonObject.optString("zipUrl");
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = jsonArray.optJSONObject(i);
                        BeanPopConfig.PopConfig configBean = new BeanPopConfig.PopConfig();
                        configBean.type = object1.optInt("type");
                        configBean.urlType = object1.optInt("urlType");
                        // innerUrl is read as an int while outUrl is read as text, so the inner
                        // target is carried as a number and the outer one as a string.
                        configBean.innerUrl = object1.optInt("innerUrl");
                        configBean.num = object1.optInt("num");
                        configBean.totalNum = object1.optInt("totalNum");
                        // type, urlType, num, totalNum and status all default to 0 when missing.
                        configBean.status = object1.optInt("status");
                        configBean.outUrl = object1.optString("outUrl");
                        bean.list.add(configBean);
                    }
                }
            }
        } else {
            bean.success = false;
        }
        return bean;
    }

}
