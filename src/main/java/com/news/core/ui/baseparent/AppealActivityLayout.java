/*
 * Builds a withdrawal status screen: a centered image, then a vertical middle block with a
 * progress bar, its percentage text and a tips paragraph, then an outlined button placed below
 * that block. The progress bar is a gray rounded track holding a yellow rounded fill wrapped in a
 * ClipDrawable. setElectricity is the only runtime hook here; it sets how much of that fill is
 * shown. The percentage, tips and button texts are not set in this class; the owner finds those
 * views through the public id constants and fills them.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.ParentLayout;

public class AppealActivityLayout extends ParentLayout {

    public AppealActivityLayout(Context context) {
        super(context);
        baseTitleLayout.addView(new TitleLayout(context, "提现中心"));
        backLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        // 提现图标
        ImageView iv_appeal = new ImageView(context);
        iv_appeal.setImageDrawable(resourceManager.getDrawable("appeal_icon"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(calculationX(246), calculationY(215));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, calculationY(196), 0, 0);
        backLayout.addView(iv_appeal,layoutParams);

        // 中间部分
        LinearLayout ll_middle = new LinearLayout(context);
        // The button further down uses a BELOW rule with this id. Without the id, that rule would
        // have no anchor to place the button under the middle block.
        ll_middle.setId(middleLayout_id);
        ll_middle.setOrientation(LinearLayout.VERTICAL);
        ll_middle.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0,calculationY(516),0,0);
        backLayout.addView(ll_middle,layoutParams1);

        // 进度条
        RelativeLayout rl_progress = new RelativeLayout(context);
        rl_progress.setId(progressLayout_id);
        ll_middle.addView(rl_progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 进度条背景
        float radius= calculationX(3);
        GradientDrawable outDrawable =  GeometryHelper.createRectangle(0,0,new float[]{radius,radius,radius,radius,radius,radius,radius,radius}, Color.rgb(242,242,242));
        RelativeLayout rl_progressOut = new RelativeLayout(context);
        rl_progressOut.setId(progressOut_id);
        GeometryHelper.setBackground(rl_progressOut,outDrawable);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(calculationX(636),calculationY(15));
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The track is 636 by 15 and centered inside rl_progress. The percentage text is placed
        // relative to it.
        rl_progress.addView(rl_progressOut, layoutParams2);

        // 进度条
        float radius2= calculationX(3);
        GradientDrawable inDrawable =  GeometryHelper.createRectangle(0,-1,new float[]{radius2,radius2,radius2,radius2,radius2,radius2,radius2,radius2}, Color.rgb(247,203,70));
        // With LEFT gravity and HORIZONTAL orientation, the clip reveals the fill from the left
        // edge. A drawable's level starts at 0, and a ClipDrawable shows nothing at level 0, so
        // the fill stays hidden until setElectricity is called.
        progress = new ClipDrawable(inDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        RelativeLayout rl_progressIn = new RelativeLayout(context);
        GeometryHelper.setBackground(rl_progressIn,progress);
        // The fill view is exactly the track's size and is centered inside it, so a full level
        // covers the track edge to edge.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(calculationX(636),calculationY(15));
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_progressOut.addView(rl_progressIn, layoutParams3);

        // 进度
        TextView tv_progress = new TextView(context);
        tv_progress.setId(progressTxt_id);
        tv_progress.setTextColor(Color.rgb(153,153,153));
        tv_progress.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(46));
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // This BELOW rule works because the text and rl_progressOut are siblings inside
        // rl_progress.
        layoutParams4.addRule(RelativeLayout.BELOW,progressOut_id);
        layoutParams4.setMargins(0,calculationY(26),0,0);
        rl_progress.addView(tv_progress,layoutParams4);

        // 提示
        TextView tipsText = new TextView(context);
        tipsText.setId(tips_id);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(46));
        tipsText.setLineSpacing(calculationX(18),1.0f);
        tipsText.setTextColor(Color.rgb(153, 153, 153));
        // The tips paragraph is limited to 930 wide, so long tips wrap across several lines,
        // spaced by the extra 18 set above.
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(calculationX(930),ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(0,calculationY(114),0,0);
        ll_middle.addView(tipsText,layoutParams5);

        // 提现按钮
        float radius3= calculationX(61);
        // The corner radius of 61 is half of the button's 122 height in design units.
        GradientDrawable drawable1 =  GeometryHelper.createRectangle(calculationX(2),Color.rgb(153, 153, 153),new float[]{radius3,radius3,radius3,radius3,radius3,radius3,radius3,radius3}, 0);
        RelativeLayout appealLayout = new RelativeLayout(context);
        appealLayout.setId(appealBtn_id);
        GeometryHelper.setBackground(appealLayout,drawable1);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(calculationX(404),calculationY(122));
        layoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams6.addRule(RelativeLayout.BELOW,middleLayout_id);
        // Because the button sits 180 below the middle block, it moves down as the tips text grows
        // instead of overlapping it.
        layoutParams6.setMargins(0,calculationY(180),0,0);
        backLayout.addView(appealLayout,layoutParams6);
        // 提现文字
        TextView appealTxt = new TextView(context);
        appealTxt.setId(tipsBtn_id);
        appealTxt.setTextColor(Color.rgb(153, 153, 153));
        appealTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(46));
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams7.addRule(RelativeLayout.CENTER_IN_PARENT);
        appealLayout.addView(appealTxt,layoutParams7);
    }

	/**
	 * Set once in the constructor; setElectricity changes its level afterwards.
	 */
	private ClipDrawable progress;

	// 设置进度，大于100时按100处理
	public void setElectricity(int electricity) {
        if (electricity > 100){
            electricity = 100;
        }
		// ClipDrawable levels run from 0 to 10000, so the percentage is multiplied by 100. For
		// example, 45 becomes 4500 and shows the left 45 percent of the fill, and the clamp above
		// keeps the level at or below 10000.
		progress.setLevel(electricity * 100);
	}

    /**
     * The same numbers, such as 20001, also appear in other layouts. Lookups stay inside each
     * layout's own view tree, so they do not clash.
     */
    public static final int tips_id = 20001;
    public static final int appealBtn_id = 20002;
    public static final int tipsBtn_id = 20003;
    public static final int middleLayout_id = 20004;
    public static final int progressOut_id = 20005;
    public static final int progressLayout_id = 20006;
    public static final int progressTxt_id = 20007;
}
