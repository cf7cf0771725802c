/*
 * Parses a reply into a BeanReadLv with the reading and group levels and their descriptions. All
 * four are read as text from result when code is "2000", and each defaults to an empty string if
 * its key is missing.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanReadLv;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseReadLv extends Response {

    @Override
    protected Bean resolveParams(String params) throws JSONException {
        BeanReadLv bean = new BeanReadLv(params);
        JSONObject object = new JSONObject(params);
        bean.code = object.optString("code");
        bean.msg = object.optString("msg");
        if ("2000".equals(bean.code)) {
            bean.success = true;
            JSONObject jsonObject = object.optJSONObject("result");
            bean.readLevel = jsonObject.optString("readLevel", "");
            bean.groupLevel = jsonObject.optString("groupLevel", "");
            bean.readDes = jsonObject.optString("readDes", "");
            bean.groupDes = jsonObject.optString("groupDes", "");
        } else {
            bean.success = false;
        }
        return bean;
    }

}
