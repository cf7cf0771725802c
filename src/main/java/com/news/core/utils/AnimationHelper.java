/*
 * Builds and starts one TranslateAnimation that slides a view in from, or out to, one of its four
 * edges. The orientation gives one of the four deltas a size-based value, and the rest stay zero,
 * which is the view's normal position. When the slide ends, the listener calls the optional
 * callback.
 */
package com.news.core.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画
 */
public class AnimationHelper {
    /**
     * Every case moves the view by its own width or height plus offSet, and offSet is added
     * unchanged. A positive offSet therefore always shifts the view right or down.
     */
    public static void translateAnimation(View view, Orientation orientation, int millis, int offSet, final CallBack callBack) {
        float fromX = 0;
        float toX = 0;
        float fromY = 0;
        float toY = 0;
        // An explicit layout width is used first. MATCH_PARENT and WRAP_CONTENT are negative, so
        // they fall back to the measured width, which is 0 before layout.
        int width = view.getLayoutParams().width >= 0 ? view.getLayoutParams().width : view.getWidth();
        int height = view.getLayoutParams().height >= 0 ? view.getLayoutParams().height : view.getHeight();
        switch (orientation) {
            case LEFT_CENTER:
                // For example, a 300 px wide view with offSet 20 starts at -280 px and ends at its
                // normal place.
                fromX = -width + offSet;
                break;
            case CENTER_LEFT:
                toX = -width + offSet;
                break;
            case RIGHT_CENTER:
                fromX = width + offSet;
                break;
            case CENTER_RIGHT:
                toX = width + offSet;
                break;
            case TOP_CENTER:
                fromY = -height + offSet;
                break;
            case CENTER_TOP:
                toY = -height + offSet;
                break;
            case BUTTOM_CENTER:
                fromY = height + offSet;
                break;
            case CENTER_BUTTOM:
                toY = height + offSet;
                break;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(millis);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callBack != null) {
                    callBack.finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The end position is not kept, because fillAfter is never set, so the view is drawn back
        // at its place afterwards.
        view.startAnimation(translateAnimation);
    }

    /**
     * 平移动画方向
     */
    public enum Orientation {
        /**
         * Names read from-to: LEFT_CENTER slides in from the left, and CENTER_LEFT slides out to
         * it.
         */
        LEFT_CENTER, CENTER_TOP, RIGHT_CENTER, CENTER_LEFT,
        TOP_CENTER, CENTER_RIGHT, BUTTOM_CENTER, CENTER_BUTTOM
    }

    public interface CallBack {
        void finish();
    }
}
