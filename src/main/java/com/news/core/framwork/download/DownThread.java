/*
 * Runs one download on its own thread. It marks the request pending, follows redirects by hand,
 * sends a HEAD request for the length, preallocates the destination with CreateFile, and then GETs
 * the body with a Range starting at the request's current size, writing it into the file at that
 * offset. Progress, success and failure go to the CallBack on this thread. Any IOException pauses
 * the request and stores its progress instead of failing it. stopDown sets a flag that only the
 * read loop checks.
 */
package com.news.core.framwork.download;

import com.news.core.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @ClassName DownThread
 * @Description 用于下载处理
 */
public class DownThread extends Thread {
    private DownloadManager.Request request;
    private CallBack callBack;
    /**
     * Set by stopDown from another thread and checked by the read loop after each read.
     */
    private boolean isStop;

    public DownThread(DownloadManager.Request request, CallBack callBack) {
        this.request = request;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            request.setStatus(DownloadManager.STATUS_PENDING);
            LogUtil.info("<下载>准备下载，原始地址："+request.getUri().toString());
            // Redirects are resolved first because getLength disables automatic redirects and
            // accepts only 200.
            String redirectPath = redirect();
            LogUtil.info("<下载>重定向后地址："+redirectPath);
            // A missing or non-positive length ends as a failure, not a pause.
            if (!getLength(redirectPath)) {
                LogUtil.info("<下载>获取文件长度失败,停止下载");
                request.setStatus(DownloadManager.STATUS_FAILED);
                request.setErrorMsg("获取文件长度失败");
                callBack.downFail(request);
                return;
            }
            LogUtil.info("<下载>获取文件长度："+request.getTotalSize());
            // A kept file of matching length preserves currentSize so the transfer resumes; a new
            // file resets it to 0.
            if(!createFile()){
                LogUtil.info("<下载>创建文件失败，停止下载");
                request.setStatus(DownloadManager.STATUS_FAILED);
                request.setErrorMsg("创建文件失败");
                callBack.downFail(request);
                return;
            }
            LogUtil.info("<下载>创建文件成功");
            request.setStatus(DownloadManager.STATUS_RUNNING);
            down(redirectPath);
        } catch (IOException e) {
            // Errors from redirect, HEAD, an unexpected response code or a deleted file all end
            // here as paused.
            request.setStatus(DownloadManager.STATUS_PAUSED);
            callBack.storeProgress(request);
            LogUtil.error("<下载> IO错误，暂停下载",e);
        }
    }

    private void down(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        connection.setAllowUserInteraction(true);
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(20 * 1000);
        connection.setReadTimeout(20 * 1000);
        // Asks for no compression, so the bytes received match Content-Length and the file
        // offsets.
        connection.setRequestProperty("Accept-Encoding", "identity");

        if (request.getCurrentSize() > 0) {
            // For example, currentSize 4096 sends "bytes=4096-".
            connection.setRequestProperty("Range", "bytes=" + request.getCurrentSize() + "-");
        }
        switch (connection.getResponseCode()) {
        // 200 means the full body is being sent, so writing restarts at offset 0; 206 continues
        // from currentSize. Any other code throws and pauses the request.
        case HttpURLConnection.HTTP_OK:
            // 代表请求全部资源成功, 从0位置开始读
            request.setCurrentSize(0);
            break;
        case HttpURLConnection.HTTP_PARTIAL:
            // 代表部分资源请求成功, 从本地文件长度之后继续下载
            break;
        default:
            throw new IOException("服务器返回code错误:"
                    + connection.getResponseCode());
        }

        File desc = new File(request.getDestinationUri().toString());
        RandomAccessFile accessFile = new RandomAccessFile(desc, "rw");
        BufferedInputStream bis = null;
        int len = 0;
        try {
            accessFile.seek(request.getCurrentSize());

            bis = new BufferedInputStream(
                    connection.getInputStream());
            int step = 1024;
            byte[] data = new byte[step];
            long record = System.currentTimeMillis();
            // The read happens before isStop is checked, so a chunk read after a stop is dropped
            // and currentSize stays in step with the file.
            while ((len = bis.read(data, 0, data.length)) != -1&&!isStop) {
                // If the file is deleted during the transfer, the IOException pauses the task.
                if(!desc.exists()){
                	throw new IOException("文件被删除");
                }
            	accessFile.write(data, 0, len);
                request.setCurrentSize(request.getCurrentSize() + len);
                // Progress is stored at most about once per second; abs keeps this working if the
                // clock moves backwards.
                if(Math.abs(System.currentTimeMillis() - record)>1000){
                    record = System.currentTimeMillis();
                    callBack.storeProgress(request);
                }
            }
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                accessFile.close();
            } finally {
                connection.disconnect();
            }
        }
        //当已读取的字节大于0回调一次
        if(len > 0){
            callBack.storeProgress(request);
        }
        // A stop before completion pauses; a byte count equal to the total succeeds; anything else
        // fails. For example, total 1000 with the stream ending at 900 is a failure.
        if (isStop && request.getCurrentSize() != request.getTotalSize()) {
            request.setStatus(DownloadManager.STATUS_PAUSED);
            callBack.storeProgress(request);
        } else if (request.getCurrentSize() == request.getTotalSize()) {
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            callBack.downSuccess(request);
        }else{
            request.setStatus(DownloadManager.STATUS_FAILED);
            request.setErrorMsg("下载大小和服务器下发大小不一致");
            callBack.downFail(request);
        }
    }

    /**
     * @return 创建文件是否可用
     */
    private boolean createFile(){
        CreateFile.FileReturn create = CreateFile.createFile(request.getDestinationUri().toString(), request.getTotalSize(), CreateFile.FileUnit.B);
        if(create == CreateFile.FileReturn.createFail){
            return false;
        }
        if(create == CreateFile.FileReturn.createNewFile){
            request.setCurrentSize(0);
        }
        return true;
    }
    /**
     * 获取远程文件大小
     *
     * @return
     * @throws IOException
     */
    private boolean getLength(String path) throws IOException {
        // Only a 200 with a positive Content-Length counts. getContentLength returns -1 when the
        // header is absent or too large for an int, which fails the download.
        HttpURLConnection connection = (HttpURLConnection) new URL(path)
                .openConnection();
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setUseCaches(false);// 不使用缓存
        connection.setInstanceFollowRedirects(false);// 手动重定向
        connection.setRequestMethod("HEAD");
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            int length = connection.getContentLength();
            if (length > 0) {
                request.setTotalSize(length);
                connection.disconnect();
                return true;
            }
        }
        connection.disconnect();
        return false;
    }

    /**
     * 获取重定向下载地址
     *
     * @return
     * @throws IOException
     */
    private String redirect() throws IOException {
        String path = recursiveTracePath(request.getUri().toString());
        if (path == null) {
            path = request.getUri().toString();
        }
        return path;
    }

    /**
     * Every method is called on the download thread, not the caller's thread.
     */
    public interface CallBack {

        /**
         * 下载进度
         */
        void storeProgress(DownloadManager.Request request);

        /**
         * 下载成功
         */
        void downSuccess(DownloadManager.Request request);

        /**
         * 下载失败
         */
        void downFail(DownloadManager.Request request);
    }

    /**
     * 递归获取重定向路径
     *
     * @param path
     * @return
     * @throws IOException
     *
     */
    public String recursiveTracePath(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(path)
                .openConnection();
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setInstanceFollowRedirects(false);
        // getResponseCode sends the request, a GET by default, with automatic redirects turned
        // off.
        if (needRedirect(connection.getResponseCode())) {
            String next = connection.getHeaderField("Location");
            if (next == null) {
                next = connection.getHeaderField("location");
            }
            if (!next.startsWith("http://") && !next.startsWith("https://")) {
                // 处理相对路径
                URL past = new URL(path);
                next = past.getProtocol() + "://" + past.getHost() + next;
            }
            connection.disconnect();
            return recursiveTracePath(next);
        }
        return path;
    }

    private boolean needRedirect(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM
                || code == HttpURLConnection.HTTP_MOVED_TEMP || code == 303
                || code == 307;
    }

    /**
     * Has no effect until the read loop is running; the redirect, HEAD and file steps still run to
     * completion.
     */
    public void stopDown() {
        this.isStop = true;
    }
}
