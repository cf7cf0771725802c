/*
 * Pairs an empty-titled TitleLayout with a ReadDetailBodyLayout on a coloured backLayout.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.baseparentrefresh.ReadDetailBodyLayout;

public class ReadDetailActivityLayout extends ParentLayout {

	public ReadDetailActivityLayout(Context context) {
		super(context);
		baseTitleLayout.addView(new TitleLayout(context, ""));
		// The colour is set on backLayout itself, so it shows around and behind the body layout.
		backLayout.setBackgroundColor(Color.rgb(249, 93, 78));
		ReadDetailBodyLayout layout1 = new ReadDetailBodyLayout(context);
		backLayout.addView(layout1);
	}
}
