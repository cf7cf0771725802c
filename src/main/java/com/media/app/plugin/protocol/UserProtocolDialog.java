/*
 * Consent dialog that can't be cancelled, created through its Builder. It shows the message with
 * two tappable phrases, the user agreement and the privacy policy. It reports taps on them, and on
 * the agree and refuse controls, to a Callback as one of four event codes. The dialog only reports
 * events; closing it or opening documents is left to the callback, such as UserProtocolManager.
 * The views come from an AbsProtocolDialogView, so the look can be replaced while the wiring stays
 * here.
 */
package com.media.app.plugin.protocol;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.media.app.plugin.R;

public class UserProtocolDialog extends Dialog implements View.OnClickListener {

    public static final int EVENT_AGREE = 1000;
    public static final int EVENT_REFUSE = 2000;

    public static final int EVENT_USER_AGREEMENT = 3000;
    public static final int EVENT_PRIVACY_POLICY = 4000;

    private AbsProtocolDialogView dialogView;

    private Callback callback;

    /**
     * Private, so instances come only from Builder.build, which picks the theme. init runs here
     * and reads dialogView at once, so dialogView must not be null.
     */
    private UserProtocolDialog(Context context, int themeResId, AbsProtocolDialogView dialogView, Callback callback) {
        super(context, themeResId);
        this.dialogView = dialogView;
        this.callback = callback;
        init();
    }

    private void init() {
        // The back key and taps outside can't close the dialog, so the user must pick agree or
        // refuse.
        setCancelable(false);
        setContentView(dialogView.getContentView());
        initView();
    }

    private void initView() {
        String msg = getContext().getString(R.string.plugin_user_protocol_msg);
        String userAgreement = getContext().getString(R.string.plugin_user_protocol_user_agreement_high_light);
        String privacyPolicy = getContext().getString(R.string.plugin_user_protocol_privacy_policy_high_light);

        SpannableStringBuilder spannable = new SpannableStringBuilder(msg);
        // Each phrase is found by its last occurrence in the message, so the phrase must appear
        // there: a missing phrase gives a start of -1, and setSpan rejects that range. For
        // example, a 4-character phrase found at index 10 covers indices 10 to 13.
        initHighLight(spannable, msg.lastIndexOf(userAgreement), userAgreement.length(), EVENT_USER_AGREEMENT);
        initHighLight(spannable, msg.lastIndexOf(privacyPolicy), privacyPolicy.length(), EVENT_PRIVACY_POLICY);

        dialogView.getTitleView().setText(R.string.plugin_user_protocol_title);
        dialogView.getMsgView().setText(spannable);
        // LinkMovementMethod passes taps on the text to the ClickableSpan under them; without it
        // the phrases would not react to taps.
        dialogView.getMsgView().setMovementMethod(LinkMovementMethod.getInstance());
        // Stops a tapped span from drawing a colored selection background.
        dialogView.getMsgView().setHighlightColor(Color.TRANSPARENT);

        dialogView.getAgreeView().setOnClickListener(this);
        dialogView.getRefuseView().setOnClickListener(this);
    }

    private void initHighLight(SpannableStringBuilder spannable, int start, int length, final int event) {
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins it and text at
        // its end does not; this code never edits the message text afterwards.
        spannable.setSpan(new ProtocolSpan(event), start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // With no callback, button taps do nothing, and since the dialog can't be cancelled, it
        // stays open.
        if (callback != null) {
            if (v == dialogView.getAgreeView()) {
                callback.onEvent(this, EVENT_AGREE);
            } else if (v == dialogView.getRefuseView()) {
                callback.onEvent(this, EVENT_REFUSE);
            }
        }
    }

    public interface Callback {

        /**
         * dialog is the dialog that raised the event; event is one of the EVENT_ constants.
         */
        void onEvent(Dialog dialog, int event);
    }

    public static class Builder {

        private Context context;

        private boolean fullScreen;

        private AbsProtocolDialogView dialogView;

        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setDialogView(AbsProtocolDialogView dialogView) {
            this.dialogView = dialogView;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * fullScreen picks one of two translucent no-title system themes; the Fullscreen one also
         * hides the status bar.
         */
        public UserProtocolDialog build() {
            return new UserProtocolDialog(
                    context,
                    fullScreen ?
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen :
                            android.R.style.Theme_Translucent_NoTitleBar,
                    dialogView,
                    callback
            );
        }
    }

    /**
     * Tappable phrase inside the message. It sends its own event code to the dialog's callback and
     * draws in the highlight color with no underline.
     */
    private class ProtocolSpan extends ClickableSpan {

        private int event;

        private ProtocolSpan(int event) {
            this.event = event;
        }

        @Override
        public void onClick(View widget) {
            if (callback != null) {
                callback.onEvent(UserProtocolDialog.this, event);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the link color set by the superclass; turning off the underline changes the
            // default link look.
            ds.setColor(getContext().getResources().getColor(R.color.plugin_user_protocol_high_light));
            ds.setUnderlineText(false);
        }
    }
}
