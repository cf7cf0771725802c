package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.media.app.plugin.R;
import com.media.app.plugin.protocol.UserProtocolActivity;
import com.media.app.plugin.protocol.UserProtocolManager;
import com.news.core.AppEntry;
import com.news.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The launcher to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void coldStartLogsInAGuestAndShowsTheHomeTabs() {
        Host host = new Host();
        Activity home = host.home();
        assertNotNull("home screen", home);
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("资讯", "任务", "视频", "福利", "我的")));
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        Backend.Member member = Host.server().member(AppEntry.getAccountManager().getMid());
        assertEquals("", member.wechat);
        WebView channel = Host.first(home, WebView.class);
        assertEquals("https://cpu.baidu.com/1005/YOUR_APP_ID?scid=YOUR_SCID", shadowOf(channel).getLastLoadedUrl());
    }

    @Test
    public void refusingTheProtocolEndsTheStart() {
        Host host = new Host();
        host.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.plugin_user_protocol_btn_refuse).performClick();
        Host.wait(8);
        host.followAll();
        assertNull(host.screen("MainActivity"));
        assertTrue(host.screen("SplashScreenActivity") == null && host.screen("TpActivity") == null);
    }

    @Test
    public void protocolLinkOpensTheAgreementPage() {
        Host host = new Host();
        host.launch();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.plugin_user_protocol_msg);
        Spanned text = (Spanned) msg.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(msg);
        host.followAll();
        Activity page = host.screen("UserProtocolActivity");
        assertEquals(UserProtocolManager.URL_USER_AGREEMENT, page.getIntent().getStringExtra(UserProtocolActivity.EXTRA_URL));
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.plugin_user_protocol_title)).getText().toString());
        assertFalse(page.isFinishing());
    }
}
