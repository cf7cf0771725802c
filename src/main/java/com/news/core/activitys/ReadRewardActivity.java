/*
 * Hosts a WelfareView with a visible back button. All setup runs in the constructor, so it is
 * ready as soon as the object exists. An optional numeric "extra" in the intent picks the menu
 * item to check. Refresh intents are passed on to the view, and onDestroy clears three account
 * manager fields.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.ui.WelfareView;

public class ReadRewardActivity extends BaseActivity {
	private WelfareView view;
	private RelativeLayout goback_layout;

	public ReadRewardActivity(Activity activity) {
		super(activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = new WelfareView(this);
		setContentView(view);

		goback_layout = (RelativeLayout) findViewById(20023);
		goback_layout.setVisibility(View.VISIBLE);

		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});

		// The view is refreshed with a null intent before any menu item is chosen from the extra.
		view.onRefresh(null);
		String instance = getIntent().getStringExtra("extra");
		// An empty or missing extra leaves the default menu; a non-numeric one makes
		// Integer.valueOf throw NumberFormatException.
		if (!TextUtils.isEmpty(instance)) {
			view.setMenuChecked(Integer.valueOf(instance));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These fields become null once the page closes, so any later reader of them must handle
		// null.
		AppEntry.getAccountManager().awaken = null;
		AppEntry.getAccountManager().ranking = null;
		AppEntry.getAccountManager().rankAwaken = null;
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);

		// The null check covers a refresh that arrives while the view is unset.
		if (view != null) {
			view.onRefresh(intent);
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
