/*
 * Builds a fixed invite-rules page entirely in code. A white container holds a header image with a
 * title over it, three rule rows that alternate image-left and image-right, a five-day reward
 * diagram, a button and a footer hint. Sizes and margins go through the inherited calculationX and
 * calculationY, and drawables are fetched by name from the inherited resourceManager. Rows are
 * chained with RelativeLayout BELOW rules, so each view that is referred to gets its id before the
 * next view reads it. No click listeners are attached here.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;

/**
 * 邀请规则页面
 *
 */
public class WelfareRuleLayout extends ParentLayout{
	
	/**
	 * These ids must differ from one another within one parent, or RelativeLayout's BELOW and
	 * RIGHT_OF rules cannot resolve. The five sketchMap ids go to the five day boxes.
	 */
	private static final int insInviteLayout_id = 30101;
	private static final int rule1Layout_id = 30102;
	private static final int rule2Layout_id = 30103;
	private static final int rule3Layout_id = 30104;
	private static final int sketchMapLayout_id = 30105;
	private static final int sketchMap1Img_id = 30106;
	private static final int sketchMap2Img_id = 30107;
	private static final int sketchMap3Img_id = 30108;
	private static final int sketchMap4Img_id = 30109;
	private static final int sketchMap5Img_id = 30110;
	/**
	 * The only public id, so code outside this class can find the button by id; this class sets no
	 * click handler on it.
	 */
	public static final int ruleApprenticeBtn_id = 30111;
	
	public WelfareRuleLayout(Context context) {
		super(context);

		RelativeLayout insInviteLayout = new RelativeLayout(context);
		insInviteLayout.setId(insInviteLayout_id);
		insInviteLayout.setBackgroundColor(Color.WHITE);
		insInviteLayout.setPadding(0, 0, 0, calculationY(50));
		LayoutParams insInviteLayoutlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Every view on the page goes into this one container, and the container is added to the
		// inherited backLayout.
		backLayout.addView(insInviteLayout, insInviteLayoutlp);
		
		//邀请部分
		ImageView image1 =new ImageView(context);
		Drawable image1d = resourceManager.getDrawable("invite_rule_title");
		image1.setImageDrawable(image1d);
		LayoutParams image1lp = new LayoutParams(calculationX(666), calculationY(148));
		image1lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		image1lp.setMargins(0, calculationY(70), 0, 0);
		// The header image is 148 tall with a top margin of 70, so it spans 70 to 218. The title
		// at 102 is added after it and is therefore drawn over the image.
		insInviteLayout.addView(image1, image1lp);
		
		TextView title =new TextView(context);
		title.setText("邀请规则");
		title.setTextColor(Color.rgb(255, 255, 255));
		// Text sizes use COMPLEX_UNIT_PX with a calculationX value, so text is sized in the same
		// units as the layout rather than in sp.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(41));
		LayoutParams title_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		title_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		title_lp.setMargins(0, calculationY(102), 0, 0);
		insInviteLayout.addView(title, title_lp);
		
		RelativeLayout rule1Layout = new RelativeLayout(context);
		rule1Layout.setId(rule1Layout_id);
		LayoutParams rule1lp = new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(250));
		// No BELOW rule here: the first row is placed by a fixed top margin of 305, which clears
		// the header image ending at 218.
		rule1lp.setMargins(0, calculationY(305), 0, 0);
		insInviteLayout.addView(rule1Layout, rule1lp);
		
		ImageView image2 =new ImageView(context);
		Drawable image2d = resourceManager.getDrawable("rule_img1");
		image2.setImageDrawable(image2d);
		LayoutParams image2lp = new LayoutParams(calculationX(246), calculationY(246));
		image2lp.addRule(RelativeLayout.CENTER_VERTICAL);
		image2lp.setMargins(calculationX(55), 0, 0, 0);
		// The image is 246 square inside a 250-high row and centred vertically, leaving 2 units
		// above and below.
		rule1Layout.addView(image2, image2lp);
		
		RelativeLayout rule11 = new RelativeLayout(context);
		LayoutParams rule11Lp = new LayoutParams(calculationX(700), LayoutParams.WRAP_CONTENT);
		rule11Lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// The text block starts at 336, which is the 55 left margin plus the 246 image width plus
		// a 35 gap. That puts it right of the image without a RIGHT_OF rule.
		rule11Lp.setMargins(calculationX(336), 0, 0, 0);
		rule1Layout.addView(rule11, rule11Lp);
		
		TextView title2 =new TextView(context);
		title2.setText(Html.fromHtml("① 好友登录APP并填写邀请码，绑定好友关系后，"
				+ "您可获得 <font color='#FF4E00'>+10,000</font> 金币，好友可获得"
				+ " <font color='#FF4E00'>+500</font> 金币。"));
		title2.setTextColor(Color.rgb(50, 50, 50));
		title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		// Adds calculationX(23) of extra space to every line, with the multiplier left at 1.
		title2.setLineSpacing(calculationX(23), 1f);
		LayoutParams title2_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rule11.addView(title2, title2_lp);
		
		RelativeLayout rule2Layout = new RelativeLayout(context);
		rule2Layout.setId(rule2Layout_id);
		LayoutParams rule2lp = new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(250));
		// BELOW reads rule1Layout's id, set above; without that id the row would stack at the top
		// of the container.
		rule2lp.addRule(RelativeLayout.BELOW, rule1Layout.getId());
		rule2lp.setMargins(0, calculationY(50), 0, 0);
		insInviteLayout.addView(rule2Layout, rule2lp);
		
		ImageView image3 =new ImageView(context);
		Drawable image3d = resourceManager.getDrawable("rule_img2");
		image3.setImageDrawable(image3d);
		LayoutParams image3lp = new LayoutParams(calculationX(246), calculationY(246));
		image3lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// This row mirrors the first: the image is aligned right with a right margin of 55, and
		// the text block sits at a left margin of 55.
		image3lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		image3lp.setMargins(0, 0, calculationX(55), 0);
		rule2Layout.addView(image3, image3lp);
		
		RelativeLayout rule22 = new RelativeLayout(context);
		LayoutParams rule22lp = new LayoutParams(calculationX(700), LayoutParams.WRAP_CONTENT);
		rule22lp.addRule(RelativeLayout.CENTER_VERTICAL);
		rule22lp.setMargins(calculationX(55), 0, 0, 0);
		rule2Layout.addView(rule22, rule22lp);
		
		TextView title3 =new TextView(context);
		// Html.fromHtml renders the font colour tags around the amounts. Here <br> tags force the
		// line breaks, while rows one and three wrap within their 700 width.
		title3.setText(Html.fromHtml("② 成功绑定好友关系后，好友阅读<br>每获得 <font color='#FF4E00'>+400</font> 金币，您<br>可获得 <font color='#FF4E00'>+120</font> 金币。"));
		title3.setTextColor(Color.rgb(50, 50, 50));
		title3.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		title3.setLineSpacing(calculationX(23), 1f);
		LayoutParams title2_lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rule22.addView(title3, title2_lp1);
		
		RelativeLayout rule3Layout = new RelativeLayout(context);
		rule3Layout.setId(rule3Layout_id);
		LayoutParams rule3lp = new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(250));
		rule3lp.addRule(RelativeLayout.BELOW, rule2Layout.getId());
		rule3lp.setMargins(0, calculationY(50), 0, 0);
		// The third row returns to the first row's arrangement: image on the left at 55, text at
		// 336.
		insInviteLayout.addView(rule3Layout, rule3lp);
		
		ImageView image4 =new ImageView(context);
		Drawable image4d = resourceManager.getDrawable("rule_img3");
		image4.setImageDrawable(image4d);
		LayoutParams image4lp = new LayoutParams(calculationX(246), calculationY(246));
		image4lp.addRule(RelativeLayout.CENTER_VERTICAL);
		image4lp.setMargins(calculationX(55), 0, 0, 0);
		rule3Layout.addView(image4, image4lp);
		
		RelativeLayout rule33 = new RelativeLayout(context);
		LayoutParams rule33Lp = new LayoutParams(calculationX(700), LayoutParams.WRAP_CONTENT);
		rule33Lp.addRule(RelativeLayout.CENTER_VERTICAL);
		rule33Lp.setMargins(calculationX(336), 0, 0, 0);
		rule3Layout.addView(rule33, rule33Lp);
		
		TextView title4 =new TextView(context);
		title4.setText(Html.fromHtml("③ 好友当天阅读获得 <font color='#FF4E00'>+500</font> 金币，您可获得 <font color='#FF4E00'>阶段奖励</font> ！"));
		title4.setTextColor(Color.rgb(50, 50, 50));
		title4.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		title4.setLineSpacing(calculationX(23), 1f);
		LayoutParams title2_lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rule33.addView(title4, title2_lp2);
		
		
		
		
		//邀请效果图
		RelativeLayout sketchMapLayout = new RelativeLayout(context);
		sketchMapLayout.setId(sketchMapLayout_id);
		LayoutParams sketchMapLayoutLp = new LayoutParams(calculationX(750), LayoutParams.WRAP_CONTENT);
		sketchMapLayoutLp.addRule(RelativeLayout.BELOW, rule3Layout.getId());
		// The diagram box is 750 wide and centred, and every child coordinate below is measured
		// from its top-left. Its height wraps its children, and the lowest ones (the right slot
		// and both wide boxes) end at 500.
		sketchMapLayoutLp.setMargins(0, calculationY(60), 0, 0);
		sketchMapLayoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		insInviteLayout.addView(sketchMapLayout, sketchMapLayoutLp);
		
		//阶段奖励提示文字
		TextView rewardText =new TextView(context);
		rewardText.setText("阶段奖励如下：");
		rewardText.setTextColor(Color.rgb(102, 102, 102));
		rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(32));
		LayoutParams rewardTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The caption has no rules or margins, so it sits at the diagram's top-left corner.
		sketchMapLayout.addView(rewardText, rewardTextLp);
		//奖励文字的提醒提示
		TextView rewardText1 =new TextView(context);
		rewardText1.setText("好友阅读还将同时贡献给你哦！");
		rewardText1.setTextColor(Color.rgb(102, 102, 102));
		rewardText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(26));
		LayoutParams rewardText1Lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Placed at 115,262, between the first row of day boxes, which ends at 68 + 169 = 237, and
		// the second row, which starts at 237 + 94 = 331.
		rewardText1Lp.setMargins(calculationX(115), calculationY(262), 0, 0);
		sketchMapLayout.addView(rewardText1, rewardText1Lp);
		
		//上方row头
		RelativeLayout topRowLayout = new RelativeLayout(context);
		topRowLayout.setBackgroundColor(Color.rgb(250, 232, 202));
		LayoutParams topRowLayoutLp = new LayoutParams(calculationX(750), calculationY(53));
		topRowLayoutLp.setMargins(0, calculationY(126), 0, 0);
		// This strip runs from 126 to 179, behind the top row of boxes (68 to 237). It is added
		// before the boxes, so they paint over it and only the parts in the gaps show as
		// connectors.
		sketchMapLayout.addView(topRowLayout, topRowLayoutLp);
		
		ImageView topRowLeftImg =new ImageView(context);
		Drawable topRowLeftImgd = resourceManager.getDrawable("welfare_sketchmap_row");
		topRowLeftImg.setImageDrawable(topRowLeftImgd);
		LayoutParams topRowLeftImgLp = new LayoutParams(calculationX(38), calculationY(22));
		topRowLeftImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
		topRowLeftImgLp.setMargins(calculationX(219), 0, 0, 0);
		// This arrow spans 219 to 257, inside the gap between day one (0 to 200) and day two (275
		// to 475). The next arrow at 494 to 532 falls in the gap before day three (550 to 750).
		topRowLayout.addView(topRowLeftImg, topRowLeftImgLp);
		
		ImageView topRowRightImg =new ImageView(context);
		Drawable topRowRightImgd = resourceManager.getDrawable("welfare_sketchmap_row");
		topRowRightImg.setImageDrawable(topRowRightImgd);
		LayoutParams topRowRightImgLp = new LayoutParams(calculationX(38), calculationY(22));
		topRowRightImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
		topRowRightImgLp.setMargins(calculationX(494), 0, 0, 0);
		topRowLayout.addView(topRowRightImg, topRowRightImgLp);
		
		//右边侧槽
		RelativeLayout bottomRowRightImgLayout = new RelativeLayout(context);
		bottomRowRightImgLayout.setBackgroundColor(Color.rgb(250, 232, 202));
		LayoutParams bottomRowRightImgLayoutLp = new LayoutParams(calculationX(53), calculationY(432));
		bottomRowRightImgLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// A vertical slot from 68 to 68 + 432 = 500 joins the top strip to the bottom strip along
		// the right side of the diagram.
		bottomRowRightImgLayoutLp.setMargins(0, calculationY(68), calculationY(58), 0);
		sketchMapLayout.addView(bottomRowRightImgLayout, bottomRowRightImgLayoutLp);
		
		ImageView bottomRowRightImg =new ImageView(context);
		Drawable bottomRowRightImgd = resourceManager.getDrawable("welfare_sketchmap_row");
		bottomRowRightImg.setImageDrawable(bottomRowRightImgd);
		LayoutParams bottomRowRightImgLp = new LayoutParams(calculationX(38), calculationY(22));
		// CENTER_IN_PARENT centres the 38 by 22 arrow in the 53-wide slot.
		bottomRowRightImgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomRowRightImgLp.setMargins(0, 0, 0, 0);
		bottomRowRightImgLayout.addView(bottomRowRightImg, bottomRowRightImgLp);
		// The pivot is the centre of the 38 by 22 image, so the rotation turns the arrow in place
		// and it stays centred in the slot.
		bottomRowRightImg.setPivotX(calculationX(38)/2);
		bottomRowRightImg.setPivotY(calculationY(22)/2);
		bottomRowRightImg.setRotation(90);//使右侧row头在保持原比例的前提下，以中心点顺时针旋转90°
		
		
		//底部row头
		RelativeLayout bottomRowLayout = new RelativeLayout(context);
		bottomRowLayout.setBackgroundColor(Color.rgb(250, 232, 202));
		LayoutParams bottomRowLayoutLp = new LayoutParams(calculationX(750), calculationY(53));
		// The bottom strip runs from 389 to 442, behind the second row of boxes (331 to 500), and
		// is likewise added before them.
		bottomRowLayoutLp.setMargins(0, calculationY(389), 0, 0);
		sketchMapLayout.addView(bottomRowLayout, bottomRowLayoutLp);
		
		ImageView bottomRowImg =new ImageView(context);
		Drawable bottomRowImgd = resourceManager.getDrawable("welfare_sketchmap_row");
		bottomRowImg.setImageDrawable(bottomRowImgd);
		LayoutParams bottomRowImgLp = new LayoutParams(calculationX(38), calculationY(22));
		// Centred in the 750 strip, this arrow spans 356 to 394, inside the gap between day five
		// (0 to 336) and day four (414 to 750). The 180 degree turn below reverses the arrow used
		// on the top row, matching the right-to-left order of the bottom row.
		bottomRowImgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomRowImgLp.setMargins(0, 0, 0, 0);
		bottomRowLayout.addView(bottomRowImg, bottomRowImgLp);
		bottomRowImg.setPivotX(calculationX(38)/2);
		bottomRowImg.setPivotY(calculationY(22)/2);
		bottomRowImg.setRotation(180);//使底部row头在保持原比例的前提下，以中心点旋转180°
		
		
		
		//第一天
		RelativeLayout day1Layout = new RelativeLayout(context);
		day1Layout.setId(sketchMap1Img_id);
		GeometryHelper.setBackground(day1Layout, resourceManager.getDrawable("welfare_sketchmap_bg"));
		LayoutParams day1LayoutLp = new LayoutParams(calculationX(200), calculationY(169));
		// Three 200-wide boxes with two 75 gaps fill exactly 750: 0 to 200, 275 to 475, and 550 to
		// 750.
		day1LayoutLp.setMargins(calculationX(0), calculationY(68), 0, 0);
		sketchMapLayout.addView(day1Layout, day1LayoutLp);
		//day1 title
		TextView day1Title =new TextView(context);
		day1Title.setText("第一天");
		day1Title.setTextColor(Color.rgb(255, 255, 255));
		day1Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(25));
		LayoutParams day1TitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day1TitleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Each day box uses the same inner layout: a title 10 from the top and an amount at 113,
		// both centred horizontally.
		day1TitleLp.setMargins(0, calculationY(10), 0, 0);
		day1Layout.addView(day1Title, day1TitleLp);
		//day1 text
		TextView day1Text =new TextView(context);
		day1Text.setText("10,000");
		day1Text.setTextColor(Color.rgb(253, 243, 14));
		day1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		LayoutParams day1TextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day1TextLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day1TextLp.setMargins(0, calculationY(113), 0, 0);
		day1Layout.addView(day1Text, day1TextLp);
		
		//第二天
		RelativeLayout day2Layout = new RelativeLayout(context);
		day2Layout.setId(sketchMap2Img_id);
		GeometryHelper.setBackground(day2Layout, resourceManager.getDrawable("welfare_sketchmap_bg"));
		LayoutParams day2LayoutLp = new LayoutParams(calculationX(200), calculationY(169));
		// RIGHT_OF day one plus a left margin of 75 puts this box at 275; day three repeats the
		// pattern and lands at 550.
		day2LayoutLp.addRule(RelativeLayout.RIGHT_OF, day1Layout.getId());
		day2LayoutLp.setMargins(calculationX(75), calculationY(68), 0, 0);
		sketchMapLayout.addView(day2Layout, day2LayoutLp);
		//day2 title
		TextView day2Title =new TextView(context);
		day2Title.setText("第二天");
		day2Title.setTextColor(Color.rgb(255, 255, 255));
		day2Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(25));
		LayoutParams day2TitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day2TitleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day2TitleLp.setMargins(0, calculationY(10), 0, 0);
		day2Layout.addView(day2Title, day2TitleLp);
		//day2 text
		TextView day2Text =new TextView(context);
		day2Text.setText("10,000");
		day2Text.setTextColor(Color.rgb(253, 243, 14));
		day2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		LayoutParams day2TextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day2TextLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day2TextLp.setMargins(0, calculationY(113), 0, 0);
		day2Layout.addView(day2Text, day2TextLp);
		
		//第三天
		RelativeLayout day3Layout = new RelativeLayout(context);
		day3Layout.setId(sketchMap3Img_id);
		GeometryHelper.setBackground(day3Layout, resourceManager.getDrawable("welfare_sketchmap_bg"));
		LayoutParams day3LayoutLp = new LayoutParams(calculationX(200), calculationY(169));
		day3LayoutLp.addRule(RelativeLayout.RIGHT_OF, day2Layout.getId());
		day3LayoutLp.setMargins(calculationX(75), calculationY(68), 0, 0);
		sketchMapLayout.addView(day3Layout, day3LayoutLp);
		//day3 title
		TextView day3Title =new TextView(context);
		day3Title.setText("第三天");
		day3Title.setTextColor(Color.rgb(255, 255, 255));
		day3Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(25));
		LayoutParams day3TitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day3TitleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day3TitleLp.setMargins(0, calculationY(10), 0, 0);
		day3Layout.addView(day3Title, day3TitleLp);
		//day3 text
		TextView day3Text =new TextView(context);
		day3Text.setText("10,000");
		day3Text.setTextColor(Color.rgb(253, 243, 14));
		day3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		LayoutParams day3TextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day3TextLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day3TextLp.setMargins(0, calculationY(113), 0, 0);
		day3Layout.addView(day3Text, day3TextLp);
		
		//第五天
		RelativeLayout day5Layout = new RelativeLayout(context);
		day5Layout.setId(sketchMap5Img_id);
		// The wider bottom boxes use a second background drawable, welfare_sketchmap_bg2.
		GeometryHelper.setBackground(day5Layout, resourceManager.getDrawable("welfare_sketchmap_bg2"));
		LayoutParams day5LayoutLp = new LayoutParams(calculationX(336), calculationY(169));
		day5LayoutLp.addRule(RelativeLayout.BELOW, day1Layout.getId());
		// BELOW day one with a top margin of 94 places the box at 331. Day five is built before
		// day four because day four's RIGHT_OF rule reads its id, which leaves day five on the
		// left.
		day5LayoutLp.setMargins(calculationX(0), calculationY(94), 0, 0);
		sketchMapLayout.addView(day5Layout, day5LayoutLp);
		//day5 title
		TextView day5Title =new TextView(context);
		day5Title.setText("第五天");
		day5Title.setTextColor(Color.rgb(255, 255, 255));
		day5Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(25));
		LayoutParams day5TitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day5TitleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day5TitleLp.setMargins(0, calculationY(10), 0, 0);
		day5Layout.addView(day5Title, day5TitleLp);
		//day5 text
		TextView day5Text =new TextView(context);
		// Day five shows 20,000, while the other four days show 10,000.
		day5Text.setText("20,000");
		day5Text.setTextColor(Color.rgb(253, 243, 14));
		day5Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		LayoutParams day5TextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day5TextLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day5TextLp.setMargins(0, calculationY(113), 0, 0);
		day5Layout.addView(day5Text, day5TextLp);
		
		//第四天
		RelativeLayout day4Layout = new RelativeLayout(context);
		day4Layout.setId(sketchMap4Img_id);
		GeometryHelper.setBackground(day4Layout, resourceManager.getDrawable("welfare_sketchmap_bg2"));
		LayoutParams day4LayoutLp = new LayoutParams(calculationX(336), calculationY(169));
		day4LayoutLp.addRule(RelativeLayout.BELOW, day1Layout.getId());
		day4LayoutLp.addRule(RelativeLayout.RIGHT_OF, day5Layout.getId());
		// The two 336-wide boxes plus this 78 gap also total exactly 750: day five at 0 to 336,
		// day four at 414 to 750.
		day4LayoutLp.setMargins(calculationX(78), calculationY(94), 0, 0);
		sketchMapLayout.addView(day4Layout, day4LayoutLp);
		//day4 title
		TextView day4Title =new TextView(context);
		day4Title.setText("第四天");
		day4Title.setTextColor(Color.rgb(255, 255, 255));
		day4Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(25));
		LayoutParams day4TitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day4TitleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day4TitleLp.setMargins(0, calculationY(10), 0, 0);
		day4Layout.addView(day4Title, day4TitleLp);
		//day4 text
		TextView day4Text =new TextView(context);
		day4Text.setText("10,000");
		day4Text.setTextColor(Color.rgb(253, 243, 14));
		day4Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
		LayoutParams day4TextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		day4TextLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		day4TextLp.setMargins(0, calculationY(113), 0, 0);
		day4Layout.addView(day4Text, day4TextLp);
		
		//去拜师按钮
		RelativeLayout ruleApprenticeBtn = new RelativeLayout(context);
		ruleApprenticeBtn.setId(ruleApprenticeBtn_id);
		// The button is a RelativeLayout with a background drawable and no children; its id is
		// what the hint's BELOW rule refers to.
		GeometryHelper.setBackground(ruleApprenticeBtn, resourceManager.getDrawable("welfare_apprentice_btn1"));
		LayoutParams ruleApprenticeBtnLp = new LayoutParams(calculationX(386), calculationY(118));
		ruleApprenticeBtnLp.addRule(RelativeLayout.BELOW, sketchMapLayout.getId());
		ruleApprenticeBtnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ruleApprenticeBtnLp.setMargins(0, calculationY(62), 0, 0);
		// Sits 62 below the diagram and is centred horizontally in the container.
		insInviteLayout.addView(ruleApprenticeBtn, ruleApprenticeBtnLp);
		
		//温馨提示
		TextView hint =new TextView(context);
		hint.setText("温馨提示：请正常邀请好友，违规将被取消活动资格\n本活动最终解释权归示例应用所有");
		// Gravity.CENTER centres each of the two lines, split by \n, inside the text view, which
		// is itself centred in the container.
		hint.setGravity(Gravity.CENTER);
		hint.setTextColor(Color.rgb(153, 153, 153));
		hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(26));
		hint.setLineSpacing(calculationX(20), 1f);
		LayoutParams hintLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hintLp.addRule(RelativeLayout.BELOW, ruleApprenticeBtn.getId());
		hintLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// This bottom margin of 50, added to the container's 50 bottom padding, sets the space
		// after the last line of the page.
		hintLp.setMargins(0, calculationY(56), 0, calculationY(50));
		insInviteLayout.addView(hint, hintLp);
	}
}
