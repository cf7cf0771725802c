/*
 * Shows a scrolling history of entries for one of three record kinds picked by type 1, 2 or 3,
 * each backed by its own bean and flags in the shared GoldHistoryManager. The constructor and the
 * load-more listener first ask the manager to pull that kind, then call the matching init or
 * loadmore method, which polls the manager's pullSuccess and requestFinish flags on the UI thread
 * until one settles. Loaded entries are appended to IncomeAdapter, and a failed first load is
 * retried through onFailClickListener with the same pull-then-poll sequence.
 */
package com.news.core.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.account.GoldHistoryManager;
import com.news.core.activitys.IncomeActivity;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.LoadmoreListView;
import com.news.core.network.beansnew.BeanGoldDetail;
import com.news.core.ui.baseparent.IncomeLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;

public class IncomeView extends BaseView {

	private LoadmoreListView listView;
	private IncomeActivity activity;
	/**
	 * Fixed at construction: 1, 2 and 3 select the quanbu, lingqian and kankanzhuan data, and any
	 * other value loads nothing; getView also uses it to choose money or gold display.
	 */
	private int type;
	private IncomeAdapter adapter;

	public IncomeView(final IncomeActivity activity,final int type) {
		super(activity.getContext());
		this.activity = activity;
		this.type = type;
		IncomeLayout layout = new IncomeLayout(activity.getContext());
		this.listView = layout.listView;
		addView(layout);
		adapter = new IncomeAdapter();
		listView.setAdapter(adapter);

		// The pull must be issued before the init method, because the init methods only read the
		// manager's flags and bean and wait for that request to settle.
		if(type == 1) {
			AppEntry.getGoldHistoryManager().pull("全部记录");
			initDataAll();
		}else if(type == 2) {
			AppEntry.getGoldHistoryManager().pull("零钱记录");
			initDataSmall();
		}else if(type == 3) {
			AppEntry.getGoldHistoryManager().pull("看看赚记录");
			initDataLook();
		}
		
		this.listView.setOnLoadMoreListener(new LoadmoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				LogUtil.info("触发加载更多");
				// State 1 is set before pulling the next page; the loadmore method later switches
				// it to 2, 3 or 4 depending on the outcome.
				IncomeView.this.listView.setLoading(1);
				if(type == 1) {
					LogUtil.info("全部收入加载更多");
					AppEntry.getGoldHistoryManager().pull("全部记录");
					loadmoreAll();
				}else if(type == 2) {
					LogUtil.info("零钱收入加载更多");
					AppEntry.getGoldHistoryManager().pull("零钱记录");
					loadmoreSmall();
				}else if(type == 3) {
					LogUtil.info("看看赚收入加载更多");
					AppEntry.getGoldHistoryManager().pull("看看赚记录");
					loadmoreLook();
				}
			}
		});
	}
	
	/**
	 * On success, a pagenum of -1 sets loading state 3, then the list is appended and either the
	 * empty state or the loaded content is shown. While the request is still open the loading
	 * state stays up and this method calls itself again after 500 ms; once the request has
	 * finished without success the fail state is shown.
	 */
	private void initDataLook() {
		GoldHistoryManager manager = AppEntry.getGoldHistoryManager();
		if(manager.pullSuccess_kankanzhuan) {
			if(manager.bean_kankanzhuan.pagenum == -1) {
				listView.setLoading(3);
			}
			adapter.setData(manager.bean_kankanzhuan.list);
			adapter.notifyDataSetChanged();
			if(manager.bean_kankanzhuan.list.isEmpty()) {
				showEmpty();
			}else {
				hideProgress();
			}
		}else if(!manager.requestFinish_kankanzhuan){
			showLoading();
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... params) throws Exception {
					initDataLook();
				}
			}, 500);
		}else {
			showFail();
		}
	}
	
	/**
	 * Load-more counterpart of initDataLook: pagenum -1 sets state 3 and any other page sets 2
	 * before appending. An open request is re-checked every 2000 ms with no loading overlay, and a
	 * finished failed request sets state 4.
	 */
	private void loadmoreLook() {
		GoldHistoryManager manager = AppEntry.getGoldHistoryManager();
		if(manager.pullSuccess_kankanzhuan) {
			if(manager.bean_kankanzhuan.pagenum == -1) {
				listView.setLoading(3);
			}else {
				listView.setLoading(2);
			}
			adapter.setData(manager.bean_kankanzhuan.list);
			adapter.notifyDataSetChanged();
		}else if(!manager.requestFinish_kankanzhuan){
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... params) throws Exception {
					loadmoreLook();
				}
			}, 2000);
		}else {
			listView.setLoading(4);//加载失败
		}
	}

	/**
	 * Same steps as initDataLook on the quanbu bean and flags.
	 */
	private void initDataAll() {
		GoldHistoryManager manager = AppEntry.getGoldHistoryManager();
		if(manager.pullSuccess_quanbu) {
			if(manager.bean_quanbu.pagenum == -1) {
				listView.setLoading(3);
			}
			adapter.setData(manager.bean_quanbu.list);
			adapter.notifyDataSetChanged();
			if(manager.bean_quanbu.list.isEmpty()) {
				showEmpty();
			}else {
				hideProgress();
			}
		}else if(!manager.requestFinish_quanbu){
			showLoading();
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... params) throws Exception {
					initDataAll();
				}
			}, 500);
		}else {
			showFail();
		}
	}
	
	/**
	 * Same steps as loadmoreLook on the quanbu bean and flags.
	 */
	private void loadmoreAll() {
		GoldHistoryManager manager = AppEntry.getGoldHistoryManager();
		if(manager.pullSuccess_quanbu) {
			if(manager.bean_quanbu.pagenum == -1) {
				listView.setLoading(3);
			}else {
				listView.setLoading(2);
			}
			adapter.setData(manager.bean_quanbu.list);
			adapter.notifyDataSetChanged();
		}else if(!manager.requestFinish_quanbu){
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... params) throws Exception {
					loadmoreAll();
				}
			}, 2000);
		}else {
			listView.setLoading(4);//加载失败
		}
	}
	
	/**
	 * Runs super first, then re-pulls the current kind and restarts its init poll exactly as the
	 * constructor does.
	 */
	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		if(type == 1) {
			AppEntry.getGoldHistoryManager().pull("全部记录");
			initDataAll();
		}else if(type == 2) {
			AppEntry.getGoldHistoryManager().pull("零钱记录");
			initDataSmall();
		}else if(type == 3) {
			AppEntry.getGoldHistoryManager().pull("看看赚记录");
			initDataLook();
		}
	};

	
	/**
	 * Same steps as initDataLook on the lingqian bean and flags.
	 */
	private void initDataSmall() {
		GoldHistoryManager manager = AppEntry.getGoldHistoryManager();
		if(manager.pullSuccess_lingqian) {
			if(manager.bean_lingqian.pagenum == -1) {
				listView.setLoading(3);
			}
			adapter.setData(manager.bean_lingqian.list);
			adapter.notifyDataSetChanged();
			if(manager.bean_lingqian.list.isEmpty()) {
				showEmpty();
			}else {
				hideProgress();
			}
		}else if(!manager.requestFinish_lingqian){
			showLoading();
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... params) throws Exception {
					initDataSmall();
				}
			}, 500);
		}else {
			showFail();
		}
	}
	
	/**
	 * Same steps as loadmoreLook on the lingqian bean and flags.
	 */
	private void loadmoreSmall() {
		GoldHistoryManager manager = AppEntry.getGoldHistoryManager();
		if(manager.pullSuccess_lingqian) {
			if(manager.bean_lingqian.pagenum == -1) {
				listView.setLoading(3);
			}else {
				listView.setLoading(2);
			}
			adapter.setData(manager.bean_lingqian.list);
			adapter.notifyDataSetChanged();
		}else if(!manager.requestFinish_lingqian){
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... params) throws Exception {
					loadmoreSmall();
				}
			}, 2000);
		}else {
			listView.setLoading(4);//加载失败
		}
	}
	
	private class IncomeAdapter extends BaseAdapter {

		/**
		 * Nothing in the adapter clears this list, so each setData call adds its entries after
		 * those already shown; callers then call notifyDataSetChanged.
		 */
		private ArrayList<BeanGoldDetail.GoldHis> list = new ArrayList<BeanGoldDetail.GoldHis>();

		public void setData(ArrayList<BeanGoldDetail.GoldHis> list) {
			this.list.addAll(list);
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the GoldHis at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated and sized only when no recycled view is offered; the holder stored
			// in the tag lets recycled rows skip the four id lookups.
			if (null == convertView) {
				ViewHolder vh = new ViewHolder();
				convertView = activity.getResource().getLayout("income_item");
				vh.name = (TextView) convertView.findViewById(activity.getResource().getViewId("txt_name"));
				vh.time = (TextView) convertView.findViewById(activity.getResource().getViewId("txt_time"));
				vh.gold = (TextView) convertView.findViewById(activity.getResource().getViewId("txt_coin"));
				vh.tips = (TextView) convertView.findViewById(activity.getResource().getViewId("txt_tips"));

				// COMPLEX_UNIT_PX applies the computed pixel value as is, without the system's sp
				// font scaling.
				vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, GeometryHelper.calculationX(37));
				vh.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, GeometryHelper.calculationX(37));
				vh.gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, GeometryHelper.calculationX(37));
				vh.tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GeometryHelper.calculationX(37));
				convertView.setTag(vh);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			BeanGoldDetail.GoldHis his = this.list.get(position);
			vh.name.setText(his.name);
			vh.time.setText(his.time);
			
			// Entry type 1 is a gain with "+" in orange-red, any other type a deduction with "-"
			// in blue; for example type 1 with gold 50 on a type 3 list shows "+50".
			if(his.type == 1) {
				vh.gold.setTextColor(Color.rgb(253, 78, 0));
				// Only the type 2 list shows moneyStr with the yuan label in tips; other lists
				// show the gold count and leave tips unchanged.
				if(type == 2) {
					vh.gold.setText("+" + his.moneyStr);
					vh.tips.setText("元");
				}else {
					vh.gold.setText("+" + his.gold);
				}
			}else {
				vh.gold.setTextColor(Color.rgb(0, 180, 255));
				if(type == 2) {
					vh.gold.setText("-" + his.moneyStr);
					vh.tips.setText("元");
				}else {
					vh.gold.setText("-" + his.gold);
				}
			}
			
			return convertView;
		}

		class ViewHolder {
			TextView name;
			TextView time;
			TextView gold;
			TextView tips;
		}
	}
}
