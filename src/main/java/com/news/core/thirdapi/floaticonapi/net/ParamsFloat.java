/*
 * Builds the GET query for the floating icon request. The config values go into a JSON object,
 * which JNITool encrypts and which is URL-encoded as the data parameter; the timestamp is also
 * sent unencrypted as tmsp.
 */
package com.news.core.thirdapi.floaticonapi.net;

import com.news.core.jni.JNITool;
import com.news.core.thirdapi.floaticonapi.FloatIconBean;
import com.news.core.thirdapi.framework.http.Params;
import com.news.core.utils.LogUtil;

import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 悬浮图标广告请求实体类
 */
public class ParamsFloat extends Params {

    private FloatIconBean bean;

    public ParamsFloat(FloatIconBean bean) {

        this.bean = bean;
    }

    @Override
    protected String assembleParams() throws Exception {

        JSONObject param = new JSONObject();
        // JSONObject.put removes a key whose value is null, so a null getter result leaves that
        // key out of the request.
        param.put("mid", bean.getMid());
        param.put("mark", bean.getMark());
        param.put("tmsp", bean.getTmsp());
        param.put("loginCode", bean.getLoginCode());
        param.put("channelCode", bean.getChannelCode());
        param.put("version", bean.getVersion());
        param.put("adSite", bean.getAdSite());

        LogUtil.info("<资讯页悬浮广告> 上行: " + param.toString());

        String data = JNITool.encrypt(param.toString());

        StringBuffer sb = new StringBuffer();
        // The encrypted text is URL-encoded as UTF-8 so characters such as + and / survive in the
        // query string.
        sb.append("?data=" + URLEncoder.encode(data, "UTF-8"));
        // tmsp is read back from the same JSON, so it matches the value that was encrypted into
        // data.
        sb.append("&tmsp=" + URLEncoder.encode(param.optString("tmsp"), "UTF-8"));
        return sb.toString();
    }

    @Override
    protected URLConnection setHeader(URLConnection mURLConnection) {

        mURLConnection.setRequestProperty("Content-Type", "application/json");
        mURLConnection.setRequestProperty("User-Agent", "AndroidClient");
        return mURLConnection;
    }

    @Override
    protected String method() {
        // GET matches the parameters being carried in the query string built by assembleParams.
        return "GET";
    }

    @Override
    protected String tag() {
        return "<资讯页悬浮广告>";
    }
}
