/*
 * Loads the URL passed as the "extra" intent string into a BrowserDetailView inside a titled
 * ProblemLayout. The WebContentView shows the loading, failure and retry states. The isError flag
 * connects two browser callbacks: an error sets it and schedules the failure view after 500 ms,
 * and the next onPageFinished sees it, leaves progress alone and then clears it. Tapping the
 * failure view loads the same URL again.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.ProblemLayout;
import com.news.core.ui.baseparent.TitleLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class WebLandPageActivity extends BaseActivity {

	private String mUrl;
	private View goback_layout;
	private BrowserDetailView webView;
	private WebContentView baseView;
	private boolean isError;

	public WebLandPageActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TitleLayout titleview = new TitleLayout(getContext(), "浏览赚");
		setContentView(new ProblemLayout(getContext(), titleview));
		
		goback_layout = (View) findViewById(10002);
		webView = (BrowserDetailView) findViewById(12001);
		baseView = (WebContentView) findViewById(20002);
		
		// The same string is used for the first load and for every retry from the failure view.
		mUrl = getIntent().getStringExtra("extra");
		
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WebLandPageActivity.this.finish();
				WebLandPageActivity.this.overridePendingTransition(2);
			}
		});
		
		baseView.setFailClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A retry reloads the original URL, not the page the browser last reached.
				webView.loadUrl(mUrl);
			}
		});
		
		webView.setCallback(new BrowserDetailView.Callback() {
			@Override
			public boolean onUrlChange(String url) {
				return false;
			}
			@Override
			public void shouldInterceptRequest(String url) {
			}
			@Override
			public void onReceivedTitle(String title) {
			}
			@Override
			public void onPageStarted() {
			}
			@Override
			public void onPageFinished() {
				// onPageFinished also fires after a failed load. Checking the flag keeps progress
				// from being hidden in that case, and resetting it afterwards lets the next clean
				// load hide progress normally.
				if(!isError){
					LogUtil.info("<webview> 接收到界面完成");
					baseView.hideProgress();
				}
				isError = false;
			}
			@Override
			public void onGoBack() {
			}
			@Override
			public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
			}
			@Override
			public void onProgressChanged(int process) {
			}
			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
				isError = true;
				// The failure view is shown through ThreadLoader with a 500 ms delay instead of
				// directly inside the error callback.
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
					@Override
					public void doInBackground(Object... arg0) throws Exception {
						LogUtil.info("<webview> 接收到错误数据");
						baseView.showFail();
					}
				}, 500);
			}
			@Override
			public void onScrollChanged() {
			}
		});
		
		// The first load is queued through ThreadLoader with zero delay, after the callback above
		// is attached, so loading shows before the request starts.
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... arg0) throws Exception {
				LogUtil.info("加载url:"+mUrl);
				baseView.showLoading();
				webView.loadUrl(mUrl);
			}
		}, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is set to null after destroy, so any later use of webView in this activity
		// fails instead of touching a destroyed view.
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
