/*
 * Shows a web page for a daily read-to-earn task and decides when one article counts as read.
 * getParams parses the Intent JSON into bean. initWebView loads the landing page and wires the URL
 * and touch callbacks. initData checks the task and sets the required seconds, up-swipes and taps.
 * A self-rescheduling one-second tick and the touch listener add to the current counts, and
 * checkTask sends upload once every requirement is met for a URL not yet credited. Each navigation
 * that follows a touch also counts one page view against daily local limits, and passing a limit
 * asks the server to lock the task.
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

public class EverydayTaskDetailActivity extends BaseActivity {


    /**
     * Statistics tag sent through statsEveryTask when a URL change after a touch is counted as a
     * click; LMVCK is sent from upload when an article read is reported.
     */
    private final static String LMCLK = "LMCLK ";//点击接口
    private final static String LMVCK = "LMVCK";//阅读接口

    /**
     * Parsed task from the Intent; it stays null when there is no Intent, and then most methods
     * log and return.
     */
    private EveryTaskLocalBean bean;

    private BrowserDetailView browser;

    private WebContentView webContentView;

    private View goback_layout;

    /**
     * Touch-down coordinates, compared on ACTION_UP to tell an up-swipe from a tap.
     */
    private float startX, startY;

    /**
     * First URL seen by checkUrl. For task types other than 3, time, swipes and taps on this page
     * never count.
     */
    private String firstUrl;

    /**
     * Lets only the first URL change after each touch-down count a page view; ACTION_DOWN sets it
     * back to true.
     */
    private boolean touch = true;

    public EverydayTaskDetailActivity(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new EverydayTaskActivityLayout(getContext()));
        // Views are looked up by the numeric ids assigned inside EverydayTaskActivityLayout.
        goback_layout = findViewById(10002);
        webContentView = (WebContentView) findViewById(12002);
        browser = (BrowserDetailView) findViewById(12001);
        textView = (TextView) findViewById(12003);
        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EverydayTaskDetailActivity.this.overridePendingTransition(0);//取消默认的动画效果
            }
        });
        webContentView.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browser.reload();
            }
        });
        // Order matters: bean must be parsed before initWebView loads bean.landingPage and before
        // initData reads the task limits.
        getParams();
        initWebView();
        initData();
    }


    /**
     * 接收传递过来的数据
     */
    private void getParams() {
        Intent intent = getIntent();
        LogUtil.info("<看看赚>获取intent = " + intent);
        if (intent != null) {
            String bString = intent.getStringExtra("extra");
            LogUtil.info("<看看赚>获取到json = " + bString);
            EveryTaskResolve resolve = new EveryTaskResolve();
            // The resolver result is cast to the local task bean; a null or unparsable extra
            // leaves the screen without a task.
            bean = (EveryTaskLocalBean) resolve.getResponse(bString, "看看赚");
        }
    }

    private void initData() {
        // Each check below returns before urlList is created, so a finished or exhausted task
        // never gets counted. For example, haveReadNum 3 with readNum 3 stops here, and checkUrl
        // then only logs that the URL store is missing.
        if (bean == null) {
            LogUtil.error("<看看赚>初始化数据失败，bean为空");
            return;
        }
        if (bean.taskData == null) {
            LogUtil.error("<看看赚>初始化数据失败，taskData为空");
            return;
        }
        if (bean.taskData.status == 2) {
            LogUtil.error("<看看赚>初始化数据失败，任务已完成");
            return;
        }
        if (bean.taskData.haveReadNum >= bean.taskData.readNum) {
            LogUtil.error("<看看赚>初始化数据失败,已阅读篇数 >= 需要阅读篇数");
            return;
        }
        if (bean.taskData.completeNum >= bean.taskData.totalNum) {
            LogUtil.error("<看看赚>初始化数据失败，任务已完成次数 >= 总完成次数");
            return;
        }
        // Holds the URLs already credited; it is created only here, after every check has passed.
        urlList = new ArrayList<>();

        //显示 文本内容
        textView.setVisibility(View.VISIBLE);
        updateText();
        //开始倒计时
        if (bean.taskData.requireTime > 0) {
            requireTime = bean.taskData.requireTime;
            cutDown();
        }

        if (bean.taskData.slideNum > 0) {
            slideNum = bean.taskData.slideNum;
        }
        if (bean.taskData.clickNum > 0) {
            clickNum = bean.taskData.clickNum;
        }
    }

    //初始化当前数据
    private void initCurrentData() {
        LogUtil.info("<看看赚>初始化当前数据");
        //倒计时
        currentTime = 0;
        //滑动次数
        currentSlideNum = 0;
        //点击次数
        currentClickNum = 0;
    }

    /**
     * 更新标题
     */
    private void updateText() {
        // Shows the task text; upload replaces taskData.text with the server's text and calls this
        // again.
        if (bean != null) {
            EveryTaskLocalBean.TaskData taskData = bean.taskData;
            textView.setText(taskData.text);
        }
    }

    /**
     * 需要进入的倒计时
     */
    private int requireTime;

    /**
     * 当前已经进入的倒计时
     */
    private int currentTime;

    /**
     * 需要达到的滑动次数
     */
    private int slideNum;

    /**
     * 当前已经达到的滑动次数
     */
    private int currentSlideNum;

    /**
     * 需要达到的点击次数
     */
    private int clickNum;

    /**
     * 当前点击次数
     */
    private int currentClickNum;

    /**
     * 倒计时
     */
    private void cutDown() {
        //停止倒计时
        if (bean.taskData.status == 2) {
            LogUtil.info("<看看赚>任务已完成停止倒计时");
            return;
        }

        // requireTime is positive when the loop starts, so this exit mainly fires after onDestroy
        // has zeroed both values.
        if (slideNum == 0 && requireTime == 0) {
            LogUtil.info("<看看赚>停止倒计时，需要滑动次数与需要倒计时都为0");
            return;
        }
        // The next tick is scheduled 1000 ms later before this one is counted, so the loop keeps
        // ticking once a second even on ticks that add nothing.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... values) throws Exception {
                cutDown();
            }
        }, 1000);
        //限制：第一篇文章不计时
        if (AppEntry.getBroadCoreManager().isAppFount()) {
            if (!TextUtils.isEmpty(currentUrl)) {
                // An article that is already credited earns no more time.
                if (urlList.contains(currentUrl)) {
                    return;
                }
                // Type 3 counts every page, including the first. Other types skip firstUrl, so the
                // landing page never adds seconds.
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
     * Run from both the tick and the touch listener. It returns at the first unmet limit and
     * reports only when all of them are met.
     */
    private synchronized void checkTask() {
        if (bean == null) {
            LogUtil.error("<看看赚>获取数据失败，bean为空");
            return;
        }
        if (bean.taskData.status == 2) {
            LogUtil.error("<看看赚>任务已完成，不再上报任务");
            return;
        }
        //倒计时
        if (requireTime > currentTime) {
            LogUtil.error("<看看赚>需要停留时间未达到，需要 " + requireTime + " 当前 " + currentTime);
            return;
        }

        //滑动次数
        if (slideNum > currentSlideNum) {
            LogUtil.error("<看看赚>需要滑动次数未达到，需要 " + slideNum + " 当前 " + currentSlideNum);
            return;
        }
        //点击次数
        if (clickNum > currentClickNum) {
            LogUtil.error("<看看赚>需要点击次数未达到，需要 " + clickNum + " 当前 " + currentClickNum);
            return;
        }
        //文章不能重复
        if (isRequest || urlList == null || urlList.contains(currentUrl)) {
            return;
        }
        upload();
    }

    /**
     * 当前请求的链接
     */
    private String currentUrl;

    /**
     * 一篇文章真正的阅读完成
     */
    private void upload() {
        // CURRENT_TYPE is set by sendLockToSersive as soon as a page-view limit is hit. Nothing
        // here resets it, so reports stop for the rest of this screen.
        if (CURRENT_TYPE != SINGLEPV && CURRENT_TYPE != TOTALPV) {
            LogUtil.info("<看看赚>完成一篇文章阅读");
            //请求篇数
            isRequest = true;

            AppEntry.getStatisticsManager().statsEveryTask(bean, LMVCK);
            NetManager.everyTask(bean, new HttpLoader.HttpCallback() {
                @Override
                public void success(Object to) {
                    isRequest = false;
                    // This local bean is the server response and hides the field, so the task is
                    // reached through EverydayTaskDetailActivity.this.bean.
                    EveryTaskBean bean = (EveryTaskBean) to;
                    if (bean.success) {
                        LogUtil.info("<看看赚>请求完成");
                        // The URL is marked as credited only after the server accepts the report.
                        urlList.add(currentUrl);
                        EverydayTaskDetailActivity.this.bean.taskData.status = bean.status;
                        EverydayTaskDetailActivity.this.bean.taskData.haveReadNum = EverydayTaskDetailActivity.this.bean.taskData.haveReadNum + 1;
                        EverydayTaskDetailActivity.this.bean.taskData.text = bean.text;
                        //任务完成更新文案
                        //状态改变
                        //能否获取金币提示，能则直接显示金币，不能则已显示点击状态。
                        if (bean.gold > 0) {
                            EverydayTaskDetailActivity.this.bean.taskData.status = 2;
                            new AppShowLookGoldDialog(getContext()).show("领取成功", String.valueOf(bean.gold));
                        } else {
                            new AppShowNumAdd(getContext()).show();
                        }
                        updateText();
                        // A credited read resets the per-session page-view counter for this task.
                        initSp(SINGLEPV);
                        initCurrentData();
                    } else {
                        LogUtil.info("<看看赚>请求失败:" + bean.msg);
                        initCurrentData();
                    }
                }

                @Override
                public void fail(int error, String msg) {
                    isRequest = false;
                    LogUtil.info("<看看赚>请求失败:" + error + " msg = " + msg);
                    // Failure and rejection both clear the current counts, so the reader must meet
                    // the requirements again before the next report.
                    initCurrentData();
                }
            });
        } else {
            LogUtil.info("<看看赚>达到pv限制，终止本次完成任务");
            initCurrentData();
        }

    }

    /**
     * True while a read report is waiting for the server; checkTask will not report again until a
     * callback clears it.
     */
    private boolean isRequest;

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            EverydayTaskDetailActivity.this.overridePendingTransition(0);//取消默认的动画效果
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every exit path (back key, back arrow, lock dialog) goes through here, so the refresh
        // broadcast is always sent.
        super.finish();
        LogUtil.info("<看看赚>详情页界面关闭，发送刷新界面广播");
        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.look.money.refresh.rightnow"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Zeroing both values makes the pending tick hit its stop condition instead of
        // rescheduling forever.
        slideNum = 0;
        requireTime = 0;
        if (lockDialog != null) {
            lockDialog.dismiss();
        }
        ((ViewGroup) browser.getParent()).removeView(browser);
        browser.clearHistory();
        browser.clearAnimation();
        browser.destroy();
        browser = null;
    }

    private void initWebView() {
        browser.setCallback(new BrowserDetailView.Callback() {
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
            public boolean onUrlChange(String url) {
                //url截取
                if (interceptUrl(url)) {
                    return true;
                }
                //反复插入，加载js 重定向
                inertJs();
                checkUrl(url);
                return false;
            }

            @Override
            public void onGoBack() {
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... values) throws Exception {
                        //获取url
                        LogUtil.info("<看看赚>获取返回url");
                        // On back navigation the page script is asked for its URL. The answer
                        // arrives as a URL carrying the albetec_action= marker.
                        browser.loadUrl("javascript:getUrl()");
                    }
                });
            }

            @Override
            public void shouldInterceptRequest(String url) {
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }

            @Override
            public void onProgressChanged(int progress) {
                // The loading view is hidden once progress passes 20 rather than waiting for 100.
                if (progress > 20) {
                    webContentView.hideProgress();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                LogUtil.info("<看看赚>获取title = " + title);
            }
        });

        //触摸监听
        browser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取当前x y 坐标
                        startX = event.getX();
                        startY = event.getY();
                        touch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        //获取结束x y 坐标
                        float eventX = event.getX();
                        float eventY2 = event.getY();
                        //向上滑动
                        if ((startY - eventY2) > GeometryHelper.calculationX(50)) {
                            //上拉
                            if (TextUtils.isEmpty(currentUrl) || urlList.contains(currentUrl)) {
                                return false;
                            }
                            if (bean != null && bean.taskData.type == 3) {
                                LogUtil.info("<看看赚> 滑动 1 次");
                                currentSlideNum++;
                                checkTask();
                            } else {
                                if (!firstUrl.equals(currentUrl)) {
                                    LogUtil.info("<看看赚> 滑动 1 次");
                                    currentSlideNum++;
                                    checkTask();
                                }
                            }
                            return false;
                        }
                        //点击
                        if (Math.abs(eventX - startX) < 10 && Math.abs(eventY2 - startY) < 10) {
                            if (TextUtils.isEmpty(currentUrl) || urlList.contains(currentUrl)) {
                                return false;
                            }
                            if (bean != null && bean.taskData.type == 3) {
                                LogUtil.info("<看看赚> 点击 1 次");
                                currentClickNum++;
                                checkTask();
                            } else {
                                if (!firstUrl.equals(currentUrl)) {
                                    LogUtil.info("<看看赚> 点击 1 次");
                                    currentClickNum++;
                                    checkTask();
                                }
                            }
                            return false;
                        }


                        break;
                }
                // Other actions are not handled here; returning false passes every event on to the
                // WebView.
                return false;
            }
        });
        // With no parsed task, nothing is loaded.
        if (bean != null) {
            browser.loadUrl(bean.landingPage);
        }
    }

    /**
     * Run on every non-marker URL change. The asset script is reread each time and loaded 1000 ms
     * later, and browser is checked because onDestroy may null it in between.
     */
    private void inertJs() {
        if (readJs()) {
            LogUtil.error("<看看赚>加载js脚本");
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... values) throws Exception {
                    if (browser != null) {
                        browser.loadUrl("javascript:" + jsStr);
                    }
                }
            }, 1000);
        }
    }

    private String jsStr = "";
    private TextView textView;

    /**
     * An empty or missing html/att.js returns false, and then nothing is injected.
     */
    private boolean readJs() {
        String str = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream("html/att.js"));
        LogUtil.info("<看看赚>读取本地Js = " + str);
        if (!TextUtils.isEmpty(str)) {
            jsStr = str;
            return true;
        }
        return false;
    }


    private List<String> urlList;

    private boolean interceptUrl(String url) {
        if (url.contains("albetec_action=")) {
            String[] sp = url.split("albetec_action=");
            url = sp[1];
            LogUtil.error("<看看赚>收到js回调 url = " + url);
            checkUrl(url);
            return true;
        }
        LogUtil.error("<看看赚> url = " + url);
        return false;
    }

    /**
     * A page view is counted only once per touch-down. A credited URL leaves currentUrl unchanged.
     * A new URL becomes current, and for non-type-3 tasks it resets progress, while type 3 keeps
     * progress across pages.
     */
    private void checkUrl(String url) {
        if (bean != null && bean.taskData != null) {
            if (touch) {
                touch = false;
                AppEntry.getStatisticsManager().statsEveryTask(bean, LMCLK);
                //url变化，检测pv
                checkPv();
            }

        }
        if (urlList != null) {
            if (urlList.contains(url)) {
                LogUtil.error("<看看赚>此篇文章已经阅读过");
            } else {
                if (TextUtils.isEmpty(firstUrl)) {
                    firstUrl = url;
                }
                currentUrl = url;
                if (bean != null && bean.taskData != null) {
                    if (bean.taskData.type != 3) {
                        //初始化数据
                        initCurrentData();
                    }
                }
            }
        } else {
            LogUtil.error("<看看赚>url存储数据未初始化");
        }
    }

    /**
     * Counters are kept per task id under single_ and totle_ keys. Example: singlePV 5 with a
     * stored 4 becomes 5, so the single lock is requested and the total counter is not increased
     * on that call.
     */
    private void checkPv() {
        LogUtil.info("<看看赚>检测pv");
        if (bean == null) {
            LogUtil.error("<看看赚> bean为空，终止检测pv");
            return;
        }
        if (bean.taskData == null) {
            LogUtil.error("<看看赚> bean.taskData 为空，终止检测pv");
            return;
        }

        //检测当前日期是否跟上次保存的时间一致
        checkDayChange();

        int single_pv = SpUtil.getLookClickPv(getContext(), "single_" + bean.taskData.id);
        single_pv += 1;
        //单次
        SpUtil.putLookClickPv(getContext(), "single_" + bean.taskData.id, single_pv);
        LogUtil.error("<看看赚>单次有效pv限制 " + bean.taskData.singlePV + " 次，当前 " + single_pv);
        if (single_pv >= bean.taskData.singlePV) {
            //锁定看看赚
            sendLockToSersive(SINGLEPV);
            return;
        }
        int totle_pv = SpUtil.getLookClickPv(getContext(), "totle_" + bean.taskData.id);
        totle_pv += 1;
        //总次数pv
        SpUtil.putLookClickPv(getContext(), "totle_" + bean.taskData.id, totle_pv);
        LogUtil.error("<看看赚>总有效pv限制 " + bean.taskData.totalPV + " 次，当前 " + totle_pv);
        if (totle_pv >= bean.taskData.totalPV) {
            //锁定看看赚
            sendLockToSersive(TOTALPV);
            return;
        }
    }

    /**
     * 检测当前天数是否与记录的一致，不一致则清空本地pv记录
     */
    private void checkDayChange() {
        // Days are compared by DAY_OF_YEAR. Any difference clears every stored counter and stores
        // the new day.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int saveDay = SpUtil.getLookClickPv(getContext(), "currentDay");
        LogUtil.info("<看看赚>当前天数 " + day + " 记录天数 " + saveDay);
        if (day != saveDay) {
            LogUtil.info("<看看赚>天数发生变化,清空看看赚数据");
            SpUtil.clearLookClickPv(getContext());
            SpUtil.putLookClickPv(getContext(), "currentDay", day);
        }
    }


    /**
     * Limit codes passed to sendLockToSersive and initSp; they are compared against CURRENT_TYPE
     * in upload.
     */
    private int TOTALPV = 2;
    private int SINGLEPV = 1;

    /**
     * Stays 0 until a lock is requested for this screen.
     */
    public int CURRENT_TYPE;

    /**
     * @param type 单次 总次  上报
     */
    private void sendLockToSersive(final int type) {
        final int advertId = bean.taskData.id;
        final int rewardType = bean.taskData.type;
        // Set before the server replies, so read reports stop even if the lock request fails.
        CURRENT_TYPE = type;
        LogUtil.info("<看看赚>请求服务器封禁看看赚");
        NetManager.lookLockUpdate(advertId, rewardType, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object to) {
                BeanValidateCode beanTime = (BeanValidateCode) to;
                if (beanTime.success) {
                    LogUtil.info("<看看赚>上报看看赚封禁成功，发送锁定广播");
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.look.lock.rightnow"));
                    //提示
                    showLockDialog();
                    // Only after the server confirms the lock are the local counters reset; a
                    // single lock resets single_ only, a total lock resets both.
                    initSp(type);
                } else {
                    LogUtil.error("<看看赚>上报看看赚封禁失败:" + beanTime.msg);
                }
            }

            @Override
            public void fail(int error, String msg) {
                LogUtil.error("<看看赚>上报看看赚封禁失败:" + msg);
            }
        });
    }

    /**
     * Any other type value leaves the counters unchanged.
     */
    private void initSp(int type) {
        if (type == SINGLEPV) {
            LogUtil.info("<看看赚>重置本地pv计次（单次）");
            //单次
            SpUtil.putLookClickPv(getContext(), "single_" + bean.taskData.id, 0);
        } else if (type == TOTALPV) {
            LogUtil.info("<看看赚>重置本地pv计次（总和单次）");
            SpUtil.putLookClickPv(getContext(), "single_" + bean.taskData.id, 0);
            //总次
            SpUtil.putLookClickPv(getContext(), "totle_" + bean.taskData.id, 0);
        }
    }


    /**
     * Kept in a field so that onDestroy can dismiss it.
     */
    private AppTips lockDialog;

    /**
     * The dialog's only button closes the screen through finish, which also sends the refresh
     * broadcast.
     */
    private void showLockDialog() {
        lockDialog = new AppTips(getContext());
        lockDialog.setTheme(2)
                .setMessage("主人，您的操作太快了，休息一下吧。")
                .setButton(2, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }
}
