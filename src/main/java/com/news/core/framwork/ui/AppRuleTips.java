/*
 * Shows a full-screen modal with a centered rounded card that stacks, top to bottom, an icon, a
 * grey message, an orange second message and one pill-shaped button. Each view is placed BELOW the
 * one before it through the id constants, so the card's wrapped height grows with the text. The
 * views are looked up by id only after the layout is built, so the chainable setters work once
 * construction has finished. In setButton only BUTTON_NEGATIVE configures anything. Back presses
 * do not cancel the dialog, so the button or an explicit dismiss closes it.
 */
package com.news.core.framwork.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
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
 * 显示规则提示
 */
public class AppRuleTips extends Dialog {

	public static final int THEME_UPDATE = 1;
	public static final int THEME_WARN = 2;
	
	public static final  int BUTTON_POSITIVE = 1;
	public static final  int BUTTON_NEGATIVE = 2;
	
	/**
	 * These ids also form the layout chain: img_id anchors the first message, tips_id the second,
	 * and tips2_id the button.
	 */
	public static final int img_id = 10011;
	public static final int tips_id = 10012;
	public static final int tips2_id = 10014;
	public static final int cancelBtn_id = 10013;
	
	private ImageView img;
	private TextView tips;
	private TextView tips2;
	private SpecialButton cancelBtn;
	
	
	public AppRuleTips(Context context) {
		super(context);
		init();
		DialogLayout layout = new DialogLayout(context);
		setContentView(layout);
		trimView();
		img = (ImageView) findViewById(img_id);
		tips = (TextView) findViewById(tips_id);
		tips2 = (TextView) findViewById(tips2_id);
		cancelBtn = (SpecialButton) findViewById(cancelBtn_id);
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
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Picks one of two fixed icons; any other value leaves the current drawable in place.
	 */
	public AppRuleTips setTheme(int THEME){
		if(THEME == THEME_UPDATE){
			img.setImageDrawable(AppEntry.getResourceManager().getDrawable("update_icon"));
		}else if(THEME == THEME_WARN){
			img.setImageDrawable(AppEntry.getResourceManager().getDrawable("warn_icon"));
		}
		return this;
	}
	
	/**
	 * 设置图标
	 * @param img 图片名称
	 */
	public AppRuleTips setTheme(String img){
		// Passes the default 150 by 150 size, so a size set by an earlier three-argument call does
		// not carry over.
		return setTheme(img, GeometryHelper.calculationX(150), GeometryHelper.calculationY(150));
	}
	/**
	 * 设置图标
	 * @param img 图片名称
	 */
	public AppRuleTips setTheme(String img, int width, int height){
		// The cast holds because the icon was added to a RelativeLayout in DialogLayout. The
		// params are edited in place and set back so the new size is applied.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.img.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		this.img.setLayoutParams(layoutParams);
		this.img.setImageDrawable(AppEntry.getResourceManager().getDrawable(img));
		return this;
	}
	
	/**
	 * 设置规则内容
	 */
	public AppRuleTips setMessage(String s){
		return setMessage(s, Gravity.CENTER);
	}
	
	public AppRuleTips setMessage(Spanned spanned){
		return setMessage(spanned, Gravity.CENTER);
	}
	
	/**
	 * This overload keeps any styling spans in the text. Gravity only aligns the text inside its
	 * 700-wide box.
	 */
	public AppRuleTips setMessage(Spanned spanned, int gravity){
		tips.setText(spanned);
		tips.setGravity(gravity);
		return this;
	}
	
	/**
	 * 设置规则内容
	 */
	public AppRuleTips setMessage(String s, int gravity){
		tips.setText(s);
		tips.setGravity(gravity);
		return this;
	}
	
	/**
	 * 设置规则内容
	 */
	public AppRuleTips setMessage2(String s){
		return setMessage2(s, Gravity.CENTER);
	}
	
	/**
	 * 设置规则内容
	 */
	public AppRuleTips setMessage2(String s, int gravity){
		tips2.setText(s);
		tips2.setGravity(gravity);
		// An empty second message gives a zero-height view, but its top margin of 30 would still
		// push the button down. Zeroing the margins removes that gap, and setting non-empty text
		// later does not restore it.
		if (TextUtils.isEmpty(s)){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tips2.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
		}
		return this;
	}
	
	/**
	 * 设置按钮
	 */
	public AppRuleTips setButton(int code, String s, final View.OnClickListener listener){
		// Defaults to the light grey background and grey text the button is built with.
		return setButton(code, s, Color.rgb(247, 247, 249), Color.rgb(166, 166, 166), listener);
	}
	/**
	 * 设置按钮
	 * @param code 按钮code
	 * @param s 按钮名称
	 * @param backgroundColor 按钮背景颜色
	 * @param textColor 按钮文字颜色
	 * @param listener 按钮监听事件
	 */
	public AppRuleTips setButton(int code, String s,
								  int backgroundColor, int textColor,
								  final View.OnClickListener listener){
		// A positive code reaches the empty branch and leaves the dialog unchanged; only the
		// negative code edits the single button.
		if(code == BUTTON_POSITIVE){
		}else if(code == BUTTON_NEGATIVE){
			cancelBtn.setText(s);
			// A radius of 66 on every corner is half the 132 button height when X and Y scale
			// alike, which fully rounds the ends.
			float r = GeometryHelper.calculationX(66);
			GradientDrawable bg = GeometryHelper.createRectangle(0, 0,
					new float[]{r, r, r, r, r, r, r, r},
					backgroundColor);
			GeometryHelper.setBackground(cancelBtn, bg);
			cancelBtn.setTextColor(textColor);
			// Dismisses first, then calls the listener; a null listener just closes the dialog.
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppRuleTips.this.dismiss();
					if(listener != null)listener.onClick(v);
				}
			});
		}
		return this;
	}
	
	private class DialogLayout extends ParentLayout{

		public DialogLayout(Context c) {
			super(c);
			
			float r = GeometryHelper.calculationX(21);
			RelativeLayout dialog = new RelativeLayout(c);
			GeometryHelper.setBackground(dialog, GeometryHelper.createRectangle(0, 0x0000000,
					new float[]{r, r, r, r, r, r, r, r},
					Color.WHITE));
			LayoutParams dialog_lp = new LayoutParams(calculationX(856), LayoutParams.WRAP_CONTENT);
			dialog_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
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
			dialog_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(38));
			// Adds 10 extra pixels between lines with a multiplier of 1, so the spacing grows only
			// by that fixed amount.
			dialog_tips.setLineSpacing(10, 1);//行间距
			LayoutParams dialog_tips_lp = new LayoutParams(calculationX(700), LayoutParams.WRAP_CONTENT);
			dialog_tips_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dialog_tips_lp.addRule(RelativeLayout.BELOW, img_id);
			dialog_tips_lp.setMargins(0, calculationY(30), 0, 0);
			dialog.addView(dialog_tips, dialog_tips_lp);

			TextView dialog_tips2 = new TextView(c);
			dialog_tips2.setId(tips2_id);
			dialog_tips2.setGravity(Gravity.CENTER);
			dialog_tips2.setTextColor(Color.parseColor("#FF4E00"));
			dialog_tips2.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(38));
			dialog_tips2.setLineSpacing(10, 1);//行间距
			LayoutParams dialog_tips2_lp = new LayoutParams(calculationX(700), LayoutParams.WRAP_CONTENT);
			dialog_tips2_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dialog_tips2_lp.addRule(RelativeLayout.BELOW, tips_id);
			dialog_tips2_lp.setMargins(0, calculationY(30), 0, 0);
			dialog.addView(dialog_tips2, dialog_tips2_lp);
			
			float cr = GeometryHelper.calculationX(66);
			SpecialButton cancelBtn = new SpecialButton(c);
			cancelBtn.setId(cancelBtn_id);
			cancelBtn.setText("确定");
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
			cancelBtn.setTextColor(Color.rgb(166, 166, 166));
			GeometryHelper.setBackground(cancelBtn, GeometryHelper.createRectangle(0, 0,
					new float[]{cr, cr, cr, cr, cr, cr, cr, cr},
					Color.rgb(247, 247, 249)));
			LayoutParams cancelBtn_lp = new LayoutParams(calculationX(602),  calculationY(132));
			cancelBtn_lp.addRule(RelativeLayout.BELOW, tips2_id);
			cancelBtn_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The bottom margin of 55 provides the space inside the wrapped card below the button.
			cancelBtn_lp.setMargins(0, calculationY(30), 0, calculationY(55));
			dialog.addView(cancelBtn, cancelBtn_lp);
		}
	}
}
