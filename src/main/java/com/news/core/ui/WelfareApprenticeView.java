/*
 * Shows a ranking of the user's apprentices, read from the account manager's ranking, in a list,
 * with a button that shares an apprentice invitation through WXHelper. The adapter reads ranking
 * directly on each call, so rows change on screen only when onRefresh calls notifyChange after the
 * "com.refresh.ranking.rightnow" broadcast. Queries are started on a null-intent refresh, on login
 * or bind broadcasts and on failure retry, each only while requestRankingFinish is true. The
 * loading, empty or failure state is chosen from requestRankingSuccess and from whether a ranking
 * already exists.
 */
package com.news.core.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.SpecileListview;
import com.news.core.network.beansnew.BeanRanking;
import com.news.core.ui.baseparent.WelfareApprenticeLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.ui.layout.WelfareApprenticeItemLayout;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;

/**
 * 徒弟贡献榜
 */
public class WelfareApprenticeView extends BaseView {
	private BaseActivity mActivity;
	private SpecileListview listView;
	private RelativeLayout apprentBtn;

	public WelfareApprenticeView(BaseActivity mActivity) {
		super(mActivity.getContext());
		this.mActivity = mActivity;
		
		// -1, -1 are MATCH_PARENT for width and height.
		addView(new WelfareApprenticeLayout(this.mActivity.getContext()),-1,-1);
		// Ids 30201 and 30202 are children created by WelfareApprenticeLayout.
		listView = (SpecileListview)findViewById(30201);
		apprentBtn = (RelativeLayout)findViewById(30202);
		apprentBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				WXHelper.shareApprentice(WelfareApprenticeView.this.mActivity);
			}
		});
		listView.setAdapter(new ApprenticeAdapter());
	}

	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		// A retry is ignored while requestRankingFinish is false.
		if(AppEntry.getAccountManager().requestRankingFinish) {
			showLoading();
			AppEntry.getAccountManager().queryRanking(mActivity);
		}
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		LogUtil.info("徒弟贡献榜收到刷新回调："+intent);

		if(intent == null) {
			if(AppEntry.getAccountManager().requestRankingFinish) {
				AppEntry.getAccountManager().queryRanking(mActivity);
				// Loading shows only when no ranking exists yet, so an earlier list stays visible
				// while it reloads.
				if(AppEntry.getAccountManager().ranking == null)
					showLoading();
			}
		}else {
			String action = intent.getAction();
			if(action.equals("com.refresh.ranking.rightnow")) {
				// On success, an empty list shows the empty state with its message; otherwise
				// progress is hidden and the rows are redrawn.
				if(AppEntry.getAccountManager().requestRankingSuccess) {
					if(AppEntry.getAccountManager().ranking.list.isEmpty()) {
						showEmpty("welfare_empty", "你还没有好友哦");
					}else {
						hideProgress();
						listView.notifyChange();
					}
				}else {
					// On failure the failure view shows only if nothing was loaded before; an
					// earlier list stays on screen.
					if(AppEntry.getAccountManager().ranking == null)
				    	showFail();
				}
			} else if (action.equals("com.refresh.user.login.rightnow") || action.equals("com.refresh.user.bind.rightnow")) {
				if(AppEntry.getAccountManager().requestRankingFinish) {
					AppEntry.getAccountManager().queryRanking(mActivity);
					if(AppEntry.getAccountManager().ranking == null)
						showLoading();
				}
			}
		}
	}

	/**
	 * Row count is 0 while ranking is null or its list is empty, otherwise the list size. getItem
	 * and getItemId both return the position, because rows read ranking.list by position.
	 */
	private class ApprenticeAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			if(AppEntry.getAccountManager().ranking == null || AppEntry.getAccountManager().ranking.list.isEmpty())
				return 0;
			else
				return AppEntry.getAccountManager().ranking.list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// A new row layout is built only when there is no recycled view; recycled rows reuse
			// the holder stored in their tag.
			if(convertView == null){
				holder = new ViewHolder();
				view = new WelfareApprenticeItemLayout(mActivity.getContext());
				holder.rankText = (TextView)view.findViewById(30210);
				holder.nameText = (TextView)view.findViewById(30213);
				holder.timeText = (TextView)view.findViewById(30214);
				holder.goldText = (TextView)view.findViewById(30215);
				holder.goldTotalText = (TextView)view.findViewById(30216);
				holder.userIcon = (ImageView)view.findViewById(30211);
				view.setTag(holder);
			}else{
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			
			BeanRanking.Rank rank = AppEntry.getAccountManager().ranking.list.get(position);
			holder.nameText.setText(rank.wechat);
			// Rank text is one-based: position 0 shows "1".
			holder.rankText.setText("" + (position + 1));
			holder.goldText.setText(""+rank.gold);
			holder.goldTotalText.setText(""+rank.todayGold);
			holder.timeText.setText(rank.createTime);
			IOUtil.loadIcon(mActivity, holder.userIcon, rank.headImg, "welfare_app_icon");
			
			// The first three rows get rank colors that grow lighter from the first to the third,
			// and every later row is grey. For example, position 2, shown as rank 3, gets rgb(251,
			// 172, 156).
			if (position == 0) {
				holder.rankText.setTextColor(Color.rgb(249, 100, 58));
			} else if (position == 1) {
				holder.rankText.setTextColor(Color.rgb(250, 139, 113));
			} else if (position == 2) {
				holder.rankText.setTextColor(Color.rgb(251, 172, 156));
			} else {
				holder.rankText.setTextColor(Color.rgb(198, 198, 198));
			}
			return view;
		}
		
		/**
		 * Holds the child views found once when a row is built, so rebinding a recycled row skips
		 * findViewById.
		 */
		class ViewHolder{
			TextView rankText;
			TextView nameText;
			TextView timeText;
			TextView goldText;
			TextView goldTotalText;
			ImageView userIcon;
		}
	}
}
