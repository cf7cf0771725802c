/*
 * Builds a title bar 128 units tall. A coloured strip holds a 128 by 128 back-icon area at the
 * left, with the title text to its right. The five-argument constructor takes the background
 * colour, the text colour and the drawable name of the icon. The two-argument one supplies white,
 * dark grey and the icon named back.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;

public class TitleLayout extends ParentLayout{

    /**
     * The back area and the title text have public ids, while the strip's own id stays private.
     */
    public static final int  goback_layout_id = 10002;

    private static final int title_layout_id = 10003;

    public static final int titleText_id = 10004;

    public TitleLayout(Context context,String title,int bg_color,int text_color,String name_png) {
        super(context);
        // The bar sets its own LayoutParams, so a parent that adds it without params uses this
        // 128-unit height.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(128)));
        RelativeLayout title_layout = new RelativeLayout(context);
        title_layout.setId(title_layout_id);
        title_layout.setBackgroundColor(bg_color);
        LayoutParams title_layout_param  = new LayoutParams(LayoutParams.MATCH_PARENT,calculationY(128));
        baseTitleLayout.addView(title_layout,title_layout_param);

        RelativeLayout goback_layout  = new RelativeLayout(context);
        goback_layout.setId(goback_layout_id);
        // addView with only a width and height applies no rules, so the back area sits at the
        // strip's top-left. The title's RIGHT_OF rule depends on the id set just above.
        title_layout.addView(goback_layout, calculationX(128),calculationY(128));
        ImageView goback = new ImageView(context);
        goback.setImageDrawable(resourceManager.getDrawable(name_png));
        LayoutParams paramsgo = new LayoutParams(calculationX(50),calculationY(42));
        paramsgo.addRule(RelativeLayout.CENTER_IN_PARENT);
        goback_layout.addView(goback,paramsgo);

        TextView title_text = new TextView(context);
        title_text.setId(titleText_id);
        title_text.setTextColor(text_color);
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(50));
        title_text.setText(title);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.RIGHT_OF,goback_layout_id);
        title_layout.addView(title_text,params2);
    }

    public TitleLayout(Context context,String title){
        // Colour 51,51,51 is dark grey text, and 255,255,255 is a white background.
        this (context,title,Color.rgb(255, 255, 255),Color.rgb(51, 51, 51),"back");
    }

}
