/*
 * Shows one news or video page in a web view, drives the reading reward progress from a one-second
 * timer, and shows a banner ad. onCreate reads the URL and list type from the shared account
 * manager and loads the page. Each real navigation resets per-page state, counts a page view and
 * re-runs the lock and ad checks. The injected script reports video events as fake
 * "albetec_action" navigations, which set curType and play. The timer uses those to grow
 * progressNews, ask the task manager to finish a task, and show the reward when a finish broadcast
 * arrives through onRefresh.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.AppTips;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.framwork.ui.RoundProgressOldView;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.BeanTask;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.DetailLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;
import com.qq.e.ads.banner.BannerView;

import java.util.Timer;
import java.util.TimerTask;

public class DetailNewActivity extends BaseActivity implements View.OnClickListener {

    private DetailNewActivity mActivty;

    private BrowserDetailView browser;
    private WebContentView webContent;
    private RoundProgressOldView progressView;
    private RelativeLayout shareLayout;
    private View goback_layout;
    private TextView textView;
    private RelativeLayout layout_tips;
    private RelativeLayout adLayout;
    private ImageView imgClose;


    private String mUrl;
    private String mId;
    private String contentUrl;

    /**
     * Created only in startTimer; it is cancelled in finish, in onDestroy and from inside its own
     * task once showLock reports a lock.
     */
    private Timer timer;
    private boolean isError;
    /**
     * Set on every real navigation and cleared by readJs, so the script is injected once per
     * navigation even though both onUrlChange and onPageFinished call loadJs.
     */
    private boolean load;
    /**
     * Holds the asset script once it is read; an empty value means it has not been read yet, so
     * readJs reads the asset.
     */
    private String jsStr = "";
    /**
     * Timer ticks of news progress left before the user must scroll again; onScrollChanged resets
     * it to 5 and it settles at -1 once the pause has been logged.
     */
    private int cutDownTime = 5;

    /**
     * Records which reward the next finish broadcast belongs to (11, 12, 13 or 23); onRefresh uses
     * it to pick the message and then resets it to 0.
     */
    private int taskId;

    /**
     * 0 until the script reports, 1 for a video page, 2 for a news page opened from a non-news
     * list, 3 for a news page opened from the news list; it chooses between logicVideo, logicNews
     * and a plain repaint.
     */
    private int curType;
    /**
     * List type copied from the account manager; 1 makes a page without video count as curType 3.
     */
    private int type;
    /**
     * True only between the script's play event and its pause, ended or hasVideo/noVideo report;
     * video progress grows only while it is true.
     */
    private boolean play;
    /**
     * Playback statistics step: 1 allows the SPLAY event, 2 allows one SPOUT event, 3 sends
     * nothing more, and each real navigation sets it back to 1.
     */
    private int statisticsStatus;

    /**
     * Set in onResume and cleared in onStop; the timer and most broadcasts do nothing while it is
     * false.
     */
    private boolean isFround;

    private AdView adView;
    private BannerView banner;

    /**
     * Kept so that repeated lock checks and broadcasts build the appeal dialog only once per
     * activity.
     */
    private AppTips appealDialog;

    public DetailNewActivity(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run before loadUrl, because initView finds browser and initData sets
        // contentUrl.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //固定竖屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new DetailLayout(getContext()));

        mActivty = this;

        init();

        LogUtil.info("<新闻详情页> 加载url:" + contentUrl);
        webContent.showLoading();
        browser.loadUrl(contentUrl);

        // With SHOW_ALL off, the page still loads but no timer, ad or push task is started.
        if (!Config.SHOW_ALL) {
            LogUtil.info("<阅读详情页> 审核状态，不做任务流程");
            return;
        }

        // A locked account skips the timer, the ad and the push task entirely; showLock has
        // already opened its dialog.
        if (showLock()) {
            return;
        }

        startTimer();
        adLogic();

        finishPushTask();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers acts on all web views of the process, so onResume and onDestroy call
        // resumeTimers to undo it.
        browser.onPause();
        browser.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        browser.resumeTimers();
        browser.onResume();

        // Foreground state gates the timer tasks and the taskFinish broadcast in onRefresh.
        isFround = true;
        LogUtil.info("<阅读详情页> 详情页进入前台，激活计时");
    }

    @Override
    public void onStop() {
        super.onStop();
        isFround = false;
        LogUtil.info("<阅读详情页> 详情页退到后台，暂停计时");
    }

    /**
     * The timer is cancelled here as well as in onDestroy, so ticks stop as soon as the page is
     * closed, before the system destroys it.
     */
    @Override
    public void finish() {
        super.finish();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resumes the process-wide web view timers paused in onPause, so other web views are not
        // left frozen after this one is destroyed.
        browser.resumeTimers();
        browser.onResume();

        releaseAd();

        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        // The web view is detached from its parent before destroy, then the field is nulled, which
        // loadJs checks before injecting.
        ViewParent viewParent = browser.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(browser);
        }

        browser.clearHistory();
        browser.clearAnimation();
        browser.destroy();
        browser = null;

        // initData reads this shared URL, so clearing it means the next opening of the page needs
        // a fresh URL set by its caller.
        AppEntry.getAccountManager().url = null;
    }

    private void init() {
        initView();
        initWebView();
        initData();
    }

    /**
     * The numeric ids match the ids the DetailLayout gives its views; the switch in onClick uses
     * the same numbers.
     */
    private void initView() {
        webContent = (WebContentView) findViewById(11002);
        browser = (BrowserDetailView) findViewById(12001);
        progressView = (RoundProgressOldView) findViewById(11003);
        shareLayout = (RelativeLayout) findViewById(11006);
        goback_layout = findViewById(10002);
        textView = (TextView) findViewById(11007);
        layout_tips = (RelativeLayout) findViewById(11008);
        adLayout = (RelativeLayout) findViewById(11010);
        imgClose = (ImageView) findViewById(11009);

        layout_tips.setVisibility(View.GONE);

        progressView.setGestureGliding();

        goback_layout.setOnClickListener(this);

        shareLayout.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        progressView.setOnClickListener(this);

        // The share button and the progress ring show only when SHOW_ALL is on, matching onCreate,
        // which skips the reward flow otherwise.
        if (Config.SHOW_ALL) {
            shareLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        // Retry after a load error clears isError first, so onProgressChanged can hide the loading
        // view again.
        webContent.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                browser.loadUrl(contentUrl);
            }
        });

        browser.setCallback(new BrowserDetailView.Callback() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
                loadJs();
            }

            // Returning true swallows script event URLs; for a real page it returns false, so the
            // web view goes on loading it.
            @Override
            public boolean onUrlChange(String url) {
                if (interceptUrl(url)) {
                    return true;
                }

                // A real navigation re-arms script injection, resets the playback statistics step
                // and makes contentUrl the key for per-URL reward counts.
                load = true;
                statisticsStatus = 1;
                webContent.showLoading();
                contentUrl = url;
                LogUtil.info("<新闻详情页> 当前定位url = " + contentUrl);
                loadJs();

                // checkPv also resets curType to 0 until the script reports whether the new page
                // has a video.
                checkPv(browser.getUrl());

                // A lock found here skips only the ad; the page itself still loads.
                if (showLock()) {
                    return false;
                }

                adLogic();

                return false;
            }

            @Override
            public void onGoBack() {
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }

            @Override
            public void onReceivedError(int i, String s, String s1) {
                isError = true;
                webContent.showFail();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Loading stays visible until progress passes 20, and never hides once an error
                // has shown the fail view.
                if (progress > 20 && !isError) {
                    webContent.hideProgress();
                }
            }

            // Scrolling refills the five-tick window in which news progress may grow, see
            // logicNews.
            @Override
            public void onScrollChanged() {
                cutDownTime = 5;
            }

            @Override
            public void shouldInterceptRequest(String url) {

            }

            @Override
            public void onReceivedTitle(String title) {

            }
        });
    }

    private void initData() {
        // URL and list type come from the shared account manager, not from the intent; only the
        // statistics id comes from the "extra" string.
        mUrl = contentUrl = AppEntry.getAccountManager().url;
        type = AppEntry.getAccountManager().type;
        statisticsStatus = 1;
        mId = getIntent().getStringExtra("extra");
    }

    @Override
    public void onClick(View v) {
        LogUtil.info("<阅读详情页> 收到点击：" + v.getId());
        switch (v.getId()) {
            case 10002: {
                finish();
                overridePendingTransition(2);
                break;
            }
            case 11006: {
                WXHelper.shareNews(mActivty, contentUrl, browser.getTitle());
                break;
            }
            case 11003: {
                AppEntry.startActivity(ReadDetailActivity.class);
                overridePendingTransition(1);
                break;
            }
            // tipsStatus 1 keeps the tips hidden in showNoTimesTips until logicNews or logicVideo
            // sets it back to 0.
            case 11009: {
                AppEntry.getAccountManager().tipsStatus = 1;
                layout_tips.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Runs through ThreadLoader with a delay of 2 * 1000 ms, and injects only when the browser
     * still exists and readJs allows it.
     */
    private void loadJs() {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (browser != null && readJs()) {
                    LogUtil.info("<阅读详情页> 视频栏，加载js = " + jsStr);
                    browser.loadUrl("javascript:" + jsStr);
                }
            }
        }, 2 * 1000);
    }

    /**
     * Synchronized because loadJs tasks from onPageFinished and onUrlChange can overlap. The first
     * call reads the asset and allows one injection; later calls allow one injection per load flag
     * set by onUrlChange.
     */
    private synchronized boolean readJs() {
        if (TextUtils.isEmpty(jsStr)) {
            jsStr = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream("html/att_video.js"));
            if (!TextUtils.isEmpty(jsStr)) {
                load = false;
                return true;
            }
        } else {
            if (load) {
                load = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the pseudo-navigations raised by the injected script as albetec_action=... URLs.
     * Returning true tells onUrlChange to stop, so these never replace contentUrl, never count a
     * page view and never reload the ad. Any other albetec_action value is also swallowed by the
     * catch-all at the end.
     */
    private boolean interceptUrl(String url) {
        if (url.contains("albetec_action=hasVideo")) {
            LogUtil.error("<阅读详情页> js url = " + url);
            curType = 1;
            play = false;

            //统计
            AppEntry.getStatisticsManager().stats("", mId, "SPCLK", 1);

            //计数
            AppEntry.getAdManager().addVideoPvStart();
            // -1 means the URL has no count yet, so a video page starts with 10 rewarded
            // completions; an existing count is never overwritten.
            if (SpUtil.getUrlCount(getContext(), contentUrl) == -1) {
                SpUtil.putUrlCount(getContext(), contentUrl, 10L);
            }

            return true;
        }

        if (url.contains("albetec_action=noVideo")) {
            LogUtil.error("<阅读详情页> js url = " + url);
            //判断源自列表页的新闻还是视频
            if (type == 1) {
                // A page without video keeps play false, so a late play event from an earlier page
                // cannot drive news progress.
                curType = 3;
                play = false;
            } else {
                curType = 2;
                play = false;

                AppEntry.getStatisticsManager().stats("", mId, "ADCLK", 1);

                AppEntry.getAdManager().addAdPvStart();   //广告点击计数添加
            }
            //计数
            if (SpUtil.getUrlCount(getContext(), contentUrl) == -1) {
                // A news page starts with 2 rewarded completions; each reward broadcast for task
                // 12 or 13 subtracts one in onRefresh.
                SpUtil.putUrlCount(getContext(), contentUrl, 2L);
            }

            return true;
        }

        if (url.contains("albetec_action=play")) {
            LogUtil.error("<阅读详情页> js url = " + url);
            play = true;
            // SPLAY is sent once per navigation: the step moves to 2, and later play events after
            // a pause send nothing.
            if (statisticsStatus == 1) {
                AppEntry.getStatisticsManager().stats("", mId, "SPLAY", 1);
                statisticsStatus = 2;
            }
            return true;
        }

        if (url.contains("albetec_action=pause")) {
            LogUtil.error("<阅读详情页> js url = " + url);
            play = false;
            return true;
        }

        if (url.contains("albetec_action=ended")) {
            LogUtil.error("<阅读详情页> js url = " + url);
            play = false;
            if (statisticsStatus == 2) {
                AppEntry.getStatisticsManager().stats("", mId, "SPOUT", 1);
                statisticsStatus = 3;
            }
            return true;
        }

        if (url.contains("albetec_action=durationchange")) {
            LogUtil.error("<阅读详情页> js url = " + url);
            // A duration change after play closes the playback statistics just as ended does,
            // moving the step from 2 to 3.
            if (statisticsStatus == 2) {
                AppEntry.getStatisticsManager().stats("", mId, "SPOUT", 1);
                statisticsStatus = 3;
            }
            return true;
        }

        // Any other action value is swallowed too, so a script URL is never loaded as a page.
        if (url.contains("albetec_action=")) {
            LogUtil.error("<阅读详情页> 拦截无效跳转 url = " + url);
            return true;
        }

        LogUtil.error("<阅读详情页> url = " + url);
        return false;
    }

    /**
     * The appeal lock is checked first and gets its own dialog; the three view limits share the
     * lock dialog. The first match returns true, and callers then skip the timer, the ad or the
     * rest of the tick.
     */
    private boolean showLock() {
        // The flag key is per account id, and onRefresh clears it after a task 12 or 13 reward.
        if (SpUtil.getFirst(getContext(), "appealLock" + AppEntry.getAccountManager().getMid(), false)) {
            showAppealDialog();
            return true;
        }

        if (AppEntry.getAdManager().isPvMax()) {
            showLockDialog();
            return true;
        }

        if (AppEntry.getAdManager().isAdPvMax()) {
            showLockDialog();
            return true;
        }

        if (AppEntry.getAdManager().isVideoPvMax()) {
            showLockDialog();
            return true;
        }

        return false;
    }

    private void showAppealDialog() {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                // The null check is what keeps the dialog single; its button closes the page.
                if (appealDialog == null) {
                    appealDialog = new AppTips(getContext());
                    appealDialog
                            .setTheme(2)
                            .setMessage("由于服务器繁忙，连接失败，给您带来不便敬请谅解")
                            .setButton(2, "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
    }

    private void showLockDialog() {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                new AppTips(getContext())
                        .setTheme(2)
                        .setMessage("因您的异常操作，账号已被冻结，给您带来不便敬请谅解")
                        .setButton(2, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.info("<阅读详情页> 发送锁定广播");
                                // This page also receives the broadcast and finishes itself in
                                // onRefresh.
                                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.lock.rightnow"));
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Synchronized because onCreate and onUrlChange both call it.
     */
    private synchronized void adLogic() {
        // adLayout visibility is the guard: once it is no longer GONE, later calls do nothing.
        if (Config.SHOW_ALL && adLayout.getVisibility() == View.GONE) {
            BeanAdSwitch.AdConfig adConfig = AppEntry.getAdManager().show(2);
            // origin selects one of three banner providers; a null config means no ad is shown and
            // only a log is written.
            if (adConfig != null) {
                if (adConfig.origin == 1) {
                    banner = AppEntry.getAdManager().showTencentBanner(activity, adLayout, adConfig);
                } else if (adConfig.origin == 2) {
                    adView = AppEntry.getAdManager().showBaiduBanner(activity, adLayout, adConfig);
                } else if (adConfig.origin == 3) {
                    AppEntry.getAdManager().showChuanshanjiaBanner(activity, adLayout, adConfig);
                }
            } else {
                LogUtil.error("<阅读详情页> 未获取到广告数据");
            }
        }
    }

    /**
     * Only one banner is released: the origin 1 banner when present, otherwise the origin 2 view.
     */
    private void releaseAd() {
        if (banner != null) {
            adLayout.removeView(banner);
            banner.destroy();
        } else if(adView != null) {
            adLayout.removeView(adView);
            adView.destroy();
        }
    }

    /**
     * Called on each real navigation: it counts the view and resets curType to 0.
     */
    private void checkPv(String url) {
        curType = 0;

        AppEntry.getAdManager().addPvStart();

        // The stored count is read right after addPvStart, so hitting 60, 120 or 180 on this view
        // sends the close broadcast instead of the CLCCT statistic.
        int pvCount = SpUtil.getAdCount(getContext(), "maxPvStart");

        if (pvCount == 60
                || pvCount == 120
                || pvCount == 180) {
            LogUtil.info("<阅读详情页> 阅读pv达到限定值，准备关闭阅读页面");
            AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.detail.activity.rightnow"));

        } else {
            AppEntry.getStatisticsManager().stats("", mId, "CLCCT", 1);
        }
    }

    /**
     * Only an "extra" value of 100 triggers task 23; setting taskId first lets the finish
     * broadcast show the push reward popup.
     */
    private void finishPushTask() {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (Integer.valueOf(mId) == 100) {
                    LogUtil.info("<阅读详情页> 准备发起23任务请求");
                    taskId = 23;
                    AppEntry.getTaskManager().taskFinish(taskId, false);
                }
            }
        }, 2 * 1000);
    }

    /**
     * Fires every 1000 ms after a 1000 ms delay on the Timer thread; the checks read shared state
     * there, and only readTimerLogic is moved to the UI thread.
     */
    private void startTimer() {
        LogUtil.info("<阅读详情页>启动定时器计时");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks are ignored until the task list request has finished and succeeded.
                if (!AppEntry.getTaskManager().requestFinish || !AppEntry.getTaskManager().pullSuccess) {
                    LogUtil.error("<阅读详情页> 任务未请求完，或者拉取未成功，不处理本次定时器任务");
                    return;
                }

                // A lock found mid-read cancels this timer for good; showLock has already shown a
                // dialog.
                if (showLock()) {
                    LogUtil.error("<阅读详情页>账号被封禁");
                    timer.cancel();
                    return;
                }

                if (!isFround) {
                    LogUtil.error("<阅读详情页> 新闻详情页处于后台，不处理本次定时器任务");
                    return;
                }

                // While readStatus is not 2, progress does not grow; a full ring is only reset to
                // 0 and repainted.
                if (AppEntry.getTaskManager().readStatus != 2) {
                    if (AppEntry.getAccountManager().progressNews >= 100) {
                        AppEntry.getAccountManager().progressNews = 0;

                        progressCurrent();
                    }

                    LogUtil.error("<阅读详情页> 当前阅读状态不为2，不处理本次定时器任务");
                    return;
                }

                if (TextUtils.isEmpty(contentUrl)) {
                    LogUtil.error("<阅读详情页> 当前 contentUrl 为空 ， 不处理本次定时器任务");
                    return;
                }

                // Posted to the UI thread because readTimerLogic touches views.
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... params) throws Exception {
                        readTimerLogic();
                    }
                });
            }
        }, 1000L, 1000L);
    }

    private void readTimerLogic() {
        // A count of 0 means the URL's rewards are used up, so tips replace progress; -1, with no
        // count yet, still counts as having rewards.
        if (SpUtil.getUrlCount(getContext(), contentUrl) == 0) {   //阅读达到指定次数，提示标语
            switch (curType) {
                case 2:
                case 3: {
                    showNoTimesTips("您阅读该文章很久了，阅读其他新闻可以获得更多奖励哦。");
                    break;
                }
                case 1: {
                    showNoTimesTips("您观看该视频很久了，滑动到屏幕下方，有更多热门推荐哦。");
                    break;
                }
            }
        } else {   //阅读未达到指定次数，进度条倒进度
            showHasTimes();
        }
    }

    private void showNoTimesTips(String str) {
        // Returning early while tips are visible keeps the text from being reset every tick.
        if (layout_tips.getVisibility() == View.VISIBLE) {
            return;
        }

        LogUtil.info("<阅读详情页> 没有任务次数:" + str);

        if (AppEntry.getAccountManager().progressNews >= 100) {
            AppEntry.getAccountManager().progressNews = 0;
            progressView.setElectricity(AppEntry.getAccountManager().progressNews);
        }

        // Tips are shown only while tipsStatus is 0; the close button sets it to 1.
        if (AppEntry.getAccountManager().tipsStatus == 0) {
            layout_tips.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
    }

    private void showHasTimes() {
        layout_tips.setVisibility(View.GONE);

        // curType 0, before the script reports, only repaints the current progress.
        switch (curType) {
            case 2: {
                logicNews(12);
                break;
            }
            case 3: {
                logicNews(12);
                break;
            }
            case 1: {
                logicVideo(13);
                break;
            }
            default: {
                progressCurrent();
                break;
            }
        }
    }

    private void logicNews(int type) {
        if (AppEntry.getTaskManager().newsReadStatus != 2) {
            showNoTimesTips("您阅读新闻很久了，去观看视频可以获得更多奖励哦。");

        } else {
            AppEntry.getAccountManager().tipsStatus = 0;

            // Example: after a scroll cutDownTime is 5, so five ticks add 3 each, 15 in all; the
            // tick at 0 logs the pause once and sets -1, and later ticks return until the next
            // scroll.
            if (cutDownTime <= 0) {
                if (cutDownTime == 0) {
                    --cutDownTime;

                    if (AppEntry.getAccountManager().progressNews >= 100) {
                        AppEntry.getAccountManager().progressNews = 0;
                        progressCurrent();
                    }

                    LogUtil.info("<阅读详情页> 5秒未滑动界面,暂停倒计时");
                }

                return;
            }

            // Decrement before progressLogic, so exactly cutDownTime ticks add progress.
            --cutDownTime;

            progressLogic();

            if (AppEntry.getAccountManager().progressNews >= 100) {
                LogUtil.info("<阅读详情页> 做一次 " + type + " 请求");
                finishTask(type);
            }
        }
    }

    private void logicVideo(int type) {
        if (AppEntry.getTaskManager().videoReadStatus != 2) {
            showNoTimesTips("您观看视频很久了，去阅读新闻可以获得更多奖励哦。");

        } else {
            AppEntry.getAccountManager().tipsStatus = 0;

            // Paused video only repaints the ring, so video progress counts playing seconds only.
            if (!play) {   //没有播放视频，只做进度条显示，不计时
                progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                return;
            }

            progressLogic();

            if (AppEntry.getAccountManager().progressNews >= 100) {
                LogUtil.info("<阅读详情页> 做一次 " + type + " 请求");
                finishTask(type);
            }
        }
    }

    /**
     * Posted to the UI thread because progressCurrent is also called from the Timer thread.
     */
    private void progressCurrent() {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                progressView.setElectricity(AppEntry.getAccountManager().progressNews);
            }
        });
    }

    /**
     * Example: from 0, 3 is added per tick, so the 34th tick reaches 102 and triggers finishTask;
     * the next call resets to 0 before adding 3.
     */
    private void progressLogic() {
        if (AppEntry.getAccountManager().progressNews >= 100) {
            AppEntry.getAccountManager().progressNews = 0;
        }
        
        // progressNews lives in the shared account manager, so progress carries over between
        // detail pages.
        AppEntry.getAccountManager().progressNews += 3;

        LogUtil.info("<阅读详情页> 当前进度：" + AppEntry.getAccountManager().progressNews);

        progressCurrent();
    }

    /**
     * taskId becomes 11 when task 11 exists with status 1, otherwise the given type; onRefresh
     * shows the reward for that id while the finish request is sent with type.
     */
    private void finishTask(int type) {
        BeanTask.Task curTask = AppEntry.getTaskManager().getTask(11L);
        if (curTask != null && curTask.status == 1) {
            taskId = 11;
        } else {
            taskId = type;
        }

        // While progress stays at or above 100 this can run on every counting tick until
        // progressLogic resets it on the next tick.
        AppEntry.getTaskManager().taskFinish(type, false);
    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        LogUtil.info("<阅读详情页> 收到广播 : " + intent.getAction());
        String action = intent.getAction();

        // Lock and appeal broadcasts are handled even when the page is in the background.
        if (action.equals("com.read.lock.rightnow")) {
            finish();
            return;
        }

        if (action.equals("com.read.appeal.lock.rightnow")) {
            showAppealDialog();
            return;
        }

        // Reward broadcasts are ignored in the background, and taskId is then kept for a later
        // broadcast.
        if (!isFround) {
            return;
        }

        if (action.equals("com.refresh.taskFinish.rightnow")) {
            switch (taskId) {
                case 11: {
                    BeanTask.Task task = AppEntry.getTaskManager().getTask(taskId);
                    progressView.showGold(
                            task.name + "<font color='#FF4E00'>+" + AppEntry.getTaskManager().bean.gold + "</font>",
                            AppEntry.getTaskManager().bean.readGainGold,
                            AppEntry.getTaskManager().bean.readLevel
                    );
                    break;
                }
                case 12:
                case 13: {
                    // One rewarded completion is used up: the count is 2 for news and 10 for video
                    // after seeding, and at 0 readTimerLogic shows tips instead of progress.
                    long urlCount = SpUtil.getUrlCount(getContext(), contentUrl);
                    if (urlCount > 0) {
                        SpUtil.putUrlCount(getContext(), contentUrl, urlCount - 1);
                    }

                    // A reward for task 12 or 13 clears the appeal lock for this account and tells
                    // other listeners through the unlock broadcast.
                    SpUtil.putFirst(AppEntry.getContext(), "appealLock" + AppEntry.getAccountManager().getMid(), false);
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.appeal.unlock.rightnow"));

                    progressView.showGold("阅读<font color='#FF4E00'>+" + AppEntry.getTaskManager().bean.readGold + "</font>",
                            AppEntry.getTaskManager().bean.readGainGold,
                            AppEntry.getTaskManager().bean.readLevel
                    );
                    break;
                }
                case 23: {
                    AppEntry.getTaskManager().showReadPop("推送新闻奖励",
                            AppEntry.getTaskManager().bean.readGold,
                            AppEntry.getTaskManager().bean.readGainGold,
                            AppEntry.getTaskManager().bean.readLevel
                    );
                    break;
                }
            }

            if (SpUtil.getUrlCount(getContext(), contentUrl) <= 0) {
                LogUtil.info("<阅读详情页> 2次阅读完成，此页面不显示进度条");
            }

            // Reset so that a later finish broadcast with no pending task shows nothing.
            taskId = 0;
        }
    }

}
