/*
 * Default consent dialog view. It inflates the plugin's dialog layout, finds the title, the
 * message and both buttons, and fills the agree button with the caller's color. UserProtocolDialog
 * sets their text and click listeners later; each getter returns the view found at construction.
 */
package com.media.app.plugin.protocol;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.media.app.plugin.R;

public class DefaultProtocolDialogView extends AbsProtocolDialogView {

    private View contentView;

    private TextView titleView;

    private TextView msgView;

    private View agreeView;

    private View refuseView;

    /**
     * agreeColor is an ARGB color int, used as the fill of the agree button's background shape.
     */
    public DefaultProtocolDialogView(Context context, int agreeColor) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.plugin_user_protocol_dialog, null);
        titleView = contentView.findViewById(R.id.plugin_user_protocol_title);
        msgView = contentView.findViewById(R.id.plugin_user_protocol_msg);
        // The layout must give this button a GradientDrawable background, or the cast below throws
        // ClassCastException.
        agreeView = contentView.findViewById(R.id.plugin_user_protocol_btn_agree);
        // The agree button background is a shape drawable; tint it with the given color
        ((GradientDrawable) agreeView.getBackground()).setColor(agreeColor);
        refuseView = contentView.findViewById(R.id.plugin_user_protocol_btn_refuse);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getMsgView() {
        return msgView;
    }

    @Override
    public View getAgreeView() {
        return agreeView;
    }

    @Override
    public View getRefuseView() {
        return refuseView;
    }
}
