/*
 * Runs downloads on DownThread workers and keeps each one's state in a DownloadSql table. enqueue
 * inserts a row to get the id, then active starts a worker and files it in downTask under that id.
 * The worker's callbacks write progress back to that row and drop the entry when it pauses,
 * succeeds or fails; success and failure also send a completion broadcast. A connectivity receiver
 * is registered at construction and stays registered until release() is called. Queries hand back
 * cursors read straight from the table.
 */
package com.news.core.framwork.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.news.core.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <下载管理>
 */
public class DownloadManager {

    /**
     * Status codes are distinct powers of two; a Request starts at 0, which update_down treats as
     * leave the stored status alone.
     */
    public static final int STATUS_SUCCESSFUL = 8;// 状态：完成
    public static final int STATUS_FAILED = 16;// 状态：失败
    public static final int STATUS_RUNNING = 2;// 状态：下载中
    public static final int STATUS_PENDING = 1;// 状态：等待中
    public static final int STATUS_PAUSED = 4;// 状态：暂停中
    /**
     * Intent extra key under which sendBroad puts the download id.
     */
    public static String EXTRA_DOWNLOAD_ID = "downloadId";

    private DownloadActiveBroad broad;
    /**<下载数据库>*/
    private DownloadSql sql;
    /**<下载任务列表>*/
    private Map<Long, DownThread> downTask;
    private Context context;

    public DownloadManager(Context context) {
        super();
        this.context = context;
        sql = new DownloadSql(context);
        // ConcurrentHashMap lets checkTask, remove and the worker callbacks touch downTask without
        // external locking.
        downTask = new ConcurrentHashMap<Long, DownThread>();
        // The receiver lives as long as this manager, so each construction should be paired with a
        // release() call.
        register(context);
    }

    /**
     * 注册网络变化广播监听
     */
    private void register(Context context) {
        // The null check keeps a second register call from adding a duplicate receiver.
        if (broad == null) {
            broad = new DownloadActiveBroad(this);
            IntentFilter ift = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(broad, ift);
        }
    }

    /**
     * <释放资源>
     */
    public void release() {
        if (broad != null) {
            context.unregisterReceiver(broad);
        }
    }

    /**
     * <重新激活任务>
     */
    public void active(Request request) {
        // Expects a request that already has its row id, since that id keys both downTask and
        // every update_down call; enqueue sets it before calling here.
        DownThread down = new DownThread(request, new DownThread.CallBack() {

            @Override
            public void storeProgress(Request request) {
                sql.update_down(request.getId(), request);
                // A paused worker is dropped from downTask, so checkTask reports false and a later
                // active call builds a fresh DownThread for the same id.
                if (request.getStatus() == DownloadManager.STATUS_PAUSED) {
                    downTask.remove(request.getId());
                }
                LogUtil.info("<下载>进度：" + request.getCurrentSize() + " / " + request.getTotalSize() + " 状态："
                        + request.getStatus());
            }

            @Override
            public void downSuccess(Request request) {

                sql.update_down(request.getId(), request);
                LogUtil.info("<下载>完成：" + request.getCurrentSize() + " / " + request.getTotalSize());
                downTask.remove(request.getId());
                sendBroad(request);
            }

            @Override
            public void downFail(Request request) {

                sql.update_down(request.getId(), request);
                LogUtil.info("<下载>完失败：" + request.getCurrentSize() + " / " + request.getTotalSize());
                downTask.remove(request.getId());
                sendBroad(request);
            }
        });
        down.start();
        downTask.put(request.getId(), down);
    }

    /**
     * <下载请求>
     */
    public long enqueue(Request request) {
        // insert_down writes the row with current_bytes 0 and returns its rowid, or -1 if the
        // insert fails; the id is copied onto the request before the worker starts.
        long id = sql.insert_down(request);
        request.setId(id);
        active(request);
        return id;
    }

    /**
     * <查询下载列表>
     */
    public Cursor query() {
        return sql.query_down();
    }

    /**
     * <查询下载>
     */
    public Cursor query(long downloadId) {
        return sql.query_down(downloadId);
    }

    /**
     * <检查是否在下载任务中>
     */
    public boolean checkTask(long downloadId) {
        // True only while a worker is registered; entries leave on pause, success, failure or
        // remove.
        return downTask.containsKey(downloadId);
    }

    /**
     * <删除下载>
     */
    public long remove(long downloadId) {
        // The worker is taken out and stopped first; an id with no running worker still has its
        // row deleted.
        DownThread task = downTask.remove(downloadId);
        if (task != null) {
            task.stopDown();
        }
        // Returns the id when a row was removed, and -1 when no row matched or the delete failed.
        boolean result = sql.delete_down(downloadId);
        if (result) {
            return downloadId;
        }
        return -1;
    }

    /**
     * <发送下载完成 自定义广播>
     */
    private void sendBroad(Request request) {
        // Sent on both success and failure; receivers read the id from EXTRA_DOWNLOAD_ID and query
        // the row's status to tell which.
        Intent intent = new Intent(Downloads.Impl.ACTION_DOWNLOAD_COMPLETED);
        intent.putExtra(EXTRA_DOWNLOAD_ID, request.getId());
        context.sendBroadcast(intent);
    }

    /**
     * <Request>
     */
    public static class Request {

        private Uri uri;// 远程地址
        private Uri destinationUri;// 本地地址
        /**
         * Holds one of the STATUS_ constants, or 0 before any is set.
         */
        private int status;
        private String title;//标题
        private String description;
        private String errorMsg;
        private int totalSize;//总大小
        private int currentSize;
        private int notificationVisibility;
        private boolean visibleInDownloadsUi = false;
        /**
         * Row id from the table; 0 until enqueue sets it.
         */
        private long id;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Uri getDestinationUri() {
            return destinationUri;
        }

        public void setDestinationUri(Uri destinationUri) {
            this.destinationUri = destinationUri;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getNotificationVisibility() {
            return notificationVisibility;
        }

        public void setNotificationVisibility(int notificationVisibility) {
            this.notificationVisibility = notificationVisibility;
        }

        public boolean isVisibleInDownloadsUi() {
            return visibleInDownloadsUi;
        }

        public void setVisibleInDownloadsUi(boolean visibleInDownloadsUi) {
            this.visibleInDownloadsUi = visibleInDownloadsUi;
        }

        public Uri getUri() {
            return uri;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public int getCurrentSize() {
            return currentSize;
        }

        public void setCurrentSize(int currentSize) {
            this.currentSize = currentSize;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

    }
}
