/*
 * Holds shared int and String constants grouped by purpose: activity transitions, SMS types,
 * login, network errors, sharing, ad positions and types, and broadcast action strings. The values
 * are plain literals compared by equality, so a number only has meaning inside its own group.
 * Several groups reuse the same numbers. For example, login_phone, share_firend, AD_SPLASH and
 * wx_login are all 1, and login_wx is 2 while wx_login is 1, so a value must be read against the
 * group that produced it. Action strings, by contrast, must all differ, because intent filters
 * match the whole action string.
 */
package com.news.core.utils;

/**
 * All members are public static final compile-time constants, so their values are inlined into the
 * classes that use them. The SMS types are the Strings "1" to "3" rather than ints, so they are
 * compared with equals, not ==.
 */
public class Constant {
    //activity之间跳转类型
    public static final int enterNoAnima=0;//代表没有动画
    /**
     * Right and left entry take 1 and 2, next to the no-animation value 0.
     */
    public static final int enterRight=1;//代表从右进入
    public static final int enterLeft=2;//代表从左进入
    /**
     * The transition group uses 0 to 3 with no gaps and no repeated value.
     */
    public static final int enterfide=3;//表示渐变


    //短信点击类型:注册账号
    public static final String type_register="1";
    //短信点击类型：绑定手机号
    public static final String type_bindphone="2";
    //短信点击类型：修改密码
    public static final String type_modifypasss="3";


    //微信登录
    public static final int login_wx=2;
    //手机登录
    public static final int login_phone=1;
    //游客登录
    public static final int login_guest=3;

    //网络错误码:未知错误
    public static final int NET_CODE_UNKONW = 0;
    //网络错误码:网络超时
    public static final int NET_CODE_TIMEOUT = 1;
    //网络错误码:网络错误
    public static final int NET_CODE_NET = 2;


    //分享给好友
    public static final int share_firend=1;
    //分享到微信朋友圈
    public static final int share_wx=2;


    //分享到微信：分享类型：web分享
    public static final int share_type_web=1;
    //分享到微信：分享类型：文本
    public static final int share_type_txt=2;
    //分享到微信：分享类型：图片
    public static final int share_type_pic=3;

    //     分享留白广告 1开屏广告，2读取广告，3弹屏广告，4启动广告，5提现广告，6后台回到前台
    //开屏广告
    public static final int AD_POSITION_SPLASH=1;
    //读取广告
    public static final int AD_POSITION_NEWS=2;
    //弹屏广告
    public static final int AD_POSITION_FOREGROUND=3;
    //启动广告
    public static final int AD_POSITION_MINE=4;
    //提现广告
    public static final int AD_POSITION_CASH=5;
    //后台回到前台
    public static final int AD_POSITION_BACKGROUND=6;
    //解救广告
    public static final int AD_POSITION_CASH_SMALL=7;
    //---------------------------------------------------------------

    //微信登陆
    public static final int wx_login=1;
    //微信绑定
    public static final int wx_binding=2;


        //横幅广告 广告位类型:1开屏广告，2Banner广告，3弹窗广告，4视频广告
    //开屏广告
    public static final int AD_SPLASH=1;
    //Banner广告
    public static final int AD_BANNER=2;
    //弹屏广告
    public static final int AD_SCREEN=3;
    //----------------------------------------
    public static final int AD_POSITION_VIDEO_AD=8;
    /**
     * VIDEO_AD and VIDEO2_AD come after the ad-type group but continue the AD_POSITION numbering
     * past 7 to 8 and 9. They do not extend the AD type codes, which run from 1 to 3.
     */
    public static final int AD_POSITION_VIDEO2_AD=9;

    //绑定微信成功的广播
    public static final String action_bind="com.refresh.user.bind.rightnow";
    //现金页面全刷新
    public static final String action_ranking="com.refresh.ranking.rightnow";


    //现金页面刷新金币数量
    public static final String action_refresh_gold="com.refresh.gold.rightnow";
    //现金页面刷新等级
    public static final String action_refresh_lv="com.refresh.lv.rightnow";


    //唤醒的主银行：显示冷却时间和冷却背景
    public static final String action_master_awaken="com.refresh.master.awaken.rightnow";
    //唤醒排行榜广播 ：刷新
    public static final String action_rank_awaken="com.refresh.rank.awaken.rightnow";


    //退出登录
    public static final String action_exit_app="com.refresh.user.exit.rightnow";

    //登录成功
    public static final String action_login="com.refresh.user.login.rightnow";

    //修改密码
    public static final String action_modify_pwd="com.refresh.user.modify.pwd.rightnow";


    //杀死服务：是否点击赚钱刷新服务
    public static final String action_user_logout="com.refresh.user.logout.rightnow";


    //用户是否已经签到
    public static final String action_sign="com.refresh.sign.rightnow";


    //10名好友收徒成功的广播
    public static final String action_apprentice="com.refresh.user.apprentice.rightnow";


    //过滤app阅读进入后台
    public static final String action_go_background="com.go.background.rightnow";


    //过滤app阅读进入阅读中心
    public static final String action_goback_front="com.goback.front.rightnow";

    //过滤app:金币不足
    public static final String action_look_lock="com.look.lock.rightnow";

    //过滤app:金币不足，点击视频
    public static final String action_look_money_refresh="com.look.money.refresh.rightnow";

    //过滤app:金币不足，点击视频完成
    public static final String action_awaken="com.refresh.awaken.rightnow";

    //过滤app:视频刷新重新读取
    public static final String action_read_num_refresh="com.read.num.refresh.rightnow";

    //过滤app:重新搜索刷新
    public static final String action_serch_refresh="com.serch.refresh.rightnow";
    //过滤app:搜索特价刷新
    public static final String action_serch_special_refresh="com.serch.special.refresh.rightnow";
    //过滤app: 搜索失败的刷新
    public static final String action_serch_fail_refresh="com.serch.fail.refresh.rightnow";
    //过滤app: 签到刷新
    public static final String action_sign_refresh="com.refresh.sign.refresh.rightnow";

    //阅读超时锁定
    public static final String action_readLock="com.read.lock.rightnow";
    //阅读申述通过锁定
    public static final String action_readAppealLock="com.read.appeal.lock.rightnow";
    //阅读申述不通过锁定
    public static final String action_readAppealUnLock="com.read.appeal.unlock.rightnow";

    //任务接取
    public static final String action_taskPull="com.refresh.taskPull.rightnow";
    //任务完成
    public static final String action_taskFinish="com.refresh.taskFinish.rightnow";
    //到达任务时间点
    public static final String action_taskReach="com.refresh.taskReach.rightnow";

    //进入冷却时间
    public static final String action_coolingBanks="com.refresh.coolingBanks.rightnow";

    //签到成功
    public static final String action_sign_sucess_refresh="com.refresh.sign.sucess.refresh.rightnow";

    //进入主从银行
    public static final String action_masterSlave="com.refresh.masterSlave.rightnow";



    //详情页面
    public static final String action_detail_actiivty="com.detail.activity.rightnow";

}
