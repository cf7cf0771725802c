/*
 * HttpLoader builds and sends requests to the app's server with HttpURLConnection and downloads
 * files to disk, reporting request and download outcomes through HttpCallback. A ParamsCallback
 * supplies the JSON payload and sets headers. Unless needChange is true, the JSON text goes
 * through JNITool.encrypt before sending and the response body goes through JNITool.decrypt after
 * reading. GET carries the payload as data and tmsp query parameters, while POST writes it to the
 * body. Redirects re-enter request with the Location target, and all methods are static and keep
 * no state between calls.
 */
package com.news.core.framwork.http;

import android.text.TextUtils;
import android.util.Log;

import com.news.core.Config;
import com.news.core.jni.JNITool;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class HttpLoader {
    public static final String GET = "GET";
    public static final String POST = "POST";

    /**
     * Shorthand for getUrl with needChange false, so the JSON text is passed through
     * JNITool.encrypt.
     */
    public static String getUrl(String url, JSONObject requestData) {
        return getUrl(url, requestData, false);
    }

    /**
     * Returns a full GET URL; for example, a relative "news/list" becomes Config.baseUrl +
     * "news/list?data=...&tmsp=...". A null requestData yields null, and an empty payload yields
     * the URL without a query. Any exception during encoding is logged and turns into null.
     */
    public static String getUrl(String url, JSONObject requestData, boolean needChange) {
        try {
            // Any URL not beginning with "http" is treated as relative to Config.baseUrl; the
            // check also matches "https" URLs.
            if (!url.startsWith("http")) {
                url = Config.baseUrl + url;
            }
            if (requestData == null) {
                return null;
            }
            String data;
            if (!needChange) {
                data = JNITool.encrypt(requestData.toString());
            } else {
                data = requestData.toString();
            }
            if (!TextUtils.isEmpty(data)) {
                // tmsp is copied from the JSON beside the data value without going through
                // JNITool; optString returns an empty value instead of throwing when the key is
                // absent.
                StringBuffer sbf = new StringBuffer(url)
                        .append("?data=" + URLEncoder.encode(data, "UTF-8"))
                        .append("&tmsp=" + URLEncoder.encode(requestData.optString("tmsp"), "UTF-8"));
                url = sbf.toString();
                LogUtil.info("组装链接:" + url);
            }
            return url;
        } catch (Exception ex) {
            LogUtil.error("<http封装> 组装参数失败:" + url, ex);
        }
        return null;
    }

    /**
     * Shorthand for request with needChange false, so both the payload and the response go through
     * JNITool.
     */
    public static void request(String url, String method, HttpCallback httpcallback, ParamsCallback paramscallback) {
        HttpLoader.request(url, method, false, httpcallback, paramscallback);
    }

    /**
     * Performs the HTTP exchange synchronously on the calling thread and reports through
     * httpcallback. The codes passed to fail are 0 for null params, 1 for a socket timeout and 2
     * for any other exception; a non-redirect, non-200 answer passes the HTTP status itself.
     */
    public static void request(String url, String method, boolean needChange, HttpCallback httpcallback, ParamsCallback paramscallback) {
        HttpURLConnection urlConnection = null;
        BufferedInputStream instream = null;
        PrintWriter printWriter = null;
        boolean compressed = false;
        try {
            if (!url.startsWith("http")) {
                url = Config.baseUrl + url;
            }
            JSONObject requestData = paramscallback.getParams();
            String data = null;
            if (requestData != null) {
                if (!needChange) {
                    data = JNITool.encrypt(requestData.toString());
                } else {
                    data = requestData.toString();
                }
            } else {
                // A null params object stops the call before any connection is opened.
                httpcallback.fail(0, "HTTP不做请求，上行参数为空");
                return;
            }

            // For GET the payload moves into the query string; for POST it is written to the body
            // after connect instead.
            if (!TextUtils.isEmpty(data) && method.equals(GET)) {
                final StringBuffer sbf = new StringBuffer(url)
                        .append("?data=" + URLEncoder.encode(data, "UTF-8"))
                        .append("&tmsp=" + URLEncoder.encode(requestData.optString("tmsp"), "UTF-8"));
                url = sbf.toString();
                LogUtil.info("请求链接:" + url);
            }
            URL httpUrl = new URL(url);
            urlConnection = (HttpURLConnection) httpUrl.openConnection();
            urlConnection.setRequestMethod(method);
            if (POST.equals(method)) {
                urlConnection.setDoOutput(true);
            }
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            // The connection does not follow redirects itself, so 301, 302, 303 and 307 reach the
            // needRedirect branch below and are handled by hand.
            urlConnection.setInstanceFollowRedirects(false);
            // getHeader is the hook where the caller sets request headers; it has to run before
            // connect, because HttpURLConnection rejects header changes once connected.
            paramscallback.getHeader(urlConnection);
            urlConnection.connect();
            // The body is written only when data is non-empty, and PrintWriter encodes it with the
            // platform default charset.
            if (!TextUtils.isEmpty(data) && method.equals(POST)) {
                printWriter = new PrintWriter(urlConnection.getOutputStream());
                printWriter.print(data);
                printWriter.flush();
            }
            // getResponseCode completes the exchange, so the POST body must already be flushed at
            // this point.
            int code = urlConnection.getResponseCode();
            if (code == 200) {
                instream = new BufferedInputStream(urlConnection.getInputStream());
                String contentEncoding = urlConnection.getContentEncoding();
                if (!TextUtils.isEmpty(contentEncoding)) {
                    // A Content-Encoding value containing "gzip" makes inputStream2String unwrap
                    // the stream with GZIPInputStream before reading.
                    if (contentEncoding.contains("gzip")) {
                        compressed = true;
                    }
                }
                String pamars = inputStream2String(instream, compressed);
                String result = null;
                if (!needChange) {
                    result = JNITool.decrypt(pamars);
                } else {
                    result = pamars;
                }
                // If decryption yields an empty result, the raw body is logged and still handed to
                // success, so callers can receive either the decrypted or the raw text.
                if (TextUtils.isEmpty(result)) {
                    LogUtil.error("服务器返回json有误，解析失败，原文:" + pamars + " 请求url:" + url);
                    httpcallback.success(pamars);
                } else {
                    httpcallback.success(result);
                }
                urlConnection.disconnect();
            } else {
                if (needRedirect(code)) {
                    String loction = urlConnection.getHeaderField("Location");
                    if (loction == null) {
                        loction = urlConnection.getHeaderField("location");
                    }
                    if (!(loction.startsWith("http://") || loction.startsWith("https://"))) {
                        //某些时候会省略host，只返回后面的path，所以需要补全url
                        URL newUrl = new URL(url);
                        loction = newUrl.getProtocol() + "://" + newUrl.getHost() + loction;
                    }
                    urlConnection.disconnect();
                    // A redirect that would move from https to plain http is not followed and is
                    // reported as the status code.
                    if ("https".equalsIgnoreCase(new URL(url).getProtocol())
                            && !"https".equalsIgnoreCase(new URL(loction).getProtocol())) {
                        httpcallback.fail(code, "Http Status Code Error: " + code);
                    } else {
                        // The follow-up request keeps the needChange value of the original call.
                        request(loction, method, needChange, httpcallback, paramscallback);
                    }
                } else {
                    httpcallback.fail(code, "Http Status Code Error: " + code);
                    urlConnection.disconnect();
                }

            }
        } catch (SocketTimeoutException e) {
            LogUtil.error("<http请求> " + method + "请求失败，请求超时:" + url, e);
            httpcallback.fail(1, "连接服务器超时");
        } catch (Exception ex) {
            LogUtil.error("<http请求> " + method + "请求失败:" + url, ex);
            httpcallback.fail(2, "网络或服务器错误 请求失败");
        } finally {
            // Only the streams are closed here; disconnect is called in the status branches above.
            IOUtil.close(printWriter);
            IOUtil.close(instream);
        }
    }

    /**
     * Collects the whole stream in memory in 1 KB chunks and decodes once at the end as UTF-8, so
     * multi-byte characters split across chunk boundaries still decode correctly.
     */
    private static String inputStream2String(InputStream is, boolean compressed) throws Exception {
        if (compressed) {
            is = new GZIPInputStream(is);
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        //定义1kb的存储空间
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            bao.write(buffer, 0, len);
        }
        return new String(bao.toByteArray(), "UTF-8");
    }

    /**
     * An existing file counts as done and triggers no network call; a failed download removes
     * the file it created.
     */
    public static void download(String url, File file, HttpCallback httpcallback) {
        if (file.exists()) {
            httpcallback.success(url);
        } else {
            down(url, file, httpcallback);
        }
    }

    /**
     * Streams a GET response into file with fixed 5-second connect and read timeouts. success
     * receives the URL, not the file, and every failure reports code 2 with either the status or
     * the stack trace.
     */
    private static void down(String url, File file, HttpCallback httpcallback) {
        HttpURLConnection urlConnection = null;
        BufferedInputStream instream = null;
        RandomAccessFile accessFile = null;
        try {
            URL httpUrl = new URL(url);
            urlConnection = (HttpURLConnection) httpUrl.openConnection();
            urlConnection.setAllowUserInteraction(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            // Requesting identity encoding keeps the server from compressing the response, so the
            // bytes written are the file content itself.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            int code = urlConnection.getResponseCode();
            if (code == 200) {
                // The file is opened only after a 200 arrives, so a non-200 answer leaves nothing
                // on disk.
                accessFile = new RandomAccessFile(file, "rw");
                instream = new BufferedInputStream(urlConnection.getInputStream());
                byte[] buff = new byte[1024];
                int len;
                while ((len = instream.read(buff, 0, buff.length)) != -1) {
                    accessFile.write(buff, 0, len);
                }
                httpcallback.success(url);
            } else {
                httpcallback.fail(2, "服务器返回code：" + code + "\n url = " + url);
            }
        } catch (Exception ex) {
            if (accessFile != null) {
                // The file is closed before delete so that the handle is released first; finally
                // then closes the same object again.
                IOUtil.close(accessFile);
                file.delete();
            }
            httpcallback.fail(2, url + "\n" + Log.getStackTraceString(ex));
        } finally {
            IOUtil.close(instream);
            IOUtil.close(accessFile);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * 301, 302, 303 and 307 count as redirects; 308 and every other code go to the fail branch.
     */
    private static boolean needRedirect(int code) {
        return (code == HttpURLConnection.HTTP_MOVED_PERM ||
                code == HttpURLConnection.HTTP_MOVED_TEMP ||
                code == HttpURLConnection.HTTP_SEE_OTHER ||
                code == 307);
    }

    /**
     * success receives the response text from request, or the URL from download; fail receives
     * either an HTTP status or one of the local codes 0, 1 or 2.
     */
    public interface HttpCallback {
        void success(Object loader);

        void fail(int code, String error);
    }

    /**
     * request ignores the value returned by getHeader and relies only on its effects on the
     * connection.
     */
    public interface ParamsCallback {
        JSONObject getParams();

        HttpURLConnection getHeader(HttpURLConnection connection);
    }
}
