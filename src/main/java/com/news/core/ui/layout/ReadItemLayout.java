/*
 * Builds a 160-unit row over a tinted, inset strip. It holds a left text, a middle column and two
 * right-aligned lines stacked in a 435-unit-wide column. A second middle text, rewardText, is
 * created hidden. All texts start empty and are filled through the public ids.
 */
package com.news.core.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;

public class ReadItemLayout extends RelativeLayout {

	/**
	 * The same values as in AppRewardItemLayout, but 12005 names condition2Text here and a
	 * different child there.
	 */
	public static final int back_id = 12001;
	public static final int lvText_id = 12002;
	public static final int rewardText_id = 12003;
	public static final int conditionText_id = 12004;
	public static final int condition2Text_id = 12005;
	public static final int userText_id = 12006;
	public ReadItemLayout(Context context) {
		super(context);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(160)));

		RelativeLayout back = new RelativeLayout(context);
		back.setId(back_id);
		back.setBackgroundColor(Color.rgb(253, 244, 239));
		LayoutParams backLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(160));
		// The strip is inset 41 left and 50 right. The other children are added to the row, not to
		// the strip, so their margins count from the row's edges.
		backLp.setMargins(calculationX(41), 0, calculationX(50), 0);
		addView(back, backLp);

		
		TextView lvText = new TextView(context);
		lvText.setId(lvText_id);
		lvText.setTextColor(Color.rgb(57, 57, 57));
		lvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		LayoutParams lvLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lvLp.addRule(CENTER_VERTICAL);
		lvLp.setMargins(calculationX(100), 0, 0, 0);
		addView(lvText, lvLp);
		
		
		TextView userText = new TextView(context);
		userText.setId(userText_id);
		userText.setTextColor(Color.rgb(57, 57, 57));
		userText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		userText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// A fixed width of 250 with centred gravity centres the text in a column from x 290 to
		// 540.
		LayoutParams userLp = new LayoutParams(calculationX(250),LayoutParams.WRAP_CONTENT);
		userLp.addRule(CENTER_VERTICAL);
		userLp.setMargins(calculationX(290), 0, 0, 0);
		addView(userText, userLp);
		
		TextView rewardText = new TextView(context);
		rewardText.setId(rewardText_id);
		rewardText.setTextColor(Color.rgb(57, 57, 57));
		rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		rewardText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		LayoutParams rewardLp = new LayoutParams(calculationX(250),LayoutParams.WRAP_CONTENT);
		rewardLp.addRule(CENTER_VERTICAL);
		rewardLp.setMargins(calculationX(375), 0, 0, 0);
		addView(rewardText, rewardLp);
		//默认为不显示
		rewardText.setVisibility(View.GONE);
		
		TextView conditionText = new TextView(context);
		conditionText.setId(conditionText_id);
		conditionText.setTextColor(Color.rgb(57, 57, 57));
		conditionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		conditionText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		LayoutParams conditionLp = new LayoutParams(calculationX(435),LayoutParams.WRAP_CONTENT);
		// ALIGN_PARENT_RIGHT with a 50-unit right margin makes this column end at the strip's
		// right inset, spanning 435 units leftward from there.
		conditionLp.addRule(ALIGN_PARENT_RIGHT);
		conditionLp.setMargins(0, calculationY(26), calculationX(50), 0);
		addView(conditionText, conditionLp);
		
		TextView condition2Text = new TextView(context);
		condition2Text.setId(condition2Text_id);
		condition2Text.setTextColor(Color.rgb(57, 57, 57));
		condition2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		condition2Text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		LayoutParams condition2Lp = new LayoutParams(calculationX(435),LayoutParams.WRAP_CONTENT);
		condition2Lp.addRule(ALIGN_PARENT_RIGHT);
		// The two right-hand lines differ only in top margin, 26 and 86. They are not centred
		// vertically, so the second sits 60 units below the first.
		condition2Lp.setMargins(0, calculationY(86), calculationX(50), 0);
		addView(condition2Text, condition2Lp);
		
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
