/*
 * Builds the withdrawal center screen for a WithdrawalsActivity: a TitleLayout with the page title
 * goes into baseTitleLayout, and a TopMenuView tagged with menu_id fills the whole of backLayout.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.activitys.WithdrawalsActivity;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.TopMenuView;

public class WithdrawalsActivityLayout extends ParentLayout {

    /**
     * Id given to the TopMenuView so the menu can be found in this layout's view tree.
     */
    public static final int menu_id = 20001;


    public WithdrawalsActivityLayout(WithdrawalsActivity activity) {
        super(activity.getContext());
        Context context = activity.getContext();
        //标题布局
        TitleLayout titleLayout = new TitleLayout(context, "提现中心");
        this.baseTitleLayout.addView(titleLayout);
        //菜单栏布局
        TopMenuView menuView = new TopMenuView(context);
        menuView.setId(menu_id);
        RelativeLayout.LayoutParams menuViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        menuViewParams.setMargins(0, 0, 0, 0);
        // Zero margins and MATCH_PARENT on both axes let the menu view cover all of backLayout.
        this.backLayout.addView(menuView, menuViewParams);
    }

}
