package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlenor.hadanaphy.R;
import com.news.core.AppEntry;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.jni.JNITool;
import com.news.core.ui.MineView;
import com.news.core.ui.WelfareAwakenView;
import com.news.core.ui.ZixunView;
import com.news.core.ui.baseparent.WelfareRule1Layout;
import com.news.core.ui.baseparentrefresh.WelfareLayout;
import com.news.core.ui.dialog.AppInviteDialog;
import com.news.hotheadlines.framwork.WXHelper;
import com.news.server.Backend;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Invitations and friends, growth level, read level, turntable, awakening. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    /** Mine's 邀请好友 row -> ReadRewardActivity (WelfareView). */
    @Test
    public void inviteCopiesTheCodeSharesItAndListsTheFriends() throws Exception {
        Host host = new Host();
        View main = home(host).getWindow().getDecorView();
        Host.tap(main, "我的");
        Host.tap(main, "+14元");
        host.followAll();
        Activity page = host.screen("ReadRewardActivity");
        View root = page.getWindow().getDecorView();
        Host.tap(root, "我的好友");
        Host.until("friends", () -> Host.texts(page).contains("你还没有好友哦"));

        Host.tap(root, "********");
        bindWeChat(host, "wx-master");
        Backend.Member me = Host.server().member(AppEntry.getAccountManager().getMid());
        Host.tap(root, me.incode + " (点击复制)");
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.incode, clip.getPrimaryClip().getItemAt(0).getText().toString());

        Backend.Member friend = friendOf(me.incode);
        Host.pullDown(Host.first(root, RefreshLayout.class));
        Host.until("friend list", () -> Host.texts(page).contains(friend.username));
        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("1位"));

        page.findViewById(WelfareLayout.apprenticeBtn_id).performClick();
        Host.tap(dialog(), "微信");
        Host.until("share sent to WeChat", () -> !WXHelper.getInstance().login);
        host.playWeChat(new SendMessageToWX.Resp());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The home pop with innerUrl 10 -> AppRewardActivity. */
    @Test
    public void growthLevelPopShowsTheLevelTableAndInvites() throws Exception {
        Host.server().backend.homePop = 10;
        try {
            Host host = new Host();
            home(host);
            tapHomePop(host);
            Activity page = host.screen("AppRewardActivity");
            Host.until("level table", () -> Host.texts(page).contains("掌门"));
            List<String> texts = Host.texts(page);
            assertTrue(texts.toString(), texts.containsAll(List.of("学徒", "收徒0人", "徒弟阅读贡献10%", "宗师", "收徒5人")));
            Host.tap(page.getWindow().getDecorView(), "立即邀请");
            bindWeChat(host, "wx-grow");
            Host.tap(page.getWindow().getDecorView(), "立即邀请");
            assertTrue(Host.texts(dialog()).containsAll(List.of("微信", "朋友圈", "复制链接")));
        } finally {
            Host.server().backend.homePop = 11;
        }
    }

    /** The 福利 tab (ReadRewardView); the appeal lock on the 资讯 tab. */
    @Test
    public void readLevelTabShowsTheLevelAndTheAppealLockUntilCleared() throws Exception {
        Host host = new Host();
        Activity home = home(host);
        View main = home.getWindow().getDecorView();
        long mid = AppEntry.getAccountManager().getMid();
        Host.server().member(mid).reads = 25;
        Host.tap(main, "福利");
        Host.until("read level", () -> Host.texts(home).contains("25/100"));
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("白银", "黄金", "当前阅读加成+5%", "青铜", "周薪500金币", "钻石")));

        Host.server().setFreeze(mid, 2);
        Host.tap(main, "阅读新闻提升等级");
        ZixunView news = Host.first(home, ZixunView.class);
        assertTrue(news.isShown());
        View lock = news.findViewById(20007);
        Host.until("appeal lock", () -> lock.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.news_appeal_show, shadowOf(lock.getBackground()).getCreatedFromResId());
        Host.server().setFreeze(mid, 0);
        Host.tap(main, "资讯");
        Host.until("appeal check clears the lock", () -> lock.getVisibility() == View.GONE);
        assertTrue(news.findViewById(20001).isShown()); // the channels show again, not a blank page
    }

    /** The home pop with innerUrl 3 -> TurntableActivity. */
    @Test
    public void turntableLoadsWithTheMembersParametersAndRefreshesOnClose() throws Exception {
        Host.server().backend.homePop = 3;
        try {
            Host host = new Host();
            Activity home = home(host);
            tapHomePop(host);
            Activity page = host.screen("TurntableActivity");
            WebView web = page.findViewById(13001);
            Backend.Member me = Host.server().member(AppEntry.getAccountManager().getMid());
            Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
            assertEquals("/app/turntable", url.getPath());
            JSONObject params = new JSONObject(JNITool.decrypt(null, null, url.getQueryParameter("data")));
            assertEquals(me.mid, params.getLong("mid"));
            assertEquals(me.loginCode, params.getString("loginCode"));

            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://turntable-bindwx.example"));
            Host.idle();
            host.authorize("wx-turn");
            Host.until("bound", () -> !AppEntry.getAccountManager().getAccount().wechat.isEmpty());
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
            assertEquals(me.wechat, AppEntry.getAccountManager().getAccount().wechat);

            // what the bind set off (the newcomer red packet, task 8) is answered; then the spin pays on the server
            Host.until("newcomer claim answered", () -> AppEntry.getTaskManager().requestFinish);
            long spun = me.gold + 520;
            me.gold = spun;
            me.reads = 25;
            Thread.sleep(1100); // the app refreshes gold at most once a second, by the wall clock
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://turntable-close.example"));
            Host.idle();
            assertTrue(page.isFinishing());
            TextView gold = Host.first(home, MineView.class).findViewById(11024);
            Host.until("gold refreshed", () -> gold.getText().toString().equals(String.valueOf(spun)));
            Host.until("level refreshed", () -> "白银".equals(AppEntry.getAccountManager().getAccount().readLv));
        } finally {
            Host.server().backend.homePop = 11;
        }
    }

    /** The home pop 唤醒列表 (innerUrl 7) -> ReadRewardActivity "2": the friends to awaken. */
    @Test
    public void awakenListFromTheHomePopAwakensAnIdleFriend() throws Exception {
        Host.server().backend.homePop = 7;
        try {
            Host host = new Host();
            home(host);
            String incode = Host.server().member(AppEntry.getAccountManager().getMid()).incode;
            List<Backend.Member> friends = new ArrayList<>();
            for (int i = 0; i < 11; i++) {    // one more than the server's page, so 查看全部 shows
                friends.add(friendOf(incode));
                friends.get(i).lastActive = friends.get(i).lastActive.minusDays(3);
            }
            List<String> names = friends.subList(0, 10).stream().map(f -> f.username).collect(Collectors.toList());
            tapHomePop(host);
            Activity page = host.screen("ReadRewardActivity");
            View root = page.getWindow().getDecorView();
            Host.until("awaken list", () -> Host.texts(page).containsAll(names));
            assertTrue(Host.first(page, WelfareAwakenView.class).isShown());
            assertFalse(Host.first(page, WelfareRule1Layout.class).isShown());

            // the guest binds WeChat first; then the share goes out and the friend is awakened
            Host.tap(root, "唤醒Ta");
            bindWeChat(host, "wx-awaken");
            Host.until("share sent to WeChat", () -> !WXHelper.getInstance().login);
            Host.until("awakened", () -> friends.get(0).awaken == 1);
            Host.until("row", () -> Host.texts(page).contains("继续唤醒"));
            host.playWeChat(new SendMessageToWX.Resp());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

            Host.tap(root, "查看全部>>");
            host.followAll();
            Activity detail = host.screen("DetailAwakenActivity");
            assertTrue(Host.texts(detail).containsAll(List.of(names.get(0), "继续唤醒")));
        } finally {
            Host.server().backend.homePop = 11;
        }
    }

    // ------------------------------------------------------------ helpers

    private static Activity home(Host host) {
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        return home;
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** On the dialog "绑定微信后才可以继续" the user taps 绑定微信 and authorises in WeChat. */
    private static void bindWeChat(Host host, String code) {
        Host.tap(dialog(), "绑定微信");
        host.followAll();
        host.authorize(code);
        Host.until("WeChat bound", () -> !AppEntry.getAccountManager().getAccount().wechat.isEmpty());
    }

    /** The login pop (type 1) the home screen shows; the user taps its picture. */
    private static void tapHomePop(Host host) {
        Dialog[] pop = new Dialog[1];
        Host.until("home pop", () -> (pop[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AppInviteDialog && d.isShowing()).findFirst().orElse(null)) != null);
        pop[0].findViewById(11002).performClick();
        host.followAll();
    }

    private static int friendCount;

    /** A second member, logged in as a guest on another phone, who fills in the invite code (task 10). */
    @SuppressWarnings("unchecked")
    private static Backend.Member friendOf(String incode) {
        Map<String, Object> p = new HashMap<>();
        p.put("mark", "friend-" + incode + "-" + (++friendCount));
        Map<String, Object> login = (Map<String, Object>) Host.server().backend.handle("/app/guest/login", p).get("result");
        p.put("mid", login.get("mid"));
        p.put("loginCode", login.get("loginCode"));
        p.put("incode", incode);
        assertEquals("2000", Host.server().backend.handle("/app/task/apprentice", p).get("code"));
        return Host.server().member(((Number) login.get("mid")).longValue());
    }
}
