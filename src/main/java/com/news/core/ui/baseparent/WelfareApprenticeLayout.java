/*
 * Builds a contribution-ranking panel in a white RelativeLayout that fills backLayout. The panel
 * holds a header image with a white title over it, two column headings, a SpecileListview for the
 * rows, and an image-backed button below the list. The header pieces use fixed top margins rather
 * than relative rules, so their vertical order rests on those margin numbers. Only the button is
 * placed relative to another view. The list and button carry public ids for findViewById.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.SpecileListview;

public class WelfareApprenticeLayout extends ParentLayout {
    public final static int listview_id=30201;//listview的ID
    public final static int apprentBtn_id=30202;//收徒弟ID
    public WelfareApprenticeLayout(Context context) {
        super(context);
        RelativeLayout rel1=new RelativeLayout(context);
        rel1.setBackgroundColor(Color.WHITE);
        // The 50 bottom padding keeps the last child off the panel's lower edge; the button's own
        // 50 bottom margin adds to it.
        rel1.setPadding(0,0,0,calculationY(50));
        backLayout.addView(rel1,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        //顶部image
        ImageView titleImage = new ImageView(context);
        titleImage.setImageDrawable(resourceManager.getDrawable("invite_rule_title"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(calculationX(666), calculationY(148));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // With a top margin of 70 and a height of 148, the header image spans 70 to 218.
        lp.setMargins(0,calculationY(70),0,0);
        rel1.addView(titleImage, lp);
        //标题文字
        TextView texttitle=new TextView(context);
        texttitle.setText("贡献榜TOP15");
        texttitle.setTextColor(Color.rgb(255,255,255));
        texttitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(41));
        RelativeLayout.LayoutParams textLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A top margin of 102 puts the white title inside the image's 70–218 band, so it reads
        // over the image.
        textLp.setMargins(0,calculationY(102),0,0);
        rel1.addView(texttitle,textLp);

        TextView rankText=new TextView(context);
        rankText.setText("排行");
        rankText.setTextColor(Color.rgb(153,153,153));
        rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(35));
        RelativeLayout.LayoutParams rankTextLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both headings share the top margin of 268, below the image's end at 218, and differ only
        // in left margin: 220 here and 785 for the contribution heading.
        rankTextLp.setMargins(calculationX(220),calculationY(268),0,0);
        rel1.addView(rankText,rankTextLp);

        TextView contributeText=new TextView(context);
        contributeText.setText("贡献");
        contributeText.setTextColor(Color.rgb(153,153,153));
        contributeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(35));
        RelativeLayout.LayoutParams contributeTextLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        contributeTextLp.setMargins(calculationX(785),calculationY(268),0,0);
        rel1.addView(contributeText,contributeTextLp);

        SpecileListview listview=new SpecileListview(context);
        listview.setId(listview_id);
        RelativeLayout.LayoutParams listviewlp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The list starts at 305, which is 37 below the headings' top at 268.
        listviewlp.setMargins(0,calculationY(305),0,0);
        rel1.addView(listview,listviewlp);

        RelativeLayout apprenticeBtn=new RelativeLayout(context);
        apprenticeBtn.setId(apprentBtn_id);
        // The button is a RelativeLayout with a drawable background and no text of its own.
        GeometryHelper.setBackground(apprenticeBtn, resourceManager.getDrawable("welfare_apprentice_btn1"));
        RelativeLayout.LayoutParams lpbtn = new RelativeLayout.LayoutParams(calculationX(386), calculationY(118));
        // BELOW listview_id makes the button's position follow the list's measured height rather
        // than a fixed margin.
        lpbtn.addRule(RelativeLayout.BELOW, listview_id);
        lpbtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpbtn.setMargins(0,calculationY(20),0,calculationY(50));
        rel1.addView(apprenticeBtn, lpbtn);
    }
}
