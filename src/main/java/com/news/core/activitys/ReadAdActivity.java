/*
 * Opens an ad page in a BrowserDetailView whose URL comes from a stored wifi entry, and logs a
 * click statistic tagged with the task id from the intent. While the page is open, a Timer thread
 * logs a second statistic every minute, but only while the page is in the foreground and the
 * account mid is non-zero. onResume and onPause keep the foreground flag, and onRefresh pauses or
 * resumes the browser on two broadcast actions. onDestroy cancels the timer and tears the browser
 * down.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.network.beansnew.BeanWifiInfo;
import com.news.core.network.requestsnew.ParamsWifiClick;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.ReadAdActivityLayout;
import com.news.core.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ReadAdActivity extends BaseActivity {
	/**
	 * getUrl compares taskId with this value.
	 */
	public static final int channel_555 = 555;
	private WebContentView webContent;
	private BrowserDetailView browser;
	private View goback_layout;
	private Timer timer;
	/**
	 * Parsed from the "extra" string in the intent.
	 */
	private long taskId;
	private boolean isError;
	/**
	 * Written by onResume and onPause on the UI thread and read by the timer thread.
	 */
	private boolean isFround;

	public ReadAdActivity(Activity context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ReadAdActivityLayout(getContext()));

		// Integer.valueOf throws NumberFormatException if the extra is missing or not numeric; for
		// "12" taskId becomes 12 and the statistic tag becomes "XSCLICK12".
		taskId = Integer
				.valueOf(getIntent().getStringExtra("extra"));
		AppEntry.getStatisticsManager().statsAd(null, "XSCLICK" + taskId);

		webContent = (WebContentView) findViewById(11000);
		browser = (BrowserDetailView) findViewById(12001);
		goback_layout = findViewById(10002);

		webContent.setOnFailClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				// The flag is cleared before the reload so that progress above 20 can hide the
				// overlay again.
				isError = false;
				browser.loadUrl(getUrl());
			}
		});

		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});

		browser.setCallback(new BrowserDetailView.Callback() {
			@Override
			public void onScrollChanged() {
			}

			@Override
			public void onReceivedTitle(String title) {
			}

			@Override
			public void onReceivedError(int errorCode, String description,
					String failingUrl) {
				isError = true;
				webContent.showFail();
			}

			@Override
			public void onProgressChanged(int percent) {
				LogUtil.error("webview 加载：" + percent);
				// The overlay is hidden early, once progress passes 20, rather than on page
				// finish: 15 keeps it shown, 25 hides it, unless an error has already shown the
				// failure view.
				if (percent > 20 && !isError) {
					webContent.hideProgress();
				}
			}

			@Override
			public void onPageStarted() {
			}

			@Override
			public void onPageFinished() {
			}

			@Override
			public boolean onUrlChange(String url) {
				return false;
			}

			@Override
			public void onGoBack() {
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
		
		webContent.showLoading();
		browser.loadUrl(getUrl());
		startTimer();
	}

	private String getUrl() {
		if (taskId == channel_555) {

		}
		// If no entry is stored under this key, wifiInfo is null and the next line throws
		// NullPointerException.
		BeanWifiInfo wifiInfo = AppEntry.getAccountManager().wifiInfos
				.get("ATT400_4000");
		return HttpLoader.getUrl(Config.wifiJump,
				new ParamsWifiClick(wifiInfo.channel, wifiInfo.info.type,
						wifiInfo.info.id, wifiInfo.info.carrierOperator)
						.getParams("小说请求"), true);
	}

	@Override
	public void onPause() {
		super.onPause();
		isFround = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isFround = true;
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		if ("com.go.background.rightnow".equals(intent.getAction())) {
			browser.onPause();
			browser.pauseTimers();
		} else if ("com.goback.front.rightnow".equals(intent.getAction())) {
			browser.resumeTimers();
			browser.onResume();
		}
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
		// WebView.pauseTimers is process-wide, so the timers are resumed before the destroy, which
		// keeps other web views from staying paused after this one closes.
		browser.resumeTimers();
		browser.onResume();
		ViewParent parent = browser.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(browser);
		}

		// Cancelling stops the per-minute report; without it the Timer thread would keep running
		// after the page closes.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		browser.clearHistory();
		browser.clearCache(true);
		browser.clearFormData();
		browser.clearFocus();
		browser.destroy();
		browser = null;
	}

	private void startTimer() {
		timer = new Timer();
		// The first run comes 60 s after start, then every 60 s, on the Timer's own thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (isFround
						&& AppEntry.getAccountManager().getMid() != 0) {
					AppEntry.getStatisticsManager().statsAd(null, "XSEOLNL");
				}

			}
		}, 60000, 60000);
	}

}
