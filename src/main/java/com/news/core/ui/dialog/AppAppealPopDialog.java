/*
 * Shows a full-screen, undecorated modal popup whose only content is an image loaded from the
 * local asset "news_appeal_pop", centered on a dimmed, transparent window. The constructor runs
 * init() before setContentView, because requestWindowFeature is only accepted before content is
 * added, and runs trimView after it. The dialog is not cancelable, so the user can close it only
 * by tapping the image, and that works only once setOnClickListener has installed its handler.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.utils.FileUtil;

public class AppAppealPopDialog extends Dialog
{
	private ImageView img_btn;

	public AppAppealPopDialog(Context context)
	{
		super(context);
		init();
		setContentView(new DialogLayout(context));
		trimView();
		img_btn = (ImageView) findViewById(DialogLayout.img_btn);
		img_btn.setImageDrawable(FileUtil.decodeFromLocalImg(context, "news_appeal_pop"));
	}
	
	/**
	 * Tapping the image dismisses the dialog first and then forwards the click to listener with
	 * the image view. With a null listener the tap still closes the dialog.
	 */
	public void setOnClickListener(final View.OnClickListener listener)
	{
		img_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
				if (listener != null)
				{
					listener.onClick(img_btn);
				}
			}
		});
	}

	private void init()
	{
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().setDimAmount(0.7F);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		setCancelable(false);
	}

	private void trimView()
	{
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window fills the screen, and the inner RelativeLayout, centered in the content, is
		// what places the image in the middle.
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}

	private class DialogLayout extends ParentLayout
	{
		public static final int img_btn = 11002;

		@SuppressWarnings("deprecation")
		public DialogLayout(Context context)
		{
			super(context);
			RelativeLayout backRelative = new RelativeLayout(context);
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			backParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			backLayout.addView(backRelative, backParams);

			ImageView img_btn = new ImageView(context);
			img_btn.setId(DialogLayout.img_btn);
			RelativeLayout.LayoutParams img_btn_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			backRelative.addView(img_btn, img_btn_params);
		}
	}

}
