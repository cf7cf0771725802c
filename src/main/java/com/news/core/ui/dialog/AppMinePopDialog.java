/*
 * Shows a full-screen, non-cancelable dialog that dims the screen and centres one image loaded by
 * FileUtil.decodeFromLocalImg, with a transparent close area laid over its bottom centre. The
 * constructor prepares the window, installs DialogLayout, stretches the window, finds both views
 * by DialogLayout's IDs, makes the close area dismiss, then sets the image. setOnClickListener
 * makes the image the action: a tap dismisses first, then calls the given listener with the image
 * view.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.FileUtil;

public class AppMinePopDialog extends Dialog {

    private View close_btn;
    private ImageView img_btn;

    public AppMinePopDialog(Context context) {
        super(context);
        // init() must come before setContentView because requestWindowFeature is rejected once
        // content has been added.
        init();
        setContentView(new DialogLayout(context));
        trimView();

        close_btn = findViewById(DialogLayout.close_btn);
        img_btn = findViewById(DialogLayout.img_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The ImageView wraps its content, so its size, and that of the container around it,
        // follow this drawable.
        img_btn.setImageDrawable(FileUtil.decodeFromLocalImg(context,"mine_pop_img"));
    }

    /**
     * Until this is called the image has no listener and taps on it do nothing; with a null
     * listener, taps still dismiss.
     */
    public void setOnClickListener(final View.OnClickListener clickListener){
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(null != clickListener) {
                    clickListener.onClick(img_btn);
                }
            }
        });
    }

    private  void init(){
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.7f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Back and outside touches are ignored, so only the close area or a wired image tap can
        // close the dialog.
        setCancelable(false);
    }

    private void trimView() {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window fills the screen; DialogLayout centres the content inside it.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }


    private  class DialogLayout extends ParentLayout {
        public static final int close_btn = 11001;
        public static final int img_btn = 11002;


        public DialogLayout(Context context) {
            super(context);
            RelativeLayout layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_layout.addRule(RelativeLayout.CENTER_IN_PARENT);
            backLayout.addView(layout, lp_layout);

            ImageView imageView = new ImageView(context);
            imageView.setId(img_btn);
            RelativeLayout.LayoutParams lp_iv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(imageView, lp_iv);

            // close_layout has no child, so it draws nothing. Added after the image, it lies on
            // top and takes taps in a 98 by 98 square centred on the image's bottom edge.
            RelativeLayout close_layout = new RelativeLayout(context);
            close_layout.setId(close_btn);
            RelativeLayout.LayoutParams lp_close_layout = new RelativeLayout.LayoutParams(calculationX(98),
                    calculationY(98));
            lp_close_layout.addRule(RelativeLayout.ALIGN_BOTTOM,img_btn);
            lp_close_layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp_close_layout.setMargins(0,0,0,0);
            layout.addView(close_layout, lp_close_layout);

        }
    }
}
