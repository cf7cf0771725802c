/*
 * Loads the URL passed as the "extra" intent string into a BrowserDetailView, and uses a
 * WebContentView to show loading, failure and retry states around it. The browser callback and the
 * retry button share the isError flag. An error shows the fail view and stops later progress
 * updates from hiding it; a retry clears the flag and reloads the same URL. The lifecycle methods
 * pause and resume the browser's timers, and onDestroy detaches the browser and destroys it.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.framwork.ui.BrowserDetailView.Callback;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.AdDetailActivityLayout;
import com.news.core.utils.LogUtil;

public class AdDetailActivity extends BaseActivity
{
	private View goback_layout;

	private BrowserDetailView browser;
	private WebContentView webContent;

	/**
	 * Set by onReceivedError and cleared by the retry click. While it is true, progress updates
	 * leave the failure view on screen.
	 */
	private boolean isError;
	/**
	 * True between onResume and onPause, false after onPause.
	 */
	private boolean isFround;

	public AdDetailActivity(Activity activity)
	{
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new AdDetailActivityLayout(getContext()));

		// 控件的注册
		webContent = (WebContentView) findViewById(11000);
		browser = (BrowserDetailView) findViewById(12001);
		goback_layout = findViewById(10002);

		// 控件的监听
		webContent.setOnFailClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The flag is cleared before reloading, so progress from the new attempt can hide
				// the indicator again.
				isError = false;
				browser.loadUrl(getUrl());
			}
		});

		goback_layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				AdDetailActivity.this.overridePendingTransition(2);
			}
		});

		browser.setCallback(new Callback()
		{
			@Override
			public void shouldInterceptRequest(String url)
			{
			}

			@Override
			public void onScrollChanged()
			{
			}

			@Override
			public void onReceivedTitle(String title)
			{
			}

			@Override
			public void onProgressChanged(int progress)
			{
				LogUtil.error("webview 加载：" + progress);
				// Example: at progress 21 with no error the indicator is hidden. At 21 after an
				// error it stays, so the fail view remains visible until the user retries.
				if (progress > 20 && !isError)
				{
					webContent.hideProgress();
				}
			}

			@Override
			public void onPageStarted()
			{
			}

			@Override
			public void onPageFinished()
			{
			}

			@Override
			public void onGoBack()
			{
			}

			@Override
			public boolean onUrlChange(String url)
			{
				return false;
			}

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl)
			{
				isError = true;
				webContent.showFail();
			}
		});

		// The loading state is shown before the first load, so the indicator is up before any
		// progress callback arrives.
		webContent.showLoading();
		browser.loadUrl(getUrl());
	}

	private String getUrl()
	{
		// getStringExtra returns null when the intent has no "extra" string, and that null is what
		// reaches loadUrl.
		return getIntent().getStringExtra("extra");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		browser.onPause();
		browser.pauseTimers();
		isFround = false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		browser.resumeTimers();
		browser.onResume();
		isFround = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			this.overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Timers paused in onPause are resumed before teardown, so they are not left paused once
		// this browser is gone.
		browser.resumeTimers();
		browser.onResume();

		// The browser is detached from its parent before its history is cleared and it is
		// destroyed. The field is nulled afterwards so the destroyed instance is not used again.
		ViewParent parent = browser.getParent();
		if (parent != null)
		{
			((ViewGroup) parent).removeView(browser);
		}

		browser.clearHistory();
		browser.clearAnimation();
		browser.destroy();
		browser = null;
	}
}
