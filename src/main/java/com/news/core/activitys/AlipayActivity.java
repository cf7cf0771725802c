/*
 * Hosts a web page in a BrowserDetailView and exposes this object to the page's JavaScript as
 * "android_class". Through it the page can read the member id, version name and channel code, copy
 * an invite code, launch an app by package name, open a market page and write to the log. The page
 * address comes from the update bean's alipayUrl, with a built-in default when that field is
 * empty. The back view steps through the browser history before closing, while the hardware back
 * key closes at once. Tapping the fail view reloads the current page.
 */
package com.news.core.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.download.DownloadManager;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.framwork.ui.BrowserDetailView.Callback;
import com.news.core.network.beansnew.BeanUpdate;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.AlipayActivityLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;

public class AlipayActivity extends BaseActivity
{
	private View goback_layout;

	private WebContentView webContentView;
	private BrowserDetailView browser;

	public AlipayActivity(Activity activity)
	{
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new AlipayActivityLayout(getContext()));

		// 控件注册
		webContentView = (WebContentView) findViewById(11000);
		browser = (BrowserDetailView) findViewById(12001);
		goback_layout = findViewById(10002);

		// 控件监听
		goback_layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Example: after following two links, two taps step back through history and a
				// third tap finishes the screen.
				if (browser.canGoBack())
				{
					browser.goBack();
					return;
				}
				else
				{
					finish();
					AlipayActivity.this.overridePendingTransition(2);
				}
			}
		});
		webContentView.setFailClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				browser.reload();
			}
		});

		initWebView();

		BeanUpdate bean = AppEntry.getUpdateManager().getBean();
		// isEmpty treats both null and "" as missing, so either value falls back to the built-in
		// address.
		if (TextUtils.isEmpty(bean.alipayUrl))
		{
			LogUtil.info("<看看赚>加载本地url：" + "http://news-app.example/alipay");
			browser.loadUrl("http://news-app.example/alipay");
		}
		else
		{
			LogUtil.info("<看看赚>加载服务器url：" + bean.alipayUrl);
			browser.loadUrl(bean.alipayUrl);
		}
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

	@SuppressLint("JavascriptInterface")
	private void initWebView()
	{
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
			public void onReceivedError(int errorCode, String description, String failingUrl)
			{
			}

			@Override
			public void onProgressChanged(int progress)
			{
				// Progress above 20 hides the indicator. This is the only callback here that
				// changes the screen.
				if (progress > 20)
				{
					webContentView.hideProgress();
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
		});
		// On API 17 and above, the page can call only methods marked @JavascriptInterface. The
		// page script reaches them through the global name "android_class".
		browser.addJavascriptInterface(this, "android_class");
	}

	@JavascriptInterface
	public long getMid()
	{
		LogUtil.info("<支付宝> JS调用ANDROID 获取mid");
		return AppEntry.getAccountManager().getMid();
	}

	@JavascriptInterface
	public String getSDKVersion()
	{
		LogUtil.info("<支付宝> JS调用ANDROID 获取version");
		return AppEntry.getResourceManager().getVersionName();
	}

	@JavascriptInterface
	public String getSDKChannel()
	{
		LogUtil.info("<支付宝> JS调用ANDROID 获取channel");
		return Config.channelCode;
	}

	@JavascriptInterface
	public void setInviteCode(String code)
	{
		LogUtil.info("<支付宝> JS调用ANDROID 复制邀请码:" + code);
		// The text replaces whatever is currently in the primary clip.
		copyString(code);
	}

	@JavascriptInterface
	public void openAlipay(String pn)
	{
		// pn is a package name passed to the device manager. If launching fails, startApp shows a
		// toast.
		startApp(pn);
	}

	@JavascriptInterface
	public void downAlipay(String url)
	{
		// The argument is appended after details?id= in a market URI, so the page must send a
		// package id.
		gotoMarket(url);
	}

	@JavascriptInterface
	public void setLog(String msg)
	{
		LogUtil.info("<支付宝><H5打印> " + msg);
	}

	private void copyString(String string)
	{
		ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// 创建剪贴数据集 。
		ClipData clipData = ClipData.newPlainText("text", string);
		// 将数据集设置成剪贴板内容 。
		cm.setPrimaryClip(clipData);
	}

	private boolean startApp(String pn)
	{
		boolean tag = AppEntry.getDeviceManager().startApp(getContext(), pn);
		if (!tag)
		{
			Toast.makeText(getContext(), "未安装此应用", android.widget.Toast.LENGTH_SHORT).show();
			LogUtil.error("未安装此应用");
			return false;
		}
		return true;
	}

	private void gotoMarket(String url)
	{
		try
		{
			LogUtil.info("<支付宝>启动应用市场");
			Uri uri = Uri.parse("market://details?id=" + url);
			Intent goToMarket = new Intent(new Intent(Intent.ACTION_VIEW, uri));
			// NEW_TASK lets the view intent start from getContext() even when that context is not
			// an Activity.
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(goToMarket);
		}
		catch (Exception e)
		{
			// Any failure to start the intent, for example when no app handles market URIs, ends
			// in a log entry and a toast instead of propagating.
			LogUtil.error("<支付宝>您的手机还没有安装任何应用市场:", e);
			Toast.makeText(getContext(), "您的手机还没有安装任何应用市场", android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	private void downLoadAlipay(String url)
	{
		// Looks up the download id stored under "alipayDownId". If that request has the same URI
		// and status 2, only a toast is shown. Otherwise a new download to Config.apkPath starts,
		// and its id replaces the stored one.
		DownloadManager.Request request = AppEntry.getUpdateManager().getDownloadSys().query(SpUtil.getDownloadId(getContext(), "alipayDownId"));
		if (request != null && request.getUri().toString().equals(url) && request.getStatus() == 2)
		{
			Toast.makeText(getContext(), "任务正在下载中", android.widget.Toast.LENGTH_SHORT).show();
		}
		else
		{
			long downId = AppEntry.getUpdateManager().getDownloadSys().download(url, Config.apkPath, "");
			SpUtil.putDownloadId(getContext(), "alipayDownId", downId);
			Toast.makeText(getContext(), "创建下载任务", android.widget.Toast.LENGTH_SHORT).show();
		}
	}

}
