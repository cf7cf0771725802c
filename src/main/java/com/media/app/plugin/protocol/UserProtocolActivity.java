/*
 * Page that shows one protocol document. onCreate reads the view class name, the title and the URL
 * from the launching intent, builds the view by reflection, shows it, sets the title and loads the
 * URL into its web view. UserProtocolManager.startProtocolActivity fills these extras.
 */
package com.media.app.plugin.protocol;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Constructor;

public class UserProtocolActivity extends Activity implements View.OnClickListener {

    public static final String EXTRA_VIEW = "extra_view";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";

    private AbsProtocolActivityView activityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Instantiate the view class whose name was passed in the intent
            Class<?> clazz = Class.forName(getIntent().getStringExtra(EXTRA_VIEW));
            // The class needs a public constructor that takes only a Context; the activity itself
            // is passed as that Context.
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            constructor.setAccessible(true);
            activityView = (AbsProtocolActivityView) constructor.newInstance(this);
            setContentView(activityView.getContentView());

            activityView.getTitleView().setText(getIntent().getStringExtra(EXTRA_TITLE));
            activityView.getBackView().setOnClickListener(this);

            activityView.getWebView().loadUrl(getIntent().getStringExtra(EXTRA_URL));
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back control closes the page; a click from any other view is ignored.
        if (v == activityView.getBackView()) {
            finish();
        }
    }
}
