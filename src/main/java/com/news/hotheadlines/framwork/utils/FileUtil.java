package com.news.hotheadlines.framwork.utils;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 拷贝 assets 中的文件到目标路径，文件不存在时抛出异常
     */
    public static void copyAssets(Context ctx, String assetPath, String destFilePath) {
        try {
            InputStream in = ctx.getAssets().open(assetPath);
            try {
                OutputStream out = new FileOutputStream(destFilePath);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("拷贝文件失败：" + assetPath, e);
        }
    }
}
