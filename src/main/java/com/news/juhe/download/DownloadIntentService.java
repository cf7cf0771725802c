/*
 * Downloads an APK from the "apkUrl" extra on the IntentService worker thread, shows progress in a
 * custom notification and launches the package installer when done. startDownloadData builds the
 * notification and a DownloadInfo, then runs a DownTask that is given mHandler. mHandler runs on
 * the main looper and reads DownloadInfo messages: it updates the percentage, or on finish reports
 * completion, installs and stops, or on error clears the notification and stops. The report bean
 * from the "download_info" extra is kept in a field so the handler and installApk can send
 * TYPE_COMPLETE and TYPE_INSTALL reports through VideoRequestManager.
 */
package com.news.juhe.download;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.news.juhe.R;
import com.news.juhe.VideoRequestManager;
import com.news.juhe.net.bean.ApiJuheResult;
import com.news.juhe.util.XLog;

import java.io.File;

/**
 *  实现下载服务
 */

public class DownloadIntentService extends IntentService {
    private static final String TAG_GU = "tag";
    /**
     * The same id is used by notify and cancel, so cancelNotification removes the progress
     * notification that the handler shows.
     */
    private static final int NOTIFY_ID = 1000;
    /**
     * Progress bar maximum, matching the 0 to 100 percentage computed in the handler.
     */
    private static final int TYPE_MAXNUM = 100;

    private Notification mNotification;
    //通知栏消息
    private NotificationManager mNotificationManager;
    private String rootPath;
    private String fileName;
    private String filePath;
    /**
     * Set on FINISH so that any later progress message is ignored and completion is handled once.
     */
    private boolean isFinished;
    private ApiJuheResult.AdsBean.DownloadsReportBean reportBean;

    public DownloadIntentService(String name) {
        super(name);
    }

    public DownloadIntentService() {
        super("download");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The file location is fixed at creation and shared by the download (rootPath, fileName)
        // and by installApk (filePath), so both refer to the same file.
        rootPath = UpgradeApkInstallUtil.getInstance(this).getApkStorePath(this);
        fileName = UpgradeApkInstallUtil.getInstance(this).getApkName();
        filePath = rootPath + File.separator + fileName;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs on the main thread while the download runs on the worker thread, so notification
     * updates do not happen on the worker.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadInfo info = (DownloadInfo) msg.obj;
            if(info == null || isFinished){
                return;
            }
            long fileSize = info.getFileSize();
            long completeSize = info.getCompleteSize();
            // Guards the division below; messages that arrive before the size is known are
            // dropped.
            if (fileSize <= 0) {
                return;
            }
            // Multiplies before dividing in long arithmetic, e.g. 512 of 2048 bytes gives 51200 /
            // 2048 = 25; dividing first would give 0 until the end.
            int i = (int) (completeSize * 100 / fileSize);

            switch (info.getDownState()) {
                case DownState.DOWNLOAD://下载中
                    // Relies on setUpNotification having run, which startDownloadData does before
                    // the task starts.
                    RemoteViews contentView = mNotification.contentView;
                    contentView.setTextViewText(R.id.version_notification_text, i + "%");
                    contentView.setProgressBar(R.id.version_notification_progress, TYPE_MAXNUM, i, false);
                    mNotificationManager.notify(NOTIFY_ID, mNotification);
                    break;

                case DownState.PAUSE://暂停
                    break;

                case DownState.FINISH:
                    isFinished = true;
                    // Reports completion before installApk, which sends TYPE_INSTALL only if the
                    // file exists.
                    VideoRequestManager.getInstance(getApplicationContext()).
                            downloadsReport(reportBean,
                                    ApiJuheResult.AdsBean.DownloadsReportBean.Type.TYPE_COMPLETE);
                    // 下载完成
                    installApk(getApplicationContext());
                    cancelNotification();
                    stopSelf();
                    break;

                // Errors send no download report; the notification is removed and the service
                // stops.
                case DownState.NETERROR:
                case DownState.FILEERROR:
                    // 隐藏自己的图标
                    cancelNotification();
                    stopSelf();
                    XLog.e(TAG_GU, "下载出错");
                    break;
            }
        }
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String apkUrl = intent.getStringExtra("apkUrl");
            // Stored before the URL and network checks, so it is replaced on every intent even
            // when no download follows.
            reportBean = (ApiJuheResult.AdsBean.DownloadsReportBean) intent.getSerializableExtra("download_info");
            if (TextUtils.isEmpty(apkUrl) || !Tools.isNetAvailable(this)) {
                return;
            }
            downloadFile(apkUrl);
        }
    }


    public void installApk(Context context) {
        File file = new File(filePath);
        // A missing file means no installer is launched and no TYPE_INSTALL report is sent.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed because the method is called with the application context, which has no activity
        // task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        VideoRequestManager.getInstance(getApplicationContext()).
                downloadsReport(reportBean,
                        ApiJuheResult.AdsBean.DownloadsReportBean.Type.TYPE_INSTALL);
        XLog.e(TAG_GU, "apk正在安装...");
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url) {
        //在当前工作线程中下载
        startDownloadData(this, mHandler, url);
    }

    public void startDownloadData(final Context context, final Handler handler, final String downloadUrl) {
        // Creates mNotification before the task starts, so the first DOWNLOAD message has a
        // contentView to update.
        setUpNotification(0);
        DownloadInfo downloadInfo = new DownloadInfo();
        DownTask downTask = new DownTask(downloadInfo, context, handler);
        // 设置下载文件的URL
        downloadInfo.setUrl(downloadUrl);
        // 设置文件已经下载完成大小
        downloadInfo.setCompleteSize(0);
        // 设置文件下载状态:等待下载
        downloadInfo.setDownState(DownState.WAITING);
        // 设置文件名称
        downloadInfo.setFileName(fileName);
        // 设置文件保存根路径
        downloadInfo.setDownPath(rootPath);

        //执行下载任务
        downTask.doWork();
    }

    public void cancelNotification() {
        // 将它移除
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFY_ID);
        }

    }

    /**
     * 初始化创建notification
     */
    private void setUpNotification(int downProgress) {
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(getBaseContext());
        mNotifyBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_download))
                .setSmallIcon(R.drawable.ic_download).build();

        RemoteViews contentView = new RemoteViews(this.getPackageName(),
                R.layout.notification_version);
        contentView.setTextViewText(R.id.version_notification_title,
                getString(R.string.is_downing));
        Intent intent = new Intent(this, Activity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyBuilder.setContent(contentView)
                .setContentIntent(contentIntent)
                .setTicker(getString(R.string.is_downing));
        // The progress starts out indeterminate; the handler later drives the custom progress bar
        // in contentView.
        mNotifyBuilder.setProgress(TYPE_MAXNUM, downProgress, true);
        mNotification = mNotifyBuilder.build();
        // Keeps the custom view on the notification so that the handler can reach it through
        // mNotification.contentView.
        mNotification.contentView = contentView;
    }

    @Override
    public void onDestroy() {
        XLog.e(TAG_GU, "onDestroy");
        super.onDestroy();
    }
}
