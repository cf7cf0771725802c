package com.news.juhe.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 *下载的 apk 存放位置
 */

public class UpgradeApkInstallUtil {
    private static UpgradeApkInstallUtil INSTANCE;

    public static synchronized UpgradeApkInstallUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UpgradeApkInstallUtil();
        }
        return INSTANCE;
    }

    /**
     * 应用自己的下载目录，没有外部存储时用内部目录
     */
    public String getApkStorePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }

    public String getApkName() {
        return "juhe_ad.apk";
    }
}
