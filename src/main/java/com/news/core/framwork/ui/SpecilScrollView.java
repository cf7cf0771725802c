package com.news.core.framwork.ui;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scroll view that ParentRefreshLayout puts directly under its RefreshLayout.
 */
public class SpecilScrollView extends ScrollView {

    public SpecilScrollView(Context context) {
        super(context);
    }
}
