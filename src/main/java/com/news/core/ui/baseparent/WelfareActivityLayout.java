/*
 * Fills backLayout with one WebContentView matching the parent in both directions;
 * webContentView_id lets other code reach it with findViewById. No title view is added to
 * baseTitleLayout here.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class WelfareActivityLayout extends ParentLayout {
    public static final int webContentView_id=12002;
    public WelfareActivityLayout(Context context) {
        super(context);
        WebContentView webContentView=new WebContentView(context);
        webContentView.setId(webContentView_id);
        backLayout.addView(webContentView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
    }
}
