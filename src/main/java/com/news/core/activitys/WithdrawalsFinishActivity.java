/*
 * Success screen for a finished withdrawal; the top back control, the finish button and the back
 * key all close it with the same transition.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.news.core.framwork.BaseActivity;
import com.news.core.ui.baseparent.WithdrawalsSucLayout;

public class WithdrawalsFinishActivity extends BaseActivity {

	private View finishBtn,goback_layout;
	
	public WithdrawalsFinishActivity(Activity context) {
		super(context);
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setRequestedOrientation(1);
		this.requestWindowFeature(1);
		setContentView(new WithdrawalsSucLayout(getContext()));

		goback_layout = findViewById(10002);
		finishBtn = findViewById(20011);
		
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});
		
		finishBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Android's back key; returning true marks the event handled, so the base
		// handler is not called for it.
		if (keyCode == 4) {
			finish();
			this.overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
