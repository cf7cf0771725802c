package com.news.core.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;

import java.io.File;

/**
 * Handles both the system download-complete broadcast and the app's own one, and acts only when
 * the finished id matches an id stored through SpUtil.
 */
public class BroadDownload extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {//系统下载广播
            LogUtil.info("<下载广播>监听到系统下载");
            // This is -1 when the extra is absent. Each handler compares it with its own stored
            // id, so an unrelated id is only logged.
            long refference = intent.getLongExtra("extra_download_id", -1);
            long refferenceApk = SpUtil.getDownloadId(context, "notStrongID");
            long hanjuRefference = SpUtil.getDownloadId(context, "hanju");

            // Both handlers run for every system broadcast. Each one checks its own stored id and
            // ignores the others.
            install(context, refference, refferenceApk);
            installHanju(context, refference, hanjuRefference);

        } else if ("com.self.action.DOWNLOAD_COMPLETED".equals(action)) {//自定义下载广播
            LogUtil.info("<下载广播>监听到自带下载");
            // The app's own manager uses its own extra key and id space. The strong-update apk and
            // the image zip ids are both stored from that manager.
            long refference = intent.getLongExtra(com.news.core.framwork.download.DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long refferenceApk = SpUtil.getDownloadId(context, "strongID");
            long refferenceImage = SpUtil.getDownloadId(context, "downloadZipID");
            install(context, refference, refferenceApk);
            unZipImg(context, refference, refferenceImage);
        }
    }

    /**
     * 韩剧apk下载完成后调用安装
     */
    private void installHanju(Context context, long refference, long refferenceHanju) {
        if (refference == refferenceHanju) {
            AppEntry.getStatisticsManager().stats("HJXZO");
            AppEntry.getTaskManager().taskReach(33);

            LogUtil.info("<下载广播>韩剧apk下载，调用安装");
            FileUtil.installNormal(context, new File(Config.apkHanjuPath));

        } else {
            LogUtil.info("<下载广播>非韩剧apk下载，忽略");
        }

    }

    /**
     * 解压路径：filesDir/zip/image
     */
    private void unZipImg(Context context, long refference, long refferenceImage) {
        // The archive is expected at filesDir/zip/img.zip and is extracted into
        // filesDir/zip/image. print then logs the extracted tree.
        if (refference == refferenceImage) {
            //解压
            FileUtil.unZipFile(new File(context.getFilesDir(),
                    "zip/img.zip").getAbsolutePath(), new File(context.getFilesDir(),
                    "zip/image").getAbsolutePath());
            print(new File(context.getFilesDir(),
                    "zip/image"));
        } else {
            LogUtil.info("<下载广播>非zip图片下载，忽略");
        }

    }

    /**
     * Recursively logs every directory and file below f.
     */
    private void print(File f) {
        if (f.isDirectory()) {
            LogUtil.info("dir === " + f.getAbsolutePath());
            File[] fs = f.listFiles();
            for (File tempf : fs) {
                print(tempf);
            }
        } else {
            LogUtil.info("file === " + f.getAbsolutePath());
        }
    }

    private void install(Context context, long refference, long refferenceApk) {
        if (refference == refferenceApk) {
            PackageManager pm = context.getPackageManager();
            // This is null when the file is missing or cannot be parsed. Installing only on an
            // exact versionName match with the server version keeps a stale apk left at the same
            // path from being installed.
            PackageInfo info = pm.getPackageArchiveInfo(Config.apkPath, PackageManager.GET_ACTIVITIES);
            String version = AppEntry.getUpdateManager().getBean().version;
            if ((info != null) && info.versionName.equals(version)) {
                LogUtil.info("<版本更新>本地apk存在且版本一致，调用安装");
                FileUtil.installNormal(context, new File(Config.apkPath));

            } else if (info == null) {
                LogUtil.info("<下载广播>apk文件不存或者获取info信息失败");
            } else {
                LogUtil.info("<下载广播>版本号与服务器下发不一致：" + info.versionName + " : " + version);
            }
        } else {
            LogUtil.info("<下载广播>非apk更新下载，忽略");
        }
    }
}
