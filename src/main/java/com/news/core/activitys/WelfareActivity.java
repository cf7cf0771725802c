/*
 * Hosts the invite page in a BrowserDetailView and connects it to Java in both directions. The
 * page calls the @JavascriptInterface methods exposed as "android_class", and the activity sends
 * data back by loading javascript: URLs. onCreate sets the layout, runs init and then loads the
 * update bean's inviteUrl, or a fixed fallback URL when that is empty. Ranking queries start from
 * page calls through the account manager with this activity passed in. Their results arrive as
 * broadcasts in onRefresh, which call reciveRankAwakenNum, reciveRanking or reciveRefresh in the
 * page. The invite-by-share and copy actions need the account's wechat field and call
 * WXHelper.gotoWX when it is empty.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.network.beansnew.BeanUpdate;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.WelfareActivityLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.LogUtil;

public class WelfareActivity extends BaseActivity {

	private BrowserDetailView browser;
	private WebContentView contentView;
	private int childIndex;
	
	public WelfareActivity(Activity context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new WelfareActivityLayout(getContext()));
		init();
		BeanUpdate bean = AppEntry.getUpdateManager().getBean();
		// The server-provided inviteUrl is used when it is non-empty; otherwise the fixed URL
		// below is loaded.
		if(TextUtils.isEmpty(bean.inviteUrl)){
			LogUtil.info("<邀请页>加载本地url："+"http://203.0.113.10:8788/inviteFriends");
			browser.loadUrl("http://203.0.113.10:8788/inviteFriends");
		}else{
			LogUtil.info("<邀请页>加载服务器url："+bean.inviteUrl);
			browser.loadUrl(bean.inviteUrl);
		}
	}
	
	private void init(){
		// Order matters here. initWebView uses both views, so initView must run first, and
		// initData sets childIndex before the page can read it through getChildIndex.
		initView();
		initData();
		initWebView();
	}
	
	private void initData(){
		String extra = getIntent().getStringExtra("extra");
		if(!TextUtils.isEmpty(extra)){
			// childIndex stays 0 when no extra is given; an extra of "2" makes it 2.
			childIndex = Integer.valueOf(extra);
		}
	}
	
	private void initView(){
		contentView = (WebContentView) findViewById(12002);
		browser = (BrowserDetailView) findViewById(12001);
	}
	
	private void initWebView(){
		contentView.setFailClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				browser.reload();
			}
		});
		browser.setCallback(new BrowserDetailView.Callback() {
			@Override
			public boolean onUrlChange(String url) {
				return false;
			}
			@Override
			public void shouldInterceptRequest(String url) {
			}
			@Override
			public void onReceivedTitle(String title) {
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
			public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
			}
			@Override
			public void onProgressChanged(int process) {
				// Once progress passes 20 the indicator is hidden. Load errors are ignored here,
				// so only a tap on the failure view calls reload.
				if(process > 20){
					contentView.hideProgress();
				}
			}
			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
			}
			@Override
			public void onScrollChanged() {
			}
		});
		// Registers this activity under the name "android_class". From API 17 on, only the methods
		// marked @JavascriptInterface can be called from page script.
		browser.addJavascriptInterface(this, "android_class");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		((ViewGroup)browser.getParent()).removeView(browser);
		browser.clearHistory();
		browser.clearAnimation();
		browser.destroy();
		browser = null;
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
	
	/**
	 * <邀请页> JS获取子页卡下标
	 */
	@JavascriptInterface
	public int getChildIndex() {
		LogUtil.info("<邀请页> JS调用ANDROID 获取 页卡 " + childIndex);
		return childIndex;
	}
	
	@JavascriptInterface
	public void goback(){
		// Lets the page close this screen with the same transition that the back key uses.
		LogUtil.info("<邀请页> JS调用ANDROID 返回 ");
		finish();
		overridePendingTransition(2);
	}
	
	@JavascriptInterface
	public void pullRankingAwakenNum() {
		LogUtil.info("<邀请页> JS调用ANDROID 获取 徒弟和唤醒个数");
		// A new query starts only when the account manager's finish flag is set. A call that
		// arrives while a request is still running is dropped rather than queued.
		if(AppEntry.getAccountManager().requestRankingAwakenFinish){
			AppEntry.getAccountManager().queryRankingAwaken(this);
		}
	}

	@JavascriptInterface
	public void pullRanking() {
		LogUtil.info("<邀请页> JS调用ANDROID 获取 徒弟排行榜");
		if(AppEntry.getAccountManager().requestRankingFinish){
			AppEntry.getAccountManager().queryRanking(this);
		}
	}
	
	@JavascriptInterface
	public void invite(){
		LogUtil.info("<邀请页> JS调用ANDROID 邀请好友");
		WXHelper.shareApprentice(this);
	}
	
	@JavascriptInterface
	public void inviteWX(){
		LogUtil.info("<邀请页> JS调用ANDROID 邀请好友（微信）");
		// inviteWX and inviteFriends run the same binding check. They differ only in the second
		// argument passed to WXHelper.share.
		if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)){
			WXHelper.gotoWX(this);
		}else{
			WXHelper.share(this,2,0);
		}
	}
	
	@JavascriptInterface
	public void inviteFriends(){
		LogUtil.info("<邀请页> JS调用ANDROID 邀请好友（朋友圈）");
		if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)){
			WXHelper.gotoWX(this);
		}else{
			WXHelper.share(this,1,0);
		}
	}
	
	@JavascriptInterface
	public void inviteFace(){
		LogUtil.info("<邀请页> JS调用ANDROID 邀请好友（面对面）");
		AppEntry.startActivity(AspectantActivity.class);
		overridePendingTransition(1);
	}
	
	@JavascriptInterface
	public String getInviteCode(){
		LogUtil.info("<邀请页> JS调用ANDROID 获取邀请码");
		BeanAccount account = AppEntry.getAccountManager().getAccount();
		// The page gets an empty string until wechat is bound, and the account's incode after
		// that.
		if(TextUtils.isEmpty(account.wechat)){
			return "";
		}
		return account.incode;
	}
	
	@JavascriptInterface
	public void copyInviteCode(){
		if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)){
			WXHelper.gotoWX(this);
		}else{
			LogUtil.info("分享到粘贴板");
			// Puts incode on the system clipboard as plain text, then confirms with a short toast.
			ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("text", AppEntry.getAccountManager().getAccount().incode);
			cm.setPrimaryClip(clipData);
			Toast.makeText(getContext(), "邀请码已复制", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 调用js界面刷新徒弟和唤醒个数
	 */
	public void callJsRankAwakenNum() {
		try {
			LogUtil.info("<邀请页>调用H5界面 徒弟和唤醒个数");
			// This builds a script URL such as "javascript:reciveRankAwakenNum(" + rankAwaken +
			// ")". When the request did not succeed, getRankAwaken returns "", so the page
			// function is called with no argument.
			browser.loadUrl("javascript:reciveRankAwakenNum(" + getRankAwaken() + ")");
		} catch (Exception e) {
			LogUtil.error("<邀请页>调用H5界面 徒弟和唤醒个数 失败", e);
		}
	}

	/**
	 * 调用js界面刷新徒弟排行榜数据
	 */
	public void callJsRanking() {
		try {
			LogUtil.info("<邀请页>调用H5界面 徒弟排行榜");
			// callJsRanking uses the same pattern with getRanking; an unsuccessful request gives
			// "javascript:reciveRanking()".
			browser.loadUrl("javascript:reciveRanking(" + getRanking() + ")");
		} catch (Exception e) {
			LogUtil.error("<邀请页>调用H5界面 徒弟排行榜失败", e);
		}
	}
	
	/**
	 * <邀请页>刷新
	 */
	public void callJsRefresh() {
		try {
			LogUtil.info("<邀请页>调用H5界面 刷新");
			browser.loadUrl("javascript:reciveRefresh()");
		} catch (Exception e) {
			LogUtil.error("<邀请页>调用H5界面 刷新失败", e);
		}
	}
	
	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		// A null intent is ignored. Login and bind broadcasts both ask the page to refresh itself.
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (action.equals("com.refresh.rank.awaken.rightnow")) {// 徒弟和唤醒个数
			callJsRankAwakenNum();

		} else if (action.equals("com.refresh.ranking.rightnow")){// 徒弟排行榜
			callJsRanking();
			
		} else if (action.equals("com.refresh.user.bind.rightnow")|| action.equals("com.refresh.user.login.rightnow")) {// 用户登录成功、用户绑定成功
			callJsRefresh();// 调用js
		}
	}
	
	public String getRankAwaken() {
		// The string form of rankAwaken is returned only while the success flag is set. getRanking
		// below follows the same rule for ranking.
		if (AppEntry.getAccountManager().requestRankingAwakenSuccess) {
			return AppEntry.getAccountManager().rankAwaken.toString();
		}
		return "";
	}

	public String getRanking() {
		if (AppEntry.getAccountManager().requestRankingSuccess) {
			return AppEntry.getAccountManager().ranking.toString();
		}
		return "";
	}
}
