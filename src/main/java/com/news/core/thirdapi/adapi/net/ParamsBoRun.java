/*
 * Builds the POST request for ad requests: a JSON body of app, device, network and location values
 * gathered through DeviceUtils, plus an auth hash and fixed request fields. It also sets the JSON
 * content type and a User-Agent header. The methods override hooks of Params. Most values come
 * from the AdBean's context, so the bean and its context must be usable whenever assembleParams or
 * setHeader runs.
 */
package com.news.core.thirdapi.adapi.net;

import com.news.core.thirdapi.adapi.AdBean;
import com.news.core.thirdapi.framework.http.Params;
import com.news.core.thirdapi.framework.utils.CryptUtil;
import com.news.core.thirdapi.framework.utils.DeviceUtils;

import java.net.URLConnection;

import org.json.JSONObject;

public class ParamsBoRun extends Params{
	/**
	 * Supplies the context for every DeviceUtils lookup, plus the ad id and token used for auth
	 * and requestId.
	 */
	private AdBean mBean;

	public ParamsBoRun(AdBean bean) {
		this.mBean = bean;
	}

	@Override
	protected String tag() {
		// Same label as ResponseBoRun.tag, so request and reply share one tag.
		return "博润";
	}

	@Override
	protected String method() {
		// The body built below is JSON text, which is sent as a POST body rather than in the URL.
		return "POST";
	}
	
	@Override
	protected String assembleParams() throws Exception {
		JSONObject params = new JSONObject();
		params.put("packName", DeviceUtils.getPackName(mBean.getContext()));
		params.put("appName", DeviceUtils.getAppName(mBean.getContext()));
        params.put("verCode", DeviceUtils.getVersionCode(mBean.getContext()));
        params.put("os", "android");
        params.put("osVersion", DeviceUtils.getSDKVersion());
        params.put("carrier", DeviceUtils.getSimType(mBean.getContext()));
        params.put("conn", DeviceUtils.getNetworkType(mBean.getContext()));
        params.put("deviceVendor", DeviceUtils.getManufacturer());
        params.put("deviceVersion", DeviceUtils.getModel());
        params.put("imei", DeviceUtils.getIMEI(mBean.getContext()));
        params.put("androidId", DeviceUtils.getAndroidId(mBean.getContext()));
        params.put("mac", DeviceUtils.getMac(mBean.getContext()));
        params.put("screenWidth", DeviceUtils.getScreenWidth(mBean.getContext()));
        params.put("screenHeight", DeviceUtils.getScreenHeight(mBean.getContext()));
        params.put("lat", DeviceUtils.getLat(mBean.getContext()));
        params.put("lon", DeviceUtils.getLon(mBean.getContext()));
        params.put("dpi", DeviceUtils.getDpi(mBean.getContext()));
        params.put("ip", DeviceUtils.getNetIP());
        params.put("ua", DeviceUtils.getUserAgent(mBean.getContext()));
		// Concatenates ad id and token, hashes the result with MD5, then upper-cases the result;
		// for example, ad id "a1" and token "t" give the upper-cased MD5 of "a1t".
		params.put("auth", CryptUtil.md5(mBean.getAdId() + mBean.getToken()).toUpperCase());

        //非SDK对接系统所使用字段
        params.put("requestId", mBean.getAdId());
        // Sent as the string "1", not as a number.
        params.put("limit", "1");
        params.put("rt", "c");
		// The body is the compact single-line JSON text of the object.
		return params.toString();
	}

	@Override
	protected URLConnection setHeader(URLConnection urlConnection) {
		// Declares the body as JSON to match assembleParams.
		urlConnection.setRequestProperty("Content-Type", "application/json");
		// Uses the same value as the ua body field, so the header and body agree.
		urlConnection.setRequestProperty("User-Agent", DeviceUtils.getUserAgent(mBean.getContext()));
		return urlConnection;
	}
}
