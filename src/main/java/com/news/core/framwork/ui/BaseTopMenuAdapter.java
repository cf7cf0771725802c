package com.news.core.framwork.ui;

import android.view.View;

import com.news.core.ui.BaseView;

import java.util.List;

public abstract class BaseTopMenuAdapter {

    private TopMenuView mTopMenuView;

    /**
     * TopMenuView sets itself here before it builds the tabs; notifyDataSetChanged needs it.
     */
    public void setButtomNavigation(TopMenuView topMenuView) {
        this.mTopMenuView = topMenuView;
    }

    public abstract int getCount();

    public abstract Object getItem();

    public abstract long getItemId(int position);

    /**
     * convertView is the tab view returned earlier for this position, or null on the first build;
     * it is expected to be updated in place.
     */
    public abstract View getView(int position, View convertView);

    public abstract List<BaseView> getContentViews(int count); //获取内容View列表

    public abstract void onItemClicked(int position, boolean visited);

    /**
     * @param isFirst true rebuilds the tabs and pages, false only re-binds the tab views
     */
    public synchronized void notifyDataSetChanged(boolean isFirst) {
        mTopMenuView.initView(this, isFirst);
    }
}
