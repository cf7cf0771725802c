/*
 * Shows a titled income page: the title goes into baseTitleLayout, and a TopMenuView fills
 * backLayout.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.TopMenuView;

public class IncomeActivityLayout extends ParentLayout {
	/**
	 * Id for the TopMenuView so findViewById can return it.
	 */
	final public static int menu_id = 20001;

	public IncomeActivityLayout(Context context) {
		super(context);

		baseTitleLayout.addView(new TitleLayout(context, "收入明细"));
		TopMenuView dailyTaskMenu = new TopMenuView(context);
		dailyTaskMenu.setId(menu_id);
		RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// Zero margins on MATCH_PARENT params, so the menu takes the full area of backLayout.
		menuLayoutParams.setMargins(0, 0, 0, 0);
		backLayout.addView(dailyTaskMenu, menuLayoutParams);

	}
}
