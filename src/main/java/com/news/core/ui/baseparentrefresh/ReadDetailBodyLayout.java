/*
 * Builds a screen body in code from two stacked white cards inside the inherited backLayout. The
 * first is a rule card: a bold centered heading with a small image on each side, then a column of
 * bullet rows. The second is a detail card with a matching heading, a right-aligned total text and
 * a ReadDetailView. Every size and margin goes through calculationX or calculationY. Children are
 * placed with RelativeLayout rules that name ids set in this constructor, so the id a rule names
 * must exist in the same parent. Nothing is kept in fields, and the public id constants let
 * outside code look the views up.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.ui.ReadDetailView;

public class ReadDetailBodyLayout extends ParentRefreshLayout {

	/**
	 * Fixed ids from the 11000 block. The tip rows use 11100+i and their bullet images use
	 * 11200+i, so the two blocks stay apart while there are fewer than 100 tips.
	 */
	private static final int ruleTitle_id = 11000 + 1;
	private static final int ruleLayout_id = 11000 + 3;
	/**
	 * Public, so other classes can pass these ids to findViewById on this layout.
	 */
	public static final int awaredTitle_id = 11000 + 2;
	public static final int textAwaredTotle_id = 11000 + 4;
	public static final int view_id = 11000 + 5;
	
	public ReadDetailBodyLayout(Context context) {
		super(context);
		calculationX(8);
		
		// 上面规则
		RelativeLayout ruleLayout = new RelativeLayout(context);
		// This id is needed because awardLayout is placed BELOW ruleLayout_id further down, in the
		// same parent.
		ruleLayout.setId(ruleLayout_id);
		ruleLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		// The card height is WRAP_CONTENT, so this bottom padding is the only space left under the
		// last tip row.
		ruleLayout.setPadding(0, 0, 0, calculationY(92));
		RelativeLayout.LayoutParams ruleLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(1000), RelativeLayout.LayoutParams.WRAP_CONTENT);
		ruleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ruleLayoutParams.setMargins(0, calculationY(50), 0, 0);
		backLayout.addView(ruleLayout, ruleLayoutParams);
		
		TextView ruleTitle = new TextView(context);
		ruleTitle.setId(ruleTitle_id);
		ruleTitle.setText("阅读奖励攻略");
		ruleTitle.setTextColor(Color.rgb(50, 50, 50));
		ruleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(48));
		ruleTitle.getPaint().setFakeBoldText(true);
		RelativeLayout.LayoutParams ruleTitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ruleTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ruleTitleParams.setMargins(0, calculationY(60), 0, 0);
		ruleLayout.addView(ruleTitle, ruleTitleParams);
		
		// 左右两个装饰图片
		ImageView ruleLeftImg = new ImageView(context);
		ruleLeftImg.setImageDrawable(resourceManager.getDrawable("read_rule_left"));
		RelativeLayout.LayoutParams ruleLeftImgParams = new RelativeLayout.LayoutParams(
				calculationX(32), calculationY(20));
		// LEFT_OF puts the image's right edge at the title's left edge, and the 32 right margin
		// opens a gap. The 84 top margin, against the title's own 60, lowers the image to sit
		// beside the title text.
		ruleLeftImgParams.addRule(RelativeLayout.LEFT_OF, ruleTitle_id);
		ruleLeftImgParams.setMargins(0, calculationY(84), calculationX(32), 0);
		ruleLayout.addView(ruleLeftImg, ruleLeftImgParams);
		
		ImageView ruleRightImg = new ImageView(context);
		ruleRightImg.setImageDrawable(resourceManager.getDrawable("read_rule_right"));
		RelativeLayout.LayoutParams ruleRightImgParams = new RelativeLayout.LayoutParams(
				calculationX(32), calculationY(20));
		ruleRightImgParams.addRule(RelativeLayout.RIGHT_OF, ruleTitle_id);
		// This mirrors the left image: RIGHT_OF the title, with a 32 gap on the title side.
		ruleRightImgParams.setMargins(calculationX(32), calculationY(84), 0, 0);
		ruleLayout.addView(ruleRightImg, ruleRightImgParams);
		
		
		
		// The loop below builds one bullet image and one text view for each entry, so adding an
		// entry adds a row.
		String[] array = {"累积阅读3篇有效（计时器转满一圈即为有效）文章，即可获得金币奖励"
				, "每个栏目最多可获得3次奖励，领取完可到下一个栏目继续阅读"
				, "所有金币可以直接提现到您的微信钱包"};
		
		ImageView imgPoint;
		TextView textTips;
		// Rows chain vertically. Row 0 is placed by fixed top margins from the card. Every later
		// row is placed BELOW the previous row's text view, id 11100+(i-1), written as 11099+i.
		// Example: i=2 gives BELOW 11101, the second tip, so a tip that wraps onto more lines
		// pushes every row after it down.
		for (int i = 0; i < array.length; i++) {
			imgPoint = new ImageView(context);
			imgPoint.setId(11200 + i);
			imgPoint.setImageDrawable(resourceManager.getDrawable("read_point"));
			RelativeLayout.LayoutParams imgPointParams = new RelativeLayout.LayoutParams(
					calculationX(15), calculationY(15));
			ruleLayout.addView(imgPoint, imgPointParams);
			
			textTips = new TextView(context);
			textTips.setId(11100 + i);
			textTips.setTextColor(Color.rgb(52, 52, 52));
			textTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(38));
			textTips.setLineSpacing(calculationX(20), 1.0f);
			RelativeLayout.LayoutParams textTipsParams = new RelativeLayout.LayoutParams(
					calculationX(735), RelativeLayout.LayoutParams.WRAP_CONTENT);
			ruleLayout.addView(textTips, textTipsParams);
			
			// INVISIBLE, unlike GONE, keeps each view's space in layout, so the BELOW chain still
			// measures the hidden rows.
			imgPoint.setVisibility(View.INVISIBLE);
			textTips.setVisibility(View.INVISIBLE);
			
			if (i == 0) {
				// In both branches the bullet's top margin is 20 more than its text's (204/184,
				// 66/46), so the bullet sits 20 units below the top of the text. Horizontally, 117
				// plus the bullet's 15 width is 132, which leaves 22 units before the text at 154.
				imgPointParams.setMargins(calculationX(117), calculationY(204), 0, 0);
				textTipsParams.setMargins(calculationX(154), calculationY(184), 0, 0);
			} else {
				imgPointParams.addRule(RelativeLayout.BELOW, 11099 + i);
				textTipsParams.addRule(RelativeLayout.BELOW, 11099 + i);
				imgPointParams.setMargins(calculationX(117), calculationY(66), 0, 0);
				textTipsParams.setMargins(calculationX(154), calculationY(46), 0, 0);
			}
		}
		
		// 阅读奖励详情列表
		RelativeLayout awardLayout = new RelativeLayout(context);
		awardLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		awardLayout.setPadding(0, 0, 0, calculationY(70));
		// Keeps the card at least calculationY(600) tall even when its WRAP_CONTENT children
		// measure smaller.
		awardLayout.setMinimumHeight(calculationY(600));
		RelativeLayout.LayoutParams awardLayoutParams = new RelativeLayout.LayoutParams(
				calculationX(1000), RelativeLayout.LayoutParams.WRAP_CONTENT);
		awardLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// BELOW resolves against ruleLayout's id inside backLayout. The 50 top margin equals the
		// rule card's own top margin, so the gaps above both cards match.
		awardLayoutParams.addRule(RelativeLayout.BELOW, ruleLayout_id);
		awardLayoutParams.setMargins(0, calculationY(50), 0, calculationY(50));
		backLayout.addView(awardLayout, awardLayoutParams);
		
		TextView awaredTitle = new TextView(context);
		awaredTitle.setId(awaredTitle_id);
		awaredTitle.setText("今日阅读奖励明细");
		awaredTitle.setTextColor(Color.rgb(50, 50, 50));
		awaredTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(48));
		awaredTitle.getPaint().setFakeBoldText(true);
		RelativeLayout.LayoutParams awaredTitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		awaredTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		awaredTitleParams.setMargins(0, calculationY(60), 0, 0);
		awardLayout.addView(awaredTitle, awaredTitleParams);
		
		// 左右两个装饰图片
		ImageView awardLeftImg = new ImageView(context);
		awardLeftImg.setImageDrawable(resourceManager.getDrawable("read_rule_left"));
		RelativeLayout.LayoutParams awardLeftImgParams = new RelativeLayout.LayoutParams(
				calculationX(32), calculationY(20));
		awardLeftImgParams.addRule(RelativeLayout.LEFT_OF, awaredTitle_id);
		awardLeftImgParams.setMargins(0, calculationY(84), calculationX(32), 0);
		awardLayout.addView(awardLeftImg, awardLeftImgParams);
		
		ImageView awardRightImg = new ImageView(context);
		awardRightImg.setImageDrawable(resourceManager.getDrawable("read_rule_right"));
		RelativeLayout.LayoutParams awardRightImgParams = new RelativeLayout.LayoutParams(
				calculationX(32), calculationY(20));
		awardRightImgParams.addRule(RelativeLayout.RIGHT_OF, awaredTitle_id);
		awardRightImgParams.setMargins(calculationX(32), calculationY(84), 0, 0);
		awardLayout.addView(awardRightImg, awardRightImgParams);
		
		TextView textAwaredTotle = new TextView(context);
		textAwaredTotle.setId(textAwaredTotle_id);
		textAwaredTotle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
		textAwaredTotle.setTextColor(Color.rgb(52, 52, 52));
		RelativeLayout.LayoutParams textAwaredTotleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Placed by fixed offsets from the card's top (228) and right edge (55) rather than by
		// rules against the title, so the title's size does not move it.
		textAwaredTotleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textAwaredTotleParams.setMargins(0, calculationY(228), calculationX(55), 0);
		awardLayout.addView(textAwaredTotle, textAwaredTotleParams);
		
		ReadDetailView detailView = new ReadDetailView(context);
		detailView.setId(view_id);
		RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A fixed 330 offset from the card top puts the detail view under both the heading and the
		// total text without a BELOW rule. If the heading font or the total's 228 margin grows,
		// this number must grow too, or the views will overlap.
		detailViewParams.setMargins(0, calculationY(330), 0, 0);
		awardLayout.addView(detailView, detailViewParams);
	}

}
