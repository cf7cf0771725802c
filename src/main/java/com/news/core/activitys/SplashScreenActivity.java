/*
 * Shows a white splash screen with a logo above an inflated bottom bar, starts background pulls
 * through AppEntry, and shows the user protocol dialog until the user agrees. Each onResume starts
 * a one-second Handler loop that counts autoJumpCountdown down while neither the dialog nor an ad
 * is up. The loop requests one splash ad into rootView and calls jumpNextActivity at zero; an ad
 * failure or close and the close broadcast call it too. jumpNextActivity only finishes the
 * activity, and the RESULT_CODE set in onCreate tells TpActivity to open the main screen, unless
 * refusing the protocol replaced it with RESULT_CANCELED.
 */
package com.news.core.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.sdk.ad.SDKAdManager;
import com.media.app.plugin.protocol.AbsProtocolActivityView;
import com.media.app.plugin.protocol.AbsProtocolDialogView;
import com.media.app.plugin.protocol.DefaultProtocolActivityView;
import com.media.app.plugin.protocol.DefaultProtocolDialogView;
import com.media.app.plugin.protocol.UserProtocolManager;
import com.news.core.AppEntry;
import com.garlenor.hadanaphy.R;

import java.io.IOException;
import java.io.InputStream;

public class SplashScreenActivity extends Activity implements View.OnClickListener{
	public static final String APPID = "YOUR_APP_ID";
	/**
	 * TpActivity starts this screen with this request code, and RESULT_CODE is the result it must
	 * get back before it goes on to MainActivity.
	 */
	public static final int REQUEST_CODE_SPLASH = 2365987;
	public static final int RESULT_CODE = 1109;

	/**
	 * These are requested together in one call, from onCreate once the protocol was already agreed
	 * and from onAgree; if any entry is denied, onRequestPermissionsResult exits the process.
	 */
	private String[] permissionArray = new String[]{
			Manifest.permission.READ_PHONE_STATE,//手机识别码
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};
	private RelativeLayout rootView;
	/**
	 * Seconds left before the splash finishes itself. From 6, the first tick with no dialog or ad
	 * makes it 5, which triggers the single splash-ad request; five more ticks reach 0, so about
	 * six seconds pass when no ad ever shows.
	 */
	private int autoJumpCountdown = 6;

	/**
	 * onPause and onStop set this so pending countdown ticks return without rescheduling; onResume
	 * clears it and starts a new loop.
	 */
	boolean isOnPause = false;
    /**
     * hasDialog and hasAd freeze the countdown while the protocol dialog or a shown ad is on
     * screen, and hasRequest limits the ad request to one.
     */
    boolean hasDialog = false;
    boolean hasAd = false;
	boolean  hasRequest = false;
	int timeoutCountdown = 7;
	/**
	 * Guards jumpNextActivity so finish runs once even when the ad callback, the broadcast and the
	 * countdown all fire.
	 */
	boolean isToMain = false;
	public static SplashScreenActivity splashScreenActivity = null;

	ImageView imgBg;
	LinearLayout ll_bottom_pra;

	public static final String AD_ID = "YOUR_AD_ID";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initNewCore();
		// The close receiver is registered before anything can end the splash and is unregistered
		// in onDestroy.
		closeReceiver();
		chuangeRequestPackage();
		splashScreenActivity = this;
        ProtocolManager protocolManager = new ProtocolManager(this);
		// On API 23 and above, the ad SDK is initialized at once only when phone state and storage
		// write are both granted. Otherwise permissions are requested only if the protocol was
		// agreed earlier, and the grant callback initializes the SDK.
		if(Build.VERSION.SDK_INT >= 23) {
			//电话与存储写入权限都已授予时直接初始化广告
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				initRunAD();
			}else{
				if (protocolManager.isAgreed()){
					ActivityCompat.requestPermissions(this, permissionArray, 0);
				}
			}
		} else{
				initRunAD();
			}

		// A throwaway WebView supplies the device's own user agent, which replaces the static
		// default held in UA.
		WebView webview = new WebView(this);
		WebSettings webSettings = webview.getSettings();
		String ua = webSettings.getUserAgentString();
		UA = ua;
		super.onCreate(savedInstanceState);
		setMainView();
		// The result is set up front so every finish path reports RESULT_CODE to TpActivity,
		// unless ProtocolManager.onRefuse overwrites it.
		setResult(RESULT_CODE);



		// hasDialog holds the countdown at its start value until onAgree clears it.
		if (!protocolManager.isAgreed()){
			protocolManager.showProtocolDialog();
            hasDialog = true;
		}
		
	}
	public void initNewCore(){
		AppEntry.getTaskManager().pull();
		AppEntry.getPopDialogManager().updatePopConfig();
		AppEntry.getNewsManager().pull();
		AppEntry.getTaskManager().pullActivityInfo(false);
		AppEntry.getAdManager().pullAdConfig();
		AppEntry.getUpdateManager().checkUpdate();
	}

	private void chuangeRequestPackage(){
		try {
			getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * rootView is kept as the container that the splash ad is drawn into; viewBottom is pinned to
	 * the bottom, and the empty layout fills the space above ll_bottom_pra.
	 */
	private void setMainView(){
		RelativeLayout showview = new RelativeLayout(this);
		showview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		View viewBottom = inflater.inflate(R.layout.view_splash_bottom, null);
		ll_bottom_pra = (LinearLayout) viewBottom.findViewById(R.id.ll_bottom_pra);
		bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		viewBottom.setLayoutParams(bottomLp);

		rootView = new RelativeLayout(this);
		rootView.setBackgroundColor(Color.WHITE);

		imgBg = new ImageView(this);
		imgBg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		RelativeLayout.LayoutParams imgP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imgP.setMargins(30, 80, 30, 0);
		imgBg.setLayoutParams(imgP);
		imgBg.setImageResource(R.drawable.splash_top_logo);
		rootView.addView(imgBg);
		RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(rootLp);
		rootLp.addRule(RelativeLayout.ABOVE, R.id.splash_bottom);

		LinearLayout empty = new LinearLayout(this);
		RelativeLayout.LayoutParams emptyLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		emptyLP.addRule(RelativeLayout.ABOVE, ll_bottom_pra.getId());
		empty.setLayoutParams(emptyLP);

		showview.addView(viewBottom);

		showview.addView(rootView);
		showview.addView(empty);

		setContentView(showview);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		isOnPause = false;

		try {
			// isOnPause was just cleared, so this always starts a new countdown loop on each
			// resume.
			if (!isOnPause){
				autoMainScreen();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isOnPause = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isOnPause = true;

	}
	//自动跳转
	private void autoMainScreen(){
		// Each tick posts the next one a second later instead of looping, so a paused activity
		// ends the chain by returning early.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if(isOnPause)
					return;

				if(!hasDialog && !hasAd)
					autoJumpCountdown--;
				if(autoJumpCountdown<=0)
					jumpNextActivity();
				else {
					autoMainScreen();

					// Runs on the tick that brings the count to 5, which can only happen once the
					// dialog is gone; hasRequest keeps it to one request.
					if(autoJumpCountdown== 5 && !hasRequest){
					    hasRequest = true;
                        SDKAdManager.showSplashAd(SplashScreenActivity.this, rootView, new SDKAdManager.AdCallback() {
                            @Override
                            public void onLoadSucc(String adSite) {

                            }

                            @Override
                            public void onLoadFail(int eCode, String eMsg) {
                                // A load or show failure ends the splash at once instead of
                                // waiting for the countdown.
                                jumpNextActivity();
                            }

                            @Override
                            public void onShowSucc(View adView) {
                                // Freezes the countdown so the ad decides when the splash ends,
                                // through onClose.
                                hasAd = true;
                            }

                            @Override
                            public void onShowFail(int eCode, String eMsg) {
                                jumpNextActivity();
                            }

                            @Override
                            public void onClick(View adView) {

                            }

                            @Override
                            public void onClose() {
                                jumpNextActivity();
                            }
                        });

					}
				}
				
			}
		},1000);
	}

	//自动跳转
	private void jumpNextActivity(){
		try {
			// Only finish is called here; TpActivity's onActivityResult decides what opens next.
			if (!isToMain) {
				finish();
				isToMain = true;
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are checked in order: the first denied entry exits the process, and each granted
		// entry before it calls initRunAD again, so three grants call it three times.
		for(int i=0;i<grantResults.length;i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				System.exit(0);
			} else {
				initRunAD();
			}
		}
	}
	
	//开始广告业务
	private void initRunAD(){
		SDKAdManager.init(getApplicationContext());
	}

	public static String UA = "Mozilla/5.0 (Linux; Android 6.0.1; Nexus 4 Build/MOB31K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/51.0.2704.106 Mobile Safari/537.36";

	/**
	 * 注释：返回键不退出程序
	 * @param keyCode
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the splash can't be left before the countdown or the ad ends it.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public static Drawable getDrawableByAssets(Context context,String filename){
		Bitmap mBitmap = getAssetsBitmap(context,filename);
		Drawable drawable;
		// Only names with ".9." after the first character are checked for a nine-patch chunk, for
		// example "bg.9.png" at index 2. A bitmap without a valid chunk falls back to a plain
		// BitmapDrawable.
		if(filename.indexOf(".9.") >0){
			byte[] chunk = mBitmap.getNinePatchChunk();
			boolean result = NinePatch.isNinePatchChunk(chunk);

			if (result){
				Rect paddingRect = new Rect();
				drawable = new NinePatchDrawable(context.getResources(),mBitmap,chunk,paddingRect,filename);
			}else{
				drawable = new BitmapDrawable(context.getResources(), mBitmap);
			}
		}else{
			drawable = new BitmapDrawable(context.getResources(), mBitmap);
		}
		return drawable;
	}

	public static Bitmap getAssetsBitmap(Context context,String fileName){
		// Returns null for a null argument or when opening the asset throws IOException.
		if(context==null || fileName==null)return null;
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	@Override
	public void onClick(View v) {
	}

	public void timeOut(){
		// Counts timeoutCountdown down once per second and finishes at zero, so from 7 it takes
		// seven ticks. A paused tick ends the chain, and rescheduling stops once isToMain is set.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(isOnPause)
					return;

						timeoutCountdown--;
					if(timeoutCountdown<=0)
						jumpNextActivity();
					else {
						if(!isToMain)
							timeOut();
					}
			}
		},1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// This pairs with registerReceiver in closeReceiver, and any exception is swallowed.
			unregisterReceiver(closerReciver);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public static String INTER_VIEW_CLOSE_ACTION = "com.action.CLOSE_DSP_AD";
	/**
	 * Any broadcast with INTER_VIEW_CLOSE_ACTION ends the splash through the same guarded jump.
	 */
	BroadcastReceiver closerReciver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//开屏广告等等，结束时跳转到首页面。
			jumpNextActivity();
		}
	};

	public void closeReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(INTER_VIEW_CLOSE_ACTION);
		registerReceiver(closerReciver, filter);
	}

	Handler jumHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message makes the ad container visible again.
			if(rootView!=null){
				rootView.setVisibility(View.VISIBLE);
			}
		};
	};

	/*  下面为用户协议相关代码 */
	private class ProtocolManager extends UserProtocolManager {

		public ProtocolManager(Activity context) {
			super(context);
		}

		@Override
		protected boolean isFullScreen() {
			return false;
		}
		@Override
		protected void onRefuse() {
			// RESULT_CANCELED replaces RESULT_CODE, so TpActivity finishes without opening
			// MainActivity.
			setResult(RESULT_CANCELED);
			finish();
		}

        @Override
        protected void onAgree() {
            // Clearing hasDialog lets the next tick decrement the count and trigger the ad
            // request. Permissions are requested again only when phone state is still not granted.
            hasDialog = false;
            if (Build.VERSION.SDK_INT >= 23
                    && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SplashScreenActivity.this, permissionArray, 0);
            }
        }

		@Override
		protected AbsProtocolDialogView getDialogView() {
			return new DefaultProtocolDialogView(getContext(), Color.parseColor("#FA5B2B"));
		}

		@Override
		protected Class<? extends AbsProtocolActivityView> getActivityView() {
			return DefaultProtocolActivityView.class;
		}
	}
	/* 上面为用户协议相关代码 */

}
