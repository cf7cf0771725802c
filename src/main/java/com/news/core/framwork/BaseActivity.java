/*
 * Wraps a platform Activity, forwards window, view and lifecycle calls to it, and takes part in
 * the core broadcast manager as a listener. onCreate registers with the manager, onStart and
 * onStop feed its foreground counter, and finish or onDestroy unregister. WeChat login, share and
 * mini-program requests show a loading dialog and send an intent to the shell. The replies come
 * back through onReceive, which closes the dialog and passes the result to the account or task
 * managers. Subclasses override the empty hooks and onRefresh.
 */
package com.news.core.framwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.activitys.DetailNewActivity;
import com.news.core.broad.BroadListener;
import com.news.core.framwork.ui.AppLoadingDialog;
import com.news.core.utils.FileUtil;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BaseActivity implements BroadListener {

	protected Activity activity;
	/**
	 * False while a shell request is pending, and set true once dismissProgress really closes a
	 * dialog; onResume reads it.
	 */
	private boolean closeDialog;
	private AppLoadingDialog progress;
	/**
	 * Time of the last accepted login request, used to drop repeated taps that come within 2000
	 * ms.
	 */
	private long wxClick;
	/**
	 * Page type kept from the last share request and passed on when the share success reply
	 * arrives, since onReceive reads only shareType from the reply.
	 */
	private int sharePageType;
	protected View contentView;

	public BaseActivity(Activity activity) {
		this.activity = activity;
	}

	public Intent getIntent() {
		return activity.getIntent();
	}

	public Context getContext() {
		return activity;
	}

	public void finish() {
		AppEntry.getBroadCoreManager().unRegisterListener(this);
		activity.finish();
	}

	public void setContentView(View view) {
		contentView = view;
		activity.setContentView(view);
	}
	
	public View findViewById(int id){
		// Searches only the view given to setContentView, so it fails before that has been called.
		return contentView.findViewById(id);
	}

	public void setContentView(String layout) {
		// The layout is looked up by name through the resource manager and then handed to the View
		// overload, which records it for findViewById.
		View layoutView = getResource().getLayout(layout);
		setContentView(layoutView);
	}
	
	public View findViewById(String idString){
		int id = getResource().getViewId(idString);
		return findViewById(id);
	}
	
	public void setTitle(String title) {
		activity.setTitle(title);
	}
	
	public void setTitleGravity(int gravity){
		// Throws if the window has no view with the platform title id.
		TextView titleView = (TextView) activity.findViewById(android.R.id.title);
		titleView.setGravity(gravity);
	}

	public void requestWindowFeature(int featureId) {
		activity.requestWindowFeature(featureId);
	}

	public Window getWindow() {
		return activity.getWindow();
	}

	public void setRequestedOrientation(int requestedOrientation) {
		activity.setRequestedOrientation(requestedOrientation);
	}

	public void overridePendingTransition(int anim) {
		// The given animation becomes the enter animation, and 0 means no exit animation.
		activity.overridePendingTransition(anim, 0);
	}

	public synchronized void stopService() {
		try {
			// getDeclaredMethod searches only the activity's own class, not its superclasses; the
			// checked reflection failures are printed and ignored.
			Method method = activity.getClass().getDeclaredMethod("stopService");
			method.setAccessible(true);
			method.invoke(activity);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求微信登录
	 */
	public synchronized void startWX(int type) {
		try{
			if(IOUtil.isNetworkConnected(getContext())){
				long now = System.currentTimeMillis();
				// With abs, a clock that moves backwards still works; a tap 1500 ms after the last
				// accepted one is ignored, and one at 2500 ms goes through.
				if(Math.abs(now - wxClick) > 2000){
					showProgress();
					wxClick = now;
					// Marks a request as pending, so onResume clears the dialog if the user comes
					// back before a reply.
					closeDialog = false;
					Intent intent = new Intent("com.broad.core.wxlogin");
					intent.putExtra("type", type);
					AppEntry.getBroadCoreManager().sendShellBroad(activity, intent);
				}else{
					LogUtil.info("调用微信间隔小于1秒，忽略本次点击");
				}
			}else{
				dismissProgress();
				Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			LogUtil.error("调用微信登录失败 Exception" , e);
		}
	}
	
	/**
	 * 请求微信分享
	 */
	public void startShare(String url,String title,String des,Bitmap bitmap,int type,int shareType,int pageType) {
		try{
			if(IOUtil.isNetworkConnected(getContext())){
				showProgress();
				sharePageType = pageType;
				closeDialog = false;
				Intent intent = new Intent("com.broad.core.wxshare");
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.putExtra("des", des);
				// The bitmap is turned into bytes before it goes into the intent; the byte[]
				// overload below skips this step.
				byte [] datas = FileUtil.bmpToByteArray(bitmap, false);
				intent.putExtra("bitmap", datas);
				intent.putExtra("type", type);
				intent.putExtra("shareType", shareType);
				AppEntry.getBroadCoreManager().sendShellBroad(activity, intent);
			}else{
				dismissProgress();
				Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			LogUtil.error("调用微信分享失败 Exception" , e);
		}
	}
	/**
	 * 打开微信小程序
	 */
	public void startMiniprogram(String userName,String path) {
		try {
			if(IOUtil.isNetworkConnected(getContext())){
				showProgress();
				closeDialog = false;
				Intent intent = new Intent("com.broad.core.wxminiprogram");
				intent.putExtra("path", path);
				intent.putExtra("userName", userName);
				AppEntry.getBroadCoreManager().sendShellBroad(activity, intent);
			}else{
				dismissProgress();
				Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			LogUtil.error("调用微信小程序失败 Exception" , e);
		}
	}
	
	/**
	 * Same request as the Bitmap overload, for callers that already hold the image bytes.
	 */
	public void startShare(String url,String title,String des,byte[] datas,int type,int shareType,int pageType) {
		try{
			if(IOUtil.isNetworkConnected(getContext())){
				showProgress();
				sharePageType = pageType;
				closeDialog = false;
				Intent intent = new Intent("com.broad.core.wxshare");
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.putExtra("des", des);
				intent.putExtra("bitmap", datas);
				intent.putExtra("type", type);
				intent.putExtra("shareType", shareType);
				AppEntry.getBroadCoreManager().sendShellBroad(activity, intent);
			}else{
				dismissProgress();
				Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			e.printStackTrace();
			LogUtil.error("调用微信分享失败 Exception" , e);
		}
	}

	/**
	 * 启动加载
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState){
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Registration order matters, because the manager delivers to the latest listener first
		// and treats it as the top activity.
		AppEntry.getBroadCoreManager().registerListtener(this);
		
	}
	
	public void showProgress(){
		// Runs on the UI thread; the dialog is created once and reused until dismissProgress drops
		// it.
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			
			@Override
			public void doInBackground(Object... params) throws Exception {
				if(progress == null){
					progress = new AppLoadingDialog(activity);
					progress.setCancelable(false);
				}
				if(!progress.isShowing()){
					progress.show();
				}
				
			}
		});
	}
	
	public void dismissProgress(){
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			
			@Override
			public void doInBackground(Object... params) throws Exception {
				if(progress != null){
					progress.dismiss();
					// Clearing the field makes the next showProgress build a new dialog, and
					// closeDialog records that a dialog was really closed; if no dialog exists,
					// nothing changes.
					progress = null;
					closeDialog = true;
				}
				
			}
		});
	}

	public void onStart() {
		AppEntry.getBroadCoreManager().onActivityStart();
	}

	public void onStop() {
		AppEntry.getBroadCoreManager().onActivityStop();
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any touch while the counter is positive resets it to zero; the method returns false for
		// every event.
		if(AppEntry.getAdManager().interAdFrontCount > 0){
			AppEntry.getAdManager().interAdFrontCount = 0;
		}
		return false;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	public void onDestroy() {
		AppEntry.getBroadCoreManager().unRegisterListener(this);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onPause() {
		
	}

	public void onRestart() {
		
	}

	public void onResume() {
		// If no dialog has been closed since the last request, dismiss whatever is showing, so the
		// dialog does not stay up after returning from the shell.
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			
			@Override
			public void doInBackground(Object... params) throws Exception {
				if(!closeDialog){
					dismissProgress();
				}
				
			}
		});
		
	}
	
	/**
	 * 获取资源
	 * 
	 * @return
	 */
	public ResourceManager getResource() {
		return AppEntry.getResourceManager();
	}
	
	/**
	 * 收到未单独处理的内核广播时回调
	 * @param intent
	 */
	public void onRefresh(Intent intent){
		
	}
	
	/**
	 * 用户登出时关闭界面
	 */
	public void onUserLogoutCallBack(){
		finish();
		overridePendingTransition(2);
	}
	
	/**
	 *用户退出应用
	 */
	public void onExitApp(){
		finish();
	}
	
	/**
	 * 接受广播
	 */
	@Override
	public boolean onReceive(Intent intent) {
		// WeChat reply: login 1 is a login or bind result and login 2 is a share result; either
		// way the dialog closes and the intent is consumed.
		if(intent.getAction().equals("com.ttvideo.hotheadlines.WXintent")){
			dismissProgress();
			int login = intent.getIntExtra("login", 1);
			boolean status = intent.getBooleanExtra("status", false);
			LogUtil.info("收到微信广播:login = "+login+" status = "+status);
			// Missing extras default to login 1 and status false, so a reply without a status only
			// closes the dialog; type 1 logs in with the code, type 2 binds it, and other types
			// are ignored.
			if(login == 1 && status){
				int type = intent.getIntExtra("type", 0);
				String code = intent.getStringExtra("code");
				if(type == 1){
					LogUtil.info("准备发起登录微信请求");
					AppEntry.getAccountManager().WXLogin(this,code);
				}else if(type == 2){
					LogUtil.info("准备发起绑定微信请求");
					AppEntry.getAccountManager().bindWX(this, code);
				}
			}
			else if(login == 2 && status){
				int shareType = intent.getIntExtra("shareType", 0);
				AppEntry.getTaskManager().WXshareSuc(this, shareType,sharePageType);
			}
			return true;
		}else if(intent.getAction().equals("com.ttvideo.hotheadlines.PUSHintent")){
			int type = intent.getIntExtra("type", 0);
			String url = intent.getStringExtra("url");
			LogUtil.info("内核收到推送消息，type = "+type+" url = "+url);
			// Opens the detail page only for type 1 with a nonzero getMid, then asks the shell to
			// clear the push; the push intent is consumed either way.
			if(type == 1 && AppEntry.getAccountManager().getMid() != 0){
				AppEntry.getAccountManager().url = url;
				AppEntry.getAccountManager().type = 1;
				AppEntry.startActivity(DetailNewActivity.class,"100");
				overridePendingTransition(1);
				Intent broadIntent = new Intent("com.broad.core.clearpush");
				AppEntry.getBroadCoreManager().sendShellBroad(activity, broadIntent);
			}
			return true;
		}else if(intent.getAction().equals("com.refresh.user.logout.rightnow")){
			onUserLogoutCallBack();
		}else if(intent.getAction().equals("com.refresh.user.exit.rightnow")){
			onExitApp();
		}else{
			// Any other action goes to the subclass hook and is not consumed.
			onRefresh(intent);
		}
		return false;
	}
}
