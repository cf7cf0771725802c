/*
 * Shows an ad landing page in a WebView, loading the URL passed as the "url" extra and steering
 * redirects through a counter. For non-download pages the first two redirects are replaced by a
 * reload of the original URL, while download pages, and any redirect after the second, load the
 * new URL.
 */
package com.news.juhe;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.news.juhe.util.XLog;

public class WebviewActivity extends Activity {

    private WebView webview;
    private String sourceUrl;
    private boolean isDownload;
    /**
     * Counts down once per intercepted navigation; starting at 3 means only the values 2 and 1
     * pass the loadCount > 0 test, so two redirects are affected.
     */
    private int loadCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);

        Intent intent = getIntent();
        sourceUrl = intent.getStringExtra("url");
        // Defaults to false when the extra is absent, which selects the reload-the-source
        // behaviour below.
        isDownload = intent.getBooleanExtra("download", false);
        XLog.e("tag", "加载的网页地址：" + sourceUrl);
        initWebView(sourceUrl);
    }

    private void initWebView(final String url) {
        webview = (WebView) findViewById(R.id.juhe_webview);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Trace for a non-download page: the first redirect (3 to 2) reloads sourceUrl,
                // the second (2 to 1) reloads it again, and the third (1 to 0) falls through and
                // loads the requested url.
                loadCount--;

                // 前几次跳转时，非下载页重新加载源地址
                if (loadCount > 0) {
                    if (isDownload) {
                                XLog.e("tag", "下载链接是 : "
                                        + sourceUrl + ", 当前url : " + url);
                    } else {
                        view.loadUrl(sourceUrl);
                        return true;
                    }
                }

                XLog.e("tag", "需要加载的url : " + url +", 源url : "+ sourceUrl);
                // Below Android O the URL is loaded explicitly and the override is claimed; on O
                // and above, returning false lets the WebView load it itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });

        WebSettings webSetting = webview.getSettings();

        // JavaScript and DOM storage are turned on so that script-driven pages can run.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webview.loadUrl(url);
    }

}
