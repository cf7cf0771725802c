/*
 * Builds, entirely in code, the view tree of a withdrawal screen on top of the inherited
 * backLayout and baseButtomLayout containers: a white balance header, a row of four selectable
 * amount boxes with cost captions, an ad area, a block of explanation and warning text, and a
 * full-width action button. Each view that code elsewhere must fill in or react to gets one of the
 * fixed integer ids declared at the top. The sections are stacked with RelativeLayout BELOW and
 * RIGHT_OF rules that name those ids, so each id must stay on the view its rule expects. Most
 * sizes, margins and paddings go through the inherited calculationX and calculationY helpers,
 * horizontal values through the first and vertical values through the second. Texts start as
 * placeholders or empty and several sections start hidden; the class has no other methods, so
 * filling and showing them happens outside it.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.MoneyCheckBoxNew;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.SpecialButton;

public class WithdrawalsLayout extends ParentRefreshLayout {

	/**
	 * Ids are plain integer constants in the 30000 range, not generated resource ids; the public
	 * ones are readable from other classes, the private ones only from inside this class.
	 */
	public static final int withdrawals_btn_id = 30008;
	public static final int box1_id  = 30010;
	public static final int box2_id  = 30011;
	public static final int box3_id  = 30012;
	public static final int box4_id  = 30013;
	private static final int line1_id = 30002;
	private static final int line2_id = 30003;
	private static final int line3_id = 30004;
	private static final int line4_id = 30005;
	private static final int line5_id = 30017;
	private static final int line6_id = 30023;
	private static final int line7_id = 30018;
	private static final int line8_id = 30022;
	private static final int money_layout_id = 30006;
	private static final int tips_layout_id = 30007;
	public static final int weixinLayout_id = 30016;
	public static final int bindLayout_id = 30019;
	public static final int tipsSelectLayout_id = 30020;
	public static final int tipsSelectTxt_id = 30021;//提现说明
	public static final int tipsTixianText_id = 30024;
	public static final int tipsTextLayout_id = 30026;
	public static final int tipsContent3Text_id = 30025;
	public static final int tipsContentLayout_id = 30027;
	public static final int bindText_id = 30028;
	public static final int bindTipsText_id = 30029;
	public static final int bodyLayout_id =30031;
	public static final int line11_id = 30033;//线
	public static final int bodyAdLayout_id =30030;//大类广告位
	public static final int adLayout_id =30032;//广告位
	public static final int moneyTopLayout_id =30034;
	public static final int moneyText_id =30035;//xxxx元
	public static final int withdrawalsHisImg_id =30036;//提现记录
	public static final int currentMoneyText_id =30009;
	public static final int currentMoneyTipsText_id =30037;
	public static final int goldNeedText1_id =30014;
	public static final int goldNeedText2_id =30015;
	public static final int goldNeedText3_id =30016;
	public static final int goldNeedText4_id =30017;
	
	
	/**
	 * Everything is built in this one constructor; a RelativeLayout rule such as BELOW or RIGHT_OF
	 * only resolves when the id it names belongs to a sibling in the same parent, which is why
	 * each rule below points at a view added to that same container.
	 */
	public WithdrawalsLayout(Context context) {
		// backLayout, baseButtomLayout, resourceManager and the calculationX/calculationY helpers
		// are not declared here; they come from ParentRefreshLayout.
		super(context);
		
		// The header is 280 tall, fills the width and carries no position rule, so it sits at the
		// top of backLayout; the amount section below anchors to its id.
		RelativeLayout moneyTopLayout = new RelativeLayout(context);
		moneyTopLayout.setId(moneyTopLayout_id);
		moneyTopLayout.setBackgroundColor(Color.rgb(255,255,255));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(280));
		backLayout.addView(moneyTopLayout,layoutParams);
		
		TextView tips1 = new TextView(context);
		tips1.setId(currentMoneyTipsText_id);
		tips1.setText("当前金币余额");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is taken as raw pixels from
		// calculationX rather than scaled again by the system; every setTextSize in this
		// constructor uses the same unit.
		tips1.setTextSize(0, calculationX(40));
		tips1.setTextColor(Color.rgb(153, 153, 153));
		RelativeLayout.LayoutParams tipsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tipsLayoutParams.setMargins(calculationX(57), calculationY(36), 0, 0);
		moneyTopLayout.addView(tips1,tipsLayoutParams);
		
		TextView tips2 = new TextView(context);
		tips2.setId(currentMoneyText_id);
		// The number is only a placeholder shown until the text under currentMoneyText_id is
		// replaced.
		tips2.setText("50000");
		tips2.setTextSize(0, calculationX(110));
		tips2.setTextColor(Color.rgb(51, 51, 51));
		RelativeLayout.LayoutParams tips2LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Top margin 106 against the label's 36 leaves 70 vertical units for the label line before
		// the large 110-size number.
		tips2LayoutParams.setMargins(calculationX(57), calculationY(106), 0, 0);
		moneyTopLayout.addView(tips2, tips2LayoutParams);
		
		
		
		// The pill is placed RIGHT_OF currentMoneyText_id, so it shifts right as the balance
		// number gets wider; both views are children of moneyTopLayout, which the rule needs.
		RelativeLayout tipsLayout = new RelativeLayout(context);
		float r = calculationX(40);
		// The array holds eight radius values; the first six are r and the final two are 0, unlike
		// the button further down where all eight are equal.
		float radii[] = {r,r,r,r,r,r,0,0};
		Drawable drawable = GeometryHelper.createRectangle(0, 0, radii, Color.rgb(253, 78, 0));
		GeometryHelper.setBackground(tipsLayout, drawable);
		RelativeLayout.LayoutParams tempLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, calculationY(63));
		tempLayoutParams.addRule(RelativeLayout.RIGHT_OF, currentMoneyText_id);
		// With top margin 136 and height 63 the pill spans 136 to 199 vertically, inside the
		// header's 280 and level with the lower part of the large number.
		tempLayoutParams.setMargins(calculationX(10), calculationY(136), 0, 0);
		moneyTopLayout.addView(tipsLayout, tempLayoutParams);
		
		// The pill itself wraps its content, so its width is this text's width plus the 15 left
		// and 15 right margins; a longer amount text widens the pill.
		TextView tempText = new TextView(context);
		tempText.setText("——");
		tempText.setId(moneyText_id);
		tempText.setTextSize(0, calculationX(42));
		tempText.setTextColor(Color.rgb(255, 255, 255));
		// Single line keeps the text from wrapping and growing past the pill's fixed 63 height.
		tempText.setSingleLine(true);
		tempText.setPadding(0, 0, 0, 0);
		RelativeLayout.LayoutParams tempText2LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tempText2LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		tempText2LayoutParams.setMargins(calculationX(15), 0, calculationX(15), 0);
		tipsLayout.addView(tempText, tempText2LayoutParams);
		
		
		
		
		// The history image is right aligned, 219 by 72, 44 from the top of the header, and
		// carries withdrawalsHisImg_id so it can be found for click handling.
		ImageView imageView3 = new ImageView(context);
		imageView3.setId(withdrawalsHisImg_id);
		imageView3.setImageDrawable(resourceManager.getDrawable("withdrawals_his_btn"));
		RelativeLayout.LayoutParams tempLayoutParams3 = new RelativeLayout.LayoutParams(calculationX(219),calculationY(72));
		tempLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tempLayoutParams3.setMargins(0, calculationY(44), 0, 0);
		moneyTopLayout.addView(imageView3, tempLayoutParams3);
		
		
		// The amount section is 500 tall and starts 15 below the header through the BELOW rule on
		// moneyTopLayout_id.
		RelativeLayout moneyLayout = new RelativeLayout(context);
		moneyLayout.setId(money_layout_id);
		moneyLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		RelativeLayout.LayoutParams moneyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(500));
		moneyLayoutParams.addRule(RelativeLayout.BELOW, moneyTopLayout_id);
		moneyLayoutParams.setMargins(0, calculationY(15), 0, 0);
		backLayout.addView(moneyLayout, moneyLayoutParams);
		
		TextView withDrawalsTitleText = new TextView(context);
		withDrawalsTitleText.setText("提现到微信");
		withDrawalsTitleText.setTextSize(0, calculationX(45));
		withDrawalsTitleText.setTextColor(Color.rgb(51, 51, 51));
		RelativeLayout.LayoutParams withDrawalsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		withDrawalsLayoutParams.setMargins(calculationX(63), calculationY(27), 0, 0);
		moneyLayout.addView(withDrawalsTitleText, withDrawalsLayoutParams);
		
		// One radius value is shared by all four boxes so their drawables match.
		float mcbnRadius = calculationX(11);
		MoneyCheckBoxNew mcbn1 = new MoneyCheckBoxNew(context);
		mcbn1.setId(box1_id);
		mcbn1.setDrawables(mcbnRadius);
		// Both texts are placeholders, dashes standing for the amount and the required coins until
		// real values are set on the box.
		mcbn1.setTexts("--元", "需金币：--");
		// Boxes are 222 by 251 with left margins 56, 307, 558 and 809: each step is 251, the 222
		// width plus a 29 gap, and the fourth box ends at 809 + 222 = 1031; all start at top 140
		// and end at 391.
		RelativeLayout.LayoutParams mcbnLayoutParams1 = new RelativeLayout.LayoutParams(calculationX(222),calculationY(251));
		mcbnLayoutParams1.setMargins(calculationX(56), calculationY(140), 0, 0);
		moneyLayout.addView(mcbn1,mcbnLayoutParams1);
		
		MoneyCheckBoxNew mcbn2 = new MoneyCheckBoxNew(context);
		mcbn2.setId(box2_id);
		mcbn2.setDrawables(mcbnRadius);
		mcbn2.setTexts("--元", "需金币：--");
		RelativeLayout.LayoutParams mcbnLayoutParams2 = new RelativeLayout.LayoutParams(calculationX(222),calculationY(251));
		mcbnLayoutParams2.setMargins(calculationX(307), calculationY(140), 0, 0);
		moneyLayout.addView(mcbn2,mcbnLayoutParams2);
		
		MoneyCheckBoxNew mcbn3 = new MoneyCheckBoxNew(context);
		mcbn3.setId(box3_id);
		mcbn3.setDrawables(mcbnRadius);
		mcbn3.setTexts("--元", "需金币：--");
		RelativeLayout.LayoutParams mcbnLayoutParams3 = new RelativeLayout.LayoutParams(calculationX(222),calculationY(251));
		mcbnLayoutParams3.setMargins(calculationX(558), calculationY(140), 0, 0);
		moneyLayout.addView(mcbn3,mcbnLayoutParams3);
		
		MoneyCheckBoxNew mcbn4 = new MoneyCheckBoxNew(context);
		mcbn4.setId(box4_id);
		mcbn4.setDrawables(mcbnRadius);
		mcbn4.setTexts("--元", "需金币：--");
		RelativeLayout.LayoutParams mcbnLayoutParams4 = new RelativeLayout.LayoutParams(calculationX(222),calculationY(251));
		mcbnLayoutParams4.setMargins(calculationX(809), calculationY(140), 0, 0);
		moneyLayout.addView(mcbn4,mcbnLayoutParams4);
		
		//增加最下面的需金币
		TextView goldNeedText1 = new TextView(context);
		// Each caption is as wide as a box, 222, with centred text, so it sits under its box; top
		// margin 410 leaves 19 below the boxes' bottom edge at 391.
		goldNeedText1.setId(goldNeedText1_id);
		// Captions start empty and stay invisible until text is set through the goldNeedText ids.
		goldNeedText1.setText("");
		goldNeedText1.setTextSize(0, calculationX(35));
		goldNeedText1.setTextColor(Color.rgb(153, 153, 153));
		goldNeedText1.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams goldNeedText1LayoutParams = new RelativeLayout.LayoutParams(calculationX(222),RelativeLayout.LayoutParams.WRAP_CONTENT);
		goldNeedText1LayoutParams.setMargins(calculationX(56), calculationY(410), 0, 0);
		moneyLayout.addView(goldNeedText1,goldNeedText1LayoutParams);
		
		TextView goldNeedText2 = new TextView(context);
		goldNeedText2.setId(goldNeedText2_id);
		goldNeedText2.setText("");
		goldNeedText2.setTextSize(0, calculationX(35));
		goldNeedText2.setTextColor(Color.rgb(153, 153, 153));
		goldNeedText2.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams goldNeedText2LayoutParams = new RelativeLayout.LayoutParams(calculationX(222),RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Left margin 307 matches the second box's left margin, so this caption centres under that
		// box.
		goldNeedText2LayoutParams.setMargins(calculationX(307), calculationY(410), 0, 0);
		moneyLayout.addView(goldNeedText2,goldNeedText2LayoutParams);
		
		TextView goldNeedText3 = new TextView(context);
		goldNeedText3.setId(goldNeedText3_id);
		goldNeedText3.setText("");
		goldNeedText3.setTextSize(0, calculationX(35));
		goldNeedText3.setTextColor(Color.rgb(153, 153, 153));
		goldNeedText3.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams goldNeedText3LayoutParams = new RelativeLayout.LayoutParams(calculationX(222),RelativeLayout.LayoutParams.WRAP_CONTENT);
		goldNeedText3LayoutParams.setMargins(calculationX(561), calculationY(410), 0, 0);
		moneyLayout.addView(goldNeedText3,goldNeedText3LayoutParams);
		
		TextView goldNeedText4 = new TextView(context);
		goldNeedText4.setId(goldNeedText4_id);
		goldNeedText4.setText("");
		goldNeedText4.setTextSize(0, calculationX(35));
		goldNeedText4.setTextColor(Color.rgb(153, 153, 153));
		goldNeedText4.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams goldNeedText4LayoutParams = new RelativeLayout.LayoutParams(calculationX(222),RelativeLayout.LayoutParams.WRAP_CONTENT);
		goldNeedText4LayoutParams.setMargins(calculationX(812), calculationY(410), 0, 0);
		moneyLayout.addView(goldNeedText4,goldNeedText4LayoutParams);
		
				// The view held in line1 carries line2_id, and bodyAdLayout's BELOW rule names
				// line2_id, so the divider's id and that rule must change together.
				RelativeLayout line1 = new RelativeLayout(context);
				line1.setId(line2_id);
				line1.setBackgroundColor(Color.rgb(230, 230, 230));
				RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
				lineLayoutParams.addRule(RelativeLayout.BELOW, money_layout_id);
				backLayout.addView(line1, lineLayoutParams);
				
				// The ad wrapper wraps its content, so its height follows bodyLayout: full height
				// when bodyLayout is shown, zero while it is GONE, and the tips column below moves
				// up accordingly.
				RelativeLayout bodyAdLayout = new RelativeLayout(context);
				bodyAdLayout.setId(bodyAdLayout_id);
				RelativeLayout.LayoutParams bodyAdLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bodyAdLayoutParams.addRule(RelativeLayout.BELOW, line2_id);
				backLayout.addView(bodyAdLayout, bodyAdLayoutParams);
				
				RelativeLayout bodyLayout = new RelativeLayout(context);
				bodyLayout.setId(bodyLayout_id);
				// GONE hides the ad slot and its divider until something else makes bodyLayout_id
				// visible.
				bodyLayout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams bodyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bodyAdLayout.addView(bodyLayout,bodyLayoutParams);
				
				RelativeLayout adLayout = new RelativeLayout(context);
				adLayout.setId(adLayout_id);
				adLayout.setBackgroundColor(Color.rgb(255, 255, 255));
				// Setting adLayout VISIBLE has no visible effect while its parent bodyLayout is
				// still GONE.
				adLayout.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bodyLayout.addView(adLayout,adLayoutParams);
				
				RelativeLayout line11 = new RelativeLayout(context);
				line11.setId(line11_id);
				line11.setBackgroundColor(Color.rgb(230, 230, 230));
				RelativeLayout.LayoutParams line11layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
				// The divider's BELOW rule names adLayout_id, a sibling inside bodyLayout, so it
				// always follows the ad slot's height.
				line11layoutParams.addRule(RelativeLayout.BELOW, adLayout_id);
				bodyLayout.addView(line11, line11layoutParams);
				
				// A vertical LinearLayout stacks its children top to bottom in the order they are
				// added, and GONE children take no space, so the content block sits directly under
				// the ad area while the explanation section is hidden.
				LinearLayout tipsLayout1 =  new LinearLayout(context);
				tipsLayout1.setOrientation(LinearLayout.VERTICAL);
				RelativeLayout.LayoutParams tipsLayoutParams1 =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tipsLayoutParams1.addRule(RelativeLayout.BELOW, bodyAdLayout_id);
				backLayout.addView(tipsLayout1, tipsLayoutParams1);
				
				RelativeLayout tipsSelectLayout = new RelativeLayout(context);
				tipsSelectLayout.setId(tipsSelectLayout_id);
				// The explanation section (heading, body text and two dividers) starts hidden.
				tipsSelectLayout.setVisibility(View.GONE);
				tipsLayout1.addView(tipsSelectLayout, new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				
				TextView tipsSelectText = new TextView(context);
				// The heading gets tipsTixianText_id while tipsSelectTxt_id goes on the body text
				// below; the BELOW rules at the body text and at line7 depend on that split.
				tipsSelectText.setId(tipsTixianText_id);
				tipsSelectText.setText("提现说明");
				tipsSelectText.setTextSize(0, calculationX(45));
				tipsSelectText.setTextColor(Color.rgb(51, 51, 51));
				tipsSelectText.setBackgroundColor(Color.rgb(255, 255, 255));
				tipsSelectText.setPadding(calculationX(56), calculationY(22), calculationX(56), calculationY(22));
				tipsSelectLayout.addView(tipsSelectText,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				
				// No text is set, so the body is empty until filled through tipsSelectTxt_id; its
				// top padding is 0 because the heading's 22 bottom padding already separates them.
				TextView tipsSelectTxt = new TextView(context);
				tipsSelectTxt.setId(tipsSelectTxt_id);
				tipsSelectTxt.setTextSize(0, calculationX(36));
				tipsSelectTxt.setTextColor(Color.rgb(243, 161, 187));
				// setLineSpacing adds calculationX(10) pixels between lines and keeps the
				// multiplier at 1, so only the fixed extra gap applies.
				tipsSelectTxt.setLineSpacing(calculationX(10), 1f);
				tipsSelectTxt.setBackgroundColor(Color.rgb(255, 255, 255));
				tipsSelectTxt.setPadding(calculationX(56), 0, calculationX(56), calculationY(22));
				RelativeLayout.LayoutParams tipsSelectTxtLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tipsSelectTxtLayoutParams.addRule(RelativeLayout.BELOW, tipsTixianText_id);
				tipsSelectLayout.addView(tipsSelectTxt,tipsSelectTxtLayoutParams);
				
				RelativeLayout line7 = new RelativeLayout(context);
				line7.setId(line7_id);
				line7.setBackgroundColor(Color.rgb(230, 230, 230));
				RelativeLayout.LayoutParams line7LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
				line7LayoutParams.addRule(RelativeLayout.BELOW, tipsSelectTxt_id);
				// line7 hangs under the body text, and line8 sits another 29 below line7, giving
				// two thin rules with a band of empty space between them.
				tipsSelectLayout.addView(line7, line7LayoutParams);
				
				RelativeLayout line8 = new RelativeLayout(context);
				line8.setId(line8_id);
				line8.setBackgroundColor(Color.rgb(230, 230, 230));
				RelativeLayout.LayoutParams line8LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
				line8LayoutParams.addRule(RelativeLayout.BELOW, line7_id);
				line8LayoutParams.setMargins(0, calculationY(29), 0, 0);
				tipsSelectLayout.addView(line8, line8LayoutParams);
				
				// This extra wrapper has no id; it holds tipsContentLayout as the second entry of
				// the vertical column.
				RelativeLayout tipsContentLayoutTest = new RelativeLayout(context);
				tipsLayout1.addView(tipsContentLayoutTest,  new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				
				RelativeLayout tipsContentLayout = new RelativeLayout(context);
				tipsContentLayout.setId(tipsContentLayout_id);
				tipsContentLayoutTest.addView(tipsContentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				
				LinearLayout tipsLayout2 =  new LinearLayout(context);
				tipsLayout2.setId(tips_layout_id);
				tipsLayout2.setBackgroundColor(Color.rgb(255, 255, 255));
				// CENTER_HORIZONTAL makes the narrower fixed-width children, such as the 966-wide
				// warning row, centre inside the full-width column.
				tipsLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
				tipsLayout2.setOrientation(LinearLayout.VERTICAL);
				tipsContentLayout.addView(tipsLayout2, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				
				RelativeLayout bindLayout = new RelativeLayout(context);
				bindLayout.setId(bindLayout_id);
				// The warning row starts GONE, and inside the vertical column that means the tips
				// block moves up to take its place.
				bindLayout.setVisibility(View.GONE);
				float radii1[] = {0,0,0,0,0,0,0,0};
				// This createRectangle call passes calculationX(1) and a separate red as its first
				// two arguments, where the other calls pass 0, 0, and all eight radii are 0.
				Drawable drawable1 = GeometryHelper.createRectangle(calculationX(1), Color.rgb(242, 113, 94), radii1, Color.rgb(253, 237, 237));
				GeometryHelper.setBackground(bindLayout, drawable1);
				LinearLayout.LayoutParams bindLayout1LayoutParams = new LinearLayout.LayoutParams(calculationX(966), calculationY(116));
				bindLayout1LayoutParams.setMargins(0, calculationY(22), 0, 0);
				tipsLayout2.addView(bindLayout,bindLayout1LayoutParams);
				
				
				
				// The 46-wide icon starts 33 from the left, so it ends at 79; the warning text's
				// left margin of 94 leaves a 15 gap after it.
				ImageView imageView1 = new ImageView(context);
				imageView1.setImageDrawable(resourceManager.getDrawable("warn_icon1"));
				RelativeLayout.LayoutParams imageView1LayoutParams = new RelativeLayout.LayoutParams(calculationX(46),calculationY(46));
				imageView1LayoutParams.setMargins(calculationX(33), 0, 0, 0);
				imageView1LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				bindLayout.addView(imageView1, imageView1LayoutParams);
				
				TextView bindText = new TextView(context);
				bindText.setId(bindText_id);
				bindText.setText("未绑定微信，暂不能提现");
				bindText.setTextSize(0, calculationX(36));
				bindText.setTextColor(Color.rgb(239, 90, 68));
				RelativeLayout.LayoutParams bindTextLayoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bindTextLayoutParams.setMargins(calculationX(94), 0, 0, 0);
				bindTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				bindLayout.addView(bindText, bindTextLayoutParams);
				
				
				// The link text is right aligned with a 100 right margin, while the arrow image
				// below is right aligned with a 41 margin and 20 width, ending 61 from the right
				// edge and leaving 39 before the text.
				TextView bindTipsText = new TextView(context);
				bindTipsText.setId(bindTipsText_id);
				bindTipsText.setText("绑定微信");
				bindTipsText.setTextSize(0, calculationX(36));
				bindTipsText.setTextColor(Color.rgb(166, 166, 166));
				RelativeLayout.LayoutParams bindTipsTextLayoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bindTipsTextLayoutParams.setMargins(0, 0, calculationX(100), 0);
				bindTipsTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				bindTipsTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				bindLayout.addView(bindTipsText, bindTipsTextLayoutParams);
				
				
				
				ImageView imageView2 = new ImageView(context);
				imageView2.setImageDrawable(resourceManager.getDrawable("next"));
				RelativeLayout.LayoutParams imageView2LayoutParams = new RelativeLayout.LayoutParams(calculationX(20), calculationY(35));
				imageView2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				imageView2LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				imageView2LayoutParams.setMargins(0, 0, calculationX(41),0);
				bindLayout.addView(imageView2, imageView2LayoutParams);
				
				
				
				
				
				// The tips block holds a fixed heading and a body text, and is the last child of
				// the centred column.
				RelativeLayout tipsLayout3 = new RelativeLayout(context);
				tipsLayout3.setId(tipsTextLayout_id);
				LinearLayout.LayoutParams tipsTextLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tipsLayout2.addView(tipsLayout3, tipsTextLayoutParams);
				
				
				TextView tipsText1 = new TextView(context);
				tipsText1.setText("温馨提示");
				tipsText1.setTextSize(0, calculationX(45));
				tipsText1.setTextColor(Color.rgb(51, 51, 51));
				RelativeLayout.LayoutParams tipsText1LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tipsText1LayoutParams.setMargins(calculationX(56), calculationY(22), 0, 0);
				tipsLayout3.addView(tipsText1, tipsText1LayoutParams);
				
				TextView tipsText2 = new TextView(context);
				// The body starts empty and is filled through tipsContent3Text_id; left margin 90
				// plus width 900 ends it at 990, and top margin 108 puts it under the heading that
				// starts at 22.
				tipsText2.setId(tipsContent3Text_id);
				tipsText2.setText("");
				tipsText2.setTextSize(0, calculationX(40));
				tipsText2.setTextColor(Color.rgb(102, 102, 102));
				tipsText2.setLineSpacing(calculationX(10), 1f);
				RelativeLayout.LayoutParams tipsText2LayoutParams = new RelativeLayout.LayoutParams(calculationX(900), RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The bottom margin of 20 keeps space between the last text line and the divider
				// that follows tipsLayout2.
				tipsText2LayoutParams.setMargins(calculationX(90), calculationY(108), 0, calculationY(20));
				tipsLayout3.addView(tipsText2, tipsText2LayoutParams);
				
				
				RelativeLayout line6 = new RelativeLayout(context);
				line6.setId(line6_id);
				line6.setBackgroundColor(Color.rgb(230, 230, 230));
				RelativeLayout.LayoutParams line6LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
				// line6 is a sibling of tipsLayout2 inside tipsContentLayout, so its BELOW rule on
				// tips_layout_id resolves there and the divider follows the whole column's height.
				line6LayoutParams.addRule(RelativeLayout.BELOW, tips_layout_id);
				tipsContentLayout.addView(line6, line6LayoutParams);
				
				// The action button goes into baseButtomLayout rather than backLayout, apart from
				// the rest of the content, and carries withdrawals_btn_id so it can be found for
				// click handling.
				SpecialButton btn1 = new SpecialButton(context);
				btn1.setId(withdrawals_btn_id);
				btn1.setText("立即提现");
				btn1.setTextColor(Color.WHITE);
				btn1.setTextSize(0, calculationX(42));
				btn1.setPadding(0, 0, 0, 0);
				float cornerRadius = calculationX(16);
				// Unlike the pill at the top, all eight radius entries here are the same
				// cornerRadius value.
				Drawable drawable2 = GeometryHelper.createRectangle(
						0, 0,
						new float[] { cornerRadius, cornerRadius, cornerRadius,
								cornerRadius, cornerRadius, cornerRadius,
								cornerRadius, cornerRadius },
						Color.rgb(255, 156, 0));
				GeometryHelper.setBackground(btn1, drawable2);
				// Width 968 against the 966 warning row and 900 tips text keeps the button close
				// to the content width above it.
				RelativeLayout.LayoutParams twLp = new RelativeLayout.LayoutParams(calculationX(968),
						calculationY(124));
				// CENTER_HORIZONTAL is a RelativeLayout rule; it centres the button only if
				// baseButtomLayout lays children out as a RelativeLayout.
				twLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    baseButtomLayout.addView(btn1, twLp);
			    // Padding on the container leaves 20 above and 50 below the 124-tall button, so
			    // the bottom area's height is 20 + 124 + 50 in calculationY units plus any padding
			    // its parent adds.
			    baseButtomLayout.setPadding(0, calculationY(20), 0, calculationY(50));
	}

}
