/*
 * Builds a user-agreement screen: a TitleLayout with the agreement heading goes into
 * baseTitleLayout, and a WebContentView filling backLayout holds the content, reachable through
 * view_id with findViewById.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WebContentView;

public class UserAgreementLayout extends ParentLayout {
	
	public static final int view_id = 20002;

	public UserAgreementLayout(Context context) {
		super(context);
		// 顶部title
		TitleLayout titleLayout = new TitleLayout(context, "用户协议");
		baseTitleLayout.addView(titleLayout);

		WebContentView view = new WebContentView(context);
		view.setId(view_id);

		backLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

	}

}
