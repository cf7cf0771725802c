/*
 * Puts a fixed-title TitleLayout into baseTitleLayout and an InviteContentLayout into backLayout.
 */
package com.news.core.ui.baseparent;

import android.content.Context;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.baseparentrefresh.InviteContentLayout;

public class InviteLayout extends ParentLayout {

	public InviteLayout(Context context) {
		super(context);
		
		baseTitleLayout.addView(new TitleLayout(context, "邀请好友"));
		backLayout.addView(new InviteContentLayout(context));
		
	}

}
