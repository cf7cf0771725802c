/*
 * Builds a level and reward screen in code on the inherited backLayout as three stacked sections.
 * The top banner holds a reward-rules link, a circular avatar, a level-name pill, a progress track
 * with level labels on either side and an experience line. The middle band holds two description
 * lines over a divider. The bottom section holds a titled row of column headers, a SpecileListview
 * and a button. Views are placed with RelativeLayout rules against ids set before they are named,
 * and sizes go through calculationX and calculationY. The labels that carry public ids are created
 * empty here. The only state kept is the ClipDrawable that setElectricity moves.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.RoundImageView;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.framwork.ui.SpecileListview;

public class ReadRewardLayout extends ParentRefreshLayout {

	/**
	 * Each id is distinct. Several are targets of the BELOW, LEFT_OF and RIGHT_OF rules below, and
	 * two equal ids in one parent would make those rules resolve to the wrong view.
	 */
	public static final int topLayout_id = 11000 + 1;
	public static final int listview_id = 11000 + 2;
	public static final int goback_layout_id = 11000 + 3;
	public static final int middleLayout_id = 11000 + 4;
	public static final int userIcon_id = 11000 + 5;
	public static final int userIconLayout_id = 11000 + 6;
	public static final int lvNameTxt_id = 11000 + 7;
	public static final int progressOut_id = 11000 + 8;
	public static final int lvCurrentTxt_id = 11000 + 9;
	public static final int lvNextTxt_id = 11000 + 10;
	public static final int des1Txt_id = 11000 + 11;
	public static final int des2Txt_id = 11000 + 12;
	public static final int experienceTxt_id = 11000 + 13;
	public static final int readBtn_id = 11000 + 14;
	public static final int ruleLayout_id = 11000 + 15;
	
	/**
	 * Fill layer of the progress bar, created in the constructor and changed only by
	 * setElectricity. A ClipDrawable starts at level 0, so the fill stays hidden until
	 * setElectricity is called.
	 */
	private ClipDrawable progress;

	public ReadRewardLayout(Context context) {
		super(context);
		// White shows behind all sections; the top banner paints its own drawable over it.
		backLayout.setBackgroundColor(Color.WHITE);
		
		// 顶部布局
		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setId(topLayout_id);
		// The banner height is fixed at 590, so everything in it must fit inside. The experience
		// line's top alone sits 126 + 180 + 174 = 480 units down, counting the avatar's top margin
		// (through calculationX), its height and the line's own margin.
		GeometryHelper.setBackground(topLayout, resourceManager.getDrawable("read_lv_top_back"));
		RelativeLayout.LayoutParams topLayoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				calculationY(590));
		backLayout.addView(topLayout, topLayoutParams);
		
		// 奖励规则布局
		RelativeLayout ruleLayout1 = new RelativeLayout(context);
		ruleLayout1.setId(ruleLayout_id);
		RelativeLayout.LayoutParams ruleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pinned to the banner's top-right corner, 50 down and 45 in from the right edge.
		ruleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ruleLayoutParams.setMargins(0, calculationY(50), calculationX(45), 0);
		topLayout.addView(ruleLayout1, ruleLayoutParams);
		
		ImageView ruleImg = new ImageView(context);
		ruleImg.setImageDrawable(resourceManager.getDrawable("read_rule_img"));
		RelativeLayout.LayoutParams ruleImgParams = new RelativeLayout.LayoutParams(
				calculationX(42), calculationY(42));
		ruleImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ruleImgParams.setMargins(0, 0, 0, 0);
		ruleLayout1.addView(ruleImg, ruleImgParams);
		
		TextView ruleTxt = new TextView(context);
		ruleTxt.setText("奖励规则");
		ruleTxt.setTextColor(Color.rgb(255, 255, 255));
		ruleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams ruleTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ruleTxtParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Both children are centered vertically in the wrap-content row. The text's 48 left margin
		// clears the 42-wide icon with a 6-unit gap.
		ruleTxtParams.setMargins(calculationX(48), 0, 0, 0);
		ruleLayout1.addView(ruleTxt, ruleTxtParams);
		
		// 用户头像布局
		RelativeLayout userIconLayout = new RelativeLayout(context);
		userIconLayout.setId(userIconLayout_id);
		// The oval from GeometryHelper frames the avatar. At 180 against the 171 avatar centered
		// inside it, 4.5 units of the frame show on each side.
		GeometryHelper.setBackground(userIconLayout, GeometryHelper.createOval(calculationX(1), Color.rgb(230, 230, 230),
				Color.WHITE));
		RelativeLayout.LayoutParams userIconLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(180), calculationY(180));
		userIconLayoutParams.setMargins(0, calculationX(126), 0, 0);
		userIconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topLayout.addView(userIconLayout, userIconLayoutParams);
		
		// 用户头像
		RoundImageView userIcon = new RoundImageView(context);
		userIcon.setId(userIcon_id);
		userIcon.setImageDrawable(resourceManager.getDrawable("user_icon"));
		RelativeLayout.LayoutParams userIconParams = new RelativeLayout.LayoutParams(
				calculationX(171), calculationY(171));
		userIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		userIconLayout.addView(userIcon, userIconParams);
		
		// 等级名称显示
		float radius = calculationX(30);
		GradientDrawable gradientDrawable = GeometryHelper.createRectangle(
				0, 0, new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
				Color.rgb(249, 199, 27));
		RelativeLayout nameLayout = new RelativeLayout(context);
		// nameLayout wraps its text, so the pill widens with the level name. The 30 horizontal
		// padding keeps the name clear of the rounded ends.
		nameLayout.setPadding(calculationX(30), 0, calculationX(30), 0);
		GeometryHelper.setBackground(nameLayout, gradientDrawable);
		RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, calculationY(50));
		// The pill, the progress track and the three labels are each placed BELOW the avatar
		// frame. Their top margins (26, 114, 140, 174) are therefore all measured from the frame's
		// bottom edge, not from each other. The 50-high pill spans 26 to 76, and the level labels
		// start at 114.
		nameLayoutParams.addRule(RelativeLayout.BELOW, userIconLayout_id);
		nameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		nameLayoutParams.setMargins(0, calculationY(26), 0, 0);
		topLayout.addView(nameLayout, nameLayoutParams);
		
		TextView lvNameTxt = new TextView(context);
		lvNameTxt.setId(lvNameTxt_id);
		lvNameTxt.setTextColor(Color.rgb(255, 255, 255));
		lvNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		// A raw -3 pixel top padding, not passed through calculationY, nudges the text upward
		// inside the 50-high pill.
		lvNameTxt.setPadding(0, -3, 0, 0);
		lvNameTxt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams lvNameTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, calculationY(50));
		nameLayout.addView(lvNameTxt, lvNameTxtParams);
		
		// 等级进度条
		float radius1 = calculationX(3);
		GradientDrawable progressOut = GeometryHelper.createRectangle(
				0, 0, new float[]{radius1, radius1, radius1, radius1, radius1, radius1, radius1, radius1},
				Color.rgb(242, 242, 242));
		RelativeLayout progressLayout = new RelativeLayout(context);
		// The id is required because the current and next level labels are placed LEFT_OF and
		// RIGHT_OF this track.
		progressLayout.setId(progressOut_id);
		GeometryHelper.setBackground(progressLayout, progressOut);
		RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(636), calculationY(15));
		progressLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		progressLayoutParams.addRule(RelativeLayout.BELOW, userIconLayout_id);
		// The 15-high track spans 140 to 155 below the avatar frame, while the level labels beside
		// it start higher, at 114.
		progressLayoutParams.setMargins(0, calculationY(140), 0, 0);
		topLayout.addView(progressLayout, progressLayoutParams);
		
		float radius2 = calculationX(3);
		GradientDrawable progressIn = GeometryHelper.createRectangle(
				0, Color.WHITE, new float[]{radius2, radius2, radius2, radius2, radius2, radius2, radius2, radius2},
				Color.rgb(249, 199, 27));
		// Gravity.LEFT with HORIZONTAL keeps the left part of progressIn and clips from the right,
		// so a higher level extends the fill rightward. A ClipDrawable's level runs from 0 to
		// 10000.
		progress = new ClipDrawable(progressIn, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		RelativeLayout progressLayout1 = new RelativeLayout(context);
		GeometryHelper.setBackground(progressLayout1, progress);
		RelativeLayout.LayoutParams progressLayoutParams1 = new RelativeLayout.LayoutParams(
				calculationX(636), calculationY(15));
		progressLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The fill view has the track's 636 by 15 size and is centered in it, so a full level
		// covers the track exactly.
		progressLayout.addView(progressLayout1, progressLayoutParams1);
		
		// 当前等级显示
		TextView lvCurrentTxt = new TextView(context);
		lvCurrentTxt.setId(lvCurrentTxt_id);
		lvCurrentTxt.setTextColor(Color.rgb(51, 51, 51));
		lvCurrentTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(44));
		lvCurrentTxt.setGravity(Gravity.RIGHT);
		RelativeLayout.LayoutParams lvCurrentTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// LEFT_OF puts this label's right edge at the track's left edge, with a 28 gap. lvNextTxt
		// mirrors it on the track's right side.
		lvCurrentTxtParams.addRule(RelativeLayout.LEFT_OF, progressOut_id);
		lvCurrentTxtParams.addRule(RelativeLayout.BELOW, userIconLayout_id);
		lvCurrentTxtParams.setMargins(0, calculationY(114), calculationX(28), 0);
		topLayout.addView(lvCurrentTxt, lvCurrentTxtParams);
		
		// 下一个等级显示
		TextView lvNextTxt = new TextView(context);
		lvNextTxt.setId(lvNextTxt_id);
		lvNextTxt.setTextColor(Color.rgb(51, 51, 51));
		lvNextTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(44));
		RelativeLayout.LayoutParams lvNextTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lvNextTxtParams.addRule(RelativeLayout.RIGHT_OF, progressOut_id);
		lvNextTxtParams.addRule(RelativeLayout.BELOW, userIconLayout_id);
		lvNextTxtParams.setMargins(calculationX(28), calculationY(114), 0, 0);
		topLayout.addView(lvNextTxt, lvNextTxtParams);
		
		// 当前经验显示
		TextView experienceTxt = new TextView(context);
		experienceTxt.setId(experienceTxt_id);
		experienceTxt.setTextColor(Color.rgb(51, 51, 51));
		experienceTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(44));
		RelativeLayout.LayoutParams experienceTxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		experienceTxtParams.addRule(RelativeLayout.BELOW, userIconLayout_id);
		// Centered horizontally at 174 below the avatar frame, under the track.
		experienceTxtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		experienceTxtParams.setMargins(0, calculationY(174), 0, 0);
		topLayout.addView(experienceTxt, experienceTxtParams);
		
		// ------------------------------------------------------------------------------
		// 中间层布局
		RelativeLayout middleLayout = new RelativeLayout(context);
		middleLayout.setId(middleLayout_id);
		RelativeLayout.LayoutParams middleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(200));
		// BELOW topLayout_id, so this band starts right after the banner's fixed 590 height.
		middleLayoutParams.addRule(RelativeLayout.BELOW, topLayout_id);
		backLayout.addView(middleLayout, middleLayoutParams);
		
		// 描述1
		TextView des1Txt = new TextView(context);
		des1Txt.setId(des1Txt_id);
		des1Txt.setTextColor(Color.rgb(253, 80, 33));
		des1Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(46));
		RelativeLayout.LayoutParams des1TxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		des1TxtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		des1TxtParams.setMargins(0, calculationY(30), 0, 0);
		middleLayout.addView(des1Txt, des1TxtParams);
		
		// 描述2
		TextView des2Txt = new TextView(context);
		des2Txt.setId(des2Txt_id);
		des2Txt.setTextColor(Color.rgb(51, 51, 51));
		des2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams des2TxtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		des2TxtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		des2TxtParams.setMargins(0, calculationY(98), 0, 0);
		middleLayout.addView(des2Txt, des2TxtParams);
		
		// 底部的横线
		RelativeLayout line = new RelativeLayout(context);
		line.setBackgroundColor(Color.rgb(242, 242, 242));
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		// ALIGN_PARENT_BOTTOM keeps the divider on the band's last unit whatever the heights of
		// the two text lines.
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		middleLayout.addView(line, lineParams);
		
		// ------------------------------------------------------------------------------
		// 底部的布局
		RelativeLayout bottomLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// BELOW middleLayout_id with a 15 gap. This section wraps its content, so its height comes
		// from the list and the button.
		bottomLayoutParams.addRule(RelativeLayout.BELOW, middleLayout_id);
		bottomLayoutParams.setMargins(0, calculationY(15), 0, 0);
		backLayout.addView(bottomLayout, bottomLayoutParams);
		
		// 小标题
		RelativeLayout subtitle = new RelativeLayout(context);
		subtitle.setBackgroundColor(Color.rgb(254, 50, 40));
		RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(
				calculationX(6), calculationY(46));
		// A 6 by 46 bar at x 42 marks the section title, which starts at x 70, 22 units past the
		// bar's right edge.
		subtitleParams.setMargins(calculationX(42), calculationY(30), 0, 0);
		bottomLayout.addView(subtitle, subtitleParams);
		
		TextView txtSubTitle = new TextView(context);
		txtSubTitle.setText("等级规则");
		txtSubTitle.setTextColor(Color.rgb(51, 51, 51));
		txtSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(46));
		RelativeLayout.LayoutParams txtSubTitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtSubTitleParams.setMargins(calculationX(70), calculationY(20), 0, 0);
		bottomLayout.addView(txtSubTitle, txtSubTitleParams);
		
		
		// 等级
		TextView txtLv = new TextView(context);
		txtLv.setText("等级");
		txtLv.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		txtLv.setTextColor(Color.rgb(237, 118, 85));
		RelativeLayout.LayoutParams txtLvParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The column headers share a top of 100 and are placed only by left margins (95, 375, 460,
		// 760), with no rules between them.
		txtLvParams.setMargins(calculationX(95), calculationY(100), 0, 0);
		bottomLayout.addView(txtLv, txtLvParams);
		
		// 成员
		TextView txtMember = new TextView(context);
		txtMember.setText("成员");
		txtMember.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		txtMember.setTextColor(Color.rgb(237, 118, 85));
		RelativeLayout.LayoutParams txtMemberParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtMemberParams.setMargins(calculationX(375),  calculationY(100), 0, 0);
		bottomLayout.addView(txtMember, txtMemberParams);
		
		// 经验
		TextView txtExperience = new TextView(context);
		txtExperience.setText("经验");
		txtExperience.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		txtExperience.setTextColor(Color.rgb(237, 118, 85));
		RelativeLayout.LayoutParams txtExperienceParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtExperienceParams.setMargins(calculationX(460),  calculationY(100), 0, 0);
		bottomLayout.addView(txtExperience, txtExperienceParams);
		// Because the headers use absolute margins, hiding this one leaves the header at 760 where
		// it is.
		txtExperience.setVisibility(View.GONE);
		
		// 权益
		TextView txtRights = new TextView(context);
		txtRights.setText("权益");
		txtRights.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		txtRights.setTextColor(Color.rgb(237, 118, 85));
		RelativeLayout.LayoutParams txtRightsParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtRightsParams.setMargins(calculationX(760),  calculationY(100), 0, 0);
		bottomLayout.addView(txtRights, txtRightsParams);
		
		// 等级列表
		SpecileListview listview = new SpecileListview(context);
		listview.setId(listview_id);
		RelativeLayout.LayoutParams listviewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The list starts at 180, below the headers at 100. The 60 bottom margin is the gap above
		// the button.
		listviewParams.setMargins(0, calculationY(180), 0, calculationY(60));
		bottomLayout.addView(listview, listviewParams);
		
		// 底部按钮
		SpecialButton readBtn = new SpecialButton(context);
		readBtn.setId(readBtn_id);
		readBtn.setText("阅读新闻提升等级");
		readBtn.setTextColor(Color.rgb(255, 255, 255));
		readBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(50));
		// radius3 of 64 is half of the button's 128 height.
		float radius3 = calculationX(64);
		GeometryHelper.setBackground(readBtn, GeometryHelper.createRectangle(
				0, 0, new float[] {radius3, radius3, radius3, radius3, radius3, radius3, radius3, radius3}, Color.rgb(235, 80, 33)));
		RelativeLayout.LayoutParams readBtnParams = new RelativeLayout.LayoutParams(
				calculationX(934), calculationY(128));
		// BELOW listview_id makes the button follow the list's measured height. The 100 bottom
		// margin becomes the space at the end of the wrap-content bottomLayout.
		readBtnParams.addRule(RelativeLayout.BELOW, listview_id);
		readBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		readBtnParams.setMargins(0, 0, 0, calculationY(100));
		bottomLayout.addView(readBtn, readBtnParams);
	}
	
	/**
	 * Sets the progress fill as a percentage. Values above 100 are clamped to 100, and the result
	 * is scaled by 100 into the ClipDrawable level range. Example: 37 gives level 3700, showing
	 * 37% of the track from the left; 150 becomes 100, which gives 10000 and a full track. Only
	 * the upper bound is clamped, so values below 0 pass through unchanged.
	 */
	public void setElectricity (int electricity) {
		if (electricity > 100) {
			electricity = 100;
		}
		progress.setLevel(electricity*100);
	}

}
