/*
 * Shows a web page for the task named by the intent's "extra" value and, for a logged-in user
 * whose task is still open, counts seconds of foreground viewing toward a reward. onCreate builds
 * the layout, wires the retry and back handlers, starts the page load and may start a one-second
 * Timer. Each tick runs on the UI thread and advances a counter kept on the account manager, so
 * the count outlives any one instance of this screen. onPause and onResume toggle isFround, which
 * gates the count, and onDestroy cancels the timer and tears down the browser.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.AppDialog;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.network.beansnew.BeanTask;
import com.news.core.network.beansnew.BeanWifiInfo;
import com.news.core.network.requestsnew.ParamsWifiClick;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.WifiAdActivityLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.Timer;
import java.util.TimerTask;

public class WifiAdActivity extends BaseActivity {

	public static final int channel_19 = 19;
	
	public static final int channel_24 = 24;
	public static final int channel_25 = 25;
	public static final int channel_26 = 26;
	public static final int channel_27 = 27;
	public static final int channel_28 = 28;
	public static final int channel_29 = 29;
	public static final int channel_30 = 30;
	public static final int channel_31 = 31;
	
	private WebContentView webContent;
	private BrowserDetailView browser;
	private Timer timer;
	/**
	 * Set when the page reports a load error and cleared on retry; while it is set, progress
	 * updates leave the failure view in place instead of hiding the progress view.
	 */
	private boolean isError;
	/**
	 * True between onResume and onPause; timer ticks that arrive while it is false are ignored, so
	 * time spent in the background does not count.
	 */
	private boolean isFround;
	/**
	 * Chooses both the source key used in getUrl and the task checked before and during counting.
	 */
	private long taskId;
	private View goback_layout;
	
	public WifiAdActivity(Activity context) {
		super(context);
	}
	
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setRequestedOrientation(1);
		this.requestWindowFeature(1);
		
		setContentView(new WifiAdActivityLayout(getContext()));
		
		// The extra must be a decimal integer string; a missing or non-numeric value makes
		// Integer.valueOf throw NumberFormatException and creation fails.
		String id = getIntent().getStringExtra("extra");
		taskId = Integer.valueOf(id);
		AppEntry.getStatisticsManager().statsAd(null, "HBCLK"+taskId);
		
		webContent = (WebContentView) findViewById(11000);
		browser = (BrowserDetailView) findViewById(12001);
		goback_layout = findViewById(10002);
		
		// Retry clears the error flag first, so the next progress update above 20 can hide the
		// progress view again, and rebuilds the URL through getUrl.
		webContent.setOnFailClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isError = false;
				browser.loadUrl(getUrl());
			}
		});
		// The top back control and the back key show the same confirmation dialog; only button 2
		// closes the screen, and button 1 leaves it open.
		goback_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppDialog dialog = new AppDialog(getContext()).setMessage("玩60s可以领红包哦，确定返回吗？").setTheme(2);
				dialog.setButton(2, "确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
						overridePendingTransition(2);
					}
				}).setButton(1, "取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
				dialog.show();
			}
		});
		
		browser.setCallback(new BrowserDetailView.Callback() {

			@Override
			public void onPageStarted() {
			}
			
			@Override
			public void onPageFinished() {
			}

			@Override
			public void onProgressChanged(int newProgress) {
				LogUtil.error("webview 加载："+newProgress);
				// The progress view is hidden once progress passes 20, but not after an error, so
				// the failure view shown by onReceivedError stays visible even though later
				// progress events still arrive.
				if (newProgress > 20  && !isError) {
					webContent.hideProgress();
				}
			}

			@Override
			public boolean onUrlChange(String url) {
				return false;
			}

			@Override
			public void shouldInterceptRequest(String url) {
			}

			@Override
			public void onReceivedTitle(String title) {
			}
			@Override
			public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype, long contentLength) {
			}
			@Override
			public void onScrollChanged() {
			}

			@Override
			public void onReceivedError(int errorCode, String description,
					String failingUrl) {
				isError = true;
				webContent.showFail();
			}

			@Override
			public void onGoBack() {
			}

		});
		
		webContent.showLoading();
		browser.loadUrl(getUrl());
		
		// Timing starts only when getMid is nonzero and the task is found with status 1; otherwise
		// the page is still shown but nothing is counted.
		if (AppEntry.getAccountManager().getMid() == 0) {
			LogUtil.info("用户未登录(游客都不是),不进行阅读任务计时");
			return;
		}
		
		BeanTask.Task task = AppEntry.getTaskManager().getTask(taskId);
		LogUtil.info("任务ID = " + taskId + " 任务状态:"+(task == null ? null :task.status ));
		// status 1: task still in progress
		if (task != null && task.status == 1) {
			startTimer();
		}
		
	}
	
	/**
	 * Maps taskId to a source key: ids 24 to 31 each get their own key, and any other id falls
	 * back to the default key. For example, taskId 27 picks "ATT007_0007". The key must exist in
	 * wifiInfos, because curr is dereferenced without a check. Its channel and info fields feed
	 * ParamsWifiClick, whose params are added to Config.wifiJump.
	 */
	private String getUrl() {
		String source = "";
		if (taskId == channel_24) {
			source = "ATT004_0004";
		} else if (taskId == channel_25) {
			source = "ATT005_0005";
		} else if (taskId == channel_26) {
			source = "ATT006_0006";
		} else if (taskId == channel_27) {
			source = "ATT007_0007";
		} else if (taskId == channel_28) {
			source = "ATT008_0008";
		} else if (taskId == channel_29) {
			source = "ATT009_0009";
		} else if (taskId == channel_30) {
			source = "ATT010_0010";
		} else if (taskId == channel_31) {
			source = "ATT011_0011";
		} else {
			source = "ATT001_0001";
		}
		BeanWifiInfo curr = AppEntry.getAccountManager().wifiInfos.get(source);
		ParamsWifiClick params = new ParamsWifiClick(curr.channel, curr.info.type, curr.info.id, curr.info.carrierOperator);
		String url = HttpLoader.getUrl(Config.wifiJump, params.getParams("wifi点击"),true);
		return url;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isFround = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isFround = true;
		
	}

	@Override
	public void onRefresh(Intent intent) {
		super.onRefresh(intent);
		// The background action pauses the page and then its timers; the front action resumes them
		// in the reverse order.
		if ("com.go.background.rightnow".equals(intent.getAction())) {
			browser.onPause();
			browser.pauseTimers();	
		} else if ("com.goback.front.rightnow".equals(intent.getAction())) {
			browser.resumeTimers();
			browser.onResume();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			
			// Key code 4 is Android's back key; returning true consumes it even when the user then
			// cancels the dialog.
			AppDialog dialog = new AppDialog(getContext()).setMessage("玩60s可以领红包哦，确定返回吗？").setTheme(2);
			dialog.setButton(2, "确定", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
					overridePendingTransition(2);
				}
			}).setButton(1, "取消", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			dialog.show();
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Timers are resumed before teardown, so a pause made by a background broadcast is not
		// left in force after this view is gone.
		browser.resumeTimers();
		browser.onResume();

		
		ViewParent parent = browser.getParent();
		if (parent != null) {
			((ViewGroup)parent).removeView(browser);
		}
		// Cancelling stops the Timer thread, so no more ticks run for this closed screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		browser.clearHistory();
		browser.clearCache(true);
		browser.clearFormData();
		browser.clearFocus();
		browser.destroy();
		browser = null;
	}

	/**
	 * Ticks every 1000 ms after an initial 1000 ms delay; the TimerTask runs on the Timer thread
	 * and hands its work to the UI thread through ThreadLoader.
	 */
	private void startTimer() {
		LogUtil.info("启动定时器计时");
		timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
					@Override
					public void doInBackground(Object... params) throws Exception {
						if (isFround) {
							// Counting waits until the task manager reports both requestFinish and
							// pullSuccess, and it stops once the task is missing or no longer has
							// status 1.
							if (AppEntry.getTaskManager().requestFinish && AppEntry.getTaskManager().pullSuccess) {
								BeanTask.Task task = AppEntry.getTaskManager().getTask(taskId);
								if (task == null || (task != null && task.status != 1)) {
									LogUtil.info("红包福利任务状态为已完成");
									return;
								}
								// Each counted tick adds one, and reaching 60 triggers the reward.
								// From 59, a tick makes 60 and requests it. If the task still has
								// status 1 on the next tick, 60 is reset to -1 and then
								// incremented to 0, so a fresh 60-tick count starts instead of a
								// repeat request.
								if (AppEntry.getAccountManager().progressRedPaper >= 60) {
									LogUtil.info("重置福利红包任务计数");
									AppEntry.getAccountManager().progressRedPaper = -1;
								}
								AppEntry.getAccountManager().progressRedPaper = AppEntry.getAccountManager().progressRedPaper + 1;
								LogUtil.info("红包任务计数:"+AppEntry.getAccountManager().progressRedPaper);
								if (AppEntry.getAccountManager().progressRedPaper >= 60) {
									requestRedPaper(taskId);
								}
							}
						}
					}
				});
			}
		}, 1000, 1000);
	}
	
	/**
	 * Hands the finish of the given task to the task manager.
	 */
	private void requestRedPaper(long taskId) {
		LogUtil.info("请求红包福利奖励");
		AppEntry.getTaskManager().taskFinish(taskId, true);
	}

}
