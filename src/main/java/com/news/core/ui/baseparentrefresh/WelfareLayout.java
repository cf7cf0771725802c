/*
 * Builds an invite screen in backLayout, from top to bottom: a banner holding a hidden back
 * button, a rule image and a bare region; an invite-code line overlapping the banner's lower edge;
 * a two-tab row split by a thin divider; a separator line; and an empty bottom container. Views
 * are placed by RelativeLayout rules that refer to each other's ids, so the public id constants
 * both link the layout together and let views be found with findViewById. No listeners or data are
 * set here, and all texts are fixed initial values.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentRefreshLayout;

public class WelfareLayout extends ParentRefreshLayout{
	
	public static final int imApprenticeImg_id = 20022;
	public static final int topLayout_id = 20001;
	public static final int mineIncodeText_id = 20002;//邀请码
	public static final int middleLayout_id = 20003;
	public static final int apprenticeBtn_id = 20006;//我要收徒
	public static final int buttomLayout_id = 20007;//下面的列表
	public static final int ruleBtn_id = 20008;//规则
	public static final int ruleText_id = 20009;//规则
	public static final int ruleTipsText_id = 20010;//规则提示
	public static final int ruleLineText_id = 20011;//规则这一项的底下的边线
	public static final int mineApprenticeBtn_id = 20012;//我的徒弟
	public static final int mineApprenticeText_id = 20013;//我的徒弟
	public static final int mineApprenticeTipsText_id = 20014;//我的徒弟提示,0个
	public static final int mineApprenticeLineText_id = 20015;//我的徒弟这一项的底下的边线
	public static final int ruleImg_id = 20021;//规则图片
	public static final int goback_layout_id = 20023;
	public static final int inviteLayout_id = 20024;
	public static final int mineInviteText_id = 20025;//我的邀请码
	
	public WelfareLayout(Context context){
		super(context);
		refreshLayout.setBackgroundColor(Color.rgb(255,255,255));

		RelativeLayout welfareTopLayout = new RelativeLayout(context);
		
		welfareTopLayout.setId(topLayout_id);
		GeometryHelper.setBackground(welfareTopLayout,
									resourceManager.getDrawable("welfare_banner"));
		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,calculationY(822));
		backLayout.addView(welfareTopLayout,params);

		// Starts GONE. This three-argument addView sets no rules, so it lands in the banner's
		// top-left corner as a 128-unit square, with the back icon centered in it.
		RelativeLayout backBtn = new RelativeLayout(context);
		backBtn.setId(goback_layout_id);
		backBtn.setVisibility(View.GONE);
		welfareTopLayout.addView(backBtn,calculationX(128),calculationY(128));

		ImageView backImg = new ImageView(context);
		backImg.setImageDrawable(resourceManager.getDrawable("back"));
		params = new RelativeLayout.LayoutParams(calculationX(50),calculationY(42));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		backBtn.addView(backImg,params);
		
		ImageView img = new ImageView(context);
		img.setId(ruleImg_id);
		img.setImageDrawable(resourceManager.getDrawable("welfare_rule"));
		params = new RelativeLayout.LayoutParams(calculationX(78),calculationY(230));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, calculationY(126), 0, 0);
		welfareTopLayout.addView(img,params);	
		
		// Has no background or children, so it draws nothing and only claims a 778 by 136 region
		// at the banner's bottom center, reachable as apprenticeBtn_id.
		RelativeLayout btn = new RelativeLayout(context);
		btn.setId(apprenticeBtn_id);
		params = new RelativeLayout.LayoutParams(calculationX(778),calculationY(136));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, calculationX(630),0, 0);
		welfareTopLayout.addView(btn,params);

		RelativeLayout inviteLayout = new RelativeLayout(context);
		inviteLayout.setId(inviteLayout_id);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,calculationX(100));
		params.addRule(RelativeLayout.BELOW,topLayout_id);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The negative 30-unit top margin pulls the invite line up over the banner's bottom by 30
		// units. The layout wraps its width and is centered, so the label and code stay centered
		// together.
		params.setMargins(0, calculationX(-30),0, 0);
		backLayout.addView(inviteLayout,params);

		TextView mineInviteTxt = new TextView(context);
		mineInviteTxt.setId(mineInviteText_id);
		mineInviteTxt.setText("我的邀请码 ");
		mineInviteTxt.setTextColor(Color.rgb(51,51,51));
		mineInviteTxt.setTextSize(0, calculationX(40));
		mineInviteTxt.getPaint().setAntiAlias(true);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		inviteLayout.addView(mineInviteTxt,params);


		TextView txt = new TextView(context);
		txt.setId(mineIncodeText_id);
		txt.setText("14569823");
		txt.setTextColor(Color.rgb(255,78,0));
		txt.setTextSize(0, calculationX(40));
		txt.getPaint().setAntiAlias(true);
		params =  new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		// Placed RIGHT_OF the label, which has no rules and stays at the left edge, so the two
		// read as one line whose total width inviteLayout wraps.
		params.addRule(RelativeLayout.RIGHT_OF,mineInviteText_id);
		inviteLayout.addView(txt,params);
		
		
		
		// A horizontal row 165 units tall holding two tabs and a divider; CENTER_VERTICAL gravity
		// centers the 125-unit divider, while the tabs fill the full height.
		LinearLayout middleLayout = new LinearLayout(context);
		middleLayout.setId(middleLayout_id);
		middleLayout.setBackgroundColor(Color.rgb(255,255,255));
		middleLayout.setOrientation(LinearLayout.HORIZONTAL);
		middleLayout.setGravity(Gravity.CENTER_VERTICAL);
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,calculationY(165));
		params.addRule(RelativeLayout.BELOW,inviteLayout_id);
		backLayout.addView(middleLayout,params);
		
		//rule item
		btn = new RelativeLayout(context);
		btn.setId(ruleBtn_id);
		LinearLayout.LayoutParams  param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Both tabs use MATCH_PARENT width with weight 1, so LinearLayout splits the width left
		// after the divider equally: with row width W and divider width d, each tab gets (W-d)/2.
		param.weight = 1;
		middleLayout.addView(btn,param);
		
		txt = new TextView(context);
		txt.setId(ruleText_id);
		txt.setText("邀请奖励");
		txt.setTextSize(0, calculationX(45));
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Each tab stacks a title 23 units from its top, a tip 84 units from its top and a 200 by
		// 4 underline on its bottom edge, all centered horizontally. The friends tab below repeats
		// these offsets.
		params.setMargins(0, calculationY(23), 0, 0);
		btn.addView(txt,params);
		
		txt = new TextView(context);
		txt.setId(ruleTipsText_id);
		txt.setText("了解一下");
		txt.setTextSize(0, calculationX(33));
		txt.setTextColor(Color.rgb(255,78,0));
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, calculationY(84), 0, 0);
		btn.addView(txt,params);
		
		txt = new TextView(context);
		txt.setId(ruleLineText_id);
		txt.setBackgroundColor(Color.rgb(255,78,0));
		params = new RelativeLayout.LayoutParams(calculationX(200),calculationY(4));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btn.addView(txt,params);
		
		//middle line
		RelativeLayout line = new RelativeLayout(context);
		line.setBackgroundColor(Color.rgb(222,222,222));
		param = new LinearLayout.LayoutParams(calculationX(2),calculationX(125));
		middleLayout.addView(line,param);
		
		
		//friends item
		btn = new RelativeLayout(context);
		btn.setId(mineApprenticeBtn_id);
		param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		param.weight = 1;
		middleLayout.addView(btn,param);
		
		txt = new TextView(context);
		txt.setId(mineApprenticeText_id);
		txt.setText("我的好友");
		txt.setTextSize(0, calculationX(45));
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, calculationY(23), 0, 0);
		btn.addView(txt,params);
		
		txt = new TextView(context);
		txt.setId(mineApprenticeTipsText_id);
		txt.setText("0位");
		txt.setTextSize(0, calculationX(33));
		txt.setTextColor(Color.rgb(255,78,0));
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, calculationY(84), 0, 0);
		btn.addView(txt,params);
		
		txt = new TextView(context);
		txt.setId(mineApprenticeLineText_id);
		txt.setBackgroundColor(Color.rgb(255,78,0));
		params = new RelativeLayout.LayoutParams(calculationX(200),calculationY(4));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btn.addView(txt,params);
		
		// A 2-unit separator directly under the tab row; it has no id, so nothing else can be
		// anchored to it.
		RelativeLayout bottomLine = new RelativeLayout(context);
		bottomLine.setBackgroundColor(Color.rgb(238,238,238));
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,calculationY(2));
		params.addRule(RelativeLayout.BELOW,middleLayout_id);
		backLayout.addView(bottomLine,params);
		
		//bottom
		RelativeLayout bottomLayout = new RelativeLayout(context);
		bottomLayout.setId(buttomLayout_id);
		bottomLayout.setBackgroundColor(Color.rgb(255,255,255));
		// Keeps the container at least 800 units tall even while it is empty.
		bottomLayout.setMinimumHeight(calculationX(800));
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW,middleLayout_id);
		// Anchored to the tab row rather than the separator, so a top margin equal to the
		// separator's 2-unit height places it just below that line instead of on top of it.
		params.setMargins(0, calculationY(2), 0, 0);
		backLayout.addView(bottomLayout,params);
	}	
}
