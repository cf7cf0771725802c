/*
 * Keeps the client's task state from the server and runs the network actions that change it: the
 * cached task list, the three read statuses, the search config and the activity info. Each action
 * calls a NetManager method with a callback. On success the callback updates the cached BeanTask
 * entries in place and sends a core broadcast intent so screens can redraw. Most requests clear
 * requestFinish before sending and set it back in both callbacks; updateTask and
 * checkShowAppNewComerDialog read that flag. init must supply the Context that the callbacks use
 * for Toasts. The popup helpers build their dialogs on the top BaseActivity's context.
 */
package com.news.core.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanActivityInfo;
import com.news.core.network.beansnew.BeanAwaken;
import com.news.core.network.beansnew.BeanAwakenApp;
import com.news.core.network.beansnew.BeanPopConfig;
import com.news.core.network.beansnew.BeanReadStatus;
import com.news.core.network.beansnew.BeanSerch;
import com.news.core.network.beansnew.BeanSign;
import com.news.core.network.beansnew.BeanTask;
import com.news.core.network.beansnew.BeanTaskStatus;
import com.news.core.ui.dialog.AppNewComerDialog;
import com.news.core.ui.dialog.AppShowGoldAdDialog;
import com.news.core.ui.dialog.AppShowGoldDialog;
import com.news.core.ui.dialog.AppShowRead2Dialog;
import com.news.core.ui.dialog.AppShowReadDialog;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理类
 */
public class TaskManager {

    /**
     * Shared by refresh, pull, taskSign, taskReach, taskFinish and awaken, so a response to any of
     * them sets it back to true, even if another request is still pending.
     */
    public boolean requestFinish = true;
    /**
     * Cleared when refresh starts and set only when refresh gets a successful response. pull never
     * changes it, so listeners of the task-pull broadcast can read it to tell success from
     * failure.
     */
    public boolean checkRefresh;
    /**
     * Holds the last successful task response and stays null until the first one. Its tasks list
     * is changed in place by taskSign, taskReach, taskFinish and the check methods, so local
     * changes last only until the next pull replaces the whole object.
     */
    public BeanTask bean;
    private Context context;
    public BeanSerch beanSerch;
    /**
     * checkReadStatus skips its request only when all three statuses equal 2. taskFinish keeps the
     * current value of each status when its response carries 0.
     */
    public int readStatus; // 当前阅读状态
    public int newsReadStatus; // 当前阅读状态
    public int videoReadStatus; // 当前阅读状态
    /**
     * Set to null when pullActivityInfo sends its query and filled only on a successful reply, so
     * showActivityInfoPop returns false while a query is pending.
     */
    private BeanActivityInfo beanActivityInfo;
    /**
     * Written only by pull. checkShowAppNewComerDialog polls it together with requestFinish.
     */
    public boolean pullSuccess; // 标识是否已经成功拉取

    /**
     * This context is what the request callbacks pass to Toast.makeText, so it must be set before
     * any action that can show a failure Toast.
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * The synchronized method makes the check and the clearing of requestFinish atomic for callers
     * of updateTask. When a request is pending, the call only logs and returns.
     */
    public synchronized void updateTask() {
        if (requestFinish) {
            requestFinish = false;
            checkRefresh = false;
            refresh();
            // This broadcast goes out as soon as the request has been sent, not when the response
            // arrives. Completion is signalled separately by the task-pull broadcast from
            // refresh's callbacks.
            AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.sign.refresh.rightnow"));
        } else {
            LogUtil.info("已有请求正在进行，检测任务更新跳过");
        }
    }

    /**
     * 拉取刷新任务
     */
    public void refresh() {
        // refresh clears the flags itself and does not check requestFinish, so a direct call
        // always sends a request, even while another one is pending.
        requestFinish = false;
        checkRefresh = false;
        NetManager.requestTask(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                // The flag is restored before the response is inspected, so it becomes true
                // whether or not the server reports success.
                requestFinish = true;
                BeanTask bean = (BeanTask) data;
                if (bean.success) {
                    checkRefresh = true;
                    // The cache is replaced only on success. After a failed reply the previous
                    // task list stays in use.
                    TaskManager.this.bean = bean;
                    LogUtil.info("<拉取任务>拉取成功:" + bean.toString());
                } else {
                    LogUtil.error("<拉取任务>拉取失败：" + bean.msg);
                }
                // This broadcast is sent on success, on server refusal and in fail, so listeners
                // are always told the pull ended. checkRefresh tells them whether new data
                // arrived.
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.taskPull.rightnow"));
            }

            @Override
            public void fail(int code, String msg) {
                requestFinish = true;
                LogUtil.error("<拉取任务>拉取失败：" + code + "," + msg);
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.taskPull.rightnow"));
            }
        });
    }

    /**
     * 拉取刷新任务
     */
    public synchronized void pull() {
        // pull does the same request as refresh, but it records the result in pullSuccess instead
        // of checkRefresh and sends no broadcast. The caller has to poll the flags instead.
        requestFinish = false;
        pullSuccess = false;
        NetManager.requestTask(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                requestFinish = true;
                BeanTask bean = (BeanTask) data;
                if (bean.success) {
                    pullSuccess = true;
                    TaskManager.this.bean = bean;
                    LogUtil.info("<拉取任务>拉取成功:" + bean.toString());
                } else {
                    LogUtil.error("<拉取任务>拉取失败：" + bean.msg);
                }
            }

            @Override
            public void fail(int code, String msg) {
                requestFinish = true;
                LogUtil.error("<拉取任务>拉取失败：" + code + "," + msg);
            }
        });
    }

    /**
     * 拉取刷新活动信息
     */
    public void pullActivityInfo(final boolean show) {
        // The query runs only for an account with a nonzero mid and a non-empty wechat field.
        // Otherwise nothing is sent and the cached activity info is left unchanged.
        if(AppEntry.getAccountManager().getMid() != 0 && !TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
            beanActivityInfo = null;
            NetManager.queryActivityInfo(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object data) {
                    BeanActivityInfo bean = (BeanActivityInfo) data;
                    if (bean.success) {
                        beanActivityInfo = bean;
                        // With show set to false the reply is only cached, and a later
                        // showActivityInfoPop call can display it.
                        if(show) {
                            showActivityInfoPop();
                        }
                    } else {
                        LogUtil.error("<活动>失败: msg = " + bean.msg);
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    // A failure with code 0 is logged as the bare message; other codes are logged
                    // with both the code and the message.
                    if(code == 0) {
                        LogUtil.error(msg);
                    }else {
                        LogUtil.error("<活动>失败:code = " + code + " msg = " + msg);
                    }
                    requestFinish = true;
                }
            });
        }
    }

    /**
     * 任务签到
     */
    public void taskSign() {
        // On success, taskSign rewrites the statuses of the cached task list by position,
        // broadcasts the sign refresh and shows a gold popup.
        requestFinish = false;
        NetManager.taskSign(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                requestFinish = true;
                BeanSign bean = (BeanSign) data;
                if (bean.success) {
                    // num is the sign-in day count from the server. Each entry whose index is
                    // below num gets status 3 and each later entry gets status 1. For example, num
                    // 3 on a list of 5 gives statuses 3,3,3,1,1.
                    int num = bean.num;
                    LogUtil.info("签到成功:当前签到天数 " + num);
                    ArrayList<BeanTask.Task> list = getTaskList();
                    if(list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (num > i) {
                                list.get(i).status = 3; // 已签到
                            } else {
                                list.get(i).status = 1; // 待签到
                            }
                        }
                    }

                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.sign.rightnow"));
                    showGoldPop("签到成功", bean.gold + "");
                } else {
                    // A server refusal only shows the server's message. No broadcast is sent and
                    // the cached list is not changed.
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(int code, String msg) {
                requestFinish = true;
                // Failures with code 0 are only logged. Any other code is logged and also shown to
                // the user as a Toast.
                if(code == 0) {
                    LogUtil.error(msg);
                }else {
                    LogUtil.error("<任务签到>失败:code = " + code + " msg = " + msg);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 任务达成
     */
    public void taskReach(long taskId) {
        // The server's response decides which task is updated. The loop matches the taskId in the
        // reply, not the taskId argument, and it copies status and hide only to the first match.
        requestFinish = false;
        NetManager.taskReach(taskId, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                requestFinish = true;
                BeanTaskStatus bean = (BeanTaskStatus) data;
                if (bean.success) {
                    ArrayList<BeanTask.Task> list = getTaskList();
                    if(list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            BeanTask.Task task = list.get(i);
                            if (task.taskId == bean.taskId) {
                                task.status = bean.status;
                                task.hide = bean.hide;
                                // This broadcast goes out only when a matching cached task is
                                // found, so listeners are not notified on a miss or a refusal.
                                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.taskReach.rightnow"));
                                break;
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                }
                // Both callbacks dismiss the progress dialog. This pairs with the showProgress
                // call that WXshareSuc makes before calling taskReach.
                AppEntry.getBroadCoreManager().getTopBaseActivity().dismissProgress();
            }

            @Override
            public void fail(int code, String msg) {
                requestFinish = true;
                if(code == 0) {
                    LogUtil.error(msg);
                }else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                AppEntry.getBroadCoreManager().getTopBaseActivity().dismissProgress();
            }
        });
    }

    /**
     * 任务完成
     */
    public void taskFinish(final long taskId, final boolean show) {
        // taskFinish expects a task list to have been pulled already, because the success path
        // writes the reward and level fields from the reply into the cached bean.
        requestFinish = false;
        NetManager.taskFinish(taskId, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                requestFinish = true;
                BeanTaskStatus bean = (BeanTaskStatus) data;
                if (bean.success) {
                    // A status of 0 in the reply keeps the current value. For example, if
                    // readStatus is 2 and the reply's readStatus is 0, it stays 2; if the reply's
                    // readStatus is 1, it becomes 1.
                    readStatus = bean.readStatus == 0 ? readStatus : bean.readStatus;
                    newsReadStatus = bean.newsReadStatus == 0 ? newsReadStatus : bean.newsReadStatus;
                    videoReadStatus = bean.videoReadStatus == 0 ? videoReadStatus : bean.videoReadStatus;
                    TaskManager.this.bean.gold = bean.gold;
                    TaskManager.this.bean.readGold = bean.readGold;
                    TaskManager.this.bean.readGainGold = bean.readGainGold;
                    TaskManager.this.bean.readLevel = bean.readLevel;
                    TaskManager.this.bean.levelUp = bean.levelUp;
                    TaskManager.this.bean.bankFinish = bean.bankFinish;
                    TaskManager.this.bean.levelDes = bean.levelDes;
                    TaskManager.this.bean.nextGainDes = bean.nextGainDes;
                    TaskManager.this.bean.bankDes = bean.bankDes;
                    // From here the cached task that matches the reply's taskId is updated. The
                    // taskId argument is used only in the log lines.
                    ArrayList<BeanTask.Task> list = getTaskList();
                    LogUtil.info("完成任务流程:" + taskId);
                    if(list != null) {
                        boolean find = false;
                        for (int i = 0; i < list.size(); i++) {
                            BeanTask.Task task = list.get(i);
                            if (task.taskId == bean.taskId) {
                                find = true;
                                LogUtil.info("完成任务流程,发现任务： " + taskId);
                                task.status = bean.status;
                                task.hide = bean.hide;
                                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.taskFinish.rightnow"));
                                if (show) {
                                    String content;
                                    // The popup text is contributeGold when that is non-empty,
                                    // otherwise gold as a string. For example, an empty
                                    // contributeGold with gold 50 shows "50".
                                    if(TextUtils.isEmpty(bean.contributeGold)) {
                                        content = bean.gold + "";
                                    }else {
                                        content = bean.contributeGold;
                                    }
                                    // The popup title is the name of the cached task, not text
                                    // from the reply.
                                    showGoldPop(task.name, content);
                                }
                                break;
                            }
                        }

                        // When no cached task matches, the method only logs. No broadcast is sent
                        // and no popup is shown, even when show is true.
                        if(!find) {
                            LogUtil.info("完成任务流程,没有发现任务： " + taskId);
                        }
                    }else {
                        LogUtil.error("完成任务流程:任务数组为空");
                    }
                } else {
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(int code, String msg) {
                requestFinish = true;
                if(code == 0) {
                    LogUtil.error(msg);
                }else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 检测阅读状态
     */
    public void checkReadStatus() {
        // Delegates with ignore set to false, so no request is sent when all three statuses are
        // already 2.
        checkReadStatus(false);
    }
    /**
     * 检测阅读状态
     */
    public void checkReadStatus(boolean ignore) {
        // 状态都是2才跳过
        if (readStatus != 2 || newsReadStatus != 2 || videoReadStatus != 2 || ignore) {
            // A request is skipped only when every status is 2 and ignore is false. For example,
            // statuses 2,2,1 send a request, and ignore set to true always sends one.
            NetManager.taskReadCheck(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object data) {
                    BeanReadStatus bean = (BeanReadStatus) data;
                    if (bean.success) {
                        // Unlike taskFinish, this method copies the three values as they come, so
                        // a 0 in the reply overwrites the cached status.
                        readStatus = bean.readStatus;
                        newsReadStatus = bean.newsReadStatus;
                        videoReadStatus = bean.videoReadStatus;
                        LogUtil.info("当前是否可阅读: readStatus = " + (readStatus == 2)
                                + "  newsReadStatus = " + (newsReadStatus == 2)
                                + "  videoReadStatus = " + (videoReadStatus == 2));
                    } else {
                        LogUtil.error(bean.msg);
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if(code == 0) {
                        LogUtil.error(msg);
                    }else {
                        LogUtil.error(msg);
                    }
                }
            });
        }
    }

    /**
     * 师傅唤醒徒弟
     */
    public void awaken(long appmid) {
        // A progress dialog is shown on the top activity. Both callbacks dismiss it and send the
        // awaken broadcast, so the screen is refreshed even after a failure.
        requestFinish = false;
        AppEntry.getBroadCoreManager().getTopBaseActivity().showProgress();
        NetManager.awaken(appmid, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                requestFinish = true;
                BeanAwakenApp bean = (BeanAwakenApp) data;
                if (bean.success) {
                    LogUtil.info("师傅唤醒请求成功");
                    // Entries are matched on WXHelper.awaken.appmid rather than the appmid
                    // argument, and every matching entry, not only the first, gets status 1.
                    List<BeanAwaken.Awaken> list = AppEntry.getAccountManager().awaken.list;
                    for(int i = 0; i < list.size(); i++) {
                        if(WXHelper.awaken.appmid == list.get(i).appmid) {
                            list.get(i).status = 1;
                        }
                    }
                } else {
                    LogUtil.error(bean.msg);
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                }
                AppEntry.getBroadCoreManager().getTopBaseActivity().dismissProgress();
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.master.awaken.rightnow"));
            }

            @Override
            public void fail(int code, String msg) {
                requestFinish = true;
                if(code == 0) {
                    LogUtil.error(msg);
                }else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                AppEntry.getBroadCoreManager().getTopBaseActivity().dismissProgress();
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.master.awaken.rightnow"));
            }
        });
    }

    /**
     * 被师傅唤醒
     * @param fromId
     */
    public void awaken2(long fromId) {
        // awaken2 only logs the outcome. It changes no cached state and does not touch
        // requestFinish.
        LogUtil.info("徒弟准备被唤醒");
        NetManager.awaken2(fromId, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                BeanAwakenApp bean = (BeanAwakenApp) data;
                if (bean.success) {
                    LogUtil.info("徒弟被唤醒成功");
                } else {
                    LogUtil.error("徒弟被唤醒失败：" + bean.msg);
                }
            }

            @Override
            public void fail(int code, String msg) {
                if(code == 0) {
                    LogUtil.error("徒弟被唤醒失败：" + msg);
                }else {
                    LogUtil.error("徒弟被唤醒失败：" + msg);
                }
            }
        });
    }

    // 拉取配置
    public void searchConfig(Context context) {
        // The context parameter shadows the field, so Toasts here use the context passed by the
        // caller. Success and failure send different broadcasts, so listeners can tell the
        // outcomes apart.
        LogUtil.info("拉取搜索配置");
        NetManager.serchConfig(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                BeanSerch bean = (BeanSerch) data;
                if (bean.success) {
                    beanSerch = bean;
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.serch.refresh.rightnow"));
                } else {
                    LogUtil.error("搜索配置拉取失败:" + bean.msg);
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.serch.fail.refresh.rightnow"));
                }
            }

            @Override
            public void fail(int code, String msg) {
                LogUtil.error("搜索配置拉取失败," + code + " " + msg);
                // A network failure sends only the fail broadcast, without a Toast.
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.serch.fail.refresh.rightnow"));
            }
        });
    }

    /**
     * The reward reply replaces beanSerch entirely. A gold popup appears only when hasGold is set,
     * and the refresh broadcast is sent either way after success.
     */
    public void searchReward(Context context) {
        LogUtil.info("搜索奖励领取");
        NetManager.serchReward(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                BeanSerch bean = (BeanSerch) data;
                if (bean.success) {
                    beanSerch = bean;
                    if(beanSerch.hasGold) {
                        showGoldPop("搜索奖励", beanSerch.gold + "");
                    }
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.serch.refresh.rightnow"));
                } else {
                    LogUtil.error("搜索奖励领取失败:" + bean.msg);
                    Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.serch.fail.refresh.rightnow"));
                }
            }

            @Override
            public void fail(int code, String msg) {
                LogUtil.error("搜索奖励领取失败," + code + " " + msg);
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.serch.fail.refresh.rightnow"));
            }
        });
    }

    /**
     * 分享微信成功回调
     * @param shareType 1：朋友圈 2：好友
     * @param scene 0：聊天界面  1：朋友圈
     */
    public void WXshareSuc(BaseActivity activity, int shareType, int scene) {
        // Maps the share to a task id: shareType 2 uses 16 for scene 0 and 14 for scene 1, and
        // shareType 1 uses 15 for scene 0 and 14 for scene 1. For example, shareType 1 with scene
        // 0 reaches task 15. Any other shareType or scene only shows the Toast.
        Toast.makeText(activity.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        if(shareType == 2) {
            if (scene == 0 || scene == 1) {
                long finishId = scene == 0 ? 16 : 14;
                BeanTask.Task task = AppEntry.getTaskManager().getTask(finishId);
                // The reach request is sent only while the cached task still has status 1. A
                // missing task or any other status only logs.
                if (task != null && task.status == 1) { // 还没达成
                    LogUtil.info("准备达成分享到微信的任务");
                    // The progress dialog is shown here and dismissed by taskReach's callbacks.
                    AppEntry.getBroadCoreManager().getTopBaseActivity().showProgress();
                    taskReach(finishId);
                } else {
                    LogUtil.info("今日已达成分享到微信的任务");
                }
            }
        }else if(shareType == 1) {
            if (scene == 0 || scene == 1) {
                long finishId = scene == 0 ? 15 : 14;
                BeanTask.Task task = AppEntry.getTaskManager().getTask(finishId);
                if (task != null && task.status == 1) { // 还没达成
                    LogUtil.info("准备达成分享到微信朋友圈的任务");
                    AppEntry.getBroadCoreManager().getTopBaseActivity().showProgress();
                    taskReach(finishId);
                } else {
                    LogUtil.info("今日已达成分享到微信朋友圈的任务");
                }
            }
        }
    }

    /**
     * Returns null until a pull or refresh has succeeded.
     */
    private ArrayList<BeanTask.Task> getTaskList() {
        return bean == null ? null : bean.tasks;
    }

    /**
     * Does a linear scan and returns the first task with the id. When there is no list or no
     * match, it logs an error and returns null.
     */
    public BeanTask.Task getTask(long taskId) {
        ArrayList<BeanTask.Task> list = getTaskList();
        if(list != null) {
            for (BeanTask.Task task : list) {
                if (task.taskId == taskId) {
                    return task;
                }
            }
        }
        LogUtil.error("taskId = " + taskId + " 的任务没有找到，传值有误");
        return null;
    }

    public void checkShowAppNewComerDialog() {
        // When pull succeeded, the dialog is shown only if task 8 has status 2. While a request is
        // pending the check retries every 1000 ms. Once requests are done and pull did not
        // succeed, it stops without showing anything.
        if(pullSuccess) {
            BeanTask.Task task = getTask(8);
            if (task != null && task.status == 2) {
                showAppNewComerDialog();
            }
        }else if(!requestFinish) {
            // The retry is scheduled through ThreadLoader with a 1000 ms delay and calls this
            // method again, so polling continues until requestFinish becomes true.
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... objects) throws Exception {
                    checkShowAppNewComerDialog();
                }
            }, 1000);
        }
    }

    /**
     * Finishes task 8 with a popup when its cached status is 1; other statuses do nothing.
     */
    public void checkFinishNewComer() {
        BeanTask.Task task = getTask(8);
        if (task != null && task.status == 1) {
            taskFinish(task.taskId, true);
        }
    }

    /**
     * Changes only local state: with a non-empty phone on the account, task 9 goes from status 1
     * to 2. No request or broadcast is made.
     */
    public void checkBindPhoneStatus() {
        if (!TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().phone)) {
            BeanTask.Task task = getTask(9);
            if (task != null && task.status == 1) {
                task.status = 2; // 已绑定给成待领取
            }
        }
    }

    /**
     * Same local change for task 10, triggered when the account's master value is positive.
     */
    public void checkApprenticeStatus() {
        if (AppEntry.getAccountManager().getAccount().master > 0) {
            BeanTask.Task task = getTask(10);
            if (task != null && task.status == 1) {
                task.status = 2; // 已绑定给成待领取
            }
        }
    }

    /**
     * A new dialog is built on the current top activity's context for each call.
     */
    public void showGoldPop(String title, String msg) {
        AppShowGoldDialog dialog = new AppShowGoldDialog(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext());
        dialog.show(title, msg);
    }

    /**
     * The dialog's button opens WXHelper.gotoWX when the account's wechat field is empty, and
     * otherwise calls WXHelper.share with 1 and 0. The url goes to the dialog's constructor.
     */
    public void showGoldAdPop(String title, String content, String tip,String url, final BeanPopConfig.PopConfig config) {
        AppShowGoldAdDialog dialog = new AppShowGoldAdDialog(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext(), url);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
                    WXHelper.gotoWX(AppEntry.getBroadCoreManager().getTopBaseActivity());
                }else {
                    WXHelper.share(AppEntry.getBroadCoreManager().getTopBaseActivity(), 1, 0);
                }
            }
        });
        // A click on the image forwards config to the pop dialog manager. A null config only logs.
        dialog.setOnImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(config == null) {
                    LogUtil.info("图片未找到点击配置");
                }else {
                    AppEntry.getPopDialogManager().popClick(config);
                }
            }
        });
        dialog.show(title, content, tip);
    }

    /**
     * A gain of 0 shows the second read dialog with title and count. Any other gain shows the read
     * dialog with count, gain and the tag followed by 奖励, and title is not used.
     */
    public void showReadPop(String title, long count, long gain, String tag) {
        if(gain == 0) {
            AppShowRead2Dialog dialog = new AppShowRead2Dialog(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext());
            dialog.show(title, count + "");
        }else {
            AppShowReadDialog dialog = new AppShowReadDialog(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext());
            dialog.show(count + "", gain + "", tag + "奖励");
        }
    }

    public void showAppNewComerDialog() {
        AppNewComerDialog dialog = new AppNewComerDialog(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext());
        dialog.show();
        // The listener is set after show(). A click finishes task 8 with a popup, provided task 8
        // is in the cached list.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeanTask.Task task= getTask(8);
                if(task != null) {
                    taskFinish(task.taskId, true);
                }
            }
        });
    }

    /**
     * Returns true when the popup is scheduled: the cached info must be successful, have state 1
     * and a non-null activityGold. The dialog reads beanActivityInfo when it runs 100 ms later,
     * not when it is scheduled.
     */
    public boolean showActivityInfoPop() {
        if(beanActivityInfo != null && beanActivityInfo.success && beanActivityInfo.state == 1 && beanActivityInfo.activityGold != null) {
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... objects) throws Exception {
                    AppShowRead2Dialog dialog = new AppShowRead2Dialog(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext());
                    dialog.show(beanActivityInfo.activityGold.goldMsg, beanActivityInfo.activityGold.gold + "");
                }
            }, 100);
            return true;
        }
        return false;
    }
}
