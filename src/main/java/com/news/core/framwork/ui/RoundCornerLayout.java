package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background and children are cut to a rectangle with round corners.
 */
public class RoundCornerLayout extends RelativeLayout {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundCornerLayout(Context context) {
        super(context);
        // without a background the framework would skip draw(), and with it the clip
        setWillNotDraw(false);
    }

    /**
     * Corner radius in pixels, the same on all four corners.
     */
    public void setRoundLayoutRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
