package com.news.core.framwork.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe gestures can be turned off.
 */
public class SpecialViewPager extends ViewPager {

    private boolean mSwiped = true;

    public SpecialViewPager(Context context) {
        this(context, null);
    }

    public SpecialViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setSwiped(boolean swiped) {
        mSwiped = swiped;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mSwiped) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSwiped) {
            return super.onTouchEvent(event);
        }
        // Consumes the touch while swiping is disabled, so it does not fall through to views
        // behind the pager.
        return true;
    }
}
