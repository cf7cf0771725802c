/*
 * Draws a vertical sign-in cell: a day label above a round block that holds a money label.
 * onMeasure sizes the text, margins and circle in proportion to the cell's own LayoutParams width
 * and height, against a base of 130 × 176. setSign and setUnSign paint the card and circle
 * backgrounds and text colours for the signed and unsigned states, from the same width.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SignButton extends LinearLayout {
	private TextView dayText;
	private LinearLayout roundLayout;
	private TextView moneyText;



	public SignButton(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		dayText = new TextView(context);
		addView(dayText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		roundLayout = new LinearLayout(getContext());
		addView(roundLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		roundLayout.setGravity(Gravity.CENTER);
		moneyText = new TextView(getContext());
		roundLayout.addView(moneyText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}


	@Override
	protected void onMeasure(int wms, int hms) {
		// Relies on exact pixel width and height already being set in this view's LayoutParams,
		// because every size below is a fraction of them.
		super.onMeasure(wms, hms);
		LinearLayout.LayoutParams layoutParams0 = (LayoutParams) dayText.getLayoutParams();
		layoutParams0.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams0.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		// With a 260 × 352 cell, the day text gets a 20px top margin and 66px text, the circle
		// becomes 226px square with a 12px margin, and the money text is 52px.
		layoutParams0.setMargins(0, getLayoutParams().height * 10/ 176, 0, 0);
		dayText.setLayoutParams(layoutParams0);
		dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getLayoutParams().width * 33f / 130f);

		LinearLayout.LayoutParams layoutParams1 = (LayoutParams) roundLayout.getLayoutParams();
		// Both sides use the width, so the round block is always square even when the cell is not.
		layoutParams1.width = getLayoutParams().width * 113 / 130;
		layoutParams1.height = getLayoutParams().width * 113 / 130;
		layoutParams1.setMargins(0,getLayoutParams().height * 6/ 176, 0, 0);
        roundLayout.setLayoutParams(layoutParams1);


		LinearLayout.LayoutParams layoutParams2 = (LayoutParams) moneyText.getLayoutParams();
		layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        moneyText.setLayoutParams(layoutParams2);
		moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getLayoutParams().width * 26f / 130f);
	}

	public void setData(String day, String money) {
		dayText.setText(day);
		moneyText.setText(money);
	}

	public void setSign() {
	    // 0.08461539 equals 11/130, so a 130-wide cell gets 11px corners on all four.
	    float arc = getLayoutParams().width * 0.08461539f;
		GeometryHelper.setBackground(this, GeometryHelper.createRectangle(getLayoutParams().width * 1 / 130, Color.rgb(0xff, 0xdc, 0x15), new float[]{arc, arc, arc, arc, arc, arc, arc, arc}, Color.rgb(0xff, 0xea, 0x77)));

		dayText.setTextColor(Color.rgb(0xff, 0x4e, 0x00));
		moneyText.setTextColor(Color.rgb(255, 255, 255));
		// The border-like argument scales as width × 7 / 130, and integer division truncates it,
		// for example to 14 for a width of 260.
		GradientDrawable roundDrawable = GeometryHelper.createOval(getLayoutParams().width * 7 / 130, Color.rgb(0xff, 0xae, 00), Color.rgb(0xff, 0x96, 0));
		GeometryHelper.setBackground(roundLayout,roundDrawable);
	}

	/**
	 * Same geometry as setSign but with grey fills and a grey day label, so the two states can be
	 * switched freely after LayoutParams are set.
	 */
	public void setUnSign() {
        float arc = getLayoutParams().width * 0.08461539f;
        GeometryHelper.setBackground(this, GeometryHelper.createRectangle(getLayoutParams().width * 1 / 130, Color.rgb(0xe3, 0xe3, 0xe3), new float[]{arc, arc, arc, arc, arc, arc, arc, arc}, Color.rgb(0xeb, 0xeb, 0xeb)));

		dayText.setTextColor(Color.rgb(102, 102, 102));
		moneyText.setTextColor(Color.rgb(255, 255, 255));
		GradientDrawable roundDrawable = GeometryHelper.createOval(getLayoutParams().width * 7 / 130, Color.rgb(205, 205, 205), Color.rgb(189, 189, 189));
		GeometryHelper.setBackground(roundLayout,roundDrawable);
	}
}
