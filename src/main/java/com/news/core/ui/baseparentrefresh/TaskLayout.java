/*
 * Stacks a fixed column inside the inherited backLayout: an empty top container, a divider, an ad
 * banner, two more dividers and a SpecileListview. Each view after the first is placed BELOW the
 * one before it by id. The ids therefore form a chain, and changing one id or its rule shifts
 * everything under it.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.framwork.ui.SpecileListview;
import com.news.core.utils.FileUtil;

public class TaskLayout extends ParentRefreshLayout{
	
	public static final int topLayout_id = 11001;
	public static final int signDaysTxt_id = 11002;
	public static final int signBtn_id = 10018;
	public static final int line1_id = 11005;
	public static final int line2_id = 11007;
	public static final int line3_id = 11008;
	public static final int adLayout_id = 11006;
	public static final int listview_id = 10019;
	public static final int signTxt_id = 11004;
	
	public TaskLayout(Context context){
		super(context);
				
		// Wraps its content and gets no children here, so its height decides where the rest of the
		// chain starts.
		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setId(topLayout_id);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		backLayout.addView(topLayout,params);
		
		//分割线1
		RelativeLayout line = new RelativeLayout(context);
		line.setId(line1_id);
		line.setBackgroundColor(Color.rgb(230,230,230));
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, calculationY(1));
		params.addRule(RelativeLayout.BELOW, topLayout_id);
		backLayout.addView(line,params);
		
		//广告
		RelativeLayout ad = new RelativeLayout(context);
		ad.setId(adLayout_id);
		// The background comes from the local image FileUtil decodes with a 1080 argument. With
		// WRAP_CONTENT height and no children, the ad's height follows that background.
		GeometryHelper.setBackground(ad,FileUtil.decodeFromLocalImg(context, "task_every_task",1080));
		
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, line1_id);
		backLayout.addView(ad,params);
		
		//分割线2
		line = new RelativeLayout(context);
		line.setId(line2_id);
		line.setBackgroundColor(Color.rgb(230,230,230));
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, calculationY(1));
		params.addRule(RelativeLayout.BELOW, adLayout_id);
		backLayout.addView(line,params);
		
		//分割线3
		line = new RelativeLayout(context);
		line.setId(line3_id);
		line.setBackgroundColor(Color.rgb(230,230,230));
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, calculationY(1));		
		params.addRule(RelativeLayout.BELOW, line2_id);
		// The 10-unit top margin leaves a gap between divider 2 and divider 3, so the two lines
		// frame an empty strip above the list.
		params.setMargins(0, calculationY(10), 0, 0);
		backLayout.addView(line,params);

		SpecileListview listview = new SpecileListview(context);
		listview.setId(listview_id);
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, line3_id);
		// The 100-unit bottom margin keeps space under the list at the end of backLayout.
		params.setMargins(0, 0, 0, calculationY(100));
		backLayout.addView(listview,params);
	}	
}
