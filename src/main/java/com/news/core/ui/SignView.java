/*
 * Runs the daily sign-in screen. It fetches a BeanSigns through NetManager.querySigns, then draws
 * the button label, the day count and up to 35 day buttons from it, and lets the user sign through
 * NetManager.doSigns. The query and the sign share the requestFinish flag, so only one of them is
 * in flight at a time, and the bean field holds the last successful response that initView draws.
 * Signing needs a non-empty wechat field on the account. Without one, doSign sets the doSign flag
 * and opens WXHelper, and the bind broadcast handled in onRefresh retries the sign. Sign-refresh
 * and login broadcasts reload the data.
 */
package com.news.core.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.framwork.ui.SignButton3;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanPopConfig;
import com.news.core.network.beansnew.BeanSigns;
import com.news.core.ui.baseparentrefresh.SignLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignView extends BaseView {
    private SignLayout signLayout;
    private RefreshLayout refreshLayout;
    private RelativeLayout signBtn;
    private TextView signBtnTxt, signDesTxt;
    /**
     * requestFinish starts true so the constructor's first query can go out; doSign records a sign
     * attempt that is waiting for the account to be bound.
     */
    private boolean requestFinish = true, doSign = false;
    private BeanSigns bean;

    public SignView(Context context) {
        super(context);
        this.signLayout = new SignLayout(getContext());
        addView(signLayout, -1, -1);
        refreshLayout = (RefreshLayout) findViewById(10001);
        signBtn = (RelativeLayout) findViewById(11002);
        signBtnTxt = (TextView) findViewById(11003);
        signDesTxt = (TextView) findViewById(11004);
        // The loading view stays until the first response, which then either hides it or swaps in
        // the failure view.
        showLoading();
        requestSign();
        signBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doSign();
            }
        });
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestSign();
            }
        });
    }

    @Override
    public void onFailClickListener() {
        super.onFailClickListener();
        // Tapping the failure view shows the loading view again and retries the query.
        showLoading();
        requestSign();
    }


    /**
     * Synchronization only covers the check-and-set of requestFinish. The flag is reset later in
     * the callbacks, so a call made while a query or sign is in flight is dropped rather than
     * queued.
     */
    private synchronized void requestSign() {
        if (requestFinish) {
            requestFinish = false;
            NetManager.querySigns(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object data) {
                    refreshLayout.setRefreshing(false);
                    BeanSigns beanSigns = (BeanSigns) data;
                    if (beanSigns.success) {
                        hideProgress();
                        bean = beanSigns;
                        initView();
                    } else {
                        // With nothing drawn yet, an error swaps in the failure view; with data
                        // shown, code 0 is only logged and any other code shows a toast.
                        if (bean == null) {
                            LogUtil.error(beanSigns.msg);
                            showFail();
                        } else if (Integer.valueOf(beanSigns.code) == 0) {
                            LogUtil.error(beanSigns.msg);
                        } else {
                            Toast.makeText(getContext(), beanSigns.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The flag is reset only after the response is handled, which reopens both
                    // requestSign and doSign.
                    requestFinish = true;
                }

                @Override
                public void fail(int code, String rawData) {
                    refreshLayout.setRefreshing(false);
                    if (bean == null) {
                        LogUtil.error(rawData);
                        showFail();
                    } else if (Integer.valueOf(code) == 0) {
                        LogUtil.error(rawData);
                    } else
                        Toast.makeText(getContext(), rawData, Toast.LENGTH_SHORT).show();
                    requestFinish = true;
                }
            });
        }
    }

    private synchronized void doSign() {
        // With an empty wechat field, the user is sent to WXHelper.gotoWX and the doSign flag is
        // set, so the bind broadcast in onRefresh calls doSign again.
        if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
            doSign = true;
            WXHelper.gotoWX(AppEntry.getBroadCoreManager().getTopBaseActivity());
        } else {
            // The flag is cleared before the request, so a later bind broadcast does not start a
            // second sign.
            doSign = false;
            if (requestFinish) {
                requestFinish = false;
                NetManager.doSigns(new HttpLoader.HttpCallback() {
                    @Override
                    public void success(Object data) {
                        BeanSigns beanSigns = (BeanSigns) data;
                        if (beanSigns.success) {
                            bean = beanSigns;
                            initView();
                            // On success the new bean supplies the gold and desc shown in the
                            // popup, and a broadcast with the sign-success action is sent
                            // afterward.
                            final BeanPopConfig.PopConfig config = AppEntry.getPopDialogManager().popShow(9);
                            AppEntry.getTaskManager().showGoldAdPop("签到成功", "" + bean.gold, bean.desc, "sign_readpaper", config);
                            AppEntry.getStatisticsManager().stats("CPOP");
                            AppEntry.getBroadCoreManager().sendCoreBroad(new Intent("com.refresh.sign.sucess.refresh.rightnow"));
                        } else if (Integer.valueOf(beanSigns.code) == 0) {
                            LogUtil.error(beanSigns.msg);
                        } else {
                            // Code 3009 still opens the gold popup instead of a toast, using the
                            // response msg as the title and an empty gold amount.
                            if ("3009".equals(beanSigns.code)) {
                                LogUtil.error(beanSigns.msg);
                                final BeanPopConfig.PopConfig config = AppEntry.getPopDialogManager().popShow(9);
                                AppEntry.getTaskManager().showGoldAdPop(beanSigns.msg, "", beanSigns.desc, "sign_readpaper", config);
                                AppEntry.getStatisticsManager().stats("CPOP");

                            } else {
                                LogUtil.error(beanSigns.msg);
                                Toast.makeText(getContext(), beanSigns.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // After a sign response the flag is reopened 1000 ms later on the UI
                        // thread, which drops a quick second tap; a network failure below reopens
                        // it at once.
                        ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                            @Override
                            public void doInBackground(Object... objects) throws Exception {
                                requestFinish = true;
                            }
                        }, 1000L);
                    }

                    @Override
                    public void fail(int code, String rawData) {
                        // Code 0 is only logged; any other code is also shown as a toast.
                        if (Integer.valueOf(code) == 0) {
                            LogUtil.error(rawData);
                        } else {
                            LogUtil.error(rawData);
                            Toast.makeText(getContext(), rawData, Toast.LENGTH_SHORT).show();
                        }
                        requestFinish = true;

                    }
                });
            }
        }
    }

    private void initView() {
        // Ignores missing or unsuccessful data; signStatus 3 shows the sign-now label and any
        // other value shows the signed label.
        if (bean == null || !bean.success) return;
        if (bean.signStatus == 3)
            signBtnTxt.setText("立即签到");
        else
            signBtnTxt.setText("已签到");
        signDesTxt.setText(bean.signDays);
        initSignBtns(bean.list);
    }

    // Builds sample sign data
    private ArrayList<BeanSigns.Sign> moni() {
        // Produces 28 to 31 days (28 plus nextInt(4)), numbered from 1. Indexes below 7 get status
        // 1 and the rest status 3, index 7 is today, and gold is 200 plus the index.
        ArrayList<BeanSigns.Sign> list = new ArrayList<>();
        Random random = new Random();
        int size = 28 + random.nextInt(4);
        for (int i = 0; i < size; i++) {
            BeanSigns.Sign sign = new BeanSigns.Sign();
            sign.day = i + 1;
            if (i < 3) {
                sign.signStatus = 1;
            } else if (i < 6) {
                sign.signStatus = 1;
            } else if (i < 7) {
                sign.signStatus = 1;
            } else {
                sign.signStatus = 3;
            }
            // For example, days 7, 14, 21 and 28, plus index 30 (day 31), get icon type 2, day 4
            // gets type 3 and all others type 1.
            if ((i + 1) % 7 == 0 || i == 30) {
                sign.iconType = 2;
            } else {
                if ((i + 1) == 4) {
                    sign.iconType = 3;
                } else {
                    sign.iconType = 1;
                }
            }
            if (i == 7) sign.isToday = 1;
            sign.gold = 200 + i;
            list.add(sign);
        }
        return list;
    }

    /**
     * All 35 buttons are visited so that entries past the list length are hidden; entries beyond
     * the 35th are never drawn.
     */
    private void initSignBtns(List<BeanSigns.Sign> list) {
        signLayout.setCount(list.size());
        // Day buttons carry ids 11101..11135
        for (int i = 0; i < 35; i++) {
            int resId = i + 11100 + 1;
            SignButton3 signButton3 = (SignButton3) findViewById(resId);
            if (i < list.size()) {
                signButton3.setVisibility(VISIBLE);
                // Each shown button is reset to not clickable first, because the buttons persist
                // across redraws; only the entry with isToday == 1 becomes tappable and calls
                // doSign.
                signButton3.setClickable(false);
                BeanSigns.Sign sign = list.get(i);
                signButton3.setStatus(sign.iconType, sign.signStatus, sign.day, sign.gold);
                if (sign.isToday == 1) {
                    signButton3.setClickable(true);
                    signButton3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doSign();
                        }
                    });
                }
            } else {
                signButton3.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        // Requires a non-null intent, since its action is read directly.
        String action = intent.getAction();
        if ("com.refresh.sign.refresh.rightnow".equals(action)) {
            requestSign();
        } else if ("com.refresh.user.bind.rightnow".equals(action)) {
            // Retries a sign only if one was left waiting on the WeChat binding.
            if (doSign)
                doSign();
        } else if ("com.refresh.user.login.rightnow".equals(action)) {
            requestSign();
        }
    }
}
