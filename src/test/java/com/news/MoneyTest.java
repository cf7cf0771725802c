package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.news.core.AppEntry;
import com.news.core.activitys.RegisterActivity;
import com.news.core.framwork.ui.LoadmoreListView;
import com.news.core.framwork.ui.NavigationView;
import com.news.core.ui.baseparent.AppealActivityLayout;
import com.news.core.ui.baseparent.TitleLayout;
import com.news.core.ui.baseparentrefresh.WithdrawalsLayout;
import com.news.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.util.List;

/** Income history, withdrawals, withdrawal records and the appeal. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Test
    public void incomeHistoryPagesEachKindAndShowsAnEmptyOne() {
        Host host = new Host();
        View home = host.home().getWindow().getDecorView();
        Backend.Member m = guest();
        for (int i = 1; i <= 12; i++) {
            row(m, "read", "阅读奖励" + i, i, 20 - i);
        }
        row(m, "small", "支付宝红包", 5000, 1);
        Host.tap(home, "我的");
        Host.tap(home, "收入明细");
        host.followAll();
        Activity income = host.screen("IncomeActivity");
        Host.wait(1);
        ListView list = Host.first(page(income), LoadmoreListView.class);
        assertEquals(10, rows(list));
        assertEquals(List.of("阅读奖励12", "+12"), row(list, 0));
        scrollUp(list);
        Host.wait(3);
        assertEquals(12, rows(list));
        assertEquals(List.of("阅读奖励1", "+1"), row(list, 11));
        list.setSelection(list.getCount() - 1);
        Host.idle();
        assertTrue(Host.texts(list).contains("没有更多..."));
        income.findViewById(TitleLayout.goback_layout_id).performClick();
        host.followAll();

        Host.tap(home, "进贡收入（元）");
        host.followAll();
        Activity tribute = host.screen("IncomeActivity");
        Host.wait(1);
        ListView small = Host.first(page(tribute), LoadmoreListView.class);
        assertEquals(1, rows(small));
        assertEquals(List.of("支付宝红包", "+0.50"), row(small, 0));
        assertTrue(Host.texts(small.getAdapter().getView(0, null, small)).contains("元"));
        Host.tap(tribute.getWindow().getDecorView(), "看看赚记录");
        assertTrue(Host.texts(page(tribute)).contains("暂无数据"));
    }

    @Test
    public void withdrawDrawsAndAShortBalanceSendsTheUserToEarn() throws InterruptedException {
        Host host = new Host();
        Activity main = host.home();
        View home = main.getWindow().getDecorView();
        Backend.Member m = member(host, "wx-money-42", "13800000042");
        m.gold = 60000;
        Thread.sleep(1100); // the app refreshes the gold at most once a second, on the wall clock
        Host.tap(home, "我的");
        Activity withdraw = show(host, home, "提现中心", "WithdrawalsActivity");
        View coin = page(withdraw);
        assertTrue(Host.texts(withdraw).containsAll(List.of("金币提现", "进贡提现")));
        assertTrue(Host.texts(coin).containsAll(List.of("1元", "5元", "10元", "50元")));
        assertTrue(Host.texts(coin).toString(), Host.texts(coin).contains("60000"));
        pick(coin, "5元");
        Thread.sleep(1100); // a user reads the page before the draw (gold refreshes once a second)
        Host.tap(coin, "立即提现");
        Host.until("draw", () -> { host.followAll(); return host.screen("WithdrawalsFinishActivity") != null; });
        Activity finish = host.screen("WithdrawalsFinishActivity");
        assertTrue(Host.texts(finish).contains("提现申请成功"));
        assertEquals(10000, m.gold);
        assertEquals(1, m.draws.size());
        Host.tap(finish.getWindow().getDecorView(), "完成");
        host.followAll();
        Host.until("balance on screen", () -> Host.texts(page(withdraw)).contains("10000"));

        Thread.sleep(2000); // the button takes one tap per 2 s of wall-clock time
        pick(page(withdraw), "5元");
        Host.tap(page(withdraw), "立即提现");
        Host.until("balance check", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).contains("余额不足"));
        Host.tap(dialog, "去赚钱");
        host.followAll();
        assertTrue(withdraw.isFinishing());
        assertEquals(0, Host.first(main, NavigationView.class).getCurrentIndex());
        assertEquals(10000, m.gold);
        assertEquals(1, m.draws.size());
    }

    @Test
    public void withdrawalRecordsAskForWeChatThenListNewestFirst() {
        Host host = new Host();
        View home = host.home().getWindow().getDecorView();
        Backend.Member m = guest();
        draw(m, 1, 10000, 1, 30);
        draw(m, 2, 50000, 5, 10);
        Host.tap(home, "我的");
        Activity withdraw = show(host, home, "提现中心", "WithdrawalsActivity");
        page(withdraw).findViewById(WithdrawalsLayout.withdrawalsHisImg_id).performClick();
        host.followAll();
        Activity records = host.screen("WithdrawalsHisActivity");
        View root = records.getWindow().getDecorView();
        assertTrue(Host.texts(root).contains("您还没有绑定微信暂不能提现，马上"));
        Host.tap(root, "绑定微信");
        host.authorize("wx-money-43");
        Host.until("records", () -> Host.texts(root).contains("待审核"));
        assertEquals("wx-money-43", m.wxId);
        ListView list = Host.first(records, LoadmoreListView.class);
        assertEquals(2, rows(list));
        assertEquals(List.of("5元", "-50000"), row(list, 0));
        assertEquals(List.of("1元", "-10000"), row(list, 1));
        records.findViewById(TitleLayout.goback_layout_id).performClick();
        host.followAll();

        Host.tap(withdraw.getWindow().getDecorView(), "进贡提现");
        Host.wait(1);
        page(withdraw).findViewById(WithdrawalsLayout.withdrawalsHisImg_id).performClick();
        host.followAll();
        Activity change = host.screen("WithdrawalsHisActivity");
        Host.wait(1);
        assertEquals("2", change.getIntent().getStringExtra("extra"));
        assertTrue(Host.texts(change).contains("暂无数据"));
    }

    @Test
    public void aFrozenMemberAppealsFromTheWithdrawEntry() {
        Host host = new Host();
        View home = host.home().getWindow().getDecorView();
        Backend.Member m = guest();
        Host.server().setFreeze(m.mid, 2);
        Host.tap(home, "我的");
        Activity appeal = show(host, home, "提现中心", "AppealActivity");
        assertEquals(null, host.screen("WithdrawalsActivity"));
        View root = appeal.getWindow().getDecorView();
        assertTrue(Host.texts(root).toString().contains("零钱处于冻结状态"));
        Host.tap(root, "申诉");
        Host.until("appeal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, m.freeze);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).contains("申诉已提交，请等待审核~"));
        Host.tap(dialog, "确定");
        assertTrue(Host.texts(root).contains("申诉中"));
        assertTrue(Host.texts(root).contains("0/3000金币"));
        assertFalse(appeal.findViewById(AppealActivityLayout.appealBtn_id).isClickable());
    }

    /** Taps a text and waits for the screen the app opens. */
    private static Activity show(Host host, View root, String text, String screen) {
        Host.tap(root, text);
        Host.until(screen, () -> { host.followAll(); return host.screen(screen) != null; });
        return host.screen(screen);
    }

    private static Backend.Member guest() {
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        return Host.server().member(AppEntry.getAccountManager().getMid());
    }

    /** A member logged in through WeChat with the phone bound, as the app does it. */
    private static Backend.Member member(Host host, String code, String phone) {
        guest();
        host.weChatLogin(code);
        host.followAll();
        Activity reg = host.open(RegisterActivity.class, "2");
        ((EditText) reg.findViewById(20009)).setText(phone);
        reg.findViewById(20011).performClick();
        Host.until("sms code", () -> Host.server().lastSmsCode(phone) != null);
        ((EditText) reg.findViewById(20010)).setText(Host.server().lastSmsCode(phone));
        ((EditText) reg.findViewById(20012)).setText("secret1");
        reg.findViewById(20014).performClick();
        Host.until("phone bound", () -> { host.followAll(); return reg.isFinishing(); });
        return Host.server().member(AppEntry.getAccountManager().getMid());
    }

    private static void row(Backend.Member m, String kind, String name, long gold, int minutesAgo) {
        Backend.Row r = new Backend.Row();
        r.kind = kind;
        r.name = name;
        r.type = 1;
        r.gold = gold;
        r.time = LocalDateTime.now().minusMinutes(minutesAgo);
        m.ledger.add(r);
    }

    private static void draw(Backend.Member m, int option, long gold, int money, int minutesAgo) {
        Backend.Draw d = new Backend.Draw();
        d.optionId = option;
        d.gold = gold;
        d.money = money;
        d.time = LocalDateTime.now().minusMinutes(minutesAgo);
        m.draws.add(d);
    }

    /** The page the top menu shows once its scroll has settled (Robolectric draws no frames, so the test plays one). */
    private static View page(Activity activity) {
        ViewPager pager = Host.first(activity, ViewPager.class);
        Host.wait(1);
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the amount box that shows this text. */
    private static void pick(View page, String money) {
        ((ViewGroup) Host.find(page, money).getParent()).getChildAt(0).performClick();
        Host.idle();
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** A row as the user sees it when scrolled to it: its first text and its signed amount. */
    private static List<String> row(ListView list, int i) {
        List<String> texts = Host.texts(list.getAdapter().getView(i, null, list));
        for (String t : texts) {
            if (t.matches("[+-][\\d.]+")) {
                return List.of(texts.get(0), t);
            }
        }
        return texts;
    }

    /** The finger drags the list up at its end. */
    private static void scrollUp(ListView list) {
        list.setSelection(list.getCount() - 1);
        Host.idle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        Host.idle();
    }
}
