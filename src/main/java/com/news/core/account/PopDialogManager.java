/*
 * Fetches a popup configuration from the server, decides whether a popup of a given type may be
 * shown, and routes a click on a popup to an in-app screen or a web page. Call init first: every
 * SpUtil call here uses the stored context. updatePopConfig fills beanPopConfig, which popShow
 * reads. popShow checks lifetime and per-day show counts, calling checkDayChange first so that
 * stale daily counts are dropped. For withdrawal clicks, popClick runs an asynchronous appeal
 * query before choosing which screen to open.
 */
package com.news.core.account;

import android.content.Context;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.activitys.AppRewardActivity;
import com.news.core.activitys.AppealActivity;
import com.news.core.activitys.EverydayTaskActivity;
import com.news.core.activitys.ReadRewardActivity;
import com.news.core.activitys.SignActivity;
import com.news.core.activitys.TurntableActivity;
import com.news.core.activitys.WebUrlActivity;
import com.news.core.activitys.WifiAdActivity;
import com.news.core.activitys.WithdrawalsActivity;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.download.DownloadManager;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAppeal;
import com.news.core.network.beansnew.BeanPopConfig;
import com.news.core.network.beansnew.BeanWifiInfo;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class PopDialogManager {
    /**
     * Set only by init. Every SpUtil read and write uses it, so calling those methods before init
     * passes a null context.
     */
    private Context context;

    /**
     * Holds the last configuration whose success flag was true. A failed pull leaves the previous
     * value in place, so popShow keeps using older data rather than nothing.
     */
    public BeanPopConfig beanPopConfig;
    /**
     * Written only when the appeal query reports a frozen account. A later unfrozen result does
     * not clear it.
     */
    public BeanAppeal beanAppeal;
    /**
     * Starts true and is set to false only while an updatePopConfig request is in flight. Both
     * callbacks set it back, so a success and a failure both end the wait.
     */
    public boolean popConfigRequestFinish = true;

    public void init(Context context) {
        this.context = context;

    }

    public boolean isPopConfigRequestFinish() {
        return popConfigRequestFinish;
    }

    /**
     * Sends the token saved by the previous successful pull and replaces it with the new imgToken
     * only on success. A failed pull therefore resends the old token next time.
     */
    public void updatePopConfig() {
        popConfigRequestFinish = false;
        NetManager.popConfig(SpUtil.getAccount(context, "popConfigToken"), new HttpLoader.HttpCallback() {
            @Override
            public void success(Object result) {
                popConfigRequestFinish = true;
                BeanPopConfig bean = (BeanPopConfig) result;
                if (bean.success) {
                    beanPopConfig = bean;
                    // A needPull of 1 starts a zip download, tracked under the fixed key
                    // "downloadZipID", so each pull reuses one saved download id.
                    if (beanPopConfig.needPull == 1) {
                        PopDialogManager.this.downloadZip(beanPopConfig.zipUrl, "downloadZipID");
                    }
                    SpUtil.putAccount(context, "popConfigToken", beanPopConfig.imgToken);
                } else {
                    LogUtil.error("弹窗配置拉取失败:" + bean.msg);
                }
            }

            @Override
            public void fail(int code, String message) {
                popConfigRequestFinish = true;
                LogUtil.error("弹窗配置拉取失败:" + message);
            }
        });
    }
    /**
     * Looks up the download id saved under downloadMid and returns early only when that download
     * has the same URL, status 2 and checkMemory returns true. In every other case it starts a new
     * download and saves the new id under the same key, replacing the old one.
     */
    public void downloadZip(String url, String downloadMid) {

        DownloadManager.Request request = AppEntry.getUpdateManager().getDownloadSelf().query(SpUtil.getDownloadId(context, downloadMid));
        // skip the download when the same zip is already fully downloaded and present
        if (request != null && request.getUri().toString().equals(url)) {
            if (request.getStatus() == 2) {
                if (AppEntry.getUpdateManager().getDownloadSelf().checkMemory(request.getId())) {
                    return;
                }
            }
        }

        // The target path is a constant under the app's files directory, so every download,
        // whatever its URL, writes to the same file.
        long id = AppEntry.getUpdateManager().getDownloadSelf().download(url, new File(context.getFilesDir(), "zip" + "/img" + ".zip").getAbsolutePath(), "zip资源下载");
        SpUtil.putDownloadId(context, downloadMid, id);
    }


    /**
     * Returns the first config entry whose type matches; a later entry with the same type is never
     * examined. Counters are keyed by mid + "pop" + type, so mid "42" with type 3 uses "42pop3". A
     * totalNum or num of 0 removes that limit. Both counters grow only when an item is returned.
     * Example: totalNum 5 with 4 lifetime shows, num 2 with 1 show today, returns the item and
     * stores 5 and 2.
     */
    public BeanPopConfig.PopConfig popShow(int type) {
        LogUtil.info("弹窗展示筛选 " + type);
        if (beanPopConfig == null || !beanPopConfig.success) {
            LogUtil.info("弹窗展示筛选：未拉到数据");
            return null;
        }
        List<BeanPopConfig.PopConfig> list = beanPopConfig.list;
        for (int i = 0; i < list.size(); i++) {
            BeanPopConfig.PopConfig item = list.get(i);
            if (type == item.type) {
                if (item.status != 1) {
                    LogUtil.info("弹窗展示筛选：类型 " + type + " 为关闭状态 不展示弹窗");
                    return null;
                }
                // Runs before the daily count is read, so the first call on a new day sees the
                // cleared count rather than yesterday's.
                checkDayChange();
                int key = SpUtil.getTotalPopShow(context, AppEntry.getAccountManager().getMid() + "pop" + type);
                // Lifetime limit: with totalNum 5 and 5 recorded shows, the popup is refused
                // without touching either counter.
                if (item.totalNum != 0 && item.totalNum <= key) {
                    LogUtil.info("弹窗展示筛选：类型 " + type + " 历史启动次数 " + key + " >= " + item.totalNum + " 不展示弹窗");
                    return null;
                }
                LogUtil.info("弹窗展示筛选：类型 " + type + " 历史启动次数 " + key + " < " + item.totalNum + " 或者 配置次数为 0");
                int key2 = SpUtil.getPopShow(context, AppEntry.getAccountManager().getMid() + "pop" + type);
                // Daily limit: with num 3 and 3 shows today, the test fails and the popup is
                // refused. With num 0 it always passes.
                if (item.num == 0 || item.num > key2) {
                    LogUtil.info("弹窗展示筛选：类型 " + type + " 当天启动次数 " + key2 + " < " + item.num + " 或者 配置次数为 0 展示弹窗");
                    SpUtil.putTotalPopShow(context, AppEntry.getAccountManager().getMid() + "pop" + type, key + 1);
                    SpUtil.putPopShow(context, AppEntry.getAccountManager().getMid() + "pop" + type, key2 + 1);
                    return item;
                }
                LogUtil.info("弹窗展示筛选：类型 " + type + " 当天启动次数 " + key2 + " >= " + item.num + " 不展示弹窗");
                return null;

            }
        }
        LogUtil.info("弹窗展示筛选：未找到类型为 " + type + " 的数据 不展示弹窗");
        return null;
    }

    /**
     * A urlType of 0 selects an internal target by innerUrl code (1 to 16). Any other urlType
     * opens outUrl in WebUrlActivity. An unknown innerUrl falls through every branch to the final
     * log line and opens nothing.
     */
    public void popClick(BeanPopConfig.PopConfig item) {
        LogUtil.info("弹窗点击 " + item.type);
        if (item.urlType == 0) {//内链
            if (item.innerUrl == 1) {
                LogUtil.info("内链，跳转邀请页");
                AppEntry.startActivity(ReadRewardActivity.class);
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                return;
            }
            if (item.innerUrl == 2) {
                LogUtil.info("内链，我的红包福利");
                // When wifiInfos is null, this branch opens nothing and shows no message. Only a
                // missing or unsuccessful entry for the key produces the toast.
                if (AppEntry.getAccountManager().wifiInfos != null) {
                    BeanWifiInfo itemWifiInfo = AppEntry.getAccountManager().wifiInfos.get("ATT009_0009");
                    if (itemWifiInfo == null || !itemWifiInfo.success) {
                        Toast.makeText(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppEntry.startActivity(WifiAdActivity.class, "29");
                    AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                }
                return;
            }
            if (item.innerUrl == 3) {
                LogUtil.info("内链，大转盘");
                AppEntry.startActivity(TurntableActivity.class);
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                return;
            }
            if (item.innerUrl == 4) {
                LogUtil.info("内链，提现页");
                // The withdrawal target opens asynchronously: queryAppeal decides between the
                // withdrawal and appeal screens once the server answers.
                queryAppeal();
                return;
            }
            if (item.innerUrl == 5) {
                LogUtil.info("内链，头条页");
                // Switches the main activity to a tab or channel instead of starting a new
                // activity, so no transition override follows.
                AppEntry.getBroadCoreManager().getMainActivity().jumpToutiao(0);
                return;
            }
            if (item.innerUrl == 6) {
                LogUtil.info("内链，我的");
                AppEntry.getBroadCoreManager().getMainActivity().jump(4);
                return;
            }
            if (item.innerUrl == 7) {
                LogUtil.info("内链，唤醒列表");
                AppEntry.startActivity(ReadRewardActivity.class, "2");
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                return;
            }
            if (item.innerUrl == 8) {
                LogUtil.info("内链，视频栏");
                AppEntry.getBroadCoreManager().getMainActivity().jumpToutiao(1);
                return;
            }
            if (item.innerUrl == 9) {
                LogUtil.info("内链，签到页");
                AppEntry.startActivity(SignActivity.class);
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                return;
            }
            if (item.innerUrl == 10) {
                LogUtil.info("内链，成长等级");
                AppEntry.startActivity(AppRewardActivity.class);
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                return;
            }
            if (item.innerUrl == 11) {
                LogUtil.info("内链，福利页");
                AppEntry.getBroadCoreManager().getMainActivity().jump(3);
                return;
            }
            if (item.innerUrl == 12) {
                LogUtil.info("内链，红包福利");
                // Same pattern as code 2, with a different info key and activity argument. Codes
                // 13 and 14 below repeat it.
                if (AppEntry.getAccountManager().wifiInfos != null) {
                    BeanWifiInfo itemWifiInfo = AppEntry.getAccountManager().wifiInfos.get("ATT005_0005");
                    if (itemWifiInfo == null || !itemWifiInfo.success) {
                        Toast.makeText(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppEntry.startActivity(WifiAdActivity.class, "25");
                    AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                }
                return;
            }
            if (item.innerUrl == 13) {
                LogUtil.info("内链，红包福利(冷却银行)");
                if (AppEntry.getAccountManager().wifiInfos != null) {
                    BeanWifiInfo itemWifiInfo = AppEntry.getAccountManager().wifiInfos.get("ATT010_0010");
                    if (itemWifiInfo == null || !itemWifiInfo.success) {
                        Toast.makeText(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppEntry.startActivity(WifiAdActivity.class, "30");
                    AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                }
                return;
            }
            if (item.innerUrl == 14) {
                LogUtil.info("内链，红包福利(签到页弹窗)");
                if (AppEntry.getAccountManager().wifiInfos != null) {
                    BeanWifiInfo itemWifiInfo = AppEntry.getAccountManager().wifiInfos.get("ATT011_0011");
                    if (itemWifiInfo == null || !itemWifiInfo.success) {
                        Toast.makeText(AppEntry.getBroadCoreManager().getTopBaseActivity().getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppEntry.startActivity(WifiAdActivity.class, "31");
                    AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                }
                return;
            }
            if (item.innerUrl == 15) {
                LogUtil.info("内链，看看赚");
                AppEntry.startActivity(EverydayTaskActivity.class);
                AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
                return;
            }
            if (item.innerUrl == 16) {
                LogUtil.info("内链，任务页");
                AppEntry.getBroadCoreManager().getMainActivity().jump(1);
                return;
            }

        } else {//外链
            // Any urlType other than 0 goes here, with outUrl passed unchecked as the activity
            // argument.
            AppEntry.startActivity(WebUrlActivity.class, item.outUrl);
            AppEntry.getBroadCoreManager().getTopBaseActivity().overridePendingTransition(1);
            return;
        }
        LogUtil.info("未找到点击内链跳转类型");
    }

    /**
     * Captures the top activity once, so the progress dialog is shown and dismissed, and
     * transitions applied, on that same activity even if another comes to the top before the reply
     * arrives.
     */
    public void queryAppeal() {
        final BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();

        activity.showProgress();
        NetManager.appealQuery(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                // Dismissed first in both callbacks, so the dialog closes whatever the outcome.
                activity.dismissProgress();

                BeanAppeal beanAppeal = (BeanAppeal) o;
                if (beanAppeal.success) {
                    // A freeze of 0 goes straight to withdrawals. Any other value stores the
                    // result and opens the appeal screen instead.
                    if (beanAppeal.freeze == 0) {
                        AppEntry.startActivity(WithdrawalsActivity.class);
                        activity.overridePendingTransition(1);
                        return;
                    }
                    PopDialogManager.this.beanAppeal = beanAppeal;
                    AppEntry.startActivity(AppealActivity.class);
                    activity.overridePendingTransition(1);
                    return;
                }
                // Reached only when success is false; the server's message is shown as is.
                Toast.makeText(activity.getContext(), beanAppeal.msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void fail(int code, String message) {
                activity.dismissProgress();
                LogUtil.error("查询提现申诉失败：" + code + " " + message);
                // A request failure shows a fixed message; the code and server message go only to
                // the log.
                Toast.makeText(activity.getContext(), "打开提现界面失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Compares today's day of the year with the value saved under "currentDay" in the same store
     * as the daily counts. On a mismatch it clears that store and records today, so the next call
     * on the same day does nothing.
     */
    public void checkDayChange() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int key = SpUtil.getPopShow(context, "currentDay");
        LogUtil.info("弹窗：当前天数 " + currentDay + " 记录天数 " + key);
        if (currentDay != key) {
            LogUtil.info("天数发生变化,清空弹窗数据");
            SpUtil.clearPopShow(context);
            // Written after the clear, so the reset does not wipe the new day marker; reversing
            // the two calls could erase it and trigger a reset on every call.
            SpUtil.putPopShow(context, "currentDay", currentDay);
        }
    }

}
