/*
 * Shows a full-screen modal with a centered rounded card holding an icon, a message and one
 * full-width button at the bottom. The views are chained with BELOW rules from the icon down, and
 * the card height wraps them, so a longer message makes the card taller. The constructor runs init
 * before setContentView, then trimView, then the lookups by id that the chainable setters depend
 * on. Back presses do not cancel the dialog, so the button is the built-in way to close it.
 */
package com.news.core.framwork.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
 * 显示提示
 *
 */
public class AppTips extends Dialog {

	public static final int THEME_UPDATE = 1;
	public static final int THEME_WARN = 2;
	
	public static final  int BUTTON_POSITIVE = 1;
	public static final  int BUTTON_NEGATIVE = 2;
	
	/**
	 * These ids repeat values used in the other dialogs. That works because each dialog looks up
	 * views only in its own content.
	 */
	public static final int img_id = 10011;
	public static final int tips_id = 10012;
	public static final int cancelBtn_id = 10013;
	
	private ImageView img;
	private TextView tips;
	private SpecialButton cancelBtn;
	
	
	public AppTips(Context context) {
		super(context);
		init();
		DialogLayout layout = new DialogLayout(context);
		setContentView(layout);
		trimView();
		img = (ImageView) findViewById(img_id);
		tips = (TextView) findViewById(tips_id);
		cancelBtn = (SpecialButton) findViewById(cancelBtn_id);
	}

	/**
	 * Must run before setContentView, since window features cannot be requested after content is
	 * set.
	 */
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
	
	public AppTips setTheme(int THEME){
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
	public AppTips setTheme(String img){
		// The icon keeps the 150 by 150 size it was built with; only the drawable changes.
		this.img.setImageDrawable(AppEntry.getResourceManager().getDrawable(img));
		return this;
	}
	
	/**
	 * 设置提示内容
	 */
	public AppTips setMessage(String s){
		return setMessage(s, Gravity.CENTER);
	}
	
	/**
	 * 设置提示内容
	 */
	public AppTips setMessage(String s, int gravity){
		// Gravity aligns the text within its 700-wide box, and the box itself stays centered under
		// the icon.
		tips.setText(s);
		tips.setGravity(gravity);
		return this;
	}
	
	/**
	 * 设置按钮
	 */
	public AppTips setButton(int code, String s, final View.OnClickListener listener){
		// Uses the same colors the button is built with, so this overload changes only the text
		// and the handler.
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
	public AppTips setButton(int code, String s,
							 int backgroundColor, int textColor,
							 final View.OnClickListener listener){
		// Positive codes reach the empty branch; only the negative code edits the button.
		if(code == BUTTON_POSITIVE){
		}else if(code == BUTTON_NEGATIVE){
			cancelBtn.setText(s);
			// Only the last two radius pairs are set, rounding the bottom corners to match the
			// card edge this full-width button lines.
			float r = GeometryHelper.calculationX(21);
			GradientDrawable bg = GeometryHelper.createRectangle(0, 0,
					new float[]{0, 0, 0, 0, r, r, r, r},
					backgroundColor);
			GeometryHelper.setBackground(cancelBtn, bg);
			cancelBtn.setTextColor(textColor);
			// Dismisses first, then calls the listener if one was given.
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppTips.this.dismiss();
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
			dialog_tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(37));
			dialog_tips.setLineSpacing(12, 1);//行间距
			LayoutParams dialog_tips_lp = new LayoutParams(calculationX(700), LayoutParams.WRAP_CONTENT);
			dialog_tips_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dialog_tips_lp.addRule(RelativeLayout.BELOW, img_id);
			dialog_tips_lp.setMargins(0, calculationY(30), 0, 0);
			dialog.addView(dialog_tips, dialog_tips_lp);
			
			SpecialButton cancelBtn = new SpecialButton(c);
			cancelBtn.setId(cancelBtn_id);
			cancelBtn.setText("确定");
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
			cancelBtn.setTextColor(Color.rgb(166, 166, 166));
			GeometryHelper.setBackground(cancelBtn, GeometryHelper.createRectangle(0, 0,
					new float[]{0, 0, 0, 0, r, r, r, r},
					Color.rgb(247, 247, 249)));
			// At 856 the button matches the card's width and spans it edge to edge. With no bottom
			// margin, it sits at the bottom of the wrapped card.
			LayoutParams cancelBtn_lp = new LayoutParams(calculationX(856),  calculationY(138));
			cancelBtn_lp.addRule(RelativeLayout.BELOW, tips_id);
			cancelBtn_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			cancelBtn_lp.setMargins(0, calculationY(30), 0, 0);
			dialog.addView(cancelBtn, cancelBtn_lp);
		}
	}
}
