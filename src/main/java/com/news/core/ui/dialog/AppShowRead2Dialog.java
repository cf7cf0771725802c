/*
 * Shows a fixed-size panel with a background image, a gold amount and a description, plays the
 * "gold_scale" animation and dismisses itself when it ends. The inner DialogLayout builds the
 * views and also writes the outer width and height fields. trimView() then uses those fields to
 * size the window, so the window is exactly as large as the panel. show(description, gold) fills
 * the two texts and attaches the animation, and its end listener calls dismiss(), which clears the
 * animation. The window is transparent, not dimmed and not cancelable.
 */
package com.news.core.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.ThreadLoader;

public class AppShowRead2Dialog extends Dialog
{

    private RelativeLayout mainLayout;
    private TextView textGold1;
    private TextView textDes1;
    /**
     * Set to the panel size by DialogLayout's constructor; 0 until setContentView has run.
     */
    private int width;
    private int height;


    public AppShowRead2Dialog(Context context)
    {
        super(context);
        init();
        setContentView(new DialogLayout(context));
        // trimView() must follow setContentView. width and height are assigned while DialogLayout
        // is built, and before that both are 0, which would give a zero-sized window.
        trimView();
        mainLayout = (RelativeLayout) findViewById(DialogLayout.mainLayout_id);
        textGold1 = (TextView) findViewById(DialogLayout.textGold1_id);
        textDes1 = (TextView) findViewById(DialogLayout.textDes1_id);
    }

    @SuppressLint("InlinedApi")
    private void init()
    {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0.0f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setCancelable(false);
    }

    private void trimView()
    {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is only panel-sized, so with NOT_TOUCH_MODAL any touch outside the panel
        // reaches the window behind while the animation plays. NOT_FOCUSABLE leaves key input
        // there too.
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height =  height;
        getWindow().setAttributes(lp);
    }

    public void show(String description, String gold)
    {
        // setAnimation attaches the animation rather than starting it; it begins once mainLayout
        // is next drawn after this show().
        super.show();
        textDes1.setText(description);
        textGold1.setText(gold);

        Animation anim = AppEntry.getResourceManager().getAnim(getContext(), "gold_scale");
        mainLayout.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask()
                {
                    @Override
                    public void doInBackground(Object... params) throws Exception
                    {
                        AppShowRead2Dialog.this.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

    }


    @Override
    public void dismiss()
    {
        super.dismiss();
        mainLayout.clearAnimation();
    }

    private class DialogLayout extends ParentLayout
    {

        public static final int mainLayout_id = 11001;
        public static final int textGold1_id = 11002;
        public static final int textDes1_id = 11003;

        public DialogLayout(Context context)
        {
            super(context);

            // Assigns the outer dialog's fields from this inner class. The same calculationX(797)
            // by calculationY(712) also sizes mainLayout below, which keeps the window and the
            // panel equal.
            width = calculationX(797);
            height = calculationY(712);

            RelativeLayout mainLayout = new RelativeLayout(context);
            mainLayout.setId(mainLayout_id);
            Drawable drawable = resourceManager.getDrawable("read_gold_back2");
            GeometryHelper.setBackground(mainLayout, drawable);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(calculationX(797), calculationY(712));
            backLayout.addView(mainLayout, rllp);

            TextView textGold = new TextView(context);
            textGold.setId(textGold1_id);
            textGold.setTextColor(Color.rgb(0xee, 0x4b, 0x50));
            textGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(75));
            textGold.setGravity(Gravity.CENTER);
            rllp = new RelativeLayout.LayoutParams(calculationX(406), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Example: a 406-wide column with left margin 196 spans 196 to 602 of the 797-wide
            // panel and leaves 195 on the right, so the centered text sits in the panel's middle.
            rllp.setMargins(calculationX(196), calculationY(383), 0, 0);
            mainLayout.addView(textGold, rllp);

            TextView textDes = new TextView(context);
            textDes.setId(textDes1_id);
            // Shown only until show(), which overwrites it with the description argument.
            textDes.setText("阅读奖励");
            textDes.setTextColor(Color.rgb(0x31, 0x31, 0x31));
            textDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(34));
            textDes.setGravity(Gravity.CENTER);
            rllp = new RelativeLayout.LayoutParams(calculationX(406), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Same column as the gold text, 123 units lower (506 versus 383).
            rllp.setMargins(calculationX(196), calculationY(506), 0, 0);
            mainLayout.addView(textDes, rllp);

        }
    }


}
