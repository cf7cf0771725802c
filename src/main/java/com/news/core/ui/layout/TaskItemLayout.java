/*
 * Builds a task card from two parts. The first is a 170-unit header with an accent bar and a
 * title. The second is a vertical LinearLayout holding a 170-unit row (title, coin icon, amount,
 * arrow and request button) above a 174-unit grey description panel. Inside the row, positions
 * come from RelativeLayout sibling rules keyed by ids, so each referenced child must carry its id.
 * A 1-unit line is pinned to the card's bottom. All texts and images start empty; callers reach
 * every part, including the three container layouts, through the public ids.
 */
package com.news.core.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.SpecialButton;

public class TaskItemLayout extends RelativeLayout {

	/**
	 * 11001 and 11002 are also NavigationItem's img_id and title_id values, so an id lookup must
	 * be made on the right item.
	 */
	public static final int titleLayout_id = 11000;
	public static final int contentLayout_id = 11001;
	public static final int titleText_id = 11002;
	public static final int contentTitleText_id = 11003;
	public static final int coinText_id = 11004;
	public static final int moneyText_id = 11005;
	public static final int destext_id = 11006;
	public static final int btnRequest_id = 11007;
	public static final int operatLayout_id = 11008;
	public static final int arrowImg_id = 11009;
	public static final int goldImg_id =11010;

	public TaskItemLayout(Context context) {
		super(context);

		// 布局控件
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setId(titleLayout_id);
		titleLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(170));
		addView(titleLayout, titleLp);

		RelativeLayout sideBar = new RelativeLayout(context);
		sideBar.setBackgroundColor(Color.rgb(255, 78, 0));
		// The accent bar is 6 by 54 units, vertically centred at the header's left edge with no
		// margin. The title text starts 55 units in.
		LayoutParams sideLp = new LayoutParams(calculationX(6),
				calculationY(54));
		sideLp.addRule(CENTER_VERTICAL);
		titleLayout.addView(sideBar, sideLp);

		TextView titleText = new TextView(context);
		titleText.setId(titleText_id);
		titleText.setTextColor(Color.rgb(255, 78, 0));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(55));
		LayoutParams titleTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleTextLp.addRule(CENTER_VERTICAL);
		titleTextLp.setMargins(calculationX(55), 0, 0, 0);
		titleLayout.addView(titleText,titleTextLp);

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setId(contentLayout_id);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		addView(contentLayout, contentLp);

		RelativeLayout contentTitle = new RelativeLayout(context);
		contentTitle.setBackgroundColor(Color.rgb(255, 255, 255));
		// contentTitle's parent is the vertical LinearLayout, so it takes LinearLayout params. It
		// is stacked above operatLayout because it is added first.
		LinearLayout.LayoutParams contentTitleLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, calculationY(170));
		contentLayout.addView(contentTitle, contentTitleLp);
		
		TextView contentTitleText = new TextView(context);
		contentTitleText.setId(contentTitleText_id);
		contentTitleText.setTextColor(Color.rgb(51, 51, 51));
		contentTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(48));
		LayoutParams contentTitleTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contentTitleTextLp.setMargins(calculationX(55), 0, 0, 0);
		contentTitleTextLp.addRule(CENTER_VERTICAL);
		// contentTitle is a RelativeLayout, so its children use this class's RelativeLayout
		// LayoutParams and their sibling rules.
		contentTitle.addView(contentTitleText, contentTitleTextLp);

		ImageView goldImg = new ImageView(context);
		goldImg.setId(goldImg_id);
		LayoutParams goldImgLp = new LayoutParams(calculationX(45),calculationY(45));
		goldImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
		// This starts a chain: goldImg goes RIGHT_OF the title text, and moneyText goes RIGHT_OF
		// goldImg. For a title w units wide, the icon starts at 55+w+20, and the amount at
		// 55+w+20+45+10, which is w+130.
		goldImgLp.addRule(RelativeLayout.RIGHT_OF,contentTitleText_id);
		goldImgLp.setMargins(calculationX(20), 0, 0, 0);
		contentTitle.addView(goldImg,goldImgLp);
		
		TextView moneyText = new TextView(context);
		moneyText.setId(moneyText_id);
		moneyText.setTextColor(Color.rgb(255, 78, 0));
		moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(48));
		LayoutParams moneyTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		moneyTextLp.addRule(CENTER_VERTICAL);
		moneyTextLp.addRule(RelativeLayout.RIGHT_OF,goldImg_id);
		moneyTextLp.setMargins(calculationX(10), 0, 0, 0);
		contentTitle.addView(moneyText,moneyTextLp);

		SpecialButton btnRequest = new SpecialButton(context);
		btnRequest.setId(btnRequest_id);
		btnRequest.setTextColor(Color.rgb(255, 78, 0));
		btnRequest.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		btnRequest.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		LayoutParams btnLp = new LayoutParams(calculationX(220), calculationY(78));
		btnLp.addRule(CENTER_VERTICAL);
		// The button is 220 by 78 units, pinned right with a 40-unit margin and centred
		// vertically.
		btnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnLp.setMargins(0, 0, calculationX(40), 0);
		contentTitle.addView(btnRequest,btnLp);
		
		ImageView arrowImg = new ImageView(context);
		arrowImg.setId(arrowImg_id);
		LayoutParams arrowLp = new LayoutParams(calculationX(39),calculationY(21));
		arrowLp.addRule(CENTER_VERTICAL);
		// LEFT_OF the button with a 50-unit right margin puts the arrow's right edge 40+220+50 =
		// 310 units from the row's right edge.
		arrowLp.addRule(RelativeLayout.LEFT_OF,btnRequest_id);
		arrowLp.setMargins(0, 0, calculationX(50), 0);
		contentTitle.addView(arrowImg,arrowLp);
		
		
		RelativeLayout operatLayout = new RelativeLayout(context);
		operatLayout.setId(operatLayout_id);
		operatLayout.setBackgroundColor(Color.rgb(238, 238, 238));
		LinearLayout.LayoutParams operatLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(174));
		contentLayout.addView(operatLayout, operatLp);
		
		TextView destext = new TextView(context);
		destext.setId(destext_id);
		destext.setTextColor(Color.rgb(152, 152, 152));
		destext.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(43));
		// Adds a fixed calculationX(18) pixels between wrapped lines, with the multiplier left at
		// 1.0.
		destext.setLineSpacing(calculationX(18), 1.0f);
		LayoutParams destextLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Full width, with 55-unit margins on both sides, so wrapped text lines up with the
		// titles' 55-unit left edge.
		destextLp.setMargins(calculationX(55), 0, calculationX(55), 0);
		destextLp.addRule(CENTER_VERTICAL);
		operatLayout.addView(destext,destextLp);
		
		RelativeLayout bottomLine = new RelativeLayout(context);
		bottomLine.setBackgroundColor(Color.rgb(225, 226, 227));
		LayoutParams bottomLineLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				calculationY(1));
		// Pinned to the card root's bottom, so the line follows the card's measured height.
		bottomLineLp.addRule(ALIGN_PARENT_BOTTOM);
		addView(bottomLine, bottomLineLp);
		
		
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
