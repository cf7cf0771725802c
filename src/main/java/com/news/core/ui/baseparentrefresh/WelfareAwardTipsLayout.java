/*
 * Shows a single image, decoded by FileUtil from imagePath, in backLayout with refreshLayout
 * disabled.
 */
package com.news.core.ui.baseparentrefresh;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentRefreshLayout;
import com.news.core.utils.FileUtil;

public class WelfareAwardTipsLayout extends ParentRefreshLayout{
	
	public WelfareAwardTipsLayout(Context context, String imagePath){
		super(context);
		refreshLayout.setEnabled(false);		
		ImageView img = new ImageView(context);
		img.setImageDrawable(FileUtil.decodeFromLocalImg(context, imagePath));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// No layout rules, so the image sits at backLayout's top-left at its own size.
		backLayout.addView(img,params);
	}
}
