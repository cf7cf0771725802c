/*
 * Builds a ranking screen: a fixed header row of three gray column captions with a
 * LoadmoreListView beneath it. The captions are placed at left margins 118, 645 and 893, all at
 * top 50. Row views supplied by the list's adapter need matching x positions to line up under
 * those captions. Apart from its id, selector and position, the list is not configured here; the
 * owner attaches its adapter and loading behavior through list_id.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.LoadmoreListView;
import com.news.core.framwork.ui.ParentLayout;

public class DetailAwakenLayout extends ParentLayout {
    public DetailAwakenLayout(Context context) {
        super(context);
        baseTitleLayout.addView(new TitleLayout(context, "唤醒好友"));

        // 排名
        TextView pmTips = new TextView(context);
        pmTips.setText("排名");
        pmTips.setTextColor(Color.rgb(153,153,153));
        pmTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The x positions 118, 645 and 893 set the columns that row views must match.
        layoutParams.setMargins(calculationX(118),calculationY(50),0,0);
        backLayout.addView(pmTips,layoutParams);

        // 总贡献
        TextView contributionTips = new TextView(context);
        contributionTips.setText("总贡献");
        contributionTips.setTextColor(Color.rgb(153,153,153));
        contributionTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(calculationX(645),calculationY(50),0,0);
        backLayout.addView(contributionTips,layoutParams1);

        // 唤醒
        TextView awakenTips = new TextView(context);
        awakenTips.setText("唤醒");
        awakenTips.setTextColor(Color.rgb(153,153,153));
        awakenTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(calculationX(893),calculationY(50),0,0);
        backLayout.addView(awakenTips,layoutParams2);

        // 排名listview
        LoadmoreListView listView = new LoadmoreListView(context);
        listView.setId(list_id);
        // A transparent selector removes the default highlight when a row is pressed.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The list starts below the captions because of this fixed top margin of 105, not because
        // of a BELOW rule. If the caption size or top offset changes, this value has to change
        // with it.
        layoutParams3.setMargins(0,calculationY(105),0,0);
        backLayout.addView(listView,layoutParams3);
    }

    public static final int list_id = 20001;
}
