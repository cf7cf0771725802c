/*
 * Shows the turntable web page in a BrowserDetailView built by TurntableLayout, loading a URL that
 * HttpLoader builds from ParamsTurntable parameters. TurntableWebView holds the loading and
 * failure views: progress above 70 hides the loading view unless an error was reported, and
 * tapping the fail view clears the error and reloads mUrl. Navigation to either of two marker URLs
 * is intercepted to close the page or to call startWX. onRefresh broadcasts pause, resume or
 * reload the browser.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dbs.Logger;
import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.network.requestsnew.ParamsTurntable;
import com.news.core.ui.TurntableWebView;
import com.news.core.ui.baseparent.TurntableLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class TurntableActivity extends BaseActivity{
	private String mUrl;
	private TurntableWebView webContent;
	private BrowserDetailView browser;
	private View goback_layout;
	private boolean isError;
	
	public TurntableActivity(Activity context){
		super(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new TurntableLayout(getContext()));
		// These fixed ids must match the ones TurntableLayout assigns, or the fields end up null.
		webContent = (TurntableWebView)findViewById(12001);
		browser = (BrowserDetailView)findViewById(13001);

		webContent.setFailClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isError = false;
				browser.loadUrl(mUrl);
			}
		});
		browser.setGoBackDisable();
		
		browser.setCallback(new BrowserDetailView.Callback() {
			
			@Override
			public void shouldInterceptRequest(String url) {
			}
			
			@Override
			public void onScrollChanged() {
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
			public void onDownloadStart(String reqUrl, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
			}

			@Override
			public void onProgressChanged(int process) {
				
				LogUtil.error("webview 加载："+process);
				// Progress of 71 hides the loading view and 70 does not; isError keeps later
				// progress from hiding a reported failure.
				if(process>70 && !isError){
					webContent.hideProgress();
				}
			}

			@Override
			public boolean onUrlChange(String url) {
				// Matching is by substring, so any URL that contains a marker triggers close or
				// bindWx.
				if(url.contains("http://turntable-close.example")){
					close();
					return true;
				}else if(url.contains("http://turntable-bindwx.example")){
					bindWx();
					return true;
				}
				
				return false;
			}

			@Override
			public void onReceivedTitle(String title) {
				
			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
				isError = true;
				webContent.showFail();
			}
			
		});
		
		load();
	}
	
	private void load(){
		
        // mUrl is rebuilt on each load, and the fail-view retry reuses it as it stands.
        mUrl = HttpLoader.getUrl("/app/turntable",
                new ParamsTurntable().getParams("组装幸运大转盘"));

        Logger.e("幸运大转盘:" + mUrl);
		
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			
			@Override
			public void doInBackground(Object... params) throws Exception {
				LogUtil.info("加载url:"+mUrl);
				webContent.showLoading();
				browser.loadUrl(mUrl);
			}
		},0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void bindWx(){
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... params) throws Exception {
				startWX(2);
			}
		});
	}
	
	private void close(){
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			
			@Override
			public void doInBackground(Object... params) throws Exception {
				finish();
				overridePendingTransition(2);
				// After finishing, the main activity's gold and read level are refreshed, so the
				// back key and the close URL both end with that update.
				AppEntry.getAccountManager().updateGold(AppEntry.getBroadCoreManager().getMainActivity());
				AppEntry.getAccountManager().updateReadLv(AppEntry.getBroadCoreManager().getMainActivity());
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		if("com.go.background.rightnow".equals(intent.getAction())){
			// While a video ad plays in webContent the browser keeps running in the background; a
			// null webContent pauses it anyway.
			if (webContent == null || !webContent.isVideoAdPlaying){
				browser.onPause();
				browser.pauseTimers();
			}
		}else if("com.goback.front.rightnow".equals(intent.getAction())){
			browser.resumeTimers();
			browser.onResume();
		}else if("com.refresh.user.bind.rightnow".equals(intent.getAction())){
			load();
		}else if("com.refresh.user.login.rightnow".equals(intent.getAction())){
			load();
		}
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// pauseTimers acts on every WebView in the process, so the timers are resumed before
		// destroy to avoid leaving other WebViews paused.
		browser.resumeTimers();
		browser.onResume();
		
		browser.clearHistory();
		browser.clearAnimation();
		browser.destroy();
		browser = null;
	}
}
