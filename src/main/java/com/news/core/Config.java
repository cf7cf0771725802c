/*
 * Keeps the core's settings as static fields shared by the whole process. These cover the server
 * base URL and channel code, both of which AppEntry.start overwrites, apk locations on external
 * storage, intent action names, ad slot ids, a pending deeplink member id, and the addresses of
 * the server endpoints. Most endpoint fields are relative paths starting with "/". The news list,
 * wifi, share and two promo entries hold full addresses. The non-final fields are plain mutable
 * statics with no locking, so a write by any code is seen by every later reader.
 */
package com.news.core;

import android.os.Environment;

import com.dbs.Logger;

public class Config {
    /**
     * Default server address. AppEntry.start replaces it with its url argument before any manager
     * is built.
     */
    public static String baseUrl = "http://192.168.1.21:8989";

    /**
     * AppEntry.start writes this only after the class has loaded, so apkPath and apkHanjuPath
     * below keep this initial value.
     */
    public static String channelCode = "zcd";
    /**
     * Built once when the class loads, from the channelCode value at that moment, e.g.
     * "<sdcard>/.news/albetec_zcd.apk"; later changes to channelCode do not rebuild it.
     */
    public static String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.news/albetec_"
            + channelCode + ".apk";
    /**
     * Holds only a file name with no directory, unlike the two path fields around it.
     */
    public static String apkHotName = "NewsAppHot.apk";
    /**
     * Sits in the same directory as apkPath with a different file prefix. It is also fixed at
     * class load, so it carries the initial channelCode.
     */
    public static String apkHanjuPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.news/albetec_hanju_" + channelCode + ".apk";
    /**
     * Final intent action names. Unlike AppEntry's action, they are not set by start.
     */
    public static final String ACTIVITY_PUSH_INTENT = "com.ttvideo.hotheadlines.PUSHintent";
    public static final String ACTIVITY_WX_INTENT = "com.ttvideo.hotheadlines.WXintent";
    public static boolean SHOW_ALL = true;

    /**
     * Declared final and absolute, so it cannot be changed by start or any later assignment.
     */
    public static final String URL_NEW_LIST_SERVICE = "http://feed.example/front/list";

    /**
     * Reads Logger.DEBUG on every call instead of caching it, so the result follows that flag
     * whenever it changes.
     */
    public static boolean isLogOpen() {
        return Logger.DEBUG;
    }

    /**
     * A compile-time constant, so any branch it guards is decided when the code is built, not at
     * run time.
     */
    public static final boolean WRITE_LOG = false;

    /** 广告的appId */
    public static final String AD_APPID = "YOUR_AD_APP_ID";
    /** 广告的 开屏id */
    public static final String AD_SPLASH_POSID = "YOUR_SPLASH_POS_ID";
    /** 广告的 内页脚Banner */
    public static final String AD_BANNER_POSID = "YOUR_BANNER_POS_ID";

    /** 广告的 首页Banner */
    public static final String AD_BANNER1_POSID = "YOUR_HOME_BANNER_POS_ID";
    /** 广告的 内页banner */
    public static final String AD_BANNER2_POSID = "YOUR_HOME_BANNER_POS_ID";

    /**
     * Written by AppEntry.deeplink and cleared to 0 there once a logged-in mid has been compared.
     * It can stay nonzero only when deeplink ran while no account mid was set.
     */
    public static long appmid = 0;// 深度链接参数

    /****************************************
     * 接口相关的 url
     ****************************************/
    public static String signUrl = "/app/task/sign";
    public static String signListUrl = "/app/level/signList";

    public static String taskUrl = "/app/task/taskList";
    public static String taskCheckUrl = "/app/task/checkQueryAllTask";
    public static String getMember = "/app/stats/member"; // 阅读用户同步接口
    public static String getAd = "/app/ad/stats";//广告数据上传
    public static String floatFinish = "/app/ad/complete";// 全屏广告完成时调用接口
    public static String floatLock = "/app/ad/limit";// 开启浮标限制
    public static String queryAdvert = "/app/ad/queryAdvert"; // 查询投放广告
    public static String getCount = "/app/stats/count"; // 阅读数据上传

    public static String taskReachUrl = "/app/task/doJob";
    public static String taskFinishUrl = "/app/task/completeJob";
    public static String pullActiveUrl = "/app/high/complete";
    public static String readNum = "/app/column/memberNum";
    public static String uploadReadNum = "/app/column/count";
    public static String activityInfo = "/activity/activityInfo";
    public static String appeal = "/app/cash/appeal"; // 申诉
    public static String problemUrl = "/common/problem";
    public static String taskCheckReadStatusUrl = "/app/task/queryReadStatus";

    public static String bankInfoUrl = "/app/Banks/coolingBanksConfig"; // 冷却银行配置
    public static String coolBankPullUrl = "/app/Banks/coolingBanksStatus"; // 冷却银行拉取
    public static String coolBankFinishUrl = "/app/Banks/coolingBanks"; // 冷却银行领取
    public static String lookReward = "/app/look/count"; // 看一看打点
    public static String lookLockUrl = "/app/look/limit"; // 看一看锁定
    public static String searchReward = "/app/search/count"; // 搜一搜
    public static String searchConfig = "/app/search/config"; // 搜一搜配置

    public static String appealQuery = "/app/cash/userStatus"; // 查询申诉信息
    public static String appealCodeQuery = "/app/member/userStatus"; // 查询申诉信息   同步查询
    /**
     * A full address rather than a relative path like the fields around it.
     */
    public static String adcoolbankUrl = "http://promo.example/att003.html";
    public static String awakenUrl = "/app/top/roseApperList"; // 唤醒列表
    public static String rankingUrl = "/app/top/contribute"; // 排行榜
    public static String goldWholeUrl = "/app/member/info"; // 同步用户信息接口
    public static String getErrlog = "/app/ad/error";
    public static String updateUrl = "/app/system/upgrade"; // 升级
    public static String guestLoginUrl = "/app/guest/login"; // 游客登录
    public static String phoneLoginUrl = "/app/phone/login"; // 手机号登录
    public static String wxLoginUrl = "/app/wx/login"; // 微信登录
    public static String validateCodeUrl = "/app/phone/validateCode"; // 验证码
    public static String restPwdUrl = "/app/phone/restPwd"; // 重置密码
    public static String bindingPhoneUrl = "/app/phone/binding"; // 绑定手机号
    public static String wxbindingUrl = "/app/wx/binding"; // 绑定微信
    public static String doSignUrl = "/app/level/sign"; // 签到
    public static String inviteLvListUrl = "/app/grow/gradeConfig";// 邀请等级列表

    public static String readLvListUrl = "/app/readRank/config"; // 阅读加速列表
    public static String readLvUrl = "/app/readRank/info";// 阅读加速 用户信息
    public static String readLvList1Url = "/app/readRank/welfareInfo"; // 阅读加速解锁

    public static String rankAwakenUrl = "/app/top/reportForms";// 统计唤醒展示点击列表
    public static String awakenAppUrl = "/app/top/rouseApperMotion";// 唤醒应用
    public static String awakenHandAppUrl = "/app/top/handShakeMotion"; // 握手接口
    public static String imgConfigUrl = "/app/img/config";

    public static String apprenticeUrl = "/app/task/apprentice"; // 好友详情
    public static String newsUrl = "/app/system/config"; // 阅读配置
    public static String cashConfigUrl = "/app/cash/goldConfig"; // 提现配置
    public static String cashRecordsUrl = "/app/cash/drawRecords"; // 提现记录
    public static String cashDrawUrl = "/app/cash/draw"; // 提现

    public static String cashSmallConfigUrl = "/app/cash/goldChangeConfig"; // 零钱提现配置
    public static String cashSmallRecordsUrl = "/app/cash/drawChangeRecords"; // 零钱提现记录
    public static String cashSmallDrawUrl = "/app/cash/changeDraw"; // 零钱提现

    public static String goldWholeDetailUrl = "/app/gold/wholeDetail"; // 金币详情-全部
    public static String goldApprencticeDetailUrl = "/app/gold/apprencticeContributeDetail"; // 金币详情-邀请
    public static String goldLookDetailUrl = "/app/gold/lookDetail"; // 金币详情-看一看
    public static String readDetailUrl = "/app/gold/readDetail";// 金币详情点击阅读详情接口
    public static String goldSmallMoneyDetailUrl = "/app/gold/changeDetail"; // 金币详情-零钱
    public static String goldApprencticeUrl = "/app/gold/wholeApprentice"; // 金币详情-我的徒弟

    /**
     * This field and wifiJump are full addresses on their own host, not relative paths.
     */
    public static String wifiInfo = "http://wifi-stats.example/ps/getWf/info"; // 首页wifi数据
    public static String wifiJump = "http://wifi-stats.example/ps/stats/jump";

    public static String adSwitch = "/app/ad/showNum"; // 广告是否显示的开关

    /**
     * A full address, like adcoolbankUrl.
     */
    public static String adSignUrl = "http://promo.example/att002.html";
    /**
     * Ends at the data= query parameter, so any text appended to this string becomes that
     * parameter's value.
     */
    public static String shareUrl = "http://share.example/share?data="; // 分享地址
    public static String userTips = "/app/member/tips";

    public static String verifyDraw = "/app/cash/verifyDraw"; // 提现验证
}
