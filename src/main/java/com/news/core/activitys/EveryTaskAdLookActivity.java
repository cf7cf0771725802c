/*
 * Shows a screen of banner ads built from a JSON intent extra and reports a browsing task once the
 * user has stayed long enough and clicked enough distinct ads. onCreate parses the extra, builds
 * the layout, fills each ad slot through showAd, then reads the required time and click count in
 * initData and starts the cutDown timer. Both the once-a-second timer and ad clicks call
 * checkTask, which sends one upload when both thresholds are met. A successful upload stores the
 * server's status and text; a failed one resets the counters so the user must start over.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.EveryTaskBean;
import com.news.core.network.local.AdLookResolve;
import com.news.core.network.local.bean.AdLookLocalBean;
import com.news.core.network.local.bean.EveryTaskLocalBean;
import com.news.core.ui.baseparent.AdLookActivityLayout;
import com.news.core.ui.dialog.AppShowLookGoldDialog;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;

public class EveryTaskAdLookActivity extends BaseActivity {
    private View goback_layout;
    private TextView textView;

    /**
     * Ids of ad views the user has clicked, each stored once, so the size is the number of
     * distinct ads clicked.
     */
    private ArrayList<Integer> clickList = new ArrayList<>();
    /**
     * Seconds counted by cutDown, only while the app is in the foreground; reset to 0 by
     * initCurrentData after a failed upload.
     */
    private int currentTime;
    private int requireClickNum;
    private int requireTime;
    /**
     * Set while an upload is in flight so checkTask cannot start a second one; cleared in both the
     * success and fail callbacks.
     */
    private boolean isRequest;
    private AdLookLocalBean bean;

    public EveryTaskAdLookActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("extra");
        // Returns null when the extra is missing or empty.
        bean = getAdLookParasms(data);
        setContentView(new AdLookActivityLayout(getContext(), bean));
        textView = (TextView) findViewById(12003);
        goback_layout = findViewById(10002);

        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(2);
            }
        });

        // Ads are placed before initData starts counting, so the slots exist before any click can
        // reach checkTask.
        showAd();
        initData();
    }

    private void initData() {
        if(bean == null){
            LogUtil.error("<浏览赚>初始化数据失败，bean为空");
            return;
        }

        EveryTaskLocalBean.TaskData taskData = bean.taskData;

        if(taskData == null){
            LogUtil.error("<浏览赚>初始化数据失败，taskData为空");
            return;
        }

        // Status 2 is treated as finished throughout, so no countdown starts and the task text
        // stays hidden.
        if(taskData.status == 2){
            LogUtil.error("<浏览赚>初始化数据失败，任务已完成");
            return;
        }

        int requireTime = taskData.requireTime;
        requireClickNum = taskData.clickNum;
        // With a requireTime of 0 no timer runs and currentTime stays 0, yet the time check in
        // checkTask still passes, so only clicks decide completion.
        if(requireTime > 0){
            this.requireTime = requireTime;
            cutDown();
        }
        textView.setVisibility(View.VISIBLE);
        updateText();
    }

    // Ticks once per second while the app is in the foreground until the task is done
    private void cutDown(){
        if(bean.taskData.status == 2){
            LogUtil.info("<浏览赚>任务已完成停止倒计时");
            return;
        }
        // onDestroy zeroes both fields, which ends this self-rescheduling chain on the next tick.
        if(requireClickNum == 0 && requireTime == 0){
            LogUtil.info("<浏览赚>停止倒计时，需要点击次数与需要倒计时都为0");
            return;
        }
        // The next tick is scheduled before this one is counted, so the chain keeps running in the
        // background and only skips counting there.
        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
            @Override
            public void doInBackground(Object... params) throws Exception {
                cutDown();
            }
        },1000);
        // For example, with requireTime 30 each foreground tick calls checkTask, and the time
        // check first passes when currentTime reaches 30.
        if(AppEntry.getBroadCoreManager().isAppFount()){
            currentTime++;
            checkTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Zeroing both thresholds makes the pending cutDown tick return without rescheduling.
        requireClickNum = 0;
        requireTime = 0;
        // Each slot id is 10100 plus the index of its config in bean.list, the same mapping showAd
        // uses; clearing them drops the banner views.
        for (int index = 0;index < bean.list.size();index++){
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(10100 + index);
            relativeLayout.removeAllViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private AdLookLocalBean getAdLookParasms(String string) {
        if(!TextUtils.isEmpty(string)){
            LogUtil.info("<浏览赚>获取到json = " + string);
            AdLookResolve adlookResolve = new AdLookResolve();
            AdLookLocalBean tempBean = (AdLookLocalBean)adlookResolve.getResponse(string, "浏览赚");
            return tempBean;
        }
        return null;
    }

    private void showAd() {
        // Origin 1, 2, 3 or 5 picks the ad provider; any other value is only logged and leaves
        // that slot empty. Every provider's click listener goes to viewOnClick.
        for(int index = 0;index < bean.list.size();index++){
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(10100 + index);
            BeanAdSwitch.AdConfig config = bean.list.get(index);

            if (config.origin == 1){
                AppEntry.getAdManager().showTencentBanner(activity, relativeLayout,
                        config, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewOnClick(v);
                            }
                        });
            } else if (config.origin == 2){
                AppEntry.getAdManager().showBaiduBanner(activity, relativeLayout,
                        config, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewOnClick(v);
                            }
                        });
            } else if (config.origin == 3){
                AppEntry.getAdManager().showChuanshanjiaBanner(activity, relativeLayout,
                        config, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewOnClick(v);
                            }
                        });
            } else if(config.origin == 5){
                AppEntry.getAdManager().showBorunInfos(activity, relativeLayout,
                        config, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewOnClick(v);
                            }
                        });
            } else {
                LogUtil.error("<浏览赚>服务器下发广告来源有误：广告来源:1广点通.2百度.3穿山甲");
            }
        }
    }

    private void viewOnClick(View view){
        int viewId = view.getId();
        // Repeat clicks on the same view are ignored; clicking slot A twice and slot B once gives
        // a count of 2.
        if(!clickList.contains(viewId)){
            clickList.add(viewId);
            LogUtil.info("<浏览赚>当前广告点击有效个数："+clickList.size());
            checkTask();
        }
    }

    /**
     * Checks run in order: data present, task not finished, time reached, clicks reached, no
     * request pending. Only when all pass is upload called.
     */
    private synchronized void checkTask(){
        if(bean == null) {
            LogUtil.error("<浏览赚>获取数据失败，bean为空");
            return;
        }

        if(bean.taskData.status == 2) {
            LogUtil.error("<浏览赚>任务已完成，不再上报任务");
            return;
        }

        if(requireTime > currentTime) {
            LogUtil.error("<浏览赚>需要停留时间未达到，需要 "+ requireTime + " 当前 "+currentTime);
            return;
        }

        if(!checkClick()) return;

        if(!isRequest) upload();
    }

    private void upload(){
        isRequest = true;
        LogUtil.info("<浏览赚> 做一次完成任务请求");
        NetManager.adLookTask(bean.taskData.id, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object o) {
                isRequest = false;
                // This local named bean hides the field, so the field is reached through
                // EveryTaskAdLookActivity.this.
                EveryTaskBean bean = (EveryTaskBean) o;
                if (bean.success) {
                    LogUtil.info("<浏览赚>请求完成");
                    EveryTaskAdLookActivity.this.bean.taskData.status = bean.status;
                    EveryTaskAdLookActivity.this.bean.taskData.text = bean.text;

                    // A positive gold amount forces status 2 whatever the server returned, which
                    // stops cutDown and blocks further uploads.
                    if (bean.gold > 0) {
                        EveryTaskAdLookActivity.this.bean.taskData.status = 2;
                        AppShowLookGoldDialog dialog = new AppShowLookGoldDialog(getContext());
                        dialog.show("领取成功", String.valueOf(bean.gold));
                    }
                    updateText();
                } else {
                    LogUtil.info("<浏览赚>请求失败:"+bean.msg);
                    // Counters are reset but the status is not 2, so the timer keeps ticking and
                    // the user must meet both thresholds again.
                    initCurrentData();
                }
            }

            @Override
            public void fail(int errorCode, String message) {
                isRequest = false;
                LogUtil.info("<浏览赚>请求失败:"+errorCode + " msg = " + message);
                initCurrentData();
            }
        });
    }

    private void updateText(){
        if(bean != null) {
            EveryTaskLocalBean.TaskData taskData = bean.taskData;
            textView.setText(taskData.text);
        }
    }

    private void initCurrentData(){
        LogUtil.info("<浏览赚>初始化当前数据");
        currentTime = 0;
        clickList.clear();
    }

    private boolean checkClick(){
        // Uses >=, so a required click count of 0 always passes; with 2 required and 1 recorded
        // this returns false.
        if(clickList.size() >= requireClickNum){
            return true;
        } else {
            LogUtil.info("<浏览赚>当前有效点击数:"+clickList.size()+" 需求点击数:"+requireClickNum);
            return false;
        }
    }
}
