/*
 * Shows the "read_num_add" image centered on a transparent, half-dimmed, full-screen window, plays
 * the "gold_scale" animation on it and dismisses itself when the animation ends. The constructor
 * applies window features, sets the DialogLayout tree as content, adjusts window attributes and
 * then looks up the image panel by id. show() attaches the animation and its end listener, and
 * dismiss() clears the animation again. There is no text and nothing to press, and the dialog is
 * not cancelable, so within this class only the animation's end calls dismiss().
 */
package com.news.core.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.FileUtil;
import com.news.core.utils.ThreadLoader;

public class AppShowNumAdd extends Dialog
{

    private RelativeLayout mainLayout;


    public AppShowNumAdd(Context context)
    {
        super(context);
        init();
        // Must follow init(), which calls requestWindowFeature; Android rejects that call once
        // content has been set.
        setContentView(new DialogLayout(context));
        trimView();
        mainLayout = (RelativeLayout) findViewById(DialogLayout.mainLayout_id);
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
        // Touches outside the window would go to the window behind, but the MATCH_PARENT width and
        // height make this window span the screen.
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void show()
    {
        // Overrides the no-argument show(), so any caller that shows this dialog also gets the
        // animation and the automatic dismiss.
        super.show();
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
                        // Runs through ThreadLoader.runOnUiThread rather than directly in
                        // onAnimationEnd. dismiss() then clears the animation from mainLayout.
                        AppShowNumAdd.this.dismiss();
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

        public DialogLayout(Context context)
        {
            super(context);
            RelativeLayout mainLayout = new RelativeLayout(context);
            mainLayout.setId(mainLayout_id);
            Drawable drawable = FileUtil.decodeFromLocalImg(context, "read_num_add");
            // The panel wraps its content and has no children, so its size comes from the
            // background image alone.
            GeometryHelper.setBackground(mainLayout, drawable);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            backLayout.addView(mainLayout, rllp);
        }
    }
}
