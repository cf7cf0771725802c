/*
 * Runs one screen for three account flows, picked by the intent's "extra" string: "1" registers a
 * new user, "2" binds a phone and "3" sets a password. onCreate builds RegisterLayout, reads the
 * mode, finds the views and lets initData adapt title, button text, focus and visibility to the
 * mode. The verification box asks the account manager for a code, and the main button checks
 * phone, code and password in that order before running the mode's action. The account manager's
 * results come back through onRefresh, which closes the screen on a bind or password success
 * action.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.framwork.ui.SpecialCheckBox;
import com.news.core.ui.baseparent.RegisterLayout;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.PhoneFormatCheckUtils;

public class RegisterActivity extends BaseActivity {
	private RelativeLayout phone_num_layout, confirmLayout;
	private EditText phoneNumEdit, verificationEdit, passwordEdit;
	private SpecialCheckBox verificationCheck, queryCheck;
	private SpecialButton registerBtn;
	private TextView titleText;
	private View goback_layout;
	/**
	 * Mode string from the intent; equals is called on it in initData and in the button handler,
	 * so the extra must be present.
	 */
	private String type;

	public RegisterActivity(Activity context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new RegisterLayout(getContext()));

		type = getIntent().getStringExtra("extra");

		// These numeric ids must match the ids RegisterLayout gives its views, or the casts and
		// listener calls below fail.
		goback_layout = findViewById(10002);
		phone_num_layout = (RelativeLayout) findViewById(20006);
		confirmLayout = (RelativeLayout) findViewById(20015);
		phoneNumEdit = (EditText) findViewById(20009);
		verificationEdit = (EditText) findViewById(20010);
		passwordEdit = (EditText) findViewById(20012);
		verificationCheck = (SpecialCheckBox) findViewById(20011);
		queryCheck = (SpecialCheckBox) findViewById(20013);
		registerBtn = (SpecialButton) findViewById(20014);
		titleText = (TextView) findViewById(10004);

		// Runs after every view is found, because initData writes to titleText, registerBtn,
		// confirmLayout and the edit fields.
		initData(type);

		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the screen finishes, while the view is still
				// attached.
				IOUtil.hideSoftInputFromWindow(activity, v);
				finish();
				overridePendingTransition(2);
			}
		});
		// The code is requested only for a phone number that passes isPhone; the return value
		// reports whether the request was sent.
		verificationCheck.setOnClickListener(new SpecialCheckBox.OnCheckedListener() {
			@Override
			public boolean check() {
				if (!isPhone()) {
					return false;
				}
				requestVerification();
				return true;
			}
		});
		registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isPhone()) {
					return;
				}
				if (!isVerification()) {
					return;
				}
				if (!isPassword()) {
					return;
				}
				// Mode "1" also requires the agreement box; for "2" and "3" the filled fields go
				// to bindUser or modifyPassword.
				if (type.equals("1")) {// 注册
					if (!isReadCheck()) {
						return;
					}
				} else if (type.equals("2")) {// 绑定手机
					bindUser();
				} else if (type.equals("3")) {// 设置密码
					modifyPassword();
				}
			}
		});
	}

	/**
	 * Mode "1" keeps every row visible, while "2" and "3" hide confirmLayout and move the keyboard
	 * to the first field the user must fill.
	 */
	private void initData(String type) {
		if (type.equals("1")) {
			titleText.setText("注册新用户");
			registerBtn.setText("注册");
		} else if (type.equals("2")) {
			titleText.setText("绑定手机");
			confirmLayout.setVisibility(View.GONE);
			registerBtn.setText("绑定");
			IOUtil.showSoftInputFromWindow(activity, phoneNumEdit);
		} else if (type.equals("3")) {
			titleText.setText("设置密码");
			// A mid of 0 is handled as no signed-in account, so the phone is typed by hand;
			// otherwise the account's phone is filled in and locked and the focus goes to the code
			// field.
			if (AppEntry.getAccountManager().getMid() == 0) {
				IOUtil.showSoftInputFromWindow(activity, phoneNumEdit);
			} else {
				phoneNumEdit.setText(AppEntry.getAccountManager().getAccount().phone);
				phoneNumEdit.setEnabled(false);
				IOUtil.showSoftInputFromWindow(activity, verificationEdit);
			}
			confirmLayout.setVisibility(View.GONE);
			registerBtn.setText("确定");
		}
	}

	private void requestVerification() {
		LogUtil.info("请求验证码");
		String phoneStr = phoneNumEdit.getText().toString().trim();
		AppEntry.getAccountManager().requestValidateCode(this, phoneStr);
	}

	/**
	 * 绑定手机
	 */
	private void bindUser() {
		// The trimmed fields are passed in the order phone, password, code, which differs from the
		// on-screen order phone, code, password.
		String phoneStr = phoneNumEdit.getText().toString().trim();
		String verStr = verificationEdit.getText().toString().trim();
		String passwordStr = passwordEdit.getText().toString().trim();
		AppEntry.getAccountManager().bindingPhone(this, phoneStr, passwordStr, verStr);
	}

	/**
	 * 更新密码
	 */
	private void modifyPassword() {
		// The argument order is the same as in bindUser: phone, password, then code.
		String phoneStr = phoneNumEdit.getText().toString().trim();
		String verStr = verificationEdit.getText().toString().trim();
		String passwordStr = passwordEdit.getText().toString().trim();
		AppEntry.getAccountManager().modifyPassword(this, phoneStr, passwordStr, verStr);
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		// getAction must not be null, since equals is called on it; any other action leaves the
		// screen open.
		String action = intent.getAction();
		if (action.equals("com.refresh.user.bind.rightnow") || action.equals("com.refresh.user.modify.pwd.rightnow")) {
			finish();
			overridePendingTransition(2);
		}
	}

	/**
	 * 检测手机号
	 */
	private boolean isPhone() {
		String phoneStr = phoneNumEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneStr)) {
			Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Emptiness is checked first, so the format check only ever sees a non-empty string.
		if (!PhoneFormatCheckUtils.isPhoneLegal(phoneStr)) {
			Toast.makeText(getContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 检测验证码
	 */
	private boolean isVerification() {
		String verStr = verificationEdit.getText().toString().trim();
		if (TextUtils.isEmpty(verStr)) {
			Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		// The length is checked after trimming: "12345" is rejected, and " 123456 " passes as
		// "123456".
		if (verStr.length() != 6) {
			Toast.makeText(getContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 检测密码
	 */
	private boolean isPassword() {
		String passwordStr = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(passwordStr)) {
			Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		// There is a minimum of six characters and no maximum; leading and trailing spaces are not
		// counted.
		if (passwordStr.length() < 6) {
			Toast.makeText(getContext(), "请输入6位或6位以上密码", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * 是否已阅读并同意
	 */
	private boolean isReadCheck() {
		if (!queryCheck.isChecked()) {
			Toast.makeText(getContext(), "同意以上条款才能注册", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here with the same transition as the back button, so super is
		// not reached for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
