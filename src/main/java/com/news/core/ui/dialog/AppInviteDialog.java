/*
 * Shows a full-screen, undecorated modal popup with an image loaded from the local asset
 * "invite_dialog_img" and an invisible close area over its top-right corner. init() runs before
 * setContentView so the no-title window feature can still be requested, and trimView stretches the
 * window over the screen afterward. The constructor wires the close area to dismiss(), and
 * setOnClickListener wires the image to dismiss and then notify the caller's listener. With
 * setCancelable(false), back presses and outside taps leave the dialog open, so only these two
 * views close it.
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

public class AppInviteDialog extends Dialog
{
	private View close_btn;
	private ImageView img_btn;

	public AppInviteDialog(Context context)
	{
		super(context);
		init();
		setContentView(new DialogLayout(context));
		trimView();
		close_btn = findViewById(DialogLayout.close_btn);
		img_btn = (ImageView) findViewById(DialogLayout.img_btn);
		close_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		img_btn.setImageDrawable(FileUtil.decodeFromLocalImg(context, "invite_dialog_img"));
	}
	
	public void setOnClickListener(final View.OnClickListener listener)
	{
		// The dialog is dismissed before listener runs, and it is dismissed even when listener is
		// null.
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
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}

	private class DialogLayout extends ParentLayout
	{
		public static final int close_btn = 11001;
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

			// The close area is an empty RelativeLayout with no background, sized 98 by 98 through
			// calculationX/Y. It is aligned to the image's right edge and, having no vertical
			// rule, sits at the top. Because it is added after the image, it is drawn over it and
			// takes touches in that corner first.
			RelativeLayout close_btn = new RelativeLayout(context);
			close_btn.setId(DialogLayout.close_btn);
			RelativeLayout.LayoutParams close_btn_params = new RelativeLayout.LayoutParams(calculationX(98), calculationY(98));
			close_btn_params.addRule(RelativeLayout.ALIGN_RIGHT, DialogLayout.img_btn);
			backRelative.addView(close_btn, close_btn_params);
		}
	}

}
