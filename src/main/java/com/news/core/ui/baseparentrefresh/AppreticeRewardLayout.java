/*
 * Builds a screen of the ParentRefreshLayout family entirely in code: a banner with a back control
 * at the top, a panel with three column headers above a SpecileListview, and a rounded invite
 * button in the inherited baseButtomLayout. All work happens in the constructor, which binds no
 * data and sets no adapter on the list. Every size and margin passes through calculationX or
 * calculationY. RelativeLayout rules tie the views together through the id constants.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.SpecileListview;

/**
 * Each of the four ids is public and must stay distinct in this view tree. topLayout_id is also
 * the anchor of the BELOW rule that places the list panel, so dropping it would let the panel fall
 * to the top of backLayout.
 */
public class AppreticeRewardLayout extends ParentRefreshLayout {
	public static final int topLayout_id = 11001;
	public static final int listview_id = 11002;
	public static final int goback_layout_id = 11003;
	public static final int invite_btn_id = 11004;
	public AppreticeRewardLayout(Context context) {
		super(context);
		backLayout.setBackgroundColor(Color.WHITE);
		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setId(topLayout_id);
		GeometryHelper.setBackground(topLayout,resourceManager.getDrawable("appretice_reward_top_back"));
		// The width is WRAP_CONTENT and the height is fixed at calculationY(620), so the banner
		// takes its width from its children and background drawable, not from backLayout.
		RelativeLayout.LayoutParams tll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, calculationY(620));
		backLayout.addView(topLayout, tll);
		
		RelativeLayout goback_layout  = new RelativeLayout(context);
		goback_layout.setId(goback_layout_id);
		// With no layout rules, this 128 by 128 box sits at the top-left corner of the banner. The
		// 50 by 42 icon is centred inside it, so the goback_layout_id view covers a larger area
		// than the icon itself.
		topLayout.addView(goback_layout, calculationX(128), calculationY(128));
		
		ImageView back_icon = new ImageView(context);
		back_icon.setImageDrawable(resourceManager.getDrawable("back"));
		RelativeLayout.LayoutParams bil = new RelativeLayout.LayoutParams(calculationX(50),calculationY(42));
		bil.addRule(RelativeLayout.CENTER_IN_PARENT);
		goback_layout.addView(back_icon,bil);



		RelativeLayout listBack = new RelativeLayout(context);
		GeometryHelper.setBackground(listBack, resourceManager.getDrawable("list_bg"));
		listBack.setPadding(0, calculationY(10), 0, calculationY(10));
		RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pl.addRule(RelativeLayout.BELOW, topLayout_id);
		pl.setMargins(0, calculationY(0), 0, 0);
		backLayout.addView(listBack, pl);

		TextView  dengji = new TextView(context);

		dengji.setText("等级");
		dengji.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		dengji.setTextColor(Color.rgb(237, 118, 85));
		RelativeLayout.LayoutParams djpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The three headers share one row only through absolute left margins of 164, 342 and 755
		// units. The two-line condition header starts 20 units higher, at 65, and Gravity.CENTER
		// centres each of its lines.
		djpl.setMargins(calculationX(164), calculationY(85), 0, 0);
		listBack.addView(dengji, djpl);

		TextView tiaojian = new TextView(context);
		tiaojian.setText("条件\n(上周活跃好友)");
		tiaojian.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		tiaojian.setTextColor(Color.rgb(237, 118, 85));
		tiaojian.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams tjpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tjpl.setMargins(calculationX(342),calculationY(65),0,0);
		listBack.addView(tiaojian, tjpl);
		TextView fuli = new TextView(context);
		fuli.setText("福利");
		fuli.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		fuli.setTextColor(Color.rgb(237, 118,85));
		RelativeLayout.LayoutParams flpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		flpl.setMargins(calculationX(755),calculationY(85),0,0);
		listBack.addView(fuli, flpl);

		SpecileListview listview = new SpecileListview(context);
		listview.setId(listview_id);
		RelativeLayout.LayoutParams lvpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 180-unit top margin places the list below the headers, whose tallest starts at 65.
		// The 80-unit bottom margin plus the panel's 10-unit padding leave space under the last
		// row. With no horizontal rule, the list is left-aligned.
		lvpl.setMargins(0,calculationY(180), 0, calculationY(80));
		listBack.addView(listview,lvpl);

		RelativeLayout btnBack = new RelativeLayout(context);
		btnBack.setId(invite_btn_id);
		float btnRoundness = calculationX(40);
		GeometryHelper.setBackground(btnBack, GeometryHelper.createRectangle(0,0,new float[]{btnRoundness,btnRoundness,btnRoundness,btnRoundness,
				btnRoundness,btnRoundness,btnRoundness,btnRoundness}, Color.rgb(0, 199, 156)));
		RelativeLayout.LayoutParams btnpl = new RelativeLayout.LayoutParams(calculationX(500),calculationY(100));
		btnpl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The button goes into baseButtomLayout rather than backLayout, so it is laid out apart
		// from the banner and the list. That container pads the 500 by 100 button with 20 units
		// above and 50 below.
		baseButtomLayout.addView(btnBack,btnpl);
		baseButtomLayout.setPadding(0,calculationY(20),0,calculationY(50));
		TextView btnText = new TextView(context);
		btnText.setText("立即邀请");
		btnText.setTextColor(Color.WHITE);
		btnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams btnTextpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnTextpl.addRule(RelativeLayout.CENTER_IN_PARENT);
		btnBack.addView(btnText,btnTextpl);

	}

}
