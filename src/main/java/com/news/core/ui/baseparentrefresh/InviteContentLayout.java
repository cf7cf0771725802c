/*
 * Builds the invite page of the ParentRefreshLayout family in its constructor. The parts are
 * stacked in backLayout through a chain of BELOW rules: a banner, a white block with two stat
 * columns and an invite button, paired divider lines, a row for entering an inviter's code, a row
 * showing the user's own code, and a fixed-height panel that spells out two reward rules. Each
 * rule is composed of separate TextViews, so the coin amounts can carry their own colour. The
 * public ids expose the views whose text or clicks are left to other code. Every size passes
 * through calculationX or calculationY.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.SpecialButton;

/**
 * Ids are not numbered in declaration order, but each must stay unique in this tree. A repeated
 * value would let a BELOW or RIGHT_OF rule attach to the wrong view. The private ids serve only as
 * anchors for the layout chain. The public ids name views other code can find by id, such as the
 * stat counts, the rule texts and the two tappable rows.
 */
public class InviteContentLayout extends ParentRefreshLayout {
	public static final int copyInviteDesTips_id = 20024;
	public static final int editInviteLayout_id = 20005;
	public static final int copyInviteLayout_id = 20007;
	private static final int topImg_id = 20001;
	private static final int inviteLayout_id = 20002;
	private static final int line_id = 20003;
	private static final int line1_id = 20004;
	private static final int line2_id = 20006;
	private static final int line3_id = 20008;
	private static final int line4_id = 20009;
	private static final int insInviteLayout_id = 20010;
	public static final int txtApprentice_id = 20011;
	public static final int txtReward_id = 20013;
	private static final int line5_id = 20012;
	public static final int inviteBtn_id = 20014;
	public static final int rule1Txt_id = 20015;
	public static final int rule1CoinTxt_id = 20016;
	public static final int rule2Txt_id = 20017;
	public static final int rule21Txt_id = 20018;
	public static final int rule2CoinTxt_id = 20019;
	public static final int rule23Txt_id = 20020;
	public static final int rule2Coin1Txt_id = 20021;
	public static final int mineInvite_id = 20022;
	public static final int editInviteTips_id = 20023;
	public InviteContentLayout(Context context) {
		super(context);
		ImageView topBack = new ImageView(context);
		topBack.setId(topImg_id);
		topBack.setBackgroundColor(Color.rgb(255, 234, 119));
		topBack.setScaleType(ImageView.ScaleType.FIT_XY);
		// FIT_XY stretches the banner drawable to fill the full width by 575 units, ignoring its
		// aspect ratio. The yellow background shows through any transparent part of the drawable.
		topBack.setImageDrawable(resourceManager.getDrawable("invite_banner"));
		RelativeLayout.LayoutParams topBackpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(575));
		backLayout.addView(topBack, topBackpl);
		
		RelativeLayout inviteLayout = new RelativeLayout(context);
		inviteLayout.setId(inviteLayout_id);
		inviteLayout.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams inviteLayoutpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(487));
		// This is the first link of the vertical chain. Every later block in backLayout hangs
		// below the view before it by id, so removing a setId anywhere breaks the order of
		// everything beneath.
		inviteLayoutpl.addRule(RelativeLayout.BELOW,topImg_id);
		backLayout.addView(inviteLayout, inviteLayoutpl);

		RelativeLayout apprenticeCount = new RelativeLayout(context);
		RelativeLayout.LayoutParams apprenticeCountpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The left stat column is a wrapping RelativeLayout placed 170 units in and 75 units down.
		// Its two texts centre within it, so the wider text sets the column width and the other is
		// centred under or over it.
		apprenticeCountpl.setMargins(calculationX(170),calculationY(75),0, 0);
		inviteLayout.addView(apprenticeCount,apprenticeCountpl);
		
		TextView insApprentice = new TextView(context);
		// No text is set here, so this count stays empty until it is set through txtApprentice_id.
		// Its label below uses a BELOW rule on this id, so the label moves down once text is
		// present.
		insApprentice.setId(txtApprentice_id);
		insApprentice.setTextColor(Color.rgb(255, 78, 0));
		insApprentice.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(55));
		RelativeLayout.LayoutParams insAppreticepl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		insAppreticepl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		apprenticeCount.addView(insApprentice, insAppreticepl);
		
		TextView appreticeTxt = new TextView(context);
		appreticeTxt.setText("邀请的徒弟");
		appreticeTxt.setTextColor(Color.rgb(101, 101, 101));
		appreticeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(38));
		RelativeLayout.LayoutParams appreticeTxtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		appreticeTxtpl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		appreticeTxtpl.addRule(RelativeLayout.BELOW,txtApprentice_id);
		appreticeTxtpl.setMargins(0, calculationY(30), 0, 0);
		apprenticeCount.addView(appreticeTxt,appreticeTxtpl);
		
		RelativeLayout line5 = new RelativeLayout(context);
		line5.setId(line5_id);
		line5.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line5pl = new RelativeLayout.LayoutParams(calculationX(2), calculationY(50));
		line5pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// This thin divider is 2 units wide and centred between the columns. Its top margin of 132
		// and height of 50 make it span from 132 to 182 units, inside the 487-unit block.
		line5pl.setMargins(0,calculationY(132),0,0);
		inviteLayout.addView(line5, line5pl);
		
		RelativeLayout apprenticeReward = new RelativeLayout(context);
		RelativeLayout.LayoutParams apprenticeRewardpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		apprenticeRewardpl.setMargins(0, calculationY(75), calculationX(125), 0);
		// The right column is pinned to the right edge with a 125-unit right margin, unlike the
		// left column's 170-unit left margin. So the two columns are not mirror images unless
		// their contents happen to balance.
		apprenticeRewardpl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		inviteLayout.addView(apprenticeReward, apprenticeRewardpl);
		
		TextView apprenticeRewardTxt  = new TextView(context);
		// Like the apprentice count, this text has no value set here and relies on txtReward_id
		// for its content. Its description line sits 30 units below it.
		apprenticeRewardTxt.setId(txtReward_id);
		apprenticeRewardTxt.setTextColor(Color.rgb(255,78,0));
		apprenticeRewardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(55));
		RelativeLayout.LayoutParams appreticeReappreticeRewardTxtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		appreticeReappreticeRewardTxtpl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		apprenticeReward.addView(apprenticeRewardTxt, appreticeReappreticeRewardTxtpl);
		
		TextView rewardDes = new TextView(context);
		rewardDes.setText("徒弟提供的奖励");
		rewardDes.setTextColor(Color.rgb(101, 101, 101));
		rewardDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(38));
		RelativeLayout.LayoutParams rewardDespl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rewardDespl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rewardDespl.addRule(RelativeLayout.BELOW,txtReward_id);
		rewardDespl.setMargins(0, calculationY(30), 0, 0);
		apprenticeReward.addView(rewardDes, rewardDespl);
		
		
		SpecialButton insInviteBtn = new SpecialButton(context);
		insInviteBtn.setId(inviteBtn_id);
		insInviteBtn.setText("立即邀请好友");
		insInviteBtn.setTextColor(Color.rgb(255, 255, 255));
		insInviteBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		// The corner radius is computed once and repeated in all eight entries of the array given
		// to createRectangle, so every corner uses the same value.
		float btnRoundness = calculationX(62);
		GeometryHelper.setBackground(insInviteBtn, GeometryHelper.createRectangle(0,0,new float[]{btnRoundness,btnRoundness,btnRoundness,btnRoundness,
				btnRoundness,btnRoundness,btnRoundness,btnRoundness}, Color.rgb(255,156,0)));
		RelativeLayout.LayoutParams insInviteBtnpl = new RelativeLayout.LayoutParams(calculationX(752),calculationY(124));
		insInviteBtnpl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		insInviteBtnpl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// ALIGN_PARENT_BOTTOM with a 70-unit bottom margin inside the 487-unit block puts the
		// 124-unit button's top at 487 − 70 − 124 = 293 units. That is well below the stat
		// columns, which start at 75.
		insInviteBtnpl.setMargins(0, 0,0, calculationY(70));
		
		inviteLayout.addView(insInviteBtn, insInviteBtnpl);
		
		RelativeLayout line = new RelativeLayout(context);
		line.setId(line_id);
		line.setBackgroundColor(Color.rgb(230, 230, 230));
		// This 1-unit rule closes the white block. line1 follows 28 units lower, so the pair
		// frames a 28-unit band in which whatever lies behind the rows shows through. line3 and
		// line4 repeat the same pattern before the rules panel.
		RelativeLayout.LayoutParams linepl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		linepl.addRule(RelativeLayout.BELOW, inviteLayout_id);
		backLayout.addView(line, linepl);
		
		RelativeLayout line1 = new RelativeLayout(context);
		line1.setId(line1_id);
		line1.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line1pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		line1pl.setMargins(0, calculationY(28), 0,0);
		line1pl.addRule(RelativeLayout.BELOW, line_id);
		backLayout.addView(line1, line1pl);
		
		RelativeLayout editInviteLayout = new RelativeLayout(context);
		editInviteLayout.setId(editInviteLayout_id);
		editInviteLayout.setBackgroundColor(Color.WHITE);
		// Each clickable row is 135 units high, and its children centre vertically in it. The row
		// is anchored below line1, and line2 is anchored below this row.
		RelativeLayout.LayoutParams editInviteLayout1pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(135));
		editInviteLayout1pl.addRule(RelativeLayout.BELOW, line1_id);
		backLayout.addView(editInviteLayout, editInviteLayout1pl);
		TextView editInviteTxt = new TextView(context);
		editInviteTxt.setText("填写师傅邀请码");
		editInviteTxt.setTextColor(Color.rgb(51, 51, 51));
		editInviteTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		RelativeLayout.LayoutParams editInviteTxtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		editInviteTxtpl.addRule(RelativeLayout.CENTER_VERTICAL);
		editInviteTxtpl.setMargins(calculationX(56), 0, 0, 0);
		editInviteLayout.addView(editInviteTxt, editInviteTxtpl);
		
		TextView bingInviteTxt = new TextView(context);
		bingInviteTxt.setId(editInviteTips_id);
		bingInviteTxt.setText("绑定师徒关系");
		bingInviteTxt.setTextColor(Color.rgb(167, 167, 167));
		bingInviteTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		RelativeLayout.LayoutParams bingInviteTxtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bingInviteTxtpl.addRule(RelativeLayout.CENTER_VERTICAL);
		bingInviteTxtpl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The grey tip's right margin of 136 clears the arrow: the arrow's 58-unit margin plus its
		// 52-unit width reach 110, which leaves a 26-unit gap before the tip. The copy row uses
		// the same numbers.
		bingInviteTxtpl.setMargins(0, 0, calculationX(136), 0);
		editInviteLayout.addView(bingInviteTxt, bingInviteTxtpl);
		
		ImageView arrowImg = new ImageView(context);
		arrowImg.setImageDrawable(resourceManager.getDrawable("edit_invite"));
		RelativeLayout.LayoutParams arrowImgpl = new RelativeLayout.LayoutParams(calculationX(52), calculationY(52));
		arrowImgpl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowImgpl.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowImgpl.setMargins(0, 0, calculationX(58), 0);
		editInviteLayout.addView(arrowImg, arrowImgpl);

		RelativeLayout line2 = new RelativeLayout(context);
		line2.setId(line2_id);
		line2.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line2pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		line2pl.addRule(RelativeLayout.BELOW, editInviteLayout_id);
		backLayout.addView(line2, line2pl);

		RelativeLayout copyInviteLayout = new RelativeLayout(context);
		copyInviteLayout.setId(copyInviteLayout_id);
		copyInviteLayout.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams copyInviteLayoutpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(135));
		copyInviteLayoutpl.addRule(RelativeLayout.BELOW, line2_id);
		backLayout.addView(copyInviteLayout, copyInviteLayoutpl);
		TextView mineInviteTxt = new TextView(context);
		mineInviteTxt.setText("我的邀请码：");
		mineInviteTxt.setTextColor(Color.rgb(51, 51, 51));
		mineInviteTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		RelativeLayout.LayoutParams mineInviteTxtPl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mineInviteTxtPl.addRule(RelativeLayout.CENTER_VERTICAL);
		mineInviteTxtPl.setMargins(calculationX(56), 0, 0, 0);
		copyInviteLayout.addView(mineInviteTxt, mineInviteTxtPl);

		TextView mineInviteCode = new TextView(context);
		mineInviteCode.setId(mineInvite_id);
		mineInviteCode.setTextColor(Color.rgb(254, 78, 0));
		mineInviteCode.setText("1456982");
		mineInviteCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		RelativeLayout.LayoutParams mineInviteCodepl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mineInviteCodepl.addRule(RelativeLayout.CENTER_VERTICAL);
		// The code is placed by an absolute left margin of 295 rather than RIGHT_OF the label, so
		// its position does not follow the label's measured width. It has a public id so its text
		// can be reached from outside.
		mineInviteCodepl.setMargins(calculationX(295), 0, 0, 0);
		copyInviteLayout.addView(mineInviteCode, mineInviteCodepl);

		TextView copyDes = new TextView(context);
		copyDes.setId(copyInviteDesTips_id);
		copyDes.setText("一键复制");
		copyDes.setTextColor(Color.rgb(167, 167, 167));
		copyDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		RelativeLayout.LayoutParams copyDespl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		copyDespl.addRule(RelativeLayout.CENTER_VERTICAL);
		copyDespl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		copyDespl.setMargins(0, 0, calculationX(136), 0);
		copyInviteLayout.addView(copyDes, copyDespl);

		ImageView arrowImg1 = new ImageView(context);
		arrowImg1.setImageDrawable(resourceManager.getDrawable("copy_invite"));
		RelativeLayout.LayoutParams arrowImg1pl = new RelativeLayout.LayoutParams(calculationX(52), calculationY(52));
		arrowImg1pl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowImg1pl.addRule(RelativeLayout.CENTER_VERTICAL);
		arrowImg1pl.setMargins(0, 0, calculationX(58), 0);
		copyInviteLayout.addView(arrowImg1, arrowImg1pl);

		RelativeLayout line3 = new RelativeLayout(context);
		line3.setId(line3_id);
		line3.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line3pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		line3pl.addRule(RelativeLayout.BELOW, copyInviteLayout_id);
		backLayout.addView(line3, line3pl);

		RelativeLayout line4 = new RelativeLayout(context);
		line4.setId(line4_id);
		line4.setBackgroundColor(Color.rgb(230, 230, 230));
		RelativeLayout.LayoutParams line4pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
		line4pl.setMargins(0, calculationY(28), 0,0);
		line4pl.addRule(RelativeLayout.BELOW, line3_id);
		backLayout.addView(line4, line4pl);

		RelativeLayout insInviteLayout = new RelativeLayout(context);
		insInviteLayout.setId(insInviteLayout_id);
		insInviteLayout.setBackgroundColor(Color.WHITE);
		// The rules panel has a fixed height of 940. Its children are placed only by top margins
		// inside it, so content taller than the planned slots would be clipped rather than grow
		// the panel.
		RelativeLayout.LayoutParams insInviteLayoutpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(940));
		insInviteLayoutpl.addRule(RelativeLayout.BELOW, line4_id);
		backLayout.addView(insInviteLayout, insInviteLayoutpl);
		ImageView inviteRuleImg = new ImageView(context);
		inviteRuleImg.setImageDrawable(resourceManager.getDrawable("invite_rule_title"));
		RelativeLayout.LayoutParams inviteRuleImgpl = new RelativeLayout.LayoutParams(calculationX(666), calculationY(148));
		inviteRuleImgpl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The title image spans from 70 to 218 units, and the white title text starts at 102,
		// inside it. Because the text is added after the image, RelativeLayout draws it on top.
		inviteRuleImgpl.setMargins(0, calculationY(70), 0, 0);
		insInviteLayout.addView(inviteRuleImg,inviteRuleImgpl);

		TextView inviteRuleTxt = new TextView(context);
		inviteRuleTxt.setText("邀请规则");
		inviteRuleTxt.setTextColor(Color.rgb(255,255,255));
		inviteRuleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(41));
		RelativeLayout.LayoutParams inviteRuleTxtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		inviteRuleTxtpl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		inviteRuleTxtpl.setMargins(0, calculationY(102), 0, 0);
		insInviteLayout.addView(inviteRuleTxt,inviteRuleTxtpl);
		
		RelativeLayout rule1 = new RelativeLayout(context);
		RelativeLayout.LayoutParams rule1pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(250));
		// The first rule slot spans from 305 to 555 units, and the second from 605 to 855. That
		// leaves a 50-unit gap between them and 85 units before the panel's 940-unit bottom.
		rule1pl.setMargins(0, calculationY(305), 0,0);
		insInviteLayout.addView(rule1,rule1pl);
		
		ImageView img1 = new ImageView(context);
		img1.setImageDrawable(resourceManager.getDrawable("rule_img1"));
		RelativeLayout.LayoutParams img1pl = new RelativeLayout.LayoutParams(calculationX(246),calculationY(246));
		img1pl.addRule(RelativeLayout.CENTER_VERTICAL);
		img1pl.setMargins(calculationX(55), 0, 0, 0);
		rule1.addView(img1,img1pl);
		
		RelativeLayout rule1Content = new RelativeLayout(context);
		RelativeLayout.LayoutParams rule1Contentpl = new RelativeLayout.LayoutParams(calculationX(700),RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule1Contentpl.addRule(RelativeLayout.CENTER_VERTICAL);
		// The image is 246 units wide at a left margin of 55, so it ends at 301. The 700-unit
		// content block starts at 336, leaving a 35-unit gap.
		rule1Contentpl.setMargins(calculationX(336), 0, 0, 0);
		rule1.addView(rule1Content, rule1Contentpl);
		
		TextView rule1Txt = new TextView(context);
		rule1Txt.setId(rule1Txt_id);
		rule1Txt.setText("① 好友登录APP并填写邀请码，绑定成功师徒关系后，可获得");
		rule1Txt.setTextColor(Color.rgb(50, 50, 50));
		rule1Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		// The first argument adds calculationX(23) of extra space between lines, and the 1.0
		// multiplier keeps normal spacing otherwise. This matters because the long sentence wraps
		// within the 700-unit block.
		rule1Txt.setLineSpacing(calculationX(23),1.0f);
		RelativeLayout.LayoutParams rule1Txtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule1Content.addView(rule1Txt,rule1Txtpl);
		
		TextView rule1Coin = new TextView(context);
		rule1Coin.setId(rule1CoinTxt_id);
		rule1Coin.setText("+6000");
		rule1Coin.setTextColor(Color.rgb(255, 78, 0));
		rule1Coin.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule1Coinpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The coin amount starts a new row under the wrapped sentence. Its suffix uses the same
		// BELOW rule and 16-unit top margin plus RIGHT_OF on rule1CoinTxt_id, so both tops line up
		// with a 10-unit gap between them.
		rule1Coinpl.addRule(RelativeLayout.BELOW,rule1Txt_id);
		rule1Coinpl.setMargins(0, calculationY(16), 0, 0);
		rule1Content.addView(rule1Coin,rule1Coinpl);
		
		TextView rule1CoinDes = new TextView(context);
		rule1CoinDes.setText("金币。");
		rule1CoinDes.setTextColor(Color.rgb(50, 50, 50));
		rule1CoinDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule1CoinDespl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule1CoinDespl.addRule(RelativeLayout.BELOW,rule1Txt_id);
		rule1CoinDespl.addRule(RelativeLayout.RIGHT_OF,rule1CoinTxt_id);
		rule1CoinDespl.setMargins(calculationX(10), calculationY(16), 0, 0);
		rule1Content.addView(rule1CoinDes,rule1CoinDespl);
		
		RelativeLayout rule2 = new RelativeLayout(context);
		RelativeLayout.LayoutParams rule2pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(250));
		rule2pl.setMargins(0, calculationY(605), 0,0);
		insInviteLayout.addView(rule2,rule2pl);
		
		ImageView img2 = new ImageView(context);
		img2.setImageDrawable(resourceManager.getDrawable("rule_img2"));
		RelativeLayout.LayoutParams img2pl = new RelativeLayout.LayoutParams(calculationX(246),calculationY(246));
		img2pl.addRule(RelativeLayout.CENTER_VERTICAL);
		img2pl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The second rule mirrors the first: its image is pinned right with a 55-unit margin. The
		// 700-unit content block starts at a left margin of 55, so it ends 755 units in, beside
		// the image.
		img2pl.setMargins(0, 0, calculationX(55), 0);
		rule2.addView(img2,img2pl);

		RelativeLayout rule2Content = new RelativeLayout(context);
		RelativeLayout.LayoutParams rule2Contentpl = new RelativeLayout.LayoutParams(calculationX(700),RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule2Contentpl.addRule(RelativeLayout.CENTER_VERTICAL);
		rule2Contentpl.setMargins(calculationX(55), 0, 0, 0);
		rule2.addView(rule2Content, rule2Contentpl);
		
		TextView rule2Txt = new TextView(context);
		rule2Txt.setId(rule2Txt_id);
		rule2Txt.setText("② 成功绑定师徒关系后，徒弟阅读");
		rule2Txt.setTextColor(Color.rgb(50, 50, 50));
		rule2Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule2Txtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule2Content.addView(rule2Txt,rule2Txtpl);
		
		TextView rule21Txt = new TextView(context);
		rule21Txt.setId(rule21Txt_id);
		rule21Txt.setText("每获得");
		rule21Txt.setTextColor(Color.rgb(50, 50, 50));
		rule21Txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule21Txtpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The second rule is built as three rows. The sentence comes first. The next row starts
		// with this text under the sentence, followed to its right by the amount and the next
		// phrase. A third row sits under this text.
		rule21Txtpl.addRule(RelativeLayout.BELOW,rule2Txt_id);
		rule21Txtpl.setMargins(0, calculationY(16), 0, 0);
		rule2Content.addView(rule21Txt,rule21Txtpl);
		
		TextView rule2Coin = new TextView(context);
		rule2Coin.setId(rule2CoinTxt_id);
		rule2Coin.setText("+400");
		rule2Coin.setTextColor(Color.rgb(255, 78, 0));
		rule2Coin.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule2Coinpl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule2Coinpl.addRule(RelativeLayout.BELOW,rule2Txt_id);
		rule2Coinpl.addRule(RelativeLayout.RIGHT_OF,rule21Txt_id);
		rule2Coinpl.setMargins(calculationX(10), calculationY(16), 0, 0);
		rule2Content.addView(rule2Coin,rule2Coinpl);
		
		TextView rule2Coin1 = new TextView(context);
		rule2Coin1.setText("金币，师傅");
		rule2Coin1.setTextColor(Color.rgb(50, 50, 50));
		rule2Coin1.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule2Coin1pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule2Coin1pl.addRule(RelativeLayout.BELOW,rule2Txt_id);
		rule2Coin1pl.addRule(RelativeLayout.RIGHT_OF,rule2CoinTxt_id);
		rule2Coin1pl.setMargins(calculationX(10), calculationY(16), 0, 0);
		rule2Content.addView(rule2Coin1,rule2Coin1pl);
		
		TextView rule2Coin2 = new TextView(context);
		// The ids here are crossed relative to the names: this view carries rule23Txt_id, and the
		// +120 view below carries rule2Coin1Txt_id. The RIGHT_OF rules on the last two pieces rely
		// on exactly these assignments.
		rule2Coin2.setId(rule23Txt_id);
		rule2Coin2.setText("可得");
		rule2Coin2.setTextColor(Color.rgb(50, 50, 50));
		rule2Coin2.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule2Coin2pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule2Coin2pl.addRule(RelativeLayout.BELOW,rule21Txt_id);
		rule2Coin2pl.setMargins(0, calculationY(16), 0, 0);
		rule2Content.addView(rule2Coin2,rule2Coin2pl);
		
		TextView rule2Coin3 = new TextView(context);
		rule2Coin3.setId(rule2Coin1Txt_id);
		rule2Coin3.setText("+120");
		rule2Coin3.setTextColor(Color.rgb(255, 78, 0));
		rule2Coin3.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		RelativeLayout.LayoutParams rule2Coin3pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule2Coin3pl.addRule(RelativeLayout.BELOW,rule21Txt_id);
		// Placed under rule21Txt_id and right of the view with rule23Txt_id, so it follows the
		// phrase at the start of the third row.
		rule2Coin3pl.addRule(RelativeLayout.RIGHT_OF,rule23Txt_id);
		rule2Coin3pl.setMargins(calculationX(10), calculationY(16), 0, 0);
		rule2Content.addView(rule2Coin3,rule2Coin3pl);
		
		TextView rule2Coin4 = new TextView(context);
		rule2Coin4.setText("金币。");
		rule2Coin4.setTextColor(Color.rgb(50, 50, 50));
		rule2Coin4.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));

		RelativeLayout.LayoutParams rule2Coin4pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rule2Coin4pl.addRule(RelativeLayout.BELOW,rule21Txt_id);
		// This final suffix chains right of rule2Coin1Txt_id, the +120 amount, and closes the
		// third row with the same 10-unit gap and 16-unit top margin as its neighbours.
		rule2Coin4pl.addRule(RelativeLayout.RIGHT_OF,rule2Coin1Txt_id);
		rule2Coin4pl.setMargins(calculationX(10), calculationY(16), 0, 0);
		rule2Content.addView(rule2Coin4,rule2Coin4pl);
		
	}

}
