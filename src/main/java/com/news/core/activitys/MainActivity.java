package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BaseNavigationAdapter;
import com.news.core.framwork.ui.NavigationView;
import com.news.core.network.beansnew.BeanPopConfig;
import com.news.core.ui.BaseView;
import com.news.core.ui.MineView;
import com.news.core.ui.ReadRewardView;
import com.news.core.ui.TaskView;
import com.news.core.ui.VideoView;
import com.news.core.ui.ZixunView;
import com.news.core.ui.dialog.AppInviteDialog;
import com.news.core.ui.layout.NavigationItem;

/**
 * 主页：底部5个页卡（资讯、任务、视频、福利、我的）
 * 第一个注册到内核广播，退出应用前一直保持注册
 */
public class MainActivity extends BaseActivity {
	private NavigationView navigationView;
	private NavigationAdapter adapter;
	private ZixunView zixunView;
	private BaseView[] views;

	public MainActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 页卡顺序即jump(i)的索引
		zixunView = new ZixunView(this);
		views = new BaseView[]{zixunView, new TaskView(this), new VideoView(this), new ReadRewardView(this), new MineView(this)};
		navigationView = new NavigationView(getContext());
		adapter = new NavigationAdapter();
		setContentView(navigationView);
		navigationView.setAdapter(adapter);

		// 检测更新，没有更新弹窗且未登录时游客登录
		if (!AppEntry.getUpdateManager().checkShowUpdateDialog(getContext(), true) && AppEntry.getAccountManager().getMid() == 0) {
			AppEntry.getAccountManager().guestLogin(this);
		}
		// 拉取阅读次数
		AppEntry.getNewsManager().pullNum();
		// 设置热词url
		HotWordActivity.setHotUrl(AppEntry.getAdManager().getHotKey());
	}

	/**
	 * 跳转到指定页卡
	 */
	public void jump(int i) {
		adapter.onItemClicked(i, null, null);
		navigationView.setVisitStatus(i);
	}

	/**
	 * 跳转到资讯页的指定栏目
	 */
	public void jumpToutiao(int i) {
		jump(0);
		zixunView.setMenuChecked(i);
	}

	/**
	 * 打开福利页（邀请），i为福利页的菜单
	 */
	public void jumpWelfareView(int i) {
		AppEntry.startActivity(ReadRewardActivity.class, i + "");
		overridePendingTransition(1);
	}

	/**
	 * 主页弹窗
	 */
	public void showPop() {
		final BeanPopConfig.PopConfig config = AppEntry.getPopDialogManager().popShow(1);
		if (config != null) {
			AppInviteDialog dialog = new AppInviteDialog(getContext());
			dialog.show();
			dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppEntry.getPopDialogManager().popClick(config);
				}
			});
		}
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		// 广播转发给每个页卡
		if (views != null) {
			for (BaseView view : views) {
				view.onRefresh(intent);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 登出时主页不关闭，停留在未登录状态（退出应用另有退出广播）
	 */
	@Override
	public void onUserLogoutCallBack() {
	}

	/**
	 * 关闭主页即退出应用，通知壳
	 */
	@Override
	public void finish() {
		super.finish();
		AppEntry.getBroadCoreManager().sendShellBroad(activity, new Intent("com.broad.core.exit"));
	}

	private class NavigationAdapter extends BaseNavigationAdapter {
		private String[] titles = new String[]{"资讯", "任务", "视频", "福利", "我的"};
		private String[] icons = new String[]{"tab_zixun", "tab_task", "tab_video", "tab_welfare", "tab_mine"};

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public View getNavigationView(int index, View convertView, boolean isSelected) {
			View item = convertView;
			if (item == null) {
				item = new NavigationItem(getContext());
				((ImageView) item.findViewById(NavigationItem.img_id)).setImageDrawable(getResource().getDrawable(icons[index]));
				((TextView) item.findViewById(NavigationItem.title_id)).setText(titles[index]);
			}
			// 选中红色，未选中灰色
			((TextView) item.findViewById(NavigationItem.title_id)).setTextColor(isSelected ? Color.parseColor("#F44336") : Color.parseColor("#999999"));
			return item;
		}

		@Override
		public View getContentView(int index) {
			return views[index];
		}

		@Override
		public void onItemClicked(int index, View contentView, View lastView) {
			// 页卡点击
			views[index].onRefresh(null);
		}
	}
}
