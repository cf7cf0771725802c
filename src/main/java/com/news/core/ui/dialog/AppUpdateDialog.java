/*
 * Shows a full-window, non-cancelable update prompt with a top image, a title, a message and two
 * rounded buttons. The constructor runs window setup, installs the inner DialogLayout as content,
 * stretches the window, then finds the four views by the fixed ids the layout assigns. Callers
 * fill them through the chainable setMessage and setButton. Each listener installed by setButton
 * dismisses the dialog before handing the click on, and a button never passed to setButton keeps
 * its built-in label with no listener.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class AppUpdateDialog extends Dialog {
    public AppUpdateDialog(Context context) {
        super(context);
        // init must run before setContentView, because requestWindowFeature is rejected once
        // content has been added; swapping these two calls fails during construction.
        init();
        setContentView(new DialogLayout(context));
        // trimView sizes the window to MATCH_PARENT both ways, so with the transparent background
        // set in init only the white card from DialogLayout appears over the dimmed screen.
        trimView();
        // These lookups need setContentView to have run and the ids to match DialogLayout's
        // constants; otherwise the fields stay null and the later setters cannot work.
        title = (TextView) findViewById(DialogLayout.title_id);
        content = (TextView) findViewById(DialogLayout.content_id);
        btnCancel = (SpecialButton) findViewById(DialogLayout.btnCancel_id);
        btnConfirm = (SpecialButton) findViewById(DialogLayout.btnConfirm_id);
    }

    private TextView title,content;
    private SpecialButton btnCancel,btnConfirm;

    /**
     * Sets title t and body c and returns this for chaining, e.g. new
     * AppUpdateDialog(ctx).setMessage(a, b).setButton(DialogInterface.BUTTON_POSITIVE, label,
     * l).show().
     */
    public AppUpdateDialog setMessage(String t,String c) {
        title.setText(t);
        content.setText(c);
        return this;
    }

    /**
     * which selects the button: BUTTON_POSITIVE writes the right-hand confirm button,
     * BUTTON_NEGATIVE the left-hand cancel button, and any other value changes nothing but still
     * returns this. Calling it again for the same button replaces both its label and its listener.
     */
    public AppUpdateDialog setButton(int which, String text, final View.OnClickListener look) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            btnConfirm.setText(text);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissal comes before the caller's callback. Because the dialog is not
                    // cancelable, these buttons are how the user closes it.
                    dismiss();
                    look.onClick(view);
                }
            });
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            btnCancel.setText(text);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    look.onClick(view);
                }
            });
        }

        return this;
    }

    private void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the screen behind the dialog by half. With the transparent window background, only
        // the card itself is drawn opaque.
        getWindow().setDimAmount(0.5f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Zero decor padding lets the MATCH_PARENT size set in trimView reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The back key and touches outside do not close the dialog, so the user must pick a
        // button.
        setCancelable(false);
    }

    private void trimView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp);
    }

    /**
     * Builds the card view tree inside ParentLayout's backLayout. The four id constants are the
     * contract with the outer constructor's findViewById calls. Horizontal sizes go through
     * calculationX and vertical ones through calculationY.
     */
    private class DialogLayout extends ParentLayout {
        public static final int title_id = 11000;
        public static final int content_id = 11001;
        public static final int btnConfirm_id = 11002;
        public static final int btnCancel_id = 11003;

        public DialogLayout(Context context) {
            super(context);

            // One radius br is repeated eight times, one x/y pair per corner, giving a white card
            // with four equally rounded corners.
            float br = calculationX(30);
            RelativeLayout layout = new RelativeLayout(context);
            Drawable drawable = GeometryHelper.createRectangle(0, 0, new float[]{br, br, br, br, br, br, br, br}, Color.WHITE);
            GeometryHelper.setBackground(layout, drawable);
            // The card is 898 units wide and as tall as its content. The top image uses the same
            // width so it spans the card.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(calculationX(898), ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            backLayout.addView(layout, lp);
            ImageView imgTop = new ImageView(context);
            imgTop.setImageDrawable(resourceManager.getDrawable("update_top_img"));
            imgTop.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(imgTop, new RelativeLayout.LayoutParams(calculationX(898), calculationY(290)));

            TextView t = new TextView(context);
            t.setId(title_id);
            t.setTextColor(Color.rgb(51, 51, 51));
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(56));
            RelativeLayout.LayoutParams titleP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 330-unit top margin exceeds the 290-unit image height, so the title starts below
            // the image rather than over it.
            titleP.setMargins(0, calculationY(330), 0, 0);
            titleP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(t, titleP);

            TextView c = new TextView(context);
            c.setId(content_id);
            c.setTextColor(Color.rgb(51, 51, 51));
            c.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
            c.setLineSpacing(calculationX(35), 1.0f);
            RelativeLayout.LayoutParams contentP = new RelativeLayout.LayoutParams(calculationX(745), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The content is placed below the title by id, so the title's id must be set for this
            // rule to resolve. Its 745-unit width, centred in the 898-unit card, leaves space at
            // both sides.
            contentP.addRule(RelativeLayout.BELOW, title_id);
            contentP.setMargins(0, calculationY(54), 0, 0);
            contentP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(c, contentP);

            float bbr = calculationX(55);
            SpecialButton btnCancel_ = new SpecialButton(context);
            btnCancel_.setId(btnCancel_id);
            btnCancel_.setText("以后再说");
            btnCancel_.setTextColor(Color.rgb(102, 102, 102));
            btnCancel_.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
            // The cancel button is an outline: a grey stroke of calculationX(1) over a transparent
            // fill. The confirm button below uses a solid fill with no stroke.
            Drawable drawable_ = GeometryHelper.createRectangle(calculationX(1), Color.rgb(158, 158, 158), new float[]{bbr, bbr, bbr, bbr, bbr, bbr, bbr, bbr}, Color.TRANSPARENT);
            GeometryHelper.setBackground(btnCancel_, drawable_);
            RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(calculationX(410), calculationY(110));
            // Both buttons sit below the content. Cancel has a 26-unit left margin and confirm is
            // aligned right with a 26-unit right margin. Each is 410 wide, so 26 + 410 + 410 + 26
            // = 872 of 898 units, leaving a 26-unit gap between them.
            lp_.addRule(RelativeLayout.BELOW, content_id);
            // The 33-unit bottom margin is what leaves space under the buttons, since the card's
            // height wraps its content.
            lp_.setMargins(calculationX(26), calculationY(130), 0, calculationY(33));
            layout.addView(btnCancel_, lp_);

            SpecialButton btnConfirm_ = new SpecialButton(context);
            btnConfirm_.setId(btnConfirm_id);
            btnConfirm_.setText("升级拿金币");
            btnConfirm_.setTextColor(Color.rgb(255, 255, 255));
            btnConfirm_.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(40));
            Drawable drawable__ = GeometryHelper.createRectangle(0, 0, new float[]{bbr, bbr, bbr, bbr, bbr, bbr, bbr, bbr}, Color.rgb(255, 60, 68));
            GeometryHelper.setBackground(btnConfirm_, drawable__);
            RelativeLayout.LayoutParams lp__ = new RelativeLayout.LayoutParams(calculationX(410), calculationY(110));
            lp__.addRule(RelativeLayout.BELOW, content_id);
            lp__.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp__.setMargins(0, calculationY(130), calculationX(26), calculationY(33));
            layout.addView(btnConfirm_, lp__);
        }
    }
}
