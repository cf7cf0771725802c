/*
 * Checks the server for a newer app version, decides whether to offer it, and drives the download
 * and install that follow. checkUpdate fetches a BeanUpdate and records that the request is
 * pending. checkShowUpdateDialog then either shows the update dialog or, if the reply has not
 * arrived, saves its arguments so the success callback can replay it. The dialog's positive button
 * installs an already-matching APK at Config.apkPath or starts a download in one of three modes.
 * For mode 3, showProgress polls the self-managed download on the main looper until it completes
 * or fails. init must run before any other call, and release undoes its registrations.
 */
package com.news.core.update;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanUpdate;
import com.news.core.third.xianwan.sdklibrary.view.DownLoadReceiver;
import com.news.core.ui.dialog.AppUpdateDialog;
import com.news.core.utils.FileUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;

import java.io.File;

public class UpdateManager {
    private Context context;
    private Handler handler;
    /**
     * Both flags start true so that checkShowUpdateDialog does not wait when checkUpdate was never
     * called; checkUpdate sets both to false.
     */
    private boolean requestFinish = true;
    private boolean handleFinish = true;
    private SelfDownload downloadSelf;
    private SystemDownload downloadSys;
    private BeanUpdate bean;
    private ProgressDialog dialog;
    /**
     * Download id that showProgress polls through downloadSelf; it is reassigned only when a new
     * download starts or an install is retried in mode 3.
     */
    private long refference;
    private AppUpdateDialog updateDialog;
    private DownLoadReceiver broadXianwanDownload;
    private BroadDownload broadDownload;
    /**
     * Set only while checkShowUpdateDialog is called before the request finishes; the success
     * callback replays that call with these saved arguments.
     */
    private Context waitingContext;
    private boolean waitingAutoShow;

    public void init(Context context) {
        this.context = context;
        // The main-looper handler keeps showProgress polling on the UI thread; release sets it to
        // null, which stops polling.
        handler = new Handler(Looper.getMainLooper());
        SelfDownload downloadSelf = new SelfDownload();
        downloadSelf.init(context);
        this.downloadSelf = downloadSelf;

        SystemDownload downloadSys = new SystemDownload();
        downloadSys.init(context);
        this.downloadSys = downloadSys;

        register(context);
        registerXianwan(context);
    }

    /**
     * The system DOWNLOAD_COMPLETE action uses the plain registration, while the app's own
     * completion action goes through registerAppReceiver.
     */
    private void register(Context context) {
        broadDownload = new BroadDownload();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        filter.setPriority(999);
        context.registerReceiver(broadDownload, filter);

        IntentFilter selfFilter = new IntentFilter();
        selfFilter.addAction("com.self.action.DOWNLOAD_COMPLETED");
        selfFilter.setPriority(999);
        registerAppReceiver(context, broadDownload, selfFilter);
    }

    private void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and above, a dynamically registered receiver gets an explicit export flag;
        // here it is marked not exported, so only this app can deliver the self-defined action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Sdk广播
     */
    private void registerXianwan(Context context) {

        broadXianwanDownload = new DownLoadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        filter.setPriority(999);
        context.registerReceiver(broadXianwanDownload, filter);

        IntentFilter selfFilter = new IntentFilter();
        selfFilter.addAction("com.self.action.DOWNLOAD_COMPLETED");
        selfFilter.setPriority(999);
        registerAppReceiver(context, broadXianwanDownload, selfFilter);

    }


    /**
     * Must follow init, since it unregisters the receivers and releases the downloader that init
     * created. Clearing handler makes any queued showProgress run end without rescheduling.
     */
    public void release() {
        handler = null;
        downloadSelf.release();

        context.unregisterReceiver(broadDownload);
        context.unregisterReceiver(broadXianwanDownload);

    }

    public synchronized void checkUpdate() {
        LogUtil.info("<版本更新>检测更新");
        // handleFinish stays false after a successful reply until checkShowUpdateDialog makes its
        // decision; only the fail path resets it directly.
        requestFinish = false;
        handleFinish = false;
        NetManager.requestUpdate(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object object) {
                requestFinish = true;

                bean = (BeanUpdate) object;

                if (bean.success) {
                    // Any successful reply sets Config.SHOW_ALL, which becomes false only for
                    // update mode 4; mode 4 never shows the dialog.
                    Config.SHOW_ALL = bean.updateMode != 4;
                    LogUtil.info("拉取更新成功:" + bean.toString());
                } else {
                    Log.e("NewsApp", "<版本更新>请求失败:" + bean.toString());
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                }
                // Because success sets requestFinish to true first, the replayed
                // checkShowUpdateDialog goes on to its decision instead of waiting again.
                if (waitingContext != null) {//检测更新时请求未完成，结果到达后再决定是否弹窗
                    checkShowUpdateDialog(waitingContext, waitingAutoShow);
                }
            }

            @Override
            public void fail(int code, String error) {
                requestFinish = true;
                Log.e("NewsApp", "<版本更新>请求失败" + code + ":" + error);
                handleFinish = true;
                // On failure, a waiting dialog request is dropped, so no dialog appears for this
                // check. Code 0 is only logged; other codes are shown to the user.
                waitingContext = null;
                if (code == 0) {
                    LogUtil.error(error);
                } else {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only when the dialog is shown. Example: with autoShow true, a successful bean
     * with updateMode 2, and version "2.1" against an installed "2.0", it shows the dialog with
     * the "以后再说" button. With updateMode 3 the negative button reads "退出", and an equal version
     * returns false.
     */
    public synchronized boolean checkShowUpdateDialog(final Context context, final boolean autoShow) {
        if (!requestFinish) {
            waitingContext = context;
            waitingAutoShow = autoShow;
            return false;
        }
        waitingContext = null;
        handleFinish = true;
        if (!autoShow || bean == null || !bean.success || bean.updateMode < 1 || bean.updateMode > 3
                || AppEntry.getResourceManager().getVersionName().equals(bean.version)) {
            return false;
        }
        showDialog(context, "发现新版本", "升级拿金币", bean.updateMode == 3 ? "退出" : "以后再说");
        return true;
    }

    /**
     * The dialog is built once and then reused while updateDialog is non-null, so its message and
     * button labels come from the first call. Each button click clears the field, so the next call
     * builds it again.
     */
    private void showDialog(final Context context, String title, String positive, String nigative) {
        if (updateDialog == null) {
            updateDialog = new AppUpdateDialog(context);
            updateDialog.setMessage("最新版本：" + bean.version, bean.updateContent);
            updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog = null;
                    PackageInfo info = queryPackageInfo(context, Config.apkPath);

                    // A file at Config.apkPath is installed directly only when its archive version
                    // equals the server version; otherwise it is downloaded again.
                    if ((info != null) && info.versionName.equals(bean.version)) {
                        LogUtil.info("<版本更新>本地apk存在且版本一致，调用安装");
                        if (bean.updateMode == 3) {
                            // For a forced update, the progress poller is pointed at the stored
                            // "strongID" download before installing.
                            refference = SpUtil.getDownloadId(context, "strongID");
                            showProgress(context);
                        }
                        FileUtil.installNormal(context, new File(Config.apkPath));

                    } else {
                        LogUtil.info("<版本更新>本地apk不存在或者版本不一致，下载apk");
                        downloadApk(context, bean.updateMode, bean.updateUrl);
                    }
                }
            });

            updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, nigative, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog = null;
                    if (bean.updateMode == 3) {//强更，退出
                        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.exit.rightnow"));
                    } else {
                        // A mid of 0 means no account is signed in, so declining a non-forced
                        // update falls back to a guest login.
                        if (AppEntry.getAccountManager().getMid() == 0) {//如果不是强更新，且未登录，进行游客登录
                            LogUtil.info("<主页>检测到未登录，准备进进行游客登录");
                            AppEntry.getAccountManager().guestLogin(AppEntry.getBroadCoreManager().getTopBaseActivity());
                        }
                    }
                }
            });
        }

        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * getPackageArchiveInfo returns null when the file is missing or cannot be parsed as a
     * package, which sends the caller to the download branch.
     */
    private PackageInfo queryPackageInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path,
                PackageManager.GET_ACTIVITIES);
        return info;
    }

    /**
     * An empty or null URL does nothing. Each mode keeps its download id in SpUtil under its own
     * key, and an earlier download is reused only if its record still matches.
     */
    private void downloadApk(Context context, int updateMode, String updateUrl) {
        if (TextUtils.isEmpty(updateUrl)) {
            return;
        }
        if (updateMode == 1) {//热更
            com.news.core.framwork.download.DownloadManager.Request request = downloadSelf.query(
                    SpUtil.getDownloadId(context, "hotID"));
            // Mode 1 reuses the stored hot-update download when it has the same URL and status 2
            // or 8; otherwise it starts a new one into the app files directory.
            if ((request == null) || !request.getUri().toString().equals(updateUrl) ||
                    ((request.getStatus() != 2) && (request.getStatus()
                            != 8))) {
                refference = downloadSelf.download(updateUrl,
                        context.getFilesDir() + "/" + Config.apkHotName, "apk热更");
                SpUtil.putDownloadId(context, "hotID", refference);
            }
        } else if (updateMode == 2) {//系统下载普通更新
            LogUtil.info("<版本更新>系统下载apk：" + updateUrl);

            com.news.core.framwork.download.DownloadManager.Request request = downloadSys.query(
                    SpUtil.getDownloadId(context, "notStrongID"));
            // Mode 2 hands the download to the system downloader, reuses it only for the same URL
            // with status 2, and shows no progress dialog.
            if ((request == null) || !request.getUri().toString().equals(updateUrl) ||
                    (request.getStatus() != 2)) {
                refference = downloadSys.download(updateUrl, Config.apkPath, "新版本下载中");
                SpUtil.putDownloadId(context, "notStrongID", refference);
            }

        } else if (updateMode == 3) {//自带下载强更
            LogUtil.info("<版本更新>自带下载apk：" + updateUrl);

            com.news.core.framwork.download.DownloadManager.Request request = downloadSelf.query(
                    SpUtil.getDownloadId(context, "strongID"));
            // Mode 3 also requires checkMemory on the existing record before reusing it. It then
            // always opens the blocking progress poll.
            if ((request == null) || !request.getUri().toString().equals(updateUrl) ||
                    (request.getStatus() != 2) || !downloadSelf.checkMemory(request.getId())) {
                refference = downloadSelf.download(updateUrl, Config.apkPath, "新版本下载中");
                SpUtil.putDownloadId(context, "strongID", refference);
            }
            showProgress(context);

        }
    }

    /**
     * 展示进度条
     *
     * @param context Context
     */
    public void showProgress(final Context context) {
        // A null handler means release has run, so nothing is shown or polled.
        if (handler == null) {
            return;
        }

        com.news.core.framwork.download.DownloadManager.Request request = downloadSelf.query(refference);
        // With no record for the id, or a failed download, polling stops and the update dialog is
        // offered again.
        if (request == null || request.getStatus() == com.news.core.framwork.download.DownloadManager.STATUS_FAILED) {
            // no record for the id, or the download failed: offer the update again rather than wait forever
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            showDialog(context, "发现新版本", "升级拿金币", "退出");
            return;
        }

        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.setMessage("准备中...");
            dialog.show();
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        // The max and progress are set on every poll, so each refresh shows the latest sizes.
        dialog.setMax(request.getTotalSize());
        dialog.setProgress(request.getCurrentSize());

        // Example: total 0 shows "准备中..." and polls again; total 1000 with current 400 shows
        // "下载中..." at 400/1000; current 1000 replaces the dialog with a finished one.
        if (request.getTotalSize() <= 0) {
            dialog.setMessage("准备中...");
        } else {
            if (request.getCurrentSize() < request.getTotalSize()) {
                dialog.setMessage("下载中...");
            } else {
                dialog.dismiss();

                // The completed state gets a fresh, non-cancelable dialog offering only exit or
                // install, so the user cannot go back into the app without updating.
                dialog = new ProgressDialog(context);

                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setCancelable(false);
                dialog.setMessage("下载完成");
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.exit.rightnow"));

                            }
                        });
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "安装",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clicking a dialog button dismisses it; calling showProgress
                                // again rebuilds the completed dialog so it stays on screen while
                                // the installer opens.
                                showProgress(context);
                                FileUtil.installNormal(context, new File(Config.apkPath));

                            }
                        });
                dialog.show();
                dialog.setMax(request.getTotalSize());
                dialog.setProgress(request.getCurrentSize());

            }
        }

        // Polling repeats every 1500 ms only while the size is unknown or incomplete; a completed
        // download ends the loop.
        if ((request.getTotalSize() <= 0) || (request.getCurrentSize() < request.getTotalSize())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.removeCallbacks(this);
                        showProgress(context);
                    }
                }
            }, 1500);
        }
    }

    /**
     * False only between checkUpdate and its reply.
     */
    public boolean isRequestFinish() {
        return requestFinish;
    }

    /**
     * True once a failure is handled or checkShowUpdateDialog has made its decision.
     */
    public boolean isHandleFinish() {
        return handleFinish;
    }

    public SelfDownload getDownloadSelf() {
        return downloadSelf;
    }

    public SystemDownload getDownloadSys() {
        return downloadSys;
    }

    /**
     * Null until the first successful reply; it holds the latest reply after that.
     */
    public BeanUpdate getBean() {
        return bean;
    }
}
