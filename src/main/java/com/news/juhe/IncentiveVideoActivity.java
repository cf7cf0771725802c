package com.news.juhe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.news.juhe.download.DownloadIntentService;
import com.news.juhe.net.bean.ApiJuheResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 激励视频播放页：以广告标题占位播放 duration 秒，播完上报播放完成；右上角关闭。
 * 点击时依次尝试 deeplink、下载 apk、打开落地页
 */

public class IncentiveVideoActivity extends Activity {
    public static final String EXTRA_ADS = "ads_bean";

    private ApiJuheResult.AdsBean adsBean;
    private VideoRequestManager manager;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean playEnd;

    private Runnable endTask = new Runnable() {
        @Override
        public void run() {
            playEnd = true;
            manager.reportVideoAdEnd(adsBean);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsBean = (ApiJuheResult.AdsBean) getIntent().getSerializableExtra(EXTRA_ADS);
        manager = VideoRequestManager.getInstance(getApplicationContext());

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF263238);
        TextView title = new TextView(this);
        title.setText(adsBean.getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAd();
            }
        });
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        manager.viewReport(adsBean);
        manager.reportVideoAdStart(adsBean);
        manager.reportVideoAdFullScreen(adsBean);
        handler.postDelayed(endTask, adsBean.getDuration() * 1000L);
    }

    private void clickAd() {
        if (!playEnd) {
            manager.reportVideoAdStartClick(adsBean);
        }
        manager.clickReport(adsBean);
        if (!TextUtils.isEmpty(adsBean.getDeeplink_url())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adsBean.getDeeplink_url()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                manager.clickDeeplinkReport(adsBean);
                EventBus.getDefault().post(new EventCallbackBean(EventCallbackBean.JuheCallbackType.DEEPLINK_SUCCESS));
                return;
            }
            EventBus.getDefault().post(new EventCallbackBean(EventCallbackBean.JuheCallbackType.DEEPLINK_FAILED));
        }
        if (!TextUtils.isEmpty(adsBean.getDownload_url())) {
            Intent intent = new Intent(this, DownloadIntentService.class);
            intent.putExtra("apkUrl", adsBean.getDownload_url());
            intent.putExtra("download_info", adsBean.getDownloads_report());
            startService(intent);
            manager.downloadsReport(adsBean.getDownloads_report(),
                    ApiJuheResult.AdsBean.DownloadsReportBean.Type.TYPE_START);
        } else if (!TextUtils.isEmpty(adsBean.getClick_url())) {
            startActivity(new Intent(this, WebviewActivity.class).putExtra("url", adsBean.getClick_url()));
        }
    }

    private void closeAd() {
        handler.removeCallbacks(endTask);
        manager.reportAdClose(adsBean);
        finish();
    }

    @Override
    public void onBackPressed() {
        closeAd();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(endTask);
        super.onDestroy();
    }
}
