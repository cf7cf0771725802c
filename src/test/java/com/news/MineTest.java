package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.core.activitys.MainActivity;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.framwork.ui.RoundProgressOldView;
import com.news.core.ui.MineView;
import com.news.core.ui.ReadRewardView;
import com.news.core.ui.baseparentrefresh.MineLayout;
import com.news.core.ui.dialog.AppInviteDialog;
import com.news.core.ui.dialog.AppMinePopDialog;
import com.news.core.ui.dialog.AppShowRead2Dialog;
import com.news.core.ui.dialog.AppUpdateDialog;
import com.news.core.utils.SpUtil;
import com.news.hotheadlines.framwork.CoreActivity;
import com.news.server.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.LocalDate;
import java.util.List;

/** The Mine tab, its help and agreement rows, the update config, review mode and the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Review mode (a static) and the server's update mode go back to their defaults. */
    @After
    public void defaults() {
        Config.SHOW_ALL = true;
        Host.server().setUpdateMode(0);
    }

    /** Cold start to the home screen with the guest logged in, then the 我的 tab. */
    private static Activity mine(Host host) {
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        Host.wait(2);
        Host.tap(home.getWindow().getDecorView(), "我的");
        Host.wait(2);
        return home;
    }

    private static Backend.Member member() {
        return Host.server().member(AppEntry.getAccountManager().getMid());
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The first view of this type the user can see. */
    private static <T extends View> T shown(View v, Class<T> type) {
        if (!v.isShown()) {
            return null;
        }
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = shown(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void mineShowsTheServersAccountAndPullToRefreshReloadsIt() throws Exception {
        Host host = new Host();
        Activity home = mine(host);
        List<String> texts = Host.texts(home);
        Backend.Member m = member();
        assertTrue(texts.toString(), texts.containsAll(List.of(m.username, "签到领110金币", "0", "0.00", "金币收入", "进贡收入（元）")));
        View icon = home.findViewById(MineLayout.userIcon_id);
        assertEquals("null", icon.getTag());
        assertTrue(Host.server().stats().toString().contains("WDYKD"));

        synchronized (Host.server().backend) {
            m.gold = 12345;
            m.changeGold = 5000;
            m.lastSign = LocalDate.now().plusDays(Host.server().backend.dayOffset);
            m.signDays = 1;
        }
        Thread.sleep(1100);    // the app refreshes the gold at most once a second, on the wall clock
        RefreshLayout refresh = shown(home.getWindow().getDecorView(), RefreshLayout.class);
        Host.pullDown(refresh);
        Host.until("gold reload", () -> Host.texts(home).contains("12345"));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("12345", "1.23", "0.50", "已连续签到1天")));
        assertFalse(refresh.isRefreshing());

        // a guest's avatar is the way to bind WeChat; then the WeChat nickname and avatar show
        icon.performClick();
        Host.idle();
        View bind = shownDialog().getWindow().getDecorView();
        assertEquals(List.of("绑定微信后才可以继续", "取消", "绑定微信"), Host.texts(bind));
        Host.tap(bind, "绑定微信");
        host.authorize("wx-j50");
        Host.until("WeChat nickname", () -> Host.texts(home).contains("微信用户-j50"));
        Host.until("WeChat avatar", () -> ((ImageView) icon).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) icon).getDrawable()).getBitmap().getWidth() == 1);
        assertEquals("微信用户-j50", m.wechat);
    }

    @Test
    public void helpAboutAgreementAndPrivacyRowsOpenTheirPages() throws Exception {
        Host host = new Host();
        View mine = mine(host).getWindow().getDecorView();
        Host.tap(mine, "赚钱秘籍");
        host.followAll();
        Activity problem = host.screen("ProblemActivity");
        WebView web = Host.first(problem, WebView.class);
        assertEquals("http://api.example/common/problem", shadowOf(web).getLastLoadedUrl());
        assertTrue(Host.texts(problem).contains("正在加载"));
        Host.pageFinished(web);
        assertEquals(List.of("赚钱秘籍"), Host.texts(problem));
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("金币怎么提现？"));
        problem.findViewById(10002).performClick();
        assertTrue(problem.isFinishing());

        Host.tap(mine, "关于我们");
        host.followAll();
        assertTrue(Host.texts(host.screen("AboutActivity")).containsAll(List.of("关于我们", "版本：V1.0.0", "客服QQ")));

        String[][] rows = {{"用户协议", "用户协议", "http://agreement.example/userAgreement.html"},
                {"隐私协议", "隐私政策", "http://agreement.example/privacyPolicy.html"}};
        for (String[] row : rows) {
            Host.tap(mine, row[0]);
            host.followAll();
            Activity page = host.screen("UserProtocolActivity");
            assertEquals(List.of(row[1]), Host.texts(page));
            assertEquals(row[2], shadowOf(Host.first(page, WebView.class)).getLastLoadedUrl());
            assertTrue(fetch(row[2]).contains("<h1>" + row[1] + "</h1>"));
            page.onBackPressed();
        }
    }

    @Test
    public void theStartStoresTheUpdateConfigAndCheckUpdateOffersANewerVersion() {
        Host host = new Host();
        View mine = shown(mine(host).getWindow().getDecorView(), MineView.class);
        assertEquals("http://look.example", AppEntry.getUpdateManager().getBean().lookUrl);
        // the 看看赚 banner opens the look page from the stored config (created only: on resume the
        // screen also calls the page's JavaScript, which would hide the loaded address)
        mine.findViewById(MineLayout.inviteViewLayout_id).performClick();
        Intent started = shadowOf(host.activities.get(0)).getNextStartedActivityForResult().intent;
        shadowOf(Host.app()).getNextStartedActivity();
        Activity look = Robolectric.buildActivity(CoreActivity.class, started).create().get();
        assertEquals(EverydayTaskActivity.class.getName(), started.getStringExtra("activityName"));
        assertEquals("http://look.example", shadowOf(Host.first(look, WebView.class)).getLastLoadedUrl());

        // the server offers a newer version: 检查更新 asks again, the dialog shows it and downloads it
        Host.server().setUpdateMode(2);
        Host.tap(mine, "检查更新");
        Host.until("update dialog", () -> shownDialog() instanceof AppUpdateDialog);
        View dialog = shownDialog().getWindow().getDecorView();
        assertEquals(List.of("最新版本：9.9.9", "1. 修复已知问题\n2. 提升阅读体验", "以后再说", "升级拿金币"), Host.texts(dialog));
        Host.tap(dialog, "升级拿金币");
        ShadowDownloadManager system = shadowOf((DownloadManager) Host.app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, system.getRequestCount());
        DownloadManager.Request request = system.getRequest(SpUtil.getDownloadId(Host.app(), "notStrongID"));
        assertEquals("http://share.example/download/app-9.9.9.apk", shadowOf(request).getUri().toString());

        // back on the app's own version: a new check is sent and no dialog shows
        Host.server().setUpdateMode(0);
        Host.tap(mine, "检查更新");
        Host.until("second check", () -> AppEntry.getUpdateManager().getBean().updateMode == 0);
        Host.wait(1);
        assertTrue(AppEntry.getUpdateManager().isHandleFinish());
        assertNull(shownDialog());
    }

    @Test
    public void aForcedUpdateAtTheStartOffersOnlyTheUpdateOrExit() {
        Host.server().setUpdateMode(3);
        Host host = new Host();
        Activity home = host.home();
        Host.until("update dialog", () -> shownDialog() instanceof AppUpdateDialog);
        View dialog = shownDialog().getWindow().getDecorView();
        assertEquals(List.of("退出", "升级拿金币"), Host.texts(dialog).subList(2, 4));
        // the file cannot be fetched (the server gives no length): the update is offered again
        Host.tap(dialog, "升级拿金币");
        Host.until("update offered again", () -> {
            Host.wait(2);
            return shownDialog() instanceof AppUpdateDialog;
        });
        dialog = shownDialog().getWindow().getDecorView();
        Host.tap(dialog, "退出");
        Host.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void reviewModeTurnsTheTabsIntoWebPagesAndTheArticleRunsNoReward() {
        Host.server().setUpdateMode(4);
        Host host = new Host();
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        View root = home.getWindow().getDecorView();
        String[][] tabs = {{"任务", "http://pk.example"}, {"福利", "http://p.portal.example"}, {"我的", "http://mine.example"}};
        for (String[] tab : tabs) {
            Host.tap(root, tab[0]);
            Host.wait(1);
            assertEquals(tab[1], shadowOf(shown(root, WebView.class)).getLastLoadedUrl());
            Host.pageFinished(shown(root, WebView.class));
        }
        assertEquals(List.of("资讯", "任务", "视频", "福利", "我的"), Host.texts(home));

        // a link tapped on the Mine page opens the article, which has no reading ring
        WebView page = shown(root, WebView.class);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://news.example/article/mine/1");
        host.followAll();
        Activity article = host.screen("DetailNewActivity");
        assertEquals("http://news.example/article/mine/1", shadowOf(Host.first(article, WebView.class)).getLastLoadedUrl());
        assertNull(shown(article.getWindow().getDecorView(), RoundProgressOldView.class));
        Host.pageFinished(Host.first(article, WebView.class));
        Host.wait(20);
        assertEquals(0, member().reads);
        assertEquals(0, member().gold);
    }

    @Test
    public void serverPopUpsShowWithinTheirCapsAndRouteATap() {
        Host host = new Host();
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        Host.wait(1);
        View root = home.getWindow().getDecorView();
        // type 1 after login: the invite pop, one a day, its tap goes to the 福利 tab (innerUrl 11)
        Dialog invite = shownDialog();
        assertTrue(invite instanceof AppInviteDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        ImageView image = invite.findViewById(11002);
        assertNotNull(image.getDrawable());
        image.performClick();
        Host.idle();
        assertFalse(invite.isShowing());
        assertNotNull(shown(root, ReadRewardView.class));
        ((MainActivity) Host.delegate(home)).showPop();
        assertNull(shownDialog());

        // type 3 on the Mine tab, no cap: a tap opens its outUrl
        Host.tap(root, "我的");
        Host.wait(1);
        Dialog minePop = shownDialog();
        assertTrue(minePop instanceof AppMinePopDialog);
        minePop.findViewById(11002).performClick();
        host.followAll();
        Activity web = host.screen("WebUrlActivity");
        assertEquals("http://p.portal.example/mine", shadowOf(Host.first(web, WebView.class)).getLastLoadedUrl());
        web.finish();
        Host.tap(root, "资讯");
        Host.tap(root, "我的");
        Host.wait(1);
        assertTrue(shownDialog() instanceof AppMinePopDialog);
    }

    @Test
    public void aWeChatLoginShowsTheActivityPopWithItsGold() throws Exception {
        Host host = new Host();
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        Host.wait(1);
        // the guest has no WeChat: the app does not ask, the server grants nothing
        assertFalse(member().activityGranted);
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);

        Activity login = host.weChatLogin("wx-j55");
        Backend.Member m = Host.server().memberByWechat("wx-j55");
        Host.until("WeChat login", () -> AppEntry.getAccountManager().getMid() == m.mid);
        Host.wait(1);
        // the pop shows the gold and goes away by itself after its animation
        Dialog pop = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppShowRead2Dialog).findFirst().get();
        assertTrue(Host.texts(pop.getWindow().getDecorView()).containsAll(List.of("恭喜获得活动奖励888金币", "888")));
        assertTrue(m.activityGranted);
        assertEquals(888, m.gold);
        assertTrue(login.isFinishing());

        // the next login: the server says state 0, no pop
        Thread.sleep(2100);    // WeChat is asked at most once in 2 s, on the wall clock
        String session = m.loginCode;
        host.weChatLogin("wx-j55");
        Host.until("second login", () -> AppEntry.getAccountManager().getLoginCode().equals(m.loginCode) && !m.loginCode.equals(session));
        Host.wait(2);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppShowRead2Dialog).count());
        assertEquals(888, m.gold);
    }

    /** A page as the web engine would fetch it through the proxy. */
    private static String fetch(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
