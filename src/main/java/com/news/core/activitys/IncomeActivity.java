package com.news.core.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.account.GoldHistoryManager;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BaseTopMenuAdapter;
import com.news.core.framwork.ui.TopMenuView;
import com.news.core.ui.BaseView;
import com.news.core.ui.IncomeView;
import com.news.core.ui.baseparent.IncomeActivityLayout;
import com.news.core.ui.baseparent.TitleLayout;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入明细：全部记录、零钱记录、看看赚记录，extra为打开的页卡
 */
public class IncomeActivity extends BaseActivity {

	private View goback_layout;
	private TopMenuView menu;

	public IncomeActivity(Activity context) {
		super(context);
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setRequestedOrientation(1);
		this.requestWindowFeature(1);
		setContentView(new IncomeActivityLayout(getContext()));

		goback_layout = findViewById(TitleLayout.goback_layout_id);
		menu = (TopMenuView) findViewById(IncomeActivityLayout.menu_id);

		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});

		// 清空记录，从第一页拉取
		AppEntry.getGoldHistoryManager().init(getContext());

		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... params) throws Exception {
				menu.setAdapter(new MenuAdapter());
				String extra = getIntent().getStringExtra("extra");
				if (!TextUtils.isEmpty(extra)) {
					menu.jumpto(Integer.valueOf(extra));
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			finish();
			this.overridePendingTransition(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MenuAdapter extends BaseTopMenuAdapter {

		/**
		 * 页卡i对应IncomeView的类型i+1
		 */
		private String[] texts = new String[]{GoldHistoryManager.quanbujilu, GoldHistoryManager.lingqianjilu, GoldHistoryManager.kankanzhuanjilu};
		private boolean[] click = new boolean[]{true, false, false};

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
			View content = convertView;
			if (content == null) {
				content = IncomeActivity.this.getResource().getLayout("top_menu_item");
			}

			View position_img = content.findViewById(IncomeActivity.this.getResource().getViewId("background"));
			TextView text = (TextView) content.findViewById(IncomeActivity.this.getResource().getViewId("text"));
			text.setText(texts[position]);
			if (click[position]) {
				text.setTextColor(Color.rgb(255, 78, 0));
				position_img.setBackgroundColor(Color.rgb(255, 78, 0));
			} else {
				text.setTextColor(Color.rgb(51, 51, 51));
				position_img.setBackgroundColor(0);
			}
			return content;
		}

		@Override
		public List<BaseView> getContentViews(int count) {
			List<BaseView> views = new ArrayList<BaseView>();
			for (int i = 0; i < count; i++) {
				views.add(new IncomeView(IncomeActivity.this, i + 1));
			}
			return views;
		}

		@Override
		public void onItemClicked(int position, boolean select) {
			for (int i = 0; i < click.length; i++) {
				click[i] = i == position;
			}
		}

	}
}
