/*
 * Fills ParentLayout's backLayout with a single TurntableWebView that matches the parent in both
 * directions, tagged with brower_id so other code can fetch it with findViewById.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.TurntableWebView;

public class TurntableLayout extends ParentLayout {

    public static final  int brower_id=12001;

    public TurntableLayout(Context context) {
        super(context);
        TurntableWebView brower=new TurntableWebView(context);
        brower.setId(brower_id);
        backLayout.addView(brower,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }
}
