/*
 * Shows a reading task's landing page in a web view and reports each qualifying article to the
 * server for a reward. getParams must run before initWebView and initData, since both read the
 * parsed bean. Page URL changes go through interceptUrl and checkUrl, which set currentUrl and may
 * reset the per-article counters. A once-per-second cutDown loop counts seconds, the touch
 * listener counts up-swipes and taps, and each of them calls checkTask, which calls upload once
 * every threshold is met. Touch-driven URL changes also count page views in SpUtil through
 * checkPv, and hitting a limit asks the server to lock the task.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.AppTips;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanValidateCode;
import com.news.core.network.beansnew.EveryTaskBean;
import com.news.core.network.local.EveryTaskResolve;
import com.news.core.network.local.bean.EveryTaskLocalBean;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.EverydayTaskActivityLayout;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.core.ui.dialog.AppShowNumAdd;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <随机搜>任务详情页面
 */

public class SearchHotDetailActivity extends BaseActivity {


    //左侧返回按钮布局
    private View goback_layout;

    //网页加载进度条
    private WebContentView webContentView;

    //网页控件
    private BrowserDetailView browser;

    //手指按下触摸标记
    private boolean touch = true;

    /**
     * Tag passed to statsEveryTask on each counted click in checkUrl.
     */
    private static final String LMCLK = "LMCLK ";

    /**
     * Tag passed to statsEveryTask when an article is reported in upload.
     */
    private static final String LMVCK = "LMVCK";

    /**
     * Coordinates of the last ACTION_DOWN, compared with ACTION_UP to tell a swipe from a tap.
     */
    private float startX;

    private float startY;


    //记录第一篇文章的链接
    private String firstUrl = "first";

    //当前的本文章链接
    private String currentUrl;

    /**
     * URLs already rewarded; counting stops for any URL in it. It stays null when initData rejects
     * the task, and checkUrl checks for that.
     */
    private List<String> urlList;

    /**
     * Script text from the html/att.js asset, refreshed by readJs before each injection.
     */
    private String jsStr = "";

    /**
     * True while an everyTask request is in flight, so checkTask does not start a second upload on
     * the next tick or touch.
     */
    private boolean isRequest;

    /**
     * Lock type codes shared by CURRENT_TYPE, sendLockToSersive and initSp.
     */
    private int SINGLEPV = 1;

    private int TOTALPV = 2;

    /**
     * Stays 0 until sendLockToSersive stores SINGLEPV or TOTALPV; after that, upload refuses to
     * report for the rest of this activity.
     */
    public int CURRENT_TYPE;

    private TextView textView;

    /**
     * Thresholds copied from taskData in initData; 0 means the condition is not required, because
     * checkTask compares them with the current counts.
     */
    private int requireTime;

    private int clickNum;

    private int slideNum;

    /**
     * Per-article progress, raised by cutDown and the touch listener and cleared by
     * initCurrentData.
     */
    private int currentTime;

    private int currentClickNum;

    private int currentSlideNum;

    /**
     * Kept so onDestroy can dismiss the lock dialog if it is still showing.
     */
    private AppTips lockDialog;

    private EveryTaskLocalBean bean;

    public SearchHotDetailActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids below are assigned inside EverydayTaskActivityLayout.
        setContentView(new EverydayTaskActivityLayout(getContext()));

        goback_layout = findViewById(10002);

        webContentView = (WebContentView) findViewById(12002);

        browser = (BrowserDetailView) findViewById(12001);

        textView = (TextView) findViewById(12003);

        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0);
            }
        });

        // The fail view's click reloads the current page.
        webContentView.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browser.reload();
            }
        });

        // getParams fills bean, which initWebView uses to load the landing page and initData
        // checks.
        getParams();
        initWebView();
        initData();
    }

    /**
     * 获取传递的数据
     */
    private void getParams() {
        // The task arrives as JSON in the "extra" string and is parsed by EveryTaskResolve; bean
        // stays null when there is no intent.
        Intent info = getIntent();

        LogUtil.info("<随机搜>获取intent = " + info);

        if (info != null) {
            String json = info.getStringExtra("extra");

            LogUtil.info("<随机搜>获取到json = " + json);

            EveryTaskResolve taskResolve = new EveryTaskResolve();

            bean = (EveryTaskLocalBean) taskResolve.getResponse(json, "随机搜");
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        //为空
        if (bean == null){
            // Any rejection below returns before urlList, the thresholds and the countdown are set
            // up, so checkUrl never sets currentUrl and nothing gets counted.
            LogUtil.error("<随机搜>初始化数据失败，bean为空");
            return;
        }

        //数据为空
        if (bean.taskData == null){
            LogUtil.error("<随机搜>初始化数据失败，taskData为空");
            return;
        }

        //任务完成
        if (bean.taskData.status == 2){
            LogUtil.error("<随机搜>初始化数据失败，任务已完成");
            return;
        }

        //已阅读篇数大于等于需要阅读篇数
        if (bean.taskData.haveReadNum >= bean.taskData.readNum){
            LogUtil.error("<随机搜>初始化数据失败,已阅读篇数 >= 需要阅读篇数");
            return;
        }

        //已完成次数大于等于总次数
        if (bean.taskData.completeNum >= bean.taskData.totalNum){
            LogUtil.error("<随机搜>初始化数据失败，任务已完成次数 >= 总完成次数");
            return;
        }

        //初始化存放手指点击结束的文章链接
        urlList = new ArrayList<>();

        //显示文案
        textView.setVisibility(View.VISIBLE);

        //初始化显示文案
        updateText();

        // Thresholds are copied only when positive. For example, slideNum 0 from the server leaves
        // the field 0, and the slide check in checkTask always passes.
        if (bean.taskData.requireTime > 0){
            requireTime = bean.taskData.requireTime;

            //开始倒计时
            cutDown();
        }

        if (bean.taskData.slideNum > 0){
            slideNum = bean.taskData.slideNum;
        }

        if (bean.taskData.clickNum > 0){
            clickNum = bean.taskData.clickNum;
        }

    }

    /**
     * 初始化currentTime、currentClickNum、currentSlideNum
     */
    private void initCurrentData() {
        LogUtil.info("<随机搜>初始化当前数据");

        currentTime = 0;

        currentSlideNum = 0;

        currentClickNum = 0;
    }

    /**
     * 修改文案
     */
    private void updateText() {
        if (bean != null){
            textView.setText(bean.taskData.text);
        }
    }

    /**
     * 倒计时
     */
    private void cutDown() {
        // Reschedules itself after 1000 ms on the UI thread. The loop ends once status becomes 2
        // or both slideNum and requireTime are 0, which onDestroy sets.
        if (bean.taskData.status == 2) {
            LogUtil.info("<随机搜>任务已完成停止倒计时");
            return;
        }

        if (slideNum == 0 && requireTime == 0){
            LogUtil.info("<随机搜>停止倒计时，需要滑动次数与需要倒计时都为0");
            return;
        }

        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                cutDown();
            }
        }, 1000);

        // A second is counted only when isAppFount returns true, currentUrl is set and not yet
        // rewarded, and, for types other than 3, currentUrl differs from firstUrl.
        if (AppEntry.getBroadCoreManager().isAppFount()) {
            if (!TextUtils.isEmpty(currentUrl) && !urlList.contains(currentUrl)) {
                if (bean.taskData.type == 3) {
                    currentTime++;
                    checkTask();
                } else {
                    if (!firstUrl.equals(currentUrl)) {
                        currentTime++;
                        checkTask();
                    }
                }
            }
        }
    }

    /**
     * 检测任务条件是否达成，达成则上报
     */
    private synchronized void checkTask() {

        // Bean数据为空
        if (bean == null){
            LogUtil.error("<随机搜>获取数据失败，bean为空");
            return;
        }

        //任务完成
        if (bean.taskData.status == 2) {
            LogUtil.error("<随机搜>任务已完成，不再上报任务");
            return;
        }

        // Each check returns early until it is satisfied. For example, with requireTime 30 and
        // currentTime 12 it logs and waits; at 30 it moves on to the slide and click checks.
        if (requireTime > currentTime) {
            LogUtil.error("<随机搜>需要停留时间未达到，需要 " + requireTime + " 当前 " +currentTime);
            return;
        }

        if (slideNum > currentSlideNum) {
            LogUtil.error("<随机搜>需要滑动次数未达到，需要 " + slideNum+ " 当前 " +currentSlideNum);
            return;
        }

        if (clickNum > currentClickNum) {
            LogUtil.error("<随机搜>需要点击次数未达到，需要 " + clickNum+ " 当前 " +currentClickNum);
            return;
        }

        // The upload needs no request in flight and a currentUrl not already rewarded.
        if (!isRequest) {
            if (urlList != null) {
                if (!urlList.contains(currentUrl)) {
                    upload();
                }
            }
        }
    }


    /**
     * 上报
     */
    private void upload() {
        // Once a page-view lock type is set, no article is reported; counters reset so progress
        // starts over.
        if (CURRENT_TYPE == SINGLEPV || CURRENT_TYPE == TOTALPV) {
            LogUtil.info("<随机搜>达到pv限制，终止本次完成任务");
            initCurrentData();
            return;
        }

        LogUtil.info("<随机搜>完成一篇文章阅读");

        isRequest = true;

        // isRequest is set before the call and cleared in both callbacks, so exactly one report is
        // outstanding at a time.
        AppEntry.getStatisticsManager().statsEveryTask(bean, LMVCK);

        NetManager.everyTask(bean, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object object) {
                isRequest = false;

                // This local bean is the response and hides the field, so the task data is reached
                // through SearchHotDetailActivity.this.
                EveryTaskBean bean = (EveryTaskBean) object;

                if (bean.success) {

                    LogUtil.info("<随机搜>请求完成");

                    // Adding the URL stops further time, swipe and tap counting for this article.
                    urlList.add(currentUrl);

                    SearchHotDetailActivity.this.bean.taskData.status = bean.status;

                    SearchHotDetailActivity.this.bean.taskData.haveReadNum = SearchHotDetailActivity.this.bean.taskData.haveReadNum + 1;

                    SearchHotDetailActivity.this.bean.taskData.text = bean.text;

                    //完成任务目标阅读篇数
                    if (bean.gold > 0) {
                        // A positive gold marks the task done, which stops cutDown and makes
                        // checkTask return early.
                        SearchHotDetailActivity.this.bean.taskData.status = 2;
                        new AppShowLookGoldDialog(getContext()).show("领取成功", String.valueOf(bean.gold));
                    } else {
                        new AppShowNumAdd(getContext()).show();
                    }

                    updateText();

                    //初始化SP
                    initSp(SINGLEPV);

                } else {
                    LogUtil.info("<随机搜>请求失败:" + bean.msg);
                    // A failed report clears the progress, so the reader must meet all thresholds
                    // again.
                    initCurrentData();
                }
            }

            @Override
            public void fail(int code, String msg) {
                isRequest = false;
                LogUtil.info("<随机搜>请求失败:" + code + " msg = " + msg);
                initCurrentData();
            }
        });
    }

    /**
     * 系统回退键拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page outright instead of stepping back through web history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        LogUtil.info("<随机搜>详情页界面关闭，发送刷新界面广播");
        // Broadcasts a refresh on every close, including from the back button and the lock dialog.
        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.look.money.refresh.rightnow"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //移除webView
        slideNum = 0;
        // With both thresholds 0, the next cutDown call returns without rescheduling, which ends
        // the timer loop.
        requireTime = 0;
        if (lockDialog != null){
            lockDialog.dismiss();
        }

        ((ViewGroup) browser.getParent()).removeView(browser);
        browser.clearHistory();
        browser.clearAnimation();
        browser.destroy();
        browser = null;
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        browser.setCallback(new BrowserDetailView.Callback() {
            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void shouldInterceptRequest(String url) {

            }

            @Override
            public void onReceivedTitle(String title) {
                LogUtil.info("<随机搜>获取title = " + title);
            }

            @Override
            public void onReceivedError(int errCode, String desc, String failUrl) {

            }

            @Override
            public void onProgressChanged(int newProgress) {
                // The loading indicator hides once progress passes 20 percent.
                if (newProgress > 20) {
                    webContentView.hideProgress();
                }
            }

            @Override
            public boolean onUrlChange(String url) {
                // Marker URLs from the page script are consumed here and return true. Any other
                // URL gets the script injected and is recorded, and returns false.
                if (interceptUrl(url)) {
                    return true;
                } else {
                    inertJs();
                    checkUrl(url);
                    return false;
                }
            }

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {

            }

            @Override
            public void onGoBack() {
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... p1) throws Exception {
                        LogUtil.info("<随机搜>获取返回url");
                        // The page script's getUrl answers through a URL with the albetec_action
                        // marker, which interceptUrl picks up.
                        browser.loadUrl("javascript:getUrl()");
                    }
                });
            }

            @Override
            public void onScrollChanged() {

            }
        });

        browser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The listener returns false, so the web view still receives every event for
                // scrolling and clicks.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        //点击按下时标记为true
                        touch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        //获取点击松开时坐标(用于判断点击)
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        //上滑
                        if (startY - y > GeometryHelper.calculationX(50)) {
                            if (!TextUtils.isEmpty(currentUrl) && !urlList.contains(currentUrl)) {

                                //必须滑动
                                if (bean != null && bean.taskData.type == 3) {
                                    LogUtil.info("<随机搜> 滑动 1 次");
                                    currentSlideNum++;
                                    checkTask();
                                } else {
                                    if (!firstUrl.equals(currentUrl)) {
                                        LogUtil.info("<随机搜> 滑动 1 次");
                                        currentSlideNum++;
                                        checkTask();
                                    }
                                }
                            }
                        } else if (Math.abs(x - startX) < 10f && Math.abs(y - startY) < 10f) {//点击
                            if (!TextUtils.isEmpty(currentUrl) && !urlList.contains(currentUrl)) {

                                //必须滑动
                                if (bean != null && bean.taskData.type == 3) {
                                    LogUtil.info("<随机搜> 点击 1 次");
                                    currentClickNum++;
                                    checkTask();
                                } else {
                                    if (!firstUrl.equals(currentUrl)) {
                                        LogUtil.info("<随机搜> 点击 1 次");
                                        currentClickNum++;
                                        checkTask();
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        // When bean is null the web view stays blank.
        if (bean != null){
            //加载URL
            browser.loadUrl(bean.landingPage);
        }
    }

    /**
     * 给网页插入js
     */
    private void inertJs() {
        // Injection waits 1000 ms after the URL change; the null check covers the activity being
        // destroyed during that delay.
        if (readJs()) {
            LogUtil.error("<随机搜>加载js脚本");
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... p1) throws Exception {
                    if (browser != null) {
                        browser.loadUrl("javascript:" + jsStr);
                    }
                }
            }, 1000);
        }
    }

    /**
     * 本地获取js内容
     */
    private boolean readJs() {
        // The asset is read again on each call; an empty result leaves jsStr as it was and skips
        // injection.
        String jsFileOutStr = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream("html/att.js"));
        LogUtil.info("<随机搜>读取本地Js = " + jsFileOutStr);
        if (!TextUtils.isEmpty(jsFileOutStr)) {
            jsStr = jsFileOutStr;
            return true;
        }
        return false;
    }

    /**
     * 拦截URL
     */
    private boolean interceptUrl(String url) {

        // Takes the text after the first marker, so "page?albetec_action=abc" passes "abc" to
        // checkUrl.
        if (url.contains("albetec_action=")) {
            String newUrl = url.split("albetec_action=")[1];

            LogUtil.error("<随机搜>收到js回调 url = " + newUrl);

            checkUrl(newUrl);

            return true;
        }

        LogUtil.error("<随机搜> url = " + url);

        return false;
    }

    /**
     * 检测点击的文章链接
     */
    private void checkUrl(String firstUrl) {

        // touch is set true on each ACTION_DOWN and starts true, so the first URL change after a
        // press, or the initial load, counts one click and one page-view check. Further redirects
        // without a new press are not counted.
        if (bean != null && bean.taskData != null) {
            //如果手指按下,
            if (touch) {
                //标注手指按下为false
                touch = false;
                //只计算有效点击
                AppEntry.getStatisticsManager().statsEveryTask(bean, LMCLK);

                //检测pv
                checkPv();
            }
        }


        //防止urlList还未初始化
        if (urlList != null) {
            // The parameter hides the field of the same name; this.firstUrl is assigned only while
            // it is empty.
            if (urlList.contains(firstUrl)) {
                LogUtil.error("<随机搜>此篇文章已经阅读过");
            } else {

                //初始化第一篇url
                if (TextUtils.isEmpty(this.firstUrl)) {
                    this.firstUrl = firstUrl;
                }

                //当前文章链接
                currentUrl = firstUrl;

                if (bean != null){
                    //允许自由新闻跳转页面
                    if (bean.taskData != null && bean.taskData.type != 3) {
                        // For types other than 3, moving to a new article clears the counters, so
                        // time, swipes and taps must all be gathered on one article. Type 3 keeps
                        // them across pages.
                        initCurrentData();
                    }
                }

            }
        } else {
            LogUtil.error("<随机搜>url存储数据未初始化");
        }
    }

    /**
     * 检测pv访问次数
     */
    private void checkPv() {

        LogUtil.info("<随机搜>检测pv");

        if (bean == null){
            LogUtil.error("<随机搜> bean为空，终止检测pv");
            return;
        }

        if (bean.taskData == null){
            LogUtil.error("<随机搜> bean.taskData 为空，终止检测pv");
            return;
        }

        // The day check runs first so that counts from an earlier day are cleared before being
        // increased.
        checkDayChange();

        int lookClickPv = SpUtil.getLookClickPv(getContext(), "single_" + bean.taskData.id);

        lookClickPv++;

        // 单次
        SpUtil.putLookClickPv(getContext(), "single_" + bean.taskData.id, lookClickPv);

        LogUtil.error("<随机搜>单次有效pv限制 "+bean.taskData.singlePV + " 次，当前 "+lookClickPv);

        // With singlePV 5 and a stored 4, the count becomes 5 and triggers a SINGLEPV lock; the
        // total count is not increased on that call.
        if (lookClickPv >= bean.taskData.singlePV) {
            sendLockToSersive(SINGLEPV);
            return;
        }

        int lookPv = SpUtil.getLookClickPv(getContext(), "totle_" + bean.taskData.id);

        lookPv++;

        // 总次
        SpUtil.putLookClickPv(getContext(), "totle_" + bean.taskData.id, lookPv);

        LogUtil.error("<随机搜>总有效pv限制 "+bean.taskData.totalPV + " 次，当前 "+lookPv);

        // The total count rises only on calls where the single count stayed under its limit.
        if (lookPv >= bean.taskData.totalPV) {
            sendLockToSersive(TOTALPV);
            return;
        }

    }

    /**
     * 检测是否跨天
     */
    private void checkDayChange() {

        //获取当前日期
        Calendar calendar =Calendar.getInstance();

        // Only DAY_OF_YEAR is compared, so the same day number a year later looks like no change.
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

        int recordDay = SpUtil.getLookClickPv(getContext(), "currentDay");

        LogUtil.info("<随机搜>当前天数 "+currentDay + " 记录天数 " + recordDay);

        //天数不相等，说明天数改变
        if (currentDay != recordDay){
            LogUtil.info("<随机搜>天数发生变化,清空随机搜数据");

            //清空随机搜数据
            SpUtil.clearLookClickPv(getContext());

            //记录当前日期
            SpUtil.putLookClickPv(getContext(), "currentDay", currentDay);
        }

    }

    /**
     * 发送封禁数据到服务器
     */
    private void sendLockToSersive(int type) {

        //获取taskId
        int taskId = bean.taskData.id;

        //获取任务类型
        int taskType = bean.taskData.type;

        // CURRENT_TYPE is stored before the server answers, so upload is blocked even when the
        // lock request fails.
        CURRENT_TYPE = type;

        LogUtil.info("<随机搜>请求服务器封禁随机搜");

        NetManager.lookLockUpdate(taskId, taskType , new HttpLoader.HttpCallback() {
            @Override
            public void success(Object object) {
                BeanValidateCode t = (BeanValidateCode) object;
                if (t.success) {
                    LogUtil.info("<随机搜>上报随机搜封禁成功，发送锁定广播");
                    // On success it broadcasts the lock, shows the dialog and resets the counts
                    // matching the lock type.
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.look.lock.rightnow"));

                    //弹出锁定提示框
                    showLockDialog();

                    //初始化SP
                    initSp(type);
                } else {
                    LogUtil.error("<随机搜>上报随机搜封禁失败:" + t.msg);
                }
            }

            @Override
            public void fail(int errCode, String des) {
                LogUtil.error("<随机搜>上报随机搜封禁失败:" + des);
            }
        });
    }

    /**
     * 重置本地pv数据
     */
    private void initSp(int type) {
        // SINGLEPV clears the single count only; TOTALPV clears both the single and total counts.
        if (type == SINGLEPV) {
            LogUtil.info("<随机搜>重置本地pv计次（单次）");

            // 单次
            SpUtil.putLookClickPv(getContext(), "single_" + bean.taskData.id, 0);

        } else if (type == TOTALPV) {

            LogUtil.info("<随机搜>重置本地pv计次（总和单次）");

            // 单次
            SpUtil.putLookClickPv(getContext(), "single_" + bean.taskData.id, 0);

            // 总次
            SpUtil.putLookClickPv(getContext(), "totle_" + bean.taskData.id, 0);
        }
    }

    /**
     * 操作过快提示框
     */
    private void showLockDialog() {
        lockDialog = new AppTips(getContext());
        // Pressing the button closes the activity, which also sends the refresh broadcast from
        // finish.
        lockDialog.setTheme(2).setMessage("主人，您的操作太快了，休息一下吧。").setButton(2, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).show();
    }
}
