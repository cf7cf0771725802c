package com.media.app.plugin.utils;

import java.io.Closeable;

public class CloseUtils {
    /**
     * Closes quietly; a null stream is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
