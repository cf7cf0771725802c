/*
 * Shows a non-cancelable reward popup with a drawable background, fixed heading lines, a large
 * amount text filled in by show(String), a claim button and a round close button below the card.
 * The constructor sets up the window, installs DialogLayout, sizes the window to its content and
 * wires both buttons to dismiss. setOnClickListener replaces the claim button's default handler
 * with one that still dismisses and then calls the given listener.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class AppbankReachDialog extends Dialog {
    public AppbankReachDialog(Context context) {
        super(context);
        init();
        // init runs first because requestWindowFeature is rejected once content exists.
        setContentView(new DialogLayout(context));
        // The window wraps the 870 by 1350 unit container instead of filling the screen.
        trimView();
        // close_btn is the RelativeLayout around the close icon, so taps anywhere in its 105-unit
        // square count, not just on the 103-unit image.
        close_btn = findViewById(DialogLayout.close_btn);
        btn = (SpecialButton) findViewById(DialogLayout.btn_id);
        textDes = (TextView) findViewById(DialogLayout.textDes_id);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The default claim handler only dismisses, and setOnClickListener overwrites it.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private View close_btn;
    private SpecialButton btn;
    private TextView textDes;

    /**
     * A null l is allowed, and the click then only dismisses. The listener receives btn, which is
     * the clicked button. The method returns this, e.g. dialog.setOnClickListener(l).show(html).
     */
    public AppbankReachDialog setOnClickListener(final View.OnClickListener l) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (l != null) {
                    l.onClick(btn);
                }
            }
        });
        return this;
    }

    /**
     * Shows first, then sets the amount text parsed by Html.fromHtml, so tags such as <b> in t are
     * rendered. Calling the plain show() leaves the placeholder "100" in place.
     */
    public void show(String t) {
        super.show();
        textDes.setText(Html.fromHtml(t));
    }

    private void init() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.5f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setCancelable(false);
    }

    private void trimView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // With WRAP_CONTENT both ways, the window is as large as the container and centred by
        // gravity.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
    }

    private class DialogLayout extends ParentLayout {
        public static final int close_btn = 11001;
        public static final int layout_id = 11002;
        public static final int btn_id = 11003;
        public static final int textDes_id = 11004;

        public DialogLayout(Context context) {
            super(context);

            RelativeLayout layout = new RelativeLayout(context);
            layout.setId(layout_id);
            // The container is 1350 units tall. The background fills its top 1038 units and the
            // close button is pinned to its bottom, so 1350 - 1038 - 105 = 207 units separate
            // them.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(calculationX(870), calculationY(1350));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            backLayout.addView(layout, lp);

            RelativeLayout back = new RelativeLayout(context);
            GeometryHelper.setBackground(back, resourceManager.getDrawable("detail_bank_reach_back"));
            RelativeLayout.LayoutParams lp_ = new RelativeLayout.LayoutParams(calculationX(870), calculationY(1038));
            lp_.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(back, lp_);

            RelativeLayout close_btn_view = new RelativeLayout(context);
            close_btn_view.setId(close_btn);
            RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(calculationX(105), calculationY(105));
            lp0.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(close_btn_view, lp0);
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(resourceManager.getDrawable("invite_close"));
            RelativeLayout.LayoutParams lp00 = new RelativeLayout.LayoutParams(calculationX(103), calculationY(103));
            lp00.addRule(RelativeLayout.CENTER_IN_PARENT);
            close_btn_view.addView(imageView, lp00);

            TextView textView = new TextView(context);
            textView.setText("冷却银行奖励");
            // Fake bold draws a bold look through the paint without needing a bold typeface.
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.rgb(255, 255, 255));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(70));
            RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            t.addRule(RelativeLayout.CENTER_HORIZONTAL);
            t.setMargins(0, calculationY(185), 0, 0);
            layout.addView(textView, t);

            TextView textView_ = new TextView(context);
            textView_.setText("您的冷却银行条件已达成");
            textView_.setTextColor(Color.rgb(255, 255, 255));
            textView_.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(52));
            RelativeLayout.LayoutParams t_ = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            t_.addRule(RelativeLayout.CENTER_HORIZONTAL);
            t_.setMargins(0, calculationY(284), 0, 0);
            layout.addView(textView_, t_);

            TextView textDes_ = new TextView(context);
            textDes_.setId(textDes_id);
            textDes_.setText("100");
            textDes_.getPaint().setFakeBoldText(true);
            textDes_.setTextColor(Color.rgb(255, 253, 223));
            textDes_.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(180));
            // The amount is right-aligned and pinned by ALIGN_PARENT_RIGHT with a 308-unit right
            // margin, so a longer number grows leftward from a fixed right edge.
            textDes_.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams t_de = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            t_de.setMargins(0, calculationY(460), calculationX(308), 0);
            t_de.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout.addView(textDes_, t_de);

            // The radius of 74 is half the button's 148-unit height.
            float radius = calculationX(74);
            SpecialButton btn_do = new SpecialButton(context);
            btn_do.setId(btn_id);
            btn_do.setText("立即领取");
            btn_do.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(64));
            btn_do.getPaint().setFakeBoldText(true);
            btn_do.setTextColor(Color.rgb(245, 54, 16));
            Drawable drawable = GeometryHelper.createRectangle(0, 0, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Color.rgb(255, 217, 87));
            GeometryHelper.setBackground(btn_do, drawable);
            RelativeLayout.LayoutParams lp_do = new RelativeLayout.LayoutParams(calculationX(690), calculationY(148));
            lp_do.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The 845-unit top margin keeps the 148-unit button inside the 1038-unit background:
            // 845 + 148 = 993.
            lp_do.setMargins(0, calculationY(845), 0, 0);
            layout.addView(btn_do, lp_do);
        }
    }
}
