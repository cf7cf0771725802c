/*
 * Lays out a detail page: a TitleLayout built with an empty title, a white colour, 0 and "back",
 * then a WebContentView. Both go straight into backLayout with that container's default layout
 * params, and webcontent_id lets findViewById reach the web view.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class HotWordDetailActivityLayout extends ParentLayout {
	final public static int webcontent_id = 20001;

	public HotWordDetailActivityLayout(Context context) {
		super(context);
		TitleLayout titleLayout = new TitleLayout(context, "",Color.rgb(255, 255, 255),0,"back");
		backLayout.addView(titleLayout);
		WebContentView view = new WebContentView(context);
		view.setId(webcontent_id);
		backLayout.addView(view);
	}
}
