/*
 * Shows a half-transparent black screen that hosts an interstitial ad from the Baidu mobads SDK.
 * onCreate picks the ad config from the shared AdManager according to its showType. It requests an
 * ad only when a config was found. The SDK listener reports each stage to the statistics manager,
 * shows the ad once it is ready, and finishes the screen when the ad is dismissed or fails. A
 * 6-second timer arms the close flag, so a touch can leave the screen if no ad has arrived. finish
 * resets showType to 0 and destroys the ad.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.news.core.AppEntry;
import com.news.core.ad.AdManager;
import com.news.core.framwork.BaseActivity;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

/**
 * 此页面为半透明的黑色页面，无其他内容。
 * 成功拉到插屏广告后在此页面展示广告
 * 拉取失败直接关闭。
 * 6秒内未拉到插屏广告时，触摸会关闭此页面。
 *
 */
public class AdInsertShadowActivity extends BaseActivity
{
    /**
     * Stays null when showType is neither 1 nor 2. In that case no ad is requested, and only the
     * timed touch can close the screen.
     */
    private BeanAdSwitch.AdConfig config;
    private AdManager manager;

    private InterstitialAd interAd;
    /**
     * Set when the ad reports ready. From then on, touches no longer close the screen.
     */
    private boolean pulled;
    /**
     * Armed by the 6-second task. It is cleared by finish and by the touch that uses it.
     */
    private boolean close;

    public AdInsertShadowActivity(Activity activity)
    {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout layout = new RelativeLayout(getContext());
        // Alpha 127 out of 255 gives a black overlay at roughly half opacity.
        layout.setBackgroundColor(Color.argb(127, 0, 0, 0));

        setContentView(layout);
        manager = AppEntry.getAdManager();

        if (manager.showType == 1)
        {
            //返回
            config = manager.configBack;
        }
        else if (manager.showType == 2)
        {
            //切前台
            config = manager.configFront;
        }
        else
        {
            LogUtil.info("<插屏广告> 未发现插屏类型，目前类型为 " + manager.showType);
        }

        {
            if (config!=null){
                // The inherited activity is the context given to the SDK, and onAdReady shows the
                // ad on the same activity.
                loadBaiduInterstitialAd(activity);
            }
        }

        // Posted with a 6000 ms delay. The task only arms close; the actual closing happens on the
        // next touch in dispatchTouchEvent.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask()
        {
            @Override
            public void doInBackground(Object... params) throws Exception
            {
                close = true;
                // 六秒后允许触摸关闭此页面，防止页面一直停留
                LogUtil.info("<插屏广告> 6秒未拉到插屏广告，触摸关闭插屏广告页面");
            }
        }, 6000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Example: with no ad after 6 seconds, the first touch clears close and finishes the
        // screen, so later touches do not call finish again. Once an ad is pulled, touches pass
        // straight through.
        if (close && !pulled)
        {
            close = false;
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish()
    {
        // finish is reached from a touch, from onAdDismissed and from onAdFailed, so showType goes
        // back to 0 on every one of these exits. Nulling interAd means a second call skips
        // destroy.
        super.finish();
        overridePendingTransition(3);
        manager.showType = 0;
        close = false;

        // 销毁广告
        if (interAd!=null)
        {
            interAd.destroy();
            interAd = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is swallowed, so the screen closes only through the ad, a load failure, or a
            // touch after the timeout.
            LogUtil.info("<插屏广告> 检测到用户点击物理返回键，屏蔽");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void loadBaiduInterstitialAd(Context ctx)
    {
        LogUtil.info("<插屏广告> 启动百度插屏广告：" + config.adId);
        //设置广告APPSID
        InterstitialAd.setAppSid(ctx, config.appId);
        AppEntry.getStatisticsManager().statsAd(config, "START");
        //开始准备插屏广告
        if (interAd == null){
            interAd = new InterstitialAd(ctx, config.adId);
            interAd.setListener(new InterstitialAdListener()
            {
                @Override
                public void onAdReady()
                {
                    LogUtil.info("AD prepareBaiduInterstitialAd ：onAdReady ");
                    //展示广告
                    AppEntry.getStatisticsManager().statsAd(config, "PULLED");
                    pulled = true;
                    // The ad count is stored only after a successful pull, not when the request
                    // starts or fails.
                    manager.storeAdCount(config);
                    interAd.showAd(activity);
                }

                @Override
                public void onAdPresent()
                {
                    LogUtil.info("AD prepareBaiduInterstitialAd ：onAdPresent ");
                    AppEntry.getStatisticsManager().statsAd(config, "SHOWING");
                }

                @Override
                public void onAdClick(InterstitialAd interstitialAd)
                {
                    LogUtil.info("AD prepareBaiduInterstitialAd ：interstitialAd ");
                    AppEntry.getStatisticsManager().statsAd(config, "CLICK");
                }

                @Override
                public void onAdDismissed()
                {
                    LogUtil.info("AD prepareBaiduInterstitialAd ：onAdDismissed ");
                    finish();
                }

                @Override
                public void onAdFailed(String reason)
                {
                    LogUtil.info("AD prepareBaiduInterstitialAd ：onAdFailed ");
                    AppEntry.getStatisticsManager().statsAd(config, "PULLFAIL");
                    AppEntry.getStatisticsManager().updateErrLog(config, "baidu_InterstitialAd_onAdFailed", reason);
                    finish();
                }
            });

            //延时请求广告。
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... params) throws Exception {

                    LogUtil.info("<插屏广告> 拉取广告");
                    AppEntry.getStatisticsManager().statsAd(config, "PULLING");
                    interAd.loadAd();
                }
            }, 500);

        }
    }

}
