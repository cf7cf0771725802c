/*
 * A tappable money option: a full-size CheckBox with a hidden check mark fills the layout, and its
 * checked state swaps the background drawable and the money text color. Becoming checked notifies
 * the click listener that MoneyCheckBoxGroupNew installs. setClickUnabled turns the box into a
 * grayed, checked, untappable state that the group then ignores.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;

public class MoneyCheckBoxNew extends RelativeLayout {

	private TextView moneyText;
	private TextView needCoinsText;
	private MyCheckBox checkBox;
	private boolean isClickUnabled;

	private Drawable normal;
	private Drawable select;
	private Drawable gray;

	class MyCheckBox extends CheckBox {

		public MyCheckBox(Context context) {
			super(context);
			// Hiding the check mark leaves the background drawable as the only sign of state.
			setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean flag) {
					// Only a change to checked calls clickListener; unchecking just restores the
					// normal look.
					if (flag) {
						GeometryHelper.setBackground(checkBox, select);
						if (moneyText != null) {
							moneyText.setTextColor(Color.rgb(253, 45, 45));
						}
						if (needCoinsText != null) {
							needCoinsText.setTextColor(Color.WHITE);
						}
						if (clickListener != null) {
							clickListener
									.onClick(MoneyCheckBoxNew.this);
						}
					} else {
						GeometryHelper.setBackground(checkBox, normal);
						if (moneyText != null) {
							moneyText.setTextColor(Color
									.rgb(251, 237, 91));
						}
						if (needCoinsText != null) {
							needCoinsText.setTextColor(Color.rgb(153,
									153, 153));
						}
					}
				}
			});
		}

	}

	private OnClickListener clickListener;

	public MoneyCheckBoxNew(Context context) {
		super(context);
		checkBox = new MyCheckBox(getContext());
		// -1 is MATCH_PARENT in both dimensions, so the check box covers the whole option and
		// takes its taps.
		addView(checkBox, -1, -1);
	}

	public void setDrawables(float r) {
		normal = AppEntry.getResourceManager().getDrawable(
				"withdrawals_money_normal");
		select = AppEntry.getResourceManager().getDrawable(
				"withdrawals_money_select");
		gray = AppEntry.getResourceManager().getDrawable(
				"withdrawals_money_disable");
		GeometryHelper.setBackground(checkBox, normal);
	}

	/**
	 * Only the first call creates, positions and styles the text view; later calls just replace
	 * its text.
	 */
	public void setTexts(String money, String needMoney) {
		if (moneyText == null) {
			moneyText = new TextView(getContext());
			moneyText.setText(money);
			moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					calculationX(75));
			LayoutParams para = new LayoutParams(-2, -2);
			para.addRule(CENTER_HORIZONTAL);
			para.setMargins(0, calculationY(20), 0, 0);
			addView(moneyText, para);
			moneyText.setTextColor(Color.rgb(251, 237, 91));
			moneyText.getPaint().setFakeBoldText(true);
		} else {
			moneyText.setText(money);
		}
	}

	public void setChecked(boolean enable) {
		checkBox.setChecked(enable);
	}

	public void setClickabled(boolean enable) {
		if (enable) {
			checkBox.setClickable(true);
		} else {
			checkBox.setClickable(false);
		}
	}

	/**
	 * Returns null until setTexts has been called.
	 */
	public String getMoney() {
		if (moneyText != null) {
			return moneyText.getText().toString();
		}
		return null;
	}

	/**
	 * true restores a normal, unchecked, tappable box; false marks it unusable.
	 */
	public void setClickUnabled(boolean enable) {
		if (enable) {
			isClickUnabled = false;
			setClickabled(true);
			setChecked(false);
		} else {
			// The flag is set before setChecked(true) so that a group listener triggered by that
			// check skips this box instead of treating it as the new choice.
			isClickUnabled = true;
			setChecked(true);
			setClickabled(false);
			// Applied after setChecked so the gray background replaces the selected one set by the
			// checked listener.
			GeometryHelper.setBackground(checkBox, gray);
			if (moneyText != null) {
				moneyText.setTextColor(Color.rgb(153, 153, 153));
			}
			if (needCoinsText != null) {
				needCoinsText.setTextColor(Color.rgb(153, 153, 153));
			}
		}
	}

	public boolean isClickUnabled() {
		return isClickUnabled;
	}

	public void setClickedListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public static int calculationX(int v) {
		return GeometryHelper.calculationX(v);
	}

	public static int calculationY(int v) {
		return GeometryHelper.calculationY(v);
	}

}
