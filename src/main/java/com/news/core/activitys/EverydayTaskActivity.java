/*
 * Hosts a web page (the look page) in a BrowserDetailView and registers this activity as its
 * JavaScript bridge under the name android_class. The page reads account, version, channel,
 * search-URL and installed-package data through the getters. Its set* calls pass JSON that the
 * matching resolver turns into a local bean, which is then routed to a detail activity, a video
 * ad, the pull-active helper, a mini program or the system browser. The native side talks back by
 * loading javascript: URLs that call the page's refresh functions, both on resume and from
 * broadcasts received in onRefresh. finishTask stores a task id, and a later task-finished
 * broadcast uses it once to show a gold dialog.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.ad.video.VideoAdHelper;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.BeanTask;
import com.news.core.network.beansnew.BeanUpdate;
import com.news.core.network.local.AdLookResolve;
import com.news.core.network.local.EveryTaskResolve;
import com.news.core.network.local.MiniprogramResolve;
import com.news.core.network.local.PullActiveResolve;
import com.news.core.network.local.bean.AdLookLocalBean;
import com.news.core.network.local.bean.EveryTaskLocalBean;
import com.news.core.network.local.bean.MiniprogramLocalBean;
import com.news.core.network.local.bean.PullActiveLocalBean;
import com.news.core.pullactive.PullActiveHelper;
import com.news.core.ui.WebContentView;
import com.news.core.ui.WebSerchSpecialView;
import com.news.core.ui.baseparent.EverydayTaskActivityLayout;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.core.utils.LogUtil;

import org.json.JSONArray;

public class EverydayTaskActivity extends BaseActivity
{
    /**
     * Back area; its click walks the web history before it closes the activity.
     */
    private View goback_layout;
    /**
     * Detached from its parent, destroyed and set to null in onDestroy.
     */
    private BrowserDetailView browser;
    private WebContentView webContentView;

    /**
     * Set by finishTask from the page and consumed by onRefresh on the task-finished broadcast; 0
     * means nothing is pending, and onRefresh resets it to 0 after its dialog step.
     */
    private long taskId;
    /**
     * Host of the URL loaded in onCreate; onUrlChange compares every navigation with it.
     */
    private String lookHost;

    public EverydayTaskActivity(Activity activity)
    {
        super(activity);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // Views are looked up by the numeric ids the layout assigns: 10002 is the back area, 12001
        // the browser and 12002 the content wrapper with its progress and failure views.
        setContentView(new EverydayTaskActivityLayout(getContext()));
        goback_layout = findViewById(10002);
        webContentView = (WebContentView) findViewById(12002);
        browser = (BrowserDetailView) findViewById(12001);

        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back steps back through the page history first; only when no
                // history remains does it finish with transition 2.
                if (EverydayTaskActivity.this.browser.canGoBack()) {
                    EverydayTaskActivity.this.browser.goBack();
                } else {
                    EverydayTaskActivity.this.finish();
                    overridePendingTransition(2);
                }
            }
        });

        webContentView.setFailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the failure view retries by reloading the current page.
                EverydayTaskActivity.this.browser.reload();
            }
        });

        // The callback and bridge are installed before any loadUrl, so the page can reach
        // android_class from its first script.
        initWebView();

        BeanUpdate bean = AppEntry.getUpdateManager().getBean();

        // An empty lookUrl falls back to a built-in address. In both branches lookHost comes from
        // the same string that is loaded, so the host check in onUrlChange matches the page
        // actually shown.
        if (TextUtils.isEmpty(bean.lookUrl)) {
            String str = "http://look.example";
            LogUtil.info("<看看赚>加载本地url：" + str);
            lookHost = Uri.parse(str).getHost();

            browser.loadUrl(str);
        } else {
            LogUtil.info("<看看赚>加载服务器url：" + bean.lookUrl);
            lookHost = Uri.parse(bean.lookUrl).getHost();

            browser.loadUrl(bean.lookUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On every return to the front, the pull-active helper is told first, then the page is
        // asked to refresh its mini-program and card sections.
        PullActiveHelper.getInstance().onResume();

        callJsMiniprogram();
        callJsCardRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hardware back always closes the activity at once, unlike the back area, which first
        // walks the web history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // After finishing, gold is refreshed against whichever activity the broadcast manager now
        // reports as the top one.
        super.finish();

        AppEntry.getAccountManager().updateGold(AppEntry.getBroadCoreManager().getTopBaseActivity());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // The WebView is removed from its parent before clearHistory and destroy, and the
        // pull-active helper is told only after the browser is gone.
        ViewGroup parent = (ViewGroup) browser.getParent();
        parent.removeView(browser);

        browser.clearHistory();
        browser.clearAnimation();
        browser.destroy();
        browser = null;

        PullActiveHelper.getInstance().onDestroy();
    }

    /**
     * 设置webview回调，并注册JS接口
     */
    private void initWebView() {

        browser.setCallback(new BrowserDetailView.Callback() {
            @Override
            public void onReceivedTitle(String title) {
            }

            @Override
            public boolean onUrlChange(String url) {
                // the bridge stays with the look page's own site: a link to another site opens in the browser
                if (TextUtils.equals(lookHost, Uri.parse(url).getHost())) {
                    // Returning false lets the WebView load a same-host URL itself. For any other
                    // host, or one that parses without a host, the URL is handed to the system
                    // through ACTION_VIEW and true marks it as handled.
                    return false;
                }
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            @Override
            public void onPageFinished() {
            }

            @Override
            public void onPageStarted() {
            }

            @Override
            public void onScrollChanged() {
            }

            @Override
            public void onProgressChanged(int progress) {
                // The progress view is hidden once loading passes 20 rather than at 100, so a
                // partly drawn page shows early; nothing here shows it again.
                if (progress > 20) {
                    webContentView.hideProgress();
                }
            }

            @Override
            public void onGoBack() {
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
            }

            @Override
            public void shouldInterceptRequest(String url) {
            }
        });
        // Only the methods marked @JavascriptInterface below are callable from the page, and
        // Android runs them on a WebView thread, not the UI thread.
        browser.addJavascriptInterface(this, "android_class");
    }

    /** 以下接口为 JS 调用 */

    @JavascriptInterface
    public long getMid() {
        LogUtil.info("<看看赚> JS调用ANDROID 获取mid");

        return AppEntry.getAccountManager().getMid();
    }

    @JavascriptInterface
    public String getSDKVersion() {
        LogUtil.info("<看看赚> JS调用ANDROID 获取version");

        return AppEntry.getResourceManager().getVersionName();
    }

    @JavascriptInterface
    public String getSDKChannel() {
        LogUtil.info("<看看赚> JS调用ANDROID 获取channel");

        return Config.channelCode;
    }

    @JavascriptInterface
    public String getSerchUrl() {
        LogUtil.info("<看看赚> JS调用ANDROID 获取搜索url:" + WebSerchSpecialView.url);

        return WebSerchSpecialView.url;
    }

    @JavascriptInterface
    public String getAllInstallPkg() {
        LogUtil.info("<看看赚> JS调用ANDROID 获取所有已安装应用包名");

        // The installed apps arrive as a JSONArray and reach the page as its string form.
        JSONArray array = AppEntry.getDeviceManager().getAllApps();
        LogUtil.info("<看看赚> 获取已安装包名：" + array.toString());

        return array.toString();
    }

    @JavascriptInterface
    public void setInfo(String json) {
        LogUtil.info("<看看赚> JS调用ANDROID = " + json);

        // Whether this opens a detail page, plays a video ad or opens the hot-word page is decided
        // in jump2Deatil from the parsed task data.
        jump2Deatil(json);
    }

    @JavascriptInterface
    public void setPullActiveInfo(String json) {
        LogUtil.info("<看看赚> JS调用ANDROID 高额赚 = " + json);

        jump2PullActive(json);
    }

    @JavascriptInterface
    public void setMiniprogram(String json) {
        LogUtil.info("<看看赚> JS调用ANDROID 小程序 = " + json);

        jump2Miniprogram(json);
    }

    @JavascriptInterface
    public void setAdLook(String json) {
        LogUtil.info("<看看赚> JS调用ANDROID 浏览赚 = " + json);

        jump2AdLook(json);
    }

    @JavascriptInterface
    public void setGoBrowser(String json) {
        LogUtil.info("<看看赚> JS调用ANDROID 办信用卡 = " + json);

        // The string from the page is used directly as the URI of an ACTION_VIEW intent, and the
        // system picks the handler.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(json));

        getContext().startActivity(intent);
    }

    @JavascriptInterface
    public void setLog(String msg) {
        LogUtil.info("<看看赚><H5打印> " + msg);
    }

    @JavascriptInterface
    public void finishTask(long _taskId) {
        LogUtil.info("<看看赚> JS调用ANDROID 完成任务 " + _taskId);

        // The id is kept so onRefresh can show the gold dialog when the task-finished broadcast
        // arrives; taskFinish itself gets false as its second argument.
        this.taskId = _taskId;

        AppEntry.getTaskManager().taskFinish(_taskId, false);
    }

    /** 调用JS刷新界面 */
    private void callJsRefresh() {
        try {
            LogUtil.info("<看看赚>调用刷新H5界面");
            // Calls the page's refreshData function through a javascript: URL; a failure is only
            // logged.
            browser.loadUrl("javascript:refreshData()");
        } catch (Exception e) {
            LogUtil.error("<看看赚>调用webview刷新失败", e);
        }
    }

    /** 调用JS刷新界面 */
    private void callJsMiniprogram() {
        try {
            LogUtil.info("<看看赚>调用刷新H5拉活小程序界面");
            // Same pattern as callJsRefresh, aimed at refreshMiniprogramData; onResume calls it
            // together with callJsCardRefresh.
            browser.loadUrl("javascript:refreshMiniprogramData()");
        } catch (Exception e) {
            LogUtil.error("<看看赚>调用webview刷新失败", e);
        }
    }

    /** 调用JS刷新界面 */
    private void callJsCardRefresh() {
        try {
            LogUtil.info("<看看赚>调用刷新H5信用卡界面");
            browser.loadUrl("javascript:refreshJsCardData()");
        } catch (Exception e) {
            LogUtil.error("<看看赚>调用webview刷新失败", e);
        }
    }

    /** 模拟高额赚相关参数 */
    private void moni() {
        // Builds a pull-active bean by hand with fixed task data, including lookId 2084 so it
        // would pass the check in jump2PullActive, and starts the helper directly.
        PullActiveLocalBean localBean = new PullActiveLocalBean("");

        localBean.taskData = new PullActiveLocalBean.TaskData();

        localBean.taskData.status = 0;
        localBean.taskData.applicationName = "微头条"; // 应用名
        localBean.taskData.packageName = "com.weitoutiao.newsapp"; // 包名
        localBean.taskData.requireTime = 2 * 60; // 总时长
        localBean.taskData.cutDownTime = 2 * 60; // 倒计时时长
        localBean.taskData.desc = "微头条描述"; // 描述
        localBean.taskData.gold = 500; // 金币
        localBean.taskData.id = 1; // 任务id
        localBean.taskData.lookId = 2084;
        localBean.taskData.type = 1; // 任务类型

        PullActiveHelper.getInstance().start(activity, localBean);
    }

    /** 获取参数 */
    private EveryTaskLocalBean getParams(String json) {
        // Null or empty JSON returns null without parsing. Otherwise the resolver's result is
        // cast, so the resolver must return this bean type; the three helpers below follow the
        // same pattern.
        if (!TextUtils.isEmpty(json)) {
            LogUtil.info("<看看赚>获取到json = " + json);
            EveryTaskLocalBean localBean = (EveryTaskLocalBean) (new EveryTaskResolve().getResponse(json, "看看赚"));
            return localBean;
        }
        return null;
    }

    /** 获取参数 */
    private PullActiveLocalBean getPullActiveParams(String json) {
        if (!TextUtils.isEmpty(json)) {
            LogUtil.info("<看看赚>获取到json = " + json);
            PullActiveLocalBean localBean = (PullActiveLocalBean) (new PullActiveResolve().getResponse(json, "看看赚"));
            return localBean;
        }
        return null;
    }

    /** 获取参数 */
    private MiniprogramLocalBean getMiniprogramParams(String json) {
        if (!TextUtils.isEmpty(json)) {
            LogUtil.info("<看看赚>获取到json = " + json);
            MiniprogramLocalBean localBean = (MiniprogramLocalBean) (new MiniprogramResolve().getResponse(json, "看看赚"));
            return localBean;
        }
        return null;
    }

    /** 获取参数 */
    private AdLookLocalBean getAdLookParasms(String json) {
        if (!TextUtils.isEmpty(json)) {
            LogUtil.info("<看看赚>获取到json = " + json);
            AdLookLocalBean localBean = (AdLookLocalBean) (new AdLookResolve().getResponse(json, "看看赚"));
            return localBean;
        }
        return null;
    }

    /** 展示视频广告 */
    private void showAdVideo(EveryTaskLocalBean localBean, int adSite) {
        // The ad manager gives the config for the site. Origin 3 and origin 4 select two different
        // init/show pairs on VideoAdHelper, and any other origin shows nothing.
        BeanAdSwitch.AdConfig adConfig = AppEntry.getAdManager().show(adSite, false);

        if (adConfig.origin == 3) {
            VideoAdHelper.getInstance().init(getContext(), adConfig);
            VideoAdHelper.getInstance().showAd(activity, localBean);
        } else if (adConfig.origin == 4) {
            VideoAdHelper.getInstance().initJuhe(getContext(), adConfig);
            VideoAdHelper.getInstance().showJuheAd(activity, localBean);
        }
    }

    /** 跳转高额赚Activity */
    private void jump2PullActive(String json) {
        PullActiveLocalBean localBean = getPullActiveParams(json);

        // A null bean or any lookId other than 2084 is logged and dropped. A match is first
        // recorded in statistics with the tag HTCLK, then handed to the helper.
        if (localBean != null && localBean.taskData.lookId == 2084) {
            AppEntry.getStatisticsManager().statsEveryTaskPullActive(localBean, "HTCLK");

            PullActiveHelper helper = PullActiveHelper.getInstance();
            helper.start(activity, localBean);
        } else {
            LogUtil.error("<看看赚>跳转任务非2084（高额赚）任务");
        }
    }

    /** 跳转详情Activity */
    private void jump2Deatil(String json) {
        try {
            EveryTaskLocalBean localBean = getParams(json);

            if (localBean != null) {
                // Ids 2092 and 2093 play a video at site 8 or 9 and return even for another
                // adSite, so id 2092 with adSite 7 opens nothing. Ids 2095 to 2097 open
                // SearchHotActivity. Every other id, and a null bean from empty JSON, falls
                // through to the detail page, which receives the raw json.
                if (localBean.taskData.id == 2092 || localBean.taskData.id == 2093) {
                    if (localBean.taskData.adSite == 8) {
                        showAdVideo(localBean, 8);
                    } else if (localBean.taskData.adSite == 9) {
                        showAdVideo(localBean, 9);
                    }
                    return;
                } else if (localBean.taskData.id == 2095 ||
                        localBean.taskData.id == 2096 || localBean.taskData.id == 2097) {
                    LogUtil.info("<看看赚>进入热词面板页");
                    AppEntry.startActivity(SearchHotActivity.class, json);
                    overridePendingTransition(0);
                    return;

                }
            }

            LogUtil.info("<看看赚>进入看看赚详情页");
            AppEntry.startActivity(EverydayTaskDetailActivity.class, json);
            overridePendingTransition(0);

        } catch (Exception e) {
            // Any exception while parsing or routing is only logged, and the current page stays.
            LogUtil.error("<看看赚> 跳转详情页失败", e);
        }
    }

    /** 跳转小程序 */
    private void jump2Miniprogram(String json) {
        // Parsing runs outside the try. A null bean from empty JSON throws at the field access
        // inside it and is only logged.
        MiniprogramLocalBean localBean = getMiniprogramParams(json);

        try {
            startMiniprogram(localBean.appId, localBean.path);
        } catch (Exception e) {
            LogUtil.error("<看看赚> 跳转小程序失败", e);
        }
    }

    /** 跳转浏览赚 */
    private void jump2AdLook(String json) {
        try {
            AdLookLocalBean localBean = getAdLookParasms(json);

            // An empty list stops here, and a null bean or list throws and is caught below. So
            // only a non-empty list opens EveryTaskAdLookActivity, which gets the original json,
            // not the parsed bean.
            if (localBean.list.isEmpty()) {
                LogUtil.error("<看看赚> 跳转浏览赚失败失败: 获取的list为空");
                return;
            }

            LogUtil.info("<看看赚>进入看看赚-浏览赚详情页");
            AppEntry.startActivity(EveryTaskAdLookActivity.class, json);
            overridePendingTransition(0);

        } catch (Exception e) {
            LogUtil.error("<看看赚> 跳转浏览赚失败失败", e);
        }
    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);

        if (intent != null) {
            String action = intent.getAction();

            // The refresh and ban actions only reload page data. The task-finished action does so
            // only when finishTask has stored an id since the last such broadcast.
            if (action.equals("com.look.money.refresh.rightnow")) {
                LogUtil.info("<看看赚>收到刷新界面回调");
                callJsRefresh();
            } else if (action.equals("com.refresh.taskFinish.rightnow")) {
                LogUtil.info("<看看赚>收到完成任务回调");
                if (taskId != 0) {
                    callJsRefresh();

                    // The dialog shows the task's name with the gold from the task manager's bean.
                    // For example, with taskId 5 and no task 5 found, the page still refreshes but
                    // no dialog appears. taskId is cleared either way, so a repeated broadcast
                    // does nothing.
                    BeanTask.Task task = AppEntry.getTaskManager().getTask(taskId);
                    if (task != null) {
                        BeanTask bean = AppEntry.getTaskManager().bean;

                        Context context = getContext();
                        String name = task.name;
                        String gold = String.valueOf(bean.gold);
                        AppShowLookGoldDialog dialog = new AppShowLookGoldDialog(context);
                        dialog.show(name, gold);
                    }
                    taskId = 0;
                }
            } else if (action.equals("com.look.lock.rightnow")) {
                LogUtil.info("<看看赚>收到封禁回调");
                callJsRefresh();
            }
        }
    }
}
