package com.news.hotheadlines;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.news.hotheadlines.framwork.utils.FileUtil;
import com.news.core.permissions.utils.LogUtil;
import com.news.hotheadlines.framwork.utils.ReflexUtil;

import java.io.File;

/**
 * 用于加载新闻应用
 */

public class AppLoader {
    private static int times = 0;

    /**
     * 启动，若启动失败则重新释放文件并重试，失败三次后关闭页面
     */
    public static void load(Context ctx, String lanuch) {
        {/*释放文件*/
            try {
                releaseFiles(ctx, false);

            } catch (Throwable e) {
                LogUtil.error("AppLoader :: 加载失败 -> " + lanuch, e);
            }

        }

        /*启动跳转*/
        try {
            LogUtil.info("AppLoader :: 启动 -> " + Config.APP_ENTRY_CLASS + " -> " + Config.APP_ENTRY_METHOD);
            ReflexUtil
                    .callStaticMethod(Config.APP_ENTRY_CLASS, Config.APP_ENTRY_METHOD,
                            new Class[]{Context.class, String.class, String.class, String.class, String.class},
                            new Object[]{ctx.getApplicationContext(), lanuch, Config.ACTIVITY_INTENT, Config.channelCode, Config.baseUrl});
        } catch (Throwable e) {
            LogUtil.error("AppLoader :: 启动 " + Config.APP_ENTRY_CLASS + " 失败 ", e);
            times++;
            if (times >= 3) {
                ((Activity) ctx).finish();
            } else {
                releaseFiles(ctx, true);
                load(ctx, lanuch);
            }
        }
    }

    public static void deepLink(long mId) {
        try {
            LogUtil.info("AppLoader :: deeplink -> " + Config.APP_ENTRY_CLASS + " -> " + Config.APP_DEEPLINK_METHOD);
            ReflexUtil.callStaticMethod(Config.APP_ENTRY_CLASS, Config.APP_DEEPLINK_METHOD, new Class[]{long.class}
                    , new Object[]{mId});
        } catch (Throwable e) {
            LogUtil.error("AppLoader :: deeplink 失败 ", e);
        }
    }

    /**
     * 释放 apk 与 so 到文件目录，选取版本最高的 apk 作为运行文件；
     * 运行文件的主次版本号与已安装版本不一致时重新释放
     */
    private static void releaseFiles(Context ctx, boolean needDelRun) {
        File nativeFile = new File(ctx.getFilesDir() + "/" + "libnewslib.so");

        File apkRunFile = new File(ctx.getFilesDir() + "/" + Config.apkRunName);
        File apkHotFile = new File(ctx.getFilesDir() + "/" + Config.apkHotName);
        File apkTempFile = new File(ctx.getFilesDir() + "/" + Config.apkTempName);
        File apkAssetsFile = new File(ctx.getFilesDir() + "/" + Config.apkAssetsName);

        if (needDelRun) {
            apkRunFile.delete();
        }
        nativeFile.delete();
        apkTempFile.delete();

        {/*拷贝apk到文件*/
            FileUtil.copyAssets(ctx, "albetec/" + Config.apkAssetsName, apkTempFile.getAbsolutePath());
        }

        {/*拷贝.so到文件目录*/
            if (Build.CPU_ABI.contains("64")) {
                LogUtil.info("拷贝arm64-v8a中的so到文件目录");
                FileUtil.copyAssets(ctx, "albetec/arm64-v8a/libnewslib.so", nativeFile.getAbsolutePath());
            } else {
                LogUtil.info("拷贝armeabi中的so到文件目录");
                FileUtil.copyAssets(ctx, "albetec/armeabi/libnewslib.so", nativeFile.getAbsolutePath());
            }
        }

        {
            File compareFile = compare(ctx, apkRunFile, apkHotFile);
            compareFile = compare(ctx, compareFile, apkTempFile);


            LogUtil.info("AppLoader :: 选择文件 " + compareFile.getAbsolutePath());
            boolean isRenamed = compareFile.renameTo(apkAssetsFile);
            LogUtil.info("AppLoader :: 改名 " + apkAssetsFile.getName() + " = " + isRenamed);

            apkRunFile.delete();
            apkHotFile.delete();
            apkTempFile.delete();

            {
                isRenamed = apkAssetsFile.renameTo(apkRunFile);
                LogUtil.info("AppLoader :: 改名 " + apkRunFile.getName() + " = " + isRenamed);


                try {
                    PackageInfo packageInfo = queryPackageInfo(ctx, apkRunFile.getAbsolutePath());
                    PackageInfo installInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                    String hotVersion = packageInfo.versionName;
                    String installVersion = installInfo.versionName;

                    LogUtil.info("AppLoader :: 获取版本号:" + hotVersion + " = " + installVersion);

                    String[] hotSplit = hotVersion.split("\\.");
                    String[] nativeSplit = installVersion.split("\\.");

                    if (hotSplit[0].equals(nativeSplit[0])
                            && hotSplit[1].equals(nativeSplit[1])) {
                        LogUtil.info("AppLoader :: 检测 " + apkRunFile.getAbsolutePath() + " 符合运行环境");
                        return;
                    }
                } catch (Exception e) {
                    LogUtil.error("AppLoader :: 获取版本名称失败", e);
                }

                LogUtil.info("AppLoader :: 检测 " + apkRunFile.getAbsolutePath() + " 不符合运行环境，重新释放");
                releaseFiles(ctx, true);
            }
        }
    }

    private static File compare(Context ctx, File run, File assets) {
        PackageInfo packageInfo = queryPackageInfo(ctx, assets.getAbsolutePath());
        if (packageInfo == null) {
            return run;
        }
        PackageInfo packageInfo2 = queryPackageInfo(ctx, run.getAbsolutePath());
        if (packageInfo2 == null) {
            return assets;
        }
        int result = packageInfo2.versionName.compareTo(packageInfo.versionName);
        if (result <= 0) {
            return assets;
        } else {
            return run;
        }
    }

    private static PackageInfo queryPackageInfo(Context ctx, String path) {
        PackageManager pm = ctx.getPackageManager();
        return pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
    }
}
