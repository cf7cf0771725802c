/*
 * Sends one HTTP request on the calling thread and reports the body or an error through
 * HttpCallback. A Params object supplies the parameter text, the method and the headers. For GET
 * the text is appended to the URL, and for POST it is written as the body after connecting. A 200
 * body is read as UTF-8, gunzipped first if the encoding says gzip. Codes 301, 302, 303 and 307
 * make request call itself on the Location target with the same params. Any other code or any
 * exception goes to fail.
 */
package com.news.core.thirdapi.framework.http;

import android.text.TextUtils;

import com.news.core.thirdapi.framework.utils.IOUtil;
import com.news.core.thirdapi.framework.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpLoader {
    /**
     * 提交数据请求
     *
     * @param url      请求链接
     * @param params   请求参数封装类
     * @param callback 请求回调接口
     */
    public static void request(String url, Params params,
                                        final HttpCallback callback) {
        BufferedInputStream bis = null;
        PrintWriter printWriter = null;
        String paramsJsonStr = null;
        // Stays GET when params is null.
        String method = GET;
        try {
            if (params != null) {
                paramsJsonStr = params.getParams();
                method = params.method();
            }
            HttpURLConnection httpconn;
            if (!TextUtils.isEmpty(paramsJsonStr) && method.equals(GET)) {
                StringBuffer sbUrl = new StringBuffer(url).append(paramsJsonStr);
                url = sbUrl.toString();
            }
            LogUtil.info("请求链接:" + url);
            URL requestUrl = new URL(url);
            httpconn = (HttpURLConnection) requestUrl.openConnection();
            httpconn.setRequestMethod(method);
            // Only POST enables output, because getOutputStream on a connection without doOutput
            // throws.
            if (POST.equals(method)) {
                httpconn.setDoOutput(true);
            }
            httpconn.setDoInput(true);
            httpconn.setUseCaches(false);
            httpconn.setReadTimeout(10 * 1000);
            httpconn.setConnectTimeout(10 * 1000);
            // The default JSON and User-Agent headers are used only when there is no Params or its
            // setHeader returns null.
            if (params == null || params.setHeader(httpconn) == null) {
                httpconn.setRequestProperty("Content-Type",
                        "application/json");// 封装json数据
                httpconn.setRequestProperty("User-Agent",
                        "AndroidClient");
            }

            httpconn.connect();

            // PrintWriter encodes the body with the platform default charset.
            if (!TextUtils.isEmpty(paramsJsonStr) && method.equals(POST)) {
                printWriter = new PrintWriter(httpconn.getOutputStream());
                printWriter.print(paramsJsonStr);
                printWriter.flush();
            }
            int code = httpconn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(httpconn.getInputStream());
                boolean isGzip = false;
                String enc = httpconn.getContentEncoding();
                // A substring test, so both gzip and x-gzip match.
                if (!TextUtils.isEmpty(enc) && enc.contains("gzip")) {
                    isGzip = true;
                }
                String resultJson = inputStream2String(bis, isGzip);
                // An empty body is only logged, and success is still called with it.
                if (TextUtils.isEmpty(resultJson)) {
                    LogUtil.error("服务器返回json有误，解析失败，原文:" + resultJson + " 请求url:"
                            + url);
                }
                LogUtil.info("<http请求>请求成功:" + url);
                if(callback!=null){
                    callback.success(resultJson);
                }
                httpconn.disconnect();
                return;
            } else if (needRedirect(code)) {
                String redirectUrl = httpconn.getHeaderField("Location");
                // Retries the lower-case header name. If neither is present, startsWith below
                // throws and the general catch reports fail type 2.
                if (redirectUrl == null) {
                    redirectUrl = httpconn.getHeaderField("location");
                }
                if (!redirectUrl.startsWith("http://")
                        && !redirectUrl.startsWith("https://")) {
                    URL url2 = new URL(url);
                    redirectUrl = url2.getProtocol() + "://" + url2.getHost()
                            + redirectUrl;
                }
                httpconn.disconnect();
                // Reuses params, so the same method and body go to the new URL, and the result
                // reaches the same callback.
                request(redirectUrl, params, callback);
                return;
            } else {
                LogUtil.error("<http请求>请求失败：" + code);
                if(callback!=null){
                    callback.fail(code, "Http Status Code Error: " + code);
                }
                httpconn.disconnect();
                return;
            }
        } catch (SocketTimeoutException te) {
            LogUtil.error("<http请求> " + method + "请求失败，请求超时:" + url, te);
            if(callback!=null){
                callback.fail(1, "连接服务器超时");// 连接超时
            }
        } catch (Exception e) {
            LogUtil.error("<http请求> " + method + "请求失败:" + url, e);
            if(callback!=null){
                callback.fail(2, "网络或服务器错误 请求失败");
            }
        } finally {
            // Runs on every path, including the early returns. Either stream may still be null if
            // the failure came before it was opened.
            IOUtil.close(printWriter);
            IOUtil.close(bis);
        }
    }

    /**
     * 解析下行数据，必要时按gzip解压
     */
    private static String inputStream2String(InputStream in, boolean isgzip)
            throws Exception {
        InputStream inn = in;
        if (isgzip) {
            inn = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Buffers the whole body in memory, reading 1024 bytes at a time until read returns -1.
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inn.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Always decoded as UTF-8, whatever charset the response declares.
        return new String(out.toByteArray(), "UTF-8");
    }

    public static final String GET = "GET";
    public static final String POST = "POST";

    /**
     * HttpURLConnection has no named constant for 307, hence the literal.
     */
    private static boolean needRedirect(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM
                || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == HttpURLConnection.HTTP_SEE_OTHER
                || code == 307;
    }

    /**
     * Both methods run on the thread that called request, before request returns.
     */
    public interface HttpCallback {
        public void success(String msg);

        /**
         * @param type 错误类型 1 = 连接超时 2 = 未连接到服务器或网络 其他 = HTTP状态码
         * @param msg  错误信息
         */
        public void fail(int type, String msg);
    }
}
