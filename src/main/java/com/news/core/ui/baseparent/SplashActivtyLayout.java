/*
 * Builds the splash screen on a white background. It has a bottom logo and a top logo decoded from
 * local images, an ad container filling the space above the bottom logo, and a small rounded skip
 * label in the top-right corner. Children are drawn in the order they are added, so the ad
 * container covers the top logo and the skip label sits above both. The skip label's text and the
 * ad content are not set in this class.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.FileUtil;

public class SplashActivtyLayout extends ParentLayout {

    /**
     * Public ids. imgLogo_id is also the anchor for the ad container's ABOVE rule.
     */
    public static final int imgLogo_id = 11000;

    public static final int adLayout_id = 11001;

    public static final int skip_view_id = 11002;

    public SplashActivtyLayout(Context context) {
        super(context);
        backLayout.setBackgroundColor(Color.WHITE);
        ImageView imgLogo = new ImageView(context);
        imgLogo .setId(imgLogo_id);
        imgLogo.setImageDrawable(FileUtil.decodeFromLocalImg(context,"splash_buttom_logo"));
        LayoutParams img_params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        img_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        img_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The bottom logo is centred horizontally and pinned to the bottom, with 100 units of
        // space beneath it.
        img_params.setMargins(0, 0, 0, calculationY(100));
        backLayout .addView(imgLogo,img_params);

        ImageView splash_top_logo = new ImageView(context);
        splash_top_logo.setImageDrawable(FileUtil.decodeFromLocalImg(context,"splash_top_logo"));
        LayoutParams splash_top_logoparams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        splash_top_logoparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        splash_top_logoparams.setMargins(0, calculationY(250), 0, 0);
        backLayout.addView(splash_top_logo,splash_top_logoparams);
        FrameLayout adLayout  = new FrameLayout(context);
        adLayout.setId(adLayout_id);
        LayoutParams adLayout_params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height is bounded by the ABOVE rule, so the container runs from the top of
        // backLayout down to the bottom logo, less a further 100-unit bottom margin.
        adLayout_params.addRule(RelativeLayout.ABOVE,imgLogo_id);
        adLayout_params.setMargins(0, 0, 0, calculationY(100));
        backLayout .addView(adLayout,adLayout_params);

        TextView skip_view  = new TextView(context);
        skip_view.setId(skip_view_id);
        skip_view.setTextColor(Color.WHITE);
        skip_view.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(28));
        skip_view.setGravity(Gravity.CENTER);
        float[] radiui = new float[]{
                calculationX(60),calculationX(60),calculationX(60),calculationX(60),
                calculationX(60),calculationX(60),calculationX(60),calculationX(60)};
        // Radius entries of calculationX(60) are half the 120-unit box size. The fill #80000000 is
        // black at alpha 0x80, about half opacity, with a 1-unit grey stroke argument.
        GradientDrawable pressedBgDRawable = GeometryHelper.createRectangle(calculationX(1), Color.rgb(153, 153, 153),radiui, Color.parseColor("#80000000"));
        GeometryHelper.setBackground(skip_view, pressedBgDRawable);
        LayoutParams skip_viewparams = new LayoutParams(calculationX(120),calculationY(120));
        skip_viewparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skip_viewparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The skip label sits in the top-right corner, 20 units in from the top and right edges.
        skip_viewparams.setMargins(0, calculationY(20), calculationX(20), 0);
        backLayout.addView(skip_view,skip_viewparams);
    }

}
