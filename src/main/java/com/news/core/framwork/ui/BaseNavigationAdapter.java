package com.news.core.framwork.ui;

import android.view.View;

public abstract class BaseNavigationAdapter {

    public abstract int getCount(); //数量
    /**
     * convertView may be a previously returned view to reuse; isSelected tells which state to
     * render.
     */
    public abstract View getNavigationView(int index, View convertView, boolean isSelected); //获取titleView
    public abstract View getContentView(int index); //获取contentView
    /**
     * 切换事件
     * @param index 切换index
     * @param contentView 当前显示视图
     * @param lastView 上次显示视图
     */
    public abstract void onItemClicked(int index, View contentView, View lastView);
}
