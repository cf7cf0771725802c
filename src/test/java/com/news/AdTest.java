package com.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.sdk.ad.SDKAdManager;
import com.media.app.plugin.R;
import com.news.core.AppEntry;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.hotheadlines.framwork.AppStatusManager;
import com.news.server.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Splash ad and permissions, interstitials, banners, statistics, foreground and background, exit. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private final List<Integer> sites = new ArrayList<>();

    @Test
    public void splashAdShowsAndItsEndLeadsHome() {
        SDKAdManager.context = null;
        Host host = new Host();
        host.launch();
        assertNotNull("ad SDK started with the permissions granted", SDKAdManager.context);
        agree();
        Host.wait(2);
        Activity splash = host.screen("SplashScreenActivity");
        assertTrue(Host.texts(splash).toString(), Host.texts(splash).containsAll(List.of("广告", "跳过")));
        Host.wait(5);
        host.followAll();
        assertNull(host.screen("SplashScreenActivity"));
        assertNotNull(host.screen("MainActivity"));
    }

    @Test
    public void deniedPermissionsAreAskedForAfterTheAgreement() {
        SDKAdManager.context = null;
        Host host = new Host();
        host.build(new Intent(Host.app(), com.news.hotheadlines.hz.MainActivity.class));
        host.followAll();
        Activity splash = host.screen("SplashScreenActivity");
        assertNull(SDKAdManager.context);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        agree();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        String[] wanted = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(wanted, asked.requestedPermissions);
        shadowOf(Host.app()).grantPermissions(wanted);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        splash.onRequestPermissionsResult(asked.requestCode, wanted, granted);
        assertNotNull("ad SDK started once granted", SDKAdManager.context);
    }

    @Test
    public void interstitialShowsOnReturnAndAfterIdleTime() {
        ads(6, 2);
        ads(3, 2);
        Host host = new Host();
        host.home();
        leave(host);
        Host.wait(61);
        comeBack(host);
        Host.wait(2);
        host.followAll();
        Activity ad = host.screen("AdInsertShadowActivity");
        Host.wait(1);
        Host.until("back interstitial shown", () -> ops(6).contains("SHOWING"));
        assertTrue(Host.texts(ad).toString(), Host.texts(ad).containsAll(List.of("广告", "关闭")));
        Host.tap(ad.getWindow().getDecorView(), "关闭");
        assertTrue(ad.isFinishing());
        Host.wait(61);
        host.followAll();
        ad = host.screen("AdInsertShadowActivity");
        Host.wait(6);
        Host.until("front interstitial shown", () -> ops(3).contains("SHOWING"));
        touch(ad.getWindow().getDecorView());
        assertFalse("a touch closes only a shade whose ad never came", ad.isFinishing());
    }

    @Test
    public void bannersComeFromTheConfiguredOriginAndReportTheirEvents() {
        ads(2, 3);
        ads(4, 1);
        ads(5, 2);
        ads(7, 2);
        Host host = new Host();
        Activity home = host.home();
        Activity article = openArticle(host, home);
        Host.until("article banner", () -> ops(2).contains("SHOWING"));
        assertTrue(Host.texts(article).contains("广告"));
        pressBack(article);
        View screen = home.getWindow().getDecorView();
        Host.tap(screen, "我的");
        View mineAd = home.findViewById(11031);
        Host.tap(mineAd, "广告");
        Host.until("mine banner click", () -> ops(4).containsAll(List.of("SHOWING", "CLICK")));
        Host.tap(screen, "提现中心");
        Host.until("withdraw screen", () -> { host.followAll(); return host.screen("WithdrawalsActivity") != null; });
        Host.until("withdraw banners", () -> ops(5).contains("SHOWING") && ops(7).contains("SHOWING"));
        pressBack(host.screen("WithdrawalsActivity"));
        home.findViewById(11053).performClick();
        host.followAll();
        WebView hub = Host.first(host.screen("EverydayTaskActivity"), WebView.class);
        ((EverydayTaskActivity) shadowOf(hub).getJavascriptInterface("android_class")).setAdLook(Host.server().lookTaskJson(2083));
        host.followAll();
        Activity look = host.screen("EveryTaskAdLookActivity");
        Host.until("BoRun ad", () -> ops(10).contains("SHOWING"));
        look.findViewById(9999).performClick();
        Host.until("BoRun click", () -> ops(10).contains("CLICK"));
        host.followAll();
        Activity land = host.screen("WebLandPageActivity");
        assertTrue(land.getIntent().getStringExtra("extra").startsWith("http://" + NewsServer.BORUN + "/click?id="));
        assertTrue(Host.server().borunTracks.toString(), Host.server().borunTracks.stream().anyMatch(t -> t.contains("/track/click")));
    }

    @Test
    public void startTabTapsAndReadsReachTheStatsEndpoint() {
        Host host = new Host();
        Activity home = host.home();
        View screen = home.getWindow().getDecorView();
        Host.tap(screen, "任务");
        Host.tap(screen, "我的");
        Activity article = openArticle(host, home);
        WebView page = Host.first(article, WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.example/article/1/2");
        Host.until("stats", () -> stats("STTCN") != null && stats("RWYKD") != null && stats("WDYKD") != null && stats("CLCCT") != null);
        assertEquals("1", stats("CLCCT").get("column_article_id"));
    }

    @Test
    public void leavingAndComingBackPausesAndResumesTheWebViews() {
        Host host = new Host();
        Activity home = host.home();
        View screen = home.getWindow().getDecorView();
        Host.tap(screen, "我的");
        Host.tap(screen, "红包福利");
        host.followAll();
        WebView page = Host.first(host.screen("WifiAdActivity"), WebView.class);
        assertFalse(shadowOf(page).wasOnPauseCalled());
        leave(host);
        assertTrue(shadowOf(page).wasOnPauseCalled());
        assertFalse(AppEntry.getBroadCoreManager().isAppFount());
        comeBack(host);
        assertTrue(shadowOf(page).wasOnResumeCalled());
        assertTrue(AppEntry.getBroadCoreManager().isAppFount());
        Host.until("the page's open on the ad-stats endpoint", () -> mine(Host.server().adStats()).stream()
                .anyMatch(p -> "HBCLK19".equals(p.get("operator"))));
    }

    @Test
    public void exitFinishesEveryScreenAndClearsTheShellState() {
        Host host = new Host();
        Activity home = host.home();
        View screen = home.getWindow().getDecorView();
        Host.tap(screen, "我的");
        Host.server().member(AppEntry.getAccountManager().getMid()).loginCode = "elsewhere";
        Host.tap(screen, "收入明细");
        host.followAll();
        Activity income = host.screen("IncomeActivity");
        Host.until("downline dialog", () -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("您的账号已在其他设备登录，请重新登录"));
        assertEquals(AppStatusManager.STATUS_NORMAL, AppStatusManager.getInstance().getAppStatus());
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(income.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals(AppStatusManager.STATUS_FORCE_KILLED, AppStatusManager.getInstance().getAppStatus());
    }

    /** Turns an ad site on (origin 1 GDT, 2 Baidu, 3 Pangle) for this test only. */
    private void ads(int site, int origin) {
        Host.server().setAd(site, origin, 1);
        sites.add(site);
    }

    @After
    public void adsOff() {
        for (int site : sites) {
            Host.server().setAd(site, 1, 0);
        }
    }

    /** The newest request to the stats endpoint with this key from the member logged in now. */
    private static Map<String, Object> stats(String key) {
        Map<String, Object> found = null;
        for (Map<String, Object> p : mine(Host.server().stats())) {
            if (key.equals(p.get("operator"))) {
                found = p;
            }
        }
        return found;
    }

    /** The ad events the server received for one ad site from the member logged in now, oldest first. */
    private static List<Object> ops(int site) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : mine(Host.server().adStats())) {
            if (String.valueOf(site).equals(String.valueOf(p.get("adSite")))) {
                out.add(p.get("operator"));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> requests) {
        String mid = String.valueOf(AppEntry.getAccountManager().getMid());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : requests) {
            if (mid.equals(String.valueOf(p.get("mid")))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The user taps an article in the news feed. */
    private static Activity openArticle(Host host, Activity home) {
        WebView feed = Host.first(home, WebView.class);
        touch(feed);
        shadowOf(feed).getWebViewClient().shouldOverrideUrlLoading(feed, "http://news.example/article/1");
        host.followAll();
        return host.screen("DetailNewActivity");
    }

    private static void pressBack(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Host.idle();
    }

    private static void agree() {
        ShadowDialog.getLatestDialog().findViewById(R.id.plugin_user_protocol_btn_agree).performClick();
        Host.idle();
    }

    /** The user leaves the app (home key): every live screen is paused and stopped. */
    private static void leave(Host host) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        for (Activity a : live(host)) {
            in.callActivityOnPause(a);
            in.callActivityOnStop(a);
        }
        Host.idle();
    }

    /** The user comes back to the app: the screens restart and resume. */
    private static void comeBack(Host host) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        for (Activity a : live(host)) {
            in.callActivityOnRestart(a);
            in.callActivityOnStart(a);
            in.callActivityOnResume(a);
        }
        Host.idle();
    }

    private static List<Activity> live(Host host) {
        List<Activity> out = new ArrayList<>();
        for (Activity a : host.activities) {
            if (!a.isFinishing()) {
                out.add(a);
            }
        }
        return out;
    }
}
