/*
 * RelativeLayout base that scales sizes designed for a 1080-pixel screen edge to pixels on the
 * current display.
 */
package com.news.core.thirdapi.framework.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class BaseLayout extends RelativeLayout {
	/**
	 * Static, so it is computed once per process and shared by all instances, and later rotations
	 * do not change it.
	 */
	private static float scaleX;

	public BaseLayout(Context context) {
		super(context);
	}

	
	
	protected int calculation(int size) {
		getScale();
		// E.g. on a 720-pixel edge the scale is 0.6667, so 30 becomes 20. Results that round to 0
		// are raised to 1.
		int res = Math.round(size * scaleX);
		if (res == 0) {
			res = 1;
		}
		return res;
	}

	private void getScale() {
		if (scaleX == 0f) {// 以屏幕短边相对1080计算缩放比例
			DisplayMetrics dm = getContext().getResources()
					.getDisplayMetrics();
			int winWidth = dm.widthPixels;
			int winHeight = dm.heightPixels;
			int orientation2 = getContext().getResources()
					.getConfiguration().orientation;
			boolean isLand2 = orientation2 == Configuration.ORIENTATION_LANDSCAPE;
			scaleX = (isLand2 ? winHeight : winWidth) * 1.0f / 1080;

			// A zero metric falls back to scale 1, so sizes are not all zero.
			scaleX = scaleX == 0f ? 1f : scaleX;
		}
	}

}
