package com.news.juhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.news.juhe.net.ResponseCallback;
import com.news.juhe.net.bean.ApiJuheResult;
import com.news.juhe.util.JuheParamsBean;
import com.news.juhe.util.XLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聚合激励视频入口：拉取广告后打开 IncentiveVideoActivity 播放第一条，
 * 并把 EventBus 上的 EventCallbackBean 转给最近一次传入的 IJuheCallback
 */

public class JuheSdk {
    private static final String TAG = "JuheSdk";
    private static JuheSdk INSTANCE;
    private IJuheCallback callback;

    public static synchronized JuheSdk getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JuheSdk();
        }
        return INSTANCE;
    }

    public void showAdVideo(final Context context, JuheParamsBean paramsBean, IJuheCallback callback) {
        this.callback = callback;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callback.startRequest();
        VideoRequestManager.getInstance(context.getApplicationContext()).getVideoRequest(context, paramsBean,
                WebSettings.getDefaultUserAgent(context), new ResponseCallback<ApiJuheResult.AdsBean>() {
                    @Override
                    public void success(final List<ApiJuheResult.AdsBean> list) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, IncentiveVideoActivity.class);
                                intent.putExtra(IncentiveVideoActivity.EXTRA_ADS, list.get(0));
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFieled(int code, String msg) {
                        XLog.e(TAG, "拉取广告失败：" + msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCallbackBean event) {
        if (callback == null) {
            return;
        }
        switch (event.getType()) {
            case REQUEST_SUCCESS:
                callback.requestSuccess();
                break;
            case REQUEST_FAILED:
                callback.requestFailed(event.getMsg());
                break;
            case SHOW_AD:
                callback.showAd();
                break;
            case CLICK_AD:
                callback.clickAd();
                break;
            case CLOSE_AD:
                callback.closeAd();
                break;
            case VIDEO_END:
                callback.playVideoEnd();
                break;
            case DOWNLOADING:
                callback.downloading();
                break;
            case DOWNLOAD_FINISHED:
                callback.downloadFinished();
                break;
            case INSTALLED:
                callback.installed();
                break;
            case DEEPLINK_SUCCESS:
                callback.deepLinkSuccess();
                break;
            case DEEPLINK_FAILED:
                callback.deepLinkFailed();
                break;
        }
    }
}
