/*
 * Test screen that shows a WelfareRule1Layout in portrait with no title bar. It calls the layout's
 * load() only after the layout has been set as the content view.
 */
package com.news.core.test;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.news.core.framwork.BaseActivity;
import com.news.core.ui.baseparent.WelfareRule1Layout;

public class TextHtml extends BaseActivity {

    public TextHtml(Activity activity) {
        super(activity);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WelfareRule1Layout ruleLayout= new WelfareRule1Layout(getContext());
        setContentView(ruleLayout);
        ruleLayout.load();
    }
}
