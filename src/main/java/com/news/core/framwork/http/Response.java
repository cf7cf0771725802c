/*
 * Turns a server response string into a Bean through the subclass's resolveParams, then screens
 * the bean's code. Certain codes trigger account handling: clearing the stored account and showing
 * a notice whose button broadcasts an exit intent, offering a login dialog, or locking the app for
 * appeal. Those codes return null, so the caller gets no bean. Most of these actions run only when
 * the account manager reports a nonzero mid. Any exception, including one thrown from the UI
 * calls, is logged and yields null.
 */
package com.news.core.framwork.http;

import android.content.Intent;
import android.view.View;

import com.news.core.AppEntry;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.AppDialog;
import com.news.core.framwork.ui.AppTips;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;

import org.json.JSONException;

public abstract class Response {
    /**
     * remark only labels the log line; passing null skips logging the raw result.
     */
    public Bean getResponse(String result, String remark) {
        try {
            if (remark != null) {
                LogUtil.info("<解析下行参数> "+remark+" : "+ result);
            }
            Bean bean = resolveParams(result);
            Bean params = checkDownload(bean);
            return params;
        } catch (Exception ex) {
            LogUtil.error("<解析下行参数>解析下行参数失败", ex);
        }
        return null;
    }

    /**
     * Codes are compared as strings, so a bean with a null code falls through and is returned
     * unchanged. Codes 9999, 9018, 7004, 9008, 4999, 9013, 9038 and 9035 return null whether or
     * not a dialog was shown, while 6009 to 6014 return the bean after possibly updating a read
     * status.
     */
    private Bean checkDownload(Bean loader){
        if ("9999".equals(loader.code)) {
            if(0!= AppEntry.getAccountManager().getMid()){
                LogUtil.info("服务器返回code = 9999 清空账号");
                // showFrozen replaces the stored account with an empty BeanAccount before its
                // notice appears.
                showFrozen(loader.msg);
            }
            return null;
        } else if ("9018".equals(loader.code)) {
            // Code 9018 is acted on only when mid is 0; 7004 shows the same login dialog only when
            // mid is nonzero.
            if(0==AppEntry.getAccountManager().getMid()){
                showLoginWX(loader.msg);
            }
            return null;
        } else if ("7004".equals(loader.code)) {
            if(0!= AppEntry.getAccountManager().getMid()){
                showLoginWX(loader.msg);
            }
            return null;
        } else if ("9008".equals(loader.code) || "4999".equals(loader.code)) {
            if(0!= AppEntry.getAccountManager().getMid()){
                showFrozen(loader.msg);
            }
            return null;
        } else if ("9013".equals(loader.code)) {
            if(0!= AppEntry.getAccountManager().getMid()){
                showDownline(loader.msg);
            }
            return null;
        } else if ("9038".equals(loader.code)) {
            if(0!= AppEntry.getAccountManager().getMid()){
                showLookMoney(loader.msg);
            }
            return null;
        } else if ("9035".equals(loader.code)){
            if(0!= AppEntry.getAccountManager().getMid()){
                showAppealDialog();
            }
            return null;
        } else if ("6012".equals(loader.code)
                || "6013".equals(loader.code)
                || "6014".equals(loader.code)) {
            if(0!= AppEntry.getAccountManager().getMid()){
            // Codes 6012 to 6014 set the video read status to 3 and codes 6009 to 6011 set the
            // news status to 3; the bean is still returned to the caller.
            AppEntry.getTaskManager().videoReadStatus = 3;
        }
            return loader;
        } else if ("6009".equals(loader.code)
                || "6010".equals(loader.code)
                || "6011".equals(loader.code)) {
            if(0!= AppEntry.getAccountManager().getMid()){
            AppEntry.getTaskManager().newsReadStatus = 3;
        }
            return loader;
        }
        return loader;
    }
    protected abstract Bean resolveParams(String result) throws JSONException;

    /**
     * Stores an appealLock flag keyed by the current mid and then broadcasts the lock intent; the
     * mid check repeats the one the caller already made.
     */
    private void showAppealDialog() {
        if(0!= AppEntry.getAccountManager().getMid()){
            SpUtil.putFirst(AppEntry.getContext(),"appealLock" +AppEntry.getAccountManager().getMid(),true);
            Intent intent = new Intent("com.read.appeal.lock.rightnow");
            AppEntry.getBroadCoreManager().sendCoreBroad(intent);
        }
    }

    /**
     * Calls setMaxStart on the ad manager and shows a notice whose button broadcasts the exit
     * intent; it leaves the stored account as it is.
     */
    private void showDownlineApp(String msg) {
        LogUtil.info("用户登出");
        BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();
        AppEntry.getAdManager().setMaxStart();
        new AppTips(activity.getContext())
                .setTheme(2)
                .setMessage(msg)
                .setButton(2, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.info("发送退出广播");
                        Intent intent = new Intent("com.refresh.user.exit.rightnow");
                        AppEntry.getBroadCoreManager().sendCoreBroad(intent);
                    }
                })
                .show();
    }

    /**
     * Clears the account at once by storing a BeanAccount built from an empty string; the exit
     * broadcast goes out only when the user taps the button.
     */
    private void showDownline(String msg) {
        LogUtil.info("用户登出");
        BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();
        AppEntry.getAccountManager().storeAccount(activity.getContext(), new BeanAccount(""));
        new AppTips(activity.getContext())
                .setTheme(2)
                .setMessage(msg)
                .setButton(2, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.info("发送退出app广播");
                        Intent intent = new Intent("com.refresh.user.exit.rightnow");
                        AppEntry.getBroadCoreManager().sendCoreBroad(intent);
                    }
                })
                .show();
    }

    /**
     * Follows the same steps as showDownline: the account is cleared first and the exit broadcast
     * is sent on tap.
     */
    private void showFrozen(String msg) {
        LogUtil.info("用户登出");
        BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();
        AppEntry.getAccountManager().storeAccount(activity.getContext(), new BeanAccount(""));
        new AppTips(activity.getContext())
                .setTheme(2)
                .setMessage(msg)
                .setButton(2, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.info("发送退出app广播");
                        Intent intent = new Intent("com.refresh.user.exit.rightnow");
                        AppEntry.getBroadCoreManager().sendCoreBroad(intent);
                    }
                })
                .show();
    }

    /**
     * activity is final because the login button's listener captures it to call startWX(1); the
     * cancel listener does nothing itself.
     */
    private void showLoginWX(String msg) {
        final BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();
        AppDialog dialog = new AppDialog(activity.getContext())
                .setMessage(msg)
                .setTheme(2);
        dialog.setButton(2, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setButton(1, "微信登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startWX(1);
            }
        });
        dialog.show();
    }

    /**
     * Broadcasts logout before starting login, looking up the top activity again at click time
     * instead of reusing the one captured when the dialog was built.
     */
    private void showPopChange(String msg) {
        BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();
        AppDialog dialog = new AppDialog(activity.getContext())
                .setMessage(msg)
                .setTheme(2);
        dialog.setButton(2, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setButton(1, "登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.info("发送登出广播");
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.logout.rightnow"));
                AppEntry.getBroadCoreManager().getTopBaseActivity().startWX(1);
            }
        });
        dialog.show();
    }

    /**
     * The confirm button opens EverydayTaskActivity and then applies transition 1 to whichever
     * activity is on top at that moment.
     */
    private void showLookMoney(String msg) {
        BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();
        AppDialog dialog = new AppDialog(activity.getContext())
                .setMessage(msg)
                .setTheme(2);
        dialog.setButton(2, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setButton(1, "去完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.info("提现条件不满足，跳转看看赚");
                AppEntry.startActivity(EverydayTaskActivity.class);
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
            }
        });
        dialog.show();
    }
}
