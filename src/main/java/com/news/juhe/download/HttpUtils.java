/*
 * Wraps one shared OkHttpClient with 30-second connect, read and write timeouts and offers GET
 * helpers. These are a ranged download that runs synchronously and hands the response to an OkHttp
 * Callback, an asynchronous plain GET, and a synchronous plain GET. The client is created once in
 * the private constructor and reached through getInstance.
 */
package com.news.juhe.download;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private OkHttpClient mOkHttpClient;
    private static final long CONNECT_TIMEOUT = 30;
    private static final long READ_TIMEOUT = 30;
    private static final long WRITE_TIMEOUT = 30;

    private static HttpUtils mInstance;

    public void downloadFileByRange(String url, long startPosition, Callback callback)
            throws IOException{

        // A start offset of 1024 sends "bytes=1024-", asking for everything from byte 1024 to the
        // end; an offset of 0 asks for the whole file.
        Request request = new Request.Builder()
                .header("RANGE", "bytes=" + startPosition + "-")
                .url(url)
                .build();

        // Runs on the caller's thread, so DownloadIntentService's worker stays busy until the file is saved.
        Call c = mOkHttpClient.newCall(request);
        // Only onResponse is ever called here; a failed execute throws IOException to the caller
        // instead of reaching onFailure.
        callback.onResponse(c, c.execute());
    }

    /**
     * 获得文件下载的全部内容长度
     */
    public void getContentLength(String url, Callback callback) throws IOException {
        Request request = new Request.Builder().url(url).build();

        // Despite the name, this sends a plain GET; the method returns at once and the callback
        // runs later on an OkHttp thread.
        doAsync(request, callback);
    }

    /**
     * get同步请求的方法
     */
    public void doGetSync(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();

        doSync(request);
    }


    /**
     * 发送异步请求的方法
     */
    private void doAsync(final Request request,Callback callback) throws IOException {
        Call c = mOkHttpClient.newCall(request);
        c.enqueue(callback);
    }

    /**
     * 发送同步请求的方法
     */
    private Response doSync(Request request) throws IOException {
        Call c = mOkHttpClient.newCall(request);

        // Blocks until the server answers or a timeout fires, and throws IOException on failure.
        Response response = c.execute();

        return response;
    }

    /**
     * Double-checked, so the lock is taken only while the instance is still missing.
     */
    public static HttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtils();
                }
            }
        }

        return mInstance;
    }

    private HttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

}
