package com.news.core.thirdapi.framework.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.news.core.thirdapi.framework.utils.ThreadLoader;

import java.io.InputStream;
import java.net.URL;

/**
 * An ad picture loaded from a URL; with a fixed width its height follows the picture.
 */
public class FuseImageView extends ImageView {

    public FuseImageView(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Downloads and decodes the picture on a worker thread and shows it on the UI thread. A
     * failed load leaves the view empty.
     */
    public void loadImageURL(final String url) {
        ThreadLoader.submit(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... args) throws Exception {
                InputStream in = new URL(url).openStream();
                final Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... args) throws Exception {
                        setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
