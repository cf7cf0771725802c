/*
 * Builds a vertical layout with a white strip of equal tab cells on top, a one-pixel grey divider,
 * and a pager that fills the rest. setAdapter hands a BaseTopMenuAdapter to initView, which sizes
 * the visit array, asks the adapter for the pager pages and the tab views, and starts with tab 0
 * selected and visited. Tab clicks, swipes and jumpto each tell the adapter first, passing the old
 * visit flag, and then move currentClick, mVisitStatus and the pager together. Calling initView
 * with isFirst false only rebinds the tab views that already exist.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.news.core.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class TopMenuView extends LinearLayout {

    private LinearLayout bn_container; // 顶部菜单容器

    private SpecialViewPager bn_content; // 菜单内容

    private BaseTopMenuAdapter mAdapter;

    /**
     * Portrait screen width over a 1080-pixel design width. In landscape the height is used, which
     * is the portrait width. It is set once in the constructor, so a later rotation does not
     * update it.
     */
    private float scaleX;

    /**
     * Holds the adapter's own item views, not the wrapping cells, in index order, so a later
     * initView(adapter, false) can hand each one back to getView for reuse.
     */
    private ArrayList<View> bn_items = new ArrayList<>();

    /**
     * Index of the selected tab. The click handler, the page listener and jumpto all compare
     * against it so that reselecting the same index does nothing.
     */
    private int currentClick;

    private int mCount;

    /**
     * Reallocated only on first-time init, so its length is the item count at that moment, and
     * every index passed in must be below it.
     */
    private boolean[] mVisitStatus; // 记录每项是否点击访问过之后的状态

    public TopMenuView(Context context) {
        this(context, null);
    }

    public TopMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);

        bn_container = new LinearLayout(context);
        bn_container.setBackgroundColor(0xffffffff);
        addView(bn_container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout split = new LinearLayout(context);
        split.setBackgroundColor(Color.parseColor("#d8d8d8"));
        // The divider is one pixel tall regardless of scaleX.
        addView(split, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        bn_content = new SpecialViewPager(context);
        bn_content.setSwiped(true);
        LayoutParams bn_layout = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Weight 1 lets the pager take whatever height is left after the tab strip and the
        // divider.
        bn_layout.weight = 1.0f;
        addView(bn_content, bn_layout);
        // The listener field is initialised before the constructor body runs, so it is already
        // non-null here.
        bn_content.setOnPageChangeListener(listener);
        getScale(context);
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Fires on swipes and on setCurrentItem from clicks or jumpto. For those two,
            // currentClick already equals position and the callback has already run, so it is
            // skipped here.
            if (position == currentClick)
                return;
            // On a swipe the adapter is told before the visit flag is set, so it receives whether
            // the page had been seen before this visit.
            mAdapter.onItemClicked(position, mVisitStatus[position]);
            mAdapter.notifyDataSetChanged(false);
            currentClick = position;
            mVisitStatus[position] = true;
        }
    };

    private void getScale(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scaleX = dm.heightPixels * 1.0f / 1080;
        } else {
            scaleX = dm.widthPixels * 1.0f / 1080;
        }
    }

    /**
     * Scales a design-pixel size to this screen and never returns less than 1, so small sizes do
     * not disappear. For example, 140 at a scale of 720/1080 rounds to 93.
     */
    private int getValue(int value) {
        int re = Math.round(value * scaleX);
        if (re == 0)
            re = 1;
        return re;
    }

    private void initContentViews(List<BaseView> views) {
        // A null or empty list leaves the pager with no adapter, so it shows no pages.
        if (views == null || views.size() == 0) {
            return;
        }
        bn_content.setAdapter(new MyViewPagerAdapter(views));
    }

    /**
     * Each page's key object is the view itself, so isViewFromObject is an identity check. Views
     * are attached and detached as the pager pages them in and out, and a view already attached to
     * another parent makes addView throw.
     */
    class MyViewPagerAdapter extends PagerAdapter {
        private List<BaseView> mViews;

        public MyViewPagerAdapter(List<BaseView> views) {
            this.mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }
    }

    public void setAdapter(BaseTopMenuAdapter adapter) {
        // A null adapter is ignored, and the previous adapter stays in place.
        if (adapter != null) {
            mAdapter = adapter;
            initView(adapter, true);
        }
    }

    /**
     * @param isFirst 是否是初次加载布局
     */
    protected void initView(BaseTopMenuAdapter adapter, boolean isFirst) {
        if (adapter == null)
            return;
        // The count is re-read on every call. When isFirst is false it must not exceed the number
        // of views stored in bn_items.
        mCount = adapter.getCount();
        if (isFirst) {
            bn_container.removeAllViews();
            bn_items.clear();
            // A fresh array is all false, so the first callback for tab 0 reports that it has not
            // been visited.
            mVisitStatus = new boolean[mCount];
            // The adapter gets a reference to this view before it is asked for content views.
            adapter.setButtomNavigation(this);

            initContentViews(adapter.getContentViews(mCount));
            // Tab 0 is selected without any user action. This requires a count of at least one,
            // because index 0 is read here.
            mAdapter.onItemClicked(0, mVisitStatus[0]);
            mVisitStatus[0] = true;
            currentClick = 0;
        }
        for (int i = 0; i < mCount; i++) {
            if (isFirst) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                // Cells are 140 design pixels tall, and weight 1 splits the strip's width evenly
                // between them.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, getValue(140));
                lp.weight = 1.0f;
                View itemView = adapter.getView(i, null);
                // The cell id is the tab index, which is how the click handler recovers which tab
                // was tapped.
                linearLayout.setId(i);
                linearLayout.addView(itemView);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        if (clicked.getId() != currentClick) {
                            mAdapter.onItemClicked(clicked.getId(), mVisitStatus[clicked.getId()]);
                            mAdapter.notifyDataSetChanged(false);
                            // currentClick is updated before setCurrentItem. The onPageSelected
                            // call that this scroll triggers then sees an equal position and
                            // returns, so the adapter is not told twice.
                            currentClick = clicked.getId();
                            bn_content.setCurrentItem(clicked.getId(), true);
                            mVisitStatus[clicked.getId()] = true;
                        }
                    }
                });
                bn_items.add(itemView);
                bn_container.addView(linearLayout, lp);
            } else {
                // The return value of getView is ignored here, so the adapter must update the
                // passed view in place.
                adapter.getView(i, bn_items.get(i));
            }
        }
    }

    /**
     * Selects a tab from code and moves the pager without animation. The index must be within the
     * item count. It follows the same order as a click, so onPageSelected skips the change.
     */
    public void jumpto(int index) {

        if (index != currentClick) {
            mAdapter.onItemClicked(index, mVisitStatus[index]);
            mAdapter.notifyDataSetChanged(false);
            currentClick = index;
            bn_content.setCurrentItem(index, false);
            mVisitStatus[index] = true;
        }
    }
}
