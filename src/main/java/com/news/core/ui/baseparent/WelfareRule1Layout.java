/*
 * Shows the page html/inviteFriends.html, read from the app's assets, in a BrowserLocalView.
 * Navigations to two particular URL strings become click callbacks instead. The page is read into
 * a string and passed to loadDataWithBaseURL. The isLoad flag lets load(false) skip a page that
 * has already been loaded. Listeners set through setInviteCallback and setRewardDesCallback are
 * read only when a navigation happens, so they can be set before or after loading.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.BrowserLocalView;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;

public class WelfareRule1Layout extends RelativeLayout{
	public static final int webview_id = 30101;

	private BrowserLocalView webview;
	private View.OnClickListener inviteListener;
	private View.OnClickListener rewardL;
	private boolean isLoad;
		
	public WelfareRule1Layout(Context context) {
		super(context);
		webview = new BrowserLocalView(context);
		webview.setId(webview_id);
		addView(webview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		WebSettings websettings = webview.getSettings();
		// 设置允许访问文件数据
		websettings.setAllowFileAccess(true);
		// 跨域
		if (Build.VERSION.SDK_INT >= 16) {
			// 设置可以访问文件
			websettings.setAllowUniversalAccessFromFileURLs(true);
			websettings.setAllowFileAccessFromFileURLs(true);
		}

		webview.setCallback(new BrowserLocalView.Callback() {
			
			@Override
			public void onScrollChanged() {
			}

			@Override
			public void onReceivedTitle(String title) {
			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
			}
			
			@Override
			public void onProgressChanged(int newProgress) {
			}
			
			@Override
			public void onPageStarted() {
			}
			
			@Override
			public void onPageFinished() {
			}
			
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			}
			
			@Override
			public WebResourceResponse shouldInterceptRequest(String url) {
				// Only logs the URL with a MIME type guessed from its extension. The type is null
				// when neither .html nor .css appears, and the method returns null in every case.
				String type = null;
				if(url.contains(".html")){
					type = "text/html";
				}else if(url.contains(".css")){
					type = "text/css";
				}
				
				LogUtil.info("BrowserLocalView url = "+url+"  type = "+type);
				return null;
			}

			@Override
			public boolean onUrlChange(String url) {
				// Matching is by substring, so any URL containing the string triggers the
				// callback, and the listener gets the webview as its view. Returns true only when
				// a listener ran; if none is set, the invite branch logs and both branches fall
				// through to false.
				if(url.contains("http://lt.ntoinvitef.cn")){
					if(inviteListener != null){
						LogUtil.info("回调邀请接口");
						inviteListener.onClick(webview);
						return true;
					}else{
						LogUtil.info("邀请回调未设置");
					}
				}else if(url.contains("http://lt.statefawa.cn")){
					if(rewardL != null){
						LogUtil.info("回调奖励计算规则接口");
						rewardL.onClick(webview);
						return true;
					}
				}
				return false;
			}
		});
	}

	public void setInviteCallback(OnClickListener inviteL){
		this.inviteListener = inviteL;
	}
	
	public void setRewardDesCallback(OnClickListener rewardL){
		this.rewardL = rewardL;
	}

	public void load(){
		load(true);
	}
	
	/**
	 * 
	 * @param isResetLoad 是否重新加载
	 */
	public void load(boolean isResetLoad){
		// load() passes true and so always reloads; load(false) loads only if no load has happened
		// yet on this instance.
		if(!isLoad || isResetLoad){
			LogUtil.info("加载url：inviteFriends.html");
			String url = "html/inviteFriends.html";
			String htmlData = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream(url));
			webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
			isLoad = true;
		}
	}
}
