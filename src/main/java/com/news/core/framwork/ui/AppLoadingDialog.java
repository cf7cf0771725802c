/*
 * Shows a small modal loading indicator: a single image playing the "loading" animation, in a
 * window sized to that image. As in the other dialogs, DialogLayout stores the size in width and
 * height before trimView applies it. Back presses do not close the dialog, so callers must call
 * dismiss, which also stops the animation.
 */
package com.news.core.framwork.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AppLoadingDialog extends Dialog {

	private ImageView img;
	
	private int width,height; 
	
	public AppLoadingDialog(Context context) {
		super(context);
		init();
		DialogLayout layout = new DialogLayout(context);
		setContentView(layout);
		trimView();
		img = (ImageView) findViewById(DialogLayout.img_id);
	}

	private void init(){
		getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
		getWindow().setDimAmount(0.5f);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		setCancelable(false);
	}
	
	@SuppressWarnings("deprecation")
	private void trimView(){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = this.width;
		lp.height = this.height;
		getWindow().setAttributes(lp);
	}
	
	
	private class DialogLayout extends ParentLayout{
		
		private static final int img_id = 11001;
	
		@SuppressWarnings("deprecation")
		public DialogLayout(Context c) {
			super(c);
			
			// The image and the window share this size, so the window is only as large as the
			// image.
			AppLoadingDialog.this.width = calculationX(100);
			AppLoadingDialog.this.height = calculationY(100);
			
			ImageView img = new ImageView(c);
			img.setId(img_id);
			img.setImageDrawable(resourceManager.getDrawable("loading"));
			RelativeLayout.LayoutParams img_lp = new RelativeLayout.LayoutParams(AppLoadingDialog.this.width, AppLoadingDialog.this.height);
			backLayout.addView(img, img_lp);
			
			Animation an = resourceManager.getAnim(c, "loading");
			an.setInterpolator(new LinearInterpolator());
			// The linear interpolator keeps the animation at a constant speed. setAnimation
			// attaches it so it plays once the image is drawn.
			img.setAnimation(an);
		}
	}
	
	/**
	 * Clears the animation after closing so it does not keep running on the image that is no
	 * longer shown.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		img.clearAnimation();
	}
}
