/*
 * Builds a relative layout holding a single GifImageView, given a fixed id so other code can look
 * it up.
 */
package com.news.core.thirdapi.floaticonapi.ui;

import android.content.Context;

import com.news.core.thirdapi.framework.ui.BaseLayout;
import com.news.core.thirdapi.framework.ui.GifImageView;

public class IconView extends BaseLayout {
    public final static int imageView_id = 11000;

    public IconView(Context context) {
        super(context);
        GifImageView imageView = new GifImageView(context);
        imageView.setId(imageView_id);
        // -2 is the wrap-content value for both width and height.
        LayoutParams p =new LayoutParams(-2, -2);
        addView(imageView, p);
    }
}
