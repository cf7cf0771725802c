/*
 * Shows a full-screen, non-cancelable dialog that dims the screen and centres one image loaded by
 * FileUtil.decodeFromLocalImg, with a close icon in a strip just above the image's right edge. The
 * constructor prepares the window, installs DialogLayout, stretches the window, finds the close
 * area and image by DialogLayout's IDs, makes the close area dismiss, then sets the image.
 * setOnClickListener makes the image the action: a tap dismisses, then calls the given listener
 * with the image view.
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

public class AppNewComerDialog extends Dialog{

    private View close_btn;
    private ImageView img_btn;

    public AppNewComerDialog(Context context) {
        super(context);
        // requestWindowFeature inside init() only works before setContentView adds content, so
        // this order is required.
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
        // The image wraps its content, so this drawable decides the image's size and the size of
        // the centred container.
        img_btn.setImageDrawable(FileUtil.decodeFromLocalImg(context,"first_comer_img"));
    }

    /**
     * The image has no listener until this runs; afterwards a tap always dismisses, and a non-null
     * listener is then called with the image view.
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
        // Back and outside touches do not dismiss, leaving the close area and a wired image tap as
        // the ways out.
        setCancelable(false);
    }

    private void trimView() {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window covers the whole screen, so the 0.7 dim applies everywhere around the centred
        // content.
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
            // The 65 top margin leaves a strip above the image. The close area below is 65 high
            // and has no vertical rule, so it sits at the top of the container in exactly that
            // strip, with its right edge on the image's right edge.
            lp_iv.setMargins(0,calculationY(65),0,0);
            layout.addView(imageView, lp_iv);

            RelativeLayout close_layout = new RelativeLayout(context);
            close_layout.setId(close_btn);
            RelativeLayout.LayoutParams lp_close_layout = new RelativeLayout.LayoutParams(calculationX(65),
                    calculationY(65));
            lp_close_layout.addRule(RelativeLayout.ALIGN_RIGHT,img_btn);
            layout.addView(close_layout, lp_close_layout);

            ImageView close_img = new ImageView(context);
            close_img.setImageDrawable(resourceManager.getDrawable("close_btn"));
            RelativeLayout.LayoutParams lp_close_img = new RelativeLayout.LayoutParams(calculationX(46),
                    calculationY(46));
            // The 46 by 46 icon is centred in the 65 by 65 area, leaving (65 − 46) / 2 = 9.5
            // around it on each side as extra touch area.
            lp_close_img.addRule(RelativeLayout.CENTER_IN_PARENT);
            close_layout.addView(close_img, lp_close_img);
        }
    }
}
