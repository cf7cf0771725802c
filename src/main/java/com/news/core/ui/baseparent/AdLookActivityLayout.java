/*
 * Builds a scrolling vertical column of colored rows, one row per AdConfig in the bean's list,
 * with a hidden gray text banner pinned to the bottom. The ScrollView is laid out ABOVE the
 * banner's id, so once the banner is shown the list ends at its top edge. Each row gets a
 * predictable id based on its list index, which lets the owner reach it later. The banner starts
 * GONE and holds no text; the owner fills it and shows it through textView_id.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.local.bean.AdLookLocalBean;

import java.util.ArrayList;

public class AdLookActivityLayout extends ParentLayout {
    public AdLookActivityLayout(Context context, AdLookLocalBean bean) {
        super(context);
        baseTitleLayout.addView(new TitleLayout(context, "浏览赚"));

        ScrollView sv = new ScrollView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The rule refers to textView_id before that TextView is added. RelativeLayout resolves
        // rules by id at layout time, so this order works.
        layoutParams.addRule(RelativeLayout.ABOVE,textView_id);
        backLayout.addView(sv,layoutParams);
        LinearLayout sv_ll = new LinearLayout(context);
        sv_ll.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding of 30 keeps the last row off the bottom edge of the scroll area.
        sv_ll.setPadding(0, 0, 0, calculationX(30));
        sv.addView(sv_ll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The list has to be non-null because size() is called on it. An empty list just gives an
        // empty scroll area.
        ArrayList<BeanAdSwitch.AdConfig> list = bean.list;
        RelativeLayout layout;
        for (int i = 0; i < list.size(); i++) {
            layout = createLayout(sv_ll, list.get(i));
            // Ids are 10100 plus the index, so the third config's row gets 10102.
            layout.setId(10100 + i);
        }

        // 文字控件
        TextView textView = new TextView(context);
        textView.setId(textView_id);
        textView.setVisibility(View.GONE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(50));
        textView.setBackgroundColor(Color.rgb(102, 102, 102));
        textView.setPadding(0, calculationY(35), 0, calculationY(35));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backLayout.addView(textView,layoutParams1);
    }

    /**
     * Appends a RelativeLayout 1080 wide (through calculationX) to the vertical container, with a
     * 30 gap above it, and returns it so the constructor can set its id.
     */
    private RelativeLayout createLayout(LinearLayout parent, BeanAdSwitch.AdConfig adItem) {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setBackgroundColor(Color.rgb(153,153,123));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(calculationX(1080),LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,calculationX(30),0,0);
        parent.addView(layout, layoutParams);
        return layout;
    }

    public static final int textView_id = 12003;
}
