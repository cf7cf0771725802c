/*
 * Hosts a full-size BrowserDetailView and exposes a JavaScript bridge named "vturntable" so the
 * loaded page can ask for a rewarded video ad. When the page calls playVideo, the ad is shown
 * through SDKAdManager on the UI thread. The ad callbacks report back to the page by calling its
 * rewardVerify() or playVideoError() script functions. isVideoAdPlaying is set when the request is
 * made and cleared by every callback. A click on the failure view switches to loading and is
 * forwarded to a listener set by the owner.
 */
package com.news.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.android.sdk.ad.SDKAdManager;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.utils.LogUtil;

/**
 * 转盘页面
 */

public class TurntableWebView extends BaseView {
	/**
	 * Id given to the embedded web view, so findViewById with this value returns it.
	 */
	public static final int webview_id = 13001;

	/**
	 * Public so outside code can read it; true from a playVideo request until any of the four ad
	 * callbacks fires.
	 */
	public boolean isVideoAdPlaying = false;
	private BrowserDetailView mDetailWebView;
	private JavaScriptObject javaScriptObject = new JavaScriptObject();

	public TurntableWebView(Context context) {
		super(context);

		mDetailWebView = new BrowserDetailView(context);
		mDetailWebView.setId(webview_id);
		// Pages reach javaScriptObject as window.vturntable, so a page script calls
		// vturntable.playVideo().
		mDetailWebView.addJavascriptInterface(javaScriptObject, "vturntable");

		addView(mDetailWebView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * After the base handling the view switches to loading, then the owner's listener does the
	 * retry; with no listener set, only the loading state shows.
	 */
	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		showLoading();
		if (failClickListener != null) {
			failClickListener.onClick(this);
		}
	}

	private OnClickListener failClickListener;

	public void setFailClickListener(OnClickListener l) {
		this.failClickListener = l;
	}
	
	public class JavaScriptObject{
		/**
		 * JavascriptInterface methods run on a WebView background thread, which is why showing the
		 * ad is posted to the view instead of run here.
		 */
		@JavascriptInterface
		public void playVideo(){
			LogUtil.info("<视频>调用播放激励视频接口:" + getContext());
			if (mDetailWebView == null) {
				return;
			}
			isVideoAdPlaying = true;
			mDetailWebView.post(new Runnable() {
				@Override
				public void run() {
					// The context is cast to Activity, so this view must be built with an Activity
					// context.
					SDKAdManager.showRewardVideo((Activity) getContext(), "", new SDKAdManager.VideoCallback(){

										@Override
										public void onRewardVerify() {
											isVideoAdPlaying = false;
											TurntableWebView.this.onRewardVerify();
										}

										@Override
										public void onPlayComplete() {
											isVideoAdPlaying = false;
										}

										@Override
										public void onPlayError() {
											isVideoAdPlaying = false;
											TurntableWebView.this.onPlayVideoError();
										}

										@Override
										public void onPlayCancel() {
											// A cancelled ad is reported to the page the same way
											// as a playback error, so the page gets no reward.
											isVideoAdPlaying = false;
											TurntableWebView.this.onPlayVideoError();
										}
									});
				}
			});
		}
	}

	public void onRewardVerify(){
		LogUtil.error("<视频>调用JS奖励验证通过方法:" + mDetailWebView);
		if (mDetailWebView == null){
			return;
		}

		// evaluateJavascript exists only from API 19; older devices run the function through a
		// javascript: URL, and newer ones post the call so it runs on the UI thread.
		if (Build.VERSION.SDK_INT < 19) {
			mDetailWebView.loadUrl("javascript:rewardVerify()");
		} else{
			mDetailWebView.post(new Runnable(){
				@Override
				public void run() {
					mDetailWebView.evaluateJavascript("javascript:rewardVerify()", null);
				}
			});
		}
	}

	/**
	 * Same dispatch as onRewardVerify, but calls the page's playVideoError() function.
	 */
	public void onPlayVideoError(){
		LogUtil.error("<视频>调用JS播放视频失败方法:" + mDetailWebView);
		if (mDetailWebView == null){
			return;
		}

		if (Build.VERSION.SDK_INT < 19) {
			mDetailWebView.loadUrl("javascript:playVideoError()");
		} else{
			mDetailWebView.post(new Runnable(){
				@Override
				public void run() {
					mDetailWebView.evaluateJavascript("javascript:playVideoError()", null);
				}
			});
		}

	}
}
