/*
 * Shows whether the current account has a phone number and a wechat binding, and sends taps on
 * each row to the binding, phone, password or logout flow. onCreate builds UserInfoLayout, looks
 * up its views by numeric id, attaches click handlers and then calls initData to fill the labels
 * from the account manager. The phone and password rows check the account's wechat field first and
 * call WXHelper.gotoWX when it is empty, so binding comes before any phone or password change. A
 * bind broadcast delivered to onRefresh runs initData again. Logout stores an empty BeanAccount
 * and broadcasts a logout intent.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.AppDialog;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.ui.baseparent.UserInfoLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.LogUtil;

public class UserInfoActivity extends BaseActivity {

	private View goback_layout;
	private RelativeLayout bind_layout;
	private RelativeLayout phone_layout;
	private RelativeLayout password_layout;
	private SpecialButton loginout_btn;
	private TextView phoneNumText,wexinNumText;
	
	public UserInfoActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new UserInfoLayout(getContext()));
		
		// These ids must match the ids assigned inside UserInfoLayout; a mismatch makes
		// findViewById return null, and the listener setup below then throws.
		goback_layout = (View) findViewById(10002);
		loginout_btn = (SpecialButton) findViewById(20009);
		phoneNumText = (TextView) findViewById(20010);
		wexinNumText = (TextView) findViewById(20011);
		bind_layout = (RelativeLayout) findViewById(20006);
		phone_layout = (RelativeLayout) findViewById(20007);
		password_layout = (RelativeLayout) findViewById(20008);
		
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(2);
			}
		});
		phone_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With no wechat binding the user is sent to bind first; otherwise
				// RegisterActivity opens with extra "2".
				if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)){
					gotoWX();
				}else{
					AppEntry.startActivity(RegisterActivity.class, "2");
					overridePendingTransition(1);
				}
			}
		});
		bind_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startWX(2);
			}
		});
		password_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// There are three cases: no wechat goes to binding, wechat without a phone opens
				// RegisterActivity with "2" (the same screen as the phone row), and both set opens
				// it with "3".
				if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)){
					gotoWX();
				}else if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().phone)){
					AppEntry.startActivity(RegisterActivity.class, "2");
					overridePendingTransition(1);
				}else{
					AppEntry.startActivity(RegisterActivity.class, "3");
					overridePendingTransition(1);
				}
			}
		});
		loginout_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the button registered with index 2 calls exit; the listener for index 1 has
				// an empty body.
				AppDialog dialog = new AppDialog(getContext()).setMessage("确定退出登录吗？").setTheme(2);
				dialog.setButton(2, "确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exit();
					}
				}).setButton(1, "取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				dialog.show();
			}
		});
		
		initData();
	}
	
	private void gotoWX(){
		WXHelper.gotoWX(this);
	}
	
	private void exit(){
		// The cleared account is stored before the logout broadcast is sent, so receivers that
		// read the account manager already see it empty. This activity does not finish itself
		// here.
		LogUtil.info("用户登出");
		AppEntry.getAccountManager().storeAccount(getContext(),new BeanAccount(""));
		LogUtil.info("发送登出广播");
		AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.logout.rightnow"));
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		// Only the bind action refreshes the labels; other actions just pass through to the base
		// class.
		if(intent.getAction().equals("com.refresh.user.bind.rightnow")){
			initData();
		}
	}

	private void initData(){
		BeanAccount account = AppEntry.getAccountManager().getAccount();
		// With no account, or one whose success flag is false, the labels keep whatever
		// UserInfoLayout put in them.
		if(account == null || !account.success){
			return;
		}
		if(!TextUtils.isEmpty(account.phone)){
			// Masks the trimmed number, keeping characters 0–2 and 7–10. For example "12345678901"
			// gives "123" + "****" + "8901". The number must have at least 11 characters after
			// trimming.
			String section_top = account.phone.trim().substring(0, 3);
			String section_bottom = account.phone.trim().substring(7, 11);
			phoneNumText.setText(section_top+"****"+section_bottom);
			// Once a phone is shown the row stops taking taps, so its listener only runs while no
			// phone is bound. The bind row below works the same way.
			phone_layout.setClickable(false);
		}else{
			phoneNumText.setText("未绑定");
		}
		if(!TextUtils.isEmpty(account.wechat)){
			wexinNumText.setText("已绑定");
			bind_layout.setClickable(false);
		}else{
			wexinNumText.setText("未绑定");
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key does the same as the back view: finish with transition 2. It
		// returns true so the base class never sees the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
