package com.news.hotheadlines;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.news.core.permissions.utils.LogUtil;
import com.news.hotheadlines.hz.MainActivity;

/**
 * 用于接收新闻的deeplink
 */

public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long msgid = 0;
        if (getIntent() != null && getIntent().getData() != null
                && TextUtils.equals(getIntent().getScheme(),"albetec")) {
            try {
                String id = getIntent().getData()
                        .getQueryParameter("appmid");
                LogUtil.error("deeplink收到："+getIntent().getData().toString());
                if (!TextUtils.isEmpty(id)) {
                    msgid = Long.valueOf(id);
                }
            } catch (Exception e) {
                LogUtil.error("deeplink解析失败："+getIntent().getData().toString(),e);
            }
        }

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogUtil.error("从后台唤醒");
            AppLoader.deepLink(msgid);
        } else {
            LogUtil.error("非从后台唤醒");
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("deeplink", msgid);
            startActivity(intent);
        }
        finish();
    }

}
