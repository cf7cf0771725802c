/*
 * Supplies BaseApi's data step for the floating icon. It sends a request built from the config
 * bean, decrypts the reply with JNITool, parses it into a FloatBean and reports success or failure
 * to the listener.
 */
package com.news.core.thirdapi.floaticonapi;

import com.news.core.jni.JNITool;
import com.news.core.thirdapi.floaticonapi.base.BaseApi;
import com.news.core.thirdapi.floaticonapi.net.FloatBean;
import com.news.core.thirdapi.floaticonapi.net.ParamsFloat;
import com.news.core.thirdapi.floaticonapi.net.ResponseFloat;
import com.news.core.thirdapi.framework.http.HttpLoader;
import com.news.core.thirdapi.framework.utils.LogUtil;

public class FloatApi extends BaseApi {

    @Override
    protected void loadData() {

        HttpLoader.request(mBean.getUrl(), new ParamsFloat(mBean), new HttpLoader.HttpCallback() {
            @Override
            public void success(String data) {
                // The reply is decrypted before parsing, because ResponseFloat reads it as plain
                // JSON.
                data = JNITool.decrypt(data);
                LogUtil.info("资讯悬浮广告 解密后数据: " + data);
                // The result is stored in BaseApi's shared bean field before either callback is
                // posted.
                bean = new ResponseFloat().getResponse(data);
                if (bean.success) {
                    callSuccess(bean);
                } else {
                    // Any code other than 2000 leaves success false, and the server's msg becomes
                    // the failure text.
                    callFail(((FloatBean) bean).msg);
                }
            }

            @Override
            public void fail(int errCode, String msg) {
                // A transport failure passes only the message on; errCode is dropped.
                callFail(msg);
            }
        });
    }
}
