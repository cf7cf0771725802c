package com.news.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.GeometryHelper;

import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stream, network, keyboard and bitmap helpers.
 */
public class IOUtil {

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                LogUtil.error("关闭流失败", e);
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftInputFromWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInputFromWindow(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the default drawable at once, then the image at url once it is downloaded off the UI
     * thread; the default stays when the download fails.
     */
    public static void loadIcon(BaseActivity activity, final ImageView view, final String url, String defaultName) {
        view.setImageDrawable(activity.getResource().getDrawable(defaultName));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadLoader.submit(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                final Bitmap bitmap = getHeadIcon(url);
                if (bitmap != null) {
                    ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                        @Override
                        public void doInBackground(Object... args) throws Exception {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    /** Value of one query parameter of url, null when absent. */
    public static String getParams(String url, String key) {
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Downloads an image on the calling thread; null on any failure. */
    public static Bitmap getHeadIcon(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogUtil.error("下载图片失败:" + url, e);
            return null;
        } finally {
            close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static Bitmap getScaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        return GeometryHelper.drawRoundBitmap(bitmap);
    }

    /** Draws fg over a copy of bg with its top left corner at (x, y). */
    public static Bitmap mergeBitmap(Bitmap bg, Bitmap fg, int x, int y) {
        Bitmap out = bg.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(fg, x, y, null);
        return out;
    }
}
