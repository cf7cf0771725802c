/*
 * Base screen with a full-width title bar at the top and backLayout filling the space below it,
 * both created empty for subclasses to fill. It also offers scaling helpers and the status bar
 * height.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.news.core.AppEntry;
import com.news.core.framwork.ResourceManager;

public abstract class ParentLayout extends RelativeLayout {

	protected ResourceManager resourceManager = AppEntry.getResourceManager();
	protected RelativeLayout baseTitleLayout;
	protected RelativeLayout backLayout;

	public ParentLayout(Context context) {
		super(context);
		baseTitleLayout = new RelativeLayout(context);
		// A fixed id lets backLayout's BELOW rule refer to the title bar.
		baseTitleLayout.setId(10000);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		addView(baseTitleLayout, params);

		backLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams relp = new RelativeLayout.LayoutParams(-1, -1);
		relp.addRule(RelativeLayout.BELOW, baseTitleLayout.getId());
		addView(backLayout, relp);
	}

	public int calculationX(int v) {
		return GeometryHelper.calculationX(v);
	}

	public int calculationY(int v) {
		return GeometryHelper.calculationY(v);
	}

	protected int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int result = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
		// Reads the platform's status_bar_height dimension and turns any negative result into 0.
		return result < 0 ? 0 : result;
	}
}
