/*
 * Base screen laid out vertically: a pull-to-refresh layout wraps a scroll view whose content is
 * backLayout, with baseButtomLayout sized to its content underneath. Subclasses fill backLayout
 * and baseButtomLayout and reach the refresh control through refreshLayout.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.news.core.AppEntry;
import com.news.core.framwork.ResourceManager;

public class ParentRefreshLayout extends LinearLayout {

	/**
	 * Id assigned to refreshLayout in the constructor.
	 */
	public final static int refreshLayout_id = 10001;

	protected ResourceManager resourceManager = AppEntry.getResourceManager();
	protected RefreshLayout refreshLayout;
	protected RelativeLayout backLayout;
	protected RelativeLayout baseButtomLayout;

	public ParentRefreshLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		refreshLayout = new RefreshLayout(context);
		refreshLayout.setId(refreshLayout_id);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -1);
		// Weight 1 lets the refresh area shrink to the height left after baseButtomLayout is
		// measured, keeping the bottom layout on screen.
		contentParams.weight = 1;
		addView(refreshLayout, contentParams);

		SpecilScrollView sv = new SpecilScrollView(context);
		sv.setVerticalScrollBarEnabled(false);
		sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		LinearLayout.LayoutParams lpsv = new LinearLayout.LayoutParams(-1, -1);
		// The scroll view is the only child added to the refresh layout.
		refreshLayout.addView(sv, lpsv);

		backLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sv.addView(backLayout, layoutParams);

		baseButtomLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		addView(baseButtomLayout, params);
	}

	public int calculationX(int v) {
		return GeometryHelper.calculationX(v);
	}

	public int calculationY(int v) {
		return GeometryHelper.calculationY(v);
	}

}
