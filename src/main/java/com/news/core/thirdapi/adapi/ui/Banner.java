/*
 * Builds a white ad container that holds one FuseImageView. Fixed ids 9999 and 10000 let callers
 * find the container and the image later.
 */
package com.news.core.thirdapi.adapi.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.news.core.thirdapi.framework.ui.BaseLayout;
import com.news.core.thirdapi.framework.ui.FuseImageView;

/**
 * 宽占满屏幕的图片
 */
public class Banner extends BaseLayout {

    public static final int body_id = 9999;
    public static final int img_id = 10000;

    public Banner(Context context) {
        super(context);
        setId(body_id);
        setBackgroundColor(Color.WHITE);

        FuseImageView mImage = new FuseImageView(context);
        mImage.setId(img_id);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the image spans the full width and its
        // height follows its content.
        LinearLayout.LayoutParams vImg = new LinearLayout.LayoutParams(-1, -2);
        addView(mImage, vImg);

    }
}
