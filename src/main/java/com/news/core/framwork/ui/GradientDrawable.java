package com.news.core.framwork.ui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The platform GradientDrawable plus a free line path for LINE, a fixed ring thickness that works
 * before API 29, and a ring drawn as an arc in proportion to the level when asked to.
 */
public class GradientDrawable extends android.graphics.drawable.GradientDrawable {

    /**
     * Preset line paths across the bounds.
     */
    public enum LineOrientation {
        HORIZONTAL, VERTICAL
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int shape;
    private int fillColor;
    private int strokeWidth;
    private int strokeColor;
    private float dashWidth, dashGap;
    private int thickness = -1;
    private float[] linePath;
    private boolean useLevelForShape;

    public GradientDrawable() {
        super();
    }

    /**
     * Start and end of the LINE, as fractions (0..1) of the bounds' width and height.
     */
    public void setLinePath(float startX, float startY, float stopX, float stopY) {
        linePath = new float[]{startX, startY, stopX, stopY};
        invalidateSelf();
    }

    public void setLinePath(LineOrientation orientation) {
        if (orientation == LineOrientation.VERTICAL) {
            setLinePath(0.5f, 0, 0.5f, 1);
        } else {
            setLinePath(0, 0.5f, 1, 0.5f);
        }
    }

    /**
     * true draws a RING as an arc from the top, clockwise, over level/10000 of the circle; false
     * draws the whole ring.
     */
    public void setUseLevelForShape(boolean useLevelForShape) {
        this.useLevelForShape = useLevelForShape;
        invalidateSelf();
    }

    /**
     * Ring thickness in pixels; -1 uses a ninth of the width, as the platform does.
     */
    public void setThickness(int thickness) {
        this.thickness = thickness;
        invalidateSelf();
    }

    @Override
    public void setShape(int shape) {
        this.shape = shape;
        super.setShape(shape);
    }

    @Override
    public void setColor(int argb) {
        this.fillColor = argb;
        super.setColor(argb);
    }

    @Override
    public void setStroke(int width, int color) {
        setStroke(width, color, 0, 0);
    }

    @Override
    public void setStroke(int width, int color, float dashWidth, float dashGap) {
        this.strokeWidth = width;
        this.strokeColor = color;
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        super.setStroke(width, color, dashWidth, dashGap);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (shape == RING) {
            // Same geometry as the platform ring: inner radius a third of the width.
            float t = thickness >= 0 ? thickness : b.width() / 9f;
            float r = b.width() / 3f + t / 2;
            rect.set(b.exactCenterX() - r, b.exactCenterY() - r, b.exactCenterX() + r, b.exactCenterY() + r);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(t);
            paint.setColor(fillColor);
            paint.setPathEffect(null);
            canvas.drawArc(rect, -90, useLevelForShape ? 360f * getLevel() / 10000 : 360, false, paint);
        } else if (shape == LINE && linePath != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setPathEffect(dashWidth > 0 ? new DashPathEffect(new float[]{dashWidth, dashGap}, 0) : null);
            canvas.drawLine(b.left + linePath[0] * b.width(), b.top + linePath[1] * b.height(),
                    b.left + linePath[2] * b.width(), b.top + linePath[3] * b.height(), paint);
        } else {
            super.draw(canvas);
        }
    }
}
