/*
 * Declares the contract that links each X layout's params, which carry an integer-keyed string map
 * and a margin view, to the adapter the layouts call.
 */
package com.media.app.plugin.widget;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface XLayoutContact {

    interface XViewParams {
        Map<Integer, String> getXAttrs();

        void setXAttrs(Map<Integer, String> xAttrs);

        ViewGroup.MarginLayoutParams getMarginParams();
    }

    interface XViewAdapter {
        void updateXAttrs(XViewParams params, AttributeSet attrs);

        void updateView(View view, XViewParams params);
    }
}
