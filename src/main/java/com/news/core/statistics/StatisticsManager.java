/*
 * Reports client statistics to the server and logs the outcome. Each public reporting method hands
 * its data to a NetManager request along with a Config endpoint and an HttpLoader callback. The
 * callback casts the response, checks its success flag and writes an info or error log line.
 * Callers get nothing back, and failures are neither retried nor thrown. The three stats overloads
 * all funnel into the four-argument one, while ad events, per-task events, pending-activation
 * events and error logs each use their own request method.
 */
package com.news.core.statistics;

import android.content.Context;

import com.news.core.Config;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.BeanSign;
import com.news.core.network.beansnew.BeanUploadErrLog;
import com.news.core.network.local.bean.EveryTaskLocalBean;
import com.news.core.network.local.bean.PullActiveLocalBean;
import com.news.core.utils.LogUtil;

/**
 * 统计管理
 */
public class StatisticsManager {

    public void init(Context context) {
    }

    private Context context;

    //===============================统计数据类型(此处是固定值，在切分任务的时候,不要修改字段值)===========================

    public static final String SPSUJ = "SPSUJ";//视频随机数
    public static final String XWSUJ = "XWSUJ";//新闻随机数
    public static final String SPCLK = "SPCLK";
    public static final String SPLAY = "SPLAY";
    public static final String SPOUT = "SPOUT";
    public static final String HJRWD = "HJRWD";//看视频得金币
    public static final String WDYKD = "WDYKD";//玩等等-看视频得金币
    public static final String CPOP = "CPOP";//刺激大转盘-弹窗
    public static final String SPOP = "SPOP";//刺激大转盘-视频弹窗
    public static final String PYQST = "PYQST";//【朋友圈】任务标识
    public static final String WXQST = "WXQST";
    public static final String CLCCT = "CLCCT";//【测一测】任务标识
    public static final String WPAUSE = "WPAUSE";//【玩全部】新窗口浏览：页面停留时间满足时随机触发。 记录暂停事件及时长 PAUSE@2000
    public static final String WPFAIL = "WPFAIL";//【玩全部】新窗口浏览：倒计时结束未完成   FAIL@5000
    public static final String WCACHE = "WCACHE";//【玩全部】新窗口浏览：Webview使用的NetWork状态
    public static final String WHFAIL = "WHFAIL";//【玩全部】新窗口浏览：指定连接未找到 HFAIL@*****
    public static final String WHQCG = "WHQCG";
    public static final String WERROR = "WERROR";
    public static final String WVSHOW = "WVSHOW";//【玩全部】播放视频：视频开始加载时  SHOW@2017@800@*****
    public static final String WVDOWN = "WVDOWN";//【玩全部】播放视频：下载时 DOWN@2017
    public static final String WVDING = "WVDING";
    public static final String WVISTL = "WVISTL";
    public static final String WVCLIK = "WVCLIK";
    public static final String WVPLAY = "WVPLAY";//【玩全部】播放视频：视频开始播放后  PLAY@周杰伦《稻香》
    public static final String WVFAIL = "WVFAIL";//【玩全部】播放视频：播放出现异常，或超过 5秒反复缓冲，则记录此事件
    public static final String WRCALL = "WRCALL";//【玩全部】播放视频 打一次开始调一次埋点
    public static final String WSPULL = "WSPULL";//【玩全部】接口调用：触发设定事件时 调用接口
    public static final String WVPLED = "WVPLED";//【玩全部】播放视频：播放完成播放完成播放完成 PLAYED@周
    public static final String WVSHUT = "WVSHUT";//【玩全部】播放视频：点 SHUTDOWN按钮关闭 点 SHUTDOWN按钮关闭 点 SHUTDOWN按钮关闭 点 SHUTDOWN按钮关闭 SHUTDOWN@周
    public static final String HTSTT = "HTSTT";//【合图】调用总次数： 截图之后 调用一次 上传截图
    public static final String HTCLK = "HTCLK";//【合图】任务点击 点击按钮调用一次
    public static final String HBCLK = "HBCLK";//【合图】获得金币 一键获取/明天再来 后调用一次
    public static final String LQAND = "LQAND";//【乐圈】Android 应用market 调用个数
    public static final String RWYKD = "RWYKD";//【任务】调用任务， 页面加载完成调用
    public static final String HJXZO = "HJXZO";//【任务】点击按钮+1
    public static final String BDSJJ = "BDSJJ";//【百灯升级】调用任务，页面加载完成调用
    public static final String BSJ01 = "BSJ01";//【播放视频】稻香
    public static final String AD_START = "START";//广告开始拉取：开始视频时
    public static final String AD_PULLING = "PULLING";
    public static final String AD_PULLED = "PULLED";
    public static final String AD_PULLFAIL = "PULLFAIL";
    public static final String AD_SHOWING = "SHOWING";
    public static final String AD_SHOWED = "SHOWED";
    public static final String AD_SHOWFAIL = "SHOWFAIL";
    public static final String AD_CLICK = "CLICK";
    public static final String ADDUC = "ADDUC";
    public static final String ADCLK = "ADCLK";
    public static final String ADWXU = "ADWXU";
    public static final String ADWXB = "ADWXB";
    public static final String QDAND = "QDAND";
    public static final String QDJL1 = "QDJL1";//【签到】
    public static final String QDWDD = "QDWDD";//【签到】我等等
    public static final String XSCLICK = "XSCLICK"; //首页开屏动效点击量
    public static final String XSEOLNL = "XSEOLNL"; //首页轮巡展示量
    public static final String XSLBD = "XSLBD"; //首页徽章动效展示量
    public static final String EOLNL = "EOLNL"; //详情页轮巡展示量
    public static final String FXXWJ = "FXXWJ"; //分享新闻情况
    public static final String SCYDJ = "SCYDJ"; //疑似遥点激活
    public static final String FLYKD = "FLYKD"; //金币播报显示量
    public static final String CJYKD = "CJYKD"; //城镇扩容活动点击量
    public static final String STTCN = "STTCN"; //分享图片久按量
    public static final String RWCKD = "RWCKD"; //界面展示量
    public static final String QDRWD = "QDRWD"; //金币动效图首个
    public static final String TXZXD = "TXZXD"; //任务盒輸入框点击量
    public static final String CLZDJ = "CLZDJ"; //锦囊点击量

    //===================================================广告统计====================================================

    public void statsAd(final BeanAdSwitch.AdConfig ad, final String operator) {
        // Sends the ad config and the operator string to the Config.getAd endpoint; operator is
        // final so the anonymous callback can put it in the log line once the request completes.
        NetManager.requestAdStatistics(Config.getAd, ad, operator, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                // The cast assumes NetManager delivers a BeanSign for this request; a response
                // whose success flag is false is only logged, not retried or reported to the
                // caller.
                BeanSign beanSign = (BeanSign) o;
                if (beanSign.success)
                    LogUtil.info("<统计>统计成功：" + operator);
                else
                    LogUtil.error("<统计>统计失败：" + operator);
            }

            @Override
            public void fail(int code, String msg) {
                // Request-level failure: only the code and message are logged here, without the
                // operator, so the log alone does not show which ad event failed.
                LogUtil.error("<统计>统计失败:code = " + code + " msg = " + msg);
            }
        });
    }

//===================================================业务数据统计====================================================

    public void stats(String key) {
        // Defaults the count to one, e.g. stats(SPCLK) becomes stats(SPCLK, 1) and then stats("",
        // "", SPCLK, 1).
        stats(key, 1);
    }

    public void stats(String key, long count) {
        // Empty strings are sent for subscribeId and tunnelId when the caller has none to give.
        stats("", "", key, count);
    }

    /**
     * 业务数据统计
     */
    public void stats(String subscribeId, String tunnelId, final String key, long count) {
        // Every business count goes to the Config.getCount endpoint; key is final because the
        // anonymous callback logs it after the request finishes.
        NetManager.requestStatistics(Config.getCount, subscribeId, tunnelId, key, count, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                // Same handling as the ad callback: a BeanSign is expected, and success false
                // produces an error log line naming the key.
                BeanSign beanSign = (BeanSign) o;
                if (beanSign.success)
                    LogUtil.info("<统计>统计成功：" + key);
                else
                    LogUtil.error("<统计>统计失败：" + key);
            }

            @Override
            public void fail(int code, String msg) {
                LogUtil.error("<统计>统计失败:code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * 享下载每个任务上报统计
     */
    public void statsEveryTask(EveryTaskLocalBean bean, final String key) {
        // Uses the same Config.getCount endpoint as stats, but the request fields come from the
        // EveryTaskLocalBean instead of separate ids and a count.
        NetManager.requestEveryTaskStatistics(Config.getCount, bean, key, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                BeanSign beanSign = (BeanSign) o;
                if (beanSign.success)
                    LogUtil.info("<统计>统计成功：" + key);
                else
                    LogUtil.error("<统计>统计失败：" + key);
            }

            @Override
            public void fail(int code, String msg) {
                LogUtil.error("<统计>统计失败:code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * 享下载每个任务待激活上报统计
     */
    public void statsEveryTaskPullActive(PullActiveLocalBean bean, final String key) {
        // Same endpoint and logging as statsEveryTask; only the bean type and the NetManager
        // request method differ.
        NetManager.requestPullActiveStatistics(Config.getCount, bean, key, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                BeanSign beanSign = (BeanSign) o;
                if (beanSign.success)
                    LogUtil.info("<统计>统计成功：" + key);
                else
                    LogUtil.error("<统计>统计失败：" + key);
            }

            @Override
            public void fail(int code, String msg) {
                LogUtil.error("<统计>统计失败:code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * =================================错误日志========================================
     */

    public void updateErrLog(BeanAdSwitch.AdConfig ad, String sysType, String message) {
        // Error logs go to the separate Config.getErrlog endpoint with the ad config, a system
        // type and the message text.
        NetManager.uploadErrLog(Config.getErrlog, ad, sysType, message, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                BeanUploadErrLog beanUploadErrLog = (BeanUploadErrLog) o;
                // Unlike the statistics callbacks, the response here is a BeanUploadErrLog, and
                // its msg from the server is included in the failure log.
                if (beanUploadErrLog.success)
                    LogUtil.info("<错误日志>上传成功");
                else
                    LogUtil.error("<错误日志>上传失败：" + beanUploadErrLog.msg);
            }

            @Override
            public void fail(int code, String msg) {
                LogUtil.error("<错误日志>上传失败:code = " + code + " msg = " + msg);
            }
        });
    }
}
