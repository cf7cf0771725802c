/*
 * Puts a fixed-title TitleLayout in baseTitleLayout and a WebContentView, reachable by
 * webcontent_id, into backLayout with default layout params.
 */
package com.news.core.ui.baseparent;

import android.content.Context;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class ReadAdActivityLayout extends ParentLayout {
	final public static int webcontent_id = 11000;

	public ReadAdActivityLayout(Context context) {
		super(context);
		baseTitleLayout.addView(
				new TitleLayout(context, "免费红包小说"));
		WebContentView view = new WebContentView(context);
		view.setId(webcontent_id);
		backLayout.addView(view);
	}
}
