/*
 * Shows one web page, built from Config.baseUrl plus Config.problemUrl, inside a
 * BrowserDetailView, with a WebContentView overlay that shows loading, failure or nothing.
 * onCreate builds the layout, wires the back button, the retry click and the browser callbacks,
 * then posts the first load. The isError flag links the error and page-finished callbacks, so a
 * failed page keeps its failure overlay. The back key and the back button both finish with the
 * same transition, and onDestroy destroys the browser.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.ProblemLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class ProblemActivity extends BaseActivity {

	private WebContentView baseView;
	private BrowserDetailView webView;
	private View goback_layout;
	private String mUrl;
	private boolean isError;

	public ProblemActivity(Activity context) {
		super(context);
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProblemLayout(getContext()));

		// These numeric ids must match the ones ProblemLayout gives its children, or the lookups
		// return null or the casts fail.
		goback_layout = findViewById(10002);
		webView = (BrowserDetailView) findViewById(12001);
		baseView = (WebContentView) findViewById(20002);

		mUrl = Config.baseUrl + Config.problemUrl;

		goback_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});

		baseView.setFailClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A retry reloads the same URL, and the overlay is not switched back to loading
				// first.
				webView.loadUrl(mUrl);
			}
		});

		webView.setCallback(new BrowserDetailView.Callback() {

			@Override
			public void onProgressChanged(int percent) {

			}

			@Override
			public void onReceivedTitle(String title) {

			}

			@Override
			public void onPageStarted() {

			}

			@Override
			public void onPageFinished() {
				// onPageFinished can still arrive after onReceivedError for the same load, so the
				// flag stops it from hiding the failure overlay; it is then cleared so the next
				// load starts with no error.
				if (!isError) {
					LogUtil.info("<webview> 接收到界面完成");
					baseView.hideProgress();
				}
				isError = false;

			}

			@Override
			public void onReceivedError(int errorCode, String description,
					String failingUrl) {
				isError = true;
				// The failure overlay is shown about 500 ms later on the UI thread, not at once
				// from the browser callback.
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {

					@Override
					public void doInBackground(Object... params)
							throws Exception {
						LogUtil.info("<webview> 接收到错误数据");
						baseView.showFail();
					}
				}, 500);
			}

			@Override
			public void onGoBack() {

			}

			@Override
			public boolean onUrlChange(String url) {
				return false;
			}

			@Override
			public void onScrollChanged() {

			}

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {

			}

			@Override
			public void shouldInterceptRequest(String url) {

			}
		});
		
		// With a delay of 0 the first load is still posted, so it runs after onCreate has returned
		// and every listener above is in place.
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {

			@Override
			public void doInBackground(Object... params) throws Exception {
				LogUtil.info("加载url:" + mUrl);
				baseView.showLoading();
				webView.loadUrl(mUrl);
			}
		},0);
	}

	public void onDestroy() {
		super.onDestroy();
		webView.clearAnimation();
		webView.destroy();
		webView = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
