/*
 * Draws a white rounded bar over a blurred, translucent black copy of itself, so the bar appears
 * to cast a soft shadow. setRect must be called with the size and blur radius before the view is
 * drawn.
 */
package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomShadowView extends View {

    private int width,height,readius;

    public CustomShadowView(Context context) {
        super(context);
    }
    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Stores the right and bottom edges, not the size. setRect(300, 100, 10) keeps 290 and 90, and
     * onDraw then uses the rect (10, 10, 290, 90), leaving room for the blur on every side.
     */
    public void setRect(int width,int height,int readius){
        this.width=width-readius;
        this.height=height-readius;
        this.readius=readius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint=new Paint();
        // Blur mask filters are drawn only in software, so the view switches to a software layer
        // before painting.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint.setColor(Color.argb(50, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(readius,BlurMaskFilter.Blur.NORMAL));
        RectF rectF=new RectF(readius,readius,width,height);
        // The corner radius is half the stored bottom edge, which is 45 in the example above.
        canvas.drawRoundRect(rectF, height/2, height/2, paint);


        paint=new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        rectF=new RectF(readius,readius,width,height);
        // The white bar covers the same rect, so only the blur spreading past its edges stays
        // visible.
        canvas.drawRoundRect(rectF, height/2, height/2, paint);

    }
}
