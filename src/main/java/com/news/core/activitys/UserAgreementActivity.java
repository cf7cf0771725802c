/*
 * Shows the bundled user agreement, read from the asset html/userAgreement.html and loaded into a
 * BrowserDetailView as an HTML string. Views come from UserAgreementLayout by fixed ids, and both
 * the back button view and the back key finish with transition 2. A loading view shows first, and
 * onPageFinished hides it unless onReceivedError set isError. In that case the fail view stays up,
 * and tapping it reloads.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.UserAgreementLayout;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

public class UserAgreementActivity extends BaseActivity{
	private WebContentView baseView;
	private BrowserDetailView webView;
	private View goback_layout;
	private boolean isError;
	
	public UserAgreementActivity(Activity context){
		super(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new UserAgreementLayout(getContext()));
		goback_layout = findViewById(10002);
		webView = (BrowserDetailView)findViewById(12001);
		baseView = (WebContentView)findViewById(20002);
		
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});

		baseView.setFailClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load();
			}
		});

		webView.setCallback(new BrowserDetailView.Callback() {
			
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
				// isError is reset after each finish, so an error on one load doesn't block the
				// retry. For example, an error keeps the fail view up, a tap reloads, and a clean
				// finish then hides the progress.
				if(!isError) {
					LogUtil.info("<webview> 接收到界面完成");
					baseView.hideProgress();
				}

				isError = false;
			}
			
			@Override
			public void onGoBack() {

			}
			
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {

			}

			@Override
			public void onProgressChanged(int process) {
				
			}

			@Override
			public boolean onUrlChange(String url) {

				return false;
			}

			@Override
			public void onReceivedTitle(String title) {

			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {

				// The flag is set at once so the onPageFinished that follows sees it, while
				// showFail is posted through ThreadLoader with the argument 500.
				isError = true;
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
					@Override
					public void doInBackground(Object... params) throws Exception {
						LogUtil.info("<webview> 接收到错误数据");
						baseView.showFail();
					}
				}, 500);
				
			}
			
		});

		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... params) throws Exception {
				baseView.showLoading();
				load();
			}
		}, 0);
	}
	
	public void load(){

		String url = "userAgreement.html";
		LogUtil.info("加载url："+url);

		String mHtmlString = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream("html/"+url));
		// The page is loaded as data rather than by asset URL, so its content comes only from the
		// string read here.
		webView.loadDataWithBaseURL(null, mHtmlString, "text/html", "utf-8", null);

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.clearAnimation();
		webView.destroy();
		webView = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
