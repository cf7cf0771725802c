package com.news.core.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * Wrapper around the platform DownloadManager. query maps rows onto the app's own Request type, so
 * UpdateManager can compare both kinds of download in the same way.
 */
public class SystemDownload {
    private DownloadManager manager;

    public synchronized void init(Context context) {
        if (manager == null) {
            manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
    }

    /**
     * Removes any file at the destination, then enqueues with a visible notification while keeping
     * the download out of the Downloads UI. The return value is the system download id.
     */
    public synchronized long download(String url, String destination, String name) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        File f = new File(destination);
        if (f.exists()) {
            f.delete();
        }
        request.setDestinationUri(Uri.fromFile(f));

        request.setTitle(name);
        // The source URL is stored as the description. query parses it back as the request Uri,
        // and UpdateManager compares that Uri against the update URL.
        request.setDescription(url);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(false);
        return manager.enqueue(request);
    }

    public synchronized com.news.core.framwork.download.DownloadManager.Request query(long id) {
        com.news.core.framwork.download.DownloadManager.Request request = null;
        // init must have run first. The cursor is closed whether or not a row was found.
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // The platform reports -1 here while the total size is still unknown.
            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int current = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
            String description = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
            // The "hint" column holds the destination Uri that was given to setDestinationUri.
            String fileUrl = cursor.getString(cursor.getColumnIndex("hint"));

            request = new com.news.core.framwork.download.DownloadManager.Request(Uri.parse(description));
            request.setDescription(description);
            request.setTitle(title);
            request.setStatus(status);
            request.setTotalSize(total);
            request.setCurrentSize(current);
            request.setErrorMsg(getFailReason(cursor));
            request.setDestinationUri(Uri.parse(fileUrl));
            request.setId(id);
        }

        if (cursor != null) {
            cursor.close();
        }

        return request;
    }

    /**
     * 获取下载失败原因.
     */
    private String getFailReason(Cursor cursor) {
        // Codes not listed keep "Unknown". The result is null for 0, and "text:code" otherwise;
        // for example, ERROR_FILE_ERROR gives "文件错误:1001".
        int errorCode = cursor
                .getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        String reason = "Unknown";

        switch (errorCode) {
            case DownloadManager.ERROR_CANNOT_RESUME:
                reason = "无法恢复的错误";

                break;

            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                reason = "设备找不到";

                break;

            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                reason = "文件已经存在";

                break;

            case DownloadManager.ERROR_FILE_ERROR:
                reason = "文件错误";

                break;

            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                reason = "http数据错误";

                break;

            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                reason = "存储空间不足";

                break;

            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                reason = "太多的重定向";

                break;

            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                reason = "为获取到http返回的code值";

                break;

            case DownloadManager.ERROR_UNKNOWN:
                reason = "未知错误";

                break;
        }

        return errorCode == 0 ? null : reason + ":" + errorCode;
    }
}
