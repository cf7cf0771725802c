/*
 * Creates an empty BaseView on the main activity's context, adding no content.
 */
package com.news.core.ui;

import com.news.core.activitys.MainActivity;

public class TurntableView extends BaseView {

    public TurntableView(MainActivity activity) {
        super(activity.getContext());
    }
}
