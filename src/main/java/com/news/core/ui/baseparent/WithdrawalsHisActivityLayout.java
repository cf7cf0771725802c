/*
 * Builds the withdrawal history screen: a titled header goes into baseTitleLayout, and a
 * WithdrawalsHisView fills backLayout under withdrawalsHisView_id.
 */
package com.news.core.ui.baseparent;

import android.widget.RelativeLayout;

import com.news.core.activitys.WithdrawalsHisActivity;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.WithdrawalsHisView;

public class WithdrawalsHisActivityLayout extends ParentLayout {
    public static final int withdrawalsHisView_id = 20001;

    public WithdrawalsHisActivityLayout(WithdrawalsHisActivity activity)
    {
        super(activity.getContext());
        TitleLayout titleLayout = new TitleLayout(activity.getContext(), "提现记录");
        this.baseTitleLayout.addView(titleLayout);
        // The history view is built from the activity itself, while the title row gets only its
        // Context.
        WithdrawalsHisView withdrawalsHisView = new WithdrawalsHisView(activity);
        withdrawalsHisView.setId(withdrawalsHisView_id);
        RelativeLayout.LayoutParams withdrawalsHisViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // No margins or rules are set, so the history view covers all of backLayout.
        this.backLayout.addView(withdrawalsHisView, withdrawalsHisViewParams);
    }

}
