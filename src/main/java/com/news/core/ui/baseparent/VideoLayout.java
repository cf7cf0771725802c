/*
 * Stacks two full-size RelativeLayouts in backLayout: one with videoLayout_id meant for video
 * playback, and one with noLookLayout_id for the empty state. Both are created empty, so anything
 * they show must be added through their ids. Because noLookLayout is added second, it draws above
 * the video layout where the two overlap.
 */
package com.news.core.ui.baseparent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.news.core.framwork.ui.ParentLayout;

public class VideoLayout extends ParentLayout {
    public static final int videoLayout_id=20001;//播放视频的布局
    public static final int noLookLayout_id=20002;//无任何内容时显示

    public VideoLayout(Context context) {
        super(context);
        //播放视频布局
        RelativeLayout videoLayout=new RelativeLayout(context);
        videoLayout.setId(videoLayout_id);
        videoLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        backLayout.addView(videoLayout);
        //无内容时显示
        RelativeLayout noLookLayout=new RelativeLayout(context);
        noLookLayout.setId(noLookLayout_id);
        noLookLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        backLayout.addView(noLookLayout);
    }
}
