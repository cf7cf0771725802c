/*
 * Builds a static rules screen on the inherited parent layout, with refresh turned off and three
 * header images each followed by an HTML-formatted text block. All six views are added to
 * backLayout and stacked vertically with RelativeLayout BELOW rules that point at the previous
 * view's id. Sizes, margins and text metrics all pass through the inherited
 * calculationX/calculationY helpers, so layout numbers here are inputs to those helpers rather
 * than final pixels.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentRefreshLayout;

public class WelfareRuleTipsLayout extends ParentRefreshLayout{

	/**
	 * The six ids run consecutively from 12001 to 12006. Each view after the first uses the
	 * previous view's id in its BELOW rule, so changing or duplicating an id breaks the vertical
	 * chain.
	 */
	private static final int tips1Img_id = 12001;
	private static final int textTips1View_id = tips1Img_id + 1;
	private static final int tips2Img_id = textTips1View_id + 1;
	private static final int textTips2View_id = tips2Img_id + 1;
	private static final int tips3Img_id = textTips2View_id + 1;
	private static final int textTips3View_id = tips3Img_id + 1;
	public WelfareRuleTipsLayout(Context context) {
		super(context);
		// The content is fixed text, so the inherited refresh control is disabled to stop a pull
		// from triggering a refresh.
		this.refreshLayout.setEnabled(false);
		
		ImageView tips1Img = new ImageView(context);
		tips1Img.setId(tips1Img_id);
		tips1Img.setImageDrawable(this.resourceManager.getDrawable("welfare_tips1"));
		// Width goes through calculationX and height through calculationY, here 476 by 55 before
		// conversion.
		RelativeLayout.LayoutParams params_tips1Img = new RelativeLayout.LayoutParams(calculationX(476), calculationY(55));
		params_tips1Img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params_tips1Img.setMargins(0, calculationY(63), 0, 0);
		this.backLayout.addView(tips1Img,params_tips1Img);
		
		TextView textTips1 = new TextView(context);
		textTips1.setId(textTips1View_id);
		// Html.fromHtml turns each br into a line break and each font tag into a span, so the
		// listed numbers appear in #FF4E00 while the rest takes the gray set below.
		String tips1 = "1、<font color='#FF4E00'>10</font>元奖励发放规则<br>（1）好友当日通过阅读获得<font color='#FF4E00'>2</font>次奖励，系统会即时将当日现金奖励发放到您的账户，共可获得<font color='#FF4E00'>14</font>次。<br>（2）好友注册前<font color='#FF4E00'>14</font>天内首次提现，您即可获得现金奖励。<br> 2、首次邀请好友额外奖励规则<br>首次成功邀请好友后，好友完成<font color='#FF4E00'>10</font>元奖励任务，您将立即获得<font color='#FF4E00'>2</font>元额外奖励。";
		textTips1.setText(Html.fromHtml(tips1));
		textTips1.setTextColor(Color.rgb(102, 102, 102));
		// COMPLEX_UNIT_PX makes the TextView treat the calculated size as raw pixels instead of
		// scaling it as sp.
		textTips1.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		// Adds calculationX(28) of extra spacing between lines and keeps the multiplier at 1, so
		// normal line height is unchanged.
		textTips1.setLineSpacing(calculationX(28), 1);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW,tips1Img_id);
		// There is no centering rule for the text, so it starts at the left margin and wraps
		// within the 65-unit margins on both sides.
		params.setMargins(calculationX(65), calculationY(44), calculationX(65), 0);
		this.backLayout.addView(textTips1,params);
		
		ImageView tips2Img = new ImageView(context);
		tips2Img.setId(tips2Img_id);
		tips2Img.setImageDrawable(this.resourceManager.getDrawable("welfare_tips2"));
		RelativeLayout.LayoutParams params_tips2Img = new RelativeLayout.LayoutParams(calculationX(297), calculationY(56));
		params_tips2Img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Anchoring to textTips1View_id places this header under the first text block, whatever
		// that block's wrapped height turns out to be.
		params_tips2Img.addRule(RelativeLayout.BELOW,textTips1View_id);
		params_tips2Img.setMargins(0, calculationY(44), 0, 0);
		this.backLayout.addView(tips2Img,params_tips2Img);
		
		TextView textTips2 = new TextView(context);
		textTips2.setId(textTips2View_id);
		// The example is consistent with the stated rate: 30% of 300 coins is 90 coins.
		String tips2 = "1、进贡<br>好友在阅读新闻时，系统给予好友奖励的同时，您可额外获得好友<font color='#FF4E00'>30%</font>的提成收益。<br>例如：好友阅读获得<font color='#FF4E00'>300</font>金币，您可获得<font color='#FF4E00'>90</font>金币。<br>2、我的VIP<br>您拥有活跃好友数越多，可获得越高的等级，同时可以获得更高倍数的好友进贡。";
		textTips2.setText(Html.fromHtml(tips2));
		textTips2.setTextColor(Color.rgb(102, 102, 102));
		textTips2.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		textTips2.setLineSpacing(calculationX(28), 1);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.BELOW,tips2Img_id);
		params2.setMargins(calculationX(65), calculationY(44), calculationX(65), 0);
		this.backLayout.addView(textTips2,params2);
		
		ImageView tips3Img = new ImageView(context);
		tips3Img.setId(tips3Img_id);
		tips3Img.setImageDrawable(this.resourceManager.getDrawable("welfare_tips3"));
		RelativeLayout.LayoutParams params_tips3Img = new RelativeLayout.LayoutParams(calculationX(233), calculationY(56));
		params_tips3Img.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params_tips3Img.addRule(RelativeLayout.BELOW,textTips2View_id);
		params_tips3Img.setMargins(0, calculationY(44), 0, 0);
		this.backLayout.addView(tips3Img,params_tips3Img);
		
		TextView textTips3 = new TextView(context);
		textTips3.setId(textTips3View_id);
		// This string has no tags, so fromHtml returns plain text here.
		String tips3 = "1、好友通过您分享的链接打开APP并登录，即视为唤醒成功。";
		textTips3.setText(Html.fromHtml(tips3));
		textTips3.setTextColor(Color.rgb(102, 102, 102));
		textTips3.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
		textTips3.setLineSpacing(calculationX(28), 1);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params3.addRule(RelativeLayout.BELOW,tips3Img_id);
		// Only this last block gets a bottom margin, because each earlier block's gap below comes
		// from the next header's top margin of calculationY(44).
		params3.setMargins(calculationX(65), calculationY(44), calculationX(65), calculationY(44));
		this.backLayout.addView(textTips3,params3);
	}	
}
