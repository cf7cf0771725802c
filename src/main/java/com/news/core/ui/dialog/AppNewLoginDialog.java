/*
 * Shows a full-screen, non-cancelable dialog that dims the screen and centres one image loaded by
 * FileUtil.decodeFromLocalImg, with a transparent close area over its top-right corner. The
 * constructor prepares the window, installs DialogLayout, stretches the window, finds both views
 * by DialogLayout's IDs and sets the image, but wires no clicks. setOnCloseListener and
 * setOnClickListener each make their view dismiss the dialog and then call the given listener.
 * Until both are called, taps on the corresponding views do nothing.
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

public class AppNewLoginDialog extends Dialog{

    private View close_btn;
    private ImageView img_btn;

    public AppNewLoginDialog(Context context) {
        super(context);
        init();
        setContentView(new DialogLayout(context));
        // init() runs first because requestWindowFeature is refused once setContentView has added
        // content.
        trimView();

        close_btn = findViewById(DialogLayout.close_btn);
        img_btn = findViewById(DialogLayout.img_btn);
        // The image wraps its content, so this drawable sets the size of the image and its
        // container.
        img_btn.setImageDrawable(FileUtil.decodeFromLocalImg(context,"newcomer_img"));
    }

    /**
     * Before this is called the close area has no listener, and the dialog is non-cancelable. The
     * dialog is dismissed before the callback, a null callback only dismisses, and the callback
     * receives the close area.
     */
    public void setOnCloseListener(final View.OnClickListener clickListener){
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(null != clickListener) {
                    clickListener.onClick(close_btn);
                }
            }
        });
    }

    /**
     * Same pattern for the image: a tap dismisses, then passes the image view to a non-null
     * listener.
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
        setCancelable(false);
    }

    private void trimView() {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The window fills the screen and DialogLayout centres the content within it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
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

            RelativeLayout close_layout = new RelativeLayout(context);
            close_layout.setId(close_btn);
            RelativeLayout.LayoutParams lp_close_layout = new RelativeLayout.LayoutParams(calculationX(98),
                    calculationY(98));
            // ALIGN_RIGHT puts the area's right edge on the image's right edge. The 35 right
            // margin then moves it 35 inward, and the 35 top margin moves it 35 down. The 98 by 98
            // area, which has no child and draws nothing, therefore covers a square inset from the
            // image's top-right corner.
            lp_close_layout.addRule(RelativeLayout.ALIGN_RIGHT,img_btn);
            lp_close_layout.setMargins(0,calculationY(35),calculationX(35),0);
            layout.addView(close_layout, lp_close_layout);
        }
    }
}
