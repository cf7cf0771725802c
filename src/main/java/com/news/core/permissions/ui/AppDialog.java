/*
 * Shows a centered, non-cancelable white rounded panel that holds an image, an HTML message and
 * two buttons. DialogLayout builds the panel in code, and calculationX sizes it against a 1080 px
 * wide design. The constructor installs that layout and then looks the views up by the fixed ids,
 * which are the only views setTheme, setMessage and setButton touch. These setters return the
 * dialog so calls can be chained. scaleX is static, so the scale factor is computed once and
 * shared by every instance.
 */
package com.news.core.permissions.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.RoundCornerLayout;

public class AppDialog extends Dialog {

    /**
     * These ids are given to the views in DialogLayout, found again by the constructor's
     * findViewById calls and used by the RelativeLayout BELOW rules, so each must stay unique
     * within the layout.
     */
    public static final int img_id = 10011;
    public static final int tips_id = 10012;
    public static final int cancelBtn_id = 10013;
    public static final int configBtn_id = 10014;
    private ImageView img;
    private TextView tips;
    private SpecialButton cancelBtn;
    private SpecialButton configBtn;

    public static final int BUTTON_POSITIVE = 1;
    public static final int BUTTON_NEGATIVE = 2;

    /**
     * Read inside the click wrappers at click time, so setNotAutoDismiss also affects buttons
     * whose listeners were set before it.
     */
    private boolean autoDismiss = true;

    public AppDialog(Context context) {
        super(context);
        // init must run before setContentView because the Android platform requires
        // requestWindowFeature to be called before content is added.
        init();
        setContentView(new DialogLayout(context));
        img = findViewById(img_id);
        tips = findViewById(tips_id);
        cancelBtn = findViewById(cancelBtn_id);
        configBtn = findViewById(configBtn_id);
    }

    private void init() {
        // A transparent window background leaves only the rounded panel visible over a half-dimmed
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setDimAmount(0.5f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The back key and touches outside the panel do not close the dialog; only the buttons or
        // code can.
        setCancelable(false);
    }


    public AppDialog setTheme(String imgPath) {
        img.setImageDrawable(AppEntry.getResourceManager().getDrawable(imgPath));
        return this;
    }

    public AppDialog setMessage(String text) {
        // The message is parsed as HTML, so markup in the text is rendered rather than shown
        // literally.
        tips.setText(Html.fromHtml(text));
        return this;
    }

    /**
     * Keeps the dialog open when a button is clicked.
     */
    public void setNotAutoDismiss() {
        autoDismiss = false;
    }

    /**
     * Any type other than the two constants changes nothing and still returns the dialog. The
     * wrapper dismisses first and then calls the listener, which is invoked without a null check,
     * so callers must pass one.
     */
    public AppDialog setButton(int type, String tips, final View.OnClickListener listener) {
        if (type == BUTTON_POSITIVE) {
            configBtn.setText(Html.fromHtml(tips));
            configBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoDismiss) {
                        dismiss();
                    }
                    listener.onClick(v);
                }
            });
        } else if (type == BUTTON_NEGATIVE) {
            cancelBtn.setText(Html.fromHtml(tips));
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoDismiss) {
                        dismiss();
                    }
                    listener.onClick(v);
                }
            });
        }
        return this;
    }

    private class DialogLayout extends RelativeLayout {

        public DialogLayout(Context context) {
            super(context);
            RoundCornerLayout main = new RoundCornerLayout(context);
            main.setBackgroundColor(Color.WHITE);
            main.setRoundLayoutRadius(calculationX(21));
            // The panel is 856 of the 1080 design units wide; on a 720 px portrait screen the
            // scale is 0.6667, giving 571 px.
            LayoutParams mainLayoutparams = new LayoutParams(calculationX(856), LayoutParams.WRAP_CONTENT);
            mainLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(main, mainLayoutparams);


            ImageView img = new ImageView(context);
            img.setId(img_id);
            LayoutParams imgLayoutparams = new LayoutParams(calculationX(150), calculationX(150));
            imgLayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imgLayoutparams.setMargins(0, calculationX(60), 0, 0);
            main.addView(img, imgLayoutparams);

            TextView tips = new TextView(context);
            tips.setId(tips_id);
            tips.setGravity(Gravity.CENTER);
            tips.setTextColor(Color.rgb(102, 102, 102));
            tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(37));
            tips.setLineSpacing(12, 1f);
            LayoutParams tipsLayoutparams = new LayoutParams(calculationX(700), calculationX(186));
            tipsLayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // BELOW rules refer to sibling ids, which is why each view gets its id before the
            // rules that point at it are added.
            tipsLayoutparams.addRule(RelativeLayout.BELOW, img_id);
            tipsLayoutparams.setMargins(0, calculationX(20), 0, calculationX(20));
            main.addView(tips, tipsLayoutparams);


            SpecialButton cancelBtn = new SpecialButton(context);
            cancelBtn.setId(cancelBtn_id);
            cancelBtn.setText("\u53d6\u6d88");
            cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
            cancelBtn.setTextColor(Color.rgb(166, 166, 166));
            cancelBtn.setBackgroundColor(Color.rgb(247, 247, 249));
            // Each button is 428 units wide, so the two together (856) fill the panel width, with
            // cancel at the default left edge and confirm aligned right.
            LayoutParams cancelBtnLayoutparams = new LayoutParams(calculationX(428), calculationX(138));
            cancelBtnLayoutparams.addRule(RelativeLayout.BELOW, tips_id);
            main.addView(cancelBtn, cancelBtnLayoutparams);


            SpecialButton configBtn = new SpecialButton(context);
            configBtn.setId(configBtn_id);
            // This default label stays only until setButton is called with BUTTON_POSITIVE.
            configBtn.setText("\u767b\u5f55\u5fae\u4fe1");
            configBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
            configBtn.setTextColor(Color.rgb(255, 255, 255));
            configBtn.setBackgroundColor(Color.rgb(255, 78, 0));
            LayoutParams configBtnLayoutparams = new LayoutParams(calculationX(428), calculationX(138));
            configBtnLayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            configBtnLayoutparams.addRule(RelativeLayout.BELOW, tips_id);
            main.addView(configBtn, configBtnLayoutparams);

        }
    }


    /**
     * Static and computed once on first use, so all dialogs share one factor even if the display
     * later changes.
     */
    private static float scaleX;

    /**
     * Scales a size given for a 1080 px wide screen to the current screen.
     *
     * @param values size at 1080 px width
     * @return scaled size, at least 1
     */
    public int calculationX(int values) {
        getScale();
        // For example, on a 720 px wide screen scaleX is 0.6667 and calculationX(21) rounds 14.0
        // to 14; at a scale of 0.3, calculationX(1) rounds to 0 and is raised to 1.
        int result = Math.round(values * scaleX);
        return result == 0 ? 1 : result;
    }

    //scale factor from the shorter screen side against 1080 px
    private synchronized void getScale() {
        if (scaleX == 0.0f) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int dmwidth = dm.widthPixels;
            int dmheight = dm.heightPixels;
            // Taking the height in landscape yields the portrait width, so sizes stay the same
            // after a rotation.
            int width = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? dmheight : dmwidth;
            scaleX = ((float) width) * 1.0f / 1080;
            // A zero width would leave scaleX at 0 and make every size collapse to 1, so the
            // factor falls back to 1.0.
            scaleX = scaleX == 0.0f ? 1.0f : scaleX;
        }
    }
}
