package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.media.app.plugin.R;
import com.news.core.AppEntry;
import com.news.core.account.AccountManager;
import com.news.core.activitys.LoginActivity;
import com.news.core.activitys.RegisterActivity;
import com.news.core.activitys.UserInfoActivity;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.ui.MineView;
import com.news.core.utils.SpUtil;
import com.news.hotheadlines.framwork.WXHelper;
import com.news.server.Backend;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Logins, register, SMS code, passwords, binding, account info and the server's account codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void refusedGuestLoginOffersRetry() {
        Host host = new Host();
        String device = SpUtil.getMark(Host.app());
        Host.server().backend.bannedMarks.add(device);
        startUntilSplashEnds(host);
        host.followAll();
        Host.until("refusal", () -> Host.texts(dialog()).contains("重试"));
        assertEquals(0, AppEntry.getAccountManager().getMid());
        assertEquals(Arrays.asList("该设备暂时无法登录", "退出", "重试"), Host.texts(dialog()));
        Host.server().backend.bannedMarks.remove(device);
        Host.tap(dialog(), "重试");
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(device, Host.server().member(AppEntry.getAccountManager().getMid()).mark);
    }

    @Test
    public void loggedOutUserTapsATaskAndLogsInWithWeChat() {
        Host host = new Host();
        Activity home = home(host);
        logout(host);
        Host.tap(root(home), "任务");
        Host.until("task list", () -> AppEntry.getTaskManager().requestFinish);
        Host.tap(root(home), "去完成");
        host.followAll();
        Activity login = host.screen("LoginActivity");
        Host.tap(root(login), "微信快速登录");
        weChat(host, null, BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("拒绝授权，登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppEntry.getAccountManager().getMid());
        twoSecondsLater();
        Host.tap(root(login), "微信快速登录");
        weChat(host, "wx-login-0801", BaseResp.ErrCode.ERR_OK);
        Host.until("WeChat login", () -> AppEntry.getAccountManager().getMid() != 0);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        Backend.Member member = Host.server().memberByWechat("wx-login-0801");
        assertEquals(member.mid, AppEntry.getAccountManager().getMid());
        Host.tap(root(home), "我的");
        assertEquals(member.wechat, ((TextView) mine(home).findViewById(11009)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetAndThenLogsIn() {
        Host host = new Host();
        home(host);
        Backend.Member member = Host.server().member(AppEntry.getAccountManager().getMid());
        member.phone = "13800000912"; // bound on the server before
        member.pwd = "oldpass1";
        logout(host);
        Activity login = host.open(LoginActivity.class, null); // as TaskView opens it for a logged-out user
        Host.tap(root(login), "手机登录");
        Host.tap(root(login), "忘记密码?");
        host.followAll();
        Activity reset = host.screen("RegisterActivity");
        assertTrue(Host.texts(reset).contains("设置密码"));
        String code = smsCode(reset, member.phone);
        type(reset, 20010, wrong(code));
        type(reset, 20012, "newpass1");
        reset.findViewById(20014).performClick();
        Host.until("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        twoSecondsLater();
        type(reset, 20010, code);
        reset.findViewById(20014).performClick();
        Host.until("password set", () -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.isFinishing());
        assertEquals("newpass1", member.pwd);
        // a password login on the phone login form the user came from
        type(login, 20011, member.phone);
        type(login, 20012, "oldpass1");
        login.findViewById(20013).performClick();
        Host.until("refusal", () -> Host.find(dialog(), "密码错误") != null);
        assertEquals(Arrays.asList("密码错误", "退出", "重试"), Host.texts(dialog()));
        Host.tap(dialog(), "重试");
        twoSecondsLater();
        type(login, 20012, "newpass1");
        login.findViewById(20013).performClick();
        Host.until("phone login", () -> AppEntry.getAccountManager().getMid() == member.mid);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerFormChecksItsFieldsAndSendsNothing() {
        Host host = new Host();
        home(host);
        Activity form = host.open(RegisterActivity.class, "1");
        TextView codeButton = form.findViewById(20011);
        codeButton.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(form, 20009, "1381234");
        codeButton.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(Host.server().lastSmsCode("1381234"));
        String phone = "13800001011";
        String code = smsCode(form, phone);
        assertEquals("30s", codeButton.getText().toString());
        Host.wait(31);
        assertEquals("获取验证码", codeButton.getText().toString());
        String[][] refused = {{"138", code, "abcdef", "请输入正确手机号"}, {phone, "12345", "abcdef", "请输入6位验证码"},
                {phone, code, "abc12", "请输入6位或6位以上密码"}};
        for (String[] row : refused) {
            register(form, row[0], row[1], row[2]);
            assertEquals(row[3], ShadowToast.getTextOfLatestToast());
        }
        form.findViewById(20013).performClick();
        register(form, phone, code, "abcdef");
        assertEquals("同意以上条款才能注册", ShadowToast.getTextOfLatestToast());
        form.findViewById(20013).performClick();
        int toasts = ShadowToast.shownToastCount();
        register(form, phone, code, "abcdef");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(Host.server().memberByPhone(phone));
        assertFalse(form.isFinishing());
    }

    @Test
    public void task9BindsWeChatFirstThenThePhone() {
        Host host = new Host();
        Activity home = home(host);
        Backend.Member member = Host.server().member(AppEntry.getAccountManager().getMid());
        Host.tap(root(home), "任务");
        Host.until("task list", () -> AppEntry.getTaskManager().requestFinish);
        taskButton(home, "绑定手机号").performClick();
        Host.idle();
        assertEquals("绑定微信后才可以继续", Host.texts(dialog()).get(0));
        Host.tap(dialog(), "绑定微信");
        weChat(host, "wx-bind-1301", BaseResp.ErrCode.ERR_OK);
        Host.until("WeChat bound", () -> !member.wechat.isEmpty());
        Host.until("task 9 resumed", () -> { host.followAll(); return host.screen("RegisterActivity") != null; });
        Activity bind = host.screen("RegisterActivity");
        assertTrue(Host.texts(bind).contains("绑定手机"));
        String code = smsCode(bind, "13800001301");
        type(bind, 20010, wrong(code));
        type(bind, 20012, "bindpass1");
        bind.findViewById(20014).performClick();
        Host.until("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        twoSecondsLater();
        type(bind, 20010, code);
        bind.findViewById(20014).performClick();
        Host.until("phone bound", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800001301", member.phone);
        assertEquals("bindpass1", member.pwd);
        Host.until("task 9 claimable", () -> "领取".contentEquals(taskButton(home, "绑定手机号").getText()));
        Activity info = host.open(UserInfoActivity.class, null);
        assertTrue(Host.texts(info).containsAll(Arrays.asList("已绑定", "138****1301")));
    }

    @Test
    public void guestBindsWeChatFromTheMineAvatar() {
        Host host = new Host();
        Activity home = home(host);
        long mid = AppEntry.getAccountManager().getMid();
        bindWeChatFromAvatar(host, home, "wx-bind-1401");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Backend.Member member = Host.server().member(mid);
        assertEquals(mid, AppEntry.getAccountManager().getMid());
        assertEquals(member.wechat, ((TextView) mine(home).findViewById(11009)).getText().toString());
        Host.tap(root(home), "邀请好友");
        host.followAll();
        assertTrue(Host.texts(host.screen("ReadRewardActivity")).contains(member.incode + " (点击复制)"));
    }

    @Test
    public void accountInfoShowsTheBindingsAndLogsOut() {
        Host host = new Host();
        Activity home = home(host);
        // MineView's 设置 row, shown only when Config.isLogOpen()
        Activity info = host.open(UserInfoActivity.class, null);
        assertEquals(Arrays.asList("用户信息", "绑定微信", "未绑定", "手机号", "未绑定", "修改密码", "退出"), Host.texts(info));
        Host.tap(root(info), "退出");
        assertEquals("确定退出登录吗？", Host.texts(dialog()).get(0));
        Host.tap(dialog(), "确定");
        assertEquals(0, AppEntry.getAccountManager().getMid());
        assertTrue(info.isFinishing());
        assertFalse(home.isFinishing());
        AccountManager restarted = new AccountManager();
        restarted.init(Host.app());
        assertNull(restarted.getAccount());
    }

    /** The server's code 9013. */
    @Test
    public void aLoginElsewhereLogsThisDeviceOut() throws Exception {
        Host host = new Host();
        Activity home = home(host);
        Backend.Member member = Host.server().member(AppEntry.getAccountManager().getMid());
        member.phone = "13800001613";
        member.pwd = "bindpass1";
        Map<String, Object> other = new HashMap<>();
        other.put("phone", member.phone);
        other.put("pwd", "bindpass1");
        assertEquals("2000", Host.server().backend.handle("/app/phone/login", other).get("code"));
        Thread.sleep(1100); // updateGold skips a refresh within 1 s (wall clock) of the last one
        Host.tap(root(home), "我的");
        Host.until("logged out", () -> AppEntry.getAccountManager().getMid() == 0);
        assertEquals(Arrays.asList("您的账号已在其他设备登录，请重新登录", "确定"), Host.texts(dialog()));
        Host.tap(dialog(), "确定");
        assertTrue(home.isFinishing());
    }

    /** The server's code 7004. */
    @Test
    public void signingInWithoutWeChatOnTheServerAsksForWeChatLogin() {
        Host host = new Host();
        Activity home = home(host);
        long mid = AppEntry.getAccountManager().getMid();
        bindWeChatFromAvatar(host, home, "wx-bind-1601");
        Host.server().member(mid).wechat = ""; // the server no longer holds the binding
        mine(home).findViewById(11010).performClick();
        host.followAll();
        Activity sign = host.screen("SignActivity");
        Host.until("sign list", () -> Host.find(root(sign), "立即签到") != null);
        Host.tap(root(sign), "立即签到");
        Host.until("7004", () -> Host.find(dialog(), "微信登录") != null);
        assertEquals(Arrays.asList("请先绑定微信再签到", "取消", "微信登录"), Host.texts(dialog()));
        twoSecondsLater();
        Host.tap(dialog(), "微信登录");
        assertEquals(1, WXHelper.getInstance().loginType);
        String before = AppEntry.getAccountManager().getLoginCode();
        weChat(host, "wx-bind-1601", BaseResp.ErrCode.ERR_OK);
        Host.until("WeChat login", () -> !before.equals(AppEntry.getAccountManager().getLoginCode()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mid, AppEntry.getAccountManager().getMid());
    }

    // ------------------------------------------------------------ the user's steps

    private static Activity home(Host host) {
        Activity home = host.home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        return home;
    }

    /** As Host.home, but stops when the splash has finished and the home screen is about to open. */
    private static void startUntilSplashEnds(Host host) {
        host.launch();
        while (host.screen("SplashScreenActivity") != null) {
            Dialog protocol = ShadowDialog.getLatestDialog();
            if (protocol != null && protocol.isShowing() && protocol.findViewById(R.id.plugin_user_protocol_btn_agree) != null) {
                protocol.findViewById(R.id.plugin_user_protocol_btn_agree).performClick();
            }
            Host.wait(1);
        }
    }

    /** UserInfoActivity's 退出 and 确定 (opened as MineView's 设置 row does). */
    private static void logout(Host host) {
        Activity info = host.open(UserInfoActivity.class, null);
        Host.tap(root(info), "退出");
        Host.tap(dialog(), "确定");
        assertEquals(0, AppEntry.getAccountManager().getMid());
    }

    private static void bindWeChatFromAvatar(Host host, Activity home, String code) {
        Host.tap(root(home), "我的");
        mine(home).findViewById(11028).performClick();
        Host.idle();
        assertEquals("绑定微信后才可以继续", Host.texts(dialog()).get(0));
        Host.tap(dialog(), "绑定微信");
        weChat(host, code, BaseResp.ErrCode.ERR_OK);
        Host.until("WeChat bound", () -> !AppEntry.getAccountManager().getAccount().wechat.isEmpty());
    }

    /** WeChat's answer to the auth request: a code, or an error. */
    private static void weChat(Host host, String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        host.playWeChat(resp);
    }

    /** Types the phone, taps 获取验证码 and reads the code the server sent. */
    private static String smsCode(Activity form, String phone) {
        type(form, 20009, phone);
        form.findViewById(20011).performClick();
        Host.idle();
        Host.until("SMS code", () -> Host.server().lastSmsCode(phone) != null);
        return Host.server().lastSmsCode(phone);
    }

    private static void register(Activity form, String phone, String code, String pwd) {
        type(form, 20009, phone);
        type(form, 20010, code);
        type(form, 20012, pwd);
        twoSecondsLater();
        form.findViewById(20014).performClick();
        Host.idle();
    }

    private static SpecialButton taskButton(Activity home, String task) {
        View row = Host.find(root(home), task);
        while (Host.first(row, SpecialButton.class) == null) {
            row = (View) row.getParent();
        }
        return Host.first(row, SpecialButton.class);
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** SpecialButton and startWX ignore a tap within 2 s (wall clock) of their last one. */
    private static void twoSecondsLater() {
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static MineView mine(Activity home) {
        return Host.first(home, MineView.class);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
