/*
 * Shows the reading rewards fetched by NetManager.queryReadDeatil as a list, with a total-gold
 * header and three description lines above it. pullData drives the loading, empty and failure
 * states of the ReadDetailView. The swipe refresh, the failure click and onCreate all call it. A
 * successful response is stored in the bean field, which the DeatilAdapter reads to build its
 * rows. Two broadcast actions close the page.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.framwork.ui.SpecileListview;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanReadDetail;
import com.news.core.ui.ReadDetailView;
import com.news.core.ui.baseparent.ReadDetailActivityLayout;
import com.news.core.ui.layout.ReadDetailItem;
import com.news.core.utils.LogUtil;

public class ReadDetailActivity extends BaseActivity {

	private TextView textAwaredTotle;
	private SpecileListview listview;
	/**
	 * Replaced only on a successful response; until then it is null and the adapter reports no
	 * rows.
	 */
	private BeanReadDetail bean;
	private View goback_layout;
	private RefreshLayout refreshLayout;
	private ReadDetailView view;

	public ReadDetailActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ReadDetailActivityLayout(getContext()));

		goback_layout = findViewById(10002);
		textAwaredTotle = (TextView) findViewById(11004);
		view = (ReadDetailView) findViewById(11005);
		listview = (SpecileListview) findViewById(12000);
		refreshLayout = (RefreshLayout) findViewById(10001);

		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(2);
			}
		});

		refreshLayout.setRefreshing(false);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				pullData();
			}
		});

		view.setOnFailClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				pullData();
			}
		});

		listview.setAdapter(new DeatilAdapter());
		pullData();
	}

	/**
	 * A null desc is replaced by three default lines. Exactly three entries are read, into text
	 * ids 11100 to 11102 with icons 11200 to 11202, so a desc array shorter than three throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void initText(String[] texts) {
		if (texts == null) {
			texts = new String[] { "累积阅读3篇有效（计时器转满一圈即为有效）文章，即可获得金币奖励",
					"每个栏目最多可获得5次奖励，领取完可到下一个栏目继续阅读", "所有金币可以直接提现到您的微信钱包" };
			LogUtil.info("<阅读明细详情页> 服务器下发desc为空，使用程序默认文字");
		}

		for (int i = 0; i < 3; i++) {
			TextView textView = (TextView) findViewById(i + 11100);
			ImageView image = (ImageView) findViewById(i + 11200);
			image.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText(texts[i]);
		}
	}

	private void pullData() {
		view.showLoading();
		// The total header is hidden during each load and shown again only by initData.
		textAwaredTotle.setVisibility(View.INVISIBLE);
		NetManager.queryReadDeatil(new HttpLoader.HttpCallback() {

			@Override
			public void success(Object result) {
				BeanReadDetail bean = (BeanReadDetail) result;
				// The swipe spinner is stopped on every outcome, success or not.
				refreshLayout.setRefreshing(false);
				if (bean.success) {
					// On failure the old bean stays in place, so the list keeps showing the
					// previous rows.
					ReadDetailActivity.this.bean = bean;
					initText(ReadDetailActivity.this.bean.desc);

					if (ReadDetailActivity.this.bean.list.isEmpty()) {
						view.showEmpty("welfare_empty", "您今天还没有奖励哦\n快去赚取金币吧");
						// With an empty list the adapter count drops to 0, and the notify clears
						// any rows left from an earlier load.
						listview.notifyChange();
					} else {
						view.hideProgress();
						initData();
					}
				} else {
					LogUtil.error("阅读明细拉取失败 = " + bean.msg);
					view.showFail();
				}
			}

			@Override
			public void fail(int code, String message) {
				LogUtil.error("阅读明细拉取失败:" + message);
				refreshLayout.setRefreshing(false);
				view.showFail();
			}
		});
	}

	private void initData() {
		textAwaredTotle.setVisibility(View.VISIBLE);
		// For a totalGold of 120 this shows "总奖励" followed by "120金币" in the color FF5742.
		textAwaredTotle.setText(Html.fromHtml("总奖励<font color='#FF5742'>"
				+ bean.totalGold + "金币</font>"));
		listview.notifyChange();
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		String action = intent.getAction();
		// The action is dereferenced directly, so an intent with no action throws
		// NullPointerException here.
		if (action.equals("com.read.lock.rightnow")
				|| action.equals("com.detail.activity.rightnow")) {
			finish();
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

	private class DeatilAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the current bean each time, so a notifyChange after a new response shows the
			// new list size.
			return bean == null ? 0 : bean.list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row data; getView reads the row from bean.list.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new ReadDetailItem is built only when there is no view to reuse; the holder keeps
			// its three text views, so reused rows skip the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = new ReadDetailItem(getContext());
				holder.txtName = (TextView) convertView.findViewById(14000);
				holder.txtTime = (TextView) convertView.findViewById(14001);
				holder.txtGold = (TextView) convertView.findViewById(14002);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BeanReadDetail.ReadDetail item = bean.list.get(position);
			holder.txtName.setText(item.name);
			holder.txtTime.setText(item.time);
			// A gold of 5 shows as "+5金币".
			holder.txtGold.setText("+" + item.gold + "金币");

			return convertView;
		}

		class ViewHolder {
			TextView txtName;
			TextView txtTime;
			TextView txtGold;
		}
	}
}
