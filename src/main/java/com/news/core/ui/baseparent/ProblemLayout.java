/*
 * Shows a WebContentView under a TitleLayout, with either a default title or one supplied by the
 * caller.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class ProblemLayout extends ParentLayout {
	public final static int view_id = 20002;

	public ProblemLayout(Context context) {
		// The TitleLayout can be built as an argument to this(...) because it uses only the
		// context and not the object under construction.
		this(context, new TitleLayout(context, "赚钱秘籍"));
	}

	/**
	 * The caller picks the title; the web view always fills backLayout and is reachable through
	 * view_id.
	 */
	public ProblemLayout(Context context, TitleLayout layout) {
		super(context);
		this.baseTitleLayout.addView(layout);
		WebContentView view = new WebContentView(context);
		view.setId(view_id);
		RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		backLayout.addView(view, viewParams);
	}

}
