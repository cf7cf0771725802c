/*
 * Builds the body of the withdrawal history view as two full-size, overlapping panels in
 * backLayout. The first, under userHisLayout_id, stacks a gray header row with four column titles,
 * a one-unit separator and a LoadmoreListView for the records; BELOW rules chain these through the
 * ids set on each view. The second, under guestHisLayout_id, shows an image and a one-line prompt
 * saying WeChat is not bound, ending in an underlined orange bind text that carries bindText_id.
 * Neither panel is hidden here.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.LoadmoreListView;
import com.news.core.framwork.ui.ParentLayout;

public class WithdrawalsHisLayout extends ParentLayout {

    /**
     * titleLayout_id and line_id also serve as the anchors of the BELOW rules further down.
     */
    public static final int userHisLayout_id = 40001;
    public static final int guestHisLayout_id = 40002;
    public static final int titleLayout_id = 40003;
    public static final int line_id = 40004;
    public static final int listView_id = 40005;
    public static final int bindText_id = 40006;
    public WithdrawalsHisLayout(Context context)
    {
        super(context);
        RelativeLayout userHisLayout = new RelativeLayout(context);
        userHisLayout.setId(userHisLayout_id);
        RelativeLayout.LayoutParams userHisLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.backLayout.addView(userHisLayout,userHisLayoutParams);


        //标题
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setId(titleLayout_id);
        titleLayout.setBackgroundColor(Color.rgb(247, 247, 249));
        // Header height is calculationY(137). The line and the list are placed beneath it by id
        // rather than by a fixed margin, so changing this height moves them too.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(137));
        userHisLayout.addView(titleLayout, titleLayoutParams);

        //标题金额
        TextView amountTextView = new TextView(context);
        amountTextView.setText("金额");
        amountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(45));
        amountTextView.setTextColor(Color.rgb(102, 102, 102));
        amountTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams amountTextViewParams = new RelativeLayout.LayoutParams(super.calculationX(222), RelativeLayout.LayoutParams.MATCH_PARENT);
        titleLayout.addView(amountTextView, amountTextViewParams);

        //标题时间
        TextView timeTextView = new TextView(context);
        timeTextView.setText("时间");
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(45));
        timeTextView.setTextColor(Color.rgb(102, 102, 102));
        timeTextView.setGravity(Gravity.CENTER);
        // Header columns use the same widths and left margins as the rows in
        // WithdrawalsHisItemLayout (222, 285, 351 and 222, starting at 0, 222, 507 and 858), so
        // each title lines up over its row cell. Change both files together.
        RelativeLayout.LayoutParams timeTextViewParams = new RelativeLayout.LayoutParams(super.calculationX(285), RelativeLayout.LayoutParams.MATCH_PARENT);
        timeTextViewParams.setMargins(super.calculationX(222), 0, 0, 0);
        titleLayout.addView(timeTextView, timeTextViewParams);

        //标题流水
        TextView jsTextView = new TextView(context);
        jsTextView.setText("流水");
        jsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(45));
        jsTextView.setTextColor(Color.rgb(102, 102, 102));
        jsTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams jsTextViewParams = new RelativeLayout.LayoutParams(super.calculationX(351), RelativeLayout.LayoutParams.MATCH_PARENT);
        // The third title spans 507 to 858, over the block that holds the coin value and its unit
        // in each row.
        jsTextViewParams.setMargins(super.calculationX(507), 0, 0, 0);
        titleLayout.addView(jsTextView, jsTextViewParams);

        //标题状态
        TextView typeTextView = new TextView(context);
        typeTextView.setText("状态");
        typeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(45));
        typeTextView.setTextColor(Color.rgb(102, 102, 102));
        typeTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams typeTextViewParams = new RelativeLayout.LayoutParams(super.calculationX(222), RelativeLayout.LayoutParams.MATCH_PARENT);
        typeTextViewParams.setMargins(super.calculationX(858), 0, 0, 0);
        titleLayout.addView(typeTextView, typeTextViewParams);


        //分隔符
        RelativeLayout line = new RelativeLayout(context);
        line.setId(line_id);
        line.setBackgroundColor(Color.rgb(230, 230, 230));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
        // Resolves only because the header got titleLayout_id and both views are children of
        // userHisLayout.
        lineParams.addRule(RelativeLayout.BELOW,titleLayout_id);
        userHisLayout.addView(line, lineParams);


        //记录
        LoadmoreListView listView = new LoadmoreListView(context);
        listView.setId(listView_id);
        // A null divider plus zero height removes the list's own separators, leaving separation to
        // the row views.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height below the line lets the list take the remaining height under the
        // header and separator.
        listViewParams.addRule(RelativeLayout.BELOW,line_id);
        userHisLayout.addView(listView, listViewParams);


        //游客记录
        RelativeLayout guestHisLayout = new RelativeLayout(context);
        guestHisLayout.setId(guestHisLayout_id);
        RelativeLayout.LayoutParams guestHisLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added after userHisLayout at the same full size, so it is drawn over the history panel
        // unless its visibility is changed.
        this.backLayout.addView(guestHisLayout,guestHisLayoutParams);

        //未绑定微信 提示去绑定
        ImageView guestImage = new ImageView(context);
        // The image is fetched by name from the inherited resourceManager and stretched with
        // FIT_XY into a fixed 565 by 471 box.
        guestImage.setImageDrawable(resourceManager.getDrawable("withdrawals_his_guest"));
        guestImage.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams guestImageParams = new RelativeLayout.LayoutParams(calculationX(565), calculationY(471));
        guestImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        guestImageParams.setMargins(0, calculationY(255),0, 0);
        guestHisLayout.addView(guestImage,guestImageParams);


        //提示
        LinearLayout tipsLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams tipsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The fixed top offset of 947 places the prompt below the image, which ends at 255 + 471 =
        // 726.
        tipsLayoutParams.setMargins(0, calculationY(947), 0, 0);
        guestHisLayout.addView(tipsLayout, tipsLayoutParams);

        TextView tipsDes = new TextView(context);
        tipsDes.setText("您还没有绑定微信暂不能提现，马上");
        tipsDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(42));
        tipsDes.setTextColor(Color.rgb(102, 102, 102));
        // A LinearLayout is horizontal by default, so the description and the bind text sit side
        // by side and read as one sentence.
        tipsLayout.addView(tipsDes, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView bindText = new TextView(context);
        bindText.setId(bindText_id);
        bindText.setText("绑定微信");
        bindText.setTextColor(Color.rgb(255, 78, 0));
        bindText.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(42));
        // setFlags replaces every paint flag, so anti-aliasing is switched back on after it.
        // Swapping these two lines would lose it.
        bindText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        bindText.getPaint().setAntiAlias(true);// 抗锯齿
        tipsLayout.addView(bindText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }
}
