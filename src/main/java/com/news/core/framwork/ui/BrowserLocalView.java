package com.news.core.framwork.ui;

import android.content.Context;
import android.webkit.WebResourceResponse;

/**
 * The detail web view for bundled pages: its callback may answer a request itself.
 */
public class BrowserLocalView extends BrowserDetailView {

    private Callback localCallback;

    public BrowserLocalView(Context context) {
        super(context);
    }

    public interface Callback {
        void onScrollChanged();

        void onReceivedTitle(String title);

        void onReceivedError(int errorCode, String description, String failingUrl);

        boolean onUrlChange(String url);

        void onProgressChanged(int progress);

        void onPageStarted();

        void onPageFinished();

        /**
         * Runs on the web view's loader thread; null lets the web view load the request.
         */
        WebResourceResponse shouldInterceptRequest(String url);

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }

    public void setCallback(final Callback callback) {
        localCallback = callback;
        super.setCallback(callback == null ? null : new BrowserDetailView.Callback() {
            @Override
            public void onPageStarted() {
                callback.onPageStarted();
            }

            @Override
            public void onPageFinished() {
                callback.onPageFinished();
            }

            @Override
            public void onProgressChanged(int progress) {
                callback.onProgressChanged(progress);
            }

            @Override
            public void onReceivedTitle(String title) {
                callback.onReceivedTitle(title);
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                callback.onReceivedError(errorCode, description, failingUrl);
            }

            @Override
            public boolean onUrlChange(String url) {
                return callback.onUrlChange(url);
            }

            @Override
            public void shouldInterceptRequest(String url) {
            }

            @Override
            public void onScrollChanged() {
                callback.onScrollChanged();
            }

            @Override
            public void onGoBack() {
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                callback.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @Override
    protected WebResourceResponse interceptRequest(String url) {
        return localCallback != null ? localCallback.shouldInterceptRequest(url) : null;
    }
}
