/*
 * Shows one image filling the whole content area under a title bar. The ImageView is created empty
 * with FIT_XY, so whatever image the owner sets through imageView_id is stretched to the screen's
 * content size.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;

public class AspectantActivityLayout extends ParentLayout {
    public AspectantActivityLayout(Context context) {
        super(context);
        baseTitleLayout.addView(new TitleLayout(context, "面对面邀请"));

        // 邀请图片
        ImageView imageView = new ImageView(context);
        imageView.setId(imageView_id);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        backLayout.addView(imageView,layoutParams);

    }

    public static final int imageView_id = 20001;
}
