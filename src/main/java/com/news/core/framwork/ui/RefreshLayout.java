/*
 * Pull-to-refresh layout whose two constructors both set the progress spinner to one color, given
 * twice so the spinner never changes color.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新自定义控件
 */
public class RefreshLayout extends SwipeRefreshLayout {

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColorSchemeColors(Color.rgb(0xff, 0x4e, 0x00), Color.rgb(0xff, 0x4e, 0x00));
	}

	public RefreshLayout(Context context) {
		super(context);
		setColorSchemeColors(Color.rgb(0xff, 0x4e, 0x00), Color.rgb(0xff, 0x4e, 0x00));
	}

}
