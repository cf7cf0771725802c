package com.news.hotheadlines.framwork;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.news.core.permissions.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * Bridge between the shell and the core. It handles actions sent by the core and forwards intents
 * back to the core object by reflection.
 */
public class ShellBroad {
    private static ShellBroad instance;
    private Object coreBraod;

    public static ShellBroad getInstance() {
        if (null == instance) {
            instance = new ShellBroad();
        }
        return instance;
    }

    /**
     * coreBraod must be set before sendCoreBraod is called. If it is null, the call throws inside
     * the try and is only logged.
     */
    private void init(Object coreBraod) {
        this.coreBraod = coreBraod;
    }


    /**
     * 接收内核的广播
     *
     * @param context
     * @param intent
     */
    private void reciveCoreBroad(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.info("<广播>壳子接收到内核消息,action:" + action);
        if ("com.broad.core.wxlogin".equals(action)) {
            WXHelper.getInstance().login(context, intent);
        } else if ("com.broad.core.wxshare".equals(action)) {
            WXHelper.getInstance().startShare(context, intent);
        } else if ("com.broad.core.wxminiprogram".equals(action)) {
            WXHelper.getInstance().startMiniprogram(context, intent);
        } else if ("com.broad.core.exit".equals(action)) {
            // Exit drops the AppStatusManager singleton. The next access sees STATUS_FORCE_KILLED
            // and no push data.
            AppStatusManager.getInstance().clear();
        } else if ("com.broad.core.push".equals(action)) {
            // pushType 0 means no pending push, so nothing is forwarded to the core.
            if (AppStatusManager.getInstance().getPushType() != 0) {
                Intent mIntent = new Intent("com.ttvideo.hotheadlines.PUSHintent");
                mIntent.putExtra("type", AppStatusManager.getInstance().getPushType());
                mIntent.putExtra("url", AppStatusManager.getInstance().getPushUrl());
                ShellBroad.getInstance().sendCoreBraod(mIntent);

            }
        } else if ("com.broad.core.mid".equals(action)) {
            long ts = System.currentTimeMillis();
            // The current time cast to int is the sequence number for both calls. The cast keeps
            // only the low 32 bits, so the value can be negative.
            JPushInterface.setAlias(context, (int) ts,intent.getStringExtra("mid"));

            HashSet<String> set = new HashSet<>();
            set.add("YYB_1001");
            JPushInterface.setTags(context, (int)ts, set);
            LogUtil.info("收到内核消息,设置渠道号为：YYB_1001  别名为："+intent.getStringExtra("mid"));
        }else if ("com.broad.core.clearpush".equals(action)) {
            // This restores the "no push" state that the push branch checks for.
            AppStatusManager.getInstance().setPushType(0);
            AppStatusManager.getInstance().setPushUrl("");


        }
    }

    /**
     * 壳子发送广播给内核
     *
     * @param intent
     */
    public void sendCoreBraod(Intent intent) {
        try {
            // getDeclaredMethod finds only methods declared on the core object's own class, not
            // inherited ones. setAccessible allows a private reciveShell(Intent).
            Method method = coreBraod.getClass().getDeclaredMethod(
                    "reciveShell", Intent.class);
            method.setAccessible(true);
            method.invoke(coreBraod, intent);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.error("壳子发送广播失败", e);
        }
    }
}
