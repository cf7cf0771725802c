/*
 * Builds a screen with a title bar and two full-size views in backLayout: a WebContentView and a
 * SearchHotView. Neither has placement rules, so both fill the container, and SearchHotView, added
 * second, is drawn over the web view. Neither view's visibility is set in this class.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;
import com.news.core.ui.SearchHotView;
import com.news.core.ui.WebContentView;

public class SerchHotActivityLayout extends ParentLayout {

    /**
     * Public ids for the two content views.
     */
    public static final int webContentView_id = 20001;

    public static final int searchHotView_id = 20002;

    public SerchHotActivityLayout(Context context) {
        super(context);
        TitleLayout titleLayout = new TitleLayout(context,"看看赚");
        baseTitleLayout.addView(titleLayout);

        WebContentView webContentView = new WebContentView(context);
        webContentView.setId(webContentView_id);
        RelativeLayout.LayoutParams webContentView_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backLayout.addView(webContentView,webContentView_params);

        SearchHotView searchHotView = new SearchHotView(context);
        searchHotView.setId(searchHotView_id);
        RelativeLayout.LayoutParams searchHotView_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backLayout.addView(searchHotView,searchHotView_params);
    }

}
