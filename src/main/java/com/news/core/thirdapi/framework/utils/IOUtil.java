package com.news.core.thirdapi.framework.utils;

import java.io.Closeable;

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
}
