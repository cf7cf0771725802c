/*
 * Builds one row of the withdrawal history list: a white row of height calculationY(150) holding
 * four columns for amount, time, a coin value with its unit, and state, with a one-unit gray line
 * along the bottom. The constructor's type picks the unit label and its right margin: 2 gives
 * yuan, any other value gives coins. Each column's left margin is the sum of the widths before it
 * (0, 222, 507, 858), so the columns sit edge to edge. The text views carry public ids, while the
 * unit label's id stays private.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;

public class WithdrawalsHisItemLayout extends ParentLayout {

    /**
     * Private because it is only needed here, as the anchor for the coin value's LEFT_OF rule.
     */
    private static final int tipsCoin_id = 11001;
    public static final int txtMoney_id = 11002;
    public static final int txtTime_id = 11003;
    public static final int txtCoin_id = 11004;
    public static final int txtState_id = 11005;

    public WithdrawalsHisItemLayout(Context context, int type)
    {
        super(context);
        // This local shadows the inherited backLayout field. The white row goes into the field's
        // layout, and every column below is added to this local row, while the bottom line uses
        // this.backLayout explicitly.
        RelativeLayout backLayout = new RelativeLayout(context);
        backLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, super.calculationY(150));
        this.backLayout.addView(backLayout, backLayoutParams);


        //金额
        TextView amoutTextView = new TextView(context);
        amoutTextView.setId(txtMoney_id);
        amoutTextView.setText("金额");
        amoutTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(40));
        amoutTextView.setTextColor(Color.rgb(102, 102, 102));
        amoutTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams amoutTextViewParams = new RelativeLayout.LayoutParams(super.calculationX(222), RelativeLayout.LayoutParams.MATCH_PARENT);
        backLayout.addView(amoutTextView, amoutTextViewParams);


        //时间
        TextView timeTextView = new TextView(context);
        timeTextView.setId(txtTime_id);
        timeTextView.setText("时间");
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(40));
        timeTextView.setTextColor(Color.rgb(102, 102, 102));
        timeTextView.setGravity(Gravity.CENTER);
        // Second column: width 285 starting at margin 222, right after the 222-wide amount column,
        // so it spans 222 to 507.
        RelativeLayout.LayoutParams timeTextViewParams = new RelativeLayout.LayoutParams(super.calculationX(285), RelativeLayout.LayoutParams.MATCH_PARENT);
        timeTextViewParams.setMargins(super.calculationX(222), 0, 0, 0);
        backLayout.addView(timeTextView, timeTextViewParams);

        // Holds the unit label and the coin value. Its width of 351 from 507 ends at 858, where
        // the state column begins.
        RelativeLayout rRightLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rRightParams = new RelativeLayout.LayoutParams(super.calculationX(351), RelativeLayout.LayoutParams.MATCH_PARENT);
        rRightParams.setMargins(calculationX(507), 0, 0, 0);
        backLayout.addView(rRightLayout, rRightParams);


        //币单位
        TextView tipsCoinTextView = new TextView(context);
        tipsCoinTextView.setId(tipsCoin_id);
        if (type == 2)
        {
            tipsCoinTextView.setText("元");
        } else {
            tipsCoinTextView.setText("金币");
        }
        tipsCoinTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(40));
        tipsCoinTextView.setTextColor(Color.rgb(102, 102, 102));
        tipsCoinTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tipsCoinTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipsCoinTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tipsCoinTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // For type 2 the label sits 120 in from the right edge of the 351-wide block, otherwise
        // 50, so the coin value placed to its left shifts with it.
        if (type == 2)
        {
            tipsCoinTextViewParams.setMargins(0, 0, super.calculationX(120), 0);
        }else{
            tipsCoinTextViewParams.setMargins(0, 0, super.calculationX(50), 0);
        }
        rRightLayout.addView(tipsCoinTextView, tipsCoinTextViewParams);

        //金币数值
        TextView coinTextView = new TextView(context);
        coinTextView.setId(txtCoin_id);
        coinTextView.setText("状态");
        coinTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(40));
        coinTextView.setTextColor(Color.rgb(0, 181, 254));
        coinTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams coinTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        coinTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // LEFT_OF needs tipsCoinTextView to carry tipsCoin_id and be a sibling in rRightLayout.
        // The value then ends where the unit label starts, and both are centered vertically.
        coinTextViewParams.addRule(RelativeLayout.LEFT_OF, tipsCoin_id);
        rRightLayout.addView(coinTextView, coinTextViewParams);

        //状态
        TextView stateTextView = new TextView(context);
        stateTextView.setId(txtState_id);
        stateTextView.setText("状态");
        stateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, super.calculationX(40));
        stateTextView.setTextColor(Color.rgb(102, 102, 102));
        stateTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams stateTextViewParams = new RelativeLayout.LayoutParams(super.calculationX(222), RelativeLayout.LayoutParams.MATCH_PARENT);
        // Last column from 858 with width 222, so the four columns total 1080.
        stateTextViewParams.setMargins(super.calculationX(858), 0, 0, 0);
        backLayout.addView(stateTextView, stateTextViewParams);


        RelativeLayout downline = new RelativeLayout(context);
        downline.setBackgroundColor(Color.rgb(230, 230, 230));
        // One unit tall and aligned to the bottom of the field's layout, drawing a separator under
        // the row.
        RelativeLayout.LayoutParams downlineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, super.calculationY(1));
        downlineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.backLayout.addView(downline, downlineParams);
    }
}
