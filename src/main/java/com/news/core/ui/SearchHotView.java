/*
 * Provides an empty full-size RelativeLayout, findable through searchLayout_id, for other code to
 * fill. A tap on the failure view shows the loading state and forwards the tap to a listener set
 * from outside.
 */
package com.news.core.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class SearchHotView extends BaseView {
    public static final int searchLayout_id = 13001;
    private View.OnClickListener failClickListener;

    @Override
    public void onFailClickListener() {
        super.onFailClickListener();
        showLoading();
        // The listener receives this view as the clicked view; when none is set, only the loading
        // state appears.
        if (failClickListener != null)
            failClickListener.onClick(this);
    }

    public SearchHotView(Context context) {
        super(context);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(SearchHotView.searchLayout_id);
        addView(layout, new RelativeLayout.LayoutParams(-1, -1));
    }

    public void setFailClickListener(View.OnClickListener failClickListener) {
        this.failClickListener = failClickListener;
    }
}
