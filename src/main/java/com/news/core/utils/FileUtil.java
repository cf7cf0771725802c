/*
 * Gathers file, stream and bitmap helpers. Images are looked up first under files/zip/image in app
 * storage, where unZipFile can place extracted archive contents. If they are not there, they come
 * from resources through AppEntry's resource manager. Loaded bitmaps are then resized by
 * scaleBitmapByScrenn and zoomImage using GeometryHelper's screen calculations. Several methods
 * catch their own exceptions, log them through LogUtil and return null or an empty result instead
 * of throwing.
 */
package com.news.core.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.news.core.AppEntry;
import com.news.core.framwork.ui.GeometryHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * Opens the system installer for an APK through a view intent. NEW_TASK is set so that a
     * non-Activity context can start it.
     */
    public static void installNormal(Context context, File srcfile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(srcfile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Returns an open stream that the caller must close, or null when the file is missing or
     * cannot be opened.
     */
    public static InputStream readLocal(File srcFile) {
        if (srcFile.exists()){
            try {
                InputStream inputStream=new FileInputStream(srcFile);
                return inputStream;
            } catch (FileNotFoundException e) {
                LogUtil.error("文件不在存:"+srcFile,e);
                return null;
            }
        }else{
            //本地不存在文件处理策略
            LogUtil.error("文件不存在:"+srcFile);
            return null;
        }
    }


    /**
     * Chunk size in bytes used when copying each zip entry to disk.
     */
    private static final int BUFF_SIZE = 1024;

    /**
     * zip解压缩
     *
     * @param zipFilePath zip压缩文件路径
     * @param targetDir   解压缩目标路径
     */
    public static void unZipFile(String zipFilePath, String targetDir) {

        try {
            ZipFile zipfile = new ZipFile(zipFilePath);
            // The trailing separator makes the prefix test exact. With target /a/out, an entry
            // that resolves to /a/out2/x is not taken as inside it.
            String targetRoot = new File(targetDir).getCanonicalPath() + File.separator;
            Enumeration e = zipfile.entries();
            while (e.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) e.nextElement();
                String entryName = zipEntry.getName();
                File targetfile = new File(targetDir, entryName);
                // 跳过解压到目标目录之外的条目
                if (!targetfile.getCanonicalPath().startsWith(targetRoot)) {
                    // Entries whose canonical path leaves the target, such as names containing
                    // ../, are logged and skipped, and the remaining entries are still extracted.
                    LogUtil.error("非法的解压路径 " + entryName);
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    LogUtil.info("正在创建解压目录 " + entryName);
                    if (!targetfile.exists()) {
                        targetfile.mkdirs();
                    }
                } else {
                    LogUtil.info("正在创建解压文件 " + entryName);
                    // Parents are created here because an archive may list a file before its
                    // directory entry, or with no directory entry at all.
                    File targetParentFile = targetfile.getParentFile();
                    // 判断文件的所有父目录是否存在，如不存在则创建
                    if (!targetParentFile.exists()) {
                        targetParentFile.mkdirs();
                    }

                    FileOutputStream fos = new FileOutputStream(targetfile);
                    BufferedOutputStream out = new BufferedOutputStream(fos);
                    // 读取zip中的文件字节到目标文件中
                    BufferedInputStream is = new BufferedInputStream(zipfile.getInputStream(zipEntry));
                    byte[] buff = new byte[BUFF_SIZE];
                    int len = -1;
                    // Copies in BUFF_SIZE chunks until read returns -1 at the end of the entry.
                    while ((len = is.read(buff)) != -1) {
                        out.write(buff, 0, len);
                    }

                    // 关闭输出输入流
                    out.close();
                    is.close();
                    fos.close();
                }
            }
            zipfile.close();
        } catch (IOException e) {
            // Any I/O error ends the whole extraction. Entries already written stay on disk.
            LogUtil.error("解压zip出错" + zipFilePath, e);
        }
    }

    /**
     * 把bitmap转byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // Stays empty if compressing fails, so callers get a zero-length array instead of null.
        byte[] result = new byte[0];
        try {

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            result= output.toByteArray();
            output.close();

        // The source bitmap is recycled only after compress has succeeded. If an exception comes
        // first, it is left alone.
        if (needRecycle) {
            bmp.recycle();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  result;
    }


    /**
     * 标题水印
     * @param bitmap
     * @param text
     */
    public static Bitmap drawTextToShareBitmap(Bitmap bitmap, String text) {
        try {
            // Sizes scale from a 1080x1920 reference. On a 540x960 bitmap the text size is 45 px
            // and the baseline sits at y = 410.
            float scaleX=bitmap.getWidth()/1080.0f;
            float scaleY=bitmap.getHeight()/1920.0f;
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if(bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            // Draws on the mutable copy, so the caller's bitmap is unchanged and a new bitmap is
            // returned.
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true); //获取跟清晰的图像采样
            paint.setFilterBitmap(true);
            paint.setColor(Color.rgb(0xFE, 0xFE, 0xFE));
            paint.setTextSize(90*scaleX);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            float measureText = paint.measureText(text);
            // x centres the measured text width horizontally. y is the text baseline, not its top.
            canvas.drawText(text, (bitmap.getWidth()-measureText)/2, 820.0f*scaleY, paint);

            return bitmap;
        } catch (Exception e) {
            LogUtil.error("合成图片失败",e);
            return null;
        }
    }

    public static Bitmap decodeResource(String imageName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight, without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        AppEntry.getResourceManager().decodeResource(imageName, options);

        DisplayMetrics dm=AppEntry.getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Uses integer division. A 3240x1920 image on a 1080x1920 screen gives 3 and 1, so
        // inSampleSize becomes 3. When both ratios are equal, or neither is above 1, inSampleSize
        // keeps its default and the image decodes at full size; 2160x3840 on that screen is one
        // example.
        int widthBy = options.outWidth / screenWidth;
        int highBy = options.outHeight / screenHeight;
        if (widthBy > highBy && (widthBy>1)) {
            options.inSampleSize = widthBy;
        } else if (highBy > widthBy && (highBy>1)) {
            options.inSampleSize = highBy;
        }
        options.inJustDecodeBounds = false;
        LogUtil.info("缩放倍数："+options.inSampleSize+" 加载图片:"+imageName+ " w:"+options.outWidth+" h:"+options.outHeight+" ("+screenWidth+","+screenHeight+")");
        // The second pass decodes the pixels with the chosen sample size.
        return AppEntry.getResourceManager().decodeResource(imageName, options);
    }

    public static Drawable decodeFromLocalImg(Context context, String imageName) {
        // -1 makes scaleBitmapByScrenn scale both sides by the screen factors.
        return decodeFromLocalImg(context, imageName, -1);
    }

    /**
     * 从本地目录加载图片
     *
     * @param context  上下文
     * @param imgName  图片名
     * @param minWidth 目标宽度，-1 表示按屏幕比例缩放
     * @return 图片drawable
     */
    public static Drawable decodeFromLocalImg(Context context, String imgName, int minWidth) {
        try {
            //读取解压目录中的图片
            File localFile = new File(context.getFilesDir(), "zip/image/" + imgName + ".png");
            if (!localFile.exists()) {
                localFile = new File(context.getFilesDir(), "zip/image/" + imgName + ".jpg");
            }
            if (!localFile.exists()) {
                throw new FileNotFoundException("/zip/image/ 未发现图片 " + imgName);
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), localFile.getAbsolutePath());
            return new BitmapDrawable(context.getResources(), scaleBitmapByScrenn(drawable.getBitmap(), minWidth));
        } catch (Exception e) {
            //读取取本地的
            LogUtil.error("获取图片失败");
            LogUtil.info("从本地res取图片 === " + imgName);
            // Any failure above, not only a missing file, ends up here. The resource is decoded
            // with screen-based subsampling and then scaled the same way as a local file.
            return new BitmapDrawable(context.getResources(), scaleBitmapByScrenn(decodeResource(imgName), minWidth));
        }
    }

    public static Bitmap scaleBitmapByScrenn(Bitmap src, int minWidth) {
        // With -1, width and height are scaled separately through calculationX and calculationY,
        // so the aspect ratio can change.
        if (minWidth == -1) {
            LogUtil.error("width = " + src.getWidth() + "  height = " + src.getHeight() + " scaleWidth = " +
                    GeometryHelper.calculationX(src.getWidth()) + " scaleHeight = " +
                    GeometryHelper.calculationY(src.getHeight()));

            return zoomImage(src, GeometryHelper.calculationX(src.getWidth()), GeometryHelper.calculationY(src.getHeight()));
        }
        LogUtil.error("目的宽度:" + minWidth + " === width = " + src.getWidth() + "  height = " + src.getHeight() + " scaleWidth = " +
                GeometryHelper.calculationX(minWidth) + " scaleHeight = " +
                src.getHeight() * GeometryHelper.calculationX(minWidth) / src.getWidth());
        // Otherwise the width is calculationX(minWidth) and the height keeps the source ratio. If
        // that width is 300 for a 600x400 source, the height is 400 * 300 / 600 = 200.
        return zoomImage(src, GeometryHelper.calculationX(minWidth), src.getHeight() * GeometryHelper.calculationX(minWidth) / src.getWidth());
    }


    /**
     * 图片缩放
     *
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // For example, a 200x100 bitmap zoomed to 100x100 gives scale factors of 0.5 and 1.0.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The matrix scales the whole source, giving roughly newWidth by newHeight. The true flag
        // filters pixels while scaling.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }


    /**
     * 释放资源
     * @param imageView
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        // Only bitmaps held by a BitmapDrawable are recycled. Other drawable types are left
        // untouched.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // System.gc() is only a request to the runtime, and it runs even when nothing was
        // recycled.
        System.gc();
    }

    public static String inputStream2String(InputStream inputStream) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer("");
            String line = "";
            // readLine strips line endings, so the lines are joined with no separator: a\nb
            // becomes ab.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            // The stream is closed only on success. Bytes are decoded with the platform default
            // charset.
            inputStream.close();
            LogUtil.info("结果为：" + stringBuffer.toString());
            return stringBuffer.toString();
        } catch (Exception e) {
            LogUtil.error("inputStream2String 失败", e);
            return null;
        }
    }


    public static String inputStream2String2(InputStream inputStream) {
        try {
            byte[] buffer = new byte[1024];
            int len = -1;
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            // Unlike inputStream2String, this keeps the raw bytes, so line breaks survive. The
            // loop stops at the first read that returns 0 or -1.
            while ((len = inputStream.read(buffer)) > 0) {
                arrayOutputStream.write(buffer, 0, len);
            }
            String bos = arrayOutputStream.toString();
            inputStream.close();
            arrayOutputStream.close();
            return bos;
        } catch (Exception e) {
            LogUtil.error("inputStream2String 失败", e);
            return null;
        }
    }

    public static InputStream openGifRawResource(Context context, String name) {
        try {
            // GIFs are taken only from files/zip/image with a .gif suffix. Otherwise the raw
            // resource of the same name is opened.
            File localFile = new File(context.getFilesDir(), "zip/image/" + name + ".gif");
            if (!localFile.exists()) {
                throw new FileNotFoundException("/zip/image/ 未发现图片 " + name);
            }
            return new FileInputStream(localFile);
        } catch (Exception e) {
            LogUtil.error("获取图片失败");
            LogUtil.info("从本地res取图片 === " + name);
            InputStream is = AppEntry.getResourceManager().openRawResource(name);
            if (is == null) {
                LogUtil.error("从本地res取图片失败");
            }
            // Can return null when the resource is missing as well. Callers must check for null
            // and close the stream.
            return is;
        }
    }

}
