/*
 * Reads and writes whole files as byte arrays or strings, using StreamUtils to copy streams and
 * FileUtils to create parent folders; read and write failures are printed rather than thrown.
 */
package com.media.app.plugin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileAccessor {
    public static byte[] getBytes(File file) {
        try {
            // A missing path or a directory skips reading and returns null, just as a read error
            // does.
            if (file.exists() && file.isFile()) {
                return StreamUtils.getBytes(new FileInputStream(file));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setBytes(File file, byte[] bytes) {
        try {
            // The parent folders must exist before FileOutputStream can create the file.
            FileUtils.createFile(file);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.flush();
            } finally {
                CloseUtils.close(fos);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getString(File file) {
        byte[] bytes = getBytes(file);
        if (bytes != null) {
            // Decodes with the platform default charset.
            return new String(bytes);
        }
        return null;
    }

    public static void setString(File file, String content) {
        setBytes(file, content.getBytes());
    }
}
