package com.news.hotheadlines;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobads.AppActivity;
import com.news.core.permissions.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;

public class NewsApplication extends Application {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onCreate() {
        LogUtil.info("[ExampleApplication] onCreate");
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
        JPushInterface.init(this);
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_GREEN_THEME);
    }

}
