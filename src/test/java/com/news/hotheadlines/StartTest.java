package com.news.hotheadlines;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.media.app.plugin.protocol.AbsProtocolActivityView;
import com.media.app.plugin.protocol.AbsProtocolDialogView;
import com.media.app.plugin.protocol.DefaultProtocolActivityView;
import com.media.app.plugin.protocol.DefaultProtocolDialogView;
import com.media.app.plugin.protocol.UserProtocolActivity;
import com.media.app.plugin.protocol.UserProtocolManager;
import com.media.app.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void protocolLinkOpensAgreementPage() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UserProtocolManager(activity) {
            protected boolean isFullScreen() { return false; }
            protected Class<? extends AbsProtocolActivityView> getActivityView() { return DefaultProtocolActivityView.class; }
            protected AbsProtocolDialogView getDialogView() { return new DefaultProtocolDialogView(activity, 0xFFFA5B2B); }
            protected void onAgree() { }
            protected void onRefuse() { }
        }.showProtocolDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = dialog.findViewById(R.id.plugin_user_protocol_msg);
        Spanned text = (Spanned) msg.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(msg);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProtocolManager.URL_USER_AGREEMENT, next.getStringExtra(UserProtocolActivity.EXTRA_URL));
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class, next).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.plugin_user_protocol_title)).getText().toString());
    }
}
