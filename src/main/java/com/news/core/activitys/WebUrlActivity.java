/*
 * Shows the URL from the "extra" intent string in a BrowserDetailView wrapped by WebContentView.
 * The loading indicator is hidden once progress passes 20, unless an error has been reported. An
 * error sets isError and shows the failure view; tapping that view clears the flag and reloads.
 * The lifecycle methods pause and resume the web view and its timers, and onDestroy detaches the
 * view and tears it down.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.WebUrlActivityLayout;
import com.news.core.utils.LogUtil;

public class WebUrlActivity extends BaseActivity {

	private String url;
	private BrowserDetailView browser;
	private WebContentView webContent;
	private boolean isError;
	private View goback_layout;

	public WebUrlActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new WebUrlActivityLayout(getContext()));
		
		webContent = (WebContentView) findViewById(11000);
		browser = (BrowserDetailView) findViewById(12001);
		goback_layout = (View) findViewById(10002);
		
		url = getIntent().getStringExtra("extra");
		
		webContent.setOnFailClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The flag is cleared before reloading so later progress updates can hide the
				// indicator again.
				isError = false;
				browser.loadUrl(url);
			}
		});
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WebUrlActivity.this.finish();
				WebUrlActivity.this.overridePendingTransition(2);
			}
		});
		browser.setCallback(new BrowserDetailView.Callback() {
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
			}
			@Override
			public void onGoBack() {
			}
			@Override
			public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
			}
			@Override
			public void onProgressChanged(int process) {
				LogUtil.error("webview 加载："+process);
				// Progress 21 with no error hides the indicator, while 15 leaves it showing. After
				// an error, the failure view stays until a retry clears isError.
				if(process > 20&&!isError){
					webContent.hideProgress();
				}
			}
			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
				isError = true;
				webContent.showFail();
			}
			@Override
			public void onScrollChanged() {
			}
		});
		webContent.showLoading();
		browser.loadUrl(url);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// WebView.pauseTimers acts on every WebView in the process, not only this one, which is
		// why onResume and onDestroy resume the timers.
		browser.onPause();
		browser.pauseTimers();
	}

	@Override
	public void onResume() {
		super.onResume();
		browser.resumeTimers();
		browser.onResume();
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

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Timers are resumed before teardown because onPause paused them for the whole process;
		// other web views would otherwise stay paused after this one is gone.
		browser.resumeTimers();
		browser.onResume();
		// The browser is detached from its parent before destroy, and the history, cache, form
		// data and focus are cleared.
		ViewParent parent = browser.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(browser);
		}
		browser.clearHistory();
		browser.clearCache(true);
		browser.clearFormData();
		browser.clearFocus();
		browser.destroy();
		browser = null;
	}

}
