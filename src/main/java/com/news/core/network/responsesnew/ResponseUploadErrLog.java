/*
 * Maps the log-upload reply onto a BeanUploadErrLog holding only code, msg and a success flag; any
 * result in the reply is not read.
 */
package com.news.core.network.responsesnew;

import com.news.core.framwork.http.Bean;
import com.news.core.framwork.http.Response;
import com.news.core.network.beansnew.BeanUploadErrLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *		日志 上传
 *	
 */
public class ResponseUploadErrLog extends Response{

	@Override
	protected Bean resolveParams(String jString) throws JSONException {
		BeanUploadErrLog data = new BeanUploadErrLog(jString);
		JSONObject jsonObject = new JSONObject(jString);
		data.code =jsonObject.optString("code");
		data.msg = jsonObject.optString("msg");
		// Any code other than exactly "2000" is failure, including "" from a missing key.
		if ("2000".equals(data.code)) {
			data.success = true;
		}else {
			data.success = false;
		}

		return data;
	}

}
