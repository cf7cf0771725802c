/*
 * Shows one news article in an embedded browser and runs a reading-reward timer over it. onCreate
 * builds the layout, reads the column id from the intent extra, wires buttons and browser
 * callbacks, checks the lock state, starts a once-per-second timer when the eligibility checks
 * pass, and queues the first load. Each url change goes through interceptUrl and checkUrl, which
 * reset the per-page state (mUrl, slideNum, progress, isNewPage) that the timer reads. The timer
 * fills the progress ring while the user keeps swiping and asks the news manager to upload a read
 * at 100. Broadcasts delivered to onRefresh pause or resume the browser, close the page, and reset
 * progress once an upload is confirmed.
 */
package com.news.core.activitys;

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

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Takes the hosting Activity in its constructor and hands it to BaseActivity; the inherited
 * activity field is what the ad calls in adLogic receive.
 */
public class DetailActivity extends BaseActivity {

    private WebContentView webContent;
    /**
     * Set by onReceivedError and cleared by the retry click; while it is true, progress callbacks
     * leave the failure view in place instead of hiding the loading progress.
     */
    private boolean isError;
    private BrowserDetailView browser;

    //广告
    private AdView adView;
    private RelativeLayout adLayout;
    private BannerView banner;

    private RelativeLayout shareLayout;
    private View goback_layout;

    private RelativeLayout layout_tips;

    /**
     * Starts true so the first url checked is counted as a page view. checkUrl clears it after
     * counting and each ACTION_DOWN sets it again, so only the first url, and urls reached after a
     * touch, add PV and click statistics.
     */
    private boolean touch = true;
    /**
     * Ring fill level, raised by circleSpeed on each eligible tick; reaching 100 triggers an
     * upload request. initData resets it, and so does a confirmed upload for the url still shown.
     */
    private int progress = 0;
    private RoundProgressView progressView;
    /**
     * Captured when the upload is requested, so onRefresh marks the url that was actually read
     * even if the user has navigated since.
     */
    private String uploadUrl;//当前需要上报的url
    private String mUrl;//当前页面url
    /**
     * Also the number of ticks one upward swipe grants, because the touch listener and initData
     * copy it into slideNum.
     */
    public int secondSpeed;//秒数间隔

    /**
     * Decremented on each tick that adds progress; at 0 the ring stops until the next swipe. With
     * secondSpeed 5, one swipe allows at most 5 ticks of growth.
     */
    private int slideNum;//剩余可计时秒数
    /**
     * With circleSpeed 10, a new page needs 10 growing ticks (10, 20 … 100) before an upload is
     * requested.
     */
    public int circleSpeed;//每秒电量增长速度

    /**
     * Y of the last ACTION_DOWN, compared with the ACTION_UP position to detect an upward swipe.
     */
    private float startY;
    /**
     * Set to 23 only by the delayed task in onCreate; onRefresh shows the reward popup for a
     * taskFinish broadcast only when it matches.
     */
    private long taskId;
    /**
     * Column id parsed from the "extra" string; it keys every news manager lookup.
     * Integer.parseInt throws NumberFormatException when the extra is absent or not a number.
     */
    private int mId;

    /**
     * Script read from the assets, injected after each url change that is not a marker callback.
     */
    private String jsStr = "";

    private AppTips lockDialog;
    private AppTips appealDialog;

    public DetailActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new DetailLayout(getContext()));

        // findViewById finds these only after setContentView above has installed the layout.
        webContent = (WebContentView) findViewById(11002);
        browser = (BrowserDetailView) findViewById(12001);
        progressView = (RoundProgressView) findViewById(11003);
        shareLayout = (RelativeLayout) findViewById(11006);
        goback_layout = findViewById(10002);

        textView = (TextView) findViewById(11007);
        layout_tips = (RelativeLayout) findViewById(11008);

        adLayout = (RelativeLayout) findViewById(11010);
        imgClose = (ImageView) findViewById(11009);

        mId = Integer.parseInt(getIntent().getStringExtra("extra"));

        layout_tips.setVisibility(View.GONE);

        // SHOW_ALL also gates the timer, statistics and ads below; when it is false (the review
        // state, per the logs) the share button and ring are hidden.
        if (Config.SHOW_ALL) {
            shareLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
        // Retry clears isError first so onProgressChanged can hide the loading view again.
        webContent.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                browser.loadUrl(mUrl);
            }
        });

        // Order matters: initServerData sets secondSpeed before checkUrl's initData copies it into
        // slideNum, and checkUrl sets mUrl before the queued load task reads it.
        initServerData();
        initBtn();
        initProgressView();
        initWebView();
        showLock();
        initTimer();

        checkUrl(AppEntry.getAccountManager().url);

        adLogic();

        // Queued through ThreadLoader with no delay rather than loaded inline, so the load starts
        // only once it runs.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... parms) throws Exception {
                LogUtil.info("加载url:" + mUrl);
                webContent.showLoading();
                browser.loadUrl(mUrl);
            }
        }, 0);

        // Two seconds later, for column 100 in the SHOW_ALL state, reports task 23 finished;
        // recording taskId lets the later taskFinish broadcast show the reward popup.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... parms) throws Exception {
                if (Integer.valueOf(mId) == 100 && Config.SHOW_ALL) {
                    LogUtil.info("准备发起23任务请求");
                    taskId = 23L;
                    AppEntry.getTaskManager().taskFinish(taskId, false);
                }
            }
        }, 2000);
    }

    /**
     * Pulls the per-column numbers; the ring label is readNum/allCircleNum, e.g. 3 of 10 reads
     * shows "3/10". onRefresh calls it again after a confirmed read so the label updates.
     */
    private void initServerData() {
        int allCircleNum = AppEntry.getNewsManager().getAllCircleNum(mId);
        int readNum = AppEntry.getNewsManager().getReadNum(mId);
        circleSpeed = AppEntry.getNewsManager().getCircleSpeed(mId);
        secondSpeed = AppEntry.getNewsManager().getTouchSpeedTime(mId);
        progressView.setCenterText(readNum + "/" + allCircleNum);
    }

    /**
     * The first failing check logs and skips the timer; a mid of 0 means no logged-in user. Only
     * the daily-read limit also shows the all-finished tip.
     */
    private void initTimer() {
        if (AppEntry.getAccountManager().getMid() == 0L) {
            LogUtil.error("<新闻详情页>用户未登录(游客都不是),不启动阅读任务计时");
        } else {
            if (!Config.SHOW_ALL) {
                LogUtil.error("<新闻详情页>app审核状态,不启动阅读任务计时");
            } else if (AppEntry.getAdManager().isMaxStart()) {
                LogUtil.error("<新闻详情页>达到每日最大启动次数，不启动阅读任务计时");
            } else if (AppEntry.getAdManager().isPvMax()) {
                LogUtil.error("<新闻详情页>达到每日最大PV次数，不启动阅读任务计时");
            } else if (AppEntry.getAdManager().isAdPvMax()) {
                LogUtil.error("<新闻详情页>达到每日广告最大PV次数，不启动阅读任务计时");
            } else if (AppEntry.getNewsManager().getResidueNum(mId) == 0) {
                LogUtil.error("<新闻详情页>达到每日最大阅读次数，不启动阅读任务计时");
                showTips(READ_ALL_FINISH);
            } else {
                LogUtil.info("<新闻详情页>启动定时器");
                startTimer();
            }
        }
    }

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
                WXHelper.shareNews(DetailActivity.this, mUrl, browser.getTitle());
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
     * Clicking the ring opens ReadDetailActivity.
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

    private void initWebView() {
        // Returns false so the browser still handles every event. startY - endY is positive when
        // the finger moves up; an upward swipe longer than calculationX(50) refills slideNum with
        // a full secondSpeed.
        browser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    touch = true;
                    startY = event.getY();
                } else if (action == MotionEvent.ACTION_UP) {
                    float endY = event.getY();
                    if (startY - endY > GeometryHelper.calculationX(50)) {
                        slideNum = secondSpeed;
                    }
                }
                return false;
            }
        });

        browser.setCallback(new BrowserDetailView.Callback() {
            @Override
            public void onProgressChanged(int newProgress) {
                LogUtil.error("<新闻详情页>webview 加载：" + newProgress);
                // The loading progress is hidden once the page passes 20 percent, unless an error
                // has already switched to the failure view.
                if (newProgress > 20 && !isError) {
                    webContent.hideProgress();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                LogUtil.info("<新闻详情页>title = " + title);
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                isError = true;
                webContent.showFail();
            }

            @Override
            public boolean onUrlChange(String url) {
                // Marker urls return true and skip the script injection and checkUrl below, since
                // interceptUrl already checked the url they carry; all other urls return false.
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

            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {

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
    }

    /**
     * Checks the per-user appeal flag in SharedPreferences first, then the daily PV limit, then
     * the ad PV limit. Returns true when a dialog was shown, which makes the timer cancel itself.
     */
    private boolean showLock() {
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
        return false;
    }

    /**
     * Builds a new dialog on each call; its button broadcasts the lock action, which onRefresh
     * handles by finishing this page.
     */
    private void showLockDialog() {
        lockDialog = new AppTips(getContext());
        lockDialog.setTheme(2)
                .setMessage("因您的异常操作，账号已被冻结，给您带来不便敬请谅解")
                .setButton(2, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.info("<新闻详情页>发送锁定广播");
                        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.lock.rightnow"));
                    }
                }).show();
    }

    /**
     * Created only once, so repeated calls from the timer or the appeal broadcast do not stack
     * dialogs.
     */
    private void showAppealDialog() {
        if (appealDialog == null) {
            appealDialog = new AppTips(getContext());
            appealDialog.setTheme(2)
                    .setMessage("由于服务器繁忙，连接失败，给您带来不便敬请谅解")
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

    @Override
    public void onResume() {
        super.onResume();
        // The timer reads isFround on each tick; while it is false ticks are skipped without
        // cancelling the timer.
        isFround = true;
        LogUtil.info("详情页进入前台，激活计时");
    }

    @Override
    public void onStop() {
        super.onStop();
        isFround = false;
        LogUtil.info("详情页退到后台，暂停计时");
    }

    private Timer timer;
    private boolean isFround;

    /**
     * A Timer thread ticks every second after a one-second delay, and each tick is passed to the
     * UI thread through ThreadLoader before it touches fields or views. Ending states cancel the
     * timer: failed pull, exactly 0 reads left, a lock, or readNum at or above allNum. A negative
     * residue only skips the tick. Background, a pending upload and a missing url also just skip
     * the tick.
     */
    private void startTimer() {
        LogUtil.info("启动定时器计时");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... parms) throws Exception {
                        if (!AppEntry.getNewsManager().pullReadNumSuccess) {//阅读次数拉取未成功
                            LogUtil.error("<新闻详情页> 阅读剩余次数拉取未成功，停止定时器任务");
                            timer.cancel();
                            return;
                        }
                        int residueNum = AppEntry.getNewsManager().getResidueNum(mId);
                        if (residueNum <= 0) {
                            LogUtil.error("<新闻详情页>达到每日最大阅读次数" + AppEntry.getNewsManager().getResidueNum(mId) + "，停止阅读任务计时");
                            if (AppEntry.getNewsManager().getResidueNum(mId) == 0) {
                                showTips(READ_ALL_FINISH);
                                timer.cancel();
                            }
                            return;
                        }

                        if (showLock()) {//封号
                            LogUtil.error("<新闻详情页>账号被封禁");
                            timer.cancel();
                            return;
                        }

                        int readNum = AppEntry.getNewsManager().getReadNum(mId);
                        int allNum = AppEntry.getNewsManager().getAllCircleNum(mId);

                        //服务端读数大于等于需求读数，停止计时
                        if (readNum >= allNum) {
                            LogUtil.error("<新闻详情页>服务器已读篇数 " + AppEntry.getNewsManager().getReadNum(mId) + " >= 需要篇数 " + AppEntry.getNewsManager().getAllCircleNum(mId) + "，停止阅读任务计时");
                            timer.cancel();
                            return;
                        }

                        if (!isFround) {//页面在后台
                            LogUtil.error("<新闻详情页> 新闻详情页处于后台，不处理本次定时器任务");
                            return;
                        }
                        if (!AppEntry.getNewsManager().uploadReadNumFinish) {//阅读上报未完成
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
     * Only pages not yet read today advance. With circleSpeed 25 and secondSpeed 3, one swipe
     * gives 25, 50, 75 and then stops; a second swipe reaches 100, and uploadUrl is then captured
     * before uploadNum is called.
     */
    private void readTimerLogic() {
        if (!isNewPage) {
            return;
        }
        if (slideNum <= 0) {
            LogUtil.error("<阅读详情页> " + secondSpeed + "s 未滑动过，进度条不再动");
            return;
        }
        progress += circleSpeed;
        progressView.setElectricity(progress);
        --slideNum;

        if (progress >= 100) {
            uploadUrl = mUrl;
            progressView.setElectricity(progress);
            AppEntry.getNewsManager().uploadNum(mId);
        }
    }

    @Override
    public void onRefresh(Intent i) {
        super.onRefresh(i);
        String action = i.getAction();
        if ("com.go.background.rightnow".equals(i.getAction())) {
            browser.onPause();
            browser.pauseTimers();
        } else if ("com.goback.front.rightnow".equals(i.getAction())) {
            browser.resumeTimers();
            browser.onResume();
        } else if (action.equals("com.read.lock.rightnow") || action.equals("com.detail.activity.rightnow")) {
            finish();
        } else if (action.equals("com.read.appeal.lock.rightnow")) {
            showAppealDialog();
        } else if (action.equals("com.read.num.refresh.rightnow")) {
            // A confirmed upload marks uploadUrl read in SharedPreferences and refreshes the
            // counts. Only if the browser still shows that url does the page stop counting and
            // empty the ring; a newer page keeps its own state.
            LogUtil.info("<新闻详情页>收到阅读次数改变成功回调，记录本地此篇文章为已读:" + uploadUrl);
            SpUtil.putUrlCount(getContext(), uploadUrl, 1L);
            initServerData();
            if (mUrl.equals(uploadUrl)) {
                isNewPage = false;
                progress = 0;
                progressView.setElectricity(progress);
                LogUtil.info("<新闻详情页>当前url与请求url一致，界面未改变,修改内存数据为已读");
            }
        } else if (action.equals("com.refresh.taskFinish.rightnow")) {
            if (taskId == 23L) {
                AppEntry.getTaskManager().showReadPop("推送新闻奖励",
                        AppEntry.getTaskManager().bean.readGold,
                        AppEntry.getTaskManager().bean.readGainGold,
                        AppEntry.getTaskManager().bean.readLevel);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key behaves like the back button, with the same exit transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer before the browser is nulled. Resuming undoes any pause applied by the
        // background broadcast, and the browser is detached from its parent before destroy.
        // Clearing the shared url keeps the next page from reusing it.
        super.onDestroy();
        if (timer != null) timer.cancel();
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
        ViewParent parent = browser.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(browser);
        }
        browser.clearHistory();
        browser.clearAnimation();
        browser.destroy();
        browser = null;
        AppEntry.getAccountManager().url = null;
    }

    /****************************广告相关************************/
    private TextView textView;
    private boolean showAllTips;//所有阅读任务完成显示

    private ImageView imgClose;

    private ThreadLoader.ThreadTask threadTask;

    /**
     * Runs only in the SHOW_ALL state while the ad area is still hidden. Origin 1 keeps the
     * returned view in banner, origin 2 in adView, and origin 3 keeps no reference, so releaseAd
     * has nothing to remove for it.
     */
    private synchronized void adLogic() {
        if (Config.SHOW_ALL) {
            if (adLayout.getVisibility() == View.GONE) {
                BeanAdSwitch.AdConfig adConfig = AppEntry.getAdManager().show(2);
                if (adConfig != null) {
                    if (adConfig.origin == 1) {
                        banner = AppEntry.getAdManager().showTencentBanner(activity, adLayout, adConfig);
                    } else if (adConfig.origin == 2) {
                        adView = AppEntry.getAdManager().showBaiduBanner(activity, adLayout, adConfig);
                    } else if (adConfig.origin == 3) {
                        AppEntry.getAdManager().showChuanshanjiaBanner(activity, adLayout, adConfig);
                    }
                } else {
                    LogUtil.error("未获取到广告数据");
                }
            }
        }
    }

    /**
     * Removes and destroys whichever stored ad view exists, with banner checked first.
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

    //注入JS
    private void inertJs() {
        // Re-reads the script on every url change and injects it one second later; the null check
        // covers onDestroy having already released the browser.
        if (readJs()) {
            LogUtil.error("<新闻详情页>加载js脚本");
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... parms) throws Exception {
                    if (browser != null) {
                        browser.loadUrl("javascript:" + jsStr);
                    }
                }
            }, 1000L);
        }
    }

    //读取文件中的Js
    private boolean readJs() {
        // An empty or unreadable asset returns false and leaves jsStr as it was.
        InputStream assetsStream = AppEntry.getResourceManager().getAssetsStream("html/att1.js");
        String str = FileUtil.inputStream2String(assetsStream);
        LogUtil.info("<新闻详情页>读取本地Js = " + str);
        if (!TextUtils.isEmpty(str)) {
            jsStr = str;
            return true;
        }
        return false;
    }

    /**
     * Tip type codes passed to showTips.
     */
    private int READ_ALL_FINISH = 1;
    private int READ_ONE_FINISH = 2;

    //拦截Url
    private boolean interceptUrl(String url) {
        // Takes the text after the first marker as the real url, e.g. "x?albetec_action=y" yields
        // "y". If the marker appears twice, only the text between the two is used. The real url is
        // checked, not loaded.
        if (url.contains("albetec_action=")) {
            String[] split = url.split("albetec_action=");
            String realUrl = split[1];
            LogUtil.error("<新闻详情页>收到js回调 url = " + realUrl);
            checkUrl(realUrl);
            return true;
        }
        LogUtil.error("<新闻详情页> 非JS注入回调 url = " + url);
        return false;
    }

    private boolean isNewPage;

    //检测url
    private void checkUrl(String url) {
        // A repeated url is ignored so duplicate callbacks do not reset progress. mUrl is updated
        // even in the review state, before the early return, so loads and retries still use it.
        if (url.equals(mUrl)) {
            LogUtil.info("<新闻详情页>回调url与上次一样，不处理本次跳转：" + url);
        } else {
            mUrl = url;
            if (!Config.SHOW_ALL) {
                LogUtil.info("<新闻详情页>审核状态，不上报以及流程处理");
                return;
            }
            initData();

            // Urls under the fixed host prefix containing "/detail/" count as articles, with an
            // extra video stat for "/video?"; any other url counts as an ad click and an ad PV.
            // CLCCT is recorded in both cases.
            if (touch) {
                touch = false;
                AppEntry.getAdManager().addPvStart();

                if (mUrl.startsWith("https://cpu.baidu.com") && mUrl.contains("/detail/")) {
                    LogUtil.info("<新闻详情页>检测为资讯 : " + mUrl);
                    if (mUrl.contains("/video?")) {
                        AppEntry.getStatisticsManager().stats("", mId + "", "SPCLK", 1L);
                    }
                } else {
                    AppEntry.getStatisticsManager().stats("", mId + "", "ADCLK", 1L);
                    LogUtil.info("<新闻详情页>检测为广告 : " + mUrl);
                    AppEntry.getAdManager().addAdPvStart();
                }
                AppEntry.getStatisticsManager().stats("", mId + "", "CLCCT", 1L);
            }
        }
    }

    //检测倒数读数据
    private void initData() {
        // Resets the per-page state. A url count of 0 means the url has not been marked read by
        // onRefresh, so it can earn progress. The tip is hidden then, unless the all-finished tip
        // is up.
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

    private void showTips(int currType) {
        // Acts only while the tip is hidden. The all-finished tip sets showAllTips, which stays
        // true even after the close button hides it; from then on the one-article message is never
        // shown and initData no longer hides the tip.
        if (layout_tips.getVisibility() == View.GONE) {
            if (READ_ALL_FINISH == currType) {
                showAllTips = true;
                layout_tips.setVisibility(View.VISIBLE);
                textView.setText("该栏目任务已完成，去其他栏目阅读可以获得更多奖励哦");
            } else if (READ_ONE_FINISH == currType && !showAllTips) {
                layout_tips.setVisibility(View.VISIBLE);
                textView.setText("您阅读该文章很久了，阅读其他新闻可以获得更多奖励哦");
            }
        }
    }
}
