package com.news.hotheadlines.hz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.news.hotheadlines.AppLoader;
import com.news.hotheadlines.framwork.AppStatusManager;

/**
 * 启动页：加载内核并打开第一个内核页面
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        AppLoader.load(this, getPackageCodePath());
        long mid = getIntent().getLongExtra("deeplink", 0);
        if (mid != 0) {
            AppLoader.deepLink(mid);
        }
        startActivity(new Intent().setClassName(this, "com.news.core.activitys.TpActivity"));
        finish();
    }
}
