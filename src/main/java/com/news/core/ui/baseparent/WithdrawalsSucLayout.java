/*
 * Builds the screen shown after a withdrawal request succeeds: a titled header, then in backLayout
 * a centered image, a headline and a wrapped explanation, each at a fixed top margin, followed by
 * an orange "done" button. The button is the only view placed relative to another. It sits below
 * the explanation by des_id, so it moves down as that text wraps onto more lines. finish_btn_id is
 * public, while des_id stays private for the BELOW rule.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.SpecialButton;

public class WithdrawalsSucLayout extends ParentLayout {

    private static final int des_id = 20010;
    public static final int finish_btn_id = 20011;
    public WithdrawalsSucLayout(Context context)
    {
        super(context);
        TitleLayout titleLayout = new TitleLayout(context, "提现中心");
        this.baseTitleLayout.addView(titleLayout);

        //提示图片
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(resourceManager.getDrawable("withdrawals_suc"));
        // A square 298 box from a top margin of 134 ends at 432, just above the headline at 480.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(super.calculationX(298), super.calculationY(298));
        imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageViewParams.setMargins(0, calculationY(134), 0, 0);
        this.backLayout.addView(imageView, imageViewParams);


        //提现申请成功
        TextView titleView = new TextView(context);
        titleView.setText("提现申请成功");
        titleView.setTextColor(Color.rgb(51, 51, 51));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(50));
        RelativeLayout.LayoutParams titleViewViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleViewViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleViewViewParams.setMargins(0, calculationY(480), 0, 0);
        this.backLayout.addView(titleView, titleViewViewParams);

        //提示
        TextView desTextView = new TextView(context);
        desTextView.setId(des_id);
        // Adds calculationX(20) pixels between lines on top of the normal spacing, since the
        // multiplier is 1.
        desTextView.setLineSpacing(calculationX(20), 1);
        desTextView.setText("我们将在1-3个工作日内处理您的提现申请，提现成功后将直接入账微信零钱，请耐心等待");
        desTextView.setTextColor(Color.rgb(153, 153, 153));
        desTextView.setGravity(Gravity.CENTER);
        desTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(32));
        // The width is fixed at 814 with wrap-content height, so the text wraps and the block
        // grows downward from 560.
        RelativeLayout.LayoutParams descTextViewParams = new RelativeLayout.LayoutParams(calculationX(814), RelativeLayout.LayoutParams.WRAP_CONTENT);
        descTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descTextViewParams.setMargins(0, calculationY(560), 0, 0);
        this.backLayout.addView(desTextView, descTextViewParams);

        SpecialButton finishBtn = new SpecialButton(context);
        finishBtn.setId(finish_btn_id);
        finishBtn.setText("完成");
        finishBtn.setTextColor(Color.WHITE);
        finishBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
        float radius = calculationX(16);
        // The same radius fills all eight entries of the array handed to
        // GeometryHelper.createRectangle along with the orange fill.
        float[] topRadius = {radius, radius, radius, radius, radius, radius, radius, radius};
        Drawable background = GeometryHelper.createRectangle(0, 0, topRadius, Color.rgb(255, 78, 0));
        GeometryHelper.setBackground(finishBtn, background);
        RelativeLayout.LayoutParams boundButtonParams = new RelativeLayout.LayoutParams(super.calculationX(968), super.calculationY(126));
        boundButtonParams.addRule(RelativeLayout.BELOW, des_id);
        boundButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Because of the BELOW rule, the 125 top margin counts from the explanation's bottom edge,
        // not from the top of backLayout.
        boundButtonParams.setMargins(0, calculationY(125), 0, 0);
        this.backLayout.addView(finishBtn, boundButtonParams);

    }
}
