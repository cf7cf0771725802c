package com.news.juhe.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *下载任务：从 completeSize 处按 Range 续传到 downPath/fileName，
 * 每次进度变化和结束时把 DownloadInfo 发给 handler
 */

public class DownTask {
    private DownloadInfo info;
    private Handler handler;

    public DownTask(DownloadInfo info, Context context, Handler handler) {
        this.info = info;
        this.handler = handler;
    }

    public void doWork() {
        final File file = new File(info.getDownPath(), info.getFileName());
        file.getParentFile().mkdirs();
        info.setDownState(DownState.LINKING);
        try {
            HttpUtils.getInstance().downloadFileByRange(info.getUrl(), info.getCompleteSize(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    send(DownState.NETERROR);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        save(response, file);
                    } catch (IOException e) {
                        send(DownState.FILEERROR);
                    } finally {
                        response.close();
                    }
                }
            });
        } catch (IOException e) {
            send(DownState.NETERROR);
        }
    }

    private void save(Response response, File file) throws IOException {
        if (!response.isSuccessful()) {
            send(DownState.NETERROR);
            return;
        }
        // 服务器不支持 Range 时返回整个文件，从头写
        if (response.code() != 206) {
            info.setCompleteSize(0);
        }
        long length = response.body().contentLength();
        info.setFileSize(length > 0 ? info.getCompleteSize() + length : 0);
        info.setDownState(DownState.DOWNLOAD);
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        try {
            out.setLength(info.getCompleteSize());
            out.seek(info.getCompleteSize());
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            long percent = -1;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                info.setCompleteSize(info.getCompleteSize() + count);
                long now = info.getFileSize() > 0 ? info.getCompleteSize() * 100 / info.getFileSize() : -1;
                if (now != percent) {
                    percent = now;
                    send(DownState.DOWNLOAD);
                }
            }
        } finally {
            out.close();
        }
        if (info.getFileSize() <= 0) {
            info.setFileSize(info.getCompleteSize());
        }
        send(DownState.FINISH);
    }

    private void send(int state) {
        info.setDownState(state);
        handler.obtainMessage(state, info).sendToTarget();
    }
}
