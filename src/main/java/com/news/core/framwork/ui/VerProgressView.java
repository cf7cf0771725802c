/*
 * Draws a vertical progress gauge: a percentage label sits above a rounded, bordered track that
 * holds a bottom-up gradient bar and a "coin" icon near its top. Sizes are given in design units
 * and scaled to the width and height passed in through calculationX and calculationY.
 * setElectricity maps 0–100 onto the ClipDrawable level range 0–10000 and updates the label, and
 * getElectricity reads the level back.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;

import java.util.Arrays;
import java.util.List;

public class VerProgressView extends RelativeLayout {

    /**
     * Target pixel size that design units are scaled to. Widths are scaled by width, and heights
     * by height.
     */
    private int width;
    private int height;

    private ClipDrawable progress;

    /**
     * Fixed id so that the track can be placed BELOW the label.
     */
    private final static int txtProgressId = 10010;
    private TextView txtProgress;

    public VerProgressView(Context context, int width, int height) {
        super(context);

        this.width = width;
        this.height = height;

        txtProgress = new TextView(context);
        txtProgress.setId(txtProgressId);
        txtProgress.setText("0%");
        txtProgress.setGravity(Gravity.CENTER_HORIZONTAL);
        txtProgress.setTextColor(Color.rgb(255, 94, 23));
        txtProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(18));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        this.addView(txtProgress, layoutParams);


        float border = calculationX(23);
        // Eight equal values, two per corner, give every corner the same radius.
        float[] radiis = new float[]{border, border, border, border, border, border, border, border};
        GradientDrawable background = GeometryHelper.createRectangle(calculationX(5), Color.rgb(255, 94, 23),radiis, Color.rgb(200,100,30));

        RelativeLayout rlPBBack = new RelativeLayout(context);
        GeometryHelper.setBackground(rlPBBack, background);

        // The track is 46 by 276 design units, centred under the label.
        LayoutParams paramsPBView = new LayoutParams(calculationX(46),
                calculationY(276));
        paramsPBView.addRule(RelativeLayout.BELOW, txtProgressId);
        paramsPBView.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.addView(rlPBBack, paramsPBView);


        float progressBorder = calculationX(18);
        float[] progressFloat = new float[]{progressBorder, progressBorder, progressBorder, progressBorder, progressBorder, progressBorder, progressBorder, progressBorder};
        GradientDrawable progressDrawable = GeometryHelper.createRectangle(0, Color.WHITE, progressFloat, Color.TRANSPARENT);

        progressDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        progressDrawable.setColors(new int[]{Color.rgb(255, 185, 20), Color.rgb(255, 100, 10)});
        progressDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // With bottom gravity and vertical clipping, the bar is revealed from the bottom up. Level
        // 0 shows nothing, and 10000 shows the whole bar.
        progress = new ClipDrawable(progressDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

        RelativeLayout rl = new RelativeLayout(context);
        GeometryHelper.setBackground(rl, progress);

        // The bar is the track height minus twice the 5-unit border, so it sits inside the border.
        // It is 36 units wide inside a 46-unit track.
        LayoutParams pgParams = new LayoutParams(calculationX(36), calculationY(276) - calculationX(5) * 2);
        pgParams.addRule(CENTER_IN_PARENT);

        rlPBBack.addView(rl, pgParams);

        ImageView leaves = new ImageView(context);
        leaves.setImageDrawable(AppEntry.getResourceManager().getDrawable("coin"));
        LayoutParams leavesParams = new LayoutParams(calculationX(36), calculationX(36));

        leavesParams.addRule(CENTER_HORIZONTAL);
        leavesParams.setMargins(0, calculationX(5), 0, 0);
        rlPBBack.addView(leaves, leavesParams);
    }

    // 设置进度条并刷新显示
    public void setElectricity(int val) {
        // 最大值100
        if (val > 100)
            val = 100;

        // The percentage is turned into a level, for example 45 becomes 4500, which reveals 45% of
        // the bar.
        progress.setLevel(val * 100);
        txtProgress.setText(val + "%");
    }

    // 获取当前进度
    public int getElectricity() {
        // Integer division gives back the value that was set, because setElectricity only stores
        // multiples of 100.
        return progress.getLevel() / 100;
    }

    public int calculationX(int x) {
        // Horizontal design units are out of 72. For example, with a width of 144, 18 becomes 36.
        return Math.round(x * 1f / designSize().get(2) * width);
    }

    public int calculationY(int y) {
        // Vertical design units are out of 305, so 276 at a height of 305 stays 276.
        return Math.round(y * 1f / designSize().get(3) * height);
    }

    public List<Integer> designSize() {
        // A new list is built on each call, and only indices 2 and 3 are read by the scaling
        // methods.
        return Arrays.asList(new Integer[]{750, 1334, 72, 305});
    }
}
