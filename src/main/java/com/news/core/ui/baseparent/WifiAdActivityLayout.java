/*
 * Builds a screen with a title bar reading 红包福利 over a WebContentView placed in the inherited
 * backLayout. The public webcontent_id lets other code find that view.
 */
package com.news.core.ui.baseparent;

import android.content.Context;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class WifiAdActivityLayout extends ParentLayout{
	public static final int webcontent_id = 11000;

	public WifiAdActivityLayout(Context context) {
		super(context);
		TitleLayout titleView = new TitleLayout(context, "红包福利");
		baseTitleLayout.addView(titleView);
		
		WebContentView browserView = new WebContentView(context);
		browserView.setId(webcontent_id);
		backLayout.addView(browserView);
	}
}
