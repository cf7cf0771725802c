package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.ui.baseparent.LoginLayout;
import com.news.core.ui.baseparent.LoginPhoneLayout;
import com.news.core.ui.baseparent.TitleLayout;
import com.news.core.utils.IOUtil;

/**
 * 登录页：微信、手机号、游客登录，登录成功后关闭
 */
public class LoginActivity extends BaseActivity {
	private LoginLayout loginLayout;
	private LoginPhoneLayout phoneLayout;
	private EditText phoneNumEdit, passwordEdit;

	public LoginActivity(Activity context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loginLayout = new LoginLayout(getContext());
		phoneLayout = new LoginPhoneLayout(getContext());
		setContentView(loginLayout);

		phoneNumEdit = (EditText) phoneLayout.findViewById(LoginPhoneLayout.phoneNumEdit_id);
		passwordEdit = (EditText) phoneLayout.findViewById(LoginPhoneLayout.passwordEdit_id);

		// 微信登录
		loginLayout.findViewById(LoginLayout.weixinLayout_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startWX(1);
			}
		});
		// 手机登录：切换到手机号登录界面
		loginLayout.findViewById(LoginLayout.phoneLayout_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setContentView(phoneLayout);
			}
		});
		// 游客登录
		loginLayout.findViewById(LoginLayout.guestLayout_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppEntry.getAccountManager().guestLogin(LoginActivity.this);
			}
		});
		// 手机登录界面返回：回到登录方式选择
		phoneLayout.findViewById(TitleLayout.goback_layout_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IOUtil.hideSoftInputFromWindow(activity, v);
				setContentView(loginLayout);
			}
		});
		phoneLayout.findViewById(LoginPhoneLayout.loginBtn_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneStr = phoneNumEdit.getText().toString().trim();
				String passwordStr = passwordEdit.getText().toString().trim();
				if (TextUtils.isEmpty(phoneStr)) {
					Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(passwordStr)) {
					Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				AppEntry.getAccountManager().phoneLogin(LoginActivity.this, phoneStr, passwordStr);
			}
		});
		// 忘记密码：设置密码
		phoneLayout.findViewById(LoginPhoneLayout.tipsText_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppEntry.startActivity(RegisterActivity.class, "3");
				overridePendingTransition(1);
			}
		});
	}

	/**
	 * 登录成功后关闭
	 */
	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		if (intent.getAction().equals("com.refresh.user.login.rightnow")) {
			finish();
			overridePendingTransition(2);
		}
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
}
