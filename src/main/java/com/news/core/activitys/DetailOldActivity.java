/*
 * Shows a web page in a browser view, sorts each page it navigates to as news, video or ad, and
 * runs a once-per-second timer that fills a round progress view and asks for a task reward when
 * the progress reaches 100. Browser callbacks feed the shared state. onUrlChange sends new URLs to
 * check, and shouldInterceptRequest sends pattern requests to logicUrlChange. Scrolling refills
 * the countdown, and script event URLs turn the play flag on or off. onRefresh receives
 * task-finish and lock broadcasts and uses taskId to pick which reward to show. The progress
 * value, content type and tip status are stored on AppEntry's account manager rather than in this
 * activity.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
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
import com.news.core.ui.dialog.AppLeverUpDialog;
import com.news.core.ui.dialog.AppbankReachDialog;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.FileUtil;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;
import com.qq.e.ads.banner.BannerView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Takes the host Activity in its constructor and passes it to BaseActivity; the activity value
 * used by adLogic for banners is that host.
 */
public class DetailOldActivity extends BaseActivity {

    private WebContentView webContent;
    private BrowserDetailView browser;
    private RoundProgressOldView progressView;
    private RelativeLayout layout_tips;
    private RelativeLayout shareLayout;
    private View goback_layout;
    private ImageView imgClose;
    private TextView textView;
    /**
     * Created only by startTimer, so it stays null for guests and when the pv limits block timing;
     * onDestroy checks for that.
     */
    private Timer timer;

    /**
     * The URL whose stored read count and reward the timer uses. check and logicUrlChange set it,
     * and retry and share prefer it over mUrl when it is non-empty.
     */
    private String contentUrl;
    /**
     * The scroll countdown. Scrolling and each new classification set it back to 5, and each news
     * tick lowers it by one, so news progress moves only for five ticks after the last refill.
     */
    private int cutDownTime = 5;//秒数
    private String mUrl;//进入的Url
    private String mId;
    /**
     * Set by check. When a news cycle completes, it picks task 34 instead of 12.
     */
    private boolean isAd;
    /**
     * True between onResume and onStop. Timer ticks and task-finish handling do nothing while it
     * is false.
     */
    private boolean isFround;
    /**
     * Set by a load error and cleared by a retry tap, so the progress callback does not hide the
     * failure view while the error stands.
     */
    private boolean isError;
    /**
     * Video stat stage: 1 before play, 2 after the first play event, 3 after end or interruption.
     * It returns to 1 on each new URL, so each stage is reported once per page.
     */
    private int statisticsStatus;//统计状态
    /**
     * Id of the last task request sent. onRefresh reads it to choose the reward display and then
     * sets it back to 0.
     */
    private long taskId;

    /**
     * Built on the first appeal lock only; while it is non-null, later calls to showAppealDialog
     * show nothing.
     */
    private AppTips appealDialog;
    private AppLeverUpDialog appLeverUpDialog;
    private AppbankReachDialog appbankReachDialog;

    private RelativeLayout adLayout;
    private ThreadLoader.ThreadTask threadTask;
    private BannerView banner;
    private AdView adView;
    /**
     * Raised by onUrlChange for each new URL, and used up by readJs so the cached script is
     * injected once per page.
     */
    private boolean load;
    /**
     * Gates video progress. Only the injected script's event URLs change it; logicUrlChange clears
     * it when a new video is detected.
     */
    private boolean play;

    /**
     * Cache of the injected asset script. It stays empty until the asset has been read
     * successfully.
     */
    private String jsStr = "";

    public DetailOldActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 装载View
        setContentView(new DetailLayout(getContext()));

        // These ids must match the ones DetailLayout gives its children, or the lookups below
        // return null.
        webContent = (WebContentView) findViewById(11002);
        browser = (BrowserDetailView) findViewById(12001);
        progressView = (RoundProgressOldView) findViewById(11003);
        shareLayout = (RelativeLayout) findViewById(11006);
        goback_layout = findViewById(10002);
        textView = (TextView) findViewById(11007);
        layout_tips = (RelativeLayout) findViewById(11008);
        adLayout = (RelativeLayout) findViewById(11010);
        imgClose = (ImageView) findViewById(11009);

        // The URL comes from the account manager, not from the intent. onDestroy sets it back to
        // null.
        mUrl = AppEntry.getAccountManager().url;
        // An extra of "100" makes the entry URL count as the content URL right away, and later
        // lets the delayed block below request task 23.
        mId = getIntent().getStringExtra("extra");
        if ("100".equals(mId)) {
            contentUrl = mUrl;
        }

        statisticsStatus = 1;
        // 设置阅读提示为不可见
        layout_tips.setVisibility(View.GONE);
        progressView.setGestureGliding();
        // Retry reloads the last classified content URL if there is one, otherwise the entry URL.
        webContent.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                // 数据获取失败
                if (TextUtils.isEmpty(contentUrl)) {
                    browser.loadUrl(mUrl);// 本个链接重新加载
                } else {
                    browser.loadUrl(contentUrl);// 上次获取到的阅读地址链接重新加载
                }
            }
        });

        // Uses the same URL choice as retry, together with the browser's current title.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentUrl)) {
                    WXHelper.shareNews(DetailOldActivity.this, mUrl, browser.getTitle());
                } else {
                    WXHelper.shareNews(DetailOldActivity.this, contentUrl, browser.getTitle());
                }
            }
        });
        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(2);
            }
        });

        // tipsStatus 1 keeps the timer from showing the tip bar again until a doable task sets it
        // back to 0.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEntry.getAccountManager().tipsStatus = 1;
                layout_tips.setVisibility(View.GONE);
            }
        });

        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEntry.startActivity(ReadDetailActivity.class);
                overridePendingTransition(1);
            }
        });

        browser.setCallback(new BrowserDetailView.Callback() {
            @Override
            public void onProgressChanged(int newProgress) {
                LogUtil.error("<阅读详情页> webview 加载：" + newProgress);
                // Past 20% the loading view is hidden, but not while a load error is shown.
                if (newProgress > 20 && !isError) {
                    webContent.hideProgress();
                }
            }

            @Override
            public void onGoBack() {

            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onPageStarted() {

            }

            // Returning true consumes the navigation. Script event URLs are consumed first. A URL
            // that differs from mUrl resets load and statisticsStatus. If a lock dialog is shown,
            // mUrl, ads and classification stay unchanged, yet false is still returned and the
            // page still loads.
            @Override
            public boolean onUrlChange(final String url) {
                if (interceptUrl(url)) {
                    return true;
                }

                if (!mUrl.equals(url)) {
                    load = true;
                    statisticsStatus = 1;
                    // 判断是否存在锁定
                    if (!showLock()) {
                        mUrl = url;//赋予新的Url
                        //显示网页加载动画
                        webContent.showLoading();
                        // 广告逻辑
                        adLogic();
                        // 检查
                        check(url);
                    }
                }
                return false;
            }

            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void shouldInterceptRequest(String url) {
                // This is only a cheap text filter. logicUrlChange reads the actual pattern
                // parameter and acts only on the exact values 0 and 3.
                if (url.contains("pattern=0") || url.contains("pattern=3")) {
                    logicUrlChange(url);
                }
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                // Every load error switches to the failure view. Retrying through the fail
                // listener clears the flag.
                isError = true;
                webContent.showFail();
            }

            @Override
            public void onScrollChanged() {
                // 5秒内滑动界面
                cutDownTime = 5;
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }
        });

        // 检查
        check(mUrl);

        // 逻辑控制
        if (AppEntry.getAccountManager().getMid() == 0) {
            LogUtil.info("<阅读详情页> 用户未登录(游客都不是),不进行阅读任务计时");
        } else {
            if (!AppEntry.getAdManager().isMaxStart() && !AppEntry.getAdManager().isPvMax() && Config.SHOW_ALL) {
                // 开始计时
                startTimer();
            }
        }

        if (Config.SHOW_ALL) {
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
        }

        // The load is posted with no delay, while the task-23 request below waits 2000 ms.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                LogUtil.info("<阅读详情页> 加载url:" + mUrl);
                webContent.showLoading();
                browser.loadUrl(mUrl);
            }
        }, 0);

        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                // taskId is set before the request, so the task-finish broadcast that follows
                // shows the push-news reward in onRefresh.
                if (Integer.valueOf(mId) == 100 && Config.SHOW_ALL) {
                    LogUtil.info("<阅读详情页> 检测是否需要请求23任务");
                    LogUtil.info("<阅读详情页> 准备发起23任务请求");
                    taskId = 23L;
                    AppEntry.getTaskManager().taskFinish(taskId, false);
                }
            }
        }, 2000);

        // Like check, the ad and lock checks run once here for the entry page; onUrlChange repeats
        // them for each new URL.
        adLogic();

        showLock();
    }

    /**
     * Counts a page view, closes pages at pv thresholds, and otherwise sorts the URL into content
     * detail (video or news) or ad. It then sets contentUrl, type and the countdown and sends
     * CLCCT. The threshold return skips all of that, so contentUrl keeps its earlier value.
     */
    private void check(String url) {
        AppEntry.getAdManager().addPvStart();

        int adCount = SpUtil.getAdCount(getContext(), "maxPvStart");
        // Only the exact stored values 60, 120 and 180 send the close broadcast. Any value between
        // them goes on to classification.
        if (adCount == 60 || adCount == 120 || adCount == 180) {
            LogUtil.info("<阅读详情页> 阅读pv达到限定值，准备关闭阅读页面");
            AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.detail.activity.rightnow"));
            return;
        }

        // Only URLs with that host prefix and a detail path count as content. Every other URL,
        // from any host, is treated as an ad, adds an ad pv and sends ADCLK.
        if (url.startsWith("https://cpu.baidu.com") && url.contains("/detail/")) {
            isAd = false;
            contentUrl = url;
            cutDownTime = 5;
            // A video detail path sets type 2, which moves the timer to the play-gated video
            // branch, and sends SPCLK.
            if (url.contains("/video?")) {
                LogUtil.info("<阅读详情页> 检测为视频 : " + url);
                AppEntry.getAccountManager().type = 2;
                AppEntry.getStatisticsManager().stats("", mId, "SPCLK", 1L);
            } else {
                LogUtil.info("<阅读详情页> 检测为资讯 : " + url);
                AppEntry.getAccountManager().type = 1;
            }
        } else {
            isAd = true;
            contentUrl = url;
            cutDownTime = 5;
            AppEntry.getAccountManager().type = 1;
            AppEntry.getStatisticsManager().stats("", mId, "ADCLK", 1L);
            LogUtil.info("<阅读详情页> 检测为广告 : " + url);
            AppEntry.getAdManager().addAdPvStart();
        }
        AppEntry.getStatisticsManager().stats("", mId, "CLCCT", 1L);
    }

    /**
     * Reads request URLs. Pattern 0 needs both content_type and view_url; it switches contentUrl
     * to the decoded view_url and sets type by content kind. Pattern 3 marks the page as
     * third-party news. An unknown content_type still updates contentUrl and the countdown but
     * leaves type unchanged.
     */
    private void logicUrlChange(String url) {
        String pattern = IOUtil.getParams(url, "pattern");
        if (TextUtils.isEmpty(pattern)) {
            return;
        }

        if (pattern.equals("0")) {
            // 通用资源
            String content_type = IOUtil.getParams(url, "content_type");
            String view_url = IOUtil.getParams(url, "view_url");
            if (!TextUtils.isEmpty(content_type) && !TextUtils.isEmpty(view_url)) {
                LogUtil.info("<阅读详情页> 检测为百度资源");
                String v_url = Uri.decode(view_url);
                if (!v_url.equals(contentUrl)) {
                    contentUrl = v_url;
                }
                cutDownTime = 5;
                if (content_type.equals("news")) {
                    // 资讯
                    LogUtil.info("<阅读详情页> 做观看资讯");
                    AppEntry.getAccountManager().type = 1;
                } else if (content_type.equals("video")) {
                    // 视频
                    LogUtil.info("<阅读详情页> 做观看视频");
                    AppEntry.getAccountManager().type = 2;
                    // Cleared so video progress waits for a fresh play event from the script for
                    // this video.
                    play = false;
                    // readJs returns true after the first successful asset read, or once after
                    // each navigation. The script runs 1000 ms later as a javascript: URL. The
                    // null check covers the activity being destroyed during that delay, since
                    // onDestroy sets browser to null.
                    if (readJs()) {
                        LogUtil.error("<阅读详情页> 加载js");
                        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                            @Override
                            public void doInBackground(Object... params) throws Exception {
                                if (browser != null) {
                                    browser.loadUrl("javascript:" + jsStr);
                                }
                            }
                        }, 1000);
                    }
                } else if (content_type.equals("image")) {
                    // 图片
                    LogUtil.info("<阅读详情页> 做观看图片(资讯)");
                    AppEntry.getAccountManager().type = 1;
                }
            }
        } else if (pattern.equals("3")) {
            // 第三方资源
            LogUtil.info("<阅读详情页> 检测为第三方资源");
            cutDownTime = 5;
            AppEntry.getAccountManager().type = 1;
            LogUtil.info("<阅读详情页> 做观看资讯(第三方资源)");
        }
    }

    /**
     * @return 是否存在锁定
     * @Description: 锁定逻辑
     */
    private boolean showLock() {
        // The per-user appeal lock is checked first, using a key built from the mid. The pv-max
        // lock is only checked when there is no appeal lock. onRefresh clears the appeal key after
        // a rewarded read.
        if (SpUtil.getFirst(getContext(), "appealLock" + AppEntry.getAccountManager().getMid(), false)) {
            showAppealDialog();
            return true;
        }

        if (AppEntry.getAdManager().isPvMax()) {
            // 是否达到异常值
            showLockDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Description: 锁定
     */
    private void showLockDialog() {
        // Each call builds a new dialog. Confirming sends the lock broadcast, which onRefresh
        // handles by finishing this page.
        new AppTips(getContext())
                .setTheme(2)
                .setMessage("因您的异常操作，账号已被冻结，给您带来不便敬请谅解").setButton(2, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.info("<阅读详情页> 发送锁定广播");
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.lock.rightnow"));
            }
        }).show();
    }

    /**
     * @Description: 申诉锁定
     */
    private void showAppealDialog() {
        // Shown only on the first call. Confirming finishes the page, and later appeal broadcasts
        // show nothing because the field stays set.
        if (appealDialog == null) {
            appealDialog = new AppTips(getContext());
            appealDialog.setTheme(2).setMessage("由于服务器繁忙，连接失败，给您带来不便敬请谅解").setButton(2, "确定", new View.OnClickListener() {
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
        // onResume undoes these two steps in the reverse order.
        browser.onPause();
        browser.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        browser.resumeTimers();
        browser.onResume();
        // 前台
        isFround = true;
        LogUtil.info("<阅读详情页> 详情页进入前台，激活计时");
    }

    @Override
    public void onStop() {
        super.onStop();
        // 后台
        isFround = false;
        LogUtil.info("<阅读详情页> 详情页退到后台，暂停计时");
    }

    private void startTimer() {
        LogUtil.info("<阅读详情页> 启动定时器计时");
        // The first tick comes after 1000 ms and then one every 1000 ms on the Timer thread. Each
        // tick is reposted to the UI thread because it changes views. A tick needs a session, a
        // finished and successful task pull, and foreground state before any branch runs.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... params) throws Exception {
                        if (AppEntry.getAccountManager().getMid() == 0) {
                            return;
                        }

                        // readStatus 2 means reading is doable. A non-empty contentUrl with a
                        // stored count above 0 means this URL can still be rewarded.
                        if (AppEntry.getTaskManager().requestFinish && AppEntry.getTaskManager().pullSuccess && isFround) {
                            if (AppEntry.getTaskManager().readStatus == 2) {
                                if (!TextUtils.isEmpty(contentUrl)) {
                                    if (SpUtil.getUrlCount(getContext(), contentUrl) > 0) {
                                        layout_tips.setVisibility(View.GONE);
                                        progressView.setVisibility(View.VISIBLE);
                                        if (AppEntry.getAccountManager().type == 1) {
                                            // 资讯
                                            if (AppEntry.getTaskManager().newsReadStatus == 2) {
                                                // 资讯阅读
                                                AppEntry.getAccountManager().tipsStatus = 0;
                                                // 倒计时进度
                                                if (cutDownTime > 0) {
                                                    // 重置
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        // Cycle example: starting at 0, +3 per tick gives 99
                                                        // after 33 ticks and 102 on the 34th, which requests
                                                        // a reward. The next tick sees 102, sets -3 and adds
                                                        // 3, so it restarts at 0.
                                                        AppEntry.getAccountManager().progressNews = -3;
                                                    }
                                                    AppEntry.getAccountManager().progressNews += 3;
                                                    progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                                    LogUtil.info("<阅读详情页> 当前进度：" + AppEntry.getAccountManager().progressNews);
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        // 请求一次阅读 12新闻 34广告
                                                        LogUtil.info("<阅读详情页> 做一次资讯阅读请求");
                                                        requestRead(isAd ? 34 : 12);
                                                    }
                                                } else {
                                                    // 重置
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        AppEntry.getAccountManager().progressNews = 0;
                                                    }
                                                    progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                                }
                                                // Example: a scroll sets 5, and ticks that see 5, 4,
                                                // 3, 2 and 1 each add progress. The tick that sees 1
                                                // leaves 0 and logs the pause, and the value keeps
                                                // falling below 0 until the next refill.
                                                cutDownTime--;
                                                if (cutDownTime == 0) {
                                                    LogUtil.info("<阅读详情页> 5秒未滑动界面,暂停倒计时");
                                                }
                                            } else {
                                                // When news is not doable, a full cycle is set back
                                                // to 0 and the switch-to-video tip is shown once.
                                                // The tip is skipped if the user has closed it
                                                // (tipsStatus 1).
                                                if (layout_tips.getVisibility() != View.VISIBLE) {
                                                    LogUtil.info("<阅读详情页> 当前<新闻>阅读任务状态为不可做");
                                                    // 重置
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        AppEntry.getAccountManager().progressNews = 0;
                                                        progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                                        progressView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (AppEntry.getAccountManager().tipsStatus == 0) {
                                                        if (layout_tips.getVisibility() != View.VISIBLE) {
                                                            layout_tips.setVisibility(View.VISIBLE);
                                                            textView.setText("您阅读新闻很久了，去观看视频可以获得更多奖励哦。");
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (AppEntry.getAccountManager().type == 2) {
                                            // 视频
                                            if (AppEntry.getTaskManager().videoReadStatus == 2) {
                                                // 视频阅读
                                                AppEntry.getAccountManager().tipsStatus = 0;
                                                // Video progress depends on the play flag instead of
                                                // the scroll countdown. The flag is set and cleared
                                                // by the injected script's albetec_action
                                                // callbacks in interceptUrl.
                                                if (play) {
                                                    // 重置
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        AppEntry.getAccountManager().progressNews = -3;
                                                    }
                                                    AppEntry.getAccountManager().progressNews += 3;
                                                    LogUtil.info("<阅读详情页> 当前进度：" + AppEntry.getAccountManager().progressNews);
                                                    progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        // 请求一次观看 13视频
                                                        LogUtil.info("<阅读详情页> 做一次视频观看请求");
                                                        requestRead(13);
                                                    }
                                                } else {
                                                    // 重置
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        AppEntry.getAccountManager().progressNews = 0;
                                                    }
                                                    progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                                }
                                            } else {
                                                if (layout_tips.getVisibility() != View.VISIBLE) {
                                                    LogUtil.info("<阅读详情页> 当前<视频>阅读任务状态为不可做");
                                                    // 重置
                                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                                        AppEntry.getAccountManager().progressNews = 0;
                                                        progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                                        progressView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (AppEntry.getAccountManager().tipsStatus == 0) {
                                                        if (layout_tips.getVisibility() != View.VISIBLE) {
                                                            layout_tips.setVisibility(View.VISIBLE);
                                                            textView.setText("您观看视频很久了，去阅读新闻可以获得更多奖励哦。");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // This URL's rewards are used up (count 0 or below). The
                                        // tip text depends on type, and types other than 1 and 2
                                        // get no text change.
                                        if (layout_tips.getVisibility() != View.VISIBLE) {
                                            LogUtil.info("<阅读详情页> 此篇文章阅读已满2次");
                                            // 重置
                                            if (AppEntry.getAccountManager().progressNews >= 100) {
                                                AppEntry.getAccountManager().progressNews = 0;
                                                progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                                progressView.setVisibility(View.VISIBLE);
                                            }
                                            if (AppEntry.getAccountManager().tipsStatus == 0) {
                                                if (layout_tips.getVisibility() != View.VISIBLE) {
                                                    layout_tips.setVisibility(View.VISIBLE);
                                                    if (AppEntry.getAccountManager().type == 1) {
                                                        textView.setText("您阅读该文章很久了，阅读其他新闻可以获得更多奖励哦。");
                                                    } else if (AppEntry.getAccountManager().type == 2) {
                                                        textView.setText("您观看该视频很久了，滑动到屏幕下方，有更多热门推荐哦。");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // When reading as a whole is not doable, a full cycle is set back
                                // to 0 and the general tip is shown once.
                                if (layout_tips.getVisibility() != View.VISIBLE) {
                                    LogUtil.info("<阅读详情页> 当前阅读任务状态为不可做");
                                    // 重置
                                    if (AppEntry.getAccountManager().progressNews >= 100) {
                                        AppEntry.getAccountManager().progressNews = 0;
                                        progressView.setElectricity(AppEntry.getAccountManager().progressNews);
                                        progressView.setVisibility(View.VISIBLE);
                                    }
                                    if (AppEntry.getAccountManager().tipsStatus == 0) {
                                        if (layout_tips.getVisibility() != View.VISIBLE) {
                                            layout_tips.setVisibility(View.VISIBLE);
                                            textView.setText("您已经阅读很久了，可以去体验其他任务哦。");
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * @param id 任务id
     * @Description: 资讯阅读任务请求
     */
    private void requestRead(int id) {
        // If task 11 exists with status 1, it is requested instead of the given id, and
        // requestFirst overwrites taskId with 11. Otherwise the given id is finished.
        taskId = id;
        BeanTask.Task task = AppEntry.getTaskManager().getTask(11L);
        if (task != null && task.status == 1) {
            requestFirst(11);
        } else {
            AppEntry.getTaskManager().taskFinish(taskId, false);
        }
    }

    /**
     * @param id 任务id
     * @Description: 首次阅读任务请求
     */
    private void requestFirst(int id) {
        taskId = id;
        AppEntry.getTaskManager().taskFinish(taskId, false);
    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        // Lock and appeal actions are handled even in the background; task-finish only while in
        // the foreground.
        String action = intent.getAction();
        if (action.equals("com.read.lock.rightnow")) {
            // 关掉详情页回到列表页 显示锁定提示
            finish();
        } else if (action.equals("com.read.appeal.lock.rightnow")) {
            // 申诉锁定
            showAppealDialog();
        } else if (isFround) {
            if (action.equals("com.refresh.taskFinish.rightnow")) {
                // 任务完成刷新
                if (taskId == 11L) {
                    // 首次
                    BeanTask.Task task = AppEntry.getTaskManager().getTask(taskId);
                    // The first-read reward shows the task name with the bean's gold amount.
                    progressView.showGold(task.name + "<font color='#FF4E00'>+" + AppEntry.getTaskManager().bean.gold + "</font>",
                            AppEntry.getTaskManager().bean.readGainGold,
                            AppEntry.getTaskManager().bean.readLevel);
                } else if (taskId == 12L || taskId == 34L) {
                    // 资讯阅读
                    long count = SpUtil.getUrlCount(getContext(), contentUrl);
                    SpUtil.putUrlCount(getContext(), contentUrl, count - 1);
                    // 申诉解锁
                    SpUtil.putFirst(AppEntry.getContext(), "appealLock" + AppEntry.getAccountManager().getMid(), false);
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.appeal.unlock.rightnow"));
                    progressView.showGold("阅读<font color='" + "#FF4E00" + "'>+" + AppEntry.getTaskManager().bean.readGold + "</font>",
                            AppEntry.getTaskManager().bean.readGainGold,
                            AppEntry.getTaskManager().bean.readLevel);
                } else if (taskId == 13L) {
                    // 视频观看
                    long count = SpUtil.getUrlCount(getContext(), contentUrl);
                    SpUtil.putUrlCount(getContext(), contentUrl, count - 1);
                    // 申诉解锁
                    SpUtil.putFirst(AppEntry.getContext(), "appealLock" + AppEntry.getAccountManager().getMid(), false);
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.read.appeal.unlock.rightnow"));
                    progressView.showGold("阅读<font color='" + "#FF4E00" + "'>+" + AppEntry.getTaskManager().bean.readGold + "</font>",
                            AppEntry.getTaskManager().bean.readGainGold,
                            AppEntry.getTaskManager().bean.readLevel);
                } else if (taskId == 23L) {
                    // 推送新闻
                    AppEntry.getTaskManager().showReadPop("推送新闻奖励",
                            AppEntry.getTaskManager().bean.readGold,
                            AppEntry.getTaskManager().bean.readGainGold,
                            AppEntry.getTaskManager().bean.readLevel);
                }

                // Reset so that a later task-finish broadcast does not show this reward a second
                // time.
                taskId = 0;

                if (SpUtil.getUrlCount(getContext(), contentUrl) <= 0) {
                    LogUtil.info("<阅读详情页> 2次阅读完成，此页面不显示进度条");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the page with the same transition as the go-back button. Other keys
                // fall through to the base handling.
                finish();
                overridePendingTransition(2);
                return true;
            case KeyEvent.KEYCODE_HOME:
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_SEARCH:
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the timer first keeps ticks from touching views after the browser is released
        // below.
        if (timer != null) {
            timer.cancel();
        }

        // Browser timers paused in onPause are resumed before teardown.
        browser.resumeTimers();
        browser.onResume();

        if (banner != null) {
            adLayout.removeView(banner);
            banner.destroy();
        }

        if (threadTask != null) {
            ThreadLoader.remove(threadTask);
            threadTask = null;
        }

        // The browser is removed from its parent before it is destroyed. Setting it to null
        // afterwards lets the delayed script task skip it.
        ViewParent parent = browser.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(browser);
        }
        browser.stopLoading();
        browser.getSettings().setJavaScriptEnabled(false);
        browser.clearHistory();
        browser.clearAnimation();
        browser.clearCache(true);
        browser.clearFormData();
        browser.clearMatches();
        browser.clearSslPreferences();
        browser.clearDisappearingChildren();
        browser.clearFocus();
        browser.clearView();
        browser.removeAllViews();
        browser.destroy();
        browser = null;

        // Clears the shared entry URL so the next detail page does not reuse it.
        AppEntry.getAccountManager().url = null;
    }

    /**
     * Runs only while SHOW_ALL is set and adLayout is GONE, and asks the ad manager for placement
     * 2. Origin 1, 2 and 3 pick the banner source. Only the origin-1 banner is kept for removal in
     * onDestroy.
     */
    private synchronized void adLogic() {
        if (!Config.SHOW_ALL) {
            return;
        }
        if (adLayout.getVisibility() == View.GONE) {
            BeanAdSwitch.AdConfig config = AppEntry.getAdManager().show(2);
            if (config != null) {
                if (config.origin == 1) {
                    banner = AppEntry.getAdManager().showTencentBanner(activity, adLayout, config);
                } else if (config.origin == 2) {
                    adView = AppEntry.getAdManager().showBaiduBanner(activity, adLayout, config);
                } else if (config.origin == 3) {
                    AppEntry.getAdManager().showChuanshanjiaBanner(activity, adLayout, config);
                }
            } else {
                LogUtil.error("<阅读详情页> 未获取到广告数据");
            }
        }
    }

    private boolean readJs() {
        // The first call reads the asset and returns true if it is non-empty, using up load. If
        // the asset is empty, later calls read it again and return false. Once cached, it returns
        // true only when a new URL has set load.
        if (TextUtils.isEmpty(jsStr)) {
            jsStr = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream("html/att_video.js"));
            LogUtil.info("<阅读详情页> 读取本地Js = " + jsStr);
            if (!TextUtils.isEmpty(jsStr)) {
                load = false;
                return true;
            }
        } else if (load) {
            load = false;
            return true;
        }

        return false;
    }

    /**
     * Checks event names in order and the first match wins. Example: play moves stage 1 to 2 and
     * sends SPLAY; pause and play again send nothing; ended or durationchange move 2 to 3 and send
     * SPOUT. No more stats are sent until a new URL resets the stage to 1.
     */
    private boolean interceptUrl(String url) {
        // 注入的js通过 albetec_action 回传播放事件: play, pause, ended, durationchange
        if (url.contains("albetec_action=play")) {
            // 开始播放
            LogUtil.error("<阅读详情页> js url = " + url);
            play = true;
            if (statisticsStatus == 1) {
                AppEntry.getStatisticsManager().stats("", mId, "SPLAY", 1L);
                statisticsStatus = 2;
            }
            return true;
        }

        if (url.contains("albetec_action=pause")) {
            // 停止播放
            LogUtil.error("<阅读详情页> js url = " + url);
            play = false;
            return true;
        }

        if (url.contains("albetec_action=ended")) {
            // 播放结束
            LogUtil.error("<阅读详情页> js url = " + url);
            play = false;
            if (statisticsStatus == 2) {
                AppEntry.getStatisticsManager().stats("", mId, "SPOUT", 1L);
                statisticsStatus = 3;
            }
            return true;
        }

        if (url.contains("albetec_action=durationchange")) {
            // 播放中断
            LogUtil.error("<阅读详情页> js url = " + url);
            if (statisticsStatus == 2) {
                AppEntry.getStatisticsManager().stats("", mId, "SPOUT", 1L);
                statisticsStatus = 3;
            }
            return true;
        }

        // Any other albetec_action value is still swallowed so that unknown script events never
        // load as pages.
        if (url.contains("albetec_action=")) {
            // 其他未指定事件
            LogUtil.error("<阅读详情页> 拦截无效跳转 url = " + url);
            return true;
        }

        // A URL with no script event is logged and returned as not consumed, so onUrlChange goes
        // on handling it.
        LogUtil.error("<阅读详情页> url = " + url);
        return false;
    }
}
