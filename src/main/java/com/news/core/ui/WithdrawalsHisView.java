/*
 * Shows a user's withdrawal history, or a WeChat bind prompt when the account's wechat value is
 * empty. The constructor wires a load-more list to an inner adapter, then initView reads the
 * record kind from the activity intent's "extra" value and asks GoldHistoryManager to pull that
 * kind. Results are read back from the manager's success and finished flags by re-running a check
 * on the UI thread, every 500 ms for the first load and every 2 s for load-more, until one flag is
 * set. The adapter copies the manager's list and draws each record with an amount, date and
 * colored status.
 */
package com.news.core.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.account.GoldHistoryManager;
import com.news.core.activitys.WithdrawalsHisActivity;
import com.news.core.framwork.ui.LoadmoreListView;
import com.news.core.network.beansnew.BeanCashRecords;
import com.news.core.ui.baseparent.WithdrawalsHisItemLayout;
import com.news.core.ui.baseparent.WithdrawalsHisLayout;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;

public class WithdrawalsHisView extends BaseView {
	private WithdrawalsHisActivity activity;
	private RelativeLayout userHisLayout;
	private RelativeLayout guestHisLayout;
	private TextView bindText;
	private LoadmoreListView listView;
	private WithdrawalsHisAdapter adapter;
	// "1" for gold withdrawal records, "2" for small change withdrawal records
	private String extra;

	/**
	 * The layout must be added before the findViewById calls, since the numeric ids resolve to
	 * views inside WithdrawalsHisLayout.
	 */
	public WithdrawalsHisView(final WithdrawalsHisActivity activity) {
		super(activity.getContext());
		this.activity = activity;
		addView(new WithdrawalsHisLayout(activity.getContext()));
		userHisLayout = (RelativeLayout) findViewById(40001);
		guestHisLayout = (RelativeLayout) findViewById(40002);
		bindText = (TextView) findViewById(40006);
		listView = (LoadmoreListView) findViewById(40005);
		adapter = new WithdrawalsHisAdapter();
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new LoadmoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The footer goes to state 1 before the pull; loadmore or loadmoreSmall later
				// moves it to 3 or 4.
				listView.setLoading(1);
				// extra is assigned only in initView's bound-account branch; values other than 1
				// or 2 leave the footer in state 1.
				if (Integer.valueOf(extra) == 1) {
					AppEntry.getGoldHistoryManager().pull("提现记录（金币）");
					loadmore();
				} else if (Integer.valueOf(extra) == 2) {
					AppEntry.getGoldHistoryManager().pull("提现记录（零钱）");
					loadmoreSmall();
				}
			}
		});
		initView();
	}

	public void initView() {
		// TextUtils.isEmpty treats null and "" alike, so both show the guest layout.
		if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
			guestHisLayout.setVisibility(VISIBLE);
			userHisLayout.setVisibility(GONE);
			bindText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					activity.startWX(2);
				}
			});
		} else {
			guestHisLayout.setVisibility(GONE);
			userHisLayout.setVisibility(VISIBLE);
			Intent intent = activity.getIntent();
			// extra is read again on each initView call, including a retry from
			// onFailClickListener.
			extra = intent.getStringExtra("extra");
			if (Integer.valueOf(extra) == 1) {
				AppEntry.getGoldHistoryManager().pull("提现记录（金币）");
				initData();
			} else if (Integer.valueOf(extra) == 2) {
				AppEntry.getGoldHistoryManager().pull("提现记录（零钱）");
				initSmallData();
			}
		}

	}

	/**
	 * Checks run in a fixed order: success first, then still pending, else failure. If the request
	 * takes 1.2 s, checks run at 0, 0.5, 1.0 and 1.5 s, and the fourth one fills the list.
	 */
	private void initSmallData() {
		GoldHistoryManager goldHistoryManager = AppEntry.getGoldHistoryManager();
		if (goldHistoryManager.pullSuccess_tixian_lingqian) {
			listView.setLoading(3);
			adapter.setData(goldHistoryManager.bean_tixian_lingqian.list);
			adapter.notifyDataSetChanged();
			// The footer is already set to 3 here, so an empty result still ends the loading state
			// before the empty view is shown.
			if (goldHistoryManager.bean_tixian_lingqian.list.isEmpty()) {
				showEmpty();
				return;
			}
			hideProgress();
			return;
		}
		if (!goldHistoryManager.requestFinish_tixian_lingqian) {
			// request still running, check again shortly
			showLoading();
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... args) throws Exception {
					initSmallData();
				}
			}, 500L);
			return;
		}
		showFail();
	}

	/**
	 * Same flow as initSmallData, but it reads the gold-withdrawal flags and bean.
	 */
	private void initData() {
		GoldHistoryManager goldHistoryManager = AppEntry.getGoldHistoryManager();
		if (goldHistoryManager.pullSuccess_tixian) {
			listView.setLoading(3);
			adapter.setData(goldHistoryManager.bean_tixian.list);
			adapter.notifyDataSetChanged();
			if (goldHistoryManager.bean_tixian.list.isEmpty()) {
				showEmpty();
				return;
			}
			hideProgress();
			return;
		}
		if (!goldHistoryManager.requestFinish_tixian) {
			// request still running, check again shortly
			showLoading();
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... args) throws Exception {
					initData();
				}
			}, 500L);
			return;
		}
		showFail();
	}

	/**
	 * Load-more updates the footer state: 3 on success, 4 once the request ends without
	 * success, polled every 2 s meanwhile; on success it refreshes the adapter from the manager's list.
	 */
	private void loadmore() {
		GoldHistoryManager goldHistoryManager = AppEntry.getGoldHistoryManager();
		if (goldHistoryManager.pullSuccess_tixian) {
			listView.setLoading(3);
			adapter.setData(goldHistoryManager.bean_tixian.list);
			adapter.notifyDataSetChanged();
			return;
		}
		// No progress overlay is shown during load-more; the footer stays in state 1 while this
		// polls.
		if (!goldHistoryManager.requestFinish_tixian) {
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... args) throws Exception {
					loadmore();
				}
			}, 2000L);
			return;
		}
		listView.setLoading(4);
	}

	/**
	 * Mirrors loadmore, but uses the small-change flags and bean.
	 */
	private void loadmoreSmall() {
		GoldHistoryManager goldHistoryManager = AppEntry.getGoldHistoryManager();
		if (goldHistoryManager.pullSuccess_tixian_lingqian) {
			listView.setLoading(3);
			adapter.setData(goldHistoryManager.bean_tixian_lingqian.list);
			adapter.notifyDataSetChanged();
			return;
		}
		if (!goldHistoryManager.requestFinish_tixian_lingqian) {
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... args) throws Exception {
					loadmoreSmall();
				}
			}, 2000L);
			return;
		}
		listView.setLoading(4);
	}

	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		// initView re-reads the account and intent and issues a fresh pull.
		initView();
	}

	private class WithdrawalsHisAdapter extends BaseAdapter {
		private ArrayList<BeanCashRecords.GoldHis> list = new ArrayList<BeanCashRecords.GoldHis>();

		public WithdrawalsHisAdapter() {
		}

		public void setData(ArrayList<BeanCashRecords.GoldHis> e) {
			// The adapter keeps its own list, so records the manager adds later only appear after
			// the next setData call.
			list.clear();
			list.addAll(e);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the record; getView reads records from list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				// The item layout is built with the record kind, and the holder is created only
				// here; a recycled view reuses the holder in its tag.
				convertView = new WithdrawalsHisItemLayout(getContext(), Integer.valueOf(extra));
				holder.money = (TextView) convertView.findViewById(11002);
				holder.time = (TextView) convertView.findViewById(11003);
				holder.gold = (TextView) convertView.findViewById(11004);
				holder.status = (TextView) convertView.findViewById(11005);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			BeanCashRecords.GoldHis his = list.get(position);
			holder.money.setText(his.money + "元");
			holder.time.setText(his.applyDate);
			// For small-change records the money value is shown in the gold column too, so money
			// "10" shows as "-10".
			if (Integer.valueOf(extra) == 2) {
				holder.gold.setText("-" + his.money);
			} else {
				holder.gold.setText("-" + his.gold);
			}

			// ismake: 1 = pending review, 2 = approved, otherwise rejected
			String remark = his.ismake == 1 ? "待审核" : his.ismake == 2 ? "已通过" : "未通过";
			// The color follows the same ismake cases as the label: 1 teal-green, 2 grey, and any
			// other value, such as 3, orange-red.
			int color = his.ismake == 1 ? Color.rgb(0, 199, 156) : his.ismake == 2 ? Color.rgb(102, 102, 102) : Color.rgb(253, 78, 0);
			holder.status.setText(remark);
			holder.status.setTextColor(color);
			return convertView;
		}

		class ViewHolder {
			TextView money;
			TextView time;
			TextView gold;
			TextView status;
		}
	}
}
