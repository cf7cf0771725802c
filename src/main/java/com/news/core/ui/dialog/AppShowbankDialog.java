/*
 * Shows a centered panel made of an image chosen at show time, a line of text over it and a tap
 * area near the image's bottom that closes the dialog. The constructor sets window features,
 * installs the DialogLayout tree, sizes the window to the screen and wires the tap area's click to
 * dismiss(). show(dec, resName) renders dec as HTML into the text and loads the image named
 * resName. There is no animation, and since the dialog is not cancelable, the tap area is the only
 * call to dismiss() in this class.
 */
package com.news.core.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.FileUtil;

public class AppShowbankDialog extends Dialog
{

    private RelativeLayout mainLayout;
    private RelativeLayout btnLayout;
    private TextView textDes;
    private ImageView imageView;


    public AppShowbankDialog(Context context)
    {
        super(context);
        init();
        setContentView(new DialogLayout(context));
        trimView();
        mainLayout = (RelativeLayout) findViewById(DialogLayout.mainLayout_id);
        btnLayout = (RelativeLayout) findViewById(DialogLayout.btnLayout_id);
        textDes = (TextView) findViewById(DialogLayout.textDes_id);
        imageView = (ImageView) findViewById(DialogLayout.imageView_id);
        // setCancelable(false) in init() stops the back key and outside taps from closing the
        // dialog, so this listener is the way out.
        btnLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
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
        // No FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL is added here, so this full-screen window
        // takes key and touch input itself.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void show(String dec, String resName)
    {
        super.show();
        // dec is parsed as HTML, so markup in it becomes styling rather than literal text.
        textDes.setText(Html.fromHtml(dec));
        // The image is loaded on each show() call. mainLayout wraps it, so the image's size sets
        // the panel's size and therefore where the bottom-aligned tap area lands.
        Drawable drawable = FileUtil.decodeFromLocalImg(getContext(), resName);
        imageView.setImageDrawable(drawable);
    }


    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    private class DialogLayout extends ParentLayout
    {

        public static final int mainLayout_id = 11001;
        public static final int textDes_id = 11002;
        public static final int imageView_id = 11003;
        public static final int btnLayout_id = 11004;


        public DialogLayout(Context context)
        {
            super(context);
            RelativeLayout mainLayout = new RelativeLayout(context);
            mainLayout.setId(mainLayout_id);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            backLayout.addView(mainLayout, rllp);

            ImageView imageView = new ImageView(context);
            imageView.setId(imageView_id);
            rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mainLayout.addView(imageView, rllp);


            TextView textDes = new TextView(context);
            textDes.setId(textDes_id);
            // Shown only until show() replaces it with dec.
            textDes.setText("温馨提示");
            textDes.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            textDes.setGravity(Gravity.CENTER);
            textDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(44));
            rllp = new RelativeLayout.LayoutParams(calculationX(764), RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rllp.setMargins(0, calculationY(162), 0, 0);
            mainLayout.addView(textDes, rllp);

            // Invisible tap area over the button drawn in the background image
            RelativeLayout btnLayout = new RelativeLayout(context);
            btnLayout.setId(btnLayout_id);
            rllp = new RelativeLayout.LayoutParams(calculationX(710), calculationY(124));
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // ALIGN_BOTTOM ties the tap area's bottom edge to the image's bottom edge. The bottom
            // margin of calculationY(66) then lifts it that far up, with a height of
            // calculationY(124) above that.
            rllp.addRule(RelativeLayout.ALIGN_BOTTOM, imageView_id);
            rllp.setMargins(0, 0, 0, calculationY(66));
            mainLayout.addView(btnLayout, rllp);
        }
    }
}
