/*
 * Puts a single WebContentView under a title bar with an empty title. The view is given
 * webcontent_id so the owning screen can find it by id and load content into it.
 */
package com.news.core.ui.baseparent;

import android.content.Context;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class AdDetailActivityLayout extends ParentLayout {

    public AdDetailActivityLayout(Context context) {
        super(context);
        baseTitleLayout.addView(new TitleLayout(context, ""));
        WebContentView view = new WebContentView(context);
        view.setId(webcontent_id);
        backLayout.addView(view);
    }
    public static final int webcontent_id = 11000;
}
