package com.news.core.permissions.floats;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.news.core.permissions.ui.AppDialog;
import com.news.core.permissions.utils.LogUtil;

/**
 * Process-wide singleton that checks the draw-over-other-apps permission, prompts for it, and
 * shows one view in a floating window at the top of the screen.
 */
public class FloatPermissionManager {

    private AppDialog dialog;
    private WindowManager windowManager;
    private View floatView;
    private static volatile FloatPermissionManager instance;

    public static FloatPermissionManager getInstance() {
        if (instance == null) {
            synchronized (FloatPermissionManager.class) {
                if (instance == null) {
                    instance = new FloatPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * A false result means the prompt was shown, not that the user declined. Call checkPermission
     * again after the user returns from settings.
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
    public boolean checkPermission(Context context) {
        // Before Marshmallow the permission is granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    private void applyPermission(final Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AppDialog(context).setMessage("未开启悬浮窗权限，无法获取奖励，点击“去开启”，找到好赚视频，请开启后再试").setTheme("warn_icon");
        dialog.setButton(2, "不开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.error("user manually refuse OVERLAY_PERMISSION");
            }
        }).setButton(1, "去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionApplyInternal(context);
            }
        });
        dialog.show();
    }

    private void permissionApplyInternal(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Puts view in a floating window across the top of the screen. The view already shown stays;
     * another one replaces it.
     */
    public void showInWindow(Context context, View view) {
        if (view == floatView) {
            return;
        }
        dismissFormWindow();
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // Adding fails when the permission was taken back meanwhile; nothing is shown then.
        try {
            windowManager.addView(view, params);
            floatView = view;
        } catch (Exception e) {
            LogUtil.error(Log.getStackTraceString(e));
        }
    }

    public void dismissFormWindow() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
}
