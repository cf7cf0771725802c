/*
 * Decides which configured ad may be shown now, and loads it from one of several ad SDKs into a
 * given layout or splash container. The config bean is restored from SpUtil storage in init and
 * replaced by pullAdConfig, which saves it and starts a once-a-second interstitial timer. Daily
 * counters for app starts, page views and per-slot impressions live in SpUtil, and checkDayChange
 * wipes them when it sees a new day of the year, so each limit check calls it first. show picks
 * the enabled entry for an ad type and the current hour, then gates it by impression count and
 * minimum spacing. The banner and splash loaders report each lifecycle step to the statistics
 * manager.
 */
package com.news.core.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.news.core.AppEntry;
import com.news.core.activitys.AdInsertShadowActivity;
import com.news.core.activitys.WebLandPageActivity;
import com.news.core.ad.video.VideoAdHelper;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.responsesnew.ResponseAdSwitch;
import com.news.core.thirdapi.adapi.AdApi;
import com.news.core.thirdapi.adapi.AdBean;
import com.news.core.thirdapi.adapi.AdListener;
import com.news.core.thirdapi.adapi.base.BaseApi;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Calendar;

import org.json.JSONObject;

public class AdManager {
    /**
     * Passed as the log tag when init parses the cached config.
     */
    private String TAG = "广告管理器";
    private Context context;
    public int showType;        //0:无展示 1:后台插屏 2:前台插屏
    public BeanAdSwitch.AdConfig configBack;   //缓存后台操作的配置
    public BeanAdSwitch.AdConfig configFront;  //缓存前台操作的配置
    /**
     * Roughly the seconds spent in the foreground with no interstitial active, advanced by
     * startCutDown. It is zeroed here only when either interstitial triggers.
     */
    public int interAdFrontCount;
    /**
     * Ticks spent in the background with no interstitial active. backInterAd compares it with
     * configBack.showSpace once the app is back in front.
     */
    private int interAdBackCount;


    /**
     * Reflects only the latest pullAdConfig result in this process. A config restored by init
     * leaves it false.
     */
    public boolean isAdPullSucess() {
        return adPullSucess;
    }

    public boolean adPullSucess;
    /**
     * Current config: parsed from the cached string in init, replaced on each successful pull, and
     * null until one of those succeeds. While it is null, the limit checks report that no limit is
     * reached and show returns null.
     */
    private BeanAdSwitch bean;


    /**
     * Must run before any other method, because every SpUtil call uses the context kept here. An
     * empty cached string leaves bean as it was, which is null on a fresh manager.
     */
    public void init(Context context) {
        this.context = context;

        String config = SpUtil.getAccount(context, "ad");
        if (!TextUtils.isEmpty(config)) {
            ResponseAdSwitch responseAdSwitch = new ResponseAdSwitch();
            bean = (BeanAdSwitch) responseAdSwitch.getResponse(config, TAG);
        }
    }

    /**
     * Gated on the pull flag, not on bean, so a config restored from cache yields null here until
     * a pull succeeds.
     */
    public String getHotKey() {
        if (isAdPullSucess()){
            return bean.hotId;
        }else {
            return null;
        }
    }

    /**
     * Same gate as getHotKey: null unless this process pulled the config successfully.
     */
    public String getSerchKey() {
        if (isAdPullSucess()){
            return bean.searchId;
        }else {
            return null;
        }
    }

    /**
     * Compares today's count under maxAdPvStart with bean.adPvMax. For example, with adPvMax 5 the
     * fifth addAdPvStart of the day makes this return true. The day check runs first, so
     * yesterday's count never counts against today.
     */
    public boolean isAdPvMax(){
        checkDayChange();
        if (bean==null){
            return false;
        }
        int count = SpUtil.getAdCount(context, "maxAdPvStart");
        return count >= bean.adPvMax;
    }

    /**
     * With no bean loaded, the log line shows no maximum. The counter is not checked
     * against the day here, so call isAdPvMax first.
     */
    public void addAdPvStart(){
        int count = SpUtil.getAdCount(context, "maxAdPvStart");
        SpUtil.putAdCount(context, "maxAdPvStart", ++count);
        LogUtil.info("增加新闻广告阅读pv，当前新闻广告pv启动次数 " + count + " 最大次数 " + (bean == null ? "" : bean.adPvMax));
    }

    /**
     * Same pattern as isAdPvMax, for the maxPvStart counter against bean.pvMax.
     */
    public boolean isPvMax(){
        checkDayChange();
        if (bean==null){
            return false;
        }
        int count = SpUtil.getAdCount(context, "maxPvStart");
        return count >= bean.pvMax;
    }

    /**
     * Increments without a day check; pair it with isPvMax, which resets stale counts first.
     */
    public void addPvStart(){
        int count = SpUtil.getAdCount(context, "maxPvStart");
        SpUtil.putAdCount(context, "maxPvStart", ++count);
        LogUtil.info("增加新闻阅读pv，当前新闻pv启动次数 " + count + " 最大次数 " + (bean == null ? "" : bean.pvMax));
    }


    /**
     * Same pattern as isAdPvMax, for the video ad counter against bean.videoAdPvMax.
     */
    public boolean isVideoAdPvMax(){
        checkDayChange();
        if (bean==null){
            return false;
        }
        int count = SpUtil.getAdCount(context, "maxVideoAdPvStart");
        return count >= bean.videoAdPvMax;
    }

    public void addVideoAdPvStart(){
        int count = SpUtil.getAdCount(context, "maxVideoAdPvStart");
        // Stores count + 1 but logs count, so the logged figure is the value before this call.
        SpUtil.putAdCount(context, "maxVideoAdPvStart", count + 1);
        LogUtil.info("增加新闻视频广告阅读pv,当前新闻广告阅读pv启动次数 " + count + " 最大次数 " + (bean == null ? "" : bean.videoAdPvMax));
    }

    /**
     * Same pattern as isAdPvMax, for the video counter against bean.videoPvMax.
     */
    public boolean isVideoPvMax(){
        checkDayChange();
        if (bean==null){
            return false;
        }
        int count = SpUtil.getAdCount(context, "maxVideoPvStart");
        return count >= bean.videoPvMax;
    }

    public void addVideoPvStart(){
        int count = SpUtil.getAdCount(context, "maxVideoPvStart");
        SpUtil.putAdCount(context, "maxVideoPvStart", ++count);
        LogUtil.info("增加新闻视频阅读pv，当前新闻视频pv启动次数 " + count + " 最大次数 " + (bean == null ? "" : bean.videoPvMax));
    }

    /**
     * Counts app starts against bean.dayMax. For example, dayMax 3 and three addStart calls today
     * give true.
     */
    public boolean isMaxStart() {
        checkDayChange();
        if (bean==null){
            return false;
        }
        int startCount = SpUtil.getAdCount(context, "maxStart");
        LogUtil.info("当前app启动次数 " + startCount + " 最大启动次数 " +bean.dayMax);
        return startCount >= bean.dayMax;
    }

    /**
     * Jumps the start counter straight to dayMax, so isMaxStart stays true until checkDayChange
     * clears the counts on a new day. Does nothing without a config.
     */
    public void setMaxStart() {
        if (bean==null){
            return;
        }
        SpUtil.putAdCount(context, "maxStart", bean.dayMax);
    }

    public void addStart() {
        int startCount = SpUtil.getAdCount(context, "maxStart");
        SpUtil.putAdCount(context, "maxStart", ++startCount);
    }

    public void storeConfig() {
        // init reads this same key back through ResponseAdSwitch, so the string form of bean is
        // what the next launch restores. Needs a non-null bean; pullAdConfig only calls it right
        // after assigning one.
        SpUtil.putAccount(context, "ad", bean.toString());
    }


    /**
     * Only DAY_OF_YEAR is compared, so a stored day from another year with the same number does
     * not trigger a reset. On a change it clears the counts, impression times and URL counts, then
     * writes the new day last, through the same putAdCount store.
     */
    public void checkDayChange() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (day != SpUtil.getAdCount(context, "currentDay")) {
            LogUtil.info("天数发生变化,清空广告计数");
            SpUtil.clearAdCount(context);
            SpUtil.clearAdTime(context);
            SpUtil.clearUrlCount(context);

            SpUtil.putAdCount(context, "currentDay", day);
        }
    }

    public void pullAdConfig() {
        // Runs asynchronously; bean changes only when the callback fires.
        NetManager.queryAdSwatch(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                BeanAdSwitch bas = (BeanAdSwitch) response;
                // A response whose success flag is set becomes the live config, is saved, and
                // starts the interstitial timer.
                if (bas.success) {
                    adPullSucess = true;
                    LogUtil.info("广告配置拉取成功:" + bas.toString());
                    bean = bas;

                    storeConfig();
                    interstitialAdLogic();
                } else {
                    adPullSucess = false;
                    LogUtil.info("广告配置拉取失败:" + bas.msg);

                    // On a refused pull, a cached config with at least one entry still drives the
                    // interstitial timer; otherwise nothing starts.
                    if (bean == null || bean.list.isEmpty()) {
                        return;
                    }
                    LogUtil.info("广告配置拉取失败，启动缓存配置");

                    interstitialAdLogic();
                }
            }

            @Override
            public void fail(int code, String msg) {
                // A transport failure starts no timer and keeps any cached bean.
                adPullSucess = false;
                LogUtil.info("广告配置拉取失败:" + msg);
            }
        });
    }

    /**
     * Recording variant: a returned config is counted as shown at once.
     */
    public BeanAdSwitch.AdConfig show(int type) {
        return show(type, true);
    }

     /**
      * Advances the same count and time keys that show reads, keyed by adSite and the config's
      * startTime. This is how a config fetched with show(type, false) gets counted, since that
      * call records nothing.
      */
     public void storeAdCount(BeanAdSwitch.AdConfig config){
         LogUtil.info("存储广告次数与展示时间");
         int adCount = SpUtil.getAdCount(context,config.adSite + "-" + config.startTime);
         SpUtil.putAdCount(context, config.adSite + "-" + config.startTime, ++adCount);
         SpUtil.putAdTime(context, config.adSite + "-" +config.startTime,System.currentTimeMillis());
     }

    /**
     * Walks bean.list for the first entry that matches the type and the current hour and has
     * status 1, then gates it. Only that first match is considered: if its spacing check fails,
     * the loop breaks and null is returned.
     */
    public BeanAdSwitch.AdConfig show(int type, boolean isPlane) {
        checkDayChange();
        if (bean == null) {
            LogUtil.error("广告bean为空，不展示类型 " + type + " 广告");
            return null;
        }
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        int i = 0;
        while (i < bean.list.size()) {
            BeanAdSwitch.AdConfig config = bean.list.get(i);

            //匹配广告类型,并匹配到当前时间段里
            if (config.adSite == type && config.startTime == currentHour && config.status == 1) {
                LogUtil.info("配置小时为：" + config.startTime + " 广告类型：" + config.adSite+" 展示次数 "+config.showNum+" 展示间隔:"+config.showSpace*1000);
                //展示控制
                //1.次数
                int count = SpUtil.getAdCount(context, config.adSite+ "-" + currentHour);

                if (count >= config.showNum) {
                    //根据展示次数,不展示这条广告
                    LogUtil.error("不展示类型 " + type + " 广告: 展示次数 " + count +" 大于等于 " + config.showNum);
                    return null;
                }

                LogUtil.info("筛选广告类型 " + type + " 展示次数 "+count+" 小于 " + config.showNum);
                //2.展示时间间隔
                long preTime = SpUtil.getAdTime(context, config.adSite+"-"+currentHour);
                LogUtil.info("筛选广告类型 "+type +" 上次展示时间:"+preTime+" 当前时间:"+System.currentTimeMillis());
                // Absolute difference in milliseconds, while showSpace is in seconds. For example,
                // with showSpace 60 and the last impression 45 s ago, 45000 < 60000, so null is
                // returned; after 60 s or more the check passes.
                long space = Math.abs(preTime - System.currentTimeMillis());
                if (space >= config.showSpace * 1000) {
                    LogUtil.info("筛选广告类型 "+type +" 展示时间距离上次 "+space+" 大于等于 "+config.showSpace * 1000);

                    // With isPlane false the config is returned without recording, so repeated
                    // calls keep returning it until something records the impression.
                    if (isPlane){
                        LogUtil.info("展示广告: adId = " + config.adId + " origin = " +
                                config.origin + " appId = " + config.appId +
                                " scale = " + config.scale);

                        SpUtil.putAdCount(context, config.adSite +"-"+ currentHour, ++count);
                        SpUtil.putAdTime(context, config.adSite +"-"+ currentHour, System.currentTimeMillis());
                    }
                    return config;
                }

                LogUtil.error("不展示类型 " + type + " 广告 ：距离上次 "+space+" 小于 "+config.showSpace * 1000);

                break;
            }
            i++;
        }
        return null;
    }

    public void showTencentSplash(final Activity activity, final ViewGroup parentView, final View skipContainer, SplashADListener listener,final BeanAdSwitch.AdConfig config) {
        LogUtil.info("启动广点通开屏广告："+config.adId);
        AppEntry.getStatisticsManager().statsAd(config,"PULLING");
        // Building the SplashAD starts the request; the object is not kept, and results reach only
        // the listener. The final 4000 is the fetch timeout in milliseconds.
        new SplashAD(activity, parentView,skipContainer, "YOUR_GDT_APP_ID", config.adId, listener, 4000);
    }

    public void showBaiduSplash(final Activity activity, final ViewGroup parentView, SplashAdListener listener, final BeanAdSwitch.AdConfig config) {
        LogUtil.info("启动百度开屏广告："+config.adId);
        AppEntry.getStatisticsManager().statsAd(config,"PULLING");
        // The app sid is set before the SplashAd is built, and the video cache is capped at 30 MB.
        SplashAd.setAppSid(context, config.appId);
        SplashAd.setMaxVideoCacheCapacityMb(30);
        new SplashAd(activity, parentView, listener, config.adId, true);
    }

    public void showChuanshanjiaSplash(final Activity activity, final ViewGroup  parentView, TTAdNative.SplashAdListener listener,final BeanAdSwitch.AdConfig config) {
        LogUtil.info("启动穿山甲开屏广告："+config.adId);
        AppEntry.getStatisticsManager().statsAd(config,"PULLING");
        VideoAdHelper.getInstance().init(activity,config);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context);
        // Uses the context from init, so init must have run; the loader gets the application
        // context.
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());
        // Asks for an image of 1080 x 1540 design units, scaled to the screen by GeometryHelper.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(GeometryHelper.calculationX(1080),GeometryHelper.calculationX(1540))
                .build();
        // 2000 is the load timeout in milliseconds; results go only to the caller's listener.
        mTTAdNative.loadSplashAd(adSlot, listener, 2000);
    }

    public BannerView showTencentBanner(final Activity activity, final RelativeLayout adLayout,final BeanAdSwitch.AdConfig config){
       return showTencentBanner(activity, adLayout,config,null);
    }

    /**
     * Shows the layout before loading and hides it again on no-fill or close. Stats follow START,
     * then PULLED or PULLFAIL, SHOWING and CLICK.
     */
    public BannerView showTencentBanner(final Activity activity, final RelativeLayout adLayout,final BeanAdSwitch.AdConfig config,final View.OnClickListener listener){
        LogUtil.info("启动广点通横幅广告："+config.adId);
        adLayout.setVisibility(View.VISIBLE);
        AppEntry.getStatisticsManager().statsAd(config,"START");
        BannerView bv = new BannerView(activity, ADSize.BANNER, "YOUR_GDT_APP_ID", config.adId);
        // The banner rotates every 30 seconds and shows its own close button.
        bv.setRefresh(30);
        bv.setShowClose(true);
        bv.setADListener(new BannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.info("AD showTencentBanner ："+"onNoAD "+adError.getErrorMsg());
                AppEntry.getStatisticsManager().statsAd(config,"PULLFAIL");

                AppEntry.getStatisticsManager().updateErrLog(config, adError.getErrorCode() + "", adError.getErrorMsg());
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onADReceiv() {
                LogUtil.info("AD showTencentBanner ："+"onADReceiv ");
                AppEntry.getStatisticsManager().statsAd(config,"PULLED");
            }

            @Override
            public void onADExposure() {
                LogUtil.info("AD showTencentBanner ："+"onADExposure ");
                AppEntry.getStatisticsManager().statsAd(config,"SHOWING");
            }

            @Override
            public void onADClosed() {
                LogUtil.info("AD showTencentBanner ："+"onADClosed ");
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onADClicked() {
                LogUtil.info("AD showTencentBanner ："+"onADClicked ");
                AppEntry.getStatisticsManager().statsAd(config,"CLICK");
                // The caller's click listener, which may be null, receives adLayout rather than
                // the banner view.
                if (listener != null) {
                    listener.onClick(adLayout);
                }
            }

            @Override
            public void onADLeftApplication() {
                LogUtil.info("AD showTencentBanner ："+"onADLeftApplication ");
            }

            @Override
            public void onADOpenOverlay() {
                LogUtil.info("AD showTencentBanner ："+"onADOpenOverlay ");
            }

            @Override
            public void onADCloseOverlay() {
                LogUtil.info("AD showTencentBanner ："+"onADCloseOverlay ");
            }
        });
        adLayout.addView(bv);
        bv.loadAD();
        return bv;
    }

    public AdView showBaiduBanner(final Activity activity, final RelativeLayout adLayout, final BeanAdSwitch.AdConfig config) {
        return showBaiduBanner(activity, adLayout, config,null);
    }

    public AdView showBaiduBanner(final Activity activity, final RelativeLayout adLayout, final BeanAdSwitch.AdConfig config,final View.OnClickListener listener) {
        LogUtil.info("启动百度横幅广告："+config.adId);
        adLayout.setVisibility(View.VISIBLE);
        AppEntry.getStatisticsManager().statsAd(config,"START");
        // Sets the app sid from the config before the AdView is created.
        AdView.setAppSid(context, config.appId);

        AdView adView = new AdView(activity, config.adId);
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                LogUtil.info("AD showBaiduBanner ："+"onAdSwitch ");

            }

            public void onAdShow(JSONObject info) {
                // API 回调
                LogUtil.info("AD showBaiduBanner ："+"onAdShow ");
                AppEntry.getStatisticsManager().statsAd(config,"SHOWING");

            }

            public void onAdReady(AdView adView) {
                // API 回调
                LogUtil.info("AD showBaiduBanner ："+"onAdReady ");
                AppEntry.getStatisticsManager().statsAd(config,"PULLED");

            }

            public void onAdFailed(String reason) {
                // API 回调
                LogUtil.info("AD showBaiduBanner ："+"onAdFailed "+reason);
                AppEntry.getStatisticsManager().statsAd(config,"PULLFAIL");

                AppEntry.getStatisticsManager().updateErrLog(config, "baidu_banner_onAdFailed" + reason, reason);
                adLayout.setVisibility(View.GONE);
            }

            public void onAdClick(JSONObject info) {
                // API 回调
                LogUtil.info("AD showBaiduBanner ："+"onAdClick ");
                AppEntry.getStatisticsManager().statsAd(config,"CLICK");
                if (listener != null) {
                    listener.onClick(adLayout);
                }
            }

            public void onAdClose(JSONObject info) {
                // API 回调
                LogUtil.info("AD showBaiduBanner ："+"onAdClose ");
                adLayout.setVisibility(View.GONE);

            }
        });
        // Height follows the server's scale. For example, if calculationX(1080) gives 1080 and
        // scale is "0.15", the height is 162. A missing or non-numeric scale throws here and is
        // logged; the view is then never added to adLayout, though it is still returned.
        try {
            int stand_width = GeometryHelper.calculationX(1080);
            int abHeithg = (int) (stand_width * Float.valueOf(config.scale));
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(stand_width,abHeithg);
            adView.setLayoutParams(rp);
            adLayout.addView(adView);
        } catch (Exception e) {
            LogUtil.error("设置广告宽高出问题，服务器下发数字类型:" + config.scale, e);
        }

        return adView;
    }

    public void showChuanshanjiaBanner(final Activity activity, final RelativeLayout adLayout, final BeanAdSwitch.AdConfig config) {
        showChuanshanjiaBanner(activity, adLayout, config,null);
    }

    /**
     * Here the scale is parsed outside any try block, so a bad scale throws from this method
     * before the load request is made.
     */
    public void showChuanshanjiaBanner(final Activity activity, final RelativeLayout adLayout, final BeanAdSwitch.AdConfig config,final View.OnClickListener listener) {
        LogUtil.info("启动穿山甲横幅广告："+config.adId);
        adLayout.setVisibility(View.VISIBLE);
        AppEntry.getStatisticsManager().statsAd(config,"START");
        VideoAdHelper.getInstance().init(activity,config);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context);
        //创建TTAdNative对象,banner广告传入Activity对象
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.adId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, (int) (600*Float.valueOf(config.scale))) //期望广告view的size
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // Removes any earlier banner and hides the layout, and logs PULLFAIL with the
                // error code.
                adLayout.removeAllViews();
                AppEntry.getStatisticsManager().statsAd(config,"PULLFAIL");

                AppEntry.getStatisticsManager().updateErrLog(config, "chuanshanjia_banner_onAdFailed:" + code, message);
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                LogUtil.info("AD showChuanshanjiaBanner ："+"onBannerAdLoad ");
                // A null ad or view returns quietly: no stat is sent, and adLayout stays visible
                // and unchanged.
                if (ad == null) {
                    return;
                }
                //获取广告view
                View adView = ad.getBannerView();
                if (adView == null) {
                    return;
                }
                LogUtil.info("AD showChuanshanjiaBanner ："+"onAdReady ");
                AppEntry.getStatisticsManager().statsAd(config,"PULLED");

                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // Earlier banners are removed so the layout holds only this one.
                adLayout.removeAllViews();
                //宽为屏幕宽,高按下发比例计算,水平居中
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(GeometryHelper.calculationX(1080),
                        (int)(GeometryHelper.calculationX(1080)* Float.valueOf(config.scale)));
                rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adLayout.addView(adView,rp);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.info("AD showChuanshanjiaBanner ："+"onAdClick ");
                        AppEntry.getStatisticsManager().statsAd(config,"CLICK");
                        if (listener != null) {
                            listener.onClick(adLayout);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.info("AD showChuanshanjiaBanner ："+"onAdShow ");
                        AppEntry.getStatisticsManager().statsAd(config,"SHOWING");

                    }
                });
                //设置广告Banner关闭时的原因监听
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Choosing any dislike reason removes and hides the banner; cancelling
                        // keeps it.
                        adLayout.removeAllViews();
                        LogUtil.info("AD showChuanshanjiaBanner ："+"onAdClose ");
                        adLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * Uses the context argument rather than the one from init; the local AdBean shadows the config
     * field of the same name.
     */
    public void showBorunInfos(Context context,final RelativeLayout adLayout, final BeanAdSwitch.AdConfig config,final View.OnClickListener listener) {
        LogUtil.info("启动博润信息流广告："+config.adId);
        adLayout.setVisibility(View.VISIBLE);
        AppEntry.getStatisticsManager().statsAd(config,"START");
        AdBean bean = new AdBean();
        bean.setContext(context);
        bean.setUrl(config.adUrl);
        bean.setToken(config.adId);
        bean.setChannel(1);
        // Appending the current milliseconds to appId gives each request a different id.
        bean.setAdId(config.appId+System.currentTimeMillis());

        AdApi.load(bean,adLayout, new AdListener() {



            @Override
            public void onAdReady() {
                LogUtil.info("AD show BORUN infos ："+"onAdReady ");
                AppEntry.getStatisticsManager().statsAd(config,"PULLED");
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {
                LogUtil.info("AD show BORUN infos ："+"onAdShow ");
                AppEntry.getStatisticsManager().statsAd(config,"SHOWING");
            }

            @Override
            public void onAdClick(BaseApi api, String oriStr, String typeStr) {
                LogUtil.info("AD show BORUN infos ："+"onAdClick ");
                AppEntry.getStatisticsManager().statsAd(config,"CLICK");

                // A click opens the landing page activity with typeStr as its argument, then calls
                // the caller's listener with adLayout.
                AppEntry.startActivity(WebLandPageActivity.class,typeStr);
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(0);
                if (listener != null) {
                    listener.onClick(adLayout);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                LogUtil.info("AD show BORUN infos ："+"onAdFailed ");
                AppEntry.getStatisticsManager().statsAd(config,"PULLFAIL");

                AppEntry.getStatisticsManager().updateErrLog(config, "borun_infos_onAdFailed:", msg);
                // On failure the layout is emptied and hidden after the error is logged.
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each call starts a new timer chain through startCutDown.
     */
    private void interstitialAdLogic() {
        startCutDown();

    }

    private void startCutDown() {
        // Runs the task on the UI thread after 1000 ms, and the task schedules itself again at its
        // end, so each run is one tick of about a second. A showType of 1 or 2 means an
        // interstitial is up, which freezes both counters until showType goes back to 0.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                if (AppEntry.getBroadCoreManager().isAppFount()) {
                    //app应用内,前台
                    if (showType != 1 && showType !=2) {
                        // A back interstitial whose wait built up in the background fires on the
                        // first tick the app is in front, before the front counter runs.
                        backInterAd();
                    }
                    
                    // Checked again because backInterAd may have just set showType to 1.
                    if (showType != 1 && showType !=2) {
                        if (interAdFrontCount==0){
                            LogUtil.info("(app前台) 无触摸，开始计时前台插屏");
                        }
                        interAdFrontCount++;
                        if (interAdFrontCount % 10 == 0) {
                            LogUtil.info("(app前台)前台计时:" + interAdFrontCount);
                        }
                        fountInsertAd();
                    }

                } else {

                    //离开app应用,后台
                    if (showType != 1 && showType !=2) {
                        if (interAdBackCount==0){
                            LogUtil.info("(app后台) 退到后台，开始计时后台插屏");
                        }
                        // Neither counter is reset when the app moves between foreground and
                        // background; each resumes where it stopped.
                        interAdBackCount++;
                        if (interAdBackCount % 10 == 0) {
                            LogUtil.info("(app后台)后台计时:" + interAdBackCount);
                        }

                        // Only logs the moment the background wait equals showSpace. The
                        // interstitial itself is started by backInterAd on a foreground tick.
                        if (configBack!=null &&
                                interAdBackCount == configBack.showSpace &&
                                SpUtil.getAdCount(context,configBack.adSite+ "-" + configBack.startTime) < configBack.showNum){
                            LogUtil.info("(app后台) 达到出发条件，回到前台即可出发插屏："+configBack.adId);
                        }
                    }
                }
                startCutDown();
            }
        }, 1000L);
    }

    /**
     * Caches the type 3 config without recording an impression, and fetches it again when the hour
     * no longer matches its startTime. While no entry matches, show runs on every tick.
     */
    private void fountInsertAd() {
        if (configFront==null) {
            configFront = show(3,false);
        }else{
            Calendar calendar = Calendar.getInstance();
            int currentIntHour = calendar.get(Calendar.HOUR_OF_DAY);
            if (currentIntHour!=configFront.startTime){
                LogUtil.info("(app前台) 小时数发生变化，重新获取插屏配置");
                configFront = show(3,false);
            }
        }

        // Fires when the foreground wait reaches showSpace ticks and today's stored count for that
        // slot is under showNum. For example, showSpace 60, showNum 2 and one recorded impression
        // fire at tick 60. The stored count advances only when storeAdCount or a recording show
        // call writes it.
        if (configFront!=null &&
                interAdFrontCount >= configFront.showSpace &&
                SpUtil.getAdCount(context,configFront.adSite+ "-" + configFront.startTime) < configFront.showNum){
            LogUtil.info("(app前台) 触发前台插屏广告");
            // Setting showType before starting the activity pauses both counters from the next
            // tick.
            showType = 2;
            interAdBackCount = 0;
            interAdFrontCount = 0;
            AppEntry.startTranslucentActivity(AdInsertShadowActivity.class);
            AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(3);
        }
        }

    /**
     * Mirror of fountInsertAd for type 6: it is driven by the background counter, sets showType to
     * 1, and is only called on foreground ticks.
     */
    private void backInterAd() {
        if (configBack==null) {
            configBack = show(6,false);
        }else{
            Calendar calendar = Calendar.getInstance();
            int currentIntHour = calendar.get(Calendar.HOUR_OF_DAY);
            if (currentIntHour!=configBack.startTime){
                LogUtil.info("(app后台) 小时数发生变化，重新获取插屏配置");
                configBack = show(6,false);
            }
        }

        if (configBack!=null &&
                interAdBackCount >= configBack.showSpace &&
                SpUtil.getAdCount(context,configBack.adSite+ "-" + configBack.startTime) < configBack.showNum){
            LogUtil.info("(app后台) 触发后台插屏广告");
            showType = 1;
            interAdBackCount = 0;
            interAdFrontCount = 0;
            AppEntry.startTranslucentActivity(AdInsertShadowActivity.class);
            AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(3);
        }
    }
}
