/*
 * Static helpers for building drawables and bitmaps in code and for scaling pixel sizes to the
 * screen. Each create method configures a fresh GradientDrawable of this package with a stroke, a
 * shape code and sometimes a fill. The bitmap methods redraw a source bitmap through a
 * BitmapShader into a new ARGB_8888 bitmap with rounded corners. calculationX and calculationY map
 * sizes designed for a 1080-pixel layout width onto the current screen, using a factor computed
 * once on first use from AppEntry's context.
 */
package com.news.core.framwork.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.news.core.AppEntry;

public class GeometryHelper {

    /**
     * styleColor 边线颜色 fillColor 填充颜色
     */
    /** 创建线段 */
    public static GradientDrawable createLine(int lineHeight,int styleColor,float[] line) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(lineHeight, styleColor);
        // Reads line[0] to line[3], so the array must hold at least four values.
        gd.setLinePath(line[0], line[1], line[2], line[3]);
        gd.setShape(2); // 线段
        return gd;
    }

    public static GradientDrawable createLine(int lineHeight,int styleColor,GradientDrawable.LineOrientation lineOrientation) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(lineHeight, styleColor);
        gd.setLinePath(lineOrientation);
        gd.setShape(2); // 线段
        return gd;
    }

    public static GradientDrawable createLine(int lineHeight,int styleColor,float[] line, float widthDash,
            float gapDash) {
        GradientDrawable gd = new GradientDrawable();
        // widthDash and gapDash are passed with the stroke so that the line is dashed.
        gd.setStroke(lineHeight, styleColor, widthDash, gapDash);
        gd.setLinePath(line[0], line[1], line[2], line[3]);
        gd.setShape(2); // 线段
        return gd;
    }

    public static GradientDrawable createLine(int lineHeight,int styleColor,GradientDrawable.LineOrientation lineOrientation, float widthDash, float gapDash) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(lineHeight, styleColor, widthDash, gapDash);
        gd.setLinePath(lineOrientation);
        gd.setShape(2); // 线段
        return gd;
    }

    /** 创建椭圆 */
    public static GradientDrawable createOval(int strokeWidth, int styleColor, int fillColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(strokeWidth, styleColor);
        gd.setShape(1); // 椭圆
        gd.setColor(fillColor);
        return gd;
    }

    /**
     * 1、setStroke(int width,int color)设置边框线的宽度和颜色
     * 2、setColor(int color)设置图形的填充颜色
     * 3、setCornerRadii(float[] radii) 为四个角设置角半径
     * @param strokeWidth 边线的宽度
     * @param styleColor 边线的颜色
     * @param radius 四个角的圆角半径
     * @param fillColor 填充的颜色
     */
    public static GradientDrawable createRectangle(int strokeWidth, int styleColor, float[] radius,
            int fillColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(strokeWidth, styleColor);
        gd.setCornerRadii(radius);
        gd.setColor(fillColor);
        gd.setShape(0); // 矩形
        return gd;
    }

    /** 创建圆环 */
    public static GradientDrawable createRing(int strokeWidth, int styleColor, int fillColor,
            int thicknessRatio) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(strokeWidth, styleColor);
        gd.setColor(fillColor);
        gd.setShape(3); // 圆环
        gd.setThickness(thicknessRatio);
        return gd;
    }

    /**
     * 用代码来实现圆角及切割部分圆角
     * @param bitmap 要处理的图片
     * @param pixels 圆角的弧度
     * @param leftTop 左上角是否保留圆角
     * @param rightTop 右上角是否保留圆角
     * @param leftBottom 左下角是否保留圆角
     * @param rightBottom 右下角是否保留圆角
     */
    public static Bitmap drawFilletBitmap(Bitmap bitmap, float pixels, boolean leftTop,
            boolean rightTop, boolean leftBottom, boolean rightBottom) {

        // The output has the source size and is drawn only through the shader, so the source
        // bitmap is not changed.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // 产生一个同样大小的画布
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 首先绘制圆角矩形
        paint.setShader(
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Drawing with the shader paints the source image itself inside the rounded shape; the
        // cut-off corners stay transparent.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), pixels, pixels,
                paint);
        // 把不需要的圆角去掉
        if (!leftTop)
            canvas.drawRect(new RectF(0, 0, pixels, pixels), paint);
        // Each corner that is not kept is refilled with a pixels-by-pixels square of the image,
        // drawn through the same shader, which makes that corner square again. For a 200 by 100
        // bitmap with pixels 20 and rightTop false, the square is (180, 0, 200, 20).
        if (!rightTop)
            canvas.drawRect(new RectF(bitmap.getWidth() - pixels, 0, bitmap.getWidth(), pixels),
                    paint);
        if (!leftBottom)
            canvas.drawRect(new RectF(0, bitmap.getHeight() - pixels, pixels, bitmap.getHeight()),
                    paint);
        if (!rightBottom)
            canvas.drawRect(new RectF(bitmap.getWidth() - pixels, bitmap.getHeight() - pixels,
                    bitmap.getWidth(), bitmap.getHeight()), paint);

        return output;
    }

    public static Bitmap drawRoundBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Radii of half the width and half the height turn the rectangle into an ellipse, or a
        // circle when the bitmap is square; for 100 by 100, both radii are 50.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f,
                paint);

        return output;
    }


    public static int getScaleIconPx(ParentLayout parent,int size) {
        // size * 33 / 144 is integer arithmetic and truncates before scaling: size 144 gives 33,
        // and size 100 gives 3300 / 144 = 22.
        return (int) parent.calculationX(size * 33 / 144);
    }

    public static int getScaleIconPx(Bitmap bitmap) {
        // One sixth of the bitmap width, truncated: a width of 300 gives 50, and a width of 5
        // gives 0.
        int w=bitmap.getWidth()/6;
        return w;
    }

    public static void setBackground(View v, Drawable drawable) {
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            v.setBackgroundDrawable(drawable);
        } else {
            v.setBackground(drawable);
        }
    }

    public static Drawable getWallpaperDrawable(Context context) {
        return WallpaperManager.getInstance(context).getDrawable();
    }

    /**
     * Zero means not yet computed. getScale fills both values on first use and does not recompute
     * them, so a later rotation or display change does not alter them.
     */
    private static float scaleX,scaleY;

    public static int calculationX(int x) {
        getScale();
        x = Math.round(x * scaleX);
        // Results that round to zero, including an input of 0, become 1 so that a scaled size
        // never vanishes. With scaleX at 0.6667, calculationX(30) gives 20 and calculationX(1)
        // rounds 0.667 up to 1.
        if(x==0){
            x=1;
        }
        return x;
    }

    public static int calculationY(int y) {
        getScale();
        // Uses scaleY, which getScale sets equal to scaleX, so both axes scale by the same factor.
        y = Math.round(y * scaleY);
        if(y==0){
            y=1;
        }
        return y;
    }


    /**
     * Synchronized on the class, so concurrent first callers compute the factor one at a time, and
     * a later caller sees the value already set.
     */
    synchronized private static void getScale() {
        if (scaleX == 0) {
            DisplayMetrics dm = AppEntry.getContext().getResources().getDisplayMetrics();
            int w = dm.widthPixels, h = dm.heightPixels;
            int screen;
            // Takes the screen height in landscape and the width otherwise, measured against the
            // 1080-pixel design width: a portrait screen 720 pixels wide gives 720 / 1080 =
            // 0.6667.
            if (AppEntry.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screen = h;
            } else {
                screen = w;
            }

            scaleX = screen * 1f / 1080;
            // Guards against a zero metric, which would leave scaleX at 0 and make getScale run
            // again on every call.
            if (scaleX == 0) {
                scaleX = 1;
            }
            scaleY = scaleX;
        }
    }
}
