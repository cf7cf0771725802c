/*
 * Shows a full-screen modal with a centered, rounded white card whose body is an empty
 * RelativeLayout that callers fill through addContent. The constructor stores contentHeight before
 * building DialogLayout, because the layout reads it for the body's height; the default of 1382
 * goes through calculationY. A close image at the card's top-right corner is the only built-in way
 * to dismiss the dialog, since back presses do not cancel it.
 */
package com.news.core.framwork.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 显示规则+自定义内容提示
 */
public class AppRuleCustomTips extends Dialog {

	/**
	 * These ids repeat values used by other dialogs. That works because findViewById searches only
	 * this dialog's own view tree.
	 */
	public static final int img_close_id = 10011;
	public static final int contentLayout_id = 10012;
	
	public ImageView img_close;
	
	public RelativeLayout contentLayout;
	
	/**
	 * Read only while DialogLayout is being built, so changing it afterwards does not resize the
	 * content area.
	 */
	public int contentHeight;
	
	
	public AppRuleCustomTips(Context context) {
		this(context, 1382);//默认高度
	}
	
	public AppRuleCustomTips(Context context, int contentHeight) {
		super(context);
		this.contentHeight = contentHeight;
		init();
		setContentView(new DialogLayout(getContext()));
		trimView();
		img_close = (ImageView) findViewById(img_close_id);
		contentLayout = (RelativeLayout) findViewById(contentLayout_id);
		// Tapping the close image dismisses the dialog.
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void init(){
		getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
		getWindow().setDimAmount(0.5f);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		setCancelable(false);
	}
	
	/**
	 * Adds v to the content area with its own layout params, or wrap-content defaults if it has
	 * none. Views added without positioning rules overlap at the top-left.
	 */
	public AppRuleCustomTips addContent(View v){
		contentLayout.addView(v);
		return this;
	}
	
	@SuppressWarnings("deprecation")
	private void trimView(){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}
	
	private class DialogLayout extends ParentLayout{
		
		@SuppressWarnings("deprecation")
		public DialogLayout(Context c) {
			super(c);
			
			RoundCornerLayout dialog = new RoundCornerLayout(c);
			dialog.setRoundLayoutRadius(calculationX(21));
			dialog.setBackgroundColor(Color.WHITE);
			// The card's width is fixed while its height wraps the content area, so contentHeight
			// decides how tall the card is.
			LayoutParams dialog_lp = new LayoutParams(calculationX(856), LayoutParams.WRAP_CONTENT);
			dialog_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			backLayout.addView(dialog, dialog_lp);
			
			RelativeLayout dialog_content = new RelativeLayout(c);
			dialog_content.setId(contentLayout_id);
			LayoutParams dialog_content_lp = new LayoutParams(LayoutParams.MATCH_PARENT, calculationY(AppRuleCustomTips.this.contentHeight));
			dialog_content_lp.setMargins(0, 0, 0, 0);
			dialog.addView(dialog_content, dialog_content_lp);
			
			ImageView dialog_close = new ImageView(c);
			dialog_close.setId(img_close_id);
			dialog_close.setImageDrawable(resourceManager.getDrawable("close"));
			LayoutParams dialog_close_lp = new LayoutParams(calculationX(60), calculationY(60));
			dialog_close_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			dialog_close_lp.setMargins(0, calculationY(24), calculationX(24), 0);
			// Added after the content so it draws on top, inset 24 from the top and right edges.
			dialog.addView(dialog_close, dialog_close_lp);
			
		}
	}

}
