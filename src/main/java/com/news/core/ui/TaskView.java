/*
 * Shows the task screen: with Config.SHOW_ALL it builds a TaskLayout whose list is filled from the
 * TaskManager's pulled tasks, and otherwise it only hosts a web container. onRefresh is the entry
 * point. A null intent loads the data and the top banner, while broadcast actions either rebuild
 * the list or resume a pending task. A row's button routes by status either to gotoFinish, which
 * picks a screen, share, download or store page by taskId, or to TaskManager.taskFinish to claim
 * the reward. The mTask field carries a task across a WeChat binding or login round trip, so
 * initData(true) can continue it once the account changes.
 */
package com.news.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.activitys.AlipayActivity;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.core.activitys.HotWordActivity;
import com.news.core.activitys.LoginActivity;
import com.news.core.activitys.MainActivity;
import com.news.core.activitys.RegisterActivity;
import com.news.core.activitys.WifiAdActivity;
import com.news.core.framwork.download.DownloadManager;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.framwork.ui.SpecileListview;
import com.news.core.network.beansnew.BeanPopConfig;
import com.news.core.network.beansnew.BeanTask;
import com.news.core.task.TaskManager;
import com.news.core.ui.baseparentrefresh.TaskLayout;
import com.news.core.ui.dialog.AppInviteInputDialog2;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.ui.layout.TaskItemLayout;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskView extends BaseView {

	private RefreshLayout refreshLayout;
	private SpecileListview listView;
	private TaskListAdaper adapter;
	/**
	 * Task waiting to be continued after the user binds WeChat. gotoFinish sets it and
	 * initData(true) consumes it; it is also cleared by pull-to-refresh, banner and history taps,
	 * and claims.
	 */
	private BeanTask.Task mTask;
	private RelativeLayout topLayout;
	/**
	 * Popup config for slot 11, fetched in onRefresh(null). The banner click does nothing while it
	 * is null.
	 */
	private BeanPopConfig.PopConfig config;
	private MainActivity activity;
	private TaskLayout taskLayout;

	public TaskView(final MainActivity activity) {
		super(activity.getContext());
		this.activity = activity;
		// Only this branch creates the list, adapter and layout fields; in the other branch they
		// stay null, which is why onRefresh returns early when SHOW_ALL is off.
		if (Config.SHOW_ALL) {
			taskLayout = new TaskLayout(activity.getContext());
			addView(taskLayout, -1, -1);
			refreshLayout = (RefreshLayout) findViewById(10001);
			listView = (SpecileListview) findViewById(10019);
			RelativeLayout historyLayout = (RelativeLayout) findViewById(11006);
			topLayout = (RelativeLayout) findViewById(11001);
			adapter = new TaskListAdaper();
			listView.setAdapter(adapter);
			refreshLayout.setRefreshing(false);
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// The spinner is stopped only in refresh(), which onRefresh runs for the
					// taskPull action.
					mTask = null;
					AppEntry.getTaskManager().refresh();
				}
			});
			// Banner taps always drop the pending task; they report the QDRWD stat and fire the
			// popup only when onRefresh has found a config.
			topLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mTask = null;
					if (config != null) {
						AppEntry.getStatisticsManager().stats("QDRWD");
						AppEntry.getPopDialogManager().popClick(config);
					}
				}
			});
			// A mid of 0 is the same value that makes gotoFinish open LoginActivity; only for a
			// non-zero mid are tasks, read status and wifi info requested up front.
			if (AppEntry.getAccountManager().getMid() != 0) {
				AppEntry.getTaskManager().pull();
				AppEntry.getTaskManager().checkReadStatus();
				AppEntry.getAccountManager().pullWifiInfo();
			}
			historyLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mTask = null;
					AppEntry.startActivity(EverydayTaskActivity.class);
					((Activity) activity.getContext()).overridePendingTransition(1, 1);
				}
			});
		} else {
			// Without SHOW_ALL the view is just a full-size web container loading a fixed page.
			NewsContainerView newsView = new NewsContainerView(getContext(), -1, -1);
			addView(newsView, -1, -1);
			newsView.getView().loadUrl("http://pk.example");
		}
	}

	@Override
	public void onFailClickListener() {
		super.onFailClickListener();
		AppEntry.getTaskManager().pull();
		AppEntry.getAccountManager().pullWifiInfo();
		AppEntry.getTaskManager().checkReadStatus();
		initData();
	}

	private void initData() {
		initData(false);
	}

	/**
	 * Polls TaskManager. With pullSuccess it rebuilds the list, and with finishTask it also
	 * resumes mTask. While a request is still running it shows loading and calls itself again 500
	 * ms later on the UI thread. Once the request has finished without success it shows the fail
	 * view. Example: if the first three checks see neither flag set, retries run at about 0, 500
	 * and 1000 ms, and a fourth call that sees pullSuccess builds the list.
	 */
	private void initData(final boolean finishTask) {
		TaskManager manager = AppEntry.getTaskManager();
		if (manager.pullSuccess) {
			LogUtil.info("更新任务界面，mTask = " + mTask + " finishTask = " + finishTask);
			hideProgress();
			initListview();
			if (finishTask && mTask != null) {
				// Looks the task up again by id, so the decision uses the freshly pulled state and
				// not the copy captured before the round trip.
				BeanTask.Task task = manager.getTask(mTask.taskId);
				// Only a visible task still in status 1 is resumed. For example, a task the server
				// has moved to 2 or 3 is dropped.
				if (task.hide || task.status != 1) {
					LogUtil.info("<任务> 任务 " + task.name + " 隐藏或者任务状态为3，清空mTask，不走后续继续完成流程");
					mTask = null;
				}
				if (mTask != null) {
					LogUtil.info("继续去完成:" + mTask.name);
					gotoFinish(mTask);
					// Cleared after gotoFinish even when gotoFinish stored the task again, so each
					// resume broadcast tries the task at most once.
					mTask = null;
				}
			}
		} else {
			if (!manager.requestFinish) {
				showLoading();
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
					@Override
					public void doInBackground(Object... params) throws Exception {
						initData(finishTask);
					}
				}, 500);
			} else {
				showFail();
			}
		}
	}

	/**
	 * Runs for the taskPull broadcast. It always stops the pull-to-refresh spinner, but rebuilds
	 * rows only when TaskManager.checkRefresh is set.
	 */
	public synchronized void refresh() {
		refreshLayout.setRefreshing(false);
		if (AppEntry.getTaskManager().checkRefresh) {
			LogUtil.info("刷新任务界面");
			initListview();
		} else {
			LogUtil.info("检测数据不需刷新");
		}
	}

	/**
	 * setData must run before notifyChange so the list redraws from the newly filtered copy.
	 */
	private synchronized void initListview() {
		adapter.setData();
		listView.notifyChange();
	}

	/**
	 * Dispatches on taskId, and ids without a branch do nothing. Ids 9, 10, 14, 15 and 16 keep the
	 * task in mTask and open WeChat binding when the account's wechat value is empty, so a later
	 * bind broadcast can resume them through initData(true); every other branch clears mTask.
	 */
	private void gotoFinish(final BeanTask.Task task) {
		// Login comes before any task branch, and mTask is left unchanged, so a task stored
		// earlier can still be resumed by the login broadcast.
		if (AppEntry.getAccountManager().getMid() == 0) {
			AppEntry.startActivity(LoginActivity.class);
			((Activity) getContext()).overridePendingTransition(3, 3);
			return;
		}
		// 绑定微信
		if (task.taskId == 8) {
			mTask = null;
			gotoWX();
		}
		else if (task.taskId == 11) {
			mTask = null;
			activity.jumpToutiao(0);
		}
		else if (task.taskId == 9) {
			if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
				mTask = task;
				gotoWX();
			} else {
				mTask = null;
				AppEntry.startActivity(RegisterActivity.class, "2");
				((Activity) getContext()).overridePendingTransition(1, 1);
			}
		}
		// 招收徒弟
		else if (task.taskId == 10) {
			if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
				mTask = task;
				gotoWX();
			} else {
				mTask = null;
				// The reward is passed as text for the invite dialog to show.
				imApprentice(task.gold + "");
			}
		}
		else if (task.taskId == 12) {
			mTask = null;
			activity.jumpToutiao(0);
		}
		// 观看视频
		else if (task.taskId == 13) {
			mTask = null;
			int index = AppEntry.getNewsManager().getVideoPosition();
			LogUtil.info("获取视频定位index为 " + index);
			activity.jump(index);
		}
		else if (task.taskId == 14) {
			if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
				mTask = task;
				gotoWX();
			} else {
				mTask = null;
				activity.jumpToutiao(0);
			}
		}
		else if (task.taskId == 15) {
			if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
				mTask = task;
				gotoWX();
			} else {
				mTask = null;
				share(1);
			}
		}
		else if (task.taskId == 16) {
			if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
				mTask = task;
				gotoWX();
			} else {
				mTask = null;
				share(2);
			}
		}
		else if (task.taskId == 17) {
			mTask = null;
			activity.jumpWelfareView(0);
		}
		else if (task.taskId == 18) {
			mTask = null;
			activity.jumpWelfareView(2);
		}
		else if (task.taskId == 19) {
			mTask = null;
			// Ids 19 and 24 to 28 all open WifiAdActivity with the same handling, passing the task
			// id as a string argument.
			AppEntry.startActivity(WifiAdActivity.class, task.taskId + "");
			((Activity) getContext()).overridePendingTransition(1, 1);
		}
		else if (task.taskId == 21) {
			mTask = null;
			activity.jumpWelfareView(0);
		}
		// 好评
		else if (task.taskId == 20) {
			mTask = null;
			gotoMarket(null, task.taskId);
		}
		else if (task.taskId == 22) {
			mTask = null;
			activity.jump(3);
		}
		else if (task.taskId == 24) {
			mTask = null;
			AppEntry.startActivity(WifiAdActivity.class, task.taskId + "");
			((Activity) getContext()).overridePendingTransition(1, 1);
		}
		else if (task.taskId == 25) {
			mTask = null;
			AppEntry.startActivity(WifiAdActivity.class, task.taskId + "");
			((Activity) getContext()).overridePendingTransition(1, 1);
		}
		else if (task.taskId == 26) {
			mTask = null;
			AppEntry.startActivity(WifiAdActivity.class, task.taskId + "");
			((Activity) getContext()).overridePendingTransition(1, 1);
		}
		else if (task.taskId == 27) {
			mTask = null;
			AppEntry.startActivity(WifiAdActivity.class, task.taskId + "");
			((Activity) getContext()).overridePendingTransition(1, 1);
		}
		else if (task.taskId == 28) {
			mTask = null;
			AppEntry.startActivity(WifiAdActivity.class, task.taskId + "");
			((Activity) getContext()).overridePendingTransition(1, 1);
		}
		// 下载韩剧
		else if (task.taskId == 33) {
			mTask = null;
			// Looks up the download saved under the key "hanju"; that stored id is replaced each
			// time a new download starts below.
			DownloadManager.Request request = AppEntry.getUpdateManager().getDownloadSys().query(SpUtil.getDownloadId(getContext(), "hanju"));
			// 如果当前在下载
			if (request != null && request.getUri().toString().equals("https://dl.example/fw/jsPush/hanju.apk") && request.getStatus() == 2) {
				// 弹提示
				Toast.makeText(getContext(), "已有任务正在下载", Toast.LENGTH_SHORT).show();
			} else {
				// 开启下载
				LogUtil.info("开始下载韩剧app");
				// Every other case, including no saved request or a request for another URL,
				// starts a new download.
				Toast.makeText(getContext(), "正在下载", Toast.LENGTH_SHORT).show();
				long id = AppEntry.getUpdateManager().getDownloadSys().download("https://dl.example/fw/jsPush/hanju.apk", Config.apkHanjuPath, "时光韩剧");
				// The new id is saved so the next tap can find this request through the query
				// above.
				SpUtil.putDownloadId(getContext(), "hanju", id);

				AppEntry.getStatisticsManager().stats("HJRWD");
			}
		}
		else if (task.taskId == 32) {
			mTask = null;
			AppEntry.startActivity(HotWordActivity.class);
			((Activity) (activity.getContext())).overridePendingTransition(1, 1);
		}
		else if (task.taskId == 38) {
			mTask = null;
			AppEntry.startActivity(AlipayActivity.class);
			((Activity) (activity.getContext())).overridePendingTransition(1, 1);
		}
	}

	/**
	 * Both direct and deferred WeChat binding go through WXHelper.gotoWX with the main activity.
	 */
	private void gotoWX() {
		WXHelper.gotoWX(activity);
	}

	/**
	 * Opens the store page for this app's own package, optionally limited to the app named by
	 * name; the only caller passes null. taskReach is reported only after startActivity returns.
	 * If no app handles market links, startActivity throws, the catch only logs, and the task is
	 * not reached.
	 */
	private void gotoMarket(String name, long taskId) {
		try {
			Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
			Intent intent = new Intent(new Intent(Intent.ACTION_VIEW, uri));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (!TextUtils.isEmpty(name))
				intent.setPackage(name);
			getContext().startActivity(intent);
			AppEntry.getTaskManager().taskReach(taskId);
		} catch (Exception e) {
			LogUtil.info("您的手机还没有安装任何安装安装应用市场");
		}
	}

	/**
	 * type is forwarded to WXHelper.share with 0 as the third argument; gotoFinish passes 1 for
	 * task 15 and 2 for task 16.
	 */
	private void share(int type) {
		WXHelper.share(activity, type, 0);
	}

	/**
	 * Checks in order: an empty wechat value opens binding, a master value above 0 shows a toast
	 * and stops, and otherwise the invite dialog shows the reward and sends the entered code to
	 * AccountManager.apprentice.
	 */
	private void imApprentice(String goldCount) {
		if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
			WXHelper.gotoWX(activity);
		} else if (AppEntry.getAccountManager().getAccount().master > 0) {
			Toast.makeText(activity.getContext(), "您已绑定", Toast.LENGTH_SHORT).show();
		} else {
			AppInviteInputDialog2 dialog = new AppInviteInputDialog2(getContext());
			dialog.show(goldCount);
			dialog.setOnInviteListener(new AppInviteInputDialog2.OnInviteLintener() {
				@Override
				public void confirm(String inviteCode) {
					LogUtil.info("拜师，邀请码:" + inviteCode);
					AppEntry.getAccountManager().apprentice(activity, inviteCode);
				}
			});
		}
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		if (!Config.SHOW_ALL) {	//审核模式只展示网页
			return;
		}
		// A null intent is a plain show of the screen; a non-null intent carries a broadcast
		// action.
		if (intent == null) {
			initData();
			// updateTask runs only once the first request has finished; before that, initData is
			// still polling.
			if (AppEntry.getTaskManager().requestFinish) {
				AppEntry.getTaskManager().updateTask();
			}
			if (topLayout != null) {
				// The config is cached for the banner click. The background is only replaced when
				// a config exists and otherwise stays as it was.
				config = AppEntry.getPopDialogManager().popShow(11);
				if (config != null) {
					Drawable drawable = FileUtil.decodeFromLocalImg(getContext(), "task_top_signs", 1080);
					GeometryHelper.setBackground(topLayout, drawable);
				}
			}

			AppEntry.getStatisticsManager().stats("RWYKD");
		} else {
			String action = intent.getAction();
			// Account and task-state changes rebuild with finishTask true so a task held in mTask
			// is resumed; any other action is ignored.
			if (action.equals("com.refresh.user.bind.rightnow") || action.equals("com.refresh.user.login.rightnow")
					|| action.equals("com.refresh.taskReach.rightnow")
					|| action.equals("com.refresh.taskFinish.rightnow")
					|| action.equals("com.refresh.user.apprentice.rightnow")) {
				initData(true);
			} else if (action.equals("com.refresh.taskPull.rightnow")) {
				refresh();
			}
		}
	}

	/**
	 * Rows come from a filtered copy of TaskManager.bean.tasks. Rows with taskId 0 are section
	 * headers and the rest are task entries. The status map keeps each task's expanded state keyed
	 * by taskId, so it survives setData rebuilds, while position tags do not.
	 */
	private class TaskListAdaper extends BaseAdapter {

		private ArrayList<BeanTask.Task> tasks = new ArrayList<BeanTask.Task>();
		private HashMap<Long, Boolean> status = new HashMap<Long, Boolean>();

		public void setData() {
			ArrayList<BeanTask.Task> list = new ArrayList<BeanTask.Task>();
			// Copies the list so the filtering never changes the manager's own list.
			list.addAll(AppEntry.getTaskManager().bean.tasks);
			ArrayList<BeanTask.Task> removeTasks = new ArrayList<BeanTask.Task>();
			for (int i = 0; i < list.size(); i++) {
				BeanTask.Task task = list.get(i);
				if (task.hide) {
					removeTasks.add(task);
				}
			}
			// Hidden tasks are removed first, so a header whose tasks are all hidden ends up next
			// to another header or at the end, and is dropped below.
			list.removeAll(removeTasks);
			removeTasks.clear();
			// drop section headers that are followed by another header or end the list
			for (int i = 0; i < list.size(); i++) {
				BeanTask.Task task = list.get(i);
				// Adjacency is judged on the list before any header is removed. Example: [H1, H2,
				// A, H3] removes H1, which is followed by H2, and H3, which is last, leaving [H2,
				// A].
				if (task.taskId == 0) {
					if (i < list.size() - 1) {
						BeanTask.Task task2 = list.get(i + 1);
						if (task2.taskId == 0) {
							removeTasks.add(task);
						}
					} else {
						removeTasks.add(task);
					}
				}
			}
			list.removeAll(removeTasks);
			// tasks is replaced in one assignment rather than filtered in place.
			tasks = list;
		}

		@Override
		public int getCount() {
			return tasks.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the task; getView reads tasks directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the holder in its tag; a new row is built once and its child
			// views are looked up by id.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				View titleView = new TaskItemLayout(TaskView.this.getContext());
				holder.titleLayout = (RelativeLayout) titleView.findViewById(11000);
				holder.contentLayout = (LinearLayout) titleView.findViewById(11001);
				holder.titleText = (TextView) titleView.findViewById(11002);
				holder.contentTitleText = (TextView) titleView.findViewById(11003);
				holder.moneyText = (TextView) titleView.findViewById(11005);
				holder.arrowImg = (ImageView) titleView.findViewById(11009);
				holder.goldImg = (ImageView) titleView.findViewById(11010);
				holder.operatLayout = (RelativeLayout) titleView.findViewById(11008);
				holder.destext = (TextView) titleView.findViewById(11006);
				holder.btnRequest = (SpecialButton) titleView.findViewById(11007);
				titleView.setTag(holder);
				convertView = titleView;
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			BeanTask.Task task = tasks.get(position);
			// Header rows show only taskType; content rows show name, gold, description, icon and
			// button.
			if (task.taskId == 0) {
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.contentLayout.setVisibility(View.GONE);
				holder.titleText.setText(task.taskType);
			} else {
				holder.titleLayout.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.contentTitleText.setText(task.name);
				holder.moneyText.setText("+" + task.gold);
				holder.destext.setText(task.desc);
				// A goldType other than 0 or 1 leaves whatever icon the recycled row already had.
				if (task.goldType == 0) {
					holder.goldImg.setImageDrawable(AppEntry.getResourceManager().getDrawable("task_gold_coin"));
				} else if (task.goldType == 1) {
					holder.goldImg.setImageDrawable(AppEntry.getResourceManager().getDrawable("task_gold_money"));
				}
				// The position tag lets the click handler set in initOperatLayout find this row's
				// task.
				holder.contentLayout.setTag(position);
				initBtn(holder.btnRequest, task);
				// A task that has never been toggled has no entry and starts collapsed.
				Boolean v = this.status.get(task.taskId);
				initOperatLayout(holder, v == null ? false : v.booleanValue());
			}
			return convertView;
		}

		/**
		 * Shows or hides the detail area with the matching arrow, then binds the row's click
		 * handler again. The handler flips the task's expanded flag and redraws just that row.
		 */
		private void initOperatLayout(ViewHolder holder, boolean visiable) {
			if (visiable) {
				holder.operatLayout.setVisibility(View.VISIBLE);
				holder.arrowImg.setImageDrawable(AppEntry.getResourceManager().getDrawable("task_arrow_down"));
			} else {
				holder.operatLayout.setVisibility(View.GONE);
				holder.arrowImg.setImageDrawable(AppEntry.getResourceManager().getDrawable("task_arrow_left"));
			}
			holder.contentLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps are ignored until TaskManager.requestFinish is set.
					if (AppEntry.getTaskManager().requestFinish) {
						int position = (Integer) v.getTag();
						BeanTask.Task task = tasks.get(position);
						Boolean value = status.get(task.taskId);
						if (value != null && value) {
							status.put(task.taskId, false);
						} else {
							// The stat is sent only when a row expands, with the task id appended
							// to the event name; for example, task 13 sends RWCKD13.
							AppEntry.getStatisticsManager().stats("RWCKD" + task.taskId);
							status.put(task.taskId, true);
						}
						listView.notifyItem(position);
					}
				}
			});
		}

		class ViewHolder {
			RelativeLayout titleLayout;
			LinearLayout contentLayout;
			TextView titleText;
			TextView contentTitleText;
			TextView moneyText;
			TextView destext;
			SpecialButton btnRequest;
			ImageView arrowImg;
			ImageView goldImg;
			RelativeLayout operatLayout;
		}

		/**
		 * Chooses the button look from status. 0 or 1 gives a clickable do-it button, 2 a
		 * clickable claim button, 3 a disabled claimed button, and any other value a disabled
		 * automatic button. A non-empty unfinishedName, unclaimedName or claimedName on the task
		 * replaces the default label.
		 */
		private void initBtn(SpecialButton btn, BeanTask.Task task) {
			if (task.status == 1 || task.status == 0) {
				btn.setText("去完成");
				if (!TextUtils.isEmpty(task.unfinishedName)) {
					btn.setText(task.unfinishedName);
				}
				btn.setTextColor(Color.rgb(255, 78, 0));
				GeometryHelper.setBackground(btn, AppEntry.getResourceManager().getDrawable("task_un_finish"));
				btn.setClickable(true);
				setClickBtn(btn, task);
			} else if (task.status == 2) {
				btn.setText("领取");
				if (!TextUtils.isEmpty(task.unclaimedName)) {
					btn.setText(task.unclaimedName);
				}
				btn.setTextColor(Color.rgb(255, 255, 255));
				GeometryHelper.setBackground(btn, AppEntry.getResourceManager().getDrawable("task_qingqu"));
				btn.setClickable(true);
				setClickBtn(btn, task);
			} else if (task.status == 3) {
				btn.setText("已领取");
				if (!TextUtils.isEmpty(task.claimedName)) {
					btn.setText(task.claimedName);
				}
				btn.setTextColor(Color.rgb(164, 164, 164));
				GeometryHelper.setBackground(btn, AppEntry.getResourceManager().getDrawable("task_finish"));
				btn.setClickable(false);
			} else {
				btn.setText("自动获得");
				if (!TextUtils.isEmpty(task.unfinishedName)) {
					btn.setText(task.unfinishedName);
				}
				btn.setTextColor(Color.rgb(255, 78, 0));
				GeometryHelper.setBackground(btn, AppEntry.getResourceManager().getDrawable("task_un_finish"));
				btn.setClickable(false);
			}
		}

		/**
		 * The task is kept in the button tag and read back on click, so a recycled button acts on
		 * the last task bound to it. Clicks act only after requestFinish: status 0 or 1 goes to
		 * gotoFinish, and status 2 clears mTask and claims through taskFinish with true.
		 */
		private void setClickBtn(SpecialButton btn, final BeanTask.Task task) {
			btn.setTag(task);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppEntry.getTaskManager().requestFinish) {
						BeanTask.Task task = (BeanTask.Task) v.getTag();
						if (task.status == 1 || task.status == 0) {
							LogUtil.info("去完成;" + task.name);
							gotoFinish(task);
						} else if (task.status == 2) {
							mTask = null;
							LogUtil.info("去领取;" + task.name);
							AppEntry.getTaskManager().taskFinish(task.taskId, true);
						}
					}
				}
			});
		}
	}

}
