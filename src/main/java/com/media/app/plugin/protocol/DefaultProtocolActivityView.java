/*
 * Default protocol page view. The constructor inflates the plugin's activity layout once and finds
 * the back button, title and web view inside it, so each getter returns that same instance.
 * UserProtocolActivity creates this class by reflection through its single Context constructor, so
 * that constructor must stay public.
 */
package com.media.app.plugin.protocol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.media.app.plugin.R;

public class DefaultProtocolActivityView extends AbsProtocolActivityView {

    private View contentView;

    private View backView;

    private TextView titleView;

    private WebView webView;

    public DefaultProtocolActivityView(Context context) {
        super(context);
        // Inflated with no parent; the activity attaches the view through setContentView, which
        // supplies its layout parameters.
        contentView = LayoutInflater.from(context).inflate(R.layout.plugin_user_protocol_activity, null);
        backView = contentView.findViewById(R.id.plugin_user_protocol_back);
        titleView = contentView.findViewById(R.id.plugin_user_protocol_title);
        webView = contentView.findViewById(R.id.plugin_user_protocol_web);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public View getBackView() {
        return backView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
