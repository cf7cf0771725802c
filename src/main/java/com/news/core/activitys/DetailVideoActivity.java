/*
 * Shows a web page for the channel whose id arrives as the intent's "extra" string, with a
 * reading-reward progress ring laid over it. onCreate looks up the views that DetailLayout builds,
 * loads the server counts, installs touch and browser callbacks, checks the lock conditions, may
 * start a one-second Timer, and then loads the url held by the account manager. Every navigation
 * goes through checkUrl, which resets per-page state in initData and records statistics at most
 * once per touch-down. The timer advances the ring only while the page is new, the activity is in
 * front and swipe credit remains; at 100 it uploads the read. The "read num refresh" broadcast in
 * onRefresh then marks that url as read and resets the ring.
 */
package com.news.core.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.RoundProgressView;
import com.news.core.network.beansnew.BeanAdSwitch;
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

public class DetailVideoActivity extends BaseActivity {

    /**
     * Starts true so the first url counts, and is set again on every touch-down in the browser;
     * checkUrl sets it back to false, so page-view and click statistics are recorded at most once
     * per touch.
     */
    private boolean touch = true;

    private WebContentView webContent;
    private BrowserDetailView browser;

    private RoundProgressView progressView;
    private RelativeLayout shareLayout;

    private Timer timer;
    private ThreadLoader.ThreadTask threadTask;
    private int progress = 0;

    private AdView adView;
    private BannerView banner;

    private View goback_layout;

    private RelativeLayout adLayout;

    private RelativeLayout layout_tips;
    private String jsStr = "";

    private TextView textView;

    private ImageView imgClose;

    private String uploadUrl;


    /**
     * Tip type codes passed to showTips: 1 means the whole channel task is done, 2 means only the
     * current article was already read today.
     */
    private int READ_ALL_FINISH = 1;

    private int READ_ONE_FINISH = 2;

    public DetailVideoActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new DetailLayout(getContext()));
        // These numeric ids must match the ids of DetailLayout's children, because findViewById
        // returns null for an id it cannot find.
        webContent = (WebContentView) findViewById(11002);
        browser = (BrowserDetailView) findViewById(12001);
        progressView = (RoundProgressView) findViewById(11003);
        shareLayout = (RelativeLayout) findViewById(11006);
        goback_layout = findViewById(10002);
        textView = (TextView) findViewById(11007);
        layout_tips = (RelativeLayout) findViewById(11008);
        adLayout = (RelativeLayout) findViewById(11010);
        imgClose = (ImageView) findViewById(11009);
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric,
        // so the caller must put a numeric id string under "extra".
        mId = Integer.parseInt(getIntent().getStringExtra("extra"));
        layout_tips.setVisibility(View.GONE);
        if (Config.SHOW_ALL) {
            shareLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
        webContent.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isError is cleared before reloading so that onProgressChanged can hide the
                // progress view again for the retried load.
                isError = false;
                browser.loadUrl(mUrl);
            }
        });

        // initServerData must run before checkUrl, because checkUrl reaches initData, which copies
        // secondSpeed into slideNum; it also has to run before the timer can use circleSpeed.
        initServerData();
        initBtn();
        initProgressView();
        initWebView();
        showLock();
        initTimer();
        checkUrl(AppEntry.getAccountManager().url);
        adLogic();

        // The first load is posted to the UI thread with zero delay rather than run inline, so it
        // happens after onCreate returns; mUrl has already been set by checkUrl just above.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                LogUtil.info("加载url:" + mUrl);
                webContent.showLoading();
                browser.loadUrl(mUrl);
            }
        }, 0);
    }

    /**
     * Fills the ring's centre with "read/total" for this channel, for example 3 of 10 gives
     * "3/10". circleSpeed is the percentage added per timer tick, and secondSpeed is the number of
     * ticks one upward swipe buys.
     */
    private void initServerData() {
        int sumNum = AppEntry.getNewsManager().getAllCircleNum(mId);
        int finishNum = AppEntry.getNewsManager().getReadNum(mId);
        circleSpeed = AppEntry.getNewsManager().getCircleSpeed(mId);
        secondSpeed = AppEntry.getNewsManager().getTouchSpeedTime(mId);
        progressView.setCenterText(finishNum + "/" + sumNum);
    }

    /**
     * Each guard returns without starting the timer. Only the case where the remaining reads are
     * exactly zero also shows the channel-finished tip; the other guards only log.
     */
    private void initTimer() {
        //用户未登陆(游客都不是),不启动定时器
        if (AppEntry.getAccountManager().getMid() == 0) {
            LogUtil.error("<新闻详情页>用户未登录(游客都不是),不启动阅读任务计时");
            return;
        }
        //app审核状态，不启动定时器
        if (!Config.SHOW_ALL) {
            LogUtil.error("<新闻详情页>app审核状态,不启动阅读任务计时");
            return;
        }
        //已经达到每日最大启动次数，不启动定时器
        if (AppEntry.getAdManager().isMaxStart()) {
            LogUtil.error("<新闻详情页>达到每日最大启动次数，不启动阅读任务计时");
            return;
        }
        //已经达到每日最大pv次数，不启动定时器
        if (AppEntry.getAdManager().isVideoPvMax()) {
            LogUtil.error("<新闻详情页>达到每日最大PV次数，不启动阅读任务计时");
            return;
        }
        //已经达到每日最大广告pv次数，不启动定时器
        if (AppEntry.getAdManager().isVideoAdPvMax()) {
            LogUtil.error("<新闻详情页>达到每日广告最大PV次数，不启动阅读任务计时");
            return;
        }


        //已经达到每日最大阅读篇数，不启动定时器
        if (AppEntry.getNewsManager().getResidueNum(mId) == 0) {
            LogUtil.error("<新闻详情页>达到每日最大阅读次数，不启动阅读任务计时");
            showTips(READ_ALL_FINISH);
            return;
        }

        LogUtil.info("<新闻详情页>启动定时器");
        startTimer();
    }

    /**
     * The back area finishes with transition 2, the same as the hardware back key. Share sends the
     * current url and the page title, and the close icon hides the tip bar.
     */
    private void initBtn() {
        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(2);
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXHelper.shareNews(DetailVideoActivity.this, mUrl, browser.getTitle());
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_tips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * circleSpeed is added to progress on each tick, and secondSpeed is the swipe budget that
     * initData and an upward swipe copy into slideNum. slideNum counts the ticks still allowed;
     * readTimerLogic decrements it and stops once it reaches zero.
     */
    public int circleSpeed;
    public int secondSpeed;
    private int slideNum;

    /**
     * Tapping the ring opens ReadDetailActivity using transition 1.
     */
    private void initProgressView() {
        progressView.setGestureGliding();
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEntry.startActivity(ReadDetailActivity.class);
                overridePendingTransition(1);
            }
        });
    }

    private float startY;

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {


        // Returns false so the WebView still receives the event and scrolls. A release more than
        // calculationX(50) above the press point counts as a swipe and sets slideNum back to
        // secondSpeed rather than adding to it. For example, with secondSpeed 5 each such swipe
        // allows five more ticks.
        browser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touch = true;
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endY = event.getY();
                        if (startY - endY > GeometryHelper.calculationX(50)) {
                            slideNum = secondSpeed;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        browser.setCallback(new BrowserDetailView.Callback() {
            @Override
            public void onScrollChanged() {

            }

            @Override
            public void onProgressChanged(int progress) {
                LogUtil.error("<新闻详情页>webview 加载：" + progress);
                // The loading view is hidden once the page passes 20 percent, unless an error has
                // already shown the fail view.
                if (progress > 20 && !isError) {
                    webContent.hideProgress();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                LogUtil.info("<新闻详情页>title = " + title);
            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onPageStarted() {

            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                isError = true;
                webContent.showFail();
            }

            @Override
            public void onGoBack() {

            }

            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }

            // Returning true swallows the marker urls sent by the injected script. For other urls
            // the script is injected again, the url is checked, and false lets the WebView load
            // it.
            @Override
            public boolean onUrlChange(String url) {
                if (interceptUrl(url)) {
                    return true;
                }
                inertJs();
                checkUrl(url);
                return false;
            }

            @Override
            public void shouldInterceptRequest(String url) {

            }
        });
    }

    private AppTips lockDialog;

    /**
     * Returns true when any lock applies, and the timer cancels itself on that result. The appeal
     * flag is read from preferences under a key that includes the member id and is checked first.
     * Either page-view cap shows the freeze dialog.
     */
    private boolean showLock() {
        if (SpUtil.getFirst(getContext(), "appealLock" + AppEntry.getAccountManager().getMid(), false)) {
            showAppealDialog();
            return true;
        }
        //达到每日最大pv数量时锁定
        if (AppEntry.getAdManager().isVideoPvMax()) {
            showLockDialog();
            return true;
        }
        if (AppEntry.getAdManager().isVideoAdPvMax()) {
            showLockDialog();
            return true;
        }
        return false;
    }

    /**
     * The OK button sends the lock broadcast, and onRefresh handles it by finishing this page.
     */
    private void showLockDialog() {
        lockDialog = new AppTips(getContext());
        lockDialog.setTheme(2).setMessage("因您的异常操作，账号已被冻结，给您带来不便敬请谅解")
                .setButton(2, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.info("<新闻详情页>发送锁定广播");
                        Intent intent = new Intent("com.read.lock.rightnow");
                        AppEntry.getBroadCoreManager().sendCoreBroad(intent);
                    }
                }).show();
    }

    private AppTips appealDialog;

    /**
     * The dialog is built only once per activity, so later calls do nothing even after it has been
     * dismissed. Its button closes the page.
     */
    private void showAppealDialog() {
        if (appealDialog == null) {
            appealDialog = new AppTips(getContext());
            appealDialog.setTheme(2).setMessage("由于服务器繁忙，连接失败，给您带来不便敬请谅解")
                    .setButton(2, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Set in onResume and cleared in onStop. Timer ticks that arrive while it is false are skipped
     * without advancing the ring.
     */
    private boolean isFround;

    @Override
    public void onResume() {
        super.onResume();
        isFround = true;
        LogUtil.info("详情页进入前台，激活计时");
    }

    @Override
    public void onStop() {
        super.onStop();
        isFround = false;
        LogUtil.info("详情页退到后台，暂停计时");
    }


    /**
     * java.util.Timer runs its task on its own background thread, so each tick is posted to the UI
     * thread before it touches views. The first run is after one second and it then repeats every
     * second. Conditions that will not change cancel the timer, while passing ones such as being
     * in the background only skip the current tick.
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

                        //拉取阅读限制次数未成功
                        if (!AppEntry.getNewsManager().pullReadNumSuccess) {
                            LogUtil.error("<新闻详情页> 阅读剩余次数拉取未成功，停止定时器任务");
                            timer.cancel();
                            return;
                        }
                        //已经达到每日最大阅读篇数
                        if (AppEntry.getNewsManager().getResidueNum(mId) <= 0) {
                            LogUtil.error("<新闻详情页>达到每日最大阅读次数" + AppEntry.getNewsManager().getResidueNum(mId) + "，停止阅读任务计时");
                            // A negative remaining count returns without cancelling, so the timer
                            // keeps firing; only exactly zero shows the tip and stops it.
                            if (AppEntry.getNewsManager().getResidueNum(mId) == 0) {
                                showTips(READ_ALL_FINISH);
                                timer.cancel();
                            }
                            return;
                        }
                        //账户被封禁或达到pv数量上限
                        if (showLock()) {
                            LogUtil.error("<新闻详情页>账号被封禁");
                            timer.cancel();
                            return;
                        }
                        //服务器已读篇数不小于需要篇数
                        if (AppEntry.getNewsManager().getReadNum(mId) >= AppEntry.getNewsManager().getAllCircleNum(mId)) {
                            LogUtil.error("<新闻详情页>服务器已读篇数 " + AppEntry.getNewsManager().getReadNum(mId) + " >= 需要篇数 " + AppEntry.getNewsManager().getAllCircleNum(mId) + "，停止阅读任务计时");
                            timer.cancel();
                            return;
                        }
                        if (!isFround) {
                            LogUtil.error("<新闻详情页> 新闻详情页处于后台，不处理本次定时器任务");
                            return;
                        }
                        // The tick is skipped while the manager's upload flag is false, so the
                        // ring does not move while a read upload is still being processed.
                        if (!AppEntry.getNewsManager().uploadReadNumFinish) {
                            LogUtil.error("<新闻详情页> 阅读次数上报未处理完，不处理本次定时器任务");
                            return;
                        }
                        if (TextUtils.isEmpty(mUrl)) {
                            LogUtil.error("<新闻详情页> 未获取到url，不处理本次定时器任务");
                            return;
                        }

                        readTimerLogic();
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * True only when the current url has a local read count of zero; a successful upload for this
     * same url clears it.
     */
    private boolean isNewPage;

    /**
     * Example: with circleSpeed 20 and a slideNum of 5, five ticks take progress 0, 20, 40, 60,
     * 80, 100, and the upload runs on the fifth tick. If the swipe credit runs out first, the ring
     * stays where it is until another swipe. uploadUrl remembers which url was uploaded, because
     * the user may move to another page before the refresh broadcast arrives.
     */
    private void readTimerLogic() {

        if (!isNewPage) {
            return;
        }
        if (slideNum <= 0) {
            LogUtil.error("<阅读详情页> " + secondSpeed + "s 未滑动过，进度条不再动");
            return;
        }
        progress = progress + circleSpeed;
        progressView.setElectricity(progress);
        slideNum--;
        if (progress >= 100) {
            uploadUrl = mUrl;
            progressView.setElectricity(progress);
            AppEntry.getNewsManager().uploadNum(mId);
        }

    }

    /**
     * The background and foreground actions pause or resume the WebView and its JavaScript timers.
     * Lock and close actions finish the page.
     */
    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        String action = intent.getAction();
        if ("com.go.background.rightnow".equals(intent.getAction())) {
            browser.onPause();
            browser.pauseTimers();
        } else if ("com.goback.front.rightnow".equals(intent.getAction())) {
            browser.resumeTimers();
            browser.onResume();
        } else if (action.equals("com.read.lock.rightnow") || action.equals("com.detail.activity.rightnow")) {
            finish();
        } else if (action.equals("com.read.appeal.lock.rightnow")) {
            showAppealDialog();
        } else if (action.equals("com.read.num.refresh.rightnow")) {
            // The uploaded url is stored as read and the counts are reloaded. The ring is reset,
            // and the page is marked as no longer new, only when the user is still on that url;
            // otherwise the newer page keeps its own progress.
            LogUtil.info("<新闻详情页>收到阅读次数改变成功回调，记录本地此篇文章为已读:" +uploadUrl);
            SpUtil.putUrlCount(getContext(), uploadUrl, 1);
            initServerData();
            if (mUrl.equals(uploadUrl)) {
                isNewPage = false;
                progress = 0;
                progressView.setElectricity(progress);
                LogUtil.info("<新闻详情页>当前url与请求url一致，界面未改变,修改内存数据为已读");
            }

        }
    }


    /**
     * The back key always finishes with transition 2 and consumes the event, so it never goes back
     * through WebView history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The timer is cancelled first so no tick touches the browser after it is set to null below.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // WebView.pauseTimers applies to every WebView in the process, so timers paused by the
        // background broadcast are resumed before this one is destroyed.
        browser.resumeTimers();
        browser.onResume();
        releaseAd();
        if (banner != null) {
            adLayout.removeView(banner);
            banner.destroy();
        }

        if (threadTask != null) {
            ThreadLoader.remove(threadTask);
            threadTask = null;
        }
        // The WebView is detached from its parent before destroy is called.
        ViewParent parent = browser.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(browser);
        }
        browser.clearHistory();
        browser.clearAnimation();
        browser.destroy();
        browser = null;
        // The shared url is cleared once it has been used by this page.
        AppEntry.getAccountManager().url = null;
    }

    /**
     * Runs only in full mode and only while the ad area is still GONE. Origin 1 and 2 keep a
     * banner reference that releaseAd and onDestroy later remove; origin 3 keeps none. A null
     * config only logs.
     */
    private synchronized void adLogic() {
        if (!Config.SHOW_ALL || adLayout.getVisibility() != View.GONE) {
            return;
        }
        final BeanAdSwitch.AdConfig ad = AppEntry.getAdManager().show(2);
        if (ad != null) {
            if (ad.origin == 1) {
                banner = AppEntry.getAdManager().showTencentBanner(activity, adLayout, ad);
            } else if (ad.origin == 2) {
                adView = AppEntry.getAdManager().showBaiduBanner(activity, adLayout, ad);
            } else if (ad.origin == 3) {
                AppEntry.getAdManager().showChuanshanjiaBanner(activity, adLayout, ad);
            }
        } else {
            LogUtil.error("未获取到广告数据");
        }
    }

    /**
     * Releases at most one of the two kept views; the Tencent banner takes priority.
     */
    private void releaseAd() {
        if (banner != null) {
            adLayout.removeView(banner);
            banner.destroy();
        } else if (adView != null) {
            adLayout.removeView(adView);
            adView.destroy();
        }
    }

    /**
     * The script is read again on each navigation and injected one second later as a javascript:
     * url. The null check covers a page that was destroyed during that delay, since onDestroy sets
     * browser to null.
     */
    private void inertJs() {
        if (readJs()) {
            LogUtil.error("<新闻详情页>加载js脚本");
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... params) throws Exception {
                    if (browser != null) {
                        browser.loadUrl("javascript:" + jsStr);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Stores a non-empty asset text in jsStr and returns true; when the text is empty it returns
     * false, jsStr keeps its previous value, and nothing is injected.
     */
    private boolean readJs() {
        String s = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream("html/att1.js"));
        LogUtil.info("<新闻详情页>读取本地Js = " + s);
        if (!TextUtils.isEmpty(s)) {
            jsStr = s;
            return true;
        }
        return false;
    }

    /**
     * The injected script reports a url by navigating to one that carries the albetec_action=
     * marker. The text after the first marker is handled as the real url, and the navigation
     * itself is swallowed.
     */
    private boolean interceptUrl(String url) {
        if (url.contains("albetec_action=")) {
            String[] split = url.split("albetec_action=");
            // Example: "a?albetec_action=next" yields "next". If the marker appears more than
            // once, only the text between the first and second marker is kept.
            url = split[1];
            LogUtil.error("<新闻详情页>收到js回调 url = " + url);
            checkUrl(url);
            return true;
        } else {
            LogUtil.error("<新闻详情页> 非JS注入回调 url = " + url);
            return false;
        }
    }

    /**
     * A repeat of the current url is ignored, which also stops the same url from being counted
     * twice. In review mode the url is still recorded, but no per-page reset or statistics take
     * place.
     */
    private void checkUrl(String newUrl) {
        if (newUrl.equals(mUrl)) {
            LogUtil.info("<新闻详情页>回调url与上次一样，不处理本次跳转：" + newUrl);
            return;
        }
        mUrl = newUrl;
        if (!Config.SHOW_ALL) {
            LogUtil.info("<新闻详情页>审核状态，不上报以及流程处理");
            return;
        }
        initData();
        // Urls that start with the checked prefix and contain /detail/ count as content, and those
        // with /video? also log SPCLK. Any other url counts as an ad click and adds an ad page
        // view. CLCCT is logged in both cases.
        if (touch) {
            touch = false;
            AppEntry.getAdManager().addVideoPvStart();
            if (mUrl.startsWith("https://cpu.baidu.com") && mUrl.contains("/detail/")) {
                LogUtil.info("<新闻详情页>检测为资讯 : " + mUrl);
                if (mUrl.contains("/video?")) {
                    AppEntry.getStatisticsManager().stats("", "" + mId, "SPCLK", 1);
                }
            } else {
                AppEntry.getStatisticsManager().stats("", "" + mId, "ADCLK", 1);
                LogUtil.info("<新闻详情页>检测为广告 : " + mUrl);
                AppEntry.getAdManager().addVideoAdPvStart();
            }
            AppEntry.getStatisticsManager().stats("", "" + mId, "CLCCT", 1);
        }
    }

    private int mId;

    private String mUrl;

    private boolean isError;

    /**
     * Each new url gets a fresh swipe budget and an empty ring. A url already read today is marked
     * not new and shows the single-article tip. The tip bar is only hidden when the
     * channel-finished tip has not been shown, so that tip stays on screen.
     */
    private void initData() {
        slideNum = secondSpeed;
        progress = 0;
        progressView.setElectricity(progress);
        if (SpUtil.getUrlCount(getContext(), mUrl) == 0) {
            isNewPage = true;
            if (!showAllTips) {
                layout_tips.setVisibility(View.GONE);
            }
            LogUtil.info("<新闻详情页>检测到为新的文章，记为有效url");
        } else {
            isNewPage = false;
            showTips(READ_ONE_FINISH);
            LogUtil.info("<新闻详情页>检测到为今天已读的文章，记为无效url");
        }
    }

    /**
     * Does nothing while any tip is already visible. The channel-finished tip sets showAllTips,
     * which then blocks the single-article tip for the rest of the page's life.
     */
    private void showTips(int tipType) {
        if (layout_tips.getVisibility() != View.GONE) {
            return;
        }
        if (READ_ALL_FINISH == tipType) {
            showAllTips = true;
            layout_tips.setVisibility(View.VISIBLE);
            textView.setText("该栏目任务已完成，去其他栏目阅读可以获得更多奖励哦");
        } else if (READ_ONE_FINISH == tipType && !showAllTips) {
            layout_tips.setVisibility(View.VISIBLE);
            textView.setText("您阅读该文章很久了，阅读其他新闻可以获得更多奖励哦");
        }

    }

    /**
     * Becomes true the first time the channel-finished tip is shown, and nothing in the activity
     * sets it back to false.
     */
    private boolean showAllTips;
}
