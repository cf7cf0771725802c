/*
 * Keeps the signed-in user's account in memory and on disk, and runs the account-related server
 * calls. init decrypts and parses a stored account; storeAccount does the reverse on every login
 * or bind. Once an account exists, a receiver for the minute tick and screen on/off triggers
 * read-task checks and half-hourly online-time reports, each after a random delay. Guest, phone
 * and WeChat logins go through NetManager callbacks into loginSuc or loginFail. The query methods
 * write results into the shared BeanAccount or public fields, then send a core broadcast so
 * screens can refresh. A mid of 0 means no usable account.
 */
package com.news.core.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.AppDialog;
import com.news.core.jni.JNITool;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.network.beansnew.BeanAppeal;
import com.news.core.network.beansnew.BeanApprentice;
import com.news.core.network.beansnew.BeanAwaken;
import com.news.core.network.beansnew.BeanBindingPhone;
import com.news.core.network.beansnew.BeanBindingWX;
import com.news.core.network.beansnew.BeanGoldWhole;
import com.news.core.network.beansnew.BeanGoldWholeApprentice;
import com.news.core.network.beansnew.BeanRankAwaken;
import com.news.core.network.beansnew.BeanRanking;
import com.news.core.network.beansnew.BeanReadLv;
import com.news.core.network.beansnew.BeanRestPwd;
import com.news.core.network.beansnew.BeanUserTips;
import com.news.core.network.beansnew.BeanValidateCode;
import com.news.core.network.beansnew.BeanWifiInfo;
import com.news.core.network.responsesnew.ResponseAccount;
import com.news.core.utils.LogUtil;
import com.news.core.utils.SpUtil;
import com.news.core.utils.ThreadLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class AccountManager {

    /**
     * Current account, null until init finds stored data or a login stores one. Update callbacks
     * write their fields into this object in place, so these calls need it to be non-null.
     */
    private BeanAccount account;
    /**
     * Random offset of 0 to 59 seconds, chosen again on each initRead and used as the delay for
     * every online-time report until the next initRead.
     */
    private long statusTime;
    /**
     * Registered receiver, or null when none is registered; initRead and release use the null
     * check to register at most once and unregister at most once.
     */
    private TimeBroad broad;
    /**
     * Written by TimeBroad on screen off and on; while true, minute ticks do nothing.
     */
    public boolean isScreenOff;
    /**
     * Day of year stored by initRead and compared by checkUpdateTask to spot a date change.
     */
    private int currentDay;
    /**
     * Millisecond time of the last finished gold or level refresh. updateGold and updateReadLv
     * both read and write it, so each one throttles the other.
     */
    private long updateGold_time;
    public int tipsStatus;
    public int type;
    public String url;
    public int progressRedPaper,progressNews;
    /**
     * Set or extended by queryAwaken. ranking and rankAwaken below are replaced whole by their
     * query methods.
     */
    public BeanAwaken awaken;
    public BeanRanking ranking;
    public BeanRankAwaken rankAwaken;

    /**
     * Reads the stored string under the "account" key and decrypts it with the same key and
     * JNITool that storeAccount uses to encrypt. A non-empty result is parsed into the account and
     * starts the read timer. Otherwise the account field is left unchanged.
     */
    public void init(Context context){
        String json = JNITool.decrypt(SpUtil.getAccount(context, "account"));
        if (!TextUtils.isEmpty(json)){
            LogUtil.info("检测本地数据，账号登录："+json);
            account = (BeanAccount) new ResponseAccount().getResponse(json,"解析本地账号信息");
            initRead(context);
        }else{
            LogUtil.info("检测本地数据，账号未登录");
        }
    }

    /**
     * Must use the application context, because initRead registered the receiver there. Setting
     * broad to null lets a later initRead register it again.
     */
    public void release(Context context) {
        if (broad!=null){
            context.getApplicationContext().unregisterReceiver(broad);
            broad=null;
        }
    }

    /**
     * Resets the day marker to today and draws a new report offset on every call, including a call
     * after a fresh login. The receiver is registered only when none exists yet.
     */
    private void initRead(Context context){
        LogUtil.info("初始化阅读任务信息，用户id = "+getMid());
        currentDay=Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        statusTime=new Random().nextInt(60);
        if (broad==null){
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_SCREEN_ON );
            filter.addAction(Intent.ACTION_SCREEN_OFF );
            broad =new TimeBroad();
            // Registered on the application context so it outlives any one activity. Android
            // delivers ACTION_TIME_TICK once a minute, and delivers it only to receivers
            // registered in code like this one, as it does screen on and off.
            context.getApplicationContext().registerReceiver(broad, filter);
        }
    }

    /**
     * Wifi info keyed by the channel field of each successful response; a later pull overwrites
     * entries for the same channel.
     */
    public HashMap<String, BeanWifiInfo> wifiInfos = new HashMap<>();
    /**
     * 阅读任务调用
     */
    private class TimeBroad extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK) && !isScreenOff && AppEntry.getBroadCoreManager().isAppFount()){
                // Ticks without a logged-in account do nothing, so the receiver can stay
                // registered across a logout.
                if (getMid()!=0){
                    checkReadStatus();
                    stats();
                }
            }else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
                LogUtil.info("亮屏，开启每分钟上报");
                isScreenOff=false;
            }else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
                LogUtil.info("锁屏，停止每分钟上报");
                isScreenOff=true;
            }
        }
    }

    /**
     * 随机延迟后检测阅读任务状态
     */
    private void checkReadStatus() {
        long time=new Random().nextInt(60);
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                if (getMid()!=0){
                    AppEntry.getTaskManager().checkReadStatus();
                }
            }
        },time*1000);
    }

    /**
     * 在线时长统计
     */
    private void stats(){
        int s = Calendar.getInstance().get(Calendar.MINUTE);
        if (s==0||s==30||s==60){
            LogUtil.info("<账号管理> 本分钟离散，准备 "+statusTime+" 秒后上报统计在线时长");
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... params) throws Exception {
                    // Checked again at run time, because up to 59 seconds pass between scheduling
                    // and running.
                    if (getMid()!=0){
                        LogUtil.info("<账号管理> mid不为0，进行在线时长上报");
                        AppEntry.getStatisticsManager().stats("EOLNL");
                    }else{
                        LogUtil.error("<账号管理> mid为0，不进行在线时长上报");
                    }
                }
            },statusTime*1000);
        }
    }

    /**
     * 每天零点后拉取任务
     */
    private void checkUpdateTask() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay!=day){
            currentDay=day;
            updateTask(5);
        }
    }

    /**
     * Schedules a single delayed task pull when num is positive. num 5 gives a delay of 0 to 29
     * seconds, and any other positive num gives 30 to 89 seconds. For example, num 5 with nextInt
     * returning 12 gives 12000 ms. num is also passed to the ThreadTask constructor.
     */
    private void updateTask(final int num) {
        if (num>0){
            long time = 30+new Random().nextInt(60);
            if (num==5){
                time = new Random().nextInt(30);
            }
            LogUtil.info("天数发生变化,"+time+"S 后检测一次任务拉取");
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask(num) {
                @Override
                public void doInBackground(Object... params) throws Exception {
                    if (getMid()!=0){
                        AppEntry.getTaskManager().updateTask();
                    }
                }
            }, time*1000);
        }
    }

    /**
     * Synchronized so concurrent stores cannot interleave the memory and disk writes. A null
     * account is ignored and the previous one stays. Otherwise the field is replaced and the
     * encrypted toString is saved under "account", which is the form init reads back.
     */
    public synchronized void storeAccount(Context context, BeanAccount account) {
        if (account!=null){
            this.account=account;
            SpUtil.putAccount(context,"account",JNITool.encrypt(account.toString()));
            LogUtil.info("储存登录账号到本地:"+account.toString());

            // An empty toString is treated as no account, the same test getMid uses. It sends
            // STTCN and starts the timers when non-empty, and tears down the receiver when empty.
            if (!TextUtils.isEmpty(account.toString())){
                AppEntry.getStatisticsManager().stats("STTCN");
                initRead(context);
            }else {
                if (broad!=null){
                    context.getApplicationContext().unregisterReceiver(broad);
                    broad=null;
                }
            }
        }
    }

    public BeanAccount getAccount() {
        return account;
    }


    /**
     * Returns 0 for a missing account or one whose toString is empty; callers across this class
     * use 0 as "not logged in". Reads through AppEntry's AccountManager rather than this field
     * directly.
     */
    public long getMid() {
        BeanAccount account = AppEntry.getAccountManager().getAccount();
        if (account==null||TextUtils.isEmpty( account.toString())){
            return 0;
        }else{
            return account.mid;
        }

    }

    /**
     * Returns "" when there is no account; bindWX updates this value.
     */
    public String getLoginCode() {
        BeanAccount account = AppEntry.getAccountManager().getAccount();
        return account!=null?account.loginCode:"";
    }

    /**
     * 游客登陆
     * @param context
     */
    public void guestLogin(final BaseActivity context) {
        context.showProgress();
        NetManager.guestLogin(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                context.dismissProgress();
                BeanAccount account = (BeanAccount) response;
                if (account.success){
                    loginSuc(context,account);
                }else{
                    loginFail(context.getContext(), account.code, account.msg,3);
                }

            }

            @Override
            public void fail(int error, String msg) {
                context.dismissProgress();
                loginFail(context.getContext(),error+"",msg,3);
            }
        });
    }

    /**
     * 账号登陆
     * @param context
     * @param accountStr
     * @param password
     */
    public void phoneLogin(final BaseActivity context, String accountStr, String password) {
        context.showProgress();
        NetManager.phoneLogin(accountStr, password, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                context.dismissProgress();
                BeanAccount account = (BeanAccount) response;
                if (account.success){
                    loginSuc(context,account);
                }else{
                    loginFail(context.getContext(), account.code, account.msg,1);
                }
            }

            @Override
            public void fail(int error, String message) {
                context.dismissProgress();
                loginFail(context.getContext(), error+"", message,1);
            }
        });
    }

    /**
     * 微信登陆
     * @param activity
     * @param wxCode
     */
    public void WXLogin(final BaseActivity activity, String wxCode) {
        activity.showProgress();
        NetManager.WXLogin(wxCode, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                activity.dismissProgress();
                BeanAccount account = (BeanAccount) response;
                if (account.success){
                    loginSuc(activity,account);
                }else{
                    loginFail(activity.getContext(), account.code, account.msg,2);
                }
            }

            @Override
            public void fail(int error, String message) {
                activity.dismissProgress();
                loginFail(activity.getContext(), error+"", message,2);
            }
        });
    }

    /**
     * 登录成功
     * @param context
     * @param account
     */
    private void loginSuc(final BaseActivity context, BeanAccount account){
        storeAccount(context.getContext(),account);
        Toast.makeText(context.getContext(),"登录成功",Toast.LENGTH_SHORT).show();
        loginSuccessPrapare(context,account.mid);
        AppEntry.getAccountManager().updateGold(context);
        AppEntry.getTaskManager().pull();
        AppEntry.getAccountManager().pullWifiInfo();
        AppEntry.getTaskManager().checkReadStatus(true);
        AppEntry.getTaskManager().checkShowAppNewComerDialog();
        AppEntry.getTaskManager().pullActivityInfo(true);
        // If the new mid equals Config.appmid, awaken2 runs for it. appmid is then cleared after
        // any successful login, so it is used at most once.
        if (AppEntry.getAccountManager().getMid()!=0){
            if (AppEntry.getAccountManager().getMid()== Config.appmid)
                AppEntry.getTaskManager().awaken2(Config.appmid);
            Config.appmid=0;
        }
        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.login.rightnow"));
    }

    /**
     * Sends the mid as a string extra to the shell broadcast, then a push broadcast, then asks the
     * main activity to show its pop-up.
     */
    public void loginSuccessPrapare(BaseActivity context,long mid){
        Intent intent = new Intent("com.broad.core.mid");
        intent.putExtra("mid",""+mid);
        AppEntry.getBroadCoreManager().sendShellBroad(context.getContext(),intent);
        AppEntry.getBroadCoreManager().sendShellBroad(context.getContext(),new Intent("com.broad.core.push"));
        AppEntry.getBroadCoreManager().getMainActivity().showPop();
    }

    /**
     * 绑定成功的广播
     */
    private void bindSuc(final BaseActivity context,BeanAccount account){
        storeAccount(context.getContext(),account);
        Toast.makeText(context.getContext(),"绑定成功",Toast.LENGTH_SHORT).show();
        AppEntry.getTaskManager().checkFinishNewComer();
        AppEntry.getTaskManager().checkBindPhoneStatus();
        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.bind.rightnow"));
    }

    /**
     * 修改密码成功的广播
     */
    private void modifySuc(final BaseActivity context) {
        Toast.makeText(context.getContext(),"修改密码成功",Toast.LENGTH_SHORT).show();
        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.modify.pwd.rightnow"));
    }

    /**
     * 绑定成功的广播
     */
    private void apprenticeSuc(Context context, BeanAccount account){
        storeAccount(context,account);
        Toast.makeText(context,"绑定成功",Toast.LENGTH_SHORT).show();
        AppEntry.getTaskManager().checkApprenticeStatus();
        AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.apprentice.rightnow"));
    }

    /**
     * 登录失败
     * @param context
     * @param code
     * @param message
     * @param type
     */
    private void loginFail(Context context,String code,String message,int type){
        if (Integer.valueOf(code)==0){
            LogUtil.error(message);
        }else{
            BaseActivity activity = AppEntry.getBroadCoreManager().getTopBaseActivity();
            AppDialog dialog = new AppDialog(activity.getContext());
            dialog.setMessage(message).setTheme(2);
            dialog.setButton(2, "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.info("发送退出app广播");
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.user.exit.rightnow"));
                }
            }).setButton(1, "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type==2){
                        activity.startWX(1);
                    }else if (type==3){
                        guestLogin(activity);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 网络请求失败
     * @param context
     * @param code
     * @param message
     */
    private void  netFail(Context context,String code,String message){
        if (Integer.valueOf(code)==0){
            LogUtil.error(message);
        }else{
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skips the request if the last finished refresh was 1000 ms ago or less, but still broadcasts
     * so waiting screens stop waiting. Example: last 10000, now 10800 gives a gap of 800, so it is
     * skipped. The time is stored only when a response arrives, so two calls before the first
     * reply both send requests.
     */
    public void updateGold(final BaseActivity activity) {
        final long time0 = System.currentTimeMillis();
        if (Math.abs(time0-updateGold_time)>1000){
            LogUtil.info("开始刷新用户金币");
            NetManager.queryGold(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object response) {
                    BeanGoldWhole gold = (BeanGoldWhole) response;
                    if (gold.success){
                        // Copies nine fields onto the existing account object, so the account must
                        // be non-null here.
                        getAccount().goldToday= gold.goldToday;
                        getAccount().gold= gold.gold;
                        getAccount().goldTotal= gold.goldTotal;
                        getAccount().money= gold.money;
                        getAccount().signStatus= gold.signStatus;
                        getAccount().signDesc= gold.signDesc;
                        getAccount().changeMoney= gold.changeMoney;
                        getAccount().changeGold= gold.changeGold;
                        getAccount().withdrawalsType= gold.withdrawalsType;
                    }else{
                        netFail(activity.getContext(),gold.code,gold.msg);
                    }
                    // Broadcast on both server success and server error, and in fail below, so
                    // listeners are always told the refresh ended.
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.gold.rightnow"));
                    updateGold_time=time0;
                }

                @Override
                public void fail(int error, String msg) {
                    netFail(activity.getContext(),error+"",msg);
                    updateGold_time=time0;
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.gold.rightnow"));
                }
            });
        }else {
            LogUtil.error("我的 点击太频繁，未达到1秒间隔，不刷新金币");
            AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.gold.rightnow"));
        }
    }

    /**
     * Uses the same updateGold_time as updateGold. A gold refresh that finished under a second ago
     * suppresses this request, and the reverse also holds. Completion is announced on a separate
     * level broadcast.
     */
    public void updateReadLv(final BaseActivity activity) {
        final long time0 = System.currentTimeMillis();
        if (Math.abs(time0-updateGold_time)>1000){
            LogUtil.info("开始更新阅读等级");
            NetManager.updateReadLv(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object response) {
                    BeanReadLv light = (BeanReadLv) response;
                    if (light.success){
                        getAccount().readLv= light.readLevel;
                        getAccount().vipLv= light.groupLevel;

                        getAccount().readDes= light.readDes;
                        getAccount().vipDes= light.groupDes;
                    }else{
                        netFail(activity.getContext(),light.code,light.msg);
                    }
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.lv.rightnow"));
                    updateGold_time=time0;
                }

                @Override
                public void fail(int error, String msg) {
                    netFail(activity.getContext(),error+"",msg);
                    updateGold_time=time0;
                    AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.lv.rightnow"));
                }
            });
        }else {
            LogUtil.error("我的 点击太频繁，未达到1秒间隔，不刷新阅读lv");
            AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.lv.rightnow"));
        }

    }

    /**
     * 请求wifi信息
     */
    public void pullWifiInfo() {
        String[] channels = {"ATT001_0001","ATT004_0004","ATT005_0005","ATT006_0006","ATT007_0007","ATT008_0008","ATT009_0009","ATT010_0010","ATT011_0011","ATT400_4000"};
        for (int i = 0; i < channels.length; i++) {
            NetManager.queryWifiInfo(channels[i], new HttpLoader.HttpCallback() {
                @Override
                public void success(Object response) {
                    BeanWifiInfo wifiInfo = (BeanWifiInfo) response;
                    if (wifiInfo.success){
                        wifiInfos.put(wifiInfo.channel,wifiInfo);
                    }else{
                        LogUtil.error("拉取wifi信息失败 = "+wifiInfo.toString());
                    }

                }

                @Override
                public void fail(int error, String msg) {
                    LogUtil.error("拉取wifi信息失败:"+msg);
                }
            });
        }
    }

    /**
     * 绑定手机
     * @param context
     * @param phone
     * @param code
     * @param password
     */
    public void bindingPhone(final BaseActivity context, String phone, String code, String password) {
        context.showProgress();
        NetManager.bindingPhone(phone, code, password, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                context.dismissProgress();
                BeanBindingPhone bindingPhone = (BeanBindingPhone) response;
                if (bindingPhone.success){
                    getAccount().phone = bindingPhone.phone;
                    bindSuc(context,getAccount());
                }else{
                    netFail(context.getContext(),bindingPhone.code,bindingPhone.msg);
                }
            }

            @Override
            public void fail(int error, String message) {
                context.dismissProgress();
                netFail(context.getContext(),error+"",message);
            }
        });
    }

    /**
     * 绑定微信
     * @param context
     * @param wxCode
     */
    public void bindWX(final BaseActivity context, String wxCode) {
        context.showProgress();
        NetManager.WXBinding(wxCode, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                context.dismissProgress();
                BeanBindingWX wx = (BeanBindingWX) response;
                if (wx.success){
                    getAccount().wechat=wx.wechat;
                    getAccount().headImg=wx.headImg;
                    getAccount().loginCode=wx.loginCode;
                    getAccount().incode=wx.incode;
                    bindSuc(context,getAccount());
                }else{
                    netFail(context.getContext(),wx.code,wx.msg);
                }
            }

            @Override
            public void fail(int error, String message) {
                context.dismissProgress();
                netFail(context.getContext(),error+"",message);
            }
        });
    }

    /**
     * Runs only when logged in. On success it stores false under "appealLock" plus the mid, so the
     * flag is per account, and then broadcasts the unlock action. Failures are only logged.
     */
    public void queryAppeal() {

        if (AppEntry.getAccountManager().getMid()!=0){
            NetManager.appealCodeQuery(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object response) {
                    BeanAppeal lockAccount = (BeanAppeal) response;
                    if (lockAccount.success) {
                        SpUtil.putFirst(AppEntry.getContext(), "appealLock" +
                                AppEntry.getAccountManager().getMid(), false);
                        AppEntry.getBroadCoreManager().sendCoreBroad
                                (new Intent("com.read.appeal.unlock.rightnow"));
                        LogUtil.info("查询封禁状态成功 = " + lockAccount.toString());
                    } else {
                        LogUtil.info("查询封禁状态失败 = " + lockAccount.msg);
                    }
                }

                @Override
                public void fail(int error, String errorMsg) {
                    LogUtil.error("查询封禁状态失败：" + error + " " + errorMsg);
                }
            });
        }

    }

    /**
     * On success, sets master on the current account and lets apprenticeSuc save and announce it.
     */
    public void apprentice(final BaseActivity activity, String masterCode) {
        activity.showProgress();
        NetManager.apprentice(masterCode, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                activity.dismissProgress();
                BeanApprentice apprentice = (BeanApprentice) response;
                if (apprentice.success){
                    getAccount().master=apprentice.master;
                    apprenticeSuc(activity.getContext(),getAccount());
                }else{
                    netFail(activity.getContext(),apprentice.code,apprentice.msg);
                }
            }

            @Override
            public void fail(int error, String message) {
                activity.dismissProgress();
                netFail(activity.getContext(),error+"",message);
            }
        });
    }

    /**
     * No progress indicator. Success is only logged, and errors go through netFail's code-0 rule.
     */
    public void requestValidateCode(final BaseActivity activity, String phone) {
        NetManager.queryValidateCode(phone, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                BeanValidateCode validateCode = (BeanValidateCode) response;
                if (validateCode.success){
                    LogUtil.info("获取验证码成功");
                }else{
                    netFail(activity.getContext(),validateCode.code,validateCode.msg);
                }

            }

            @Override
            public void fail(int error, String message) {
                netFail(activity.getContext(),error+"",message);
            }
        });
    }

    /**
     * Shows progress during the reset. Success only toasts and broadcasts, and the stored account
     * is left unchanged.
     */
    public void modifyPassword(final BaseActivity activity, String phone, String code, String password) {
        activity.showProgress();
        NetManager.restPwd(phone, code, password, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                activity.dismissProgress();
                BeanRestPwd wx = (BeanRestPwd) response;
                if (wx.success){
                    modifySuc(activity);
                }else{
                    netFail(activity.getContext(),wx.code,wx.msg);
                }
            }

            @Override
            public void fail(int error, String message) {
                activity.dismissProgress();
                netFail(activity.getContext(),error+"",message);
            }
        });
    }

    /**
     * Writes both apprentice counts into the account on success. The refresh broadcast goes out on
     * success, server error and network failure alike.
     */
    public void masterSlave(final BaseActivity activity) {
        NetManager.queryApprenctice(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                BeanGoldWholeApprentice whole = (BeanGoldWholeApprentice) response;
                if (whole.success){
                    getAccount().goldApprentices =whole.goldApprentices;
                    getAccount().apprentices = whole.apprentices;
                }else{
                    netFail(activity.getContext(),whole.code,whole.msg);
                }
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.masterSlave.rightnow"));
            }

            @Override
            public void fail(int error, String message) {
                netFail(activity.getContext(),error+"",message);
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.masterSlave.rightnow"));
            }
        });
    }

    /**
     * Each pair starts true. A query sets both to false, any callback sets finish back to true,
     * and only a successful reply sets success. finish false means in flight, finish true with
     * success false means failed, and both true means done.
     */
    public boolean requestRankingFinish=true,requestRankingSuccess=true;
    public boolean requestAwakenFinish=true,requestAwakenSuccess=true;
    public boolean requestRankingAwakenFinish=true,requestRankingAwakenSuccess=true;
    public void queryRanking(final BaseActivity activity) {
        requestRankingFinish=false;
        requestRankingSuccess =false;
        NetManager.queryRanking(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                requestRankingFinish=true;
                BeanRanking ranking = (BeanRanking) response;
                if (ranking.success){
                    requestRankingSuccess=true;
                    AccountManager.this.ranking=ranking;
                }else{
                    netFail(activity.getContext(),ranking.code,ranking.msg);
                }
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.ranking.rightnow"));
            }

            @Override
            public void fail(int error, String message) {
                requestRankingFinish=true;
                netFail(activity.getContext(),error+"",message);
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.ranking.rightnow"));
            }
        });
    }

    /**
     * Index 1 replaces awaken with the new page. Any other index appends to the existing list and
     * takes the new pageNum, so page 1 must already have succeeded. Example: page 1 with 10 items,
     * then index 2 with 10 more, leaves 20 items and page 2's pageNum.
     */
    public void queryAwaken(final BaseActivity activity, final int index) {
        requestAwakenFinish=false;
        requestAwakenSuccess=false;
        NetManager.queryAwaken(index, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                requestAwakenFinish=true;
                BeanAwaken bean = (BeanAwaken) response;
                if (bean.success){
                    requestAwakenSuccess=true;
                    if (index==1){
                        awaken = bean;
                    }else{
                        awaken.pageNum=bean.pageNum;
                        awaken.list.addAll(bean.list);
                    }
                }else{
                    netFail(activity.getContext(),bean.code,bean.msg);
                }
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.awaken.rightnow"));
            }

            @Override
            public void fail(int error, String message) {
                requestAwakenFinish=true;
                netFail(activity.getContext(),error+"",message);
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.awaken.rightnow"));
            }
        });
    }

    /**
     * Same flag and broadcast pattern as queryRanking; a successful reply replaces rankAwaken
     * whole.
     */
    public void queryRankingAwaken(final BaseActivity activity) {
        requestRankingAwakenFinish=false;
        requestRankingAwakenSuccess=false;
        NetManager.queryRankAwaken(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                requestRankingAwakenFinish=true;
                BeanRankAwaken bean = (BeanRankAwaken) response;
                if (bean.success){
                    requestRankingAwakenSuccess=true;
                    rankAwaken = bean;
                }else{
                    netFail(activity.getContext(),bean.code,bean.msg);
                }
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.rank.awaken.rightnow"));
            }

            @Override
            public void fail(int error, String message) {
                requestRankingAwakenFinish=true;
                netFail(activity.getContext(),error+"",message);
                AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.rank.awaken.rightnow"));
            }
        });
    }

    /**
     * The result is only logged. No broadcast is sent, and the activity parameter is not read.
     */
    public void tipsClicked(final BaseActivity activity) {
        NetManager.tipsClicked(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object response) {
                BeanUserTips bean = (BeanUserTips) response;
                if (bean.success){
                    LogUtil.info("tips点击成功");
                }else{
                    LogUtil.error("tips点击失败:"+ bean.msg);
                }
            }

            @Override
            public void fail(int error, String message) {
                LogUtil.error("tips点击失败:"+ message);
            }
        });
    }
}
