/*
 * Shows the withdrawal history view and rebuilds it when a bind or gold refresh action arrives;
 * the back control and the back key close the screen.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.news.core.framwork.BaseActivity;
import com.news.core.ui.WithdrawalsHisView;
import com.news.core.ui.baseparent.WithdrawalsHisActivityLayout;

public class WithdrawalsHisActivity extends BaseActivity {

	private View goback_layout;
	private WithdrawalsHisView withdrawalsHisView;
	
	public WithdrawalsHisActivity(Activity context) {
		super(context);
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setRequestedOrientation(1);
		this.requestWindowFeature(1);
		setContentView(new WithdrawalsHisActivityLayout(this));

		goback_layout = findViewById(10002);
		// Looked up by id in the layout set just above, so this lookup must come after
		// setContentView.
		withdrawalsHisView = (WithdrawalsHisView)findViewById(20001);
		
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});
		
	}
	
	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		String action = intent.getAction();
		// Either action makes the history view run initView again.
		if (action.equals("com.refresh.user.bind.rightnow") || action.equals("com.refresh.gold.rightnow")) {
			withdrawalsHisView.initView();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key (code 4) closes the screen right away and consumes the event.
		if (keyCode == 4) {
			finish();
			this.overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
