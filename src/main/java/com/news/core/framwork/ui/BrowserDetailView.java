package com.news.core.framwork.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import com.news.core.utils.LogUtil;

/**
 * The detail pages' web view. Its creators give it an id (12001, 13001) and the screens find it
 * by that id.
 */
public class BrowserDetailView extends WebView {

    private Callback callback;

    private boolean gobackDisable = true;

    public BrowserDetailView(Context context) {
        super(context);
        init();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPageStarted();

        void onPageFinished();

        void onProgressChanged(int progress);

        void onReceivedTitle(String title);

        void onReceivedError(int errorCode, String description, String failingUrl);

        boolean onUrlChange(String url);

        /**
         * Runs on the web view's loader thread, for every request of the page.
         */
        void shouldInterceptRequest(String url);

        void onScrollChanged();

        /**
         * The back key has just stepped back in the history.
         */
        void onGoBack();

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }

    private void init() {
        WebSettings webSettings;
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        requestFocus();
        setHorizontalScrollBarEnabled(false);
        webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置与Js交互的权限
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true); // 开启DOM存储
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置支持内置变焦
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级

        webSettings.setTextZoom(100);
        webSettings.setAppCacheEnabled(true);
        // 数据库开启
        webSettings.setDatabaseEnabled(true);

        // 开启地理定位
        webSettings.setGeolocationEnabled(true);
        // 配置定位的数据库路径
        webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (android.os.Build.VERSION.SDK_INT < 18) {
            webSettings.setPluginState(WebSettings.PluginState.ON);// 启用插件，已过时
        }

        setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.info("webview shouldOverrideUrlLoading :" + url);
                if (shouldOverrideUrlLoadingHandle(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.info("webview onPageStarted :" + url);
                if (callback != null) {
                    callback.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.info("webview onPageFinished :" + url);
                if (callback != null) {
                    callback.onPageFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.info("webview onReceivedError :" + failingUrl);
                if (callback != null) {
                    callback.onReceivedError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtil.info("webview onReceivedSslError :" );
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = interceptRequest(url);
                return response != null ? response : super.shouldInterceptRequest(view, url);
            }
        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                    Message resultMsg) {
                final WebView childView = new WebView(getContext());
                childView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        LogUtil.info("webview onCreateWindow shouldOverrideUrlLoading :" + url);
                        if (shouldOverrideUrlLoadingHandle(url)) {
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (callback != null) {
                    callback.onProgressChanged(newProgress);
                }
            }

            public void onReceivedTitle(WebView webView, String title) {
                LogUtil.info("webview onCreateWindow onReceivedTitle :" + title);
                if (callback != null) {
                    callback.onReceivedTitle(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                    GeolocationPermissions.Callback permissionCallback) {
                super.onGeolocationPermissionsShowPrompt(origin, permissionCallback);
                LogUtil.info("webview onCreateWindow onGeolocationPermissionsShowPrompt ");
                permissionCallback.invoke(origin, true, true);
            }
        });

        setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (gobackDisable && KeyEvent.KEYCODE_BACK == keyCode && canGoBack()) {
                        goBack();
                        if (callback != null) {
                            callback.onGoBack();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // 高版本android使用https加载http资源需要设置该选项
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                if (callback != null) {
                    callback.onDownloadStart(url, userAgent, contentDisposition, mimetype,
                            contentLength);
                }
            }
        });

    }

    /**
     * Answers a request of the page; null lets the web view load it.
     */
    protected WebResourceResponse interceptRequest(String url) {
        if (callback != null) {
            callback.shouldInterceptRequest(url);
        }
        return null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScrollChanged();
        }
    }

    /**
     * The back key then no longer steps back in the page history.
     */
    public void setGoBackDisable() {
        gobackDisable = false;
    }

    public boolean shouldOverrideUrlLoadingHandle(String url) {
        if (isDeepLink(url)) {
            Intent sysintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (deviceCanHandleIntent(getContext(), sysintent)) {
                LogUtil.info("调用系统功能:" + url);
                try {
                    sysintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(sysintent);
                    Intent intent = new Intent("com.process.release");
                    getContext().sendBroadcast(intent);
                    return true;
                } catch (Throwable e) {
                    LogUtil.error("外部跳转失败! " + url,e);
                    return false;
                }
            } else {
                return true;
            }
        } else {
            if (callback != null) {
                return callback.onUrlChange(url);
            }
            return true;
        }
    }


    public boolean isDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return true;
    }

    public boolean deviceCanHandleIntent(Context context, Intent intent) {
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager
                    .queryIntentActivities(intent, 0);
            if (list.isEmpty()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
