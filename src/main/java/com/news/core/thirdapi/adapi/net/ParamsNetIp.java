package com.news.core.thirdapi.adapi.net;

import android.content.Context;

import com.news.core.thirdapi.framework.http.Params;

import java.net.URLConnection;

/**
 * Public IP look-up: a plain GET with no parameters and the default headers.
 */
public class ParamsNetIp extends Params {

    public ParamsNetIp(Context context) {
    }

    @Override
    protected String assembleParams() throws Exception {
        return null;
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected String tag() {
        return "<公网ip>";
    }

    @Override
    protected URLConnection setHeader(URLConnection conn) {
        return null;
    }
}
