/*
 * Manages the usage-access permission and reads the foreground app's package name from usage
 * statistics. One shared instance, created lazily, holds the single confirmation dialog.
 * checkOrApplyPermission checks the app-op and, when access is missing, shows the dialog; its
 * confirm button opens the system usage-access settings screen. getTopAppPackageName uses usage
 * stats on API 21 and up and ActivityManager task data below that, returning an empty string when
 * nothing is found.
 */
package com.news.core.permissions.usage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.news.core.permissions.ui.AppDialog;
import com.news.core.permissions.utils.LogUtil;

import java.util.List;

public class UsagePermissionManager {

    /**
     * The dialog currently or last shown, kept so that a new prompt can dismiss an open one before
     * replacing it.
     */
    private AppDialog dialog;
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile UsagePermissionManager instance;

    /**
     * The unlocked null test skips the lock once the instance exists; the second test inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static UsagePermissionManager getInstance() {
        if (instance == null) {
            synchronized (UsagePermissionManager.class) {
                if (instance == null) {
                    instance = new UsagePermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true at once when access is granted. Otherwise it starts the prompt and returns
     * false immediately without waiting for the user, so callers must check again later to learn
     * the outcome.
     */
    public boolean checkOrApplyPermission(Context context) {
        if (checkPermission(context)) {
            return true;
        }
        applyPermission(context);
        return false;
    }

    /**
     * 检查权限
     *
     * @param context 上下文
     * @return 是否有权限 true 有 false 没有
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean checkPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Starts at 0, which is the value of AppOpsManager.MODE_ALLOWED, so on API 19 and below,
        // where no check runs, access is reported as granted.
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // checkOpNoThrow returns a mode instead of throwing; any mode other than allowed
            // counts as not granted.
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    public void applyPermission(final Context context) {

        // The callback runs only when the user taps one of the dialog's two buttons.
        showConfirmDialog(context, new OnConfirmResult() {
            @Override
            public void confirmResult(boolean isConfirm) {
                if (isConfirm) {
                    //确定申请
                    permissionApplyInternal(context);
                } else {
                    LogUtil.error("user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    public void openPermissionManager(Context context) {
        // Above API 19 this opens the settings screen directly, with no dialog; on 19 and below it
        // only shows a toast saying no permission management is needed.
        if (Build.VERSION.SDK_INT > 19) {
            permissionApplyInternal(context);
        } else {
            Toast.makeText(context, "无需权限管理", Toast.LENGTH_SHORT).show();
        }
    }

    private void permissionApplyInternal(Context context) {
        // A failure to start the settings activity is logged, not thrown, so the caller gets no
        // signal that nothing opened.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(Log.getStackTraceString(e));
        }

    }

    private interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    /**
     * 展示确认提示框
     */
    private void showConfirmDialog(Context context, OnConfirmResult result) {
        showConfirmDialog(context, "未开启访问使用记录权限，无法获取奖励，点击“去开启”，找到好赚视频，请开启后再试", result);
    }

    /**
     * 展示确认提示框
     */
    private void showConfirmDialog(Context context, String message, final OnConfirmResult result) {
        // Dismissing any dialog still on screen keeps only one prompt visible before the field is
        // overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AppDialog(context).setMessage(message).setTheme("warn_icon");

        // The refuse button reports false to the callback and the go-enable button reports true.
        dialog.setButton(2, "不开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirmResult(false);
            }
        }).setButton(1, "去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirmResult(true);
            }
        });
        dialog.show();

    }

    public String getTopAppPackageName(Context context) {

        if (Build.VERSION.SDK_INT >= 21) {
            return getPackageNameCeil21(context);
        } else {
            return getPackageNameFloor21(context);
        }
    }

    @SuppressLint("WrongConstant")
    private String getPackageNameCeil21(Context context) {
        String topPackageName = "";
        if (Build.VERSION.SDK_INT >= 21) {
            @SuppressLint("WrongConstant") UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService
                    ("usagestats");
            if (usageStatsManager != null) {
                long time = System.currentTimeMillis();
                // Queries only the last five seconds (5 * 1000 ms), so an app not used in that
                // window is not returned. Without usage access the result can be empty, which
                // leaves the name as "".
                List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 5 * 1000, time);
                // Pick the most recently used entry

                if ((stats != null) && (!stats.isEmpty())) {
                    // A linear scan for the largest lastTimeUsed; the strict > keeps the earliest
                    // entry on ties, so times [100, 300, 300] pick index 1.
                    int j = 0;
                    for (int i = 0; i < stats.size(); i++) {
                        if (stats.get(i).getLastTimeUsed() > stats.get(j).getLastTimeUsed()) {
                            j = i;
                        }
                    }
                    topPackageName = stats.get(j).getPackageName();
                }
            }
        }
        return topPackageName;
    }

    /**
     * Reached only below API 21, through getTopAppPackageName.
     */
    private String getPackageNameFloor21(Context context) {
        String topPackageName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        // 获得当前运行的task
        if (Build.VERSION.SDK_INT > 20) {
            topPackageName = manager.getRunningAppProcesses().get(0).processName;
        } else {
            // Asks for at most one task, the one on top.
            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
            if ((runningTasks != null) && (!runningTasks.isEmpty())) {
                // 得到栈顶Activity的包名
                topPackageName = runningTasks.get(0).topActivity.getPackageName();
            } else {
                // A null or empty task list leaves the result as "".
                LogUtil.info("获取正在运行的tasks为空");
            }
        }
        return topPackageName;
    }
}
