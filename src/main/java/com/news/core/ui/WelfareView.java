/*
 * Builds the welfare page: the invite code, a pull-to-refresh container and three stacked bodies
 * for rules, apprentices and awaken friends. When Config.SHOW_ALL is false, only a web container
 * is loaded and onRefresh returns at once. The index field records which body is visible.
 * setBtnClick and setMenuChecked set it, and the pull-to-refresh listener and onRefresh both
 * branch on it. Most user actions first clear WXHelper.awaken, so no stale item waits for a bind
 * intent.
 */
package com.news.core.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.AppRuleCustomTips;
import com.news.core.framwork.ui.AppRuleTips;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.ui.baseparent.WelfareRule1Layout;
import com.news.core.ui.baseparentrefresh.WelfareAwardTipsLayout;
import com.news.core.ui.baseparentrefresh.WelfareLayout;
import com.news.core.ui.baseparentrefresh.WelfareRuleTipsLayout;
import com.news.core.ui.dialog.AppInviteInputDialog;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.utils.LogUtil;

/*
福利页面
 */
public class WelfareView extends BaseView {
    /**
     * Welfare page with two tabs: invite rules (index 1) and my apprentices (index 2); menu 2 shows
     * the friends to awaken (index 3), which has no tab of its own.
     */
    private BaseActivity activity;
    /**
     * These three bodies live in buttomLayout, and only one of them is visible at a time.
     */
    private WelfareRule1Layout ruleLayout;
    private WelfareApprenticeView apprenticeView;
    private WelfareAwakenView awakenView;
    private RefreshLayout refreshLayout;

    //我的邀请码
    private TextView mineIncodeText;
    private RelativeLayout inviteLayout;
    private RelativeLayout apprenticeBtn;

    //邀请规则
    private ImageView ruleImg;

    //底部栏
    private RelativeLayout buttomLayout;
    // 规则布局
    private RelativeLayout ruleBtn;
    private TextView ruleText;
    private TextView ruleTipsText;
    private TextView ruleLineText;
    // 我的徒弟布局
    private RelativeLayout mineApprenticeBtn;
    private TextView mineApprenticeText;
    private TextView mineApprenticeTipsText;
    private TextView mineApprenticeLineText;
    /**
     * Stays 0 until setBtnClick runs. In the SHOW_ALL branch the constructor sets it to 1, and
     * otherwise it stays 0.
     */
    private int index;

    public WelfareView(final BaseActivity activity) {
        super(activity.getContext());
        this.activity = activity;
        if (Config.SHOW_ALL) {
            addView(new WelfareLayout(activity.getContext()), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The ids are looked up in the WelfareLayout added just above, so these lookups must
            // follow that addView.
            refreshLayout = (RefreshLayout) findViewById(10001);
            mineIncodeText = (TextView) findViewById(20002);
            inviteLayout = (RelativeLayout) findViewById(20024);
            ruleImg = (ImageView) findViewById(20021);
            apprenticeBtn = (RelativeLayout) findViewById(20006);
            buttomLayout = (RelativeLayout) findViewById(20007);
            ruleBtn = (RelativeLayout) findViewById(20008);
            ruleText = (TextView) findViewById(20009);
            ruleTipsText = (TextView) findViewById(20011);
            ruleLineText = (TextView) findViewById(20011);
            mineApprenticeBtn = (RelativeLayout) findViewById(20012);
            mineApprenticeText = (TextView) findViewById(20013);
            mineApprenticeTipsText = (TextView) findViewById(20014);
            mineApprenticeLineText = (TextView) findViewById(20015);
            ruleLayout = new WelfareRule1Layout(activity.getContext());
            apprenticeView = new WelfareApprenticeView(activity);
            awakenView = new WelfareAwakenView(activity);
            // The bodies are stacked in one container; setBtnClick and setMenuChecked switch which
            // one is visible.
            buttomLayout.addView(ruleLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            buttomLayout.addView(apprenticeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            buttomLayout.addView(awakenView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Only the awaken body is hidden here. The rule and apprentice bodies get their
            // visibility from setBtnClick(ruleBtn) at the end of the constructor.
            awakenView.setVisibility(GONE);
            ruleLayout.setInviteCallback(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXHelper.awaken = null;
                    WXHelper.shareApprentice(activity);
                }
            });
            ruleLayout.setRewardDesCallback(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXHelper.awaken = null;
                    showAwardCalculation();
                }
            });
            // Any spinner left on is stopped. onRefresh stops it again when the queries answer.
            refreshLayout.setRefreshing(false);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    WXHelper.awaken = null;
                    // The apprentice count is queried on every pull, whatever the tab. Its answer
                    // comes back as "com.refresh.rank.awaken.rightnow" in onRefresh. Only the
                    // visible body is then reloaded.
                    AppEntry.getAccountManager().queryRankingAwaken(activity);
                    if (index == 1) {
                        ruleLayout.load();
                    } else if (index == 2) {
                        AppEntry.getAccountManager().queryRanking(activity);
                    } else if (index == 3) {
                        AppEntry.getAccountManager().queryAwaken(activity, 1);
                    }
                }
            });
            ruleImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXHelper.awaken = null;
                    showHowTips();
                }
            });

            ruleImg.setVisibility(GONE);
            inviteLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a WeChat account the user is sent to link one, which matches init
                    // masking the code. Otherwise the invite code is copied to the clipboard.
                    if(TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)){
                        WXHelper.gotoWX(activity);
                    }else{
                        LogUtil.info("分享到粘贴板");
                        ClipboardManager clipboardManager=(ClipboardManager)activity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", AppEntry.getAccountManager().getAccount().incode));
                        Toast.makeText(activity.getContext(),"邀请码已复制",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            apprenticeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXHelper.awaken = null;
                    WXHelper.shareApprentice(activity);
                }
            });

            ruleBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXHelper.awaken = null;
                    // Tapping the current tab again does nothing, so the apprentice body is not
                    // refreshed twice.
                    if (index != 1) {
                        setBtnClick(ruleBtn);
                    }
                }
            });

            mineApprenticeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXHelper.awaken = null;
                    if (index != 2) {
                        setBtnClick(mineApprenticeBtn);
                    }
                }
            });


            // Opens on the rules tab, which sets index to 1.
            setBtnClick(ruleBtn);
        } else {
            // In this branch none of the welfare fields are set, which is why onRefresh checks
            // Config.SHOW_ALL before touching them.
            NewsContainerView containerView = new NewsContainerView(getContext(), -1, -1);
            addView(containerView, -1, -1);
            containerView.getView().loadUrl("http://p.portal.example");
        }
    }


    /**
     * The external menu index starts at 0 while the internal tab index starts at 1: 0 maps to
     * rules, 1 maps to apprentices and 2 to the awaken list (index 3).
     */
    public void setMenuChecked(int index) {
        // Clears any pending awaken item before switching. Choosing the tab that is already
        // showing changes nothing else.
        WXHelper.awaken = null;
        if (index == 0) {
            if (this.index != 1) {
                setBtnClick(ruleBtn);
            }
        } else if (index == 1) {
            if (this.index != 2) {
                setBtnClick(mineApprenticeBtn);
            }
        } else if (index == 2) {
            // Index 3 has no tab button, so both tab labels turn gray and both underlines are
            // hidden here instead of in setBtnClick. The awaken body is then asked to load through
            // a null-intent refresh.
            if (this.index != 3) {
                this.index = 3;
                ruleText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                ruleLineText.setVisibility(GONE);
                mineApprenticeText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                mineApprenticeLineText.setVisibility(GONE);
                ruleLayout.setVisibility(GONE);
                apprenticeView.setVisibility(GONE);
                awakenView.setVisibility(VISIBLE);
                awakenView.onRefresh(null);
            }
        }
    }

    /**
     * Shows the invite code only when a WeChat account is linked; for example, code ABC becomes
     * "ABC (点击复制)". Otherwise it shows asterisks. It also reloads the rule body.
     */
    private void init() {
        BeanAccount account = AppEntry.getAccountManager().getAccount();
        if (TextUtils.isEmpty(account.wechat)) {
            mineIncodeText.setText("********");
        }else{
            mineIncodeText.setText(account.incode + " (点击复制)");
        }
        ruleLayout.load(false);
    }

    private void setBtnClick(RelativeLayout relativeLayout) {
        // Chooses the tab by the button's view id, the same ids used to find ruleBtn and
        // mineApprenticeBtn. Any other id leaves everything unchanged.
        int index = relativeLayout.getId();
        switch (index) {
            case 20008: {
                this.index = 1;
                ruleText.setTextColor(Color.rgb(0xff, 0x4e, 0));
                ruleLineText.setVisibility(VISIBLE);
                mineApprenticeText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                mineApprenticeLineText.setVisibility(GONE);
                ruleLayout.setVisibility(VISIBLE);
                apprenticeView.setVisibility(GONE);
                awakenView.setVisibility(GONE);
            }
            break;
            case 20012: {
                this.index = 2;
                ruleText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                ruleLineText.setVisibility(GONE);
                mineApprenticeText.setTextColor(Color.rgb(0xff, 0x4e, 0));
                mineApprenticeLineText.setVisibility(VISIBLE);
                ruleLayout.setVisibility(GONE);
                apprenticeView.setVisibility(VISIBLE);
                awakenView.setVisibility(GONE);
                // The apprentice body is refreshed each time it is selected. The rule body is not
                // reloaded when it is selected.
                apprenticeView.onRefresh(null);
            }
            break;
        }
    }


    /*
    显示邀请规则
     */
    private void showHowTips() {
        // Opens a dialog that holds the invite-rule layout.
        LogUtil.info("展示邀请规则弹窗");
        new AppRuleCustomTips(getContext())
                .addContent(new WelfareRuleTipsLayout(getContext()))
                .show();
    }

    /*
    奖励计算规则
     */
    private void showAwardCalculation() {
        // Opens the same dialog type with the reward-calculation layout. This is reached from the
        // rule body's reward callback.
        LogUtil.info("展示奖励计算规则弹窗");
        new AppRuleCustomTips(getContext())
                .addContent(new WelfareAwardTipsLayout(getContext(), "welfare_award_calculation"))
                .show();
    }


    /*
    唤醒规则
     */
    public void showAwakenRule() {
        // Builds a tip dialog whose message is HTML, so the font tags color the coin amounts and
        // the br tags break the lines.
        new AppRuleTips(getContext())
                .setButton(2, "好的，我知道了", Color.rgb(0x0, 0xc7, 0x9c), Color.rgb(255, 255, 255), null)
                .setTheme("welfare_awaken_rule", GeometryHelper.calculationX(303), GeometryHelper.calculationY(303))
                .setMessage(Html.fromHtml("1、分享链接给好友<br>2、好友通过链接打开APP并登录<br>3、好友当天阅读奖励达到<font color='#FF4E00'>500</font>金币时，您可获得<font color='#FF4E00'>5000</font>金币，好友可额外获得<font color='#FF4E00'>2500</font>金币"), 0)
                .setMessage2(null, 0)
                .show();
    }

    /*
    绑定关系
     */
    private void imApprentice() {
        // Binding needs a linked WeChat account first. An account whose master is above 0 is told
        // it is already bound. Otherwise the invite-code dialog passes the entered code to
        // apprentice().
        if (TextUtils.isEmpty(AppEntry.getAccountManager().getAccount().wechat)) {
            WXHelper.gotoWX(activity);
        } else if(AppEntry.getAccountManager().getAccount().master>0){
            Toast.makeText(activity.getContext(),"您已绑定",Toast.LENGTH_SHORT).show();
        } else{
            AppInviteInputDialog dialog = new AppInviteInputDialog(getContext());
            dialog.show();
            dialog.setOnInviteListener(new AppInviteInputDialog.OnInviteLintener() {
                @Override
                public void confirm(String code) {
                    LogUtil.info("拜师，邀请码:" + code);
                    AppEntry.getAccountManager().apprentice(activity, code);
                }
            });
        }
    }

    /*
    刷新回调
     */
    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        // Without SHOW_ALL the welfare fields are null, so nothing below may run.
        if (!Config.SHOW_ALL) {
            return;
        }
        // Every callback stops the pull-to-refresh spinner, whichever query it answers.
        refreshLayout.setRefreshing(false);
        if (intent == null) {
            init();
            // Queries the apprentice count only when requestRankingAwakenFinish is set, which
            // matches the guard used by the awaken body.
            if (AppEntry.getAccountManager().requestRankingAwakenFinish) {
                AppEntry.getAccountManager().queryRankingAwaken(activity);
            }
        } else {
            String action = intent.getAction();
            LogUtil.info("福利页面收到回调："+intent);
            if (action.equals("com.refresh.rank.awaken.rightnow")) {
                LogUtil.info("福利页面收到刷新回调");
                if (AppEntry.getAccountManager().requestRankingAwakenSuccess) {
                    // The count is shown with the suffix 位; for example, appreNum 3 shows "3位".
                    mineApprenticeTipsText.setText(AppEntry.getAccountManager().rankAwaken.appreNum + "位");
                }
            } else if (action.equals("com.refresh.user.login.rightnow")||action.equals("com.refresh.user.bind.rightnow")) {
                LogUtil.info("福利页面收到登录或绑定回调");
                // After a login or bind the account data may have changed, so the count is queried
                // again and init refreshes the invite code.
                if (AppEntry.getAccountManager().requestRankingAwakenFinish) {
                    AppEntry.getAccountManager().queryRankingAwaken(activity);
                }
                init();
            }
        }
        // Broadcasts are passed to the apprentice or awaken body only while it is showing; a hidden
        // one catches up when it is picked.
        if (index == 1) {
        } else if (index == 2) {
            apprenticeView.onRefresh(intent);
        } else if (index == 3) {
            awakenView.onRefresh(intent);
        }
    }
}
