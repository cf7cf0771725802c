/*
 * Builds a share sheet in code that sits at the bottom of the screen. It offers up to three
 * targets (the 微信 button, the 朋友圈 button and a copy-link button) plus a cancel bar, and forwards
 * taps to an OnShareLintener. The constructor builds the view tree through the inner DialogLayout,
 * which also records the window size in the width and height fields. It then finds the clickable
 * parts by their fixed ids and sizes the window in trimView. show and dismiss wrap the platform
 * calls with slide animations on the panel, and the isShowing and isDismiss flags keep a dismiss
 * from starting while the slide-in is still running.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.AnimationHelper;

public class AppShareDialog extends Dialog {

    /**
     * The view both animations move: it is the outer panel inside DialogLayout, found through
     * back_id, so the whole 443-unit sheet slides as one piece.
     */
    private RelativeLayout backLayout;
    private RelativeLayout wexinLayout;
    private RelativeLayout friendLayout;
    private RelativeLayout copyLayout;
    private RelativeLayout cancelBtn;
    /**
     * Window size read by trimView. DialogLayout's constructor fills these in (MATCH_PARENT wide,
     * calculationY(443) tall), so they only hold real values after setContentView has run.
     */
    private int width;
    private int height;
    /**
     * True from the start of the slide-out until super.dismiss has run in its callback. It stops a
     * second dismiss from starting another slide-out.
     */
    private boolean isDismiss;
    /**
     * True while the slide-in runs. dismiss does nothing while it is set, so taps on cancel or a
     * share button during the first moments are dropped.
     */
    private boolean isShowing;

    /**
     * Values for the type argument. TYPE_WX shows only the 微信 button and TYPE_WX_FRIEND hides just
     * the copy button. Any other int, TYPE_WX_FRIEND_COPY included, leaves all three visible.
     */
    public static final int TYPE_WX = 1;
    public static final int TYPE_WX_FRIEND = 2;
    public static final int TYPE_WX_FRIEND_COPY = 3;

    public AppShareDialog(Context context){
        // Defaults to TYPE_WX_FRIEND_COPY, so all three share targets show.
        this(context,TYPE_WX_FRIEND_COPY);
    }

    /**
     * Receiver of the share taps. While it is null the three share buttons neither call anything
     * nor close the dialog, and only cancel works.
     */
    private OnShareLintener l;

    public AppShareDialog(Context context, int type){
        super(context);
        // Must run before setContentView, because requestWindowFeature has to be called before any
        // content is added.
        init();
        setContentView(new DialogLayout(context));
        // These ids are the constants DialogLayout gave its views, so changing one there means
        // findViewById finds nothing here.
        backLayout = findViewById(DialogLayout.back_id);
        wexinLayout = findViewById(DialogLayout.wexinLayout_id);
        friendLayout = findViewById(DialogLayout.friendLayout_id);
        copyLayout = findViewById(DialogLayout.copyLayout_id);
        cancelBtn =  findViewById(DialogLayout.cancelBtn_id);

        // Must come after setContentView, since DialogLayout's constructor is what sets width and
        // height.
        trimView();

        // Hiding uses GONE, so the hidden buttons take no space in the row.
        if(type == TYPE_WX){
            friendLayout.setVisibility(View.GONE);
            copyLayout.setVisibility(View.GONE);
        }else if(type == TYPE_WX_FRIEND){
            copyLayout.setVisibility(View.GONE);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each share button calls the listener first and only then starts the animated dismiss.
        wexinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(l != null){
                    l.shareWeixin();
                    dismiss();
                }
            }
        });

        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(l != null){
                    l.shareFriend();
                    dismiss();
                }
            }
        });

        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(l != null){
                    l.shareClipboard();
                    dismiss();
                }
            }
        });
    }

    private void init(){
        // A transparent background, a 50% dim behind the window and no title. The decor padding is
        // zeroed so the sheet can reach the screen edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0.5f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    private void trimView(){
        // Pins the window to the bottom with the size DialogLayout recorded. Its height of 443
        // units is the 303-unit button row plus the 1-unit line plus the 139-unit cancel bar.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = width;
        p.height = height;
        getWindow().setAttributes(p);
    }

    @Override
    public void show() {
        // The platform show runs on every call. The slide-in only starts when none is running, and
        // its finish callback clears isShowing again.
        super.show();
        if(!isShowing){
            isShowing = true;
            AnimationHelper.translateAnimation(backLayout, AnimationHelper.Orientation.BUTTOM_CENTER, 400, 20, new AnimationHelper.CallBack() {
                @Override
                public void finish() {
                    isShowing = false;
                }
            });
        }
    }

    // slides the panel out first and only then closes the dialog
    @Override
    public void dismiss() {
        // Returns at once while the slide-in is running or a slide-out is already under way.
        // isDismiss is reset only after the real close, so the same dialog can later be shown and
        // dismissed again.
        if(!isDismiss && !isShowing){
            isDismiss = true;
            AnimationHelper.translateAnimation(backLayout, AnimationHelper.Orientation.CENTER_BUTTOM, 400, 20, new AnimationHelper.CallBack() {
                @Override
                public void finish() {
                    AppShareDialog.super.dismiss();
                    isDismiss = false;
                }
            });
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the three share buttons inert.
     */
    public void setOnShareListener(OnShareLintener l){
        this.l = l;
    }

    /**
     * One callback per share button. The dialog starts its own dismiss right after each one
     * returns.
     */
    public interface OnShareLintener{
        public void shareWeixin();
        public void shareFriend();
        public void shareClipboard();
    }

    /**
     * Builds the whole sheet in code: a fixed-height panel holding a grey row of icon buttons laid
     * out left to right, a thin divider and a white cancel bar. It also writes the outer dialog's
     * width and height.
     */
    private class DialogLayout extends ParentLayout {

        /**
         * Fixed view ids, used both by the RelativeLayout rules here and by the dialog
         * constructor's findViewById calls. They must stay distinct from one another.
         */
        private static final int topLayout_id = 11001;
        private static final int line_id = 11002;
        public static final int wexinLayout_id = 11003;
        private static final int weixinImg_id = 11004;
        public static final int friendLayout_id = 11005;
        private static final int friendImg_id = 11006;
        public static final int copyLayout_id = 11007;
        private static final int copyImg_id = 11008;
        private static final int cancelBtn_id= 11009;
        private static final int back_id= 11010;

        public DialogLayout(Context context) {
            super(context);

            AppShareDialog.this.width = ViewGroup.LayoutParams.MATCH_PARENT;
            AppShareDialog.this.height = calculationY(443);
            RelativeLayout mainLayout = new RelativeLayout(context);
            mainLayout.setId(back_id);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calculationY(443));
            // The brace blocks after each addView only group the children built for the view just
            // added. The single params variable is reassigned for every child.
            backLayout.addView(mainLayout, params);{



                RelativeLayout topLayout = new RelativeLayout(context);
                topLayout.setId(topLayout_id);
                topLayout.setBackgroundColor(Color.rgb(239, 239, 239));
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(303));
                mainLayout.addView(topLayout, params);{



                    // These locals shadow the dialog's fields of the same name. The dialog picks
                    // the views up later by id.
                    RelativeLayout wexinLayout = new RelativeLayout(context);
                    wexinLayout.setId(wexinLayout_id);
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    // The first button sits 56 units from the left edge. The other two each follow
                    // the button before it through RIGHT_OF with a 43-unit gap.
                    params.setMargins(calculationX(56), 0, 0, 0);
                    topLayout.addView(wexinLayout, params);{

                        ImageView wexinImg = new ImageView(context);
                        wexinImg.setId(weixinImg_id);
                        wexinImg.setImageDrawable(resourceManager.getDrawable("share_weixin"));
                        // Each icon is 158x156 units, and its caption is centred under it 22 units
                        // lower.
                        params = new RelativeLayout.LayoutParams(calculationX(158), calculationY(156));
                        wexinLayout.addView(wexinImg, params);

                        TextView wexinTitle = new TextView(context);
                        wexinTitle.setText("微信");
                        wexinTitle.setTextColor(Color.rgb(51, 51, 51));
                        wexinTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.BELOW, weixinImg_id);
                        params.setMargins(0, calculationY(22), 0, 0);
                        wexinLayout.addView(wexinTitle, params);

                    }



                    RelativeLayout friendLayout = new RelativeLayout(context);
                    friendLayout.setId(friendLayout_id);
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.RIGHT_OF, wexinLayout_id);
                    params.setMargins(calculationX(43), 0, 0, 0);
                    topLayout.addView(friendLayout, params);{

                        ImageView friendImg = new ImageView(context);
                        friendImg.setId(friendImg_id);
                        friendImg.setImageDrawable(resourceManager.getDrawable("share_friend"));
                        params = new RelativeLayout.LayoutParams(calculationX(158), calculationY(156));
                        friendLayout.addView(friendImg, params);

                        TextView friendTitle = new TextView(context);
                        friendTitle.setText("朋友圈");
                        friendTitle.setTextColor(Color.rgb(51, 51, 51));
                        friendTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.BELOW, friendImg_id);
                        params.setMargins(0, calculationY(22), 0, 0);
                        friendLayout.addView(friendTitle, params);

                    }



                    RelativeLayout copyLayout = new RelativeLayout(context);
                    copyLayout.setId(copyLayout_id);
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.RIGHT_OF, friendLayout_id);
                    params.setMargins(calculationX(43), 0, 0, 0);
                    topLayout.addView(copyLayout, params);{

                        ImageView copyImg = new ImageView(context);
                        copyImg.setId(copyImg_id);
                        copyImg.setImageDrawable(resourceManager.getDrawable("share_copy"));
                        params = new RelativeLayout.LayoutParams(calculationX(158), calculationY(156));
                        copyLayout.addView(copyImg, params);

                        TextView copyTitle = new TextView(context);
                        copyTitle.setText("复制链接");
                        copyTitle.setTextColor(Color.rgb(51, 51, 51));
                        copyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.BELOW, copyImg_id);
                        params.setMargins(0, calculationY(22), 0, 0);
                        copyLayout.addView(copyTitle, params);

                    }



                    // A 1-unit divider under the button row. The cancel bar is anchored on its id.
                    RelativeLayout line = new RelativeLayout(context);
                    line.setId(line_id);
                    line.setBackgroundColor(Color.rgb(230, 230, 230));
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(1));
                    params.addRule(RelativeLayout.BELOW, topLayout_id);
                    mainLayout.addView(line, params);



                    // The whole 139-unit white bar is the click target, not just the 取消 text.
                    RelativeLayout cancelBtn = new RelativeLayout(context);
                    cancelBtn.setId(cancelBtn_id);
                    cancelBtn.setBackgroundColor(Color.rgb(255, 255, 255));
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculationY(139));
                    params.addRule(RelativeLayout.BELOW, line_id);
                    mainLayout.addView(cancelBtn, params);{

                        TextView cancelTitle = new TextView(context);
                        cancelTitle.setText("取消");
                        cancelTitle.setTextColor(Color.rgb(51, 51, 51));
                        cancelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        cancelBtn.addView(cancelTitle, params);

                    }



                }
            }
        }
    }

}
