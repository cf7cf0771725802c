/*
 * Puts a TitleLayout with an empty title into baseTitleLayout, and a WebContentView with
 * webcontent_id into backLayout; the web view is added without explicit layout params.
 */
package com.news.core.ui.baseparent;

import android.content.Context;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class WebUrlActivityLayout extends ParentLayout{
	public static final int webcontent_id=11000;//网页控件id
	public WebUrlActivityLayout(Context context) {
		super(context);
		//顶部title
		TitleLayout titleLayout=new TitleLayout(context,"");

		baseTitleLayout.addView(titleLayout);
		WebContentView contentView = new WebContentView(context);
		contentView.setId(webcontent_id);

		backLayout.addView(contentView);
	}

}
