package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.news.core.AppEntry;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.core.pullactive.FloatView;
import com.news.core.ui.dialog.AppShowGoldDialog;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.server.Backend;
import com.news.server.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The 看看赚 hub and its tasks, hot-word search, the wifi red packet and the free novel page. */
@RunWith(RobolectricTestRunner.class)
public class LookTest {

    @Test
    public void hubOpensFromItsEntriesAndAFinishedTaskPaysGold() {
        Host host = new Host();
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        View root = home.getWindow().getDecorView();
        Host.tap(root, "任务");
        home.findViewById(11001).performClick(); // the top banner: pop type 11, innerUrl 15
        closeHub(host);
        home.findViewById(11006).performClick(); // the 看看赚 banner over the task list
        closeHub(host);
        Host.tap(root, "我的");
        Host.tap(root, "提现中心");
        host.followAll();
        Activity cash = host.screen("WithdrawalsActivity");
        Host.until("cash options", () -> Host.find(cash.getWindow().getDecorView(), "10元") != null);
        ((ViewGroup) Host.find(cash.getWindow().getDecorView(), "10元").getParent()).getChildAt(0).performClick();
        Host.tap(cash.getWindow().getDecorView(), "立即提现");
        Host.until("code 9038", () -> dialogTexts().contains("完成一次看看赚任务后才可提现该档位"));
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完成");
        closeHub(host);
        cash.findViewById(10002).performClick();

        home.findViewById(11053).performClick(); // Mine's 看看赚 banner
        host.followAll();
        Activity hub = host.screen("EverydayTaskActivity");
        assertEquals(Arrays.asList("看看赚"), Host.texts(hub));
        // the page's own links stay in the hub; a link to another site opens in the browser, away from the bridge
        WebView page = Host.first(hub, WebView.class);
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://look.example/rules"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.example/news/1"));
        assertEquals("http://news.example/news/1", shadowOf(hub).getNextStartedActivity().getDataString());
        bridge(hub).finishTask(22);
        Host.until("gold dialog", () -> ShadowDialog.getLatestDialog() instanceof AppShowLookGoldDialog);
        assertEquals(Arrays.asList("看看赚", "100"), dialogTexts());
        Backend.Member member = member();
        assertEquals(100, member.gold);
        realTime("a look at the dialog", 2, null); // the account refreshes its gold at most once a second
        back(hub);
        Host.until("gold refresh", () -> "100".equals(((TextView) home.findViewById(11024)).getText().toString()));
    }

    @Test
    public void browseTaskPaysAfterTimeSlidesAndClicksButNotWhenLeftEarly() {
        Host host = new Host();
        EverydayTaskActivity bridge = hub(host);
        bridge.setInfo(Host.server().lookTaskJson(2081));
        host.followAll();
        Activity detail = host.screen("EverydayTaskDetailActivity");
        WebView web = Host.first(detail, WebView.class);
        assertEquals("http://news.example/news/1", shadowOf(web).getLastLoadedUrl());
        assertTrue(Host.texts(detail).contains("浏览资讯赚金币"));
        open(web, "http://news.example/article/news/1/1"); // the first article is not timed
        open(web, "http://news.example/article/news/1/2");
        Host.wait(5);
        slideAndClick(web);
        back(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail); // the system ends the finished screen
        assertEquals("javascript:refreshData()", shadowOf(Host.first(host.screen("EverydayTaskActivity"), WebView.class)).getLastLoadedUrl());
        Host.wait(10);
        Backend.Member member = member();
        assertEquals(0, member.gold);
        assertTrue(member.counters.isEmpty());

        bridge.setInfo(Host.server().lookTaskJson(2081));
        host.followAll();
        Activity again = host.screen("EverydayTaskDetailActivity");
        WebView web2 = Host.first(again, WebView.class);
        for (int i = 1; i <= 4; i++) {
            open(web2, "http://news.example/article/news/1/" + i);
            Host.wait(10);
            slideAndClick(web2);
            Host.wait(1);
            if (i == 2) {
                assertTrue(Host.texts(again).contains("已完成1/3"));
            }
        }
        assertEquals(Arrays.asList("领取成功", "100"), dialogTexts());
        assertTrue(Host.texts(again).contains("任务完成，获得100金币"));
        assertEquals(100, member.gold);
    }

    /** Type 3 adds up time across articles, but a rewarded article's time and swipes do not pay the next one. */
    @Test
    public void aType3BrowseTaskStartsTimingAgainAfterARewardedArticle() {
        Host host = new Host();
        hub(host).setInfo(Host.server().lookTaskJson(2081).replace("\"type\":1", "\"type\":3"));
        host.followAll();
        Activity detail = host.screen("EverydayTaskDetailActivity");
        WebView web = Host.first(detail, WebView.class);
        open(web, "http://news.example/article/news/1/1");
        Host.wait(10);
        slideAndClick(web);
        Host.wait(1);
        assertTrue(Host.texts(detail).contains("已完成1/3"));
        open(web, "http://news.example/article/news/1/2");
        Host.wait(2);
        slideAndClick(web);
        Host.wait(1);
        assertTrue(Host.texts(detail).contains("已完成1/3"));
        assertEquals(0, member().gold);
    }

    @Test
    public void randomSearchShowsTheWordsAndPaysForTheirResultPages() {
        Host host = new Host();
        hub(host).setInfo(Host.server().lookTaskJson(2096));
        host.followAll();
        Activity words = host.screen("SearchHotActivity");
        Host.until("hot words", () -> Host.texts(words).contains("换一换"));
        List<String> shown = Host.texts(words);
        assertEquals(14, shown.size()); // the title, 12 words and 换一换
        String word = shown.get(1);
        Host.tap(words.getWindow().getDecorView(), word);
        host.followAll();
        assertTrue(words.isFinishing());
        Activity detail = host.screen("SearchHotDetailActivity");
        WebView web = Host.first(detail, WebView.class);
        assertEquals("http://search.example/s?wd=" + Uri.encode(word), shadowOf(web).getLastLoadedUrl());
        for (int i = 1; i <= 3; i++) {
            open(web, "http://news.example/article/result/" + i);
            Host.wait(10);
            slideAndClick(web);
            Host.wait(1);
        }
        assertEquals(Arrays.asList("领取成功", "60"), dialogTexts());
        assertTrue(Host.texts(detail).contains("任务完成，获得60金币"));
        assertEquals(60, member().gold);
    }

    @Test
    public void adLookPaysForTheTimeAndAnAdClick() {
        Host host = new Host();
        hub(host).setAdLook(Host.server().lookTaskJson(2083));
        host.followAll();
        Activity ads = host.screen("EveryTaskAdLookActivity");
        assertTrue(Host.texts(ads).contains("看广告赚金币"));
        ViewGroup slot = ads.findViewById(10100);
        Host.until("BoRun ad", () -> slot.findViewById(9999) != null);
        assertTrue(Host.server().borunRequests.get(0).get("requestId").toString().startsWith("app-5"));
        slot.findViewById(9999).performClick();
        Host.idle();
        host.followAll();
        Activity landing = host.screen("WebLandPageActivity");
        assertTrue(shadowOf(Host.first(landing, WebView.class)).getLastLoadedUrl().startsWith("http://borun.example/click?id="));
        back(landing);
        assertEquals(0, member().gold);
        Host.wait(10);
        Host.until("reward", () -> dialogTexts().contains("领取成功"));
        assertEquals(Arrays.asList("领取成功", "50"), dialogTexts());
        assertEquals(50, member().gold);
        assertTrue(Host.texts(ads).contains("任务完成，获得50金币"));
        assertTrue(Host.server().borunTracks.stream().anyMatch(t -> t.contains("/track/click")));
    }

    @Test
    public void pullActiveAsksForPermissionsOpensTheMarketThenCountsDownAndPays() {
        Host host = new Host();
        EverydayTaskActivity bridge = hub(host);
        Activity hub = host.screen("EverydayTaskActivity");
        AppOpsManager ops = (AppOpsManager) Host.app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), Host.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        String json = Host.server().lookTaskJson(2084);

        bridge.setPullActiveInfo(json);
        assertTrue(dialogTexts().get(0).startsWith("未开启悬浮窗权限"));
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开启");
        host.followAll();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, host.others.get(0).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        bridge.setPullActiveInfo(json);
        assertTrue(dialogTexts().get(0).startsWith("未开启访问使用记录权限"));
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开启");
        host.followAll();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, host.others.get(1).getAction());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), Host.app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        bridge.setPullActiveInfo(json);
        host.followAll();
        assertEquals("market://details?id=com.example.hanju", host.others.get(2).getDataString());

        // the user installs the app and is using it
        ComponentName hanju = new ComponentName("com.example.hanju", "com.example.hanju.Main");
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(hanju);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("hanju");
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(hanju, filter);
        UsageStatsManager usage = (UsageStatsManager) Host.app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.hanju").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(1).build());
        bridge.setPullActiveInfo(json);
        Host.idle();
        assertEquals("hanju://open", shadowOf(Host.app()).getNextStartedActivity().getDataString());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hub);
        assertEquals(Arrays.asList("正在试玩【时光韩剧】", "获取奖励倒计时：30s"), Host.texts(floatView()));
        Host.idle();
        realTime("the countdown", 45, () -> member().gold > 0); // the helper's thread polls every 2 s
        assertEquals(200, member().gold);
        Host.until("gold dialog", () -> dialogTexts().contains("领取成功"));
        assertEquals(Arrays.asList("领取成功", "200"), dialogTexts());
        assertEquals(Arrays.asList("正在试玩【时光韩剧】", "任务完成，已发放收益，请返回"), Host.texts(floatView()));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub);
        Host.idle();
        assertNull(floatView());
    }

    @Test
    public void miniProgramOpensThroughTheWeChatSdk() throws Exception {
        Host host = new Host();
        EverydayTaskActivity bridge = hub(host);
        Activity hub = host.screen("EverydayTaskActivity");
        installWeChat();
        bridge.setMiniprogram("{\"appId\":\"gh_example\",\"path\":\"pages/index\"}"); // the page's mini-program card
        Host.idle();
        assertEquals(Arrays.asList("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram "
                + Arrays.asList(com.news.hotheadlines.Config.APP_ID, "gh_example", "pages/index", "0", "")), WeChat.calls);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hub);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub); // back from WeChat
        Host.idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void rewardVideoFromJuhePlaysToItsEndAndPays() {
        Host host = new Host();
        NewsServer server = Host.server();
        server.setAd(8, 4, 1);
        try {
            hub(host).setInfo(server.lookTaskJson(2092));
            Host.until("juhe request", () -> !server.juheRequests.isEmpty());
            Host.idle();
            host.followAll();
            Activity video = host.activities.get(host.activities.size() - 1);
            assertEquals(Arrays.asList("视频广告 ad-8", "关闭"), Host.texts(video));
            assertEquals("ad-8", server.juheRequests.get(0).get("ad_space"));
            assertEquals("app-4", server.juheRequests.get(0).get("pid"));
            Host.wait(4);
            assertEquals(0, member().gold);
            Host.wait(1);
            Host.until("reward", () -> dialogTexts().contains("领取成功"));
            assertEquals(Arrays.asList("领取成功", "80"), dialogTexts());
            assertEquals(80, member().gold);
            for (String report : new String[]{"view", "start", "full", "end"}) {
                assertTrue(report, server.juheReports.contains("http://juhe-ad.example/report/" + report + "?ad=ad-8"));
            }
            assertTrue(server.adStats().stream().anyMatch(s -> "WVPLAY".equals(s.get("operator"))));
        } finally {
            server.setAd(8, 1, 0);
        }
    }

    @Test
    public void rewardVideoFromPanglePaysAtItsEnd() {
        Host host = new Host();
        NewsServer server = Host.server();
        server.setAd(9, 3, 1);
        try {
            hub(host).setInfo(server.lookTaskJson(2093));
            Host.idle();
            Activity hub = host.screen("EverydayTaskActivity");
            assertTrue(Host.texts(hub).containsAll(Arrays.asList("广告", "关闭")));
            Host.wait(14);
            assertEquals(0, member().gold);
            Host.wait(1);
            Host.until("reward", () -> dialogTexts().contains("领取成功"));
            assertEquals(Arrays.asList("领取成功", "80"), dialogTexts());
            assertEquals(80, member().gold);
        } finally {
            server.setAd(9, 1, 0);
        }
    }

    @Test
    public void hotWordSearchPaysEveryThirdResultPageThenCoolsDown() {
        Host host = new Host();
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        Host.tap(home.getWindow().getDecorView(), "任务");
        Host.until("tasks", () -> Host.find(home.getWindow().getDecorView(), "热词搜索") != null);
        View row = Host.find(home.getWindow().getDecorView(), "热词搜索");
        while (Host.find(row, "去完成") == null) {
            row = (View) row.getParent();
        }
        Host.tap(row, "去完成");
        host.followAll();
        Activity search = host.screen("HotWordActivity");
        Host.until("search config", () -> Host.texts(search).contains("已搜索0/3"));
        assertTrue(Host.texts(search).contains("搜索赚金币,今日已赚：0金币"));
        // the search box's grey field is cut to its round corners: drawing its row clips to the box's outline
        View box = (View) search.findViewById(11002).getParent();
        List<Path> clips = new ArrayList<>();
        ((View) box.getParent()).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                clips.add(path);
                return super.clipPath(path);
            }
        });
        assertEquals(1, clips.size());
        for (int i = 1; i <= 3; i++) {
            ((EditText) search.findViewById(11002)).setText("天气" + i);
            Host.tap(search.getWindow().getDecorView(), "搜索");
            host.followAll();
            Activity results = host.screen("HotWordDetailActivity");
            WebView web = Host.first(results, WebView.class);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
            assertEquals("点击任意搜索结果并认真阅读一段时间即可完成搜索任务并获得相应的奖励", ShadowToast.getTextOfLatestToast());
            open(web, "http://news.example/article/result/" + i);
            Host.wait(10);
            if (i < 3) {
                assertEquals("还要搜索" + (3 - i) + "次不重复的内容才能获得奖励哦", ShadowToast.getTextOfLatestToast());
                back(results);
                assertTrue(Host.texts(search).contains("已搜索" + i + "/3"));
            }
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppShowGoldDialog);
        assertEquals(Arrays.asList("30", "搜索奖励"), dialogTexts());
        assertEquals(30, member().gold);
        back(host.screen("HotWordDetailActivity"));
        assertTrue(Host.texts(search).get(2).startsWith("先休息下，距离下一次搜索：\n00小时04分"));
    }

    @Test
    public void wifiRedPacketPaysAfterSixtySecondsOnThePartnerPage() {
        Host host = new Host();
        Activity home = host.home();
        Host.until("wifi info", () -> AppEntry.getAccountManager().wifiInfos.containsKey("ATT001_0001"));
        Host.tap(home.getWindow().getDecorView(), "我的");
        Host.tap(home.getWindow().getDecorView(), "红包福利");
        host.followAll();
        Activity page = host.screen("WifiAdActivity");
        WebView web = Host.first(page, WebView.class);
        assertTrue(Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("data").contains("\"channel\":\"ATT001_0001\""));
        Host.pageFinished(web);
        assertEquals(Arrays.asList("红包福利"), Host.texts(page));
        realTime("60 s on the page", 75, () -> member().gold > 0); // the screen counts on a java.util.Timer
        Host.until("gold dialog", () -> dialogTexts().contains("红包福利"));
        assertEquals(Arrays.asList("100", "红包福利"), dialogTexts());
        assertEquals(100, member().gold);
        assertTrue(Host.server().adStats().stream().anyMatch(s -> "HBCLK19".equals(s.get("operator"))));
    }

    @Test
    public void freeNovelPageOpensWhileTheRedPacketHasNoWifiInfo() {
        NewsServer server = Host.server();
        server.wifiNone.add("ATT001_0001");
        try {
            Host host = new Host();
            Activity home = host.home();
            Host.until("wifi info", () -> AppEntry.getAccountManager().wifiInfos.containsKey("ATT400_4000"));
            View root = home.getWindow().getDecorView();
            Host.tap(root, "我的");
            Host.tap(root, "红包福利");
            host.followAll();
            assertEquals("暂时没有红包哦", ShadowToast.getTextOfLatestToast());
            assertNull(host.screen("WifiAdActivity"));
            Host.tap(root, "免费红包小说");
            host.followAll();
            Activity novel = host.screen("ReadAdActivity");
            WebView web = Host.first(novel, WebView.class);
            assertTrue(Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("data").contains("\"channel\":\"ATT400_4000\""));
            Host.pageFinished(web);
            assertEquals(Arrays.asList("免费红包小说"), Host.texts(novel));
            Host.until("stats", () -> server.adStats().stream().anyMatch(s -> "XSCLICK555".equals(s.get("operator"))));
        } finally {
            server.wifiNone.clear();
        }
    }

    // ------------------------------------------------------------ the user and the other apps

    /** Home, then the hub as Mine's banner opens it; the page's bridge. */
    private static EverydayTaskActivity hub(Host host) {
        host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        return bridge(host.open(EverydayTaskActivity.class, null));
    }

    private static EverydayTaskActivity bridge(Activity hub) {
        return (EverydayTaskActivity) shadowOf(Host.first(hub, WebView.class)).getJavascriptInterface("android_class");
    }

    private static void closeHub(Host host) {
        host.followAll();
        Activity hub = host.screen("EverydayTaskActivity");
        assertNotNull("the hub", hub);
        back(hub);
    }

    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
    }

    private static Backend.Member member() {
        return Host.server().member(AppEntry.getAccountManager().getMid());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<>() : Host.texts(dialog.getWindow().getDecorView());
    }

    private static void touch(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** A tap on a link: the web engine asks the app before it loads the page. */
    private static void open(WebView web, String url) {
        touch(web, 300, 300);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        Host.idle();
    }

    /** Three upward swipes and a tap on the text. */
    private static void slideAndClick(WebView web) {
        for (int i = 0; i < 3; i++) {
            touch(web, 800, 200);
        }
        touch(web, 300, 300);
        Host.idle();
    }

    /** Waits in real time for what the app times on its own clock; done null: just lets the time pass. */
    private static void realTime(String what, int seconds, BooleanSupplier done) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (done == null ? System.currentTimeMillis() < end : !done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, done == null || System.currentTimeMillis() < end);
            Host.idle();
        }
    }

    private static View floatView() {
        WindowManager wm = (WindowManager) Host.app().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof FloatView) {
                return v;
            }
        }
        return null;
    }

    /** WeChat installed, signed as its SDK checks, answering the SDK's provider. */
    private static void installWeChat() throws Exception {
        java.lang.reflect.Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(Host.app().getPackageManager()).installPackage(info);
        WeChat.calls.clear();
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", new WeChat());
    }

    /** The WeChat app's provider: records each request the SDK sends it. */
    public static class WeChat extends ContentProvider {
        static final List<String> calls = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            calls.add(uri + " " + Arrays.asList(args));
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
