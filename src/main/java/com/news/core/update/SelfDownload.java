package com.news.core.update;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.news.core.framwork.download.DownloadManager;

import java.io.File;

/**
 * Wrapper around the app's own DownloadManager. The ids it returns belong to that manager, not to
 * the system one.
 */
public class SelfDownload {
    private DownloadManager manager;

    /**
     * The manager is created only once, and later calls do nothing. download and checkMemory
     * require this call first.
     */
    public synchronized void init(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
    }

    public void release() {
        if (manager != null) {
            manager.release();
        }
    }

    public synchronized long download(String url, String destination, String name) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Any file already at the destination is removed before enqueueing, so the new download
        // starts from an empty path.
        File f = new File(destination);
        if (f.exists()) {
            f.delete();
        }

        request.setDestinationUri(Uri.parse(destination));

        request.setTitle(name);
        request.setDescription("");
        request.setNotificationVisibility(0);
        request.setVisibleInDownloadsUi(false);
        return manager.enqueue(request);
    }

    public synchronized boolean checkMemory(long id) {
        return manager.checkTask(id);
    }

    /**
     * Rebuilds a Request from the stored row. It returns null when init was never called or when
     * the id has no row. The cursor is closed in both cases.
     */
    public synchronized DownloadManager.Request query(long id) {
        DownloadManager.Request request = null;
        if (manager != null) {
            Cursor cursor = manager.query(id);
            if (cursor != null && cursor.moveToFirst()) {
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int total_bytes = cursor.getInt(cursor.getColumnIndex("total_bytes"));
                int current_bytes = cursor.getInt(cursor.getColumnIndex("current_bytes"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String errorMsg = cursor.getString(cursor.getColumnIndex("errorMsg"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String filepath = cursor.getString(cursor.getColumnIndex("file_path"));

                request = new DownloadManager.Request(Uri.parse(url));

                request.setDescription(description);
                request.setTitle(title);
                request.setTotalSize(total_bytes);
                request.setCurrentSize(current_bytes);
                request.setStatus(status);
                request.setErrorMsg(errorMsg);
                request.setDestinationUri(Uri.parse(filepath));
                request.setId(id);
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return request;
    }
}
