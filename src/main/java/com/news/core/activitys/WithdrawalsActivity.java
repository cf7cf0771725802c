/*
 * Shows a two-tab withdrawal screen: a TopMenuView gets a MenuAdapter whose tab labels follow the
 * selection kept in its click array and whose content is two WithdrawalsView instances, of type 1
 * and type 2. onCreate posts the adapter setup to the UI thread, then jumps to the tab named by
 * the account's withdrawalsType. The adapter stores both content views in the activity's fields,
 * so onRefresh can pass bind and gold refresh broadcasts on to them.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BaseTopMenuAdapter;
import com.news.core.framwork.ui.TopMenuView;
import com.news.core.ui.BaseView;
import com.news.core.ui.WithdrawalsView;
import com.news.core.ui.baseparent.WithdrawalsActivityLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsActivity extends BaseActivity {

	private View goback_layout;
	private TopMenuView menu;
	private WithdrawalsView withdrawals,withdrawalsSmall;
	
	public WithdrawalsActivity(Activity context) {
		super(context);
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setRequestedOrientation(1);
		this.requestWindowFeature(1);
		setContentView(new WithdrawalsActivityLayout(this));

		goback_layout = findViewById(10002);
		menu = (TopMenuView)findViewById(20001);
		
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});
		
		// The gold history manager is initialised with this context before the tabs and their
		// views are created.
		AppEntry.getGoldHistoryManager().init(getContext());
		
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... params) throws Exception {
				menu.setAdapter(new MenuAdapter());
				// The account's withdrawalsType is passed straight to jumpto to choose the opening
				// tab.
				int type = AppEntry.getAccountManager().getAccount().withdrawalsType;
				LogUtil.info("<提现> 服务器通知跳转页卡："+type);
				menu.jumpto(type);
			}
		});
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		String action = intent.getAction();
		// Both tab views are created only when the adapter builds content views; a refresh
		// arriving before that is skipped for views not yet built.
		if (action.equals("com.refresh.user.bind.rightnow") || action.equals("com.refresh.gold.rightnow")) {
			if (withdrawals != null) {
				withdrawals.onRefresh(intent);
			}
			if (withdrawalsSmall != null) {
				withdrawalsSmall.onRefresh(intent);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Android's back key; it closes the screen at once, with no confirmation.
		if (keyCode == 4) {
			finish();
			this.overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class MenuAdapter extends BaseTopMenuAdapter {
		
		private String[] texts = new String[]{"金币提现","进贡提现"};
		/**
		 * Selection flags parallel to texts; the first tab starts selected, and onItemClicked
		 * keeps exactly one flag true.
		 */
		private boolean[] click = new boolean[]{true,false};

		@Override
		public int getCount() {
			return texts.length;
		}

		@Override
		public Object getItem() {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView) {
			// Reuses convertView when one is given, otherwise inflates the layout named
			// "top_menu_item", then looks up its "background" and "text" views by name.
			View content = convertView;
			if (content == null) {
				content = WithdrawalsActivity.this.getResource().getLayout("top_menu_item");
			}
			
			View position_img = content.findViewById(WithdrawalsActivity.this.getResource().getViewId("background"));
			TextView text = (TextView) content.findViewById(WithdrawalsActivity.this.getResource().getViewId("text"));
			// The selected tab gets orange text and an orange indicator; the others get dark gray
			// text and a color of 0, which is fully transparent, so their indicator disappears.
			if (click[position]) {
				text.setText(texts[position]);
				text.setTextColor(Color.rgb(255, 78, 0));
				position_img.setBackgroundColor(Color.rgb(255, 78, 0));
			} else {
				text.setText(texts[position]);
				text.setTextColor(Color.rgb(51, 51, 51));
				position_img.setBackgroundColor(0);
			}
			return content;
		}

		@Override
		public List<BaseView> getContentViews(int position) {
			// position is not used: every call builds both views, adds them in the order type 1
			// then type 2, and replaces the fields that onRefresh reads.
			List<BaseView> views = new ArrayList<BaseView>();
			
			withdrawals = new WithdrawalsView(WithdrawalsActivity.this,1);
			views.add(withdrawals);
			
			withdrawalsSmall = new WithdrawalsView(WithdrawalsActivity.this,2);
			views.add(withdrawalsSmall);
			
			return views;
		}

		@Override
		public void onItemClicked(int position, boolean select) {
			// Marks only the clicked position as selected and ignores select; for example,
			// clicking 1 turns {true,false} into {false,true}.
			for (int i = 0; i < click.length; i++) {
				if (i == position) {
					click[i] = true;
				} else {
					click[i] = false;
				}
			}
		}

	}
}
