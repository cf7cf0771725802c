/*
 * A web view that loads the hot-word url from HotWordActivity and, after each finished page,
 * injects the script from the asset html/att_serch_special.js. The page script can call back
 * through the "WebSerchSpecialView" bridge to store a url in the static url field or to write log
 * lines. refresh reloads the current hot url on the UI thread. An empty hot url leaves the view
 * unchanged, both at start and on refresh.
 */
package com.news.core.ui;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;

import java.io.InputStream;

import com.news.core.AppEntry;
import com.news.core.activitys.HotWordActivity;
import com.news.core.framwork.ui.BrowserLocalView;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class WebSerchSpecialView extends BrowserLocalView {

	/**
	 * Static, so one value is shared by all instances; it keeps this initial value until page
	 * script calls setUrl.
	 */
	public static String url = "replace.www.baidu.com"; // 当前跳转的url
	private String jsStr = "";

	public WebSerchSpecialView(Context context) {
		super(context);
		LogUtil.info("<搜索特殊web>初始化WebSerchSpecialView");
		init();
	}

	private void init() {
		LogUtil.info("<搜索特殊web>添加JS调用类 WebSerchSpecialView");
		// The view itself is the bridge object, so page script calls only its JavascriptInterface
		// methods, setUrl and log.
		this.addJavascriptInterface(this, "WebSerchSpecialView");
		setCallback(new Callback() {
			@Override
			public void onScrollChanged() {

			}

			@Override
			public void onReceivedTitle(String title) {

			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
			}

			@Override
			public boolean onUrlChange(String url) {
				LogUtil.info("<搜索特殊web> onUrlChange = " + url);
				return false;
			}

			@Override
			public void onProgressChanged(int newProgress) {

			}

			@Override
			public void onPageStarted() {

			}

			// Runs on every finished page, including pages reached later by navigation, so each
			// one gets the script again.
			@Override
			public void onPageFinished() {
				LogUtil.info("<搜索特殊web> onPageFinished");
				inertJs();
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(String url) {
				return null;
			}

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {

			}
		});

		LogUtil.info("<搜索特殊web>加载url");
		String url = HotWordActivity.getHotUrl();
		if (!TextUtils.isEmpty(url)) {
			this.loadUrl(url);
		}
	}

	public void refresh() {
		LogUtil.info("<搜索特殊web> 刷新webview");
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... params) throws Exception {
				String url = HotWordActivity.getHotUrl();
				if (!TextUtils.isEmpty(url)) {
					loadUrl(url);
				}
			}
		});
	}

	@JavascriptInterface
	public void setUrl(String url) {
		LogUtil.info("<搜索特殊web> 收到JS调用重设搜索url：" + url);
		WebSerchSpecialView.url = url;
	}

	@JavascriptInterface
	public void log(String str) {
		LogUtil.info("<搜索特殊web> 收到JS日志：" + str);
	}

	/**
	 * Re-reads the asset on each call; when the read is empty nothing is injected and jsStr keeps
	 * its earlier value.
	 */
	private void inertJs() {
		if (readJs()) {
			LogUtil.error("<搜索特殊web> 加载js脚本");
			// The whole script is run as one javascript: URL.
			this.loadUrl("javascript:" + jsStr);
		}
	}

	/**
	 * Returns true only when the asset text is non-empty.
	 */
	private boolean readJs() {
		InputStream inputStream = AppEntry.getResourceManager().getAssetsStream("html/att_serch_special.js");
		String str = FileUtil.inputStream2String(inputStream);
		LogUtil.info("<搜索特殊web> 读取本地Js = " + str);
		if (!TextUtils.isEmpty(str)) {
			jsStr = str;
			return true;
		}
		return false;
	}

}
