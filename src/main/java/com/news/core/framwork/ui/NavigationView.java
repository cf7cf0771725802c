/*
 * Bottom tab navigation: the constructor stacks a content frame above a fixed-height white bar,
 * and setAdapter fills the bar with one equally weighted item per adapter position plus a matching
 * content view. Tapping an item asks the adapter to handle the click. setVisitStatus then shows
 * only that position's content and hands every item to the adapter with its selected flag. Repeat
 * taps on the current item are limited to one per second.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * 底部导航控件
 */
public class NavigationView extends RelativeLayout {

    /**
     * Items and contents are appended only when the adapter returns a non-null view, so their
     * indices match adapter positions only while every position yields one.
     */
    private ArrayList<View> view_items = new ArrayList<View>(); // 底部View

    private ArrayList<View> view_contents = new ArrayList<View>(); // 内容View

    /**
     * Stays -1 until refresh selects 0; getCurrentView throws IndexOutOfBoundsException before
     * that.
     */
    private int currentClick = -1; // 当前点击的索引

    private boolean[] mVisitStatus; // 是否访问过的状态

    private LinearLayout bn_container; // 底部View的容器

    private FrameLayout bn_content; // 内容View的容器

    private BaseNavigationAdapter adapter; // View对象的适配器

    public NavigationView(Context context) {
        super(context);

        /*********************** 中间View **********************/
        bn_content = new FrameLayout(context);
        LayoutParams midParams = new LayoutParams(-1, -1);
        // The bottom margin equals the bar height, so content ends where the bar begins.
        midParams.setMargins(0, 0, 0, getValue(140));
        addView(bn_content, midParams);

        /*********************** 底部View背景 **********************/
        RelativeLayout navigationLayout = new RelativeLayout(context);
        navigationLayout.setBackgroundColor(Color.WHITE);
        LayoutParams navigationParams = new LayoutParams(-1, getValue(140));
        navigationParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(navigationLayout, navigationParams);

        /*********************** 底部View上的线条 **********************/
        LinearLayout lineLayout = new LinearLayout(context);
        lineLayout.setBackgroundColor(Color.parseColor("#d8d8d8"));
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        // Raised by the bar height, the 1-pixel line sits on the bar's top edge.
        lineParams.setMargins(0, 0, 0, getValue(140));
        addView(lineLayout, lineParams);

        /*********************** 底部View **********************/
        bn_container = new LinearLayout(context);
        bn_container.setBackgroundColor(Color.WHITE);
        LayoutParams containerParams = new LayoutParams(-1, -2);
        containerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bn_container, containerParams);

    }

    /**
     * 设置适配器
     */
    public void setAdapter(BaseNavigationAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * 获取当前点击的索引
     */
    public int getCurrentIndex() {
        return currentClick;
    }

    /**
     * 获取当前点击的View
     */
    public View getCurrentView() {
        return view_contents.get(currentClick);
    }

    /**
     * 获取所有的内容View
     */
    public ArrayList<View> getContents() {
        return view_contents;
    }

    /**
     * Time of the last accepted repeat tap on the current item.
     */
    private long lastTime = 0L;

    /**
     * 刷新界面
     */
    private void refresh() {

        int count = adapter.getCount();
        // Starts all false, so every item is first built unselected.
        mVisitStatus = new boolean[count];

        for (int i = 0; i < count; i++) {
            View v = adapter.getNavigationView(i, null, mVisitStatus[i]);
            View contentView = adapter.getContentView(i);
            addNavigationItem(i, v);
            addContentView(contentView);
        }
        // Position 0 is selected at start; an adapter with no items makes get(0) throw.
        adapter.onItemClicked(0, view_items.get(0), view_contents.get(0));
        setVisitStatus(0);
    }

    /**
     * 添加item
     */
    private void addNavigationItem(int index, View view) {
        LinearLayout ll = new LinearLayout(getContext());
        // The position is stored as the id so the click handler can recover it from the tapped
        // view.
        ll.setId(index);
        ll.setGravity(Gravity.CENTER);
        ll.setPadding(0, getValue(10), 0, getValue(10));
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, getValue(140));
        itemLayoutParams.weight = 1;
        bn_container.addView(ll, itemLayoutParams);
        if (null != view) {
            ll.addView(view);
            ll.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getId() != currentClick) {
                        // Switching items clears the throttle, so the first repeat tap on the new
                        // item always passes. For example, a repeat at time t is accepted, one at
                        // t+400 ms is ignored and one at t+1200 ms is accepted.
                        lastTime = 0L;
                        adapter.onItemClicked(v.getId(), view_items.get(v.getId()), view_contents.get(v.getId()));
                        setVisitStatus(v.getId());
                    } else {
                        if (System.currentTimeMillis() - lastTime > 1000L) {
                            lastTime = System.currentTimeMillis();
                            adapter.onItemClicked(v.getId(), view_items.get(v.getId()), view_contents.get(v.getId()));
                            setVisitStatus(v.getId());
                        }
                    }
                }
            });
            view_items.add(view);
        }
    }

    /**
     * 设置控件选中状态
     */
    public void setVisitStatus(int position) {
        currentClick = position;

        for (int i = 0; i < mVisitStatus.length; i++) {
            if (position == i) {
                mVisitStatus[i] = true;
                view_contents.get(i).setVisibility(View.VISIBLE);
            } else {
                mVisitStatus[i] = false;
                view_contents.get(i).setVisibility(View.GONE);
            }
            // Gives the adapter the existing item view together with its new selected flag.
            adapter.getNavigationView(i, view_items.get(i), mVisitStatus[i]);
        }
    }

    /**
     * 添加内容View
     */
    private void addContentView(View contentView) {
        if (contentView != null) {
            bn_content.addView(contentView, android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
            // Each content view starts hidden; setVisitStatus makes the selected one visible.
            contentView.setVisibility(View.GONE);
            view_contents.add(contentView);
        }
    }

    /**
     * 缩放
     */
    public int getValue(int v) {
        // Scales by the horizontal factor, which is also used here for heights such as the
        // 140-unit bar.
        return GeometryHelper.calculationX(v);
    }

}
