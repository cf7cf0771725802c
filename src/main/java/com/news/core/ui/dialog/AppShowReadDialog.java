/*
 * Shows a fixed-size panel with two side-by-side columns, each a gold amount over a label, plays
 * the "gold_scale" animation and dismisses itself when it ends. DialogLayout builds the views and
 * writes the outer width and height fields. trimView() uses those fields so the window matches the
 * panel exactly. show(gold1, gold2, description) fills both amounts and the right-hand label and
 * attaches the animation. Its end listener calls dismiss(), which clears the animation. The window
 * is transparent, undimmed and not cancelable.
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

public class AppShowReadDialog extends Dialog
{

    private RelativeLayout mainLayout;
    private TextView textGold1;
    private TextView textGold2;
    private TextView textDes2;
    /**
     * Panel size, assigned inside DialogLayout's constructor; 0 until setContentView runs.
     */
    private int width;
    private int height;


    public AppShowReadDialog(Context context)
    {
        super(context);
        init();
        // init() comes first because requestWindowFeature must be called before any content is
        // set.
        setContentView(new DialogLayout(context));
        // Must follow setContentView, since width and height are only assigned while DialogLayout
        // is built; earlier both would be 0.
        trimView();
        mainLayout = (RelativeLayout) findViewById(DialogLayout.mainLayout_id);
        textGold1 = (TextView) findViewById(DialogLayout.textGold1_id);
        textGold2 = (TextView) findViewById(DialogLayout.textGold2_id);
        textDes2 = (TextView) findViewById(DialogLayout.textDes2_id);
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
        // The window is panel-sized, so with NOT_TOUCH_MODAL touches outside the panel reach the
        // window behind, and NOT_FOCUSABLE leaves key input there.
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height =  height;
        getWindow().setAttributes(lp);
    }

    public void show(String gold1, String gold2, String description)
    {
        // The texts are set after the window is shown. setAnimation only attaches the animation,
        // which starts when mainLayout is next drawn.
        super.show();
        textGold1.setText(gold1);
        textGold2.setText(gold2);
        textDes2.setText(description);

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
                // dismiss is handed to ThreadLoader.runOnUiThread rather than called inside the
                // animation callback itself.
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask()
                {
                    @Override
                    public void doInBackground(Object... params) throws Exception
                    {
                        AppShowReadDialog.this.dismiss();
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
        // Clears the animation once the window is gone, so the panel holds none until the next
        // show() attaches a new one.
        mainLayout.clearAnimation();
    }

    private class DialogLayout extends ParentLayout
    {

        public static final int mainLayout_id = 11001;
        public static final int textGold1_id = 11002;
        public static final int textGold2_id = 11003;
        public static final int textDes2_id = 11004;

        public DialogLayout(Context context)
        {
            super(context);

            // Assigns the outer fields from this inner class. The same calculationX(809) by
            // calculationY(705) sizes mainLayout below, keeping window and panel equal.
            width = calculationX(809);
            height = calculationY(705);

            RelativeLayout mainLayout = new RelativeLayout(context);
            mainLayout.setId(mainLayout_id);
            Drawable drawable = resourceManager.getDrawable("read_gold_back1");
            GeometryHelper.setBackground(mainLayout, drawable);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(calculationX(809), calculationY(705));
            backLayout.addView(mainLayout, rllp);

            TextView textGold = new TextView(context);
            textGold.setId(textGold1_id);
            textGold.setTextColor(Color.rgb(0xee, 0x4b, 0x50));
            textGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(75));
            textGold.setGravity(Gravity.CENTER);
            rllp = new RelativeLayout.LayoutParams(calculationX(310), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Left column: width 310 from margin 98, covering 98 to 408 of the 809-wide panel.
            rllp.setMargins(calculationX(98), calculationY(383), 0, 0);
            mainLayout.addView(textGold, rllp);

            TextView textDes = new TextView(context);
            // This left label gets no id, so the dialog never looks it up and show() leaves its
            // fixed text as it is.
            textDes.setText("阅读奖励");
            textDes.setTextColor(Color.rgb(0x31, 0x31, 0x31));
            textDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(34));
            textDes.setGravity(Gravity.CENTER);
            rllp = new RelativeLayout.LayoutParams(calculationX(310), RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.setMargins(calculationX(98), calculationY(506), 0, 0);
            mainLayout.addView(textDes, rllp);

            textGold = new TextView(context);
            textGold.setId(textGold2_id);
            textGold.setTextColor(Color.rgb(0xee, 0x4b, 0x50));
            textGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(75));
            textGold.setGravity(Gravity.CENTER);
            rllp = new RelativeLayout.LayoutParams(calculationX(310), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The right column starts at 408, where the left one ends, and covers 408 to 718. That
            // leaves 91 on the right against 98 on the left.
            rllp.setMargins(calculationX(408), calculationY(383), 0, 0);
            mainLayout.addView(textGold, rllp);

            textDes = new TextView(context);
            textDes.setId(textDes2_id);
            // Shown only until show(), which replaces it with the description argument.
            textDes.setText("奖励");
            textDes.setTextColor(Color.rgb(0x31, 0x31, 0x31));
            textDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(34));
            textDes.setGravity(Gravity.CENTER);
            rllp = new RelativeLayout.LayoutParams(calculationX(310), RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.setMargins(calculationX(408), calculationY(506), 0, 0);
            mainLayout.addView(textDes, rllp);

        }
    }


}
