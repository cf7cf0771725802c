/*
 * Shows rewarded video ads through one of two SDKs and, when a video plays to its end, reports the
 * finished task to the server and shows any gold it awarded. One shared instance holds both ad
 * configs, the current task bean and the loaded ad. init must receive a non-null config before
 * showAd; otherwise showAd only shows a toast. On the TTAdSdk path, showAd creates a TTAdNative
 * and loadAd requests the ad; its load callback stores the ad and its cache callback calls show;
 * onVideoComplete then calls upload. showJuheAd hands the aggregate config to JuheSdk, whose
 * playVideoEnd calls the same upload, so both paths share bean and isRequest.
 */
package com.news.core.ad.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.news.core.AppEntry;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.EveryTaskBean;
import com.news.core.network.local.bean.EveryTaskLocalBean;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;
import com.news.juhe.IJuheCallback;
import com.news.juhe.JuheSdk;
import com.news.juhe.util.JuheParamsBean;

public class VideoAdHelper {

    private boolean mHasShowDownloadActive = false;
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad from onRewardVideoAdLoad until show plays it once and clears it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set only by init after a non-null config, and checked by showAd before any SDK call.
     */
    private boolean isInit;
    private boolean isInitJuhe;
    private static VideoAdHelper instance;
    /**
     * Task of the latest showAd or showJuheAd call; loadAd reads its reward amount and upload
     * reports it, so a later call replaces the task an earlier video will report.
     */
    private EveryTaskLocalBean bean;
    private BeanAdSwitch.AdConfig config, configJuhe;
    /**
     * True while an everyTask request is pending; both HTTP callbacks reset it, so a completion
     * that arrives during a pending request is dropped rather than reported twice.
     */
    private boolean isRequest;

    private VideoAdHelper() {

    }

    /**
     * Built on first call; every caller then shares the same configs, task and loaded ad.
     */
    public static VideoAdHelper getInstance() {
        if (instance == null) {
            instance = new VideoAdHelper();
        }
        return instance;
    }

    /**
     * @param config 这个视频广告参数不能为空，否则整个视频都不能正常工作
     */
    public void init(Context context, BeanAdSwitch.AdConfig config) {
        // A null config returns before anything is stored, so an earlier config and init state
        // stay as they were.
        if (config == null) {
            LogUtil.error("<视频广告> 未获取到视频广告参数，初始化视频管理失败");
            return;
        }
        // Stored on every call, so later ads use the newest adId, while the SDK itself is
        // initialised only once with the first call's appId.
        this.config = config;
        if (!isInit) {
            isInit = true;
            doInit(context.getApplicationContext(), config);
        }
    }

    //聚合广告
    public void initJuhe(Context context, BeanAdSwitch.AdConfig configJuhe) {
        // Only the first call stores configJuhe; later calls are ignored even if they pass a
        // different config.
        if (!isInitJuhe) {
            isInitJuhe = true;
            this.configJuhe = configJuhe;
        }
    }

    private void doInit(Context context, BeanAdSwitch.AdConfig config) {
        LogUtil.info("<视频广告> ");
        //初始化SDK
        TTAdSdk.init(context, buildConfig(context));
    }

    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(config.appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("好赚视频")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }

    private void upload(Context context) {
        // Guard against a second report while the first is still pending.
        if (isRequest) return;
        LogUtil.info("<视频广告>完成一篇文章阅读");
        isRequest = true;
        // The statistics event is sent before the request, so it is counted even if the request
        // fails.
        AppEntry.getStatisticsManager().statsEveryTask(bean, "LMVCK");
        NetManager.everyTask(bean, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                isRequest = false;
                EveryTaskBean bean = (EveryTaskBean) o;
                if (bean.success) {
                    LogUtil.info("<视频广告>请求完成");
                    // The dialog appears only for a positive amount; with gold 0 nothing is shown,
                    // but the refresh broadcast below is still sent.
                    if (bean.gold > 0) {
                        AppShowLookGoldDialog appShowLookGoldDialog = new AppShowLookGoldDialog(context);
                        appShowLookGoldDialog.show("领取成功", String.valueOf(bean.gold));
                    }
                    // Sent on every successful response so other parts of the app can reload their
                    // data.
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.look.money.refresh.rightnow"));
                } else {
                    LogUtil.info("<视频广告>请求失败:" + bean.msg);
                }
            }

            @Override
            public void fail(int i, String s) {
                isRequest = false;
                LogUtil.info("<视频广告>请求失败:" + i + " msg = " + s);
            }
        });
    }

    public void showAd(Activity context, EveryTaskLocalBean bean) {
        if (!isInit) {
            TToast.show(context, "视频初始化失败");
            return;
        }
        // Must be set before the task runs, because loadAd reads bean.taskData.gold when building
        // the request.
        this.bean = bean;
        // The SDK calls run inside the task passed to ThreadLoader.runOnUiThread.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... objects) throws Exception {
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                ttAdManager.requestPermissionIfNecessary(context);
                //step3:创建TTAdNative对象
                mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());
                // Uses the adId from the config most recently passed to init.
                loadAd(context, config.adId, 1);
            }
        });
    }

    private void loadAd(Activity activity, String codeId, int orientation) {
        AppEntry.getStatisticsManager().stats("WSPULL");
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(GeometryHelper.calculationX(1080), GeometryHelper.calculationX(1920))
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(bean.taskData.gold)   //奖励的数量
                //用来标注本次的广告请求用户身份的ID
                .setUserID(String.valueOf(AppEntry.getAccountManager().getMid()))
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //设置期望视频播放的方向
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.error("<视频广告> " + message);
                // A failed load is only logged and counted; no ad is shown and nothing is
                // uploaded.
                AppEntry.getStatisticsManager().statsAd(config, "WPFAIL");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AppEntry.getStatisticsManager().statsAd(config, "WVSHOW");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppEntry.getStatisticsManager().statsAd(config, "WVCLIK");
                    }

                    @Override
                    public void onAdClose() {
                        AppEntry.getStatisticsManager().statsAd(config, "WVSHUT");
                    }

                    @Override
                    public void onVideoComplete() {
                        AppEntry.getStatisticsManager().statsAd(config, "WVPLAY");
                        // Only a fully played video triggers the report; closing early records the
                        // close event but uploads nothing.
                        upload(activity);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.error("<视频广告> rewardVideoAd video cached");
                AppEntry.getStatisticsManager().statsAd(config, "WCACHE");
                // The ad is shown as soon as its video is cached, with no further user action.
                show(activity);
            }
        });
    }

    /**
     * Unlike showAd there is no init check; configJuhe must have been set by initJuhe before this
     * is called.
     */
    public void showJuheAd(Context context, EveryTaskLocalBean bean) {
        this.bean = bean;
        JuheParamsBean juheParamsBean = new JuheParamsBean();
        // The aggregate SDK receives only this adId and appId; the reward and user fields built
        // for the other path are not passed here.
        juheParamsBean.setAdId(configJuhe.adId);
        juheParamsBean.setAppId(configJuhe.appId);
        JuheSdk.getInstance().showAdVideo(context, juheParamsBean, new IJuheCallback() {
            @Override
            public void showAd() {
                LogUtil.error("<视频广告> 点开聚合广告--展示");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVSHOW");
            }

            @Override
            public void clickAd() {
                LogUtil.error("<视频广告> 点开聚合广告--点击");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVCLIK");
            }

            @Override
            public void closeAd() {
                LogUtil.error("<视频广告> 点开聚合广告--关闭");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVSHUT");
            }

            @Override
            public void playVideoEnd() {
                LogUtil.error("<视频广告> 点开聚合广告--视频播放完成");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVPLAY");
                // Same upload as the other path, so the task stored just above is the one
                // reported.
                upload(context);
            }

            @Override
            public void playVideoError(String msg) {
                LogUtil.error("<视频广告> 点开聚合广告--视频播放出错: " + msg);
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WERROR");
            }

            @Override
            public void downloading() {
                LogUtil.error("<视频广告> 点开聚合广告--下载中");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVDING");
            }

            @Override
            public void downloadError(String msg) {
                LogUtil.error("<视频广告> 点开聚合广告--下载出错");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVFAIL");
            }

            @Override
            public void downloadFinished() {
                LogUtil.error("<视频广告> 点开聚合广告--下载完成");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVDOWN");
            }

            @Override
            public void installed() {
                LogUtil.error("<视频广告> 点开聚合广告--安装完成");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVISTL");
            }

            @Override
            public void startRequest() {
                LogUtil.error("<视频广告> 点开聚合广告--开始拉取");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WSPULL");
            }

            @Override
            public void requestSuccess() {
                LogUtil.error("<视频广告> 点开聚合广告--拉取成功");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WVPLED");
            }

            @Override
            public void requestFailed(String msg) {
                LogUtil.error("<视频广告> 点开聚合广告--拉取失败");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WPFAIL");
            }

            @Override
            public void deepLinkSuccess() {
                LogUtil.error("<视频广告> 点开聚合广告--唤醒成功");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WHQCG");
            }

            @Override
            public void deepLinkFailed() {
                LogUtil.error("<视频广告> 点开聚合广告--唤醒失败");
                AppEntry.getStatisticsManager().statsAd(configJuhe, "WHFAIL");
            }
        });
    }

    //step6:在获取到广告后展示
    private void show(Activity activity) {
        // Cleared after showing, so a repeated cache callback cannot play the same ad twice;
        // without a loaded ad only a toast appears.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(activity);
            mttRewardVideoAd = null;
        } else {
            TToast.show(activity, "请先加载广告");
        }
    }
}
