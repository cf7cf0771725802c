package com.media.app.plugin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.app.plugin.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a child's plugin_x_* attributes into its params (keyed by their index in
 * R.styleable.plugin_xview) and applies them when the child is added. Numbers are pixels of a
 * 1080-wide design, scaled to the screen's shorter side; lists are comma separated ("w,h",
 * "l,t,r,b"), and a single number stands for every entry. Negative sizes keep their meaning
 * (-1 match_parent, -2 wrap_content).
 */
public class XLayoutAdapter implements XLayoutContact.XViewAdapter {

    private final Context context;
    private final float scale;

    public XLayoutAdapter(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        scale = Math.min(dm.widthPixels, dm.heightPixels) / 1080f;
    }

    @Override
    public void updateXAttrs(XLayoutContact.XViewParams params, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_xview);
        Map<Integer, String> xAttrs = new HashMap<>();
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            xAttrs.put(index, a.getString(index));
        }
        a.recycle();
        params.setXAttrs(xAttrs);
    }

    @Override
    public void updateView(View view, XLayoutContact.XViewParams params) {
        Map<Integer, String> x = params.getXAttrs();
        if (x == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = params.getMarginParams();
        int[] v;
        if ((v = values(x, R.styleable.plugin_xview_plugin_x_layout_size, 2)) != null) {
            lp.width = v[0];
            lp.height = v[1];
        }
        if ((v = values(x, R.styleable.plugin_xview_plugin_x_layout_margin, 4)) != null) {
            lp.setMargins(v[0], v[1], v[2], v[3]);
        }
        if ((v = values(x, R.styleable.plugin_xview_plugin_x_layout_padding, 4)) != null) {
            view.setPadding(v[0], v[1], v[2], v[3]);
        }
        if ((v = values(x, R.styleable.plugin_xview_plugin_x_layout_min, 2)) != null) {
            view.setMinimumWidth(v[0]);
            view.setMinimumHeight(v[1]);
        }
        // The radius applies to a shape background.
        if ((v = values(x, R.styleable.plugin_xview_plugin_x_shape_radius, 1)) != null
                && view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground().mutate()).setCornerRadius(v[0]);
        }
        if ((v = values(x, R.styleable.plugin_xview_plugin_x_layout_max, 2)) != null) {
            if (view instanceof TextView) {
                ((TextView) view).setMaxWidth(v[0]);
                ((TextView) view).setMaxHeight(v[1]);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setMaxWidth(v[0]);
                ((ImageView) view).setMaxHeight(v[1]);
            }
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if ((v = values(x, R.styleable.plugin_xview_plugin_x_text_size, 1)) != null) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, v[0]);
            }
            if ((v = values(x, R.styleable.plugin_xview_plugin_x_text_drawable_padding, 1)) != null) {
                tv.setCompoundDrawablePadding(v[0]);
            }
            // Sizes the left/top/right/bottom drawables set in the layout.
            if ((v = values(x, R.styleable.plugin_xview_plugin_x_text_drawable_bounds, 2)) != null) {
                Drawable[] ds = tv.getCompoundDrawables();
                for (Drawable d : ds) {
                    if (d != null) {
                        d.setBounds(0, 0, v[0], v[1]);
                    }
                }
                tv.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
            }
        }
    }

    private int[] values(Map<Integer, String> xAttrs, int index, int count) {
        String s = xAttrs.get(index);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        String[] parts = s.split(",");
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            float f = Float.parseFloat(parts[parts.length == 1 ? 0 : i].trim());
            values[i] = f < 0 ? (int) f : Math.round(f * scale);
        }
        return values;
    }
}
