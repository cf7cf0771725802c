/*
 * Lets the user pick one of up to four withdrawal amounts and cash out from one of two balances,
 * coin or small, fixed by mType at construction. The constructor binds widgets from
 * WithdrawalsLayout, wires listeners, then fetches the amount config, sets up an ad banner and
 * fills the balance texts. pullCashGold stores the config in bean and calls initMoneyBox, which
 * fills the boxes and tags each with its CashGold; clicking a box copies that tag into cashGold.
 * The withdraw button runs verifyDraw (server pre-check), then verifyLocal (binding and balance
 * checks), then cashGold (the real draw), which on success refreshes the account and config.
 */
package com.news.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.activitys.LoginActivity;
import com.news.core.activitys.RegisterActivity;
import com.news.core.activitys.WithdrawalsActivity;
import com.news.core.activitys.WithdrawalsFinishActivity;
import com.news.core.activitys.WithdrawalsHisActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.AppDialog;
import com.news.core.framwork.ui.MoneyCheckBoxGroupNew;
import com.news.core.framwork.ui.MoneyCheckBoxNew;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAdSwitch;
import com.news.core.network.beansnew.BeanCashConfig;
import com.news.core.network.beansnew.BeanCashDraw;
import com.news.core.ui.baseparentrefresh.WithdrawalsLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.LogUtil;

public class WithdrawalsView extends BaseView {

    private ImageView withdrawalsHisImg;
    private TextView currentMoneyText;
    private MoneyCheckBoxNew box1, box2, box3, box4;
    private SpecialButton withdrawals_btn;
    private RelativeLayout bindLayout;
    private WithdrawalsActivity activity;
    private TextView moneyText;
    private TextView bindText;
    private TextView bindTipsText;
    /**
     * Last accepted config. Null until a fetch succeeds with a non-empty list; a failed or empty
     * fetch leaves the previous value in place.
     */
    private BeanCashConfig bean;
    /**
     * Currently selected amount; null means nothing is chosen. initMoneyBox resets it, a box click
     * sets it, and a successful verifyDraw writes it again.
     */
    private BeanCashConfig.CashGold cashGold;
    private RefreshLayout refreshLayout;
    private RelativeLayout tipsContentLayout;
    private RelativeLayout tipsSelectLayout;
    private TextView tipsContent3Text;
    private TextView tipsSelectTxt;
    /**
     * Values for mType. pullCashGold, initView, cashGold and adLogic branch on them; any other
     * value skips their mode-specific work.
     */
    public static final int coin = 1;
    public static final int small = 2;
    private int mType;
    private RelativeLayout adLayout;
    private RelativeLayout bodyLayout;
    private TextView currentMoneyTipsText;

    public WithdrawalsView(WithdrawalsActivity activity, int mType) {
        super(activity.getContext());
        this.activity = activity;
        this.mType = mType;
        WithdrawalsLayout layout = new WithdrawalsLayout(getContext());
        // -1 is MATCH_PARENT, so the layout fills this view in both directions.
        addView(layout, -1, -1);

        currentMoneyTipsText = (TextView) findViewById(WithdrawalsLayout.currentMoneyTipsText_id);
        currentMoneyText = (TextView) findViewById(WithdrawalsLayout.currentMoneyText_id);
        moneyText = (TextView) findViewById(WithdrawalsLayout.moneyText_id);
        withdrawalsHisImg = (ImageView) findViewById(WithdrawalsLayout.withdrawalsHisImg_id);

        box1 = (MoneyCheckBoxNew) findViewById(WithdrawalsLayout.box1_id);
        box2 = (MoneyCheckBoxNew) findViewById(WithdrawalsLayout.box2_id);
        box3 = (MoneyCheckBoxNew) findViewById(WithdrawalsLayout.box3_id);
        box4 = (MoneyCheckBoxNew) findViewById(WithdrawalsLayout.box4_id);
        bindLayout = (RelativeLayout) findViewById(WithdrawalsLayout.bindLayout_id);
        withdrawals_btn = (SpecialButton) findViewById(WithdrawalsLayout.withdrawals_btn_id);
        refreshLayout = (RefreshLayout) findViewById(WithdrawalsLayout.refreshLayout_id);
        tipsSelectLayout = (RelativeLayout) findViewById(WithdrawalsLayout.tipsSelectLayout_id);
        tipsSelectTxt = (TextView) findViewById(WithdrawalsLayout.tipsSelectTxt_id);
        tipsContent3Text = (TextView) findViewById(WithdrawalsLayout.tipsContent3Text_id);
        tipsContentLayout = (RelativeLayout) findViewById(WithdrawalsLayout.tipsContentLayout_id);
        bindText = (TextView) findViewById(WithdrawalsLayout.bindText_id);
        bindTipsText = (TextView) findViewById(WithdrawalsLayout.bindTipsText_id);
        adLayout = (RelativeLayout) findViewById(WithdrawalsLayout.adLayout_id);
        bodyLayout = (RelativeLayout) findViewById(WithdrawalsLayout.bodyLayout_id);

        //设置选择框不可点击
        box1.setClickUnabled(false);
        // Boxes stay disabled until config arrives; initMoneyBox re-enables only the boxes it
        // fills, so boxes past the list size stay unclickable.
        box2.setClickUnabled(false);
        box3.setClickUnabled(false);
        box4.setClickUnabled(false);

        // INVISIBLE rather than GONE keeps the tips' space reserved until initMoneyBox shows them
        // with the config text.
        tipsContentLayout.setVisibility(View.INVISIBLE);

        MoneyCheckBoxGroupNew mcbgn = new MoneyCheckBoxGroupNew();
        mcbgn.add(box1);
        mcbgn.add(box2);
        mcbgn.add(box3);
        mcbgn.add(box4);
        mcbgn.setOnClickListener(new MoneyCheckBoxGroupNew.OnClickListener() {
            @Override
            public void onClick(MoneyCheckBoxNew mcbn) {
                // Clicks are only possible on boxes initMoneyBox enabled, and it sets a CashGold
                // tag on each of those, so the cast finds a value. The item's presentation then
                // replaces the general tips text.
                cashGold = (BeanCashConfig.CashGold) mcbn.getTag();
                LogUtil.info("获取到的money值为：" + mcbn.getMoney() + " 描述:" + cashGold.presentation);
                tipsContent3Text.setText(Html.fromHtml(cashGold.presentation));
            }
        });

        withdrawalsHisImg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode travels as a string extra, for example coin gives "1".
                int type = mType;
                AppEntry.startActivity(WithdrawalsHisActivity.class, type + "");
                activity.overridePendingTransition(1);
            }
        });

        bindLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindLayout is only shown while WeChat or phone is unbound. WeChat is checked
                // first, so the else branch covers a bound WeChat with a missing phone.
                if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
                    LogUtil.info("绑定微信开始");
                    activity.startWX(2);
                } else {
                    LogUtil.info("绑定手机开始");
                    AppEntry.startActivity(RegisterActivity.class, "2");
                    ((Activity) getContext()).overridePendingTransition(1, 1);
                }
            }
        });

        withdrawals_btn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mid of 0 is treated as logged out, so the user is sent to login instead of
                // withdrawing.
                if (AppEntry.getAccountManager().getMid() == 0) {
                    AppEntry.startActivity(LoginActivity.class);
                    activity.overridePendingTransition(3);
                } else {
                    // initMoneyBox clears the selection on every config load, so after a refresh
                    // the user must choose an amount again.
                    if (cashGold == null) {
                        Toast.makeText(getContext(), "请选择提现金额", Toast.LENGTH_SHORT).show();
                    } else {
                        verifyDraw(cashGold);
                    }
                }
            }
        });


        //刷新
        refreshLayout.setRefreshing(false);
        // The spinner is stopped inside pullCashGold's callbacks, not here, so it keeps spinning
        // until the request answers.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullCashGold();
                AppEntry.getAccountManager().updateGold(activity);
            }
        });
        // pullCashGold is asynchronous; initView fills the balance texts right away from the
        // cached account, and the boxes fill in later when the config returns.
        pullCashGold();
        adLogic();
        initView();
    }

    /**
     * Shows placeholders when logged out; otherwise shows the balance for the current mode, with a
     * different caption for coin and small.
     */
    private void initView() {
        if (AppEntry.getAccountManager().getMid() == 0) {
            currentMoneyText.setText("0");
            moneyText.setText("——");
        } else {
            if (mType == coin) {
                currentMoneyTipsText.setText("当前金币余额");
                currentMoneyText.setText(AppEntry.getAccountManager().getAccount().gold + "");
                moneyText.setText(AppEntry.getAccountManager().getAccount().money);
            } else if (mType == small) {
                currentMoneyTipsText.setText("当前进贡余额");
                // Appends a unit shrunk by three nested small tags; for example a changeMoney of
                // 3.5 shows "3.5" followed by a tiny unit mark.
                String changeMoney = AppEntry.getAccountManager().getAccount().changeMoney + "<font><small><small><small>元</small></small></small></font>";
                currentMoneyText.setText(Html.fromHtml(changeMoney));
                moneyText.setText(AppEntry.getAccountManager().getAccount().changeMoney);
                // In small mode the amount already appears in currentMoneyText, so the secondary
                // text is hidden.
                moneyText.setVisibility(GONE);
            }
        }
    }

    /**
     * Called from the network callback and from onRefresh. It clears the selection and the select
     * tip, sets the binding banner with WeChat checked before phone, then fills the boxes from
     * bean if present.
     */
    public synchronized void initMoneyBox() {
        cashGold = null;
        tipsSelectLayout.setVisibility(GONE);
        if (AppEntry.getAccountManager().getMid() == 0) {
            // 未登陆
        } else {
            // 已登陆
            if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
                bindLayout.setVisibility(View.VISIBLE);
                bindText.setText("未绑定微信，暂不能提现");
                bindTipsText.setText("绑定微信");
            } else if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().phone)) {
                bindLayout.setVisibility(View.VISIBLE);
                bindText.setText("未绑定手机，暂不能提现");
                bindTipsText.setText("绑定手机");
            } else {
                bindLayout.setVisibility(View.GONE);
            }
        }


        // Only the first four list items are used. With fewer items, the remaining boxes keep
        // their old texts and stay disabled.
        if (bean != null && bean.list != null) {
            tipsContentLayout.setVisibility(View.VISIBLE);
            tipsContent3Text.setText(Html.fromHtml(bean.presentation));
            for (int i = 0; i < bean.list.size(); i++) {
                if (i < 4) {
                    BeanCashConfig.CashGold gold = bean.list.get(i);
                    // Box and label ids are found by adding i to WithdrawalsLayout.box1_id and WithdrawalsLayout.goldNeedText1_id, so
                    // the generated ids must be consecutive in order, as the loop relies on.
                    MoneyCheckBoxNew mcbn = (MoneyCheckBoxNew) findViewById(WithdrawalsLayout.box1_id + i);
                    // This local moneyText shadows the field of the same name, so the balance text
                    // is not touched here.
                    TextView moneyText = (TextView) findViewById(WithdrawalsLayout.goldNeedText1_id + i);
                    moneyText.setText(gold.desc);
                    // The box shows the amount with a unit and the desc, and carries the whole
                    // item as its tag for the click listener and verifyDraw.
                    mcbn.setTexts(gold.money + "元", gold.desc);
                    mcbn.setTag(gold);
                    mcbn.setClickUnabled(true);
                }
            }
        }
    }

    /**
     * Picks the config endpoint by mode. Both callbacks stop the refresh spinner. Only a
     * successful, non-empty response replaces bean and rebuilds the boxes; otherwise the previous
     * boxes stay on screen.
     */
    private void pullCashGold() {
        if (mType == coin) {
            NetManager.cashConfig(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object result) {
                    refreshLayout.setRefreshing(false);
                    BeanCashConfig config = (BeanCashConfig) result;
                    // A successful response with an empty list is ignored, which avoids clearing
                    // the user's selection to show no amounts at all.
                    if (config.success && !config.list.isEmpty()) {
                        bean = config;
                        initMoneyBox();
                    }
                }

                @Override
                public void fail(int code, String message) {
                    refreshLayout.setRefreshing(false);
                    LogUtil.error("获取金币兑换比例失败:" + code + ":" + message);
                }
            });
        } else if (mType == small) {
            NetManager.cashSmallConfig(new HttpLoader.HttpCallback() {
                @Override
                public void success(Object result) {
                    refreshLayout.setRefreshing(false);
                    BeanCashConfig config = (BeanCashConfig) result;
                    if (config.success && !config.list.isEmpty()) {
                        bean = config;
                        initMoneyBox();
                    }

                }

                @Override
                public void fail(int code, String message) {
                    refreshLayout.setRefreshing(false);
                    LogUtil.error("获取金币兑换比例失败:" + code + ":" + message);
                }
            });
        }

    }

    //验证本地数据
    private void verifyLocal() {
        // Checks run in order: WeChat binding, phone binding, balance, then submit. The first
        // failing check shows its prompt and stops the flow, so the draw is only sent when all
        // pass.
        if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) { // 微信没绑定
            LogUtil.info("绑定微信开始");
            WXHelper.gotoWX(activity);

        } else if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().phone)) { // 微信绑定 手机没绑定
            // Only the "bind phone" button acts; "cancel" just lets the dialog close.
            AppDialog dialog = new AppDialog(activity.getContext()).setMessage("绑定手机后才可提现").setTheme(2);
            dialog.setButton(2, "取消", new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setButton(1, "绑定手机", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.info("绑定手机开始");
                    AppEntry.startActivity(RegisterActivity.class, "2");
                    ((Activity) getContext()).overridePendingTransition(1, 1);
                }
            });
            dialog.show();
        } else if ((mType == coin && AppEntry.getAccountManager().getAccount().gold < cashGold.gold) || (mType == small && AppEntry.getAccountManager().getAccount().changeGold < cashGold.gold)) { // 手机绑定  余额不足
            AppDialog dialog = new AppDialog(getContext()).setMessage("余额不足").setTheme(2);
            dialog.setButton(1, "去赚钱", new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes this screen before switching the main activity to its first tab, so
                    // the user lands on the main screen.
                    activity.finish();
                    AppEntry.getBroadCoreManager().getMainActivity().jump(0);

                }
            }).setButton(2, "取消", new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        } else {
            // 提交提现
            cashGold(cashGold);
        }
    }

    /**
     * Server pre-check for the chosen item id with a progress dialog. The parameter shadows the
     * field, so on success it is written back to the field before verifyLocal, which reads the
     * field.
     */
    private void verifyDraw(final BeanCashConfig.CashGold cashGold) {
        activity.showProgress();
        NetManager.verifyDraw(cashGold.id, new HttpLoader.HttpCallback() {
            @Override
            public void success(Object result) {
                activity.dismissProgress();
                BeanCashDraw resp = (BeanCashDraw) result;
                if (resp.success) {
                    WithdrawalsView.this.cashGold = cashGold;
                    verifyLocal();
                } else {
                    Toast.makeText(getContext(), resp.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(int code, String message) {
                activity.dismissProgress();
                // Code 0 is only logged, while any other code shows the server message to the
                // user.
                if (code == 0) {
                    LogUtil.error(message);
                } else {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Submits the draw to the endpoint for the current mode. On success it opens the finish
     * screen, refreshes the account and reloads the config. The reload resets the selection, so a
     * second draw needs a fresh choice.
     */
    private void cashGold(BeanCashConfig.CashGold cashGold) {
        activity.showProgress();
        if (mType == coin) {
            NetManager.cashDraw(cashGold.id, new HttpLoader.HttpCallback() {
                @Override
                public void success(Object result) {
                    activity.dismissProgress();
                    BeanCashDraw cashDraw = (BeanCashDraw) result;
                    // On failure the selection is kept, so the user can retry without choosing
                    // again.
                    if (cashDraw.success) {
                        AppEntry.startActivity(WithdrawalsFinishActivity.class);
                        activity.overridePendingTransition(1);
                        // 更新账户
                        AppEntry.getAccountManager().updateGold(activity);
                        // 更新兑换比例
                        pullCashGold();

                    } else {
                        Toast.makeText(getContext(), cashDraw.msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void fail(int code, String message) {
                    activity.dismissProgress();
                    if (code == 0) {
                        LogUtil.error(message);
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (mType == small) {
            NetManager.cashSmallDraw(cashGold.id, new HttpLoader.HttpCallback() {
                @Override
                public void success(Object result) {
                    activity.dismissProgress();
                    BeanCashDraw cashDraw = (BeanCashDraw) result;
                    if (cashDraw.success) {
                        AppEntry.startActivity(WithdrawalsFinishActivity.class);
                        activity.overridePendingTransition(1);
                        // 更新账户
                        AppEntry.getAccountManager().updateGold(activity);
                        // 更新兑换比例
                        pullCashGold();

                    } else {
                        Toast.makeText(getContext(), cashDraw.msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void fail(int code, String message) {
                    activity.dismissProgress();
                    if (code == 0) {
                        LogUtil.error(message);
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        refreshLayout.setRefreshing(false);
        initMoneyBox();
        initView();
    }

    // 广告逻辑
    private synchronized void adLogic() {
        // Runs only while bodyLayout is GONE, so once a banner is shown a later call does not add
        // a second one.
        if (bodyLayout.getVisibility() == View.GONE) {
            int pos = 5;
            if (mType == small) {
                pos = 7;
            }
            // Position 5 is requested for coin mode and 7 for small mode.
            BeanAdSwitch.AdConfig config = AppEntry.getAdManager().show(pos);

            if (config != null) {
                bodyLayout.setVisibility(View.VISIBLE);
                // Origins 1, 2 and 3 choose the banner provider. Any other origin still makes
                // bodyLayout visible with an empty adLayout, which also blocks later calls.
                if (config.origin == 1) {
                    //腾讯广告
                    AppEntry.getAdManager().showTencentBanner((Activity) activity.getContext(), adLayout, config);
                } else if (config.origin == 2) {
                    //百度广告
                    AppEntry.getAdManager().showBaiduBanner((Activity) activity.getContext(), adLayout, config);
                } else if (config.origin == 3) {
                    //穿山甲
                    AppEntry.getAdManager().showChuanshanjiaBanner((Activity) activity.getContext(), adLayout, config);
                }
            } else {
                LogUtil.error("未获取到广告数据");
            }
        }

    }
}
