/*
 * Puts a single WebContentView under a fixed title bar and gives it webcontent_id, 11000. This is
 * the same value AdDetailActivityLayout uses, so both screens find their web view the same way.
 */
package com.news.core.ui.baseparent;

import android.content.Context;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class AlipayActivityLayout extends ParentLayout {
    public AlipayActivityLayout(Context context) {
        super(context);
        baseTitleLayout.addView(new TitleLayout(context,"支付宝送你红包"));
        WebContentView view = new WebContentView(context);
        view.setId(webcontent_id);
        backLayout.addView(view);
    }

    public static final int webcontent_id = 11000;
}
