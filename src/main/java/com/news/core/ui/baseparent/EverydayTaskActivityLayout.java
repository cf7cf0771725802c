/*
 * Builds a web page screen: a hidden gray text banner pinned to the bottom, with a WebContentView
 * that fills the space above it. The one-argument constructor passes a default title to the
 * two-argument one, so both build the same views. The owner uses textView_id to fill and show the
 * banner and webContentView_id to reach the page. textView_id has the same value as
 * AdLookActivityLayout's banner id, so the same lookup works on both screens.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class EverydayTaskActivityLayout extends ParentLayout {
    public EverydayTaskActivityLayout(Context context) {
        this(context, "看看赚");
    }

    public EverydayTaskActivityLayout(Context context, String titleStr) {
        super(context);
        baseTitleLayout.addView(new TitleLayout(context, titleStr));
        TextView textView = new TextView(context);
        textView.setId(textView_id);
        // The banner starts GONE with no text; the owner sets the text and makes it visible.
        textView.setVisibility(View.GONE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(50));
        textView.setBackgroundColor(Color.rgb(102, 102, 102));
        textView.setPadding(0, calculationY(35), 0, calculationY(35));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backLayout.addView(textView, layoutParams1);

        WebContentView wcv = new WebContentView(context);
        wcv.setId(webContentView_id);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Laying the page ABOVE the banner means that, once the banner is visible, the page ends
        // at the banner's top edge instead of running underneath it.
        layoutParams.addRule(RelativeLayout.ABOVE, textView_id);
        backLayout.addView(wcv, layoutParams);
    }

    public static final int textView_id = 12003;
    public static final int webContentView_id = 12002;
}
