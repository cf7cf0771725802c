/*
 * Shows a centered panel with a background image and two text lines, plays the "gold_scale"
 * animation on it and dismisses itself when that animation ends. The constructor sets window
 * features first, then installs the view tree built by the inner DialogLayout, then adjusts window
 * attributes, and finally looks up the views by the ids DialogLayout gives them. show(name, gold)
 * fills both texts and attaches the animation. The animation's end listener calls dismiss(), which
 * also clears the animation from the panel. The window is full-screen, transparent, dimmed by half
 * and not cancelable.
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
import com.news.core.utils.FileUtil;
import com.news.core.utils.ThreadLoader;

public class AppShowLookGoldDialog extends Dialog
{

    private RelativeLayout mainLayout;
    private TextView textGold;
    private TextView textName;


    public AppShowLookGoldDialog(Context context)
    {
        super(context);
        // init() has to come first because Android only accepts requestWindowFeature before any
        // content is set.
        init();
        setContentView(new DialogLayout(context));
        trimView();
        // These lookups only succeed after setContentView, since the views exist only inside the
        // DialogLayout tree under the ids it assigns.
        mainLayout = (RelativeLayout) findViewById(DialogLayout.mainLayout_id);
        textGold = (TextView) findViewById(DialogLayout.textGold_id);
        textName = (TextView) findViewById(DialogLayout.textName_id);
    }

    @SuppressLint("InlinedApi")
    private void init()
    {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0.5f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setCancelable(false);
    }

    private void trimView()
    {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // NOT_TOUCH_MODAL passes touches outside the window to the window behind, and
        // NOT_FOCUSABLE leaves key input there. The MATCH_PARENT size set below makes this window
        // span the whole screen anyway.
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void show(String name, String gold)
    {
        // The texts are filled after the window is shown. setAnimation only attaches the
        // animation, so it begins once mainLayout is next drawn.
        super.show();
        textName.setText(name);
        textGold.setText(gold);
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
                // The dismiss is handed to ThreadLoader.runOnUiThread instead of being called
                // directly inside the animation callback.
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask()
                {
                    @Override
                    public void doInBackground(Object... params) throws Exception
                    {
                        AppShowLookGoldDialog.this.dismiss();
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
        // Clears the animation after the window closes, so the panel holds none until a later
        // show() attaches a new one.
        mainLayout.clearAnimation();
    }

    private class DialogLayout extends ParentLayout
    {

        /**
         * Ids only need to be unique within this dialog's own view tree, which is why each dialog
         * here reuses 11001 and up.
         */
        public static final int mainLayout_id = 11001;
        public static final int textGold_id = 11002;
        public static final int textName_id = 11003;


        public DialogLayout(Context context)
        {
            super(context);
            RelativeLayout mainLayout = new RelativeLayout(context);
            mainLayout.setId(mainLayout_id);
            Drawable drawable = FileUtil.decodeFromLocalImg(context, "gold_look");
            // With WRAP_CONTENT and no size of its own, the panel's minimum size comes from the
            // "gold_look" background image.
            GeometryHelper.setBackground(mainLayout, drawable);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            backLayout.addView(mainLayout, rllp);

            TextView textName = new TextView(context);
            textName.setId(textName_id);
            textName.setTextColor(Color.rgb(0xff,0xff,0xff));
            textName.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(52));
            rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Both texts are horizontally centered and placed only by top margin. Gold sits at
            // calculationY(75) and the name at calculationY(285), so the gold line appears above
            // the name even though it is added later.
            rllp.setMargins(0,calculationY(285),0,0);
            mainLayout.addView(textName,rllp);

            TextView textGold = new TextView(context);
            textGold.setId(textGold_id);
            textGold.setTextColor(Color.rgb(0xe2, 0x46, 0x10));
            textGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(100));
            rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rllp.setMargins(0, calculationY(75),0,0);
            mainLayout.addView(textGold,rllp);
        }
    }
}
