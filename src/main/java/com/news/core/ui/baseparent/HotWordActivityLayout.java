/*
 * Builds a search screen entirely in code, with sizes given through calculationX for horizontal
 * values and calculationY for vertical ones. It is a title row holding a rounded search field and
 * a search label, then a reward panel, then an empty container, then a rule image and a rule text,
 * each placed BELOW the one before it. The reward panel first shows a placeholder text and keeps a
 * hidden body holding a daily figure, a clip-based progress bar and a count. Views that sibling
 * rules or outside lookups need get fixed ids exposed as public constants. The only method besides
 * the constructor, setElectricity, moves the bar by changing the level of the shared progress
 * drawable.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.RoundCornerLayout;
import com.news.core.utils.FileUtil;

public class HotWordActivityLayout extends ParentRefreshLayout {
	/**
	 * Each id is applied with setId and serves both the RelativeLayout BELOW rules inside this
	 * constructor and findViewById lookups. All ids are distinct within this class.
	 */
	public final static int serchEdit_id = 11002;
	public final static int serchTxt_id = 11003;
	public final static int browserLayout_id = 11004;
	public final static int imgRule_id = 11007;
	public final static int txtRule_id = 11008;
	public final static int baseTitleLayout_id = 11009;
	public final static int rewardLayout_id = 11011;
	public final static int rewardFail_id = 11012;
	public final static int rewardBodyLayout_id = 11013;
	public final static int dayGoldTxt_id = 11014;
	public final static int searchCountTxt_id = 11015;
	/**
	 * Fill of the progress bar. A ClipDrawable draws only the share of its width that its level
	 * selects, and a new drawable's level is 0, so the bar stays empty until setElectricity runs.
	 */
	public ClipDrawable progress;

	public HotWordActivityLayout(Context context) {
		super(context);

		// TitleLayout
		RelativeLayout layout = new RelativeLayout(context);
		// The id is needed because rewardLayout is placed BELOW this container; without it that
		// rule cannot resolve and the reward panel would not sit under the header.
		layout.setId(baseTitleLayout_id);
		RelativeLayout.LayoutParams baseTitleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.backLayout.addView(layout, baseTitleLayoutParams);

		// Added before the search views, so it is drawn beneath them in the same container.
		TitleLayout titleLayout = new TitleLayout(context, "");
		layout.addView(titleLayout);

		RoundCornerLayout serchLayout = new RoundCornerLayout(context);
		serchLayout.setRoundLayoutRadius(calculationX(12));
		RelativeLayout.LayoutParams serchLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(76));
		serchLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The left margin of calculationX(123) and the right margin of calculationX(129 + 61) =
		// calculationX(190) keep the box clear of the right edge. That is where serchTxt sits,
		// calculationX(135) wide and calculationX(28) from the edge.
		serchLayoutParams.setMargins(calculationX(123), 0,
				calculationX(129 + 61), 0);

		layout.addView(serchLayout, serchLayoutParams);

		EditText serchEditTxt = new EditText(context);
		serchEditTxt.setId(serchEdit_id);
		RelativeLayout.LayoutParams serchEditTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		serchEditTxt.setSingleLine(true);
		// COMPLEX_UNIT_PX treats the calculationX result as raw pixels, so the system font scale
		// is not applied; the same holds for every setTextSize call in these layouts.
		serchEditTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(36));
		serchEditTxt.setTextColor(Color.rgb(51, 51, 51));
		serchEditTxt.setHint("输入您感兴趣的内容");
		serchEditTxt.setHintTextColor(Color.rgb(153, 153, 153));
		serchEditTxt.setPadding(calculationX(50), 0, calculationX(50), 0);
		serchEditTxt.setGravity(Gravity.CENTER_VERTICAL);
		serchEditTxt.setBackgroundColor(Color.rgb(247, 247, 247));
		// Makes the keyboard's action key a search key; an OnEditorActionListener on this field
		// receives IME_ACTION_SEARCH when it is pressed.
		serchEditTxt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		serchLayout.addView(serchEditTxt, serchEditTxtParams);

		TextView serchTxt = new TextView(context);
		serchTxt.setId(serchTxt_id);
		RelativeLayout.LayoutParams serchTxtTxtParams = new RelativeLayout.LayoutParams(calculationX(135),
				calculationY(76));
		serchTxtTxtParams.addRule(RelativeLayout.CENTER_VERTICAL);
		serchTxtTxtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		serchTxtTxtParams.setMargins(0, 0, calculationX(28), 0);
		serchTxt.setText("搜索");
		serchTxt.setTextColor(Color.rgb(51, 51, 51));
		serchTxt.setGravity(Gravity.CENTER);

		serchTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(50));

		layout.addView(serchTxt, serchTxtTxtParams);

		RelativeLayout rewardLayout = new RelativeLayout(context);
		rewardLayout.setId(rewardLayout_id);
		rewardLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		RelativeLayout.LayoutParams rewardLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(228));
		// The panel has a fixed height of calculationY(228) directly under the header, and both of
		// its children either fill that box or centre in it.
		rewardLayoutParams.addRule(RelativeLayout.BELOW, baseTitleLayout_id);
		backLayout.addView(rewardLayout, rewardLayoutParams);

		TextView rewardFail = new TextView(context);
		rewardFail.setId(rewardFail_id);
		// Placeholder visible from the start; it and rewardBodyLayout both carry ids, so
		// findViewById can reach either of them.
		rewardFail.setText("加载中...");
		rewardFail.setTextColor(Color.rgb(51, 51, 51));
		rewardFail.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(45));
		rewardFail.setLineSpacing(calculationX(20), 1);
		rewardFail.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams rewardFailParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rewardFailParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rewardLayout.addView(rewardFail, rewardFailParams);

		RelativeLayout rewardBodyLayout = new RelativeLayout(context);
		rewardBodyLayout.setId(rewardBodyLayout_id);
		// GONE keeps the body out of both drawing and measurement, so only the centred placeholder
		// takes up the panel at first.
		rewardBodyLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams rewardBodyLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rewardLayout.addView(rewardBodyLayout, rewardBodyLayoutParams);

		TextView todayTxt = new TextView(context);
		// Created with no text; dayGoldTxt_id is the handle for filling it.
		todayTxt.setId(dayGoldTxt_id);
		RelativeLayout.LayoutParams todayTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The left offset 60 * 2 + 4 = 124 is shared with the progress track below, so the text
		// and the bar line up on the left.
		todayTxtParams.setMargins(calculationX(60 * 2 + 4), calculationY(58),
				0, 0);
		todayTxt.setTextColor(Color.rgb(51, 51, 51));
		rewardBodyLayout.addView(todayTxt, todayTxtParams);
		todayTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(45));

		RoundCornerLayout progressLayout = new RoundCornerLayout(context);
		progressLayout.setRoundLayoutRadius(calculationX(5));
		// An alpha of 25 out of 255 on black gives a faint track behind the orange fill.
		progressLayout.setBackgroundColor(Color.argb(25, 0, 0, 0));
		RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(660), calculationY(10));
		// The track starts at calculationX(124) and calculationY(24 * 6) = calculationY(144), and
		// it is calculationX(660) wide and calculationY(10) tall.
		progressLayoutParams.setMargins(calculationX(60 * 2 + 4),
				calculationY(24 * 6), 0, 0);
		rewardBodyLayout.addView(progressLayout, progressLayoutParams);

		RelativeLayout progressTxt = new RelativeLayout(context);
		// Gravity.LEFT with HORIZONTAL clipping reveals the orange colour from the left edge
		// toward the right as the level rises.
		this.progress = new ClipDrawable(new ColorDrawable(Color.rgb(255, 78,
				0)), Gravity.LEFT,
				ClipDrawable.HORIZONTAL);
		GeometryHelper.setBackground(progressTxt, progress);
		RelativeLayout.LayoutParams progressTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		progressLayout.addView(progressTxt, progressTxtParams);

		TextView countTxt = new TextView(context);
		countTxt.setId(searchCountTxt_id);
		RelativeLayout.LayoutParams countTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Sits at calculationX(817), to the right of where the track ends, and at calculationY(24
		// * 5) = calculationY(120), slightly above the track's top at 144.
		countTxtParams.setMargins(calculationX(817), calculationY(24 * 5),
				0, 0);
		countTxt.setTextColor(Color.rgb(51, 51, 51));
		rewardBodyLayout.addView(countTxt, countTxtParams);
		countTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));

		// As built here it has no children and a WRAP_CONTENT height. It serves as the anchor for
		// imgRule, completing the chain header, reward panel, this container, imgRule, txtRule.
		RelativeLayout browserLayout = new RelativeLayout(context);
		browserLayout.setId(browserLayout_id);
		RelativeLayout.LayoutParams BrowserLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		BrowserLayoutParams.addRule(RelativeLayout.BELOW, rewardLayout_id);
		backLayout.addView(browserLayout, BrowserLayoutParams);
		// rule img
		ImageView imgRule = new ImageView(context);
		imgRule.setId(imgRule_id);
		RelativeLayout.LayoutParams imgRuleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imgRuleParams.addRule(RelativeLayout.BELOW, browserLayout_id);
		imgRuleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgRuleParams.setMargins(0, calculationY(25 * 4), 0, 0);
		// The drawable comes from FileUtil.decodeFromLocalImg by the name serch_rule rather than
		// from resources.
		Drawable drawable = FileUtil.decodeFromLocalImg(context, "serch_rule");
		imgRule.setImageDrawable(drawable);
		backLayout.addView(imgRule, imgRuleParams);
		// rule txt
		TextView txtRule = new TextView(context);
		txtRule.setId(txtRule_id);
		RelativeLayout.LayoutParams txtRuleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtRuleParams.addRule(RelativeLayout.BELOW, imgRule_id);
		// 25 * 2 = 50 on both sides and 25 * 3 = 75 above, measured from the bottom of the rule
		// image.
		txtRuleParams.setMargins(calculationX(25 * 2), calculationY(25 * 3),
				calculationX(25 * 2), 0);
		txtRule.setTextColor(Color.rgb(51, 51, 51));
		txtRule.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		// Line spacing adds calculationX(30) extra pixels per line with a multiplier of 1; the
		// text itself is left empty and is reached through txtRule_id.
		txtRule.setLineSpacing(calculationX(30), 1);
		backLayout.addView(txtRule, txtRuleParams);
	}

	/**
	 * Clamps only the top end: a count above 100 becomes 100. Multiplying by 100 maps onto the
	 * ClipDrawable level range of 0 to 10000; for example, 37 becomes 3700 and shows 37% of the
	 * track, and 150 is clamped to 100, giving 10000, a full bar.
	 */
	public void setElectricity(int count) {
		if (count > 100) {
			count = 100;
		}
		progress.setLevel(count * 100);
	}
}
