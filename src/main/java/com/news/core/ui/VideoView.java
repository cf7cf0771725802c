/*
 * Shows one video page inside a VideoLayout, or instead a background image when the account is
 * appeal-locked or the ad manager reports any of its limits reached. checkAppealLock decides which
 * of the two layouts is visible. The first time the video layout becomes visible, initData waits
 * for NewsManager to finish pulling, then loads the first video's url into a NewsContainerView.
 * onRefresh repeats the check on a null intent or on three broadcast actions.
 */
package com.news.core.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.news.core.AppEntry;
import com.news.core.activitys.MainActivity;
import com.news.core.framwork.ui.BrowserWebView;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.network.beansnew.BeanNews;
import com.news.core.news.NewsManager;
import com.news.core.ui.baseparent.VideoLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

public class VideoView extends BaseView {
	/**
	 * Set once the video load starts and never cleared, so later checks only toggle visibility and
	 * never load the page twice.
	 */
	private boolean initView = false;
	private RelativeLayout videoLayout;
	private RelativeLayout noLookLayout;
	private BeanNews.News video;

	public VideoView(MainActivity mActivity) {
		super(mActivity.getContext());

		addView(new VideoLayout(mActivity.getContext()), -1, -1);
		// Ids 20001 and 20002 are children created by VideoLayout.
		videoLayout = (RelativeLayout) findViewById(20001);
		noLookLayout = (RelativeLayout) findViewById(20002);

		checkAppealLock();
	}
	
	private void checkAppealLock() {
		// The lock flag is stored per account under "appealLock" plus the mid, and reads false
		// when absent.
		boolean appealLock = SpUtil.getFirst(getContext(), "appealLock"+AppEntry.getAccountManager().getMid(), false);
		if(appealLock) {
			noLookLayout.setVisibility(View.VISIBLE);		
			videoLayout.setVisibility(View.GONE);	
			GeometryHelper.setBackground(noLookLayout, AppEntry.getResourceManager().getDrawable("video_appeal_show"));
		}else {
			// Any one of the three ad-manager limits is enough to hide the video.
			if(AppEntry.getAdManager().isMaxStart() || AppEntry.getAdManager().isVideoPvMax() || AppEntry.getAdManager().isVideoAdPvMax()) {
				noLookLayout.setVisibility(View.VISIBLE);		
				videoLayout.setVisibility(View.GONE);

				GeometryHelper.setBackground(noLookLayout, AppEntry.getResourceManager().getDrawable("video_no_show"));
			}else {
				noLookLayout.setVisibility(View.GONE);		
				videoLayout.setVisibility(View.VISIBLE);
				
				if (!initView) {
					initView = true;
					initData();
				}
			}	
		}
	}

	/**
	 * Needs video set by initData; every call adds another container to videoLayout.
	 */
	private void initView() {
		LogUtil.info("<视频>加载url：" + video.url);
		NewsContainerView containerView = new NewsContainerView(getContext(), video.type, video.id);
		videoLayout.addView(containerView);

		BrowserWebView webview = containerView.getView();
		webview.loadUrl(video.url);
	}

	/**
	 * Polls NewsManager every 1000 ms while its request is unfinished. For example, if a pull
	 * succeeds 2.5 s after the first call, the fourth call (at 3 s) loads the video. If the
	 * request finishes without success, the failure view shows.
	 */
	private void initData() {
		NewsManager manager = AppEntry.getNewsManager();
		if (manager.pullSuccess) {
			hideProgress();
			// Only the first item of the video list is shown.
			video = manager.news.video.get(0);
			initView();
		} else {
			if (!manager.requestFinish) {
				showLoading();
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
					@Override
					public void doInBackground(Object... params) throws Exception {
						initData();
					}
				}, 1000);
			} else {
				showFail();
			}
		}
	}

	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		// Starts a new pull, then re-enters the polling loop, which shows loading until the pull
		// finishes.
		AppEntry.getNewsManager().pull();
		initData();
	}
	
	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		// A null intent is an ordinary refresh: it asks the account manager to query appeal
		// status, then re-checks the stored lock flag.
		if(intent == null){
			AppEntry.getAccountManager().queryAppeal();
			checkAppealLock();
		} else {
			String action = intent.getAction();
			// All three actions lead to the same re-check; other actions are ignored.
			if(action.equals("com.read.appeal.unlock.rightnow")) {
				checkAppealLock();
			}else if(action.equals("com.read.appeal.lock.rightnow")) {
				checkAppealLock();
			}else if(action.equals("com.read.lock.rightnow")) {
				checkAppealLock();
			}
		}
	}
}
