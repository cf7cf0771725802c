/*
 * Builds one 190-unit-high detail row. Two left-aligned text lines are stacked by top margin, and
 * a red-toned amount is pinned to the right edge and centred vertically. All three texts start
 * empty and are reached through the public ids.
 */
package com.news.core.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;

public class ReadDetailItem extends RelativeLayout {

	public static final int txtName_id = 14000;
	public static final int txtTime_id = 14001;
	public static final int txtGold_id = 14002;

	public ReadDetailItem(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(190)));

		// A 1-unit grey line spanning the full width; with no position rule, it sits at the row's
		// top.
		RelativeLayout bottomLine = new RelativeLayout(context);
		bottomLine.setBackgroundColor(Color.rgb(223, 223, 223));
		LayoutParams bottomLineLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, calculationY(1));
		addView(bottomLine, bottomLineLayoutParams);

		TextView txtName = new TextView(context);
		txtName.setId(txtName_id);
		txtName.setTextColor(Color.rgb(53, 53, 53));
		txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		LayoutParams txtNameLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Name and time share the 56-unit left margin and differ only in top margin, 52 versus
		// 117. That puts them 65 units apart, more than the name's 42-unit text size.
		txtNameLp.setMargins(calculationX(56), calculationY(52), 0, 0);
		addView(txtName, txtNameLp);

		TextView txtTime = new TextView(context);
		txtTime.setId(txtTime_id);
		txtTime.setTextColor(Color.rgb(143, 143, 143));
		txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(30));
		LayoutParams txtTimeLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		txtTimeLp.setMargins(calculationX(56), calculationY(117), 0, 0);
		addView(txtTime, txtTimeLp);

		TextView txtGold = new TextView(context);
		txtGold.setId(txtGold_id);
		txtGold.setTextColor(Color.rgb(255, 87, 66));
		txtGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		LayoutParams txtGoldLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// CENTER_VERTICAL together with ALIGN_PARENT_RIGHT keeps the amount at the right edge and
		// in the vertical middle, whatever the left texts hold.
		txtGoldLp.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		txtGoldLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		txtGoldLp.setMargins(0, 0, calculationY(56), 0);
		addView(txtGold, txtGoldLp);
	}
	/**
	 * Instance wrappers that pass design values to GeometryHelper.
	 */
	public int calculationX(int x) {
		return GeometryHelper.calculationX(x);
	}

	public int calculationY(int y) {
		return GeometryHelper.calculationY(y);
	}
}
