/*
 * Builds an article reading screen. A share button is added into the inherited title bar, and a
 * WebContentView fills the body. Over the web view sit a thin gradient shadow, a hidden ad
 * container at the bottom, a notice strip with a close icon at the top, and a full-size round
 * progress view. All of these are children of backLayout with few position rules, so views added
 * later draw over earlier ones. No click listeners are set here; the owner reaches the views
 * through the id constants to toggle them and handle taps.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.RoundProgressOldView;
import com.news.core.ui.WebContentView;

public class DetailLayout extends ParentLayout {

    public DetailLayout(Context context) {
        super(context);

        baseTitleLayout.addView(new TitleLayout(context, ""));
        // 分享的布局
        RelativeLayout shareLayout = new RelativeLayout(context);
        shareLayout.setId(shareLayout_id);
        // The share container takes the full 128 title-bar height, so the whole strip can be
        // tapped. It sits at the right end of the title bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, calculationY(128));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        baseTitleLayout.addView(shareLayout, layoutParams);
        // 分享的按钮
        ImageView share = new ImageView(context);
        share.setId(shareImg_id);
        share.setImageDrawable(resourceManager.getDrawable("share_detail"));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(calculationX(97), calculationY(60));
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 10 left and 30 right margins widen the wrapping container around the 97-wide icon.
        // The right margin also keeps the icon off the screen edge.
        layoutParams2.setMargins(calculationX(10), 0, calculationX(30), 0);
        shareLayout.addView(share, layoutParams2);

        // 浏览器
        WebContentView csBrower = new WebContentView(context);
        csBrower.setId(brower_id);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        backLayout.addView(csBrower,layoutParams1);
        // 渐变阴影
        RelativeLayout shadow = new RelativeLayout(context);
        GradientDrawable shadowDrawable = GeometryHelper.createRectangle(0,0,new float[]{0,0,0,0,0,0,0,0},0);
        shadowDrawable.setGradientType(0);
        shadowDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // The shadow fades from black at 30 alpha at the top to fully transparent at the bottom.
        // It is a 3-unit strip with no position rule, so it lies across the top edge of the web
        // view.
        shadowDrawable.setColors(new int[]{Color.argb(30,0,0,0),Color.argb(0,0,0,0)});
        GeometryHelper.setBackground(shadow,shadowDrawable);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,calculationY(3));
        backLayout.addView(shadow,layoutParams4);

        // 广告布局
        RelativeLayout adLy = new RelativeLayout(context);
        adLy.setId(adLayout_id);
        // The ad container starts GONE and is pinned to the bottom, so when the owner shows it, it
        // overlays the bottom of the web view.
        adLy.setVisibility(View.GONE);
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backLayout.addView(adLy,adLayoutParams);
        
        // 提示文字
        RelativeLayout tipsLayout = new RelativeLayout(context);
        tipsLayout.setId(layout_tips_id);
        tipsLayout.setBackgroundColor(Color.parseColor("#fef9f4"));
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The notice strip has no position rule, so it sits at the top of backLayout and is drawn
        // over the web view and the shadow.
        backLayout.addView(tipsLayout,layoutParams5);
        // 图标
        ImageView imgNotice = new ImageView(context);
        imgNotice.setImageDrawable(resourceManager.getDrawable("notice"));
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(calculationX(46), calculationY(44));
        layoutParams6.setMargins(calculationX(105), calculationY(28), 0, 0);
        tipsLayout.addView(imgNotice,layoutParams6);
        // 关闭按钮
        ImageView imgClose = new ImageView(context);
        imgClose.setId(imgClose_id);
        // CENTER_INSIDE only shrinks the close image, so it keeps its natural size if it fits in
        // the 60 by 60 tap box.
        imgClose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgClose.setImageDrawable(resourceManager.getDrawable("close"));
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(calculationX(60), calculationY(60));
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tipsLayout.addView(imgClose, layoutParams7);
        // 文字
        TextView text = new TextView(context);
        text.setId(textView_id);
        text.setText("您阅读该文章很久了，阅读其他新闻可以获得更多奖励哦");
        text.setTextColor(Color.rgb(51,51,51));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(40));
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 164 left margin clears the notice icon, which ends at 105 + 46 = 151. The 118 right
        // margin clears the 60-wide close button at the right edge.
        layoutParams8.setMargins(calculationX(164),calculationY(24),calculationX(118),calculationY(24));
        tipsLayout.addView(text,layoutParams8);

        // 圆形进度控件
        RoundProgressOldView progressView = new RoundProgressOldView(context);
        progressView.setId(progressView_id);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added last and sized MATCH_PARENT, the progress view covers the whole content area and
        // draws above everything else in backLayout.
        backLayout.addView(progressView, layoutParams3);
    }

    public static final int goback_layout_id = 10002;
    private static final int title_layout_id = 10003;
    public static final int brower_id = 11002;
    public static final int progressView_id = 11003;
    public static final int redPaper_id = 11004;
    public static final int shareImg_id = 11005;
    public static final int shareLayout_id = 11006;
    public static final int textView_id = 11007;
    public static final int layout_tips_id = 11008;
    public static final int imgClose_id = 11009;
    public static final int adLayout_id = 11010;
}
