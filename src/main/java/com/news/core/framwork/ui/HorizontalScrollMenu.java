/*
 * Builds a tab control from a strip of radio buttons inside a horizontal scroller and a swipeable
 * pager, and keeps the two in step in both directions. The constructor inflates the layout through
 * the resource manager and loads a table of checked-button backgrounds. setAdapter or refresh then
 * pulls titles and page views from a BaseMenuAdapter and rebuilds both. Checking a button switches
 * the pager, scrolls the strip so the button is centred, tells the adapter whether that tab was
 * seen before, and asks the NumListener for a number that picks the checked button's background.
 * Selecting a page by swiping checks the matching button, which runs the same path.
 */
package com.news.core.framwork.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.news.core.AppEntry;
import com.news.core.framwork.ResourceManager;
import com.news.core.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollMenu extends LinearLayout {

    private HorizontalScrollView hsv_menu;
    private RadioGroup rg_items;
    private SpecialViewPager vp_content;
    private List<String> mItems;
    private List<View> mPagers;
    private List<RadioButton> rb_items = new ArrayList<RadioButton>();
    private Context mContext;
    /**
     * One flag per menu item, recreated by initView. A tab's flag becomes true after its first
     * selection, so the adapter is told false only the first time.
     */
    private boolean[] mVisitStatus;
    private LinearLayout layout_scrollview;
    private BaseMenuAdapter mAdapter;
    private View.OnClickListener channelClickListener;
    /**
     * Ratio of the portrait-width dimension to a 1080-pixel reference. For example, a
     * 720-pixel-wide screen gives 0.667, and getValue turns that into scaled sizes.
     */
    private float scaleX;
    /**
     * Lookup table indexed by the number from NumListener. The constructor fills entries 0 to 9,
     * and setCheckedBackground can swap in another table whose length sets the valid range.
     */
    private Drawable[] mBackgroundRes;
    private NumListener listener;
    /**
     * Set by the checked-change listener before updateCurrentNum runs, because that method styles
     * the button at this index.
     */
    private int currentIndex;//当前选项

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the getValue calls below, since they multiply by scaleX.
        getScale(context);
        mContext = context;
        ResourceManager rm = AppEntry.getResourceManager();
        View v = rm.getLayout("horizontal_scroll_menu");
        rg_items = (RadioGroup) v.findViewById(rm.getViewId("rg_items"));
        rg_items.setVisibility(GONE);
        hsv_menu = (HorizontalScrollView) v.findViewById(rm.getViewId("hsv_menu"));
        hsv_menu.setVisibility(GONE);
        layout_scrollview = (LinearLayout) v.findViewById(rm.getViewId("layout_scrollview"));
        RelativeLayout layout_add_back = (RelativeLayout) v.findViewById(rm.getViewId("img_add_back"));
        RelativeLayout layout_add = (RelativeLayout) v.findViewById(rm.getViewId("img_add"));
        RelativeLayout layout_center = (RelativeLayout) v.findViewById(rm.getViewId("layout_buttom"));
        LinearLayout layout_yinying = (LinearLayout) v.findViewById(rm.getViewId("layout_yinying"));
        // The pager is created in code and fills the container found in the inflated layout.
        vp_content = new SpecialViewPager(context);
        layout_center.addView(vp_content, new LinearLayout.LayoutParams(-1, -1));
        // All eight corner radii are zero, so the result is a plain rectangle painted with a
        // top-to-bottom fade from translucent black (alpha 30) to fully transparent.
        float[] radius = {0, 0, 0, 0, 0, 0, 0, 0};
        GradientDrawable gd = GeometryHelper.createRectangle(0, 0, radius, 0);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setColors(new int[]{Color.argb(30, 0, 0, 0), Color.argb(0, 0, 0, 0)});
        GeometryHelper.setBackground(layout_yinying, gd);
        // Loads ten drawables named with suffixes 0 to 9; updateCurrentNum treats any larger
        // number as out of range.
        mBackgroundRes = new Drawable[10];
        for (int i = 0; i < mBackgroundRes.length; i++) {
            mBackgroundRes[i] = rm.getDrawable("bg_rb_checked_" + i);
        }
        // Horizontal item padding of 34 reference pixels, scaled; at scale 0.667 this is
        // round(22.67) = 23. These values replace the field defaults of 20.
        mPaddingLeft = getValue(34);
        mPaddingRight = getValue(34);
        //屏幕适配使用
        addView(v, -1, -1);
    }

    public HorizontalScrollMenu(Context context) {
        this(context, null);
    }

    /**
     * Gives the add-button area a scaled width of 140 and leaves the same 140 as right padding on
     * the strip. Its clicks go to channelClickListener and are dropped while none is set.
     */
    private void initAddBtn(ResourceManager rm, RelativeLayout layout_add_back, RelativeLayout layout_add) {
        rg_items.setPadding(getValue(30), 0, getValue(140), 0);
        ViewGroup.LayoutParams layoutParams = layout_add_back.getLayoutParams();
        layoutParams.width = getValue(140);
        layout_add_back.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_add.getLayoutParams();
        layoutParams1.width = getValue(50);
        layoutParams1.height = getValue(50);
        layout_add.setLayoutParams(layoutParams1);
        GeometryHelper.setBackground(layout_add, rm.getDrawable("tianjia"));
        layout_add_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (channelClickListener != null) {
                    channelClickListener.onClick(v);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void getScale(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int orientation = context.getResources().getConfiguration().orientation;
        float originalX;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            originalX = dm.heightPixels;
        } else {
            originalX = dm.widthPixels;
        }
        scaleX = originalX * 1f / 1080;
    }

    /**
     * Rounds the scaled value and never returns 0, so a size cannot vanish. At scale 0.4 a raw
     * value of 1 gives round(0.4) = 0, which becomes 1; a raw 0 also becomes 1.
     */
    private int getValue(int rawValue) {
        int result = Math.round(rawValue * scaleX);
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public void setOnClickChannelListener(View.OnClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }

    /**
     * Rebuilds from the stored adapter; before any adapter is set this does nothing.
     */
    public void refresh() {
        if (mAdapter != null) {
            initView(mAdapter);
        }
    }

    /**
     * 横向滚动条初始化
     */
    public void setAdapter(BaseMenuAdapter menuAdapter) {
        setAdapter(menuAdapter, true);
    }

    /**
     * A null adapter is ignored and the previous one stays. With isRefresh false the adapter is
     * stored and linked, but nothing is built until refresh or notifyDataSetChanged.
     */
    public void setAdapter(BaseMenuAdapter menuAdapter, boolean isRefresh) {
        if (menuAdapter != null) {
            menuAdapter.setHorizontalScrollMenu(this);
            this.mAdapter = menuAdapter;
            if (isRefresh) {
                initView(menuAdapter);
            }
        }
    }

    public BaseMenuAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The parameter only gates the call; titles and views are read from mAdapter. Visit flags are
     * reset, so every tab counts as unvisited again. The old buttons are cleared before new ones
     * are added so that list indices match child order.
     */
    private void initView(BaseMenuAdapter menuAdapter) {
        if (menuAdapter == null) {
            return;
        }
        mItems = mAdapter.getMenuItems();
        mPagers = mAdapter.getContentViews();
        mVisitStatus = new boolean[mItems.size()];
        rg_items.removeAllViews();
        rb_items.clear();
        initMenuItems(mItems);
        initContentViews(mPagers);
    }

    /**
     * Rebuilds the strip; initView clears the old buttons first.
     */
    public void notifyDataSetChanged(BaseMenuAdapter menuAdapter) {
        initView(menuAdapter);
    }

    /**
     * The checked-change listener is attached before item 0 is checked, so the first selection
     * runs the full path: pager switch, adapter notification with false, and background update.
     */
    private void initMenuItems(List<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        rg_items.setOnCheckedChangeListener(mItemListener);
        for (String item : items) {
            RadioButton rb = (RadioButton) AppEntry.getResourceManager().getLayout("menu_item");
            rb.setVisibility(View.GONE);
            rb.setTextColor(Color.rgb(102, 102, 102));
            rb.setText(item);
            rb.setGravity(Gravity.CENTER);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, GeometryHelper.calculationX(46));
            rb.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
            // Wrap-content width and match-parent height, so each button is as wide as its text
            // plus padding.
            rg_items.addView(rb, -2, -1);
            rb_items.add(rb);
        }
        rb_items.get(0).setChecked(true);
    }

    /**
     * An index at or beyond the button count is ignored. Checking a button triggers the listener,
     * so this behaves like a tap.
     */
    public void setChecked(int index) {
        if (rb_items.size() > index) {
            rb_items.get(index).setChecked(true);
        }
    }

    private void initContentViews(List<View> contentViews) {
        if (contentViews == null || contentViews.size() == 0) {
            return;
        }
        // A new pager adapter is built on every rebuild. The page listener sends swipes back to
        // the buttons.
        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(contentViews);
        vp_content.setAdapter(pagerAdapter);
        vp_content.setOnPageChangeListener(mPageListener);
    }

    public void setCheckedBackground(Drawable[] drawables) {
        this.mBackgroundRes = drawables;
    }

    public void setRefreshNumListener(NumListener listener) {
        this.listener = listener;
    }

    /**
     * Any num above the last table index is logged and falls back to entry 0. With ten entries, 3
     * selects entry 3 and 12 selects entry 0.
     */
    public void updateCurrentNum(int num) {
        if (num > mBackgroundRes.length - 1) {
            LogUtil.error("<横向滚动条>更新数字有误,num = " + num + " 最大值为 = " + (mBackgroundRes.length - 1));
            rb_items.get(currentIndex).setBackgroundDrawable(mBackgroundRes[0]);
            return;
        }
        rb_items.get(currentIndex).setBackgroundDrawable(mBackgroundRes[num]);
    }

    /**
     * The offset is the distance from the button's centre to the screen's centre. On a 1080-pixel
     * screen, a button at x=900 and 120 wide gives 900+60-540 = 420, so the strip scrolls 420
     * pixels to the right.
     */
    private void moveItemToCenter(RadioButton radioButton) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int[] location = new int[2];
        radioButton.getLocationInWindow(location);
        int itemWidth = radioButton.getWidth();
        int itemLeft = location[0];
        int offset = itemLeft + itemWidth / 2 - screenWidth / 2;
        hsv_menu.smoothScrollBy(offset, 0);
    }

    private int mPaddingLeft = 20;
    private int mPaddingTop = 20;
    private int mPaddingRight = 20;
    private int mPaddingBottom = 20;

    /**
     * Order matters here. All buttons are reset before the checked one is styled, and the adapter
     * gets the old visit flag before it is set. currentIndex is assigned before updateCurrentNum,
     * which applies the background at that index.
     */
    private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            setMenuItemsNullBackground();
            rb.setTextColor(Color.rgb(51, 51, 51));
            rb.getPaint().setFakeBoldText(true);
            rb.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
            // Found by identity in rb_items; stays 0 if the button is not in the list.
            int index = 0;
            for (int i = 0; i < rb_items.size(); i++) {
                if (rb_items.get(i) == rb) {
                    index = i;
                }
            }
            // Switches without animation. The resulting onPageSelected re-checks this same button,
            // which is already checked, so no further change event follows.
            vp_content.setCurrentItem(index, false);
            //1到shi9设置不同的背景
            moveItemToCenter(rb);
            mAdapter.onPageChanged(index, mVisitStatus[index]);
            mVisitStatus[index] = true;

            currentIndex = index;
            // Without a listener, entry 0 of the background table is used.
            if (listener != null) {
                int num = listener.refresh(index);
                updateCurrentNum(num);
            } else {
                updateCurrentNum(0);
            }
        }
    };
    /**
     * Only page selection matters here: it checks the matching button, which drives mItemListener.
     */
    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            rb_items.get(position).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    /**
     * Pages are the supplied views themselves. instantiateItem attaches a view and returns it as
     * its key, isViewFromObject compares by identity, and destroyItem detaches it so the same view
     * can be attached again later.
     */
    static class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mViews;

        public MyViewPagerAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position), -1, -1);
            return mViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Returns every button to the unchecked look: transparent background, grey text, not bold.
     * Every child is cast to RadioButton.
     */
    private void setMenuItemsNullBackground() {
        if (rg_items != null) {
            for (int i = 0; i < rg_items.getChildCount(); i++) {
                View v = rg_items.getChildAt(i);
                v.setBackgroundResource(android.R.color.transparent);
                RadioButton radioButton = (RadioButton) v;
                radioButton.setTextColor(Color.rgb(102, 102, 102));
                radioButton.getPaint().setFakeBoldText(false);
            }
        }
    }

    public void setMenuItemPaddingLeft(int padding) {
        mPaddingLeft = padding;
    }

    public void setMenuItemPaddingTop(int padding) {
        mPaddingTop = padding;
    }

    public void setMenuItemPaddingRight(int padding) {
        mPaddingRight = padding;
    }

    public void setMenuItemPaddingBottom(int padding) {
        mPaddingBottom = padding;
    }

    private boolean mSwiped = true;

    public void setSwiped(boolean canSwiped) {
        mSwiped = canSwiped;
        vp_content.setSwiped(mSwiped);
    }

    /**
     * Returns, for a tab index, the index into the checked-background table; out-of-range values
     * fall back to entry 0.
     */
    public interface NumListener {
        int refresh(int index);
    }
}
