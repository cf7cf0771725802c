/*
 * Shows a single SpecileListview that fills the width and wraps its content height.
 */
package com.news.core.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.SpecileListview;

public class ReadDetailView extends BaseView{
	
	/**
	 * A public fixed id, so other code can find the list with findViewById.
	 */
	public final static int listview_id = 12000;
	
	public ReadDetailView(Context context) {
		super(context);
		SpecileListview listView = new SpecileListview(context);
		listView.setId(listview_id);
		addView(listView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	}

}
