/*
 * Builds a friend-reactivation ranking panel in backLayout. A white RelativeLayout holds a header
 * image with a white title over it, three column headings, a SpecileListview for entries, and a
 * full-width grey "view all" bar under the list. Header items are placed with fixed top margins.
 * RelativeLayout.BELOW is used only to hang the bar under the list. The panel, list and bar expose
 * public ids for findViewById.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.SpecileListview;

public class WelfareAwakenLayout extends ParentLayout{
    public static final int awakenLayoutLayout_id=30301;//唤醒失散好友布局ID
    public static final int listView_id=30303;//排行榜列表ID
    public static final int lookAllTxt_id=30304;//查看全部ID

    public WelfareAwakenLayout(Context context) {
        super(context);
        RelativeLayout rel1=new RelativeLayout(context);
        rel1.setId(awakenLayoutLayout_id);
        rel1.setBackgroundColor(Color.WHITE);
        rel1.setPadding(0,0,0,calculationY(50));
        // This container wraps its content in height, so it is only as tall as its header, list
        // and bar plus the 50 bottom padding.
        backLayout.addView(rel1,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        //顶部image
        ImageView titleImage = new ImageView(context);
        titleImage.setImageDrawable(resourceManager.getDrawable("invite_rule_title"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(calculationX(666), calculationY(148));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // With a top margin of 70 and a height of 148, the header image spans 70 to 218 inside the
        // panel.
        lp.setMargins(0,calculationY(70),0,0);
        rel1.addView(titleImage, lp);
        //标题文字
        TextView texttitle=new TextView(context);
        texttitle.setText("唤醒失散的好友");
        texttitle.setTextColor(Color.rgb(255,255,255));
        texttitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(41));
        RelativeLayout.LayoutParams textLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A top margin of 102 places the white title inside the image's 70–218 band, so it is
        // drawn over the image.
        textLp.setMargins(0,calculationY(102),0,0);
        rel1.addView(texttitle,textLp);
        //排名
        TextView rankText=new TextView(context);
        rankText.setText("排名");
        rankText.setTextColor(Color.rgb(153,153,153));
        rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(35));
        RelativeLayout.LayoutParams rankTextLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The three headings share a top margin of 268, just below the image, and step right at
        // left margins of 118, 638 and 893.
        rankTextLp.setMargins(calculationX(118),calculationY(268),0,0);
        rel1.addView(rankText,rankTextLp);
        //总贡献
        TextView TotalText=new TextView(context);
        TotalText.setText("总贡献");
        TotalText.setTextColor(Color.rgb(153,153,153));
        TotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(35));
        RelativeLayout.LayoutParams TotalTextLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        TotalTextLp.setMargins(calculationX(638),calculationY(268),0,0);
        rel1.addView(TotalText,TotalTextLp);
        //唤醒
        TextView awakeText=new TextView(context);
        awakeText.setText("唤醒");
        awakeText.setTextColor(Color.rgb(153,153,153));
        awakeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(35));
        RelativeLayout.LayoutParams awakeTextLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        awakeTextLp.setMargins(calculationX(893),calculationY(268),0,0);
        rel1.addView(awakeText,awakeTextLp);
        //排行榜列表
        SpecileListview listView=new SpecileListview(context);
        listView.setId(listView_id);
        RelativeLayout.LayoutParams listviewlp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The list starts at 305, 37 below the headings' top, and wraps its height, so everything
        // placed after it depends on its measured size.
        listviewlp.setMargins(0,calculationY(305),0,0);
        rel1.addView(listView,listviewlp);
        //查看全部
        TextView  lookAllTxt=new TextView(context);
        lookAllTxt.setId(lookAllTxt_id);
        lookAllTxt.setText("查看全部>>");
        // No text colour is set, so the bar's text uses the default TextView colour.
        lookAllTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(38));
        // Gravity.CENTER centres the label inside the full-width, 100-tall bar.
        lookAllTxt.setGravity(Gravity.CENTER);
        lookAllTxt.setBackgroundColor(Color.rgb(238,238,238));
        RelativeLayout.LayoutParams lookAllLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,calculationY(100));
        // BELOW listView_id places the bar directly under the list, so the bar moves down as the
        // list's measured height grows.
        lookAllLp.addRule(RelativeLayout.BELOW, listView_id);
        lookAllLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The 50 bottom margin plus the container's 50 bottom padding leaves 100 below the bar in
        // calculationY inputs.
        lookAllLp.setMargins(0,0,0,calculationY(50));
        rel1.addView(lookAllTxt,lookAllLp);
    }
}
