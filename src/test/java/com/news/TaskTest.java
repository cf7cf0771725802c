package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.activitys.AlipayActivity;
import com.news.core.activitys.LoginActivity;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.ui.TaskView;
import com.news.core.ui.dialog.AppInviteInputDialog2;
import com.news.core.ui.dialog.AppNewComerDialog;
import com.news.core.ui.dialog.AppShareDialog;
import com.news.core.ui.dialog.AppShowGoldAdDialog;
import com.news.core.ui.dialog.AppShowGoldDialog;
import com.news.core.ui.layout.TaskItemLayout;
import com.news.core.utils.SpUtil;
import com.news.hotheadlines.framwork.WXHelper;
import com.news.server.Backend;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Sign-in, the task list and its links, the newcomer red packet, sharing and the master binding. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /** Cold start on a fresh install with the guest logged in. */
    private Activity home(Host host) {
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        Host.wait(2);
        return home;
    }

    /** Cold start, the guest logged in, then the 任务 tab. */
    private Activity tasks(Host host) {
        Activity home = home(host);
        Host.tap(home.getWindow().getDecorView(), "任务");
        return home;
    }

    /** Logs in through LoginActivity 微信 with WeChat's reply carrying this auth code. */
    private static void wxLogin(Host host, String code) {
        host.weChatLogin(code);
        Host.wait(1);
    }

    private static Backend.Member member() {
        return Host.server().member(AppEntry.getAccountManager().getMid());
    }

    /** The list row of a task. */
    private static TaskItemLayout row(Activity home, String task) {
        View v = Host.find(Host.first(home, TaskView.class), task);
        while (!(v instanceof TaskItemLayout)) {
            v = (View) v.getParent();
        }
        return (TaskItemLayout) v;
    }

    /** The button of a task's row: 去完成, 领取 or 已领取. */
    private static String button(Activity home, String task) {
        return ((TextView) row(home, task).findViewById(TaskItemLayout.btnRequest_id)).getText().toString();
    }

    private static long lastPress;

    /** Taps a task's button, as a user who waits out its debounce (2 s of the real clock). */
    private static void press(Activity home, String task) {
        try {
            Thread.sleep(Math.max(0, lastPress + 2100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastPress = System.currentTimeMillis();
        row(home, task).findViewById(TaskItemLayout.btnRequest_id).performClick();
        Host.idle();
    }

    /** The newest dialog of this type shown (the gold dialog closes itself when its animation ends). */
    private static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
        }
        return null;
    }

    private static List<String> texts(Dialog d) {
        return Host.texts(d.getWindow().getDecorView());
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void signInNeedsWeChatThenSignsOnceADay() {
        Host host = new Host();
        Activity home = home(host);
        Host.tap(home.getWindow().getDecorView(), "我的");
        Host.tap(home.getWindow().getDecorView(), "签到领110金币");
        host.followAll();
        Activity sign = host.screen("SignActivity");
        Host.until("the calendar", () -> Host.find(sign.getWindow().getDecorView(), "立即签到") != null);
        List<String> texts = Host.texts(sign);
        assertTrue(texts.toString(), texts.containsAll(List.of("已连续签到0天", "第1天", "+110", "第7天", "+370", "第30天", "+400")));

        Host.tap(sign.getWindow().getDecorView(), "立即签到");
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals(List.of("绑定微信后才可以继续", "取消", "绑定微信"), texts(bind));
        Host.tap(bind.getWindow().getDecorView(), "绑定微信");
        host.authorize("wx-sign");
        // bound, the sign the user asked for goes on by itself
        Host.until("signed", () -> dialog(AppShowGoldAdDialog.class) != null);
        assertTrue(texts(dialog(AppShowGoldAdDialog.class)).containsAll(List.of("110", "签到成功", "明日签到可领120金币")));
        assertTrue(Host.texts(sign).containsAll(List.of("已签到", "已连续签到1天")));
        Backend.Member m = member();
        assertEquals(LocalDate.now(), m.lastSign);
        // 1000 for the newcomer task the binding finished, 110 for the sign
        assertEquals(1110, m.gold);

        Host.wait(1);
        Host.tap(sign.getWindow().getDecorView(), "已签到");
        Host.until("the server's answer", () -> texts(dialog(AppShowGoldAdDialog.class)).contains("今日已签到，明天再来吧"));
        assertEquals(1, m.signDays);
        assertEquals(1110, m.gold);
    }

    @Test
    public void taskListGroupsTheServersTasksAndClaimsAFinishedOne() {
        Host host = new Host();
        Activity home = tasks(host);
        List<String> texts = Host.texts(Host.first(home, TaskView.class));
        assertEquals(List.of("新手任务", "绑定微信", "+1000", "去完成"), texts.subList(0, 4));
        assertEquals(texts.indexOf("支付宝红包") + 3, texts.indexOf("日常任务"));
        assertFalse(texts.contains("阅读推送新闻"));

        Backend.Member m = member();
        synchronized (Host.server().backend) {
            m.phone = "13800000009";
        }
        RefreshLayout refresh = (RefreshLayout) Host.first(home, TaskView.class).findViewById(10001);
        Host.pullDown(refresh);
        Host.until("reload", () -> button(home, "绑定手机号").equals("领取"));
        assertFalse(refresh.isRefreshing());
        press(home, "绑定手机号");
        Host.until("claimed", () -> dialog(AppShowGoldDialog.class) != null);
        assertEquals(List.of("500", "绑定手机号"), texts(dialog(AppShowGoldDialog.class)).subList(0, 2));
        assertEquals("已领取", button(home, "绑定手机号"));
        assertEquals(500, m.gold);
    }

    @Test
    public void firstWeChatLoginOffersTheNewcomerRedPacket() {
        Host host = new Host();
        home(host);
        wxLogin(host, "wx-newcomer");
        Host.until("the offer", () -> dialog(AppNewComerDialog.class) != null);
        dialog(AppNewComerDialog.class).findViewById(11002).performClick();
        Host.until("the gold", () -> dialog(AppShowGoldDialog.class) != null);
        assertEquals(List.of("1000", "绑定微信"), texts(dialog(AppShowGoldDialog.class)).subList(0, 2));
        assertEquals(Long.valueOf(1), member().counters.get("task8done"));
    }

    @Test
    public void shareSheetSharesToWeChatAndCopiesTheLink() {
        Host host = new Host();
        Activity home = tasks(host);
        wxLogin(host, "wx-share");
        Host.tap(home.getWindow().getDecorView(), "我的");
        Host.tap(home.getWindow().getDecorView(), "邀请好友");
        host.followAll();
        Activity welfare = host.screen("ReadRewardActivity");
        welfare.findViewById(20006).performClick();
        Host.idle();
        AppShareDialog sheet = dialog(AppShareDialog.class);
        assertEquals(List.of("微信", "朋友圈", "复制链接", "取消"), texts(sheet));
        Host.tap(sheet.getWindow().getDecorView(), "朋友圈");
        Host.until("sent to WeChat", () -> WXHelper.getInstance().shareType == 1);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        host.playWeChat(resp);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Host.until("task 15 reached", () -> member().counters.containsKey(LocalDate.now() + ":task15reach"));
        Host.tap(home.getWindow().getDecorView(), "任务");
        assertEquals("领取", button(home, "晒收入到朋友圈"));

        welfare.findViewById(20006).performClick();
        Host.idle();
        Host.tap(dialog(AppShareDialog.class).getWindow().getDecorView(), "复制链接");
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        assertTrue(clipboard(), clipboard().contains("邀请码：" + member().incode) && clipboard().contains("http://share.example/ck96373/#"));

        // an article from the feed, shared to a WeChat chat
        welfare.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(welfare.isFinishing());
        Host.tap(home.getWindow().getDecorView(), "资讯");
        WebView feed = Host.first(home, WebView.class);
        feed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(feed).getWebViewClient().shouldOverrideUrlLoading(feed, "http://news.example/article/news/1/1");
        host.followAll();
        Activity article = host.screen("DetailNewActivity");
        article.findViewById(11006).performClick();
        Host.idle();
        assertEquals(List.of("微信", "朋友圈", "取消"), texts(dialog(AppShareDialog.class)));
        Host.tap(dialog(AppShareDialog.class).getWindow().getDecorView(), "微信");
        Host.until("sent to WeChat", () -> WXHelper.getInstance().shareType == 2);
        host.playWeChat(resp);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Host.until("task 14 reached", () -> member().counters.containsKey(LocalDate.now() + ":task14reach"));
    }

    /** Task 10's input dialog: the user types a code and confirms; the toast that follows. */
    private static String apprentice(Activity home, String code) {
        press(home, "填写邀请码");
        AppInviteInputDialog2 input = dialog(AppInviteInputDialog2.class);
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(11004)).setText(code);
        input.findViewById(11005).performClick();
        CharSequence before = ShadowToast.getTextOfLatestToast();
        Host.until("the server's answer", () -> ShadowToast.getTextOfLatestToast() != before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inviteCodeBindsAMasterOnce() {
        Host host = new Host();
        Activity home = tasks(host);
        Backend.Member guest = member();
        wxLogin(host, "wx-master");
        Backend.Member master = member();
        assertEquals("邀请码不存在", apprentice(home, "NO-SUCH"));
        // bound on another phone meanwhile, this list still offers the task
        synchronized (Host.server().backend) {
            master.master = guest.mid;
        }
        assertEquals("您已经有师傅了", apprentice(home, guest.incode));

        wxLogin(host, "wx-apprentice");
        Backend.Member apprentice = member();
        assertEquals("绑定成功", apprentice(home, master.incode));
        assertEquals(master.mid, apprentice.master);
        Host.until("claimable", () -> button(home, "填写邀请码").equals("领取"));
    }

    @Test
    public void rateTheAppOpensTheMarketAndReachesTheTask() {
        Host host = new Host();
        Activity home = tasks(host);
        press(home, "给个好评");
        host.followAll();
        assertEquals("market://details?id=" + Host.app().getPackageName(), host.others.get(host.others.size() - 1).getDataString());
        Host.until("task 20 reached", () -> button(home, "给个好评").equals("领取"));
        assertEquals(Long.valueOf(1), member().counters.get("task20reach"));
    }

    @Test
    public void partnerAppDownloadIsHandedToTheSystemOnce() {
        Host host = new Host();
        Activity home = tasks(host);
        press(home, "下载时光韩剧");
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager system = shadowOf((DownloadManager) Host.app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, system.getRequestCount());
        DownloadManager.Request request = system.getRequest(SpUtil.getDownloadId(Host.app(), "hanju"));
        assertEquals("https://dl.example/fw/jsPush/hanju.apk", shadowOf(request).getUri().toString());
        assertEquals("时光韩剧", shadowOf(request).getTitle().toString());
        Host.until("stats", () -> Host.server().stats().toString().contains("HJRWD"));

        // the system is downloading it
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        press(home, "下载时光韩剧");
        assertEquals("已有任务正在下载", ShadowToast.getTextOfLatestToast());
        assertEquals(1, system.getRequestCount());
    }

    @Test
    public void alipayPageCopiesTheCodeAndOpensAlipay() throws Exception {
        Host host = new Host();
        Activity home = tasks(host);
        press(home, "支付宝红包");
        host.followAll();
        WebView web = Host.first(host.screen("AlipayActivity"), WebView.class);
        assertEquals("http://news-app.example/alipay", shadowOf(web).getLastLoadedUrl());
        Host.pageFinished(web);
        AlipayActivity page = (AlipayActivity) shadowOf(web).getJavascriptInterface("android_class");
        page.setInviteCode("8AZ3KQ");
        assertEquals("8AZ3KQ", clipboard());
        page.openAlipay(ALIPAY);
        assertEquals("未安装此应用", ShadowToast.getTextOfLatestToast());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = ALIPAY;
        ShadowPackageManager pm = shadowOf(Host.app().getPackageManager());
        pm.installPackage(alipay);
        ComponentName main = new ComponentName(ALIPAY, ALIPAY + ".AlipayLogin");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
        page.openAlipay(ALIPAY);
        assertEquals(main, shadowOf(Host.app()).getNextStartedActivity().getComponent());
    }

    private static final String ALIPAY = "com.eg.android.AlipayGphone";
}
