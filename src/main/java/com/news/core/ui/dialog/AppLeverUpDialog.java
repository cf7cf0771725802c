/*
 * Shows a centred card dialog with a title, an image, two description lines and one button, all
 * built in code by the inner DialogLayout. The constructor prepares the window in init(), installs
 * DialogLayout, sizes the window in trimView(), then finds the views by the fixed IDs DialogLayout
 * assigns and makes both the close area and the button dismiss the dialog. Callers fill the two
 * description lines through show(String, String). They may replace the button's action with
 * setOnClickListener, which still dismisses before calling them.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.SpecialButton;

public class AppLeverUpDialog extends Dialog{

    private View close_btn;
    private SpecialButton btn;
    private TextView textDes,textDes2;

    public AppLeverUpDialog(Context context) {
        super(context);
        // init() has to run before setContentView because requestWindowFeature is only accepted
        // before content is added to the window.
        init();
        setContentView(new DialogLayout(context));
        trimView();

        // These lookups need setContentView to have run, and each ID must match the constant
        // DialogLayout passes to setId, otherwise findViewById returns null.
        close_btn = findViewById(DialogLayout.close_btn);
        btn = findViewById(DialogLayout.btn_id);
        textDes = findViewById(DialogLayout.textDes_id);
        textDes2 =  findViewById(DialogLayout.textDes2_id);
        // The dialog is non-cancelable, so this listener and the button's are the only built-in
        // ways to close it.
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
    /**
     * Shows the window, then replaces the default texts DialogLayout set; both arguments are
     * parsed as HTML, so markup in them is rendered rather than shown literally.
     */
    public  void show(String textDes,String textDes2) {
        super.show();
        this.textDes.setText(Html.fromHtml(textDes));
        this.textDes2.setText(Html.fromHtml(textDes2));
    }

    /**
     * A view keeps one click listener, so this replaces the constructor's dismiss-only one. The
     * dialog is dismissed before the callback runs, a null callback only dismisses, and the
     * callback receives the button.
     */
    public void setOnClickListener(final View.OnClickListener clickListener){
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(null != clickListener) {
                    clickListener.onClick(btn);
                }
            }
        });
    }

    private  void init(){
        // A transparent window background lets the card's rounded corners show, and a dim of 0.5
        // half-darkens what lies behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.5f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The back key and touches outside the window do not dismiss the dialog.
        setCancelable(false);
    }

    private void trimView() {
        // The window wraps to what DialogLayout measures and is centred, instead of filling the
        // screen.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Builds the view tree inside backLayout from ParentLayout. Widths and horizontal sizes go
     * through calculationX and heights and vertical margins through calculationY; the numbers
     * below are their arguments.
     */
    private  class DialogLayout extends ParentLayout{
        public static final int close_btn = 11001;
        public static final int layout_id = 11002;
        public static final int btn_id = 11003;
        public static final int textDes_id = 11004;
        public static final int textDes2_id = 11005;

        public DialogLayout(Context context) {
            super(context);
            // All eight entries of the corner array use this one radius, so every corner of the
            // white card is rounded equally.
            float _r = calculationX(18);
            RelativeLayout layout = new RelativeLayout(context);
            layout.setId(layout_id);
            GeometryHelper.setBackground(layout, GeometryHelper.createRectangle(0,0,new float[]{_r,
                    _r,_r, _r,_r, _r,_r,_r}, Color.rgb(255,255,255)));
            // The card is 864 by 1036, centred in backLayout, and every child below is placed
            // inside it.
            RelativeLayout.LayoutParams lp_layout = new RelativeLayout.LayoutParams(calculationX(864),
                    calculationY(1036));
            lp_layout.addRule(RelativeLayout.CENTER_IN_PARENT);
            backLayout.addView(layout, lp_layout);

            // The 80 by 80 close area sits at the card's top right with a 60 by 60 icon centred in
            // it, so the touch area extends 10 past the icon on each side ((80 − 60) / 2).
            RelativeLayout close_layout = new RelativeLayout(context);
            close_layout.setId(close_btn);
            RelativeLayout.LayoutParams lp_close_layout = new RelativeLayout.LayoutParams(calculationX(80),
                    calculationY(80));
            lp_close_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout.addView(close_layout, lp_close_layout);

            ImageView close_img = new ImageView(context);
            close_img.setImageDrawable(resourceManager.getDrawable("gold_show_ad_close"));
            RelativeLayout.LayoutParams lp_close_img = new RelativeLayout.LayoutParams(calculationX(60),
                    calculationY(60));
            lp_close_img.addRule(RelativeLayout.CENTER_IN_PARENT);
            close_layout.addView(close_img, lp_close_img);


            TextView textView = new TextView(context);
            textView.setText("恭喜您，升级啦！");
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.rgb(51,51,51));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(65));
            RelativeLayout.LayoutParams lp_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_tv.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp_tv.setMargins(0,calculationY(120),0,0);
            layout.addView(textView, lp_tv);

            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(resourceManager.getDrawable("detail_readlv_up_img"));
            RelativeLayout.LayoutParams lp_iv = new RelativeLayout.LayoutParams(calculationX(364),
                    calculationY(355));
            lp_iv.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The image spans 230 to 585 vertically (230 plus 355), leaving 65 before the first
            // description line starts at 650.
            lp_iv.setMargins(0,calculationY(230),0,0);
            layout.addView(imageView, lp_iv);

            TextView textDes = new TextView(context);
            // The ID lets textDes2 be placed BELOW this view, so a description that wraps onto
            // more lines pushes the second line down rather than overlapping it.
            textDes.setId(textDes_id);
            textDes.setText("您的阅读等级升到Lv3");
            textDes.setTextColor(Color.rgb(51,51,51));
            textDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(52));
            RelativeLayout.LayoutParams lp_tv_des = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_tv_des.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp_tv_des.setMargins(0,calculationY(650),0,0);
            layout.addView(textDes, lp_tv_des);

            TextView textDes2 = new TextView(context);
            textDes2.setId(textDes2_id);
            textDes2.setText("阅读奖励加成50%");
            textDes2.setTextColor(Color.rgb(153,153,153));
            textDes2.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(45));
            RelativeLayout.LayoutParams lp_tv_des2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_tv_des2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp_tv_des2.addRule(RelativeLayout.BELOW,textDes_id);
            lp_tv_des2.setMargins(0,calculationY(20),0,0);
            layout.addView(textDes2, lp_tv_des2);

            float _r2 = calculationX(56);
            SpecialButton btn = new SpecialButton(context);
            btn.setId(btn_id);
            btn.setText("继续阅读");
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,calculationX(50));
            btn.getPaint().setFakeBoldText(true);
            btn.setTextColor(Color.rgb(255,255,255));
            GeometryHelper.setBackground(btn,GeometryHelper.createRectangle(0,0,
                    new float[]{_r2,
                            _r2,_r2, _r2,_r2, _r2,_r2,_r2}, Color.rgb(234,95,72)));
            RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(calculationX(644),calculationY(112));
            lp_btn.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // With the button aligned to the bottom and a 56 margin, its top lands at 868 in the
            // 1036-tall card (1036 − 56 − 112).
            lp_btn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_btn.setMargins(0,0,0,calculationY(56));
            layout.addView(btn, lp_btn);
        }
    }

}
