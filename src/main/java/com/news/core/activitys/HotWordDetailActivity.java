/*
 * Opens a search URL in a web view and counts how long the user reads a result page toward the
 * search task. A loop ticks once a second. When the countdown hits exactly zero on a page that is
 * not a result list and has no stored count under `serch_` plus its URL in `SpUtil`, it requests a
 * reward from the task manager. A script from the assets is injected after load and after each URL
 * change. Marker URLs it produces go through `interceptUrl` to `checkUrl`, which sets `currentUrl`
 * and resets the countdown. A success intent in `onRefresh` then raises the stored count for
 * `currentUrl`.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.network.beansnew.BeanSerch;
import com.news.core.ui.WebContentView;
import com.news.core.ui.baseparent.HotWordDetailActivityLayout;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;
import com.news.core.ui.baseparent.TitleLayout;

public class HotWordDetailActivity extends BaseActivity {
    private WebContentView webcontent;
    private BrowserDetailView webview;
    /**
     * Page being timed. It is set only by `checkUrl` and is null until then.
     */
    private String currentUrl;
    private boolean isErr;
    /**
     * Script text from the assets; it stays empty until `readJs` finds a non-empty file.
     */
    private String jsStr = "";
    /**
     * Seconds left. The tick keeps decrementing past zero, so the reward check at zero fires once
     * per reset by `initTime`.
     */
    private int time;
    /**
     * Set by `onDestroy` so the tick loop stops rescheduling.
     */
    private boolean finish;
    private View goback_layout;

    public HotWordDetailActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HotWordDetailActivityLayout mLayout = new HotWordDetailActivityLayout(getContext());
        setContentView(mLayout);
        webcontent = (WebContentView) findViewById(HotWordDetailActivityLayout.webcontent_id);
        webview = (BrowserDetailView) findViewById(WebContentView.webview_id);

        goback_layout = findViewById(TitleLayout.goback_layout_id);
        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(2);
            }
        });
        webcontent.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the error first so that `onProgressChanged` can hide the indicator again
                // after the reload.
                isErr = false;
                webview.reload();
            }
        });

        webview.setCallback(new BrowserDetailView.Callback() {

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                isErr = true;
                webcontent.showFail();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Hides the loading indicator once progress passes 20, unless an error page is
                // being shown.
                if (progress > 20 && !isErr) {
                    webcontent.hideProgress();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                LogUtil.info("<热搜详情页> 获取到title = " + title);
            }

            @Override
            public boolean onUrlChange(String url) {
                if (interceptUrl(url)) return true;
                // For ordinary URLs, the script is injected again for the new page, and the URL is
                // offered to `checkUrl` so the timer restarts on a page not yet recorded.
                inertJs();
                checkUrl(url);
                return false;
            }

            @Override
            public void onGoBack() {

            }

            @Override
            public void onScrollChanged() {

            }

            @Override
            public void shouldInterceptRequest(String cachedid) {

            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }

            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {

            }
        });

        webcontent.showLoading();
        // Loads the URL passed in the intent under the `extra` key.
        webview.loadUrl(getIntent().getStringExtra("extra"));
        //开启倒计时
        initTime();
        // `initTime` must run first. If the bean is null, `time` stays 0, and the first call only
        // logs.
        cutDownTime();
        inertJs();
        // Shows the general guidance toast, only while the task status is 0.
        showToast(false);


    }

    private void showToast(boolean isSerch) {
        BeanSerch beanSerch = AppEntry.getTaskManager().beanSerch;
        if (beanSerch != null && beanSerch.status == 0) {
            if (isSerch) {
                // Remaining searches, e.g. `requireNum` 5 and `num` 3 give 2.
                String text = "还要搜索" + (beanSerch.requireNum - beanSerch.num) + "次不重复的内容才能获得奖励哦";
                Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "点击任意搜索结果并认真阅读一段时间即可完成搜索任务并获得相应的奖励", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initTime() {
        BeanSerch beanSerch = AppEntry.getTaskManager().beanSerch;
        if (beanSerch != null) {
            // Enforces at least 10 seconds: a bean time of 6 gives 10, and 30 stays 30.
            time = beanSerch.time >= 10 ? beanSerch.time : 10;
            LogUtil.info("<搜索详情页>" + " 倒计时时间改变:" + time);
        }
    }

    private void cutDownTime() {
        if (time == 0) {
            BeanSerch beanSerch = AppEntry.getTaskManager().beanSerch;
            if (beanSerch == null || beanSerch.status != 0) {
                LogUtil.error("<搜索详情页>" + "获取bean为空，或者任务状态为非未完成");
            } else {
                if (!TextUtils.isEmpty(currentUrl)) {
                    //判断是否是一级列表页
                    if (currentUrl.startsWith("https://m.baidu.com/s?") && currentUrl.contains("word=")) {
                        LogUtil.info("<搜索详情页>" + "当前页面为列表页");
                    } else {
                        // A positive stored count means this URL was already rewarded, so the user
                        // is told how many more are needed instead.
                        int count = SpUtil.getAdCount(getContext(), "serch_" + currentUrl);
                        if (count > 0) {
                            LogUtil.info("<搜索详情页>" + "此篇搜索已经被记录过");
                            showToast(true);
                        } else {
                            LogUtil.info("<搜索详情页>" + "此篇搜索可以进行搜索记录");
                            AppEntry.getTaskManager().searchReward(getContext());
                        }
                    }
                } else {
                    LogUtil.info("<搜索详情页>" + "未获取到此页面标题，忽略请求");
                }
            }
        }
        // Reschedules on every tick, including after zero, and stops only once `finish` is true.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (!finish) {
                    time -= 1;
                    cutDownTime();
                }
            }
        }, 1000);
    }


    /**
     * Links carrying albetec_action= are reports from the injected script. The part after the
     * marker is treated as the visited URL, and loading the link itself is cancelled.
     */
    private boolean interceptUrl(String url) {
        if (url.contains("albetec_action=")) {
            // Takes the text after the first marker, up to any second marker, as the visited URL.
            String url1 = url.split("albetec_action=")[1];
            LogUtil.error("<搜索详情页> 收到js回调 url = " + url1);
            checkUrl(url1);
            return true;
        } else {
            LogUtil.error("<搜索详情页> url = " + url);
            return false;
        }

    }

    /**
     * Reads the script again on each call. If it is non-empty, the script runs as a `javascript:`
     * URL after a 1000 ms delay. The null check covers a web view destroyed during that delay.
     */
    private void inertJs() {
        if (readJs()) {
            LogUtil.error("<搜索详情页>加载js脚本");
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... params) throws Exception {
                    if (webview != null) webview.loadUrl("javascript:" + jsStr);
                }
            }, 1000);
        }
    }

    //读取本地的js文件
    private boolean readJs() {
        // An unreadable or empty asset returns false and leaves any earlier `jsStr` unchanged.
        String str = FileUtil.inputStream2String(AppEntry.getResourceManager().getAssetsStream("html/att_serch.js"));
        LogUtil.info("<搜索详情页>读取本地Js = " + str);
        if (!TextUtils.isEmpty(str)) {
            jsStr = str;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查该url是否已记录过搜索
     * 未记录则标记为当前url并重置倒计时
     */
    private void checkUrl(String url1) {
        // An already recorded URL leaves `currentUrl` and the countdown untouched, so timing of
        // the previous page continues.
        int count = SpUtil.getAdCount(getContext(), "serch_" + url1);
        if (count > 0) {
            LogUtil.error("<搜索详情页>此篇文章已经阅读过");
        } else {
            currentUrl = url1;
            LogUtil.info("<搜索详情页> 标记当前url为 = " + currentUrl);
            //重置倒计时
            BeanSerch beanSerch = AppEntry.getTaskManager().beanSerch;
            if (beanSerch != null) {
                initTime();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so a pending tick does not reschedule after the view is torn down.
        finish = true;
        ((ViewGroup) webview.getParent()).removeView(webview);
        webview.clearHistory();
        webview.clearAnimation();
        webview.destroy();
        // Nulling it makes a pending script-inject task skip its load.
        webview = null;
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
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("com.serch.refresh.rightnow")) {
                //搜索成功刷新回调
                int count = SpUtil.getAdCount(getContext(), "serch_" + currentUrl);
                SpUtil.putAdCount(getContext(), "serch_" + currentUrl, count + 1);
                LogUtil.info("<搜索详情页>收到搜索刷新回调，记录本页搜索，并显示toast");
                showToast(true);
            }
        }
    }

}
