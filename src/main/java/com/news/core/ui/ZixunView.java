/*
 * Shows the news tab: it inflates a ToutiaoLayout, finds its child views by numeric id, and then
 * either shows the channel menu or a full-size overlay image that blocks reading. The overlay is
 * chosen when the account's appeal lock flag is set or the ad manager reports a start or page-view
 * limit; otherwise initData polls NewsManager until the channel list arrives and installs a
 * MenuAdapter. Later state changes arrive through onRefresh as intent actions that switch between
 * overlay and menu or refresh the pages. A floating icon ad path (loadAd) fetches an ad and routes
 * its result through jump2Detail by type.
 */
package com.news.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.core.activitys.FloatSearchHotActivity;
import com.news.core.activitys.HotWordActivity;
import com.news.core.activitys.MainActivity;
import com.news.core.activitys.SignActivity;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.HorizontalScrollMenu;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.news.NewsManager;
import com.news.core.thirdapi.floaticonapi.FloatIconApi;
import com.news.core.thirdapi.floaticonapi.FloatIconBean;
import com.news.core.thirdapi.floaticonapi.FloatIconLinstener;
import com.news.core.thirdapi.floaticonapi.net.FloatBean;
import com.news.core.ui.baseparent.ToutiaoLayout;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

/**
 * 资讯页
 */
public class ZixunView extends BaseView {

    private boolean hasCutDown;
    /**
     * Channel menu; its adapter is always cast to MenuAdapter and stays null until initData sees a
     * successful pull, which is why most methods check getAdapter() first.
     */
    private HorizontalScrollMenu menu;
    /**
     * noLookLayout is the overlay shown in place of the menu while reading is blocked; its
     * background drawable tells which kind of block applies.
     */
    private RelativeLayout bankLayout, noLookLayout;
    private TextView bankCoinText;
    private ImageView signImg, bankReceiveTxt, titleImg;
    private TextView bankTimeTxt;
    private MainActivity activity;
    private RelativeLayout adLayout;

    /**
     * The ToutiaoLayout must be added as a child before the findViewById calls, because those ids
     * are looked up inside it; a null result would make the later listener setup throw.
     */
    public ZixunView(final MainActivity activity) {
        super(activity.getContext());
        this.activity = activity;
        ToutiaoLayout toutiaoLayout = new ToutiaoLayout(activity.getContext());
        addView(toutiaoLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        menu = (HorizontalScrollMenu) findViewById(20001);
        bankLayout = (RelativeLayout) findViewById(20005);
        noLookLayout = (RelativeLayout) findViewById(20007);
        bankCoinText = (TextView) findViewById(20008);
        signImg = (ImageView) findViewById(20006);
        bankReceiveTxt = (ImageView) findViewById(20003);
        bankTimeTxt = (TextView) findViewById(20004);
        titleImg = (ImageView) findViewById(20009);
        adLayout = (RelativeLayout) findViewById(20010);
        menu.setOnClickChannelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "点击了+号", Toast.LENGTH_SHORT).show();
            }
        });

        // Supplies the remaining-read count for the current channel, looked up by the adapter's id
        // in NewsManager's read-number data; it returns 0 whenever the feature flag is off, no
        // adapter exists yet or the read-number pull has not succeeded.
        menu.setRefreshNumListener(new HorizontalScrollMenu.NumListener() {
            @Override
            public int refresh(int id) {
                if (Config.SHOW_ALL && menu.getAdapter() != null && AppEntry.getNewsManager().pullReadNumSuccess) {
                    int id2 = ((MenuAdapter) menu.getAdapter()).getId();
                    int num = AppEntry.getNewsManager().beanReadNum.readNums.get(id2).residueNum;
                    LogUtil.info("<资讯页>获取当前页卡的ID = " + id2 + " 获取到的数字 = " + num);
                    return num;
                } else {
                    LogUtil.error("<资讯页>拉取阅读数字失败，不刷新右上角阅读次数");
                    return 0;
                }
            }
        });

        // The flag key has the account mid appended, so the appeal lock is per account, and it
        // takes precedence over the ad limits checked in the else branch.
        if (SpUtil.getFirst(getContext(), "appealLock" + AppEntry.getAccountManager().getMid(), false)) {
            noLookLayout.setVisibility(View.VISIBLE);
            menu.setVisibility(View.GONE);
            Drawable drawable = AppEntry.getResourceManager().getDrawable("news_appeal_show");
            GeometryHelper.setBackground(noLookLayout, drawable);
        } else {
            // Any one of the three ad manager limits is enough to block reading; this uses the
            // same drawable as the read-lock action in onRefresh.
            if (AppEntry.getAdManager().isMaxStart() || AppEntry.getAdManager().isPvMax() || AppEntry.getAdManager().isAdPvMax()) {
                noLookLayout.setVisibility(View.VISIBLE);
                menu.setVisibility(View.GONE);
                Drawable drawable = AppEntry.getResourceManager().getDrawable("news_no_show");
                GeometryHelper.setBackground(noLookLayout, drawable);
            } else {
                noLookLayout.setVisibility(View.GONE);
                // A start is counted only on the path that actually loads content, and before
                // initData, so blocked starts never add to the limit checked above.
                AppEntry.getAdManager().addStart();
                initData(activity.getContext());
            }
        }
        // Each of these three click handlers opens an activity with overridePendingTransition(1,
        // 1) on the hosting Activity, which assumes the activity's context is an Activity
        // instance.
        bankLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEntry.startActivity(EverydayTaskActivity.class);
                ((Activity) activity.getContext()).overridePendingTransition(1, 1);
            }
        });

        signImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEntry.getStatisticsManager().stats("QDAND");
                AppEntry.startActivity(SignActivity.class);
                ((Activity) activity.getContext()).overridePendingTransition(1, 1);
            }
        });
        titleImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEntry.startActivity(HotWordActivity.class);
                ((Activity) activity.getContext()).overridePendingTransition(1, 1);
            }
        });
        AppEntry.getAccountManager().getMid();

        // 隐藏 银行、签到和标题
        signImg.setVisibility(View.GONE);
        titleImg.setVisibility(View.GONE);
        bankLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a FloatIconBean carrying only the context and hands it to FloatIconApi together with
     * adLayout; the API calls back updateBean to fill in request fields, then iconShow, iconClick,
     * success or pullFail.
     */
    private void loadAd() {
        // 1、创建Bean
        FloatIconBean iconBean = new FloatIconBean();
        iconBean.setContext(getContext());
        // 加载在adLayout这个layout里面
        FloatIconApi.load(iconBean, adLayout, new FloatIconLinstener() {
            @Override
            public void iconShow() {
                // 3、icon展示
                LogUtil.info("<资讯页悬浮广告> icon图标展示");
            }

            @Override
            public void iconClick() {
                // 4、icon点击
                LogUtil.info("<资讯页悬浮广告> icon图标点击");
                // The progress shown on click is dismissed later by success or pullFail, so both
                // callbacks must keep their dismissProgress calls.
                activity.showProgress();
                // A fresh AdConfig is built only to tag the click statistic with ad site 11,
                // matching the site set in updateBean.
                BeanAdSwitch.AdConfig config = new BeanAdSwitch.AdConfig();
                config.adSite = 11;
                AppEntry.getStatisticsManager().statsAd(config, "CLICK");
            }

            @Override
            public void pullFail(String reason) {
                // 2、拉取失败
                LogUtil.info("<资讯页悬浮广告> 拉取失败:" + reason);
                activity.dismissProgress();
                Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(FloatBean bean) {
                // 2、拉取成功会返回bean
                LogUtil.info("<资讯页悬浮广告> 拉取成功:" + bean.toString());
                // jump2Detail runs before the progress is dismissed; if it throws, the progress
                // stays visible.
                jump2Detail(bean);
                activity.dismissProgress();
            }

            @Override
            public FloatIconBean updateBean(FloatIconBean bean) {
                // Request fields are refilled on each call, so the timestamp reflects the time of
                // this request rather than when the bean was created.
                bean.setUrl(Config.baseUrl + Config.queryAdvert);
                bean.setChannelCode(Config.channelCode);
                bean.setLoginCode(AppEntry.getAccountManager().getLoginCode());
                bean.setMark(SpUtil.getMark(AppEntry.getContext()));
                bean.setMid("" + AppEntry.getAccountManager().getMid());
                bean.setTmsp("" + System.currentTimeMillis());
                bean.setVersion(AppEntry.getResourceManager().getVersionName());
                bean.setAdSite(11);
                return bean;
            }
        });
    }

    /**
     * 跳转详情页
     */
    protected void jump2Detail(FloatBean floatBean) {
        LogUtil.info("<资讯页悬浮图标> 跳转详情页");
        // Types 1 and 2 both open FloatSearchHotActivity with the bean's string form, type 3 opens
        // a mini program, and any other type falls through with no action and no log.
        FloatBean.Data data = floatBean.data;
        if (data == null) {
            LogUtil.info("<资讯页悬浮图标> 服务器数据返回空");
            return;
        } else if (data.type == 1) {
            //红包页面
            jump2ReadPaper(floatBean);
        } else if (data.type == 2) {
            //热词
            jump2HotWord(floatBean);
        } else if (data.type == 3) {
            //小程序
            jump2Miniprogram(floatBean);
        }
    }

    /**
     * 跳转到红包页面
     */
    private void jump2ReadPaper(FloatBean floatBean) {
        LogUtil.info("<资讯页悬浮图标> 跳转红包");
        // The target activity receives floatBean.toString() as its argument, so it depends on the
        // string form FloatBean produces.
        AppEntry.startActivity(FloatSearchHotActivity.class, floatBean.toString());
    }

    /**
     * 跳转到热词页面
     */
    private void jump2HotWord(FloatBean floatBean) {
        LogUtil.info("<资讯页悬浮图标> 跳转热词");
        AppEntry.startActivity(FloatSearchHotActivity.class, floatBean.toString());
    }

    /**
     * 跳转到小程序
     */
    private void jump2Miniprogram(FloatBean floatBean) {
        LogUtil.info("<资讯页悬浮图标> 跳转小程序");
        // Any exception from startMiniprogram, including a null data field, is logged and
        // swallowed so it does not escape the ad success callback.
        try {
            activity.startMiniprogram(floatBean.data.appId, floatBean.data.path);
        } catch (Exception e) {
            LogUtil.error("<看看赚> 跳转小程序失败", e);
        }
    }

    @Override
    public void onFailClickListener() {
        // Restarts the news pull and then re-enters initData, which shows loading and polls until
        // the new request finishes.
        super.onFailClickListener();
        AppEntry.getNewsManager().pull();
        initData(getContext());
    }

    /**
     * Has three outcomes: content on success, loading with a retry while the request is still
     * running, and the fail view once it finished without success. For example, a pull that takes
     * 2.5 s is checked at about 0, 1, 2 and 3 s, and the adapter is set on the fourth call.
     */
    private void initData(final Context context) {
        NewsManager manager = AppEntry.getNewsManager();
        if (manager.pullSuccess) {
            hideProgress();
            // The adapter is built from the channel list held by NewsManager (manager.news.news),
            // so it reflects whatever that pull returned.
            menu.setAdapter(new MenuAdapter(context, manager.news.news));
        } else {
            if (!manager.requestFinish) {
                showLoading();
                // 请求未结束，1秒后重试
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... params) throws Exception {
                        initData(context);
                    }
                }, 1000);
            } else {
                showFail();
            }
        }
    }

    /**
     * Passes release on to the adapter and does nothing when no adapter was created, for example
     * when the page opened behind the overlay.
     */
    public void release() {
        if (menu.getAdapter() != null) {
            ((MenuAdapter) menu.getAdapter()).release();
        }
    }

    /**
     * The appeal status is queried on every refresh; the pages reload only when the menu is
     * visible, so pages hidden behind the overlay are left alone.
     */
    public void refreshWeb() {
        //检查封禁
        AppEntry.getAccountManager().queryAppeal();

        if (menu.getAdapter() != null && menu.getVisibility() == View.VISIBLE) {
            ((MenuAdapter) menu.getAdapter()).refreshWeb();
        }
    }

    /**
     * Without an adapter the menu has no channels, so selection is skipped rather than applied to
     * an empty menu.
     */
    public void setMenuChecked(final int currentItem) {
        if (menu.getAdapter() != null) {
            menu.setChecked(currentItem);
        }
    }

    @Override
    public void onRefresh(Intent intent) {
        // A null intent means a plain refresh: recheck the appeal status and update the read
        // count. Otherwise the action string selects the branch.
        if (intent == null) {
            //检查封禁
            AppEntry.getAccountManager().queryAppeal();
            initNum();
        } else {
            String action = intent.getAction();
            // The cooling-bank action only logs on this page.
            if (action.equals("com.refresh.coolingBanks.rightnow")) {
                {
                    LogUtil.info("资讯页收到冷却银行刷新回调");
                }
            } else if (action.equals("com.read.lock.rightnow")) {
                LogUtil.info("收到锁定阅读回调");
                {
                    // A read lock swaps in the same overlay and drawable as the ad-limit check in
                    // the constructor.
                    noLookLayout.setVisibility(View.VISIBLE);
                    menu.setVisibility(View.GONE);
                    Drawable drawable = AppEntry.getResourceManager().getDrawable("news_no_show");
                    GeometryHelper.setBackground(noLookLayout, drawable);
                }
            } else if (action.equals("com.read.appeal.lock.rightnow")) {
                LogUtil.info("收到锁定封禁回调");
                {
                    noLookLayout.setVisibility(View.VISIBLE);
                    menu.setVisibility(View.GONE);
                    Drawable drawable = AppEntry.getResourceManager().getDrawable("news_appeal_show");
                    GeometryHelper.setBackground(noLookLayout, drawable);
                }
            } else if (action.equals("com.read.appeal.unlock.rightnow")) {
                LogUtil.info("收到解锁封禁回调");
                {
                    // On unlock the ad limits are checked again, so a cleared appeal can still
                    // leave the ad-limit overlay in place.
                    if (AppEntry.getAdManager().isMaxStart() || AppEntry.getAdManager().isPvMax() || AppEntry.getAdManager().isAdPvMax()) {
                        noLookLayout.setVisibility(View.VISIBLE);
                        menu.setVisibility(View.GONE);
                        Drawable drawable = AppEntry.getResourceManager().getDrawable("news_no_show");
                        GeometryHelper.setBackground(noLookLayout, drawable);
                    } else {
                        // The menu is restored only if it is hidden. A new start is counted and
                        // content loaded only when no adapter exists, which happens when the
                        // constructor took a blocked path and never called initData.
                        if (menu.getVisibility() != View.VISIBLE) {
                            noLookLayout.setVisibility(View.GONE);
                            menu.setVisibility(View.VISIBLE);
                            if (menu.getAdapter() == null) {
                                AppEntry.getAdManager().addStart();
                                initData(activity.getContext());
                            }
                        }
                    }
                }
            } else if (action.equals("com.refresh.user.login.rightnow")) {
                AppEntry.getAccountManager().queryAppeal();
            } else if (action.equals("com.detail.activity.rightnow")) {
                // Returning from a detail page reselects the first channel and reads the stored
                // count under "maxPvStart". Only exact values of 60, 120 or 180 select an ad url;
                // for example, 61 leaves adUrl null, and that null is still passed to
                // refreshFirstWeb.
                setMenuChecked(0);
                //获取pv
                int pv = SpUtil.getAdCount(getContext(), "maxPvStart");
                String adUrl = null;
                if (pv == 60) {
                    adUrl = "https://cpu.baidu.com/1002/c8180040?scid=15118";
                } else if (pv == 120) {
                    adUrl = "https://cpu.baidu.com/1021/c8180040?scid=16202";
                } else if (pv == 180) {
                    adUrl = "https://cpu.baidu.com/1022/c8180040?scid=15109";
                } else {
                    LogUtil.info("当前获取到的pv为:" + pv + " 不符合60 120 180的门槛");
                }
                LogUtil.info("刷新页卡，显示tips，url:" + adUrl);
                // Both tips and the first-page refresh need the adapter, so nothing happens here
                // while the menu was never loaded.
                if (menu.getAdapter() != null) {
                    ((MenuAdapter) menu.getAdapter()).showTips();
                    ((MenuAdapter) menu.getAdapter()).refreshFirstWeb(adUrl);
                }
            } else if (action.equals("com.read.num.refresh.rightnow")) {
            }
        }
    }

    /**
     * 刷新当前页卡的剩余阅读数
     */
    private void initNum() {
        // Uses the same lookup as the menu's refresh listener but pushes the value with
        // updateCurrentNum; when a condition fails, the displayed number is left unchanged instead
        // of reset to 0.
        if (Config.SHOW_ALL && menu.getAdapter() != null && AppEntry.getNewsManager().pullReadNumSuccess) {
            int id = ((MenuAdapter) menu.getAdapter()).getId();
            int num = AppEntry.getNewsManager().beanReadNum.readNums.get(id).residueNum;
            LogUtil.info("<资讯页>获取当前页卡的ID = " + id + " 获取到的数字 = " + num);
            menu.updateCurrentNum(num);
        }
    }
}
