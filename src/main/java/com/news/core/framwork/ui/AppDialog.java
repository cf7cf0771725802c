/*
 * Builds a fixed-size modal card with an icon, a message and two side-by-side buttons along the
 * bottom, all created in code. The constructor runs init, builds DialogLayout, sets it as content,
 * and only then calls trimView. That order matters because trimView sizes the window from the
 * width and height that DialogLayout writes back into this dialog. Views are then looked up by the
 * public id constants, and the chainable setters fill in the icon, text and buttons. Back presses
 * cannot close the dialog, so a button wired through setButton is the built-in way to dismiss it.
 */
package com.news.core.framwork.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;

/**
 * 页面弹层
 *
 */
public class AppDialog extends Dialog {

	
	/**
	 * Ids given to the views built in DialogLayout and read back by findViewById in the
	 * constructor. They only need to be unique within this dialog's own content.
	 */
	public static final int img_id = 10011;
	public static final int tips_id = 10012;
	public static final int cancelBtn_id = 10013;
	public static final int configBtn_id = 10014;
	
	/**
	 * Values accepted by setTheme; any other value leaves the icon as it is.
	 */
	public static final int THEME_UPDATE = 1;
	public static final int THEME_WARN = 2;
	
	/**
	 * Codes for setButton: positive targets the right-hand button and negative the left-hand one.
	 */
	public static final  int BUTTON_POSITIVE = 1;
	public static final  int BUTTON_NEGATIVE = 2;
	
	private ImageView img;
	private TextView tips;
	private SpecialButton cancelBtn;
	private SpecialButton configBtn;
	
	/**
	 * Window size in pixels, written by the DialogLayout constructor and read by trimView. Both
	 * stay zero until the layout has been built.
	 */
	private int width,height; 
	
	public AppDialog(Context context) {
		super(context);
		init();
		DialogLayout layout = new DialogLayout(context);
		setContentView(layout);
		trimView();
		img = (ImageView) findViewById(img_id);
		tips = (TextView) findViewById(tips_id);
		cancelBtn = (SpecialButton) findViewById(cancelBtn_id);
		configBtn = (SpecialButton) findViewById(configBtn_id);
	}

	/**
	 * Runs before setContentView because requestWindowFeature must be called before content is
	 * added. The zero color makes the window background transparent, so only the rounded white
	 * card shows over a 50 percent dim.
	 */
	private void init(){
		getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
		getWindow().setDimAmount(0.5f);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		setCancelable(false);
	}
	
	/**
	 * Centers the window and shrinks it to the card's size, so the window covers nothing beyond
	 * the card.
	 */
	@SuppressWarnings("deprecation")
	private void trimView(){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = this.width;
		lp.height = this.height;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Swaps in the update or warning drawable from the resource manager and returns this for
	 * chaining.
	 */
	public AppDialog setTheme(int THEME){
		if(THEME == THEME_UPDATE){
			img.setImageDrawable(AppEntry.getResourceManager().getDrawable("update_icon"));
		}else if(THEME == THEME_WARN){
			img.setImageDrawable(AppEntry.getResourceManager().getDrawable("warn_icon"));
		}
		return this;
	}
	
	public AppDialog setMessage(String s){
		tips.setText(s);
		return this;
	}
	
	/**
	 * Replaces the text and click handler of one button. The wrapper dismisses the dialog first
	 * and then forwards the click, so callers do not dismiss it themselves. Calling again with the
	 * same code replaces the earlier handler.
	 */
	public AppDialog setButton(int code, String s, final View.OnClickListener listener){
		if(code == BUTTON_POSITIVE){
			configBtn.setText(s);
			configBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppDialog.this.dismiss();
					listener.onClick(v);
				}
			});
		}else if(code == BUTTON_NEGATIVE){
			cancelBtn.setText(s);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppDialog.this.dismiss();
					listener.onClick(v);
				}
			});
		}
		return this;
	}
	
	/**
	 * Declared as an inner class so it can write the card size back into the outer dialog before
	 * trimView reads it.
	 */
	private class DialogLayout extends ParentLayout{

		public DialogLayout(Context c) {
			super(c);
			
			// One corner radius is shared by the card and by the outer bottom corner of each
			// button.
			float r = calculationX(21);
			RelativeLayout dialog = new RelativeLayout(c);
			GeometryHelper.setBackground(dialog, GeometryHelper.createRectangle(0, 0x0000000, 
					new float[]{r, r, r, r, r, r, r, r}, 
					Color.WHITE));
			LayoutParams dialog_lp = new LayoutParams(calculationX(856), calculationY(555));
			// Same values as dialog_lp, stored so that the window is sized exactly to the card.
			AppDialog.this.width = calculationX(856);
			AppDialog.this.height = calculationY(555);
			backLayout.addView(dialog, dialog_lp);
			
			ImageView dialog_img = new ImageView(c);
			dialog_img.setId(img_id);
			LayoutParams dialog_img_lp = new LayoutParams(calculationX(150), calculationY(150));
			dialog_img_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dialog_img_lp.setMargins(0, calculationY(78), 0, 0);
			dialog.addView(dialog_img, dialog_img_lp);
			
			TextView dialog_tips = new TextView(c);
			dialog_tips.setId(tips_id);
			dialog_tips.setGravity(Gravity.CENTER);
			dialog_tips.setTextColor(Color.rgb(102, 102, 102));
			dialog_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(37));
			dialog_tips.setLineSpacing(12, 1);//行间距
			LayoutParams dialog_tips_lp = new LayoutParams(calculationX(700), calculationY(186));
			dialog_tips_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dialog_tips_lp.addRule(RelativeLayout.BELOW, img_id);
			dialog.addView(dialog_tips, dialog_tips_lp);
			
			// Both buttons are 428 wide and sit on the bottom edge of the 856-wide card, this one
			// at the default left and the other aligned right. Together they span the card: 428 +
			// 428 = 856 before scaling.
			SpecialButton cancelBtn = new SpecialButton(c);
			cancelBtn.setId(cancelBtn_id);
			cancelBtn.setText("取消");
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
			cancelBtn.setTextColor(Color.rgb(166, 166, 166));
			// Only the final radius pair is nonzero. This rounds just the corner of this left
			// button that meets the card's rounded bottom-left edge.
			GeometryHelper.setBackground(cancelBtn, GeometryHelper.createRectangle(0, 0, 
					new float[]{0, 0, 0, 0, 0, 0, r, r},
					Color.rgb(247, 247, 249)));
			LayoutParams cancelBtn_lp = new LayoutParams(calculationX(428),  calculationY(138));
			cancelBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			dialog.addView(cancelBtn, cancelBtn_lp);
			
			SpecialButton configBtn = new SpecialButton(c);
			configBtn.setId(configBtn_id);
			configBtn.setText("登录微信");
			configBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
			configBtn.setTextColor(Color.WHITE);
			// Here only the third pair is set, matching the card's bottom-right corner where this
			// button sits.
			GeometryHelper.setBackground(configBtn, GeometryHelper.createRectangle(0, 0, 
					new float[]{0, 0, 0, 0, r, r, 0, 0},
					Color.rgb(255, 78, 0)));
			LayoutParams configBtn_lp = new LayoutParams(calculationX(428), calculationY(138));
			configBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			configBtn_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			dialog.addView(configBtn, configBtn_lp);
		}
	}
}
