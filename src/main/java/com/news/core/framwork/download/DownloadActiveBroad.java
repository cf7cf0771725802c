/*
 * Restarts unfinished downloads when the network comes back. On a connectivity broadcast with an
 * available network, it reads every stored download row through the manager's cursor, rebuilds
 * each row as a Request, and passes to manager.active each request whose status is neither 8 nor
 * 16 and whose id checkTask does not report. query maps the named columns onto Request fields and
 * always closes the cursor it receives.
 */
package com.news.core.framwork.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.news.core.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName DownloadActiveBroad
 * @Description 网络状态恢复时，重新激活未完成的下载任务
 */
public class DownloadActiveBroad extends BroadcastReceiver {
    private DownloadManager manager;

    public DownloadActiveBroad(DownloadManager manager) {
        this.manager = manager;

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Other actions are ignored, so the receiver only acts if it is registered for
        // CONNECTIVITY_ACTION.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            //当网络被激活，检查所有任务，对既未成功也未失败且不在运行中的任务重新激活
            if (info != null && info.isAvailable()) {
                LogUtil.info("<下载广播>网络状态被激活");
                List<DownloadManager.Request> requestList = query();
                for (DownloadManager.Request item : requestList) {
                    // The checkTask test skips ids the manager reports, so a task already known to
                    // it is not activated twice.
                    if (item.getStatus() != 8
                            && item.getStatus() != 16
                            && !manager.checkTask(item.getId())){
                        LogUtil.info("<下载广播>激活任务："+item.getUri().toString());
                        manager.active(item);
                    }
                }
            }
        }
    }

    /**
     * 查看所有下载的任务
     *
     * @return 最少为0
     */
    public synchronized List<DownloadManager.Request> query() {
        // Synchronized on this receiver. Gives an empty list when the manager is null or the
        // cursor is null or has no rows.
        List<DownloadManager.Request> requestList = new ArrayList<>();
        if (manager != null) {
            Cursor cursor = manager.query();
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String descritpion = cursor.getString(cursor.getColumnIndex("description"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    int total = cursor.getInt(cursor.getColumnIndex("total_bytes"));
                    int current = cursor.getInt(cursor.getColumnIndex("current_bytes"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    String errorMsg = cursor.getString(cursor.getColumnIndex("errorMsg"));
                    String uri = cursor.getString(cursor.getColumnIndex("url"));
                    String path = cursor.getString(cursor.getColumnIndex("file_path"));
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // Rebuilds each Request from its stored URL, destination path, sizes, status
                    // and row id, so active resumes from the saved current_bytes.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
                    request.setDescription(descritpion);
                    request.setTitle(title);
                    request.setTotalSize(total);
                    request.setCurrentSize(current);
                    request.setStatus(status);
                    request.setErrorMsg(errorMsg);
                    request.setDestinationUri(Uri.parse(path));
                    request.setId(id);
                    requestList.add(request);
                }
            }
            // Closed even when it had no rows.
            if (cursor != null) {
                cursor.close();
            }
        }
        return requestList;
    }
}
