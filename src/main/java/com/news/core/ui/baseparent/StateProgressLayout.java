/*
 * Builds a centred status panel that switches between loading, failure and empty states. An image
 * area and a loading icon are stacked vertically, with a status text and an underlined reload link
 * in a row beneath them. showLoading, showFail and showEmpty each set the visibility of both
 * images and the link and rewrite the status text, so callers change state by calling one of them.
 * Until one is called, the constructor leaves a mixed state: an image area with no drawable, a
 * loading icon with no animation, and a visible link. setFailClick wires the reload link, which
 * showLoading and showEmpty hide.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;

public class StateProgressLayout extends ParentLayout {
    private ImageView img1;
    private ImageView img2;
    private TextView text1;
    private TextView text2;
    public StateProgressLayout(Context context) {
        super(context);
        RelativeLayout layout = new RelativeLayout(context);
        // A raw 500, not passed through calculationY, sets the minimum height of the outer panel.
        layout.setMinimumHeight(500);
        LayoutParams layoutp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutp.addRule(RelativeLayout.CENTER_IN_PARENT);
        backLayout.addView(layout,layoutp);

        RelativeLayout f = new RelativeLayout(context);
        LayoutParams fparams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        fparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(f,fparams);
        LinearLayout view1 = new LinearLayout(context);
        // view1_id and view2_id are instance fields declared below the constructor. Java runs
        // field initialisers before the constructor body, so they already hold 10006 and 10005
        // here.
        view1.setId(view1_id);
        view1.setOrientation(LinearLayout.VERTICAL);
        LayoutParams view1Params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        view1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        f.addView(view1,view1Params);

        img1 = new ImageView(context);
        img1.setScaleType(ScaleType.CENTER_INSIDE);
        // img1 is a 445 by 340 box scaled with CENTER_INSIDE. Larger state images shrink to fit,
        // and smaller ones keep their own size.
        view1.addView(img1,new  LinearLayout.LayoutParams(calculationX(445), calculationY(340)));

        img2 = new ImageView(context);
        img2.setImageDrawable(resourceManager.getDrawable("loading"));
        view1.addView(img2,new  LinearLayout.LayoutParams(calculationX(100),calculationY(100)));

        LinearLayout view2 = new LinearLayout(context);
        view2.setId(view2_id);
        view2.setOrientation(LinearLayout.HORIZONTAL);
        view2.setGravity(Gravity.CENTER);
        LayoutParams view2params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        view2params.addRule(RelativeLayout.BELOW,view1_id);
        view2params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        f.addView(view2,view2params);

        text1 = new TextView(context);
        text1.setText("正在加载");
        text1.setTextColor(Color.rgb(0xa7, 0xa7, 0xa7));
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX ,calculationX(37));
        text1.setGravity(Gravity.CENTER);
        view2.addView(text1,new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        text2 = new TextView(context);
        text2.setText("重新加载");
        text2.setTextColor(Color.rgb(0xff, 0x4e, 0x00));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX ,calculationX(37));
        // setFlags replaces every paint flag, so the next line turns anti-aliasing back on after
        // the underline is applied.
        text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text2.getPaint().setAntiAlias(true);
        text2.setGravity(Gravity.CENTER);
        // Vertical padding of 20 units on each side enlarges the link's touch area without
        // changing its text.
        text2.setPadding(0, calculationY(20),0, calculationY(20));
        view2.addView(text2,new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private int view2_id = 10005;

    private int view1_id = 10006;

    public void showFail() {
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(resourceManager.getDrawable("load_fail"));
        // The rotation that showLoading attaches is cleared before the icon is hidden.
        img2.clearAnimation();
        img2.setVisibility(View.GONE);
        // The failure text and the reload link sit side by side in the horizontal view2, so they
        // read as one line.
        text1.setText("加载失败，");
        text2.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.VISIBLE);
        // The animation named loading is fetched from resourceManager on every call. The
        // LinearInterpolator makes it turn at a constant speed.
        Animation rotate  = resourceManager.getAnim(getContext(),"loading");
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        img2.setAnimation(rotate);
        text1.setText("正在加载");
        text2.setVisibility(View.GONE);
    }
    /**
     * imgId is a drawable name that resourceManager resolves. emptyHint replaces the status text,
     * and the reload link stays hidden.
     */
    public void showEmpty(String imgId, String emptyHint) {
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(resourceManager.getDrawable(imgId));
        img2.clearAnimation();
        img2.setVisibility(View.GONE);
        text1.setText(emptyHint);
        text2.setVisibility(View.GONE);
    }

    /**
     * The listener goes on the reload link. A GONE view receives no clicks, so it fires only after
     * showFail has made the link visible, or before any state method has been called.
     */
    public void setFailClick(View.OnClickListener l){
        text2.setOnClickListener(l);
    }
}
