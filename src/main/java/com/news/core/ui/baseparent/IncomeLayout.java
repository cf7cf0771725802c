/*
 * Fills backLayout with a single LoadmoreListView that has no row dividers.
 */
package com.news.core.ui.baseparent;

import android.content.Context;

import com.news.core.framwork.ui.LoadmoreListView;
import com.news.core.framwork.ui.ParentLayout;

public class IncomeLayout extends ParentLayout {
	/**
	 * Public, so the list can be used directly through the layout object instead of through an id
	 * lookup.
	 */
	public LoadmoreListView listView;

	public IncomeLayout(Context context) {
		super(context);

		listView = new LoadmoreListView(context);
		// A null divider and a height of 0 together leave no drawn line and no gap between rows.
		listView.setDivider(null);
		listView.setDividerHeight(0);
		backLayout.addView(listView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
	}


}
