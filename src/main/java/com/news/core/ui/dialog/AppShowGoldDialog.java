/*
 * Pops up a small badge showing a gold amount and a name, plays the gold_scale animation on it and
 * closes itself when that animation ends. The window is centred, not dimmed, not focusable and not
 * touch-modal, so it floats over the screen while touches outside it reach what lies beneath.
 * DialogLayout records the badge size in width and height before trimView applies them.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.ThreadLoader;

public class AppShowGoldDialog extends Dialog {
	private int width;
	private int height;
	private RelativeLayout mainLayout;
	private TextView textGold;
	private TextView textName;

	public AppShowGoldDialog(Context context ) {
		super(context );
		init();
		setContentView(new DialogLayout(context ));
		trimView();
		mainLayout = (RelativeLayout) findViewById(DialogLayout.mainLayout_id );
		textGold = (TextView) findViewById(DialogLayout.textGold_id );
		textName = (TextView) findViewById(DialogLayout.textName_id );
	}

	private void init() {
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setDimAmount(0f);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);

		setCancelable(false);

	}

	private void trimView() {
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// FLAG_NOT_TOUCH_MODAL lets touches outside the window go to windows behind it, and
		// FLAG_NOT_FOCUSABLE leaves key input with them. Both are OR-ed in so the existing flags
		// are kept.
		p.flags = p.flags|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		p.gravity = Gravity.CENTER;
		p.width = width;
		p.height = height;
		getWindow().setAttributes(p);
	}

	/**
	 * The texts are set after super.show. The end listener hands dismiss to
	 * ThreadLoader.runOnUiThread, so each show closes itself without the caller doing anything.
	 */
	public void show(String name, String gold) {
		super.show();
		textGold.setText(gold );
		textName.setText(name );
		Animation anin = AppEntry.getResourceManager().getAnim(getContext(), "gold_scale");
		
		mainLayout.setAnimation(anin);
		anin.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationStart(android.view.animation.Animation p1 ) {
				}

				@Override
				public void onAnimationEnd(android.view.animation.Animation p1 ) {

					ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask(){

							@Override
							public void doInBackground(Object... params ) throws Exception {
								dismiss();
							}
						});
				}

				@Override
				public void onAnimationRepeat(android.view.animation.Animation p1 ) {
				}
			});
	}


	@Override
	public void dismiss() {
		super.dismiss();
		// Detaches the animation from mainLayout once the window is closed, so the next show
		// attaches its own.
		mainLayout.clearAnimation();
	}

	private class DialogLayout extends ParentLayout {

		public static final int mainLayout_id = 11001;
		public static final int textGold_id = 11002;
		public static final int textName_id = 11003;

		public DialogLayout(Context context) {
			super(context);
			// The window size equals the badge size, 438 x 548 units, so the window covers nothing
			// beyond the badge.
			AppShowGoldDialog.this.width = calculationX(438);
			AppShowGoldDialog.this.height = calculationY(548);
			RelativeLayout mainLayout = new RelativeLayout(context);
			mainLayout.setId(mainLayout_id);
			GeometryHelper.setBackground(mainLayout, resourceManager.getDrawable("gold_show_back"));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(calculationX(438), calculationY(548));
			backLayout.addView(mainLayout, params);
			{


				TextView textGold = new TextView(context);
				textGold.setId(textGold_id);
				textGold.setTextColor(Color.rgb(255, 255, 255));
				textGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(46));
				params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// Both texts hang from the bottom edge: the amount 210 units up and the name 23
				// units up.
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, calculationY(210));
				mainLayout.addView(textGold, params);


				TextView textName = new TextView(context);
				textName.setId(textName_id);
				textName.setTextColor(Color.rgb(255, 255, 255));
				textName.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(35));
				params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, calculationY(23));
				mainLayout.addView(textName, params);


			}
		}
	}
}
