/*
 * Builds a red banner in code with a title line, a status line and a hidden retry button. Every
 * size and margin is given in pixels for a 1080-wide layout and converted to screen pixels by
 * calculationX. Callers change the text with setTitle and setDes, attach the retry click with
 * setFailClick, and show or hide the button with showBtn.
 */
package com.news.core.pullactive;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.RoundCornerLayout;

public class FloatView extends RelativeLayout {

    private TextView titleText;
    private TextView desText;
    private RoundCornerLayout btn;


    public FloatView(Context context) {
        super(context);
        createView();
    }

    private void createView() {
        RelativeLayout bg = new RelativeLayout(getContext());
        bg.setBackgroundColor(Color.RED);
        // The banner is 1080×160 design units, so on a 1080-wide portrait screen it is 1080 by 160
        // px.
        addView(bg, new LayoutParams(calculationX(1080), calculationX(160)));

        titleText = new TextView(getContext());
        titleText.setText("正在试玩【券妈妈优惠券】");
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(50));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(calculationX(30), calculationX(25), 0, 0);
        bg.addView(titleText, params);

        desText = new TextView(getContext());
        desText.setText("任务完成，已发放收益，请返回");
        desText.setTextColor(Color.WHITE);
        desText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(38));
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(calculationX(30), calculationX(95), 0, 0);
        bg.addView(desText, params);

        btn = new RoundCornerLayout(getContext());
        btn.setRoundLayoutRadius(calculationX(15));
        btn.setBackgroundColor(Color.WHITE);
        // Starts hidden; with GONE the button takes no layout space until showBtn(true) makes it
        // visible.
        btn.setVisibility(View.GONE);
        params = new LayoutParams(calculationX(180), calculationX(80));
        // Centred vertically and pinned to the banner's right edge, with a 30-unit right margin.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, calculationX(30), 0);
        bg.addView(btn, params);

        TextView child = new TextView(getContext());
        child.setText("重新领取");
        child.setTextColor(Color.RED);
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn.addView(child, params);

    }

    public void setFailClick(OnClickListener listener){
        btn.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        // Wraps the name in the same prefix and brackets as the initial text, so callers pass only
        // the name.
        titleText.setText("正在试玩【" + title + "】");
    }

    public void setDes(String des) {
        desText.setText(des);
    }

    public void showBtn(boolean show) {
        btn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Static, so it is computed once and shared by every instance in the process; a later rotation
     * or display change does not update it.
     */
    private static float scaleX;

    /**
     * Converts design units to pixels: a 720 px portrait width gives a scale of 720/1080 ≈ 0.667,
     * so 50 becomes 33. Any result that rounds to 0 becomes 1, so no size or margin collapses to
     * nothing.
     */
    private int calculationX(int value) {
        getScale();
        int scaleValue = Math.round(value * scaleX);
        return scaleValue == 0 ? 1 : scaleValue;
    }

    //计算X的缩放值
    private synchronized void getScale() {
        if (scaleX == 0) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // In landscape the height is used instead of the width, so the scale follows the side
            // that is the width in portrait; a 1920×1080 landscape screen gives height 1080 and a
            // scale of 1.
            scaleX = (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? width : height) * 1.0f / 1080;
            // A zero dimension would leave scaleX at 0, so it falls back to 1.
            scaleX = scaleX != 0 ? scaleX : 1;
        }
    }
}
