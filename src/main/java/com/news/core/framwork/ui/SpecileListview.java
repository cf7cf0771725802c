package com.news.core.framwork.ui;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * A list that sits inside a scroll view: it measures every row and takes their full height, so
 * the outer scroll view does the scrolling.
 */
public class SpecileListview extends ListView {

    public SpecileListview(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Re-binds all rows from the adapter.
     */
    public void notifyChange() {
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    /**
     * Re-binds only the row at position, if it is on screen; the adapter updates the row in place.
     */
    public void notifyItem(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) {
            getAdapter().getView(position, child, this);
        }
    }
}
