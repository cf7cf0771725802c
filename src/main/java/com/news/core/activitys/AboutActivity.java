/*
 * Shows the about screen in portrait with no title bar, and closes it with the same exit
 * transition whether the user taps the back view or presses the hardware back key.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.news.core.framwork.BaseActivity;
import com.news.core.ui.baseparent.AboutLayout;

public class AboutActivity extends BaseActivity
{

	private View goback_layout;

	public AboutActivity(Activity activity)
	{
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Orientation and the no-title feature are set before setContentView, because a window
		// feature must be requested before any content is added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new AboutLayout(getContext()));

		// 控件注册
		goback_layout = findViewById(10002);

		// 控件监听
		goback_layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				AboutActivity.this.overridePendingTransition(2);
			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Consuming the back key here lets the custom transition run, instead of the event going
		// on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			this.overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
