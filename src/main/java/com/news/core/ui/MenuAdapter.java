/*
 * Supplies menu titles and one NewsContainerView page per news channel, keeping newsBean, names
 * and views in the same order so one index means the same channel in each. getContentViews must
 * run before the other view methods, since views is assigned only there. A non-click page change
 * loads that page from the channel's url or from a URL fetched through CpuInfoManager, and release
 * destroys every page's web view.
 */
package com.news.core.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.CpuInfoManager;
import com.news.core.AppEntry;
import com.news.core.framwork.ui.BaseMenuAdapter;
import com.news.core.framwork.ui.BrowserWebView;
import com.news.core.network.beansnew.BeanNews;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseMenuAdapter {

	private ArrayList<String> names = new ArrayList<>();
	private List<BeanNews.News> newsBean;
	private ArrayList<View> views;
	private Context context;

	public MenuAdapter(Context context, List<BeanNews.News> list) {
		this.context = context;
		this.newsBean = list;

		for (BeanNews.News news : list) {
			names.add(news.name);
		}
	}

	@Override
	public List<String> getMenuItems() {
		return this.names;
	}

	@Override
	public List<View> getContentViews() {
		// Every call builds a fresh set of pages and replaces the previous list, so refresh and
		// release act only on the newest set.
		this.views = new ArrayList<>();
		for (int i = 0; i < this.names.size(); i++) {
			// 在此根据不同的类型返回不同view
			NewsContainerView view = new NewsContainerView(context, newsBean.get(i).type, newsBean.get(i).id);
			this.views.add(view);

		}
		return views;
	}

	/**
	 * Each web view is detached from its container before being stopped, stripped of JavaScript
	 * and state and destroyed; the pages are unusable afterwards.
	 */
	public void release() {
		for (View view : views) {
			NewsContainerView newsContainerView = (NewsContainerView) view;
			WebView webView = newsContainerView.getView();
			((ViewGroup) view).removeView(webView);

			newsContainerView.getView().stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearAnimation();
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearMatches();
			webView.clearSslPreferences();
			webView.clearDisappearingChildren();
			webView.clearFocus();
			webView.clearView();
			webView.removeAllViews();
			webView.destroy();
		}
	}

	/** 刷新网页 */
	public void refreshWeb() {
		
		
		// On the first page a url remembered by refreshFirstWeb is loaded again; otherwise the
		// current page simply reloads.
		if (currentPosition == 0 && !TextUtils.isEmpty(url)) {
			refreshFirstWeb(url);
		} else {
			((NewsContainerView) views.get(currentPosition)).getView().reload();
		}

	}
	
	
	/** 刷新第一个模块的网页 */
	public void refreshFirstWeb(String url) {
		this.url = url;
		((NewsContainerView) views.get(0)).getView().loadUrl(url);
	}

	/** 在第一个模块显示提示，3秒后隐藏 */
	public void showTips() {
		final RelativeLayout tips = ((NewsContainerView) views.get(0)).getTips();
		tips.setVisibility(View.VISIBLE);

		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... params) throws Exception {
				tips.setVisibility(View.GONE);
			}
		}, 3000);
	}

	// 记录当前选中的item
	private int currentPosition;
	String url;

	@Override
	public void onPageChanged(final int position, boolean isClick) {
		
		// Clicked selections start no load here.
		if(!isClick){
			
			try{
				BeanNews.News news = newsBean.get(position);
				
				// useSwitch 1 loads the channel's url directly; any other value requests a URL
				// built from appId and channelId.
				if(news.useSwitch==1){
					LogUtil.info("<菜单适配器>使用服务器url:"+news.name+"="+news.url);
					
					BrowserWebView webView = ((NewsContainerView) views.get(position)).getView();
					webView.loadUrl(news.url);
				}else{
					LogUtil.info("<菜单适配器>使用百度url:"+news.name+"="+news.channelId);
					
					// Integer.valueOf throws NumberFormatException for a non-numeric channelId,
					// and the catch below then leaves the page unloaded.
					CpuInfoManager.getCpuInfoUrl(context, news.appId, Integer.valueOf(news.channelId), new CpuInfoManager.UrlListener() {
						@Override
						public void onUrl(final String url) {
							// The received url travels as the task parameter and is read back as
							// params[0] on the UI thread.
							ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask(url) {
								@Override
								public void doInBackground(Object... params) throws Exception {
									BrowserWebView webView = ((NewsContainerView) views.get(position)).getView();
									LogUtil.info("<菜单适配器>获取到的百度url:"+params[0]);
									webView.loadUrl((String) params[0]);
								}
							});
						}
					});
					
				}
				
			}catch(NumberFormatException e){
				// channelId 不是数字时不加载
			}
			
			
		}
		
		
		// Updated for clicked and non-click changes alike, so refreshWeb and getId follow the
		// latest selection.
		currentPosition = position;
		
		// A mid of 0 skips both the CLCCT stats report for the channel id and queryAppeal.
		if(AppEntry.getAccountManager().getMid()!=0){
			AppEntry.getStatisticsManager().stats(newsBean.get(position).id + "", "", "CLCCT", 1);
			
			AppEntry.getAccountManager().queryAppeal();
		}
	}
	
	
	/**
	 * Channel id at currentPosition, which is 0 until a page change is reported.
	 */
	public int getId(){
		return newsBean.get(currentPosition).id;
	}

}
