/*
 * Builds the three-image ad layout: a title, a horizontal row of three equally weighted images
 * below it, and a small grey source text below the row. Every child gets a fixed id, and the BELOW
 * rules point at those ids, so each id is set before any rule refers to it. All paddings, margins
 * and text sizes are passed through BaseLayout's calculation() rather than used as raw pixels.
 */
package com.news.core.thirdapi.adapi.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.thirdapi.framework.ui.BaseLayout;
import com.news.core.thirdapi.framework.ui.FuseImageView;

/**
 * 三张图布局
 */
public class ImageGroup extends BaseLayout {

    /**
     * body_id and textView_id have the same values as Banner's body_id and img_id, so a lookup by
     * id only makes sense against the layout that was actually built.
     */
    public static final int body_id = 9999;
    public static final int textView_id = 10000;
    public static final int imgsLayout_id = 10001;
    public static final int img1_id = 10002;
    public static final int img2_id = 10003;
    public static final int img3_id = 10004;
    public static final int formText_id = 10005;

    public ImageGroup(Context context) {
        super(context);
        setId(body_id);
        setBackgroundColor(Color.WHITE);
        setPadding(calculation(20), calculation(20), calculation(20), calculation(20));

        TextView mTitle = new TextView(context);
        mTitle.setId(textView_id);
        mTitle.setTextColor(Color.parseColor("#333333"));
        // The size unit is PX, so the value from calculation() is used as is and not scaled again
        // as sp.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculation(50));

        RelativeLayout.LayoutParams vtitle = new RelativeLayout.LayoutParams(-2, -2);
        addView(mTitle, vtitle);

        LinearLayout mImgsLayout = new LinearLayout(context);
        mImgsLayout.setId(imgsLayout_id);
        mImgsLayout.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams vimgs = new RelativeLayout.LayoutParams(-1, -2);
        // Ties the image row to the title's id so the row sits under the title instead of at the
        // top edge.
        vimgs.addRule(RelativeLayout.BELOW, textView_id);
        vimgs.setMargins(0, calculation(15), 0, 0);
        addView(mImgsLayout, vimgs);

        FuseImageView mImg1 = new FuseImageView(context);
        mImg1.setId(img1_id);
        mImg1.setBackgroundColor(Color.YELLOW);

        // Each image has width -1 and weight 1. With row width W, the leftover space is W - 3W =
        // -2W, and each image gets W - 2W/3 = W/3, so the three share the row equally.
        LinearLayout.LayoutParams vimg1 = new LinearLayout.LayoutParams(-1, -2);
        vimg1.weight = 1;
        vimg1.setMargins(0, 0, calculation(4), 0);
        mImgsLayout.addView(mImg1, vimg1);

        FuseImageView mImg2 = new FuseImageView(context);
        mImg2.setId(img2_id);

        LinearLayout.LayoutParams vimg2 = new LinearLayout.LayoutParams(-1, -2);
        vimg2.weight = 1;
        // The margins are 4 on the right of the first image, 2 and 2 on the middle one, and 4 on
        // the left of the third. Each image carries the same total margin of calculation(4), so
        // the widths stay equal and both gaps are the same.
        vimg2.setMargins(calculation(2), 0, calculation(2), 0);
        mImgsLayout.addView(mImg2, vimg2);

        FuseImageView mImg3 = new FuseImageView(context);
        mImg3.setId(img3_id);

        LinearLayout.LayoutParams vimg3 = new LinearLayout.LayoutParams(-1, -2);
        vimg3.weight = 1;
        vimg3.setMargins(calculation(4), 0, 0, 0);
        mImgsLayout.addView(mImg3, vimg3);

        TextView mFlag = new TextView(context);
        mFlag.setId(formText_id);
        mFlag.setTextColor(Color.parseColor("#999999"));
        mFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculation(32));

        RelativeLayout.LayoutParams vFlag = new RelativeLayout.LayoutParams(-2, -2);
        // The source text goes under the image row, by the row's id.
        vFlag.addRule(RelativeLayout.BELOW, imgsLayout_id);
        vFlag.setMargins(0, calculation(15), 0, 0);
        addView(mFlag, vFlag);
    }
}
