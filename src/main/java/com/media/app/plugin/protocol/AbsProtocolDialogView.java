/*
 * Defines the views that UserProtocolDialog fills and wires up: a root view, the title and message
 * texts, and the agree and refuse controls.
 */
package com.media.app.plugin.protocol;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public abstract class AbsProtocolDialogView {

    public AbsProtocolDialogView(Context context) {
    }

    public abstract View getContentView();

    public abstract TextView getTitleView();

    public abstract TextView getMsgView();

    public abstract View getAgreeView();

    public abstract View getRefuseView();

}
