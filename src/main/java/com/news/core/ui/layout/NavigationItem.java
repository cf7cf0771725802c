/*
 * Builds one bottom-bar item: an icon box centred horizontally with a caption stacked under it,
 * both empty until a caller fills them through img_id and title_id. Unlike the other rows here, it
 * sets no LayoutParams on itself, so its parent decides its size.
 */
package com.news.core.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;

/**
 * 底部菜单栏item
 * 
 *
 */
public class NavigationItem extends RelativeLayout {

	public static final int img_id = 11001;
	public static final int title_id = 11002;

	public NavigationItem(Context context) {
		super(context);

		// 布局控件
		ImageView img = new ImageView(context);
		img.setId(img_id);
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The icon box is 60 by 60 design units, and FIT_CENTER scales any drawable to fit inside
		// it without cropping.
		LayoutParams imgLp = new LayoutParams(calculationX(60), calculationY(60));
		imgLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgLp.setMargins(0, calculationY(5), 0, 0);
		addView(img, imgLp);

		TextView title = new TextView(context);
		title.setId(title_id);
		title.setTextColor(Color.rgb(51, 51, 51));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(30));
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// BELOW resolves through img_id, which is set on the icon above, so the caption sits 10
		// units under the icon's bottom edge.
		titleLp.addRule(RelativeLayout.BELOW, img_id);
		titleLp.setMargins(0, calculationY(10), 0, 0);
		addView(title, titleLp);
	}

	/**
	 * Static, unlike the sibling layouts, so these can be called without an item instance.
	 */
	public static int calculationX(int x) {
		return GeometryHelper.calculationX(x);
	}

	public static int calculationY(int y) {
		return GeometryHelper.calculationY(y);
	}

}
