/*
 * Builds the account tab of the main screen. When Config.SHOW_ALL is set, it inflates MineLayout,
 * looks up that layout's children by numeric id and wires each entry to an activity, a dialog or
 * an account call. Otherwise it only hosts a NewsContainerView that shows a web page. Taps,
 * pull-to-refresh and tab selection ask the account manager for gold and read level, but the views
 * are repainted only when initUserInfo runs: once at construction, and again for the four refresh
 * actions in onRefresh that call it. Tab selection also loads the banner and then the pop-up
 * dialog.
 */
package com.news.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.media.app.plugin.protocol.AbsProtocolActivityView;
import com.media.app.plugin.protocol.UserProtocolManager;
import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.activitys.AboutActivity;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.core.activitys.IncomeActivity;
import com.news.core.activitys.MainActivity;
import com.news.core.activitys.ProblemActivity;
import com.news.core.activitys.ReadAdActivity;
import com.news.core.activitys.SignActivity;
import com.news.core.activitys.UserInfoActivity;
import com.news.core.activitys.WifiAdActivity;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.BeanPopConfig;
import com.news.core.network.beansnew.BeanWifiInfo;
import com.news.core.ui.baseparentrefresh.MineLayout;
import com.news.core.ui.dialog.AppInviteInputDialog;
import com.news.core.ui.dialog.AppMinePopDialog;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;
import com.garlenor.hadanaphy.R;

public class MineView extends BaseView{
	
	/**
	 * Pull-to-refresh container. Its spinner is cleared only in onRefresh's repaint branches, so
	 * after a pull it keeps spinning until one of those actions arrives.
	 */
	private RefreshLayout refreshLayout;
	private TextView nameText;
	private TextView moneyText;
	private RelativeLayout adLayout;
	private RelativeLayout bodyLayout;
	private RelativeLayout inviteViewLayout;
	private ImageView userIcon;
	/**
	 * Shows account.changeMoney. When changeMoney is empty, this text and the gold and money texts
	 * are all left unchanged.
	 */
	private TextView smallMoneyText;	//备用字段==余额
	
	/**
	 * Hidden until initUserInfo sees Config.isLogOpen() return true. It is then shown together
	 * with line10, and a tap opens UserInfoActivity.
	 */
	private RelativeLayout settingLayout;	//备用字段==设置界面
	private RelativeLayout line10;
	private RelativeLayout bindLayout;
	private RelativeLayout read_layout;
	private RelativeLayout coindetialLayout;
	private TextView coindetialText;
	private ImageView coindetialImg;
	private ImageView coindetialImg1_id;
	private TextView readLevelNameText;
	/**
	 * The owning MainActivity. Its context is cast to Activity for transitions, banners and
	 * protocol pages, so that context must be an Activity or the casts throw.
	 */
	private MainActivity activity;
	private TextView coinTxt;
	
	/**
	 * Each branch adds exactly one full-size child. Only the SHOW_ALL branch assigns the view
	 * fields and calls initUserInfo, which needs them.
	 */
	public MineView(final MainActivity activity) {
		super(activity.getContext());
		this.activity = activity;
		if(Config.SHOW_ALL){
			MineLayout mineLayout = new MineLayout(activity.getContext());
			addView(mineLayout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			
			// These numeric ids must match the ids MineLayout gives its children. If one does not
			// match, findViewById returns null and the setOnClickListener calls below throw.
			refreshLayout = (RefreshLayout) findViewById(10001);
			nameText = (TextView) findViewById(11009);
			userIcon = (ImageView) findViewById(11028);
			coindetialLayout = (RelativeLayout) findViewById(11010);
			coindetialText = (TextView)findViewById(11048);
			coindetialImg = (ImageView)findViewById(11050);
			coindetialImg1_id = (ImageView)findViewById(11051);
			// These layouts are used only to attach click listeners, so they stay local rather
			// than becoming fields.
			RelativeLayout coinLayout = (RelativeLayout) findViewById(11057);
			RelativeLayout coindetailLayout = (RelativeLayout) findViewById(11058);
			RelativeLayout coinHandLayout = (RelativeLayout) findViewById(11023);
			
			moneyText = (TextView) findViewById(11049);
			adLayout = (RelativeLayout) findViewById(11031);
			bodyLayout = (RelativeLayout) findViewById(11039);
			inviteViewLayout	= (RelativeLayout) findViewById(11053);
			coinTxt = (TextView) findViewById(11024);
			smallMoneyText = (TextView) findViewById(11056);
			RelativeLayout smallMoneyLayout = (RelativeLayout) findViewById(11025);
			RelativeLayout smallMoneyHandLayout = (RelativeLayout) findViewById(11001);
			RelativeLayout welfareLayout = (RelativeLayout) findViewById(11034);
			bindLayout = (RelativeLayout) findViewById(11014);
			read_layout = (RelativeLayout) findViewById(11060);
			readLevelNameText = (TextView) findViewById(11036);
			RelativeLayout problemLayout = (RelativeLayout) findViewById(11006);
			RelativeLayout updateLayout = (RelativeLayout) findViewById(11007);
			RelativeLayout aboutLayout = (RelativeLayout) findViewById(11008);
			RelativeLayout userAgreementLayout =(RelativeLayout) findViewById(11054);
			RelativeLayout privacyPolicyLayout = (RelativeLayout) findViewById(11063);
			settingLayout = (RelativeLayout) findViewById(11019);
			line10 = (RelativeLayout) findViewById(11055);
			
			refreshLayout.setRefreshing(false);
			// A pull only requests fresh gold and read level and does not repaint. The views
			// change, and the spinner stops, when onRefresh receives one of the actions that call
			// initUserInfo.
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() {
					AppEntry.getAccountManager().updateGold(activity);
					AppEntry.getAccountManager().updateReadLv(activity);
				}
			});
			
			coindetialLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.getStatisticsManager().stats("QDWDD");
					AppEntry.startActivity(SignActivity.class);
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			// The three income entries differ only in the string passed to IncomeActivity: "0" for
			// coinHandLayout and coinLayout, "1" for coindetailLayout.
			coinHandLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.startActivity(IncomeActivity.class,"0");
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			coinLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.startActivity(IncomeActivity.class,"0");
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			coindetailLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.startActivity(IncomeActivity.class,"1");
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			// Unlike its neighbours, this entry opens no activity. It records a stat and asks the
			// pop dialog manager to query an appeal.
			smallMoneyHandLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.getStatisticsManager().stats("TXZXD");
					AppEntry.getPopDialogManager().queryAppeal();
				}
			});
			
			// The balance and welfare entries both switch MainActivity to its welfare view with
			// argument 0, instead of starting an activity.
			smallMoneyLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.jumpWelfareView(0);
				}
			});
			
			welfareLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.jumpWelfareView(0);
				}
			});
			
			bindLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) { 	//检查wifi功能值
					// Three outcomes. If the wifiInfos map is absent, nothing happens. A missing
					// or unsuccessful entry shows a toast. A successful entry opens WifiAdActivity
					// with "19".
					if(AppEntry.getAccountManager().wifiInfos!=null){
						 BeanWifiInfo wifiInfo = AppEntry.getAccountManager().wifiInfos.get("ATT001_0001");
						if(wifiInfo != null && wifiInfo.success) {
							AppEntry.startActivity(WifiAdActivity.class, "19");
							((Activity)activity.getContext()).overridePendingTransition(1,1);
						}else {
							Toast.makeText(activity.getContext(), "暂时没有红包哦", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			
			read_layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same lookup as the bind entry, but with another key and ReadAdActivity. Here
					// every failure, including an absent map, is silent.
					if(AppEntry.getAccountManager().wifiInfos!=null){
						BeanWifiInfo wifiInfo = AppEntry.getAccountManager().wifiInfos.get("ATT400_4000");
						if(wifiInfo != null && wifiInfo.success) {
							AppEntry.startActivity(ReadAdActivity.class, "555");
							((Activity)activity.getContext()).overridePendingTransition(1,1);
						}
					}
				}
			});
			
			inviteViewLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.startActivity(EverydayTaskActivity.class);
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});

			problemLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.startActivity(ProblemActivity.class);
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			updateLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A new check starts only after the previous one has finished both its request
					// and its handling, so taps during a running check are ignored.
					if(AppEntry.getUpdateManager().isRequestFinish() && AppEntry.getUpdateManager().isHandleFinish()){
						AppEntry.getUpdateManager().checkUpdate();
						AppEntry.getUpdateManager().checkShowUpdateDialog(activity.getContext(), true);
					}
				}
			});
			
			aboutLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.startActivity(AboutActivity.class);
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			userAgreementLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both protocol entries pass the ProtocolView class, not an instance, plus a
					// localized title and a page address; they differ only in those last two
					// values.
					UserProtocolManager.startProtocolActivity((Activity)activity.getContext(),
							MineView.ProtocolView.class,
							MineView.this.getContext().getString(R.string.plugin_user_protocol_user_agreement),
							"http://agreement.example/userAgreement.html");
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserProtocolManager.startProtocolActivity((Activity)activity.getContext(),
							MineView.ProtocolView.class,
							MineView.this.getContext().getString(R.string.plugin_user_protocol_privacy_policy),
							"http://agreement.example/privacyPolicy.html");
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			settingLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.startActivity(UserInfoActivity.class);
					((Activity)activity.getContext()).overridePendingTransition(1,1);
				}
			});
			
			// Paints the stored account once. Later repaints come only from onRefresh.
			initUserInfo();
		}else{//单独展示我的
			// In this branch refreshLayout, settingLayout and the other fields are never assigned.
			// onRefresh and adLogic therefore skip the repaint and banner work while they are null.
			NewsContainerView mineView = new NewsContainerView(getContext(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			// The NewsContainerView receives MATCH_PARENT, which is -1, as both its column and its
			// type id. A link tap inside it therefore starts the detail page with "-1".
			addView(mineView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			mineView.getView().loadUrl("http://mine.example");
		}
	}
	
	/**
	 * 广告业务
	 */
	private synchronized void adLogic(){
		// The block runs only while the banner body is GONE, so once an ad has been placed, later
		// tab selections leave it alone. Because the method is synchronized, a second call waits
		// and then sees VISIBLE, so no second banner is loaded.
		if(bodyLayout != null && bodyLayout.getVisibility() == View.GONE) {
			// show(4) returns null when there is no ad. The body then stays GONE, so the next tab
			// selection tries again.
			BeanAdSwitch.AdConfig ad = AppEntry.getAdManager().show(4);
			if(ad!=null) {
				bodyLayout.setVisibility(View.VISIBLE);
				// An origin of 1, 2 or 3 picks which banner call fills adLayout. bodyLayout is
				// already VISIBLE at this point, which makes later calls skip the whole block.
				if(ad.origin == 1) {
					AppEntry.getAdManager().showTencentBanner((Activity)activity.getContext(), adLayout, ad);
				}else if(ad.origin== 2) {
					AppEntry.getAdManager().showBaiduBanner((Activity)activity.getContext(), adLayout, ad);
				}else if(ad.origin== 3){
					AppEntry.getAdManager().showChuanshanjiaBanner((Activity)activity.getContext(), adLayout, ad);
				}
			}else {
				LogUtil.error("未获取到广告数据");
			}
		}
	}
	
	@Override
	public void onRefresh(Intent i) {
		super.onRefresh(i);
		if(i == null){	//tabhost 点击了我的 选项卡
			// The task body runs through ThreadLoader.runOnUiThread, so the banner and dialog
			// calls inside it touch views from the UI thread. The two account requests are made
			// before adLogic.
			ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
				@Override
				public void doInBackground(Object... datas) throws Exception {
					LogUtil.info("<我的>页卡点击");
					AppEntry.getStatisticsManager().stats("WDYKD");	//用户统计点击我的TAB
					AppEntry.getAccountManager().updateGold(activity);	//刷新账户的金币
					AppEntry.getAccountManager().updateReadLv(activity);	//刷新阅读值
					adLogic();
					showMinePop();	//我的 弹窗 放到最后
				}
			});
		}else{	// 刷新 指定业务 指定 广播
			String action = i.getAction();
			LogUtil.info("<我的>接收到广播:"+action);
			// The login, task-finish and sign actions only request new data. The four actions that
			// stop the spinner and call initUserInfo are the only repaints here, and any other
			// action is ignored.
			if (action.equals("com.refresh.user.login.rightnow")) {
				AppEntry.getAccountManager().updateGold(activity);
				AppEntry.getAccountManager().updateReadLv(activity);
			} else if (refreshLayout != null && action.equals("com.refresh.user.bind.rightnow")) {
				refreshLayout.setRefreshing(false);
				initUserInfo();
			} else if (refreshLayout != null && action.equals("com.refresh.gold.rightnow")) {	//刷新金币的
				refreshLayout.setRefreshing(false);
				initUserInfo();
			} else if (refreshLayout != null && action.equals("com.refresh.lv.rightnow")) {	//刷新等级
				refreshLayout.setRefreshing(false);
				initUserInfo();
			} else if (refreshLayout != null && action.equals("com.refresh.user.apprentice.rightnow")) {
				refreshLayout.setRefreshing(false);
				initUserInfo();
			} else if (action.equals("com.refresh.taskFinish.rightnow")) {
				AppEntry.getAccountManager().updateGold(activity);
			} else if(action.equals("com.refresh.sign.sucess.refresh.rightnow")){
				AppEntry.getAccountManager().updateGold(activity);
			}
		}
	}

	/**
	 * Runs only where the SHOW_ALL fields are assigned: from the constructor's SHOW_ALL branch and
	 * from the onRefresh branches guarded by refreshLayout != null.
	 */
	private void initUserInfo() {
		LogUtil.info("<我的>初始化用户信息");
		BeanAccount account = AppEntry.getAccountManager().getAccount();
		if (account != null && account.success) {
			if(!TextUtils.isEmpty(account.readLv)){
			}
			if(!TextUtils.isEmpty(account.changeMoney)){
				LogUtil.info("<我的>获取金币 ： "+account.gold+" "+account.money);
				// Gold is appended to "" so that setText always receives a String, whatever type
				// gold has.
				coinTxt.setText(account.gold+"");
				smallMoneyText.setText(account.changeMoney);
				moneyText.setText(account.money);
			}
			// A signStatus of 1 fades the sign entry: text alpha 127, background alpha 51, and the
			// alternate coin and arrow drawables. Any other value gives opaque dark text on an
			// opaque white background.
			if(account.signStatus == 1){//已签到 	//修改签到样式
				coindetialText .setTextColor(Color.argb(127, 255, 255,255));
				coindetialImg.setImageDrawable(AppEntry.getResourceManager().getDrawable("mine_sign_coin1"));
				coindetialImg1_id.setImageDrawable(AppEntry.getResourceManager().getDrawable("mine_arrow1"));
				// corner is 40 scaled by GeometryHelper.calculationX. Of the eight radii values,
				// only the first pair and the last pair get it; the middle four stay 0.
				float corner = GeometryHelper.calculationX(40);
				GradientDrawable signDrawable = GeometryHelper.createRectangle(0, 0, new float[]{corner,corner,0,0,0,0,corner,corner}, Color.argb(51, 255, 255,255));
				GeometryHelper.setBackground(coindetialLayout,signDrawable);
			}else{
				coindetialText.setTextColor(Color.argb(255, 48, 48,48));
				coindetialImg.setImageDrawable(AppEntry.getResourceManager().getDrawable("mine_sign_coin"));
				coindetialImg1_id.setImageDrawable(AppEntry.getResourceManager().getDrawable("mine_arrow"));
				float corner = GeometryHelper.calculationX(40);
				GradientDrawable signDrawable = GeometryHelper.createRectangle(0, 0, new float[]{corner,corner,0,0,0,0,corner,corner}, Color.argb(255, 255, 255,255));
				GeometryHelper.setBackground(coindetialLayout,signDrawable);
			}
			if(!TextUtils.isEmpty(account.signDesc)){
				// signDesc is parsed as HTML, so markup in it styles the text. When signDesc is
				// empty, the previous text stays.
				coindetialText.setText(Html.fromHtml(account.signDesc));
			}
			if (TextUtils.isEmpty(account.wechat)) { // 未绑定微信 	昵称   微信头像  游客  默认头像
				nameText.setText(account.username);
				userIcon.setImageDrawable(activity.getResource().getDrawable("user_icon_guest"));
				userIcon.setTag("null");
				// Each repaint of a guest account installs a new listener, which replaces the
				// previous one.
				userIcon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						WXHelper.gotoWX(activity);
					}
				});
			} else {
				nameText.setText(account.wechat);
				IOUtil.loadIcon(activity,userIcon, account.headImg, "user_icon");
				// An earlier guest repaint made the icon clickable through setOnClickListener.
				// Turning clickable off keeps that old listener from firing once a wechat value
				// exists.
				userIcon.setClickable(false);
			}
		} else {	//没有数据的
			// Only the texts are reset to a dash. The icon, its tag and its listener keep whatever
			// an earlier pass set.
			LogUtil.info("无账号信息");
			nameText.setText("——");
			coinTxt.setText("——");
			moneyText.setText("——");
			smallMoneyText.setText("——");
			coindetialText.setText("——");
		}
		//打开日志开关以后显示设置入口
		if(Config.isLogOpen()) {
			// Once shown, the setting entry is never hidden here again, even if the log switch is
			// later off.
			settingLayout.setVisibility(View.VISIBLE);
			line10.setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * The checks run in order. Without a wechat value, it calls WXHelper.gotoWX and stops. With
	 * master above 0, it shows a toast and stops. Otherwise it shows AppInviteInputDialog and
	 * passes the confirmed code to apprentice.
	 */
	private void imApprentice(){
		//如果没绑定微信，先绑定微信
		if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)){
			WXHelper.gotoWX(activity);
			return;
		}
		if(AppEntry.getAccountManager().getAccount().master > 0){
			Toast.makeText(activity.getContext(), "您已绑定", Toast.LENGTH_SHORT).show();
			return;
		}
		AppInviteInputDialog appInviteInputDialog = new AppInviteInputDialog(getContext());
		appInviteInputDialog.show();
		appInviteInputDialog.setOnInviteListener(new AppInviteInputDialog.OnInviteLintener() {
			
			@Override
			public void confirm(String inviteCode) {
				LogUtil.info("拜师，邀请码:"+inviteCode);
				AppEntry.getAccountManager().apprentice(activity,inviteCode);
			}
		});
	}
	
	/**
	 * popShow(3) returns a config or null, and only a non-null config shows the dialog. The config
	 * is final so the click listener can capture it and report that same config through popClick.
	 */
	public void showMinePop(){
		final BeanPopConfig.PopConfig config = AppEntry.getPopDialogManager().popShow(3);
		if(config!=null){
			AppMinePopDialog dialog = new AppMinePopDialog(getContext());
			dialog.show();
			dialog.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppEntry.getPopDialogManager().popClick(config);
				}
			});
		}
	}

	/**
	 * Supplies the four views AbsProtocolActivityView asks for, all from one inflation of
	 * protocol_activity. Being a static nested class, it holds no reference to a MineView.
	 */
	private static class ProtocolView extends AbsProtocolActivityView {
		private View contentView;
		private View backView;
		private TextView titleView;
		private WebView webView;

		public ProtocolView(Context context) {
			super(context);
			// Inflated with no parent, so the inflater does not turn the root's layout_ attributes
			// into layout params.
			contentView = LayoutInflater.from(context).inflate(R.layout.protocol_activity, null);
			backView = contentView.findViewById(R.id.protocol_back);
			titleView = (TextView) contentView.findViewById(R.id.protocol_title);
			webView = (WebView) contentView.findViewById(R.id.protocol_web);
		}

		@Override
		public View getContentView() {
			return contentView;
		}

		@Override
		public View getBackView() {
			return backView;
		}

		@Override
		public TextView getTitleView() {
			return titleView;
		}

		@Override
		public WebView getWebView() {
			return webView;
		}
	}

}
