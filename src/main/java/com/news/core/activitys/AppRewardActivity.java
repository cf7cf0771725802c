/*
 * Builds an ApprenticeRewardView screen in the constructor rather than in onCreate. Both the view
 * with id 11003 and the hardware back key close the screen with the same transition. Refresh
 * intents whose action is "com.refresh.lv.rightnow" are forwarded to the reward view.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.news.core.framwork.BaseActivity;
import com.news.core.ui.ApprenticeRewardView;

public class AppRewardActivity extends BaseActivity
{

	private RelativeLayout goback_layout;
	private ApprenticeRewardView view;

	public AppRewardActivity(Activity activity)
	{
		super(activity);
		// The reward view is created here, so view is set before any onRefresh call can reach it.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = new ApprenticeRewardView(this);
		setContentView(view);

		// 控件注册,监听
		goback_layout = (RelativeLayout) findViewById(11003);

		goback_layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				AppRewardActivity.this.overridePendingTransition(2);
			}
		});
	}

	@Override
	public void onRefresh(Intent tag)
	{
		super.onRefresh(tag);

		// A null intent goes only to the base class. An intent with any other action also stops
		// after the base call.
		if (tag != null)
		{
			if (tag.getAction().equals("com.refresh.lv.rightnow"))
			{
				view.onRefresh(tag);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			this.overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
