package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.ui.baseparentrefresh.MineLayout;
import com.news.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** J50-J55: the Mine tab, its help and agreement rows, the update config, review mode and the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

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

    /** The user's finger drags the view down from its top and lets go. */
    private static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        // the spinner's animation ends (Robolectric draws no frames to run it)
        try {
            java.lang.reflect.Field circle = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            circle.setAccessible(true);
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(circle.get(v));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Host.wait(1);
    }

    @Test
    public void mineShowsTheServersAccountAndPullToRefreshReloadsIt() {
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
            m.lastSign = LocalDate.now();
            m.signDays = 1;
        }
        Host.wait(2);
        RefreshLayout refresh = shown(home.getWindow().getDecorView(), RefreshLayout.class);
        pullDown(refresh);
        Host.until("gold reload", () -> Host.texts(home).contains("12345"));
        texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("12345", "1.23", "0.50", "已连续签到1天")));
        assertFalse(refresh.isRefreshing());

        // a guest's avatar is the way to bind WeChat
        icon.performClick();
        Host.idle();
        assertEquals(List.of("绑定微信后才可以继续", "取消", "绑定微信"), Host.texts(shownDialog().getWindow().getDecorView()));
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

    /** A page as the web engine would fetch it through the proxy. */
    private static String fetch(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
