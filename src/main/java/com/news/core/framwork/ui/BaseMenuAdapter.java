/*
 * Supplies menu titles, content views and page-change callbacks to a HorizontalScrollMenu, and
 * lets the data owner ask that menu to rebuild.
 */
package com.news.core.framwork.ui;

import android.view.View;

import java.util.List;

public abstract class BaseMenuAdapter {

    private HorizontalScrollMenu mHorizontalScrollMenu;

    public void setHorizontalScrollMenu(HorizontalScrollMenu menu) {
        this.mHorizontalScrollMenu = menu;
    }

    public abstract List<String> getMenuItems(); //获取菜单项目

    public abstract List<View> getContentViews(); //获取内容View列表

    public abstract void onPageChanged(int position, boolean userScroll);

    /**
     * setHorizontalScrollMenu must be called first, because this passes the adapter back to that
     * menu to reload.
     */
    public synchronized void notifyDataSetChanged(){
        mHorizontalScrollMenu.notifyDataSetChanged(this);
    }
}
