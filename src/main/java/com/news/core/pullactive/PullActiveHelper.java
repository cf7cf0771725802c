/*
 * Runs a timed "try this app" task: start() opens a third-party app by deep link, a two-second
 * TaskThread counts down only while that app is in the foreground, and a floating window shows the
 * remaining seconds. At zero the result is reported through NetManager.pullActive, and success or
 * failure updates the float, toasts and the coin balance. Returning to the host app calls
 * onResume, which hides the float and offers to continue or quit. onDestroy stops the thread,
 * float and dialog and clears all task state. Most state lives in one singleton shared by the UI
 * thread and the polling thread.
 */
package com.news.core.pullactive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanPullActiveBean;
import com.news.core.network.local.bean.PullActiveLocalBean;
import com.news.core.permissions.floats.FloatPermissionManager;
import com.news.core.permissions.ui.AppDialog;
import com.news.core.permissions.usage.UsagePermissionManager;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.concurrent.TimeUnit;

public class PullActiveHelper {

    /**
     * Lazily created and reused, so the float, thread and dialog fields persist across start and
     * onResume calls.
     */
    private static PullActiveHelper instance;

    private Context context;
    private PullActiveLocalBean data;
    private String currentPackageName;
    /**
     * Stays true until the first successful app launch; it gates the first-launch statistic and
     * suppresses the resume dialog before anything was opened.
     */
    private boolean isFirst = true;
    private TaskThread taskThread;
    private FloatView floatView;
    private AppDialog dialog;
    private InstallBroad broad;

    public static PullActiveHelper getInstance() {
        if (instance == null) {
            instance = new PullActiveHelper();
        }
        return instance;
    }

    /**
     * 开始拉活任务
     **/
    public synchronized void start(Context context, PullActiveLocalBean data) {
        this.context = context;
        this.data = data;
        // The host's own package is the starting value for foreground tracking, so the first poll
        // always compares against the host app.
        this.currentPackageName = context.getApplicationContext().getPackageName();
        //检查数据
        if (!checkData(data, true)) {
            return;
        }
        //检查网络
        if (!checkNetwork()) {
            return;
        }
        //检查并申请权限
        if (!checkOrApplyPermission(context)) {
            return;
        }
        // When start is re-entered from the dialog's continue button, this closes that dialog
        // before relaunching the app.
        dismissConfirmDialog();

        //启动APP
        if (!startApp()) {
            gotoMarket();
            onDestroy();
            return;
        }
        //启动线程
        startThread();
        //启动悬浮窗
        startFloatView();
        // Because onDestroy sets isFirst back to true, the statistic is sent once per task run,
        // not once per process.
        if (isFirst) {
            isFirst = false;
            //首次任务统计
            AppEntry.getStatisticsManager().statsEveryTaskPullActive(data, "HTSTT");
        }
    }

    public void onResume() {
        if (context == null) {
            LogUtil.error("<拉活任务> context为空");
            return;
        }
        // Skips the dialog when the user comes back without the task app ever having been
        // launched.
        if (isFirst) {
            LogUtil.error("<拉活任务> 还未启动过第三方应用，回本应用不展示继续弹窗");
            return;
        }
        // An absent or already completed task (status 2) ends the run silently rather than showing
        // the dialog.
        if (!checkData(data, false)) {
            onDestroy();
            return;
        }
        //停止悬浮窗
        stopFloat();
        //弹窗
        showConfirmDialog("亲，本次任务体验<font color='#FFA728'>" + data.taskData.requireTime + "</font>秒以上后，将自动获得奖励，您当前已体验<font color='#FFA728'>" + (data.taskData.requireTime - data.taskData.cutDownTime) + "</font>秒。");
    }

    /**
     * Safe to call repeatedly; each stop step checks its own field before acting.
     */
    public void onDestroy() {
        //停止线程
        stopThread();
        //停止悬浮窗
        stopFloat();
        //关闭弹窗
        dismissConfirmDialog();

        this.data = null;
        this.currentPackageName = null;
        this.context = null;
        isFirst = true;
    }

    //前往应用市场
    private void gotoMarket() {

        try {
            LogUtil.info("<拉活任务>启动应用市场");
            // Throws when no market app handles the URI, which the catch turns into a toast.
            Uri uri = Uri.parse("market://details?id=" + data.taskData.packageName);
            Intent intent = new Intent(new Intent("android.intent.action.VIEW", uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("<拉活任务>您的手机还没有安装任何应用市场:", e);
            Toast.makeText(context, "您的手机还没有安装任何应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    //注册安装广播
    private void registerInstallBroad() {
        // Registers at most one receiver for package-added broadcasts.
        if (broad == null) {
            LogUtil.info("<拉活任务>注册监听安装广播");
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            broad = new InstallBroad();
            context.registerReceiver(broad, filter);
        }
    }

    //检查网络
    private boolean checkNetwork() {
        if (!IOUtil.isNetworkConnected(context)) {
            showToast("任务打开失败，请检查网络，稍后再试");
            return false;
        }
        return true;
    }
    //检查数据
    private boolean checkData(PullActiveLocalBean data, boolean isShowToast) {
        // isShowToast is true only for user-driven start; onResume and polling check quietly.
        if (data == null) {
            if (isShowToast) showToast("此任务为空");
            LogUtil.error("<拉活任务>此任务为空");
            return false;
        }
        if (data.taskData == null) {
            if (isShowToast) showToast("任务数据为空");
            LogUtil.error("<拉活任务>任务数据为空");
            return false;
        }
        // Status 2 is what taskSuccess writes, so a rewarded task cannot be started or counted
        // again.
        if (data.taskData.status == 2) {
            if (isShowToast) showToast("此任务已完成");
            LogUtil.error("<拉活任务>此任务已完成");
            return false;
        }
        return true;
    }

    private void showConfirmDialog(String msg) {
        dismissConfirmDialog();
        dialog = new AppDialog(context).setMessage(msg).setTheme("warn_icon");
        // The dialog stays open after a button tap, so the quit button dismisses it explicitly.
        dialog.setNotAutoDismiss();
        dialog.setButton(2, "任性退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDestroy();
            }
        }).setButton(1, "继续做任务", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the current context and task, which relaunches the app and restarts the
                // thread and float if they were stopped.
                start(context, data);
            }
        });
        dialog.show();
    }

    private void dismissConfirmDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    private void stopThread() {
        if (taskThread != null) {
            // Clearing the flag lets the running thread exit after its current sleep; the field is
            // nulled so the next startThread builds a fresh thread.
            taskThread.isRun = false;
            taskThread = null;
            LogUtil.info("<拉活任务>停止线程");
        }
    }

    private void stopFloat() {
        if (floatView != null) {
            FloatPermissionManager.getInstance().dismissFormWindow();
            floatView = null;
            LogUtil.info("<拉活任务>停止悬浮");
        }
    }

    //检查并申请权限
    private boolean checkOrApplyPermission(Context context) {
        // Both the overlay permission and the usage-access permission must be held; the first
        // refusal stops the launch.
        if (!FloatPermissionManager.getInstance().checkOrApplyPermission(context)) return false;
        if (!UsagePermissionManager.getInstance().checkOrApplyPermission(context)) return false;
        return true;
    }

    //检查权限
    private boolean checkPermission(Context context) {
        if (!FloatPermissionManager.getInstance().checkPermission(context)) {
            LogUtil.error("<拉活任务>无悬浮权限");
            return false;
        }
        if (!UsagePermissionManager.getInstance().checkPermission(context)) {
            LogUtil.error("<拉活任务>无访问使用记录权限");
            return false;
        }
        return true;
    }

    private void startFloatView() {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... param) throws Exception {
                // Runs on the UI thread because the float view is created and attached to the
                // window there.
                if (floatView == null) {
                    floatView = new FloatView(context);
                    floatView.setFailClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            floatView.showBtn(false);
                            finishTask();
                        }
                    });
                }
                if (floatView != null) {
                    FloatPermissionManager.getInstance().showInWindow(context, floatView);
                    updateFloatView();
                }
            }
        });

    }

    private boolean startApp() {
        // Returns false when the deep link cannot be started, which start treats as the app not
        // being installed.
        boolean isSuccess = AppEntry.getDeviceManager().startAppForDeepLink(context, data.taskData.pullUrl);
        if (!isSuccess) {
            LogUtil.error("未安装此应用");
        }
        return isSuccess;
    }


    private synchronized void startThread() {
        if (taskThread == null) {
            taskThread = new TaskThread();
        }
        // Prevents starting the same Thread object twice when start is called while a run is
        // already active.
        if (!taskThread.isRun) {
            taskThread.isRun = true;
            taskThread.start();
        }
    }

    //每次轮询倒计时减少2秒
    private void pollingTask() {
        if (!checkData(data, false)) {
            LogUtil.error("<拉活任务>任务条件不满足");
            return;
        }
        // The first poll, where nothing has been consumed yet, shows the introductory hint.
        if (data.taskData.cutDownTime == data.taskData.requireTime) {
            showToast("需体验一段时间即可获得收益");
        }
        // Each poll stands for one two-second tick, e.g. a requireTime of 120 reaches 60 after 30
        // polls, and that poll prints "1 minute left".
        data.taskData.cutDownTime -= 2;
        // The zero check keeps the minute hint from firing on the final tick.
        if (data.taskData.cutDownTime != 0 && data.taskData.cutDownTime % 60 == 0) {
            showToast("再体验" + data.taskData.cutDownTime / 60 + "分钟即可获得收益");
        }
        updateFloatView();
    }

    private void updateFloatView() {
        if (floatView == null) {
            // Recreates the float if it was removed, for example by stopFloat in onResume, while
            // the thread is still counting.
            floatView = new FloatView(context);
            floatView.setFailClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatView.showBtn(false);
                    finishTask();
                }
            });

            FloatPermissionManager.getInstance().showInWindow(context, floatView);
        }
        // With an odd requireTime the count steps past zero, e.g. 61 goes to -1, so it is clamped
        // to 0 before display.
        data.taskData.cutDownTime = data.taskData.cutDownTime < 0 ? 0 : data.taskData.cutDownTime;
        floatView.setDes("获取奖励倒计时：" + data.taskData.cutDownTime + "s");
        floatView.setTitle(data.taskData.applicationName);

        // Stopping the thread first keeps later ticks from reporting the same completion again.
        if (data.taskData.cutDownTime <= 0) {
            stopThread();
            finishTask();
        }
    }

    private void finishTask() {
        NetManager.pullActive(data, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object bean) {
                BeanPullActiveBean pullBean = (BeanPullActiveBean) bean;
                // A response can arrive with success false; it is handled like a transport failure
                // so the retry button appears.
                if (pullBean.success) {
                    LogUtil.info("<拉活任务>开始处理请求成功");
                    //开始处理信息
                    taskSuccess(pullBean);
                    LogUtil.info("<拉活任务>请求成功");
                } else {
                    taskFail();
                    LogUtil.error("<拉活任务>请求失败:" + pullBean.msg);
                }
            }

            @Override
            public void fail(int code, String msg) {
                taskFail();
                LogUtil.error("<拉活任务>请求失败:" + msg);
            }
        });
    }

    private void taskSuccess(BeanPullActiveBean pullBean) {
        if (floatView != null) floatView.setDes("任务完成，已发放收益，请返回");
        showToast("任务完成，已经拿到收益了哦~");
        // The null check covers a response that arrives after onDestroy has cleared data.
        if (data != null) data.taskData.status = 2;
        // The gold dialog needs a live context, so it is skipped after onDestroy even though the
        // toast and refresh still happen.
        if (pullBean.gold > 0 && context != null) {
            LogUtil.info("<拉活任务>金币大于0，展示领取成功弹窗");
            new AppShowLookGoldDialog(context).show("领取成功", String.valueOf(pullBean.gold));
        }
        //刷新金币
        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.look.money.refresh.rightnow"));
    }

    private void taskFail() {
        // Without a float there is no retry button to show, so nothing is done.
        if (floatView == null) return;
        floatView.showBtn(true);
        floatView.setDes("收益发放失败，请点击重新领取");
    }

    private void showToast(final String msg) {
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... param) throws Exception {
                // After onDestroy clears context, toasts fall back to the top activity's context.
                if (context == null) {
                    Toast.makeText(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //监听是否安装成功
    private class InstallBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the task's own package triggers pullForeground; any other install is just
            // logged.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                String packageName = intent.getData().getSchemeSpecificPart();
                LogUtil.info("<拉活任务> 检测安装：" + packageName);
                if (packageName.equals(data.taskData.packageName)) {
                    LogUtil.info("<拉活任务>安装成功：" + data.taskData.applicationName);

                    AppEntry.getDeviceManager().pullForeground(context);
                }
            }
        }
    }

    /**
     * Sleeps first and rechecks isRun afterwards, so a stop during the sleep ends the loop without
     * one more poll.
     */
    private class TaskThread extends Thread {

        /**
         * Written by the UI thread and read by this loop with no synchronization.
         */
        public boolean isRun;

        @Override
        public void run() {
            while (isRun) {
                try {
                    TimeUnit.SECONDS.sleep(2);
                    if (!isRun) return;
                    polling();
                } catch (Exception e) {
                    LogUtil.error("<拉活任务>线程运行错误", e);
                }
            }
        }

        private void polling() {
            //检查权限
            if (!checkPermission(context)) {
                return;
            }
            // An empty result keeps the last known foreground package rather than resetting it.
            String packageName = UsagePermissionManager.getInstance().getTopAppPackageName(context);
            if (!TextUtils.isEmpty(packageName)) {
                // Warns only when the task app was the previous foreground package and something
                // else is now on top.
                if (data.taskData.packageName.equals(currentPackageName) && !packageName.equals(currentPackageName)) {
                    showToast("请回到应用中继续体验，否则获取不到收益");
                }
                currentPackageName = packageName;
            }
            // The countdown advances only while the task app is in front; time spent in the host
            // or other apps is not counted.
            if (!data.taskData.packageName.equals(currentPackageName)) {
                LogUtil.info("<拉活任务>任务包名不符，当前应用：" + currentPackageName + " 需求：" + data.taskData.packageName);
                return;
            }

            // Posts the tick to the UI thread, where the float and the shared countdown are
            // updated.
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... param) throws Exception {
                    pollingTask();
                }
            });
        }
    }
}
