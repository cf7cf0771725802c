package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.media.app.plugin.R;
import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.ui.BrowserDetailView;
import com.news.core.framwork.ui.HorizontalScrollMenu;
import com.news.core.framwork.ui.RoundProgressOldView;
import com.news.core.ui.MenuAdapter;
import com.news.core.ui.NewsContainerView;
import com.news.core.ui.TaskView;
import com.news.core.ui.VideoView;
import com.news.core.ui.ZixunView;
import com.news.core.ui.layout.TaskItemLayout;
import com.news.core.utils.SpUtil;
import com.news.hotheadlines.DeepLinkActivity;
import com.news.server.Backend;
import com.news.server.Wire;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The news feed, the reading reward and its history, video, push and deep link. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private static final String TIP = "您阅读该文章很久了，阅读其他新闻可以获得更多奖励哦。";

    /** The member the server knows for this device, made before the app's first login. */
    private static Backend.Member deviceMember() {
        String mark = SpUtil.getMark(Host.app());
        Map<String, Object> p = new HashMap<>();
        p.put("mark", mark);
        Host.server().backend.handle("/app/guest/login", p);
        return Host.server().memberByMark(mark);
    }

    /** Follows the starts from the first screen to the home screen, agreeing to the protocol. */
    private static Activity toHome(Host host) {
        host.followAll();
        for (int i = 0; i < 30 && host.screen("MainActivity") == null; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.plugin_user_protocol_btn_agree) != null) {
                dialog.findViewById(R.id.plugin_user_protocol_btn_agree).performClick();
            }
            Host.wait(1);
            host.followAll();
        }
        return host.screen("MainActivity");
    }

    /** The user touches the page and the page goes to a link, as the web engine reports it. */
    private static void tapLink(WebView web, String url) {
        long t = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        Host.idle();
    }

    /** From the launcher to an article of the news feed, once the tasks and read status are in. */
    private static Activity openArticle(Host host, String url) {
        Activity home = host.home();
        Host.until("tasks and read status", () -> AppEntry.getTaskManager().pullSuccess && AppEntry.getTaskManager().readStatus == 2);
        tapLink(Host.first(home, NewsContainerView.class).getView(), url);
        host.followAll();
        return host.screen("DetailNewActivity");
    }

    /** The page has loaded and the injected att_video.js reports an event, as it navigates. */
    private static void pageSays(Activity detail, String action) {
        WebView page = Host.first(detail, BrowserDetailView.class);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://albetec/?albetec_action=" + action));
        Host.idle();
    }

    /** Real seconds pass on the detail page (its ring runs on a java.util.Timer), scrolling or not. */
    private static void read(Activity detail, boolean scroll, BooleanSupplier done, int maxSeconds) {
        WebView page = Host.first(detail, BrowserDetailView.class);
        for (int i = 0; i < maxSeconds * 4 && !done.getAsBoolean(); i++) {
            if (scroll) {
                page.scrollTo(0, i % 2 * 10 + 10);
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Host.idle();
        }
    }

    private static void tapRing(RoundProgressOldView ring) {
        View bubble = ring.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle();
    }

    /** The gold the ring's drawer showed (Robolectric plays the drawer's animation at once). */
    private static String drawer(RoundProgressOldView ring) {
        return Host.first(ring, TextView.class).getText().toString();
    }

    /** The back button of a detail screen, which also stops its reading timer. */
    private static void back(Host host, Activity screen) {
        screen.findViewById(10002).performClick();
        host.followAll();
    }

    @Test
    public void newsFeedLoadsTheChannelReloadsAfterAFailAndOpensArticles() throws Exception {
        Host host = new Host();
        Activity home = host.home();
        ZixunView zixun = Host.first(home, ZixunView.class);
        assertEquals(Arrays.asList("推荐"), ((MenuAdapter) Host.first(zixun, HorizontalScrollMenu.class).getAdapter()).getMenuItems());
        NewsContainerView channel = Host.first(zixun, NewsContainerView.class);
        WebView web = channel.getView();
        assertEquals("https://cpu.baidu.com/1005/YOUR_APP_ID?scid=YOUR_SCID", shadowOf(web).getLastLoadedUrl());
        Host.pageFinished(web);

        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", shadowOf(web).getLastLoadedUrl());
        Host.wait(1);
        assertTrue(Host.texts(channel).containsAll(Arrays.asList("加载失败，", "重新加载")));
        Host.tap(channel, "重新加载");
        assertEquals(1, shadowOf(web).getReloadInvocations());
        Host.pageFinished(web);
        assertTrue(Host.texts(channel).isEmpty());

        String article = "https://cpu.baidu.com/detail/1005/123";
        tapLink(web, article);
        host.followAll();
        Activity detail = host.screen("DetailNewActivity");
        assertEquals("1", detail.getIntent().getStringExtra("extra"));
        assertEquals(article, shadowOf(Host.first(detail, BrowserDetailView.class)).getLastLoadedUrl());
        back(host, detail);
        assertNull(host.screen("DetailNewActivity"));
    }

    @Test
    public void readingFillsTheRingWhileScrolledPaysAndStopsAtTheArticleCap() throws Exception {
        Host host = new Host();
        Backend.Member member = deviceMember();
        member.counters.put("task11done", 1L); // the first-read reward was paid before
        Activity detail = openArticle(host, "https://cpu.baidu.com/detail/1005/456");
        pageSays(detail, "noVideo");
        RoundProgressOldView ring = Host.first(detail, RoundProgressOldView.class);

        read(detail, false, () -> false, 7);
        assertEquals(15, ring.getElectricity()); // 5 s count without scrolling, then it waits
        read(detail, true, () -> "阅读+20".equals(drawer(ring)), 40);
        assertEquals("阅读+20", drawer(ring));
        assertEquals(20, member.gold);
        assertEquals(1, member.reads);

        read(detail, true, () -> Host.texts(detail).contains(TIP), 40);
        assertTrue(Host.texts(detail).contains(TIP));
        assertEquals(member.ledger.toString(), 40, member.gold);
        read(detail, true, () -> false, 3);
        assertEquals(0, ring.getElectricity());
        back(host, detail);
    }

    @Test
    public void ringOpensTheReadingRewardHistory() throws Exception {
        Host host = new Host();
        Activity detail = openArticle(host, "https://cpu.baidu.com/detail/1005/789");
        RoundProgressOldView ring = Host.first(detail, RoundProgressOldView.class);
        tapRing(ring);
        host.followAll();
        Activity history = host.screen("ReadDetailActivity");
        Host.until("read records", () -> Host.texts(history).contains("您今天还没有奖励哦\n快去赚取金币吧"));
        back(host, history);

        Backend.Member member = Host.server().member(AppEntry.getAccountManager().getMid());
        Map<String, Object> read = new HashMap<>();
        read.put("mid", member.mid);
        read.put("loginCode", member.loginCode);
        read.put("taskId", 12);
        Host.server().backend.handle("/app/task/completeJob", read); // a read the server recorded
        tapRing(ring);
        host.followAll();
        Activity again = host.screen("ReadDetailActivity");
        Host.until("read records", () -> Host.texts(again).contains("阅读新闻"));
        assertTrue(Host.texts(again).toString(), Host.texts(again).containsAll(Arrays.asList("总奖励20金币", "+20金币")));
        back(host, again);
        back(host, detail);
    }

    @Test
    public void videoRingAdvancesOnlyWhileThePagePlays() throws Exception {
        Host host = new Host();
        Activity home = host.home();
        Host.until("tasks and read status", () -> AppEntry.getTaskManager().pullSuccess && AppEntry.getTaskManager().readStatus == 2);
        Host.tap(home.getWindow().getDecorView(), "任务");
        Host.until("task list", () -> Host.find(Host.first(home, TaskView.class), "观看视频") != null);
        View task = Host.find(Host.first(home, TaskView.class), "观看视频");
        while (!(task instanceof TaskItemLayout)) {
            task = (View) task.getParent();
        }
        task.findViewById(TaskItemLayout.btnRequest_id).performClick(); // task 13 jumps to the video tab
        Host.idle();
        assertEquals(View.VISIBLE, Host.first(home, VideoView.class).getVisibility());
        WebView list = Host.first(Host.first(home, VideoView.class), NewsContainerView.class).getView();
        assertEquals("http://news.example/video/2", shadowOf(list).getLastLoadedUrl());
        tapLink(list, "http://news.example/video/2/play/1");
        host.followAll();
        Activity detail = host.screen("DetailNewActivity");
        pageSays(detail, "hasVideo");
        RoundProgressOldView ring = Host.first(detail, RoundProgressOldView.class);

        read(detail, true, () -> false, 3);
        assertEquals(0, ring.getElectricity());
        pageSays(detail, "play");
        read(detail, false, () -> ring.getElectricity() >= 6, 5);
        pageSays(detail, "pause");
        int paused = ring.getElectricity();
        assertTrue(paused >= 6);
        read(detail, true, () -> false, 3);
        assertEquals(paused, ring.getElectricity());
        long mid = AppEntry.getAccountManager().getMid();
        assertTrue(Host.server().stats().stream().anyMatch(s -> "SPLAY".equals(s.get("operator")) && Wire.num(s, "mid") == mid));
        back(host, detail);
    }

    private static void pushOpened(String url) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"url\":\"" + url + "\"}");
        Host.app().sendBroadcast(push);
        Host.idle();
    }

    /**
     * Takes the app's newest activity start off the system's lists (they are stacks): to build it,
     * or to drop it where the system only brings the running app's task forward.
     */
    private static Intent takeStart() {
        shadowOf(Host.app()).getNextStartedActivity();
        return shadowOf(new Activity()).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pushOpensTheArticleAfterLoginOrAtOnce() throws Exception {
        Host host = new Host();
        pushOpened("http://news.example/push/1"); // the app is not running and nobody is logged in
        Intent restart = takeStart();
        assertEquals(com.news.hotheadlines.hz.MainActivity.class.getName(), restart.getComponent().getClassName());
        host.build(restart);
        assertNotNull(toHome(host));
        Host.until("the pushed article", () -> {
            host.followAll();
            return host.screen("DetailNewActivity") != null;
        });
        Activity detail = host.screen("DetailNewActivity");
        assertEquals("100", detail.getIntent().getStringExtra("extra"));
        assertEquals("http://news.example/push/1", shadowOf(Host.first(detail, BrowserDetailView.class)).getLastLoadedUrl());
        Backend.Member member = Host.server().member(AppEntry.getAccountManager().getMid());
        Host.wait(2);
        Host.until("push reward", () -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("推送新闻奖励"));
        long paid = member.gold;
        assertTrue(paid >= 50);
        back(host, detail);

        pushOpened("http://news.example/push/2"); // logged in, the app in the background
        Intent article = takeStart();
        assertEquals(com.news.hotheadlines.hz.MainActivity.class.getName(), takeStart().getComponent().getClassName());
        host.build(article);
        Activity second = host.screen("DetailNewActivity");
        assertEquals("http://news.example/push/2", shadowOf(Host.first(second, BrowserDetailView.class)).getLastLoadedUrl());
        Host.wait(2);
        Host.until("second push reward", () -> "今日推送新闻奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(paid, member.gold);
        back(host, second);
    }

    private static Intent link(long appmid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("albetec://news/awaken?appmid=" + appmid));
    }

    @Test
    public void deepLinkReportsTheAwakeningForItsMember() throws Exception {
        Host host = new Host();
        Backend.Member member = deviceMember();
        Map<String, Object> p = new HashMap<>();
        p.put("mark", "master-" + member.mid);
        Host.server().backend.handle("/app/guest/login", p);
        Backend.Member master = Host.server().memberByMark("master-" + member.mid);
        member.master = master.mid;
        member.awaken = 1; // the master invited him back

        host.build(link(member.mid).setClass(Host.app(), DeepLinkActivity.class)); // logged out: a cold start
        assertNotNull(toHome(host));
        Host.until("awakening reported", () -> member.awaken == 2);
        assertEquals(200, master.gold);

        member.awaken = 1;
        host.build(link(member.mid + 1).setClass(Host.app(), DeepLinkActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        Host.wait(1);
        assertEquals(1, member.awaken);
        host.build(link(member.mid).setClass(Host.app(), DeepLinkActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        Host.until("awakening reported", () -> member.awaken == 2);
        assertEquals(400, master.gold);
        assertEquals(0, Config.appmid);
    }
}
