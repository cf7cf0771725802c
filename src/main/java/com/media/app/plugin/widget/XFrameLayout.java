/*
 * A FrameLayout that, during inflation, gives each child's XML attributes to an XLayoutAdapter and
 * lets that adapter update the child before it is attached. generateLayoutParams builds the
 * child's XLayoutParams and passes them with the attributes to updateXAttrs. addView then calls
 * updateView with those same params, so anything the adapter stored on them, such as through
 * setXAttrs, is there again for updateView.
 */
package com.media.app.plugin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class XFrameLayout extends FrameLayout {

    private XLayoutContact.XViewAdapter adapter;

    public XFrameLayout(Context context) {
        this(context, null);
    }

    public XFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set in the three-argument constructor, which the other two chain into, so every instance
        // has an adapter before children are inflated.
        adapter = new XLayoutAdapter(context);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        XLayoutParams xLayoutParams = new XLayoutParams(getContext(), attrs);
        adapter.updateXAttrs(xLayoutParams, attrs);
        return xLayoutParams;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        if (params instanceof XLayoutParams) {
            adapter.updateView(view, (XLayoutParams) params);
        }
        super.addView(view, params);
    }

    static class XLayoutParams extends LayoutParams implements XLayoutContact.XViewParams {

        Map<Integer, String> xAttrs;

        private XLayoutParams(Context context, AttributeSet set) {
            super(context, set);
        }

        @Override
        public Map<Integer, String> getXAttrs() {
            return xAttrs;
        }

        @Override
        public void setXAttrs(Map<Integer, String> xAttrs) {
            this.xAttrs = xAttrs;
        }

        @Override
        public MarginLayoutParams getMarginParams() {
            return this;
        }
    }
}
