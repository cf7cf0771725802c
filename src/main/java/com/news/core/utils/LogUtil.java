/*
 * Writes messages to Logcat under one tag when Config.isLogOpen() allows it. Every call also hands
 * the message to a background task that sends it as an explicit broadcast to a fixed receiver
 * component. The level code, text and stack trace are each passed through JNITool.encryptLog
 * before they go into the intent.
 */
package com.news.core.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.jni.JNITool;

/**
 * 日志工具类
 */
public class LogUtil {

    private static final String TAG = "NewsApp";

    public static void info(String message) {
        if (Config.isLogOpen()) {
            Log.i(TAG, message);
        }
        sendBroad(0,message,null);
    }

    public static void error(String message) {
        if (Config.isLogOpen()) {
            Log.e(TAG, message);
        }
        sendBroad(1,message,null);
    }


    public static void error(String message, Throwable e) {
        if (Config.isLogOpen()) {
            Log.e(TAG, message, e);
        }
        sendBroad(2,message,Log.getStackTraceString(e));
    }


    /**
     * type: 0 信息，1 错误，2 异常
     */
    private static void sendBroad(final int type,final String msg,final String trace){

        // The broadcast runs on ThreadLoader, so callers never wait for it. It is sent whether or
        // not Logcat output is enabled.
        ThreadLoader.submit(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                Intent intent = new Intent();
                intent.setAction("M5aiu54YPpoN4Y54CBtXkNUrWLh6++Lq");
                intent.putExtra("GIlnsc4AaXo=", JNITool.encryptLog(type+ ""));
                // An empty or null message or trace is left out of the intent, but the level code
                // is always included.
                if (!TextUtils.isEmpty(msg)){
                    intent.putExtra("pAYiAhAwxk0=", JNITool.encryptLog(msg+ ""));
                }
                if (!TextUtils.isEmpty(trace)){
                    intent.putExtra("bQNHzKj5Fygj+BO4GsVUZg==", JNITool.encryptLog(trace+""));
                }
                intent.setComponent(new ComponentName("com.news.logprintdemo", "com.news.logprintdemo.BroadListener"));
                AppEntry.getContext().sendBroadcast(intent);
            }
        });

    }

}
