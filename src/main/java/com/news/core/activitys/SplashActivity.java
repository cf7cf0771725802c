/*
 * Runs the launch screen: on resume it checks connectivity, starts or resumes pulling update,
 * pop-up, news, task and ad configuration, and polls until those pulls are done. It then shows a
 * splash ad chosen by the ad manager and finally opens MainActivity. Two flags drive the flow:
 * canJump marks that configuration is complete and the ad stage has begun, while canCheck gates
 * every timed check and jump. onPause clears canCheck, so a step that fires in the background only
 * re-arms the flag, and onResume replays it. Three listener classes map ad SDK callbacks onto
 * jump2Main and ad statistics.
 */
package com.news.core.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.news.core.AppEntry;
import com.news.core.account.PopDialogManager;
import com.news.core.ad.AdManager;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.AppDialog;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.BeanAdSwitch.AdConfig;
import com.news.core.news.NewsManager;
import com.news.core.ui.baseparent.SplashActivtyLayout;
import com.news.core.update.UpdateManager;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;
import com.news.core.utils.ThreadLoader.ThreadTask;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

@SuppressWarnings("deprecation")
public class SplashActivity extends BaseActivity {
    /**
     * Gate for delayCheckConfig, checkConfig and jump2Main. When it is true the step runs; when it
     * is false the step is skipped and the flag is set back to true, so onResume can replay the
     * step. It is cleared by onPause and by a jump that goes through.
     */
    private boolean canCheck = false;
    /**
     * Set once checkConfig finds every pull done. From then on onResume only replays a deferred
     * jump instead of checking configuration again.
     */
    private boolean canJump = false;
    /**
     * %d takes the whole seconds remaining.
     */
    private static final String SKIP_TEXT = "跳过\n%ds";
    /**
     * Seconds left on the countdown that startTicket draws for the origin 2 ad; -1 ends the
     * countdown.
     */
    private int time;
    /**
     * Both dialogs are created lazily and reused, and closeDialog dismisses both on each resume.
     */
    private AppDialog dialog;
    private AppDialog dialogRequest;
    private TextView skip_view;
    private FrameLayout adLayout;


    public SplashActivity(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SplashActivtyLayout frameLayout = new SplashActivtyLayout(getContext());
        setContentView(frameLayout);
        adLayout = (FrameLayout) findViewById(SplashActivtyLayout.adLayout_id);
        skip_view = (TextView) findViewById(SplashActivtyLayout.skip_view_id);
        // Stays hidden until an ad reports that it is showing.
        skip_view.setVisibility(View.INVISIBLE);
        skip_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.info("<闪屏页> 点击跳转按钮，强行跳转主页");
                // Setting canCheck first lets jump2Main proceed even if the flag was cleared.
                canCheck = true;
                jump2Main();
            }
        });


    }

    private void createDialog() {
        if (dialog == null) {
            dialog = new AppDialog(getContext()).setMessage("请打开网络").setTheme(2);
            dialog.setButton(2, "退出", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.info("<闪屏页> 点击退出按钮");
                    finish();
                }
            }).setButton(1, "设置", new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LogUtil.info("<闪屏页> 点击设置按钮");
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens system settings; the dialog stays up until closeDialog runs on the
                    // next resume.
                    getContext().startActivity(intent);
                }
            });
        }
        dialog.show();
    }

    private void createRequestDialog() {
        if (dialogRequest == null) {
            dialogRequest = new AppDialog(getContext()).setMessage("获取数据失败").setTheme(2);
            dialogRequest.setButton(2, "退出", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.info("<闪屏页> 点击退出按钮");
                    finish();
                }
            }).setButton(1, "重试", new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LogUtil.info("<闪屏页> 点击重试按钮");
                    // Retry restarts every pull together with the 3000 ms check.
                    pullConfig();
                }
            });

        }
        dialogRequest.show();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogRequest != null && dialogRequest.isShowing()) {
            dialogRequest.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialogs left from an earlier pass are dismissed, so the checks below decide afresh which
        // one to show.
        closeDialog();

        // With no network nothing else runs, though canCheck is still set at the end.
        if (!IOUtil.isNetworkConnected(getContext())) {
            LogUtil.info("<闪屏页> 无网络，弹出提示");
            createDialog();
        } else {
            if (canJump) {
                if (canCheck) {
                    LogUtil.info("<闪屏页> 应用回到前台，发现已消费过跳转且未成功，则进行跳转");
                    // A jump attempted while paused left canCheck true, so that jump is replayed
                    // here.
                    jump2Main();
                } else {
                    LogUtil.info("<闪屏页> 应用回到前台，未发现消费跳转，不做处理，使流程继续进行");
                }
            } else {
                if (canCheck) {
                    LogUtil.info("<闪屏页>回到前台,延迟 0 毫秒检测配置拉取状况");
                    // A check that fired while paused set canCheck back to true; here it is rerun
                    // with no delay.
                    delayCheckConfig(0);
                } else {
                    // Pulls only when the update request has finished but left no bean; otherwise
                    // nothing is started here.
                    if (isNeedPull()) {
                        LogUtil.info("<闪屏页>检测为需要拉取配置");
                        canCheck = true;
                        pullConfig();
                    }
                }
            }
        }
        // Re-arms the gate that onPause cleared, so later timers and callbacks run normally.
        canCheck = true;
    }

    private boolean isNeedPull() {
        return AppEntry.getUpdateManager().isRequestFinish() && AppEntry.getUpdateManager().getBean() == null;
    }

    private void pullConfig() {
        LogUtil.info("<闪屏页> 拉取配置");
        // Each pull is only started here; checkConfig later reads completion through each
        // manager's status methods.
        AppEntry.getUpdateManager().checkUpdate();
        AppEntry.getPopDialogManager().updatePopConfig();// pull pop config
        AppEntry.getNewsManager().pull();
        AppEntry.getTaskManager().pullActivityInfo(false);
        AppEntry.getAdManager().pullAdConfig();// pull ad config
        delayCheckConfig();
    }

    private void delayCheckConfig() {
        delayCheckConfig(3000);
    }

    /**
     * synchronized with checkConfig on this instance, so their reads and writes of canCheck do not
     * interleave.
     */
    private synchronized void delayCheckConfig(long delay) {
        if (canCheck) {
            LogUtil.info("<闪屏页> 启动定时器，延时 " + delay + " 毫秒后检测配置");
            ThreadLoader.runOnUiThread(new ThreadTask() {
                @Override
                public void doInBackground(Object... args) throws Exception {
                    checkConfig();
                }
            }, delay);
        } else {
            LogUtil.info("<闪屏页> delayCheckConfig 方法中 canCheck 为 false ，浪费本次启动延迟定时器机会");
            // Recording the skipped attempt lets onResume notice it and call delayCheckConfig(0).
            canCheck = true;
        }
    }

    /**
     * 检测配置是否已拉取完
     */
    private synchronized void checkConfig() {
        if (canCheck) {
            LogUtil.info("<闪屏页> 开始检测配置");
            // Update and pop-up pulls are polled every 1000 ms until they finish. News and ad
            // pulls are checked only for success, and a failure shows the retry dialog instead of
            // polling. Example: the 3000 ms check from pullConfig finds the update pending, so
            // checks follow at 4000 ms, 5000 ms and so on.
            UpdateManager updateManager = AppEntry.getUpdateManager();
            AdManager adManager = AppEntry.getAdManager();
            PopDialogManager popDialogManager = AppEntry.getPopDialogManager();
            NewsManager newsManager = AppEntry.getNewsManager();
            // check update config pull
            if (!updateManager.isRequestFinish()) {
                LogUtil.error("<闪屏页> 更新管理器未拉取完,1000毫秒后再检测");
                delayCheckConfig(1000);
                return;
            }
            // check pop config pull
            if (!popDialogManager.isPopConfigRequestFinish()) {
                LogUtil.error("<闪屏页> 弹窗配置未拉取完,1000毫秒后再检测");
                delayCheckConfig(1000);
                return;
            }
            // check news config pull
            if (!newsManager.isPullSuccess()) {
                LogUtil.error("<闪屏页> 新闻配置拉取失败，弹窗提示获取数据失败");
                createRequestDialog();
                return;
            }
            // check ad config pull
            if (!adManager.isAdPullSucess()) {
                LogUtil.error("<闪屏页> 广告管理器拉取失败，弹窗提示获取数据失败");
                createRequestDialog();
                return;
            }
            LogUtil.info("<闪屏页>所有配置拉取完成，准备进行广告流程");
            // Set before the ad starts, so a later onResume only replays jumps.
            canJump = true;
            fetchSplashAD(activity, adLayout, skip_view);
        } else {
            LogUtil.info("<闪屏页> checkConfig 方法中 canCheck 为 false ，浪费本次检测机会");
            // Paused when the timer fired: re-arming the flag makes onResume rerun the check at
            // once.
            canCheck = true;
        }
    }

    /**
     * 跳转主页
     */
    private void jump2Main() {
        if (canCheck) {
            // Consuming the flag before starting MainActivity keeps a second ad callback arriving
            // right after from launching it again.
            canCheck = false;
            // The STTCN start node is reported, and AppEntry.hasStart set, only when getMid() is
            // nonzero.
            if (AppEntry.getAccountManager().getMid() != 0) {
                LogUtil.info("<闪屏页> 上报启动节点");
                AppEntry.hasStart = true;
                AppEntry.getStatisticsManager().stats("STTCN");
            }
            LogUtil.info("<闪屏页> 跳转主页");
            AppEntry.startActivity(MainActivity.class);
            overridePendingTransition(3);
            finish();
        } else {
            LogUtil.info("<闪屏页> jump2Main 方法中 canCheck 为 false , 浪费本次跳转主页机会");
            // The call is recorded by re-arming the flag; onResume turns it into a real jump once
            // canJump is true.
            canCheck = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Anything that fires while in the background is deferred through the canCheck gate.
        canCheck = false;
    }

    /**
     * Returning true for every key code, back included, stops key presses from leaving or
     * affecting the launch screen.
     */
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent keyEvent) {
        // 闪屏页拦截所有按键
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Listener for origin 1: dismissal and no-ad both go to jump2Main, presence reveals the skip
     * view, ticks rewrite its text, and each event is reported with the ad's config.
     */
    private class TencentSplashADListener implements SplashADListener {
        private BeanAdSwitch.AdConfig config;

        public TencentSplashADListener(AdConfig config) {
            this.config = config;
        }

        @Override
        public void onADDismissed() {
            LogUtil.info("<闪屏页> onADDismissed");
            jump2Main();
        }

        @Override
        public void onNoAD(AdError e) {
            LogUtil.info("<闪屏页> onNoAD");
            AppEntry.getStatisticsManager().statsAd(config, "PULLFAIL");
            // The SDK error code and message are logged before leaving.
            AppEntry.getStatisticsManager().updateErrLog(config, "" + e.getErrorCode(), e.getErrorMsg());
            jump2Main();
            skip_view.setVisibility(View.INVISIBLE);
        }

        @SuppressLint("NewApi")
        @Override
        public void onADPresent() {
            AppEntry.getStatisticsManager().statsAd(config, "SHOWING");
            LogUtil.info("<闪屏页> onADPresent");
            skip_view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onADClicked() {
            AppEntry.getStatisticsManager().statsAd(config, "CLICK");
            LogUtil.info("<闪屏页> onADClicked");
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            LogUtil.info("<闪屏页> onADTick");
            // Rounds to whole seconds: 2600 ms gives 2.6, which rounds to 3 and shows as 3s under
            // the skip label.
            skip_view.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }

        @Override
        public void onADExposure() {
        }// 曝光

    }

    /**
     * Listener for origin 2: it gets no tick callback, so onAdPresent starts the local startTicket
     * countdown from 4.
     */
    private class BaiduSplashAdListener implements SplashAdListener {

        private BeanAdSwitch.AdConfig config;

        public BaiduSplashAdListener(BeanAdSwitch.AdConfig config) {
            this.config = config;
        }

        @Override
        public void onAdDismissed() {
            LogUtil.info("<闪屏页> onAdDismissed");
            // Setting time to 0 makes the pending tick drop it to -1, which ends the countdown.
            time = 0;
            jump2Main();
        }

        @SuppressLint("NewApi")
        public void onAdFailed(String reason) {
            LogUtil.info("<闪屏页> onAdFailed");
            AppEntry.getStatisticsManager().statsAd(config, "PULLFAIL");
            AppEntry.getStatisticsManager().updateErrLog(config, "baidu_splash_onAdFailed", reason);
            time = 0;
            jump2Main();
            skip_view.setVisibility(View.INVISIBLE);
        }

        @SuppressLint("NewApi")
        public void onAdPresent() {
            LogUtil.info("<闪屏页> onADPresent");
            AppEntry.getStatisticsManager().statsAd(config, "SHOWING");
            skip_view.setVisibility(View.VISIBLE);
            time = 4;
            startTicket();
        }

        public void onAdClick() {
            LogUtil.info("<闪屏页> onAdClick");
            AppEntry.getStatisticsManager().statsAd(config, "CLICK");
        }
    }

    /**
     * Listener for origin 3: the loaded ad supplies a view that this listener places in the
     * container itself. Errors, timeouts and a null ad all report PULLFAIL and jump.
     */
    private class ChuanshanjiaSplashAdListener implements TTAdNative.SplashAdListener {

        private BeanAdSwitch.AdConfig config;
        private ViewGroup adContainer;

        public ChuanshanjiaSplashAdListener(ViewGroup layout, BeanAdSwitch.AdConfig config) {
            this.config = config;
            this.adContainer = layout;
        }

        @Override
        public void onError(int i, String s) {
            LogUtil.info("<闪屏页> onAdFailed");
            AppEntry.getStatisticsManager().statsAd(config, "PULLFAIL");
            AppEntry.getStatisticsManager().updateErrLog(config, "chuanshanjia_splash_onAdFailed", s);
            jump2Main();
        }

        public void onTimeout() {
            LogUtil.info("<闪屏页> onAdFailed");
            AppEntry.getStatisticsManager().statsAd(config, "PULLFAIL");
            AppEntry.getStatisticsManager().updateErrLog(config, "chuanshanjia_splash_onAdFailed", "pull time out");
            jump2Main();
        }

        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
            LogUtil.info("<闪屏页> onSplashAdLoad");
            if (ttSplashAd == null) {
                AppEntry.getStatisticsManager().statsAd(config, "PULLFAIL");
                AppEntry.getStatisticsManager().updateErrLog(config, "chuanshanjia_splash_onAdFailed", "pull success but ad is null");
                jump2Main();
                return;
            }
            //获取SplashView
            View view = ttSplashAd.getSplashView();
            //把SplashView 添加到ViewGroup中
            adContainer.removeAllViews();
            // Clearing the container first leaves only this splash view in it.
            adContainer.addView(view);
            //设置开屏广告交互监听
            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                public void onAdClicked(View view, int type) {
                    LogUtil.info("<闪屏页> onAdClicked");
                    AppEntry.getStatisticsManager().statsAd(config, "CLICK");
                    // Re-arms canCheck so the next jump2Main call goes through.
                    canCheck = true;
                }

                public void onAdShow(View view, int type) {
                    LogUtil.info("<闪屏页> onAdShow");
                    AppEntry.getStatisticsManager().statsAd(config, "SHOWING");
                }

                // Skip and time-over both end the splash through jump2Main.
                public void onAdSkip() {
                    LogUtil.info("<闪屏页> onAdSkip");
                    jump2Main();
                }

                public void onAdTimeOver() {
                    LogUtil.info("<闪屏页> onAdTimeOver");
                    jump2Main();
                }
            });
        }
    }

    /**
     * Shows the current value, then reschedules itself every 1000 ms, decrementing time. From 4 it
     * shows 4, 3, 2, 1, 0; the next tick sets -1 and the chain stops. The check inside the task
     * lets a listener's reset of time end the chain.
     */
    private void startTicket() {
        if (time >= 0) {
            skip_view.setText(String.format(SKIP_TEXT, time));
            ThreadLoader.runOnUiThread(new ThreadTask() {
                @Override
                public void doInBackground(Object... args) throws Exception {
                    if (time >= 0) {
                        time--;
                        startTicket();
                    }
                }
            }, 1000);
        }
    }


    /**
     * AdManager.show(1) supplies the splash config, and its origin picks the SDK. Each handled
     * origin returns after the hand-off, because its listener calls jump2Main later.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adLayout, View skip_view) {
        AdConfig splashAdConfig = AppEntry.getAdManager().show(1);
        if (splashAdConfig != null) {
            if (splashAdConfig.origin == 1) {
                AppEntry.getAdManager().showTencentSplash(activity, adLayout, skip_view, new TencentSplashADListener(splashAdConfig), splashAdConfig);
                return;
            } else if (splashAdConfig.origin == 2) {
                // Caps the origin 2 SDK's video cache through setMaxVideoCacheCapacityMb(30)
                // before showing.
                SplashAd.setMaxVideoCacheCapacityMb(30);
                AppEntry.getAdManager().showBaiduSplash(activity, adLayout, new BaiduSplashAdListener(splashAdConfig), splashAdConfig);
                return;
            } else if (splashAdConfig.origin == 3) {
                AppEntry.getAdManager().showChuanshanjiaSplash(activity, adLayout, new ChuanshanjiaSplashAdListener(adLayout, splashAdConfig), splashAdConfig);
                return;
            } else {
                // An unknown origin falls through to the same posted jump that a missing config
                // gets.
                LogUtil.error("AD_SPLASH 配置错误，origin 类型不对 （广告来源:1广点通.2百度.3穿山甲） ");
            }
        }
        //获取不到配置的时候进入主页
        ThreadLoader.runOnUiThread(new ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                jump2Main();
            }
        });
    }

}
