/*
 * Copies input streams into output streams or byte arrays; getBytes and getString close the input
 * they read, while flush leaves both streams open.
 */
package com.media.app.plugin.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void flush(InputStream src, OutputStream dest) throws Throwable {
        byte[] bytesArray = new byte[1024 * 8];
        int bytesRead;
        while ((bytesRead = src.read(bytesArray)) != -1) {
            // Only bytesRead bytes are written, since any read can fill the buffer partly: 10000
            // bytes might arrive as 8192 then 1808.
            dest.write(bytesArray, 0, bytesRead);
        }
        dest.flush();
    }

    public static byte[] getBytes(InputStream in) throws Throwable {
        try {
            ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            flush(in, bytesOut);
            return bytesOut.toByteArray();
        } finally {
            CloseUtils.close(in);
        }
    }

    public static String getString(InputStream in) throws Throwable {
        return new String(getBytes(in));
    }
}
