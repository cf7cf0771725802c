/*
 * Builds a sign-in screen in the inherited backLayout: a banner with a rounded sign button and a
 * caption, then five rows of seven SignButton3 cells laid out as a snake, left to right on even
 * rows and right to left on odd ones. Bars under each row and connectors at alternating ends trace
 * the path between cells. All views except the button icon get fixed ids. setCount uses those ids
 * to reveal the last connector and bar, and fills that bar through progress.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.SignButton3;

public class SignLayout extends ParentRefreshLayout{
	
	public static final int ruleLayout_id = 11001;
	public static final int signBtn_id = 11002;
	public static final int signBtnTxt_id = 11003;
	public static final int signDesTxt_id = 11004;
	public static final int topLayout_id = 11005;
	
 	/**
 	 * Clip for the last row's bar (id 11204), the only bar changed after construction; it starts
 	 * at level 0, which draws nothing until setCount raises it.
 	 */
 	private ClipDrawable progress;

 	
	public SignLayout(Context context){
		super(context);
		refreshLayout.setBackgroundColor(Color.rgb(255,255,255));		
		
		RelativeLayout signTopLayout = new RelativeLayout(context);
		signTopLayout.setId(topLayout_id);
		GeometryHelper.setBackground(signTopLayout,resourceManager.getDrawable("sign_top_back"));
		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,calculationY(462));
		backLayout.addView(signTopLayout,params);
		
		RelativeLayout signBtnLayout = new RelativeLayout(context);
		signBtnLayout.setId(signBtn_id);
		float[] radii = {calculationX(61),calculationX(61),calculationX(61),calculationX(61),calculationX(61),calculationX(61),calculationX(61),calculationX(61)};
		GeometryHelper.setBackground(signBtnLayout, 
				 GeometryHelper.createRectangle(calculationX(5),Color.rgb(255,255,255),radii,0));
		params = new RelativeLayout.LayoutParams(calculationX(650),calculationY(132));
	    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    params.setMargins(0, calculationY(60), 0, 0);
		signTopLayout.addView(signBtnLayout,params);
		
		TextView txt = new  TextView(context);
		txt.setId(signBtnTxt_id);
		txt.setText("立即签到");
		txt.setTextColor(Color.rgb(255,255,255));
		txt.setTextSize(0,calculationX(64));
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// The icon below spans 157 to 225 units (its margin plus its 68 width), so this label at
		// 246 follows it with a 21-unit gap.
		params.setMargins(calculationX(246), 0, 0, 0);
		signBtnLayout.addView(txt,params);
		
		ImageView img = new  ImageView(context);
		img.setImageDrawable(resourceManager.getDrawable("sign_sign_btn_img"));
		params = new RelativeLayout.LayoutParams(calculationX(68), calculationY(64));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(calculationX(157), 0, 0, 0);
		signBtnLayout.addView(img,params);
		
		txt = new  TextView(context);
		txt.setId(signDesTxt_id);
		txt.setText("已连续签到3天");
		txt.setTextColor(Color.rgb(255,255,255));
		txt.setTextSize(0,calculationX(42));
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, signBtn_id);
		params.setMargins(0, calculationY(30), 0, 0);
		signTopLayout.addView(txt,params);
		
		// Each row adds its bar, then a connector, then its seven buttons; RelativeLayout draws
		// children in the order added, so bars and connectors lie under the buttons.
		for(int i=0;i<5;i++){
			if(i==4){
				GradientDrawable drawable = GeometryHelper.createRectangle(0,-1,new float[]{0,0,0,0,0,0,0,0},Color.rgb(216,216,216));
			    progress = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
			    
			    RelativeLayout line = new RelativeLayout(context);
				line.setId(11200 + i);
				GeometryHelper.setBackground(line, progress);
				params = new RelativeLayout.LayoutParams(calculationX(926),calculationY(12));
				params.addRule(RelativeLayout.BELOW, topLayout_id);
				params.setMargins(calculationX(77), calculationY(70 + 215*i), 0, 0);
				backLayout.addView(line,params);
			}else{
				GradientDrawable drawable = GeometryHelper.createRectangle(0,-1,new float[]{0,0,0,0,0,0,0,0},Color.rgb(216,216,216));
				ClipDrawable p = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
				// Level 10000 is the full ClipDrawable range, so the bars of rows 0 to 3 always
				// show completely.
				p.setLevel(10000);
				
				RelativeLayout line = new RelativeLayout(context);
				line.setId(11200 + i);
				GeometryHelper.setBackground(line, p);
				params = new RelativeLayout.LayoutParams(calculationX(926),calculationY(12));
				params.addRule(RelativeLayout.BELOW, topLayout_id);
				// Row i's buttons start at y 215*i and are 200 tall, and its bar sits 70 units
				// lower, e.g. row 2 buttons at 430 and its bar at 500.
				params.setMargins(calculationX(77), calculationY(70 + 215*i), 0, 0);
				backLayout.addView(line,params);
			}
			
			// Connectors join row i to row i+1 where the snake turns: 225 tall from row i's bar,
			// they reach the next bar 215 lower. Even rows turn on the right (x 997), odd rows on
			// the left (x 71); the last row has none, so ids stop at 11303.
			if(i<4){
				if(i%2==0){
					RelativeLayout left = new RelativeLayout(context);
					left.setId(11300 + i);
					left.setBackgroundColor(Color.rgb(216,216,216));					
					params = new RelativeLayout.LayoutParams(calculationX(12),calculationY(225));
					params.addRule(RelativeLayout.BELOW, topLayout_id);
					params.setMargins(calculationX(997), calculationY(70 + 215*i), 0, 0);
					backLayout.addView(left,params);					
				}else{
					RelativeLayout left = new RelativeLayout(context);
					left.setId(11300 + i);
					left.setBackgroundColor(Color.rgb(216,216,216));					
					params = new RelativeLayout.LayoutParams(calculationX(12),calculationY(225));
					params.addRule(RelativeLayout.BELOW, topLayout_id);
					params.setMargins(calculationX(71), calculationY(70 + 215*i), 0, 0);
					backLayout.addView(left,params);
				}				
			}
			
			for(int j = 0;j<7;j++){
				SignButton3  sbtn = new SignButton3(context);
				// Ids follow the path as 11100 + 7*i + j + 1, from 11101 to 11135; e.g. row 1, j 0
				// is 11108.
				sbtn.setId(11100+ 7*i + j + 1);
				params = new RelativeLayout.LayoutParams(calculationX(154),calculationY(200));
				params.addRule(RelativeLayout.BELOW, topLayout_id);
				// Odd rows mirror the x offset, so row 1's j 0 lands at x 924, right under row 0's
				// last cell, which keeps consecutive ids next to each other.
				if(i%2==0){
					params.setMargins(calculationX(j*154), calculationY(215*i), 0, calculationY(57));
					
				}else{
					params.setMargins(calculationX((6-j)*154), calculationY(215*i), 0, calculationY(57));					
				}
				backLayout.addView(sbtn,params);
			}
			
			
		}
	}	
	
	/**
	 * Shows the last connector and bar only when count exceeds 28, the cell count of rows 0 to 3.
	 * It then fills the bar by 1666 levels, about a sixth of 10000, for each cell past 29: 29
	 * gives 0, 32 gives 4998, 35 gives 9996. For 28 or less both views are GONE and progress keeps
	 * its level.
	 */
	public void setCount(int count){
		
		if(count>28){
			findViewById(11300 + 3).setVisibility(View.VISIBLE);
			findViewById(11200 + 4).setVisibility(View.VISIBLE);
			progress.setLevel((count-29)*1666);
		}else{
			findViewById(11200 + 4).setVisibility(View.GONE);
			findViewById(11300 + 3).setVisibility(View.GONE);
		}
	}
}
