/*
 * Builds one fixed-height reward row in code: a tinted background strip, an image and three text
 * columns. Each child is placed by a left margin inside this RelativeLayout. Every size, margin
 * and text size passes through calculationX or calculationY, which hand the design value to
 * GeometryHelper. The text views start empty, and the public id constants are how outside code
 * finds each child to fill it.
 */
package com.news.core.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.GeometryHelper;

public class AppRewardItemLayout extends RelativeLayout {

	/**
	 * These values 12001 to 12005 are also used by ReadItemLayout, where 12005 names a different
	 * child, so an id lookup only makes sense on the row type it was built for.
	 */
	public static final int back_id = 12001;
	public static final int lvText_id = 12002;
	public static final int rewardText_id = 12003;
	public static final int conditionText_id = 12004;
	public static final int currentLv_id = 12005;
	public AppRewardItemLayout(Context context) {
		super(context);

		// The row and its background strip both use calculationY(160), so the strip fills the
		// row's full height.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(160)));

		RelativeLayout back = new RelativeLayout(context);
		back.setId(back_id);
		back.setBackgroundColor(Color.rgb(253, 244, 239));
		LayoutParams backLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(160));
		// The strip is inset 41 design units on the left and 50 on the right, while the row itself
		// spans the full width.
		backLp.setMargins(calculationX(41), 0, calculationX(50), 0);
		addView(back, backLp);

		ImageView pic = new ImageView(context);
		pic.setId(currentLv_id);
		pic.setImageDrawable(AppEntry.getResourceManager().getDrawable("appretice_reward_item_pic"));
		LayoutParams picLp = new LayoutParams(calculationX(142), calculationY(159));
		picLp.addRule(CENTER_VERTICAL);
		// The image uses the same 41-unit left margin as the strip, so it starts at the strip's
		// left edge.
		picLp.setMargins(calculationX(41), 0, 0, 0);
		addView(pic, picLp);

		
		TextView lvText = new TextView(context);
		lvText.setId(lvText_id);
		lvText.setTextColor(Color.rgb(57, 57, 57));
		lvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(36));
		LayoutParams lvLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lvLp.addRule(CENTER_VERTICAL);
		lvLp.setMargins(calculationX(155), 0, 0, 0);
		addView(lvText, lvLp);

		
		TextView conditionText = new TextView(context);
		conditionText.setId(conditionText_id);
		conditionText.setTextColor(Color.rgb(57, 57, 57));
		conditionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(36));
		conditionText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// A fixed width of 200 with centred gravity centres the text in a column running from x
		// 348 to 548, clear of rewardText at 615.
		LayoutParams conditionLp = new LayoutParams(calculationX(200),LayoutParams.WRAP_CONTENT);
		conditionLp.addRule(CENTER_VERTICAL);
		conditionLp.setMargins(calculationX(348), 0, 0, 0);
		addView(conditionText, conditionLp);
		
		TextView rewardText = new TextView(context);
		rewardText.setId(rewardText_id);
		rewardText.setTextColor(Color.rgb(57, 57, 57));
		rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(36));
		LayoutParams rewardLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rewardLp.addRule(CENTER_VERTICAL);
		rewardLp.setMargins(calculationX(615), 0, 0, 0);
		addView(rewardText, rewardLp);
		
	}

	/**
	 * Instance wrappers that keep the many scaling calls in the constructor short.
	 */
	public int calculationX(int x) {
		return GeometryHelper.calculationX(x);
	}

	public int calculationY(int y) {
		return GeometryHelper.calculationY(y);
	}
}
