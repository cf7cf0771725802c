package com.news.core.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.AppTips;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanFloatFinish;
import com.news.core.thirdapi.floaticonapi.net.FloatBean;
import com.news.core.thirdapi.floaticonapi.net.ResponseFloat;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.EverydayTaskActivityLayout;
import com.news.core.ui.baseparent.TitleLayout;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

import java.util.Calendar;

/**
 * <悬浮随机搜>资讯页悬浮图标打开的页面：type 1 红包（浏览跳转url），type 2 热词（点击热词后浏览）
 * 停留时间、滑动次数、点击次数都达到后上报完成，当天有效点击达到上限时上报封禁
 */
public class FloatSearchHotActivity extends BaseActivity {

	private BrowserDetailView browser;
	private FloatBean bean;

	//是否开始计数（热词需要先点击热词）
	private boolean start;

	//任务已完成或已封禁，停止计数
	private boolean over;

	private boolean isRequest;

	private float startX, startY;

	private int currentTime, currentSlideNum, currentClickNum;

	public FloatSearchHotActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new EverydayTaskActivityLayout(getContext(), "随机搜"));
		browser = (BrowserDetailView) findViewById(WebContentView.webview_id);
		findViewById(TitleLayout.goback_layout_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0);
			}
		});

		String json = getIntent().getStringExtra("extra");
		LogUtil.info("<悬浮随机搜>获取到json = " + json);
		bean = new ResponseFloat().getResponse(json);
		if (bean == null || bean.data == null) {
			LogUtil.error("<悬浮随机搜>数据为空");
			return;
		}
		if (!TextUtils.isEmpty(bean.data.desc)) {
			TextView textView = (TextView) findViewById(EverydayTaskActivityLayout.textView_id);
			textView.setVisibility(View.VISIBLE);
			textView.setText(bean.data.desc);
		}
		initWebView();
		if (bean.data.type == 1) {
			//红包：直接浏览跳转url
			start = true;
			browser.loadUrl(bean.data.path);
		} else if (bean.data.type == 2) {
			//热词：先展示热词列表
			String id = TextUtils.isEmpty(bean.data.hotId) ? "1022603a" : bean.data.hotId;
			browser.loadUrl(String.format("https://entry.baidu.com/rp/hotword?source_id=%s&pn=12&target=blank&fs=%s&mver=%s&mhor=%s&pver=%s&phor=%s&br=%s", id, 13, 5, 5, 10, 10, 20));
		}
		cutDown();
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		browser.setCallback(new BrowserDetailView.Callback() {
			@Override
			public boolean onUrlChange(String url) {
				if (!start) {
					//点击了热词，开始浏览计数
					LogUtil.info("<悬浮随机搜>点击热词 url = " + url);
					start = true;
					browser.loadUrl(url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted() {
			}

			@Override
			public void onPageFinished() {
			}

			@Override
			public void onProgressChanged(int progress) {
			}

			@Override
			public void onReceivedTitle(String title) {
			}

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
			}

			@Override
			public void shouldInterceptRequest(String url) {
			}

			@Override
			public void onScrollChanged() {
			}

			@Override
			public void onGoBack() {
			}

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			}
		});

		browser.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startX = event.getX();
					startY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP && start && !over) {
					if (startY - event.getY() > GeometryHelper.calculationX(50)) {
						//上滑
						currentSlideNum++;
						checkTask();
					} else if (Math.abs(event.getX() - startX) < 10f && Math.abs(event.getY() - startY) < 10f) {
						//点击
						currentClickNum++;
						checkPv();
						checkTask();
					}
				}
				return false;
			}
		});
	}

	/**
	 * 倒计时，前台时每秒计一次停留时间
	 */
	private void cutDown() {
		if (over) {
			return;
		}
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
			@Override
			public void doInBackground(Object... params) throws Exception {
				cutDown();
			}
		}, 1000);
		if (start && AppEntry.getBroadCoreManager().isAppFount()) {
			currentTime++;
			checkTask();
		}
	}

	/**
	 * 当天有效点击次数达到上限时上报封禁
	 */
	private void checkPv() {
		if (bean.data.limitPV <= 0) {
			return;
		}
		String key = "float_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + "_" + bean.data.id;
		int pv = SpUtil.getLookClickPv(getContext(), key) + 1;
		SpUtil.putLookClickPv(getContext(), key, pv);
		LogUtil.info("<悬浮随机搜>有效pv限制 " + bean.data.limitPV + " 次，当前 " + pv);
		if (pv < bean.data.limitPV) {
			return;
		}
		over = true;
		NetManager.uploadFloatLimite(bean, new HttpLoader.HttpCallback() {
			@Override
			public void success(Object object) {
				BeanFloatFinish b = (BeanFloatFinish) object;
				if (b.success) {
					new AppTips(getContext()).setTheme(2).setMessage("主人，您的操作太快了，休息一下吧。").setButton(2, "确定", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							finish();
						}
					}).show();
				} else {
					LogUtil.error("<悬浮随机搜>上报封禁失败:" + b.msg);
				}
			}

			@Override
			public void fail(int errCode, String des) {
				LogUtil.error("<悬浮随机搜>上报封禁失败:" + des);
			}
		});
	}

	/**
	 * 停留时间、滑动次数、点击次数都达到后上报完成
	 */
	private void checkTask() {
		if (over || isRequest) {
			return;
		}
		if (bean.data.requireTime > currentTime || bean.data.slideNum > currentSlideNum || bean.data.clickNum > currentClickNum) {
			return;
		}
		isRequest = true;
		NetManager.uploadFloatFinish(bean, new HttpLoader.HttpCallback() {
			@Override
			public void success(Object object) {
				isRequest = false;
				over = true;
				BeanFloatFinish b = (BeanFloatFinish) object;
				if (b.success && b.gold > 0) {
					new AppShowLookGoldDialog(getContext()).show("领取成功", String.valueOf(b.gold));
				} else if (!b.success) {
					Toast.makeText(getContext(), b.msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void fail(int code, String msg) {
				//请求失败，重新计数
				isRequest = false;
				currentTime = 0;
				currentSlideNum = 0;
				currentClickNum = 0;
				LogUtil.error("<悬浮随机搜>上报完成失败:" + msg);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		over = true;
		((ViewGroup) browser.getParent()).removeView(browser);
		browser.destroy();
	}
}
