/*
 * Defines the views that UserProtocolActivity needs: a root view to show, a back control, a title
 * text view and a web view that loads the page.
 */
package com.media.app.plugin.protocol;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public abstract class AbsProtocolActivityView {

    public AbsProtocolActivityView(Context context) {
    }

    public abstract View getContentView();

    public abstract View getBackView();

    public abstract TextView getTitleView();

    public abstract WebView getWebView();
}
