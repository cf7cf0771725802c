package com.news.hotheadlines.framwork;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.news.core.permissions.utils.LogUtil;
import com.news.hotheadlines.framwork.utils.ReflexUtil;
import com.garlenor.hadanaphy.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Host activity that forwards lifecycle and input callbacks, by reflection, to an instance of the
 * class named by the "activityName" intent extra.
 */
public class CoreActivity extends Activity {

    private Object activity;
    private String activityName;

    private static final String DEX_METHOD_ONCREATE = "onCreate";
    private static final String DEX_METHOD_ONSTART = "onStart";
    private static final String DEX_METHOD_ONSTOP = "onStop";
    private static final String DEX_METHOD_ONPAUSE = "onPause";
    private static final String DEX_METHOD_ONRESUME = "onResume";
    private static final String DEX_METHOD_ONDESTORY = "onDestroy";
    private static final String DEX_METHOD_ONRESTART = "onRestart";
    private static final String DEX_METHOD_ONKEYDOWN = "onKeyDown";
    private static final String DEX_METHOD_ONCONFIGURATIONCHANGED =
            "onConfigurationChanged";
    private static final String DEX_METHOD_DISPATCHTOUCHEVENT =
            "dispatchTouchEvent";
    private static final String DEX_METHOD_ONACTIVITYRESULT = "onActivityResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 闪退后调用此方法，恢复app的运行状态
        if (AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_FORCE_KILLED) {
            LogUtil.info("app 被系统回收，重新启动");
            AppStatusManager.getInstance().restartApplication(this);
        } else {
            // WXHelper is initialised before the delegate is built, so the delegate's onCreate can
            // rely on it.
            WXHelper.getInstance().init(this.getApplicationContext());
            try {
                // A null or empty name skips creating the delegate. Later callbacks test this
                // name, not the instance.
                activityName = getIntent().getStringExtra("activityName");
                LogUtil.info("CoreActivity :: " + activityName + " -> onCreate");
                if (!TextUtils.isEmpty(activityName)) {
                    //创建实例
                    activity = ReflexUtil.newInstance(activityName, new Class[]{Activity.class}, new Object[]{this});
                    ReflexUtil.callMethod(activity, DEX_METHOD_ONCREATE, new Class[]{Bundle.class}, new Object[]{savedInstanceState});
                }
            } catch (Throwable e) {
                LogUtil.error("CoreActivity :: " + activityName + " -> onCreate error", e);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            LogUtil.info("CoreActivity :: " + activityName + " -> onStart");
            if (!TextUtils.isEmpty(activityName)) {
                ReflexUtil.callMethod(activity, DEX_METHOD_ONSTART, new Class[]{}, new Object[]{});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onStart error", e);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            LogUtil.info("CoreActivity :: " + activityName + " -> onRestart");
            if (!TextUtils.isEmpty(activityName)) {
                ReflexUtil.callMethod(activity, DEX_METHOD_ONRESTART, new Class[]{}, new Object[]{});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onRestart error", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Analytics resume and pause are paired here. They run even when no delegate exists.
            MobclickAgent.onResume(this);
            LogUtil.info("CoreActivity :: " + activityName + " -> onResume");
            if (!TextUtils.isEmpty(activityName)) {
                ReflexUtil.callMethod(activity, DEX_METHOD_ONRESUME, new Class[]{}, new Object[]{});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onResume error", e);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(this);
            LogUtil.info("CoreActivity :: " + activityName + " -> onPause");
            if (!TextUtils.isEmpty(activityName)) {
                ReflexUtil.callMethod(activity, DEX_METHOD_ONPAUSE, new Class[]{}, new Object[]{});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onPause error", e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            LogUtil.info("CoreActivity :: " + activityName + " -> onStop");
            if (!TextUtils.isEmpty(activityName)) {
                ReflexUtil.callMethod(activity, DEX_METHOD_ONSTOP, new Class[]{}, new Object[]{});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onStop error", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LogUtil.info("CoreActivity :: " + activityName + " -> onDestroy");
            if (!TextUtils.isEmpty(activityName)) {
                ReflexUtil.callMethod(activity, DEX_METHOD_ONDESTORY, new Class[]{}, new Object[]{});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onDestroy error", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            LogUtil.info("CoreActivity :: " + activityName + " -> onKeyDown");
            if (!TextUtils.isEmpty(activityName)) {
                Object bo = ReflexUtil.callMethod(activity, DEX_METHOD_ONKEYDOWN, new Class[]{int.class, KeyEvent.class}, new Object[]{keyCode, event});
                // Only a Boolean true from the delegate consumes the key. Null, false or an
                // exception falls through to super.onKeyDown.
                if (bo != null && (Boolean) bo) {
                    return true;

                }
            }

        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onKeyDown error", e);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            LogUtil.info("CoreActivity :: " + activityName + " -> onConfigurationChanged");
            if (!TextUtils.isEmpty(activityName)) {
                ReflexUtil.callMethod(activity, DEX_METHOD_ONCONFIGURATIONCHANGED, new Class[]{Configuration.class}, new Object[]{newConfig});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onConfigurationChanged error", e);
        }
    }

    // action 1: 右侧进入，2: 左侧进入，3: 淡入淡出；其他值按原样传给系统
    @Override
    public void overridePendingTransition(int action, int id) {
        // For actions 1 to 3 the id argument is ignored and fixed animation pairs are used.
        if (action == 1) {
            super.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        } else if (action == 2) {
            super.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        } else if (action == 3) {
            super.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // Any other action is passed through as real enter and exit animation resource ids.
            super.overridePendingTransition(action, id);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // Same rule as onKeyDown: only a Boolean true stops the normal dispatch.
                Object bo = ReflexUtil.callMethod(activity, DEX_METHOD_DISPATCHTOUCHEVENT, new Class[]{MotionEvent.class}, new Object[]{event});
                if (bo != null && (Boolean) bo) {
                    return true;
                }
            }

        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> dispatchTouchEvent error", e);
        }

        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            LogUtil.info("CoreActivity :: " + activityName + " -> onActivityResult");
            if (!TextUtils.isEmpty(activityName)) {
                // The delegate sees the result before super.onActivityResult runs. A delegate
                // failure does not block super.
                ReflexUtil.callMethod(activity, DEX_METHOD_ONACTIVITYRESULT, new Class[]{int.class, int.class, Intent.class}, new Object[]{requestCode, resultCode, data});
            }
        } catch (Throwable e) {
            LogUtil.error("CoreActivity :: " + activityName + " -> onActivityResult error", e);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
