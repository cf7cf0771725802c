/*
 * Shows a screen of hot search words from one of three sources, chosen by the searchOrigin value
 * of a task bean parsed from the intent's "extra" JSON. Origin 1 loads a hot-word web page into
 * the browser inside contentView. Origins 2 and 3 ask SearchApi to fill searchLayout, which is
 * shown through searchHotView. Whichever source is used, a chosen word's URL reaches serchWord,
 * which writes the URL into the stored JSON, opens SearchHotDetailActivity and closes this screen.
 * The isErr flag is shared by the web error, retry and page-finished callbacks.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.network.local.EveryTaskResolve;
import com.news.core.network.local.bean.EveryTaskLocalBean;
import com.news.core.thirdapi.searchapi.SearchApi;
import com.news.core.thirdapi.searchapi.SearchBean;
import com.news.core.thirdapi.searchapi.SearchListener;
import com.news.core.thirdapi.searchapi.net.WordBean;
import com.news.core.ui.SearchHotView;
import com.news.core.ui.WebContentView;
import com.news.core.ui.WebSerchSpecialView;
import com.news.core.ui.baseparent.SerchHotActivityLayout;
import com.news.core.utils.LogUtil;

/**
 * 热搜主页
 */
public class SearchHotActivity extends BaseActivity
{
	private BrowserDetailView browser;
	private WebContentView contentView;
	/**
	 * Set when the page fails to load, so onPageFinished leaves the fail view up instead of hiding
	 * the progress; cleared again on retry.
	 */
	private boolean isErr;
	private RelativeLayout searchLayout;
	private View goback_layout;
	private EveryTaskLocalBean bean;
	/**
	 * The raw JSON is kept because serchWord rewrites it and hands it to the detail screen.
	 */
	private String json;
	private SearchHotView searchHotView;

	public SearchHotActivity(Activity context)
	{
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new SerchHotActivityLayout(this.getContext()));
		contentView = (WebContentView) findViewById(20001);
		searchHotView = (SearchHotView) findViewById(20002);
		browser = (BrowserDetailView) findViewById(12001);
		searchLayout = (RelativeLayout) findViewById(13001);
		goback_layout = findViewById(10002);

		goback_layout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The back button walks back through web history first and only closes the screen
				// when no history is left.
				if (browser.canGoBack())
					browser.goBack();
				else
				{
					finish();
					overridePendingTransition(0);
				}
			}
		});
		// getParams must run before init, since init reads the bean that getParams parses.
		getParams();
		init();
	}

	/***
	 * 初始化webView控件
	 */
	private void init()
	{
		// With no bean, or with a searchOrigin other than 1, 2 or 3, nothing is loaded.
		if (bean == null)
			return;
		if (bean.taskData.searchOrigin == 1)
		{
			contentView.setVisibility(View.VISIBLE);
			searchHotView.setVisibility(View.GONE);
			// The callbacks are set before loadUrl, so the error and finish events of the first
			// load are caught.
			setWebCallBack();
			LogUtil.info("热词url:" + getHotUrl());
			contentView.showLoading();
			browser.loadUrl(getHotUrl());
		} else if (bean.taskData.searchOrigin == 2)
		{
			contentView.setVisibility(View.GONE);
			searchHotView.setVisibility(View.VISIBLE);
			searchHotView.showLoading();
			loadThird(2);
		} else if (bean.taskData.searchOrigin == 3)
		{
			contentView.setVisibility(View.GONE);
			searchHotView.setVisibility(View.VISIBLE);
			searchHotView.showLoading();
			loadThird(3);
		}
	}

	/**
	 * 拼接热搜url
	 */
	public String getHotUrl()
	{
		// The id comes from the server task data, with a fixed default source id when it is empty;
		// the other query values are the same in both branches, e.g. hotId "abc" only changes
		// source_id to abc.
		String id = bean.taskData.hotId;

		String fmtUrl = null;

		if (TextUtils.isEmpty(id))
		{
			LogUtil.error("<随机搜> 未发现服务器下发热词key，使用本地默认：1022603a");
			fmtUrl = String.format("https://entry.baidu.com/rp/hotword?source_id=%s&pn=12&target=blank&fs=%s&mver=%s&mhor=%s&pver=%s&phor=%s&br=%s", "1022603a", 13, 5, 5, 10, 10, 20);
		} else
		{
			LogUtil.info("<随机搜> 发现服务器下发热词key，使用服务器key：" + id);
			fmtUrl = String.format("https://entry.baidu.com/rp/hotword?source_id=%s&pn=12&target=blank&fs=%s&mver=%s&mhor=%s&pver=%s&phor=%s&br=%s", id, 13, 5, 5, 10, 10, 20);
		}

		return fmtUrl;
	}

	/**
	 * 获取数据
	 */
	private void getParams()
	{
		Intent intent = getIntent();
		LogUtil.info("<随机搜>获取intent = " + intent);
		if (intent != null)
		{
			// json stays null if the extra is missing, and the resolver receives it as it is.
			json = intent.getStringExtra("extra");

			LogUtil.info("<随机搜>获取到json = " + json);
			EveryTaskResolve resolve = new EveryTaskResolve();
			bean = (EveryTaskLocalBean) resolve.getResponse(json, "随机搜");
		}

	}

	/**
	 * 设置信息回调
	 */
	private void setWebCallBack()
	{
		contentView.setFailClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The flag is cleared before reload, so a retry that succeeds lets onPageFinished
				// hide the progress.
				isErr = false;
				browser.reload();
			}
		});

		browser.setCallback(new BrowserDetailView.Callback()
		{

			@Override
			public void onScrollChanged()
			{

			}

			@Override
			public void shouldInterceptRequest(String url)
			{

			}

			@Override
			public boolean onUrlChange(String url)
			{
				// Every URL change on the hot-word page is passed to serchWord, which leaves this
				// screen.
				LogUtil.info("<随机搜>url 跳转 :: " + url);
				serchWord(url);
				return true;
			}

			@Override
			public void onReceivedTitle(String title)
			{

			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl)
			{
				isErr = true;
				contentView.showFail();
				Toast.makeText(getContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onProgressChanged(int newProgress)
			{

			}

			@Override
			public void onPageStarted()
			{

			}

			@Override
			public void onPageFinished()
			{

				// The progress is hidden only when no error was reported for this load.
				if (!isErr)
				{
					contentView.hideProgress();
				}
			}

			@Override
			public void onGoBack()
			{

			}

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{

			}

		});
	}

	/**
	 * 加载第三方
	 */
	public void loadThird(int channel)
	{
		// The request reuses hotId as the app id, asks for 12 words and passes the channel from
		// init (2 or 3) along with the server search URL.
		SearchBean b = new SearchBean();
		b.setContext(getContext());
		b.setUrl(bean.taskData.searchUrl);
		b.setAppId(bean.taskData.hotId);
		b.setChannel(channel);
		b.setNum(12);
		SearchApi.load(b, searchLayout, new SearchListener()
		{

			@Override
			public void wordClick(String url, String word)
			{
				LogUtil.info("<随机搜>点击热词:" + word + " 跳转url:" + url);
				serchWord(url);
			}

			@Override
			public void refreshClick()
			{
				LogUtil.info("<随机搜>刷新热词");
			}

			@Override
			public void pullFail(String reason)
			{
				LogUtil.info("<随机搜>热词拉取失败:" + reason);
				// A failed first pull switches the view to its fail state, while a failed refresh
				// below only shows a toast and leaves the view unchanged.
				searchHotView.showFail();
			}

			@Override
			public void refreshFail(String reason)
			{
				LogUtil.info("<随机搜>热词刷新失败:" + reason);
				Toast.makeText(getContext(), "热词刷新失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void success(WordBean bean)
			{
				LogUtil.info("<随机搜>热词拉取或刷新成功:" + bean.toString());
				searchHotView.hideProgress();
			}
		});
	}

	/**
	 * 跳转第三方url
	 */
	private void serchWord(String url)
	{
		LogUtil.info("<随机搜>进入看看赚详情页");
		// Every place where the placeholder WebSerchSpecialView.url appears in the JSON is
		// replaced with the chosen URL, and the field keeps the rewritten text.
		json = json.replace(WebSerchSpecialView.url, url);
		// The detail screen is started before this one finishes, so the transition runs between
		// the two.
		AppEntry.startActivity(SearchHotDetailActivity.class, json);
		overridePendingTransition(0);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Unlike the on-screen back button, the back key does not walk web history; it closes the
		// screen at once.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(0);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// The browser is detached from its parent before it is destroyed, and the field is nulled
		// afterwards, so no later call can reach the destroyed view.
		ViewGroup parent = (ViewGroup) browser.getParent();
		parent.removeView(browser);
		browser.clearHistory();
		browser.clearAnimation();
		browser.destroy();
		browser = null;
	}
}
