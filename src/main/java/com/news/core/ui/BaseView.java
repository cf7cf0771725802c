package com.news.core.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.news.core.ui.baseparent.StateProgressLayout;

/**
 * A page of the app. Subclasses add their content; show* lays the loading/fail/empty panel over
 * it and hideProgress takes it away.
 */
public class BaseView extends RelativeLayout {

    private StateProgressLayout stateLayout;
    private OnClickListener failClickListener;

    public BaseView(Context context) {
        super(context);
    }

    /**
     * The panel is made on first use, after the subclass added its content, and is brought to the
     * front on every call, so it covers the content and its ids are searched last.
     */
    private StateProgressLayout stateLayout() {
        if (stateLayout == null) {
            stateLayout = new StateProgressLayout(getContext());
            stateLayout.setBackgroundColor(Color.WHITE);
            stateLayout.setClickable(true);
            stateLayout.setFailClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFailClickListener();
                }
            });
            addView(stateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateLayout.setVisibility(VISIBLE);
        stateLayout.bringToFront();
        return stateLayout;
    }

    public void showLoading() {
        stateLayout().showLoading();
    }

    public void showFail() {
        stateLayout().showFail();
    }

    public void showEmpty() {
        showEmpty("welfare_empty", "暂无数据");
    }

    /**
     * @param imgName drawable name of the picture
     */
    public void showEmpty(String imgName, String hint) {
        stateLayout().showEmpty(imgName, hint);
    }

    public void hideProgress() {
        if (stateLayout != null) {
            stateLayout.setVisibility(GONE);
        }
    }

    /**
     * The retry link of the fail panel was tapped. Subclasses that override it call super.
     */
    public void onFailClickListener() {
        if (failClickListener != null) {
            failClickListener.onClick(this);
        }
    }

    public void setOnFailClickListener(OnClickListener l) {
        this.failClickListener = l;
    }

    /**
     * A broadcast from the core chain reached the page, or null for a plain reload.
     */
    public void onRefresh(Intent intent) {
    }
}
