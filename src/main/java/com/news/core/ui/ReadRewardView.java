/*
 * Shows the user's reading-level screen. When Config.SHOW_ALL is set, it builds a
 * ReadRewardLayout, looks up its child views by numeric id, and fills them from a BeanReadLvList
 * fetched through NetManager. Otherwise it only hosts a NewsContainerView that loads a fixed page.
 * A swipe, or onRefresh with a null intent, runs init, which loads the avatar and then calls
 * pullData. A successful response replaces the bean, redraws the header through initView and makes
 * the list reread the adapter. The header, the adapter and the error handling all share the bean
 * field, and its null state decides between the full failure screen and a toast.
 */
package com.news.core.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.Config;
import com.news.core.activitys.MainActivity;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.AppRuleCustomTips;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.framwork.ui.SpecileListview;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.network.beansnew.BeanReadLvList;
import com.news.core.ui.baseparentrefresh.ReadRewardLayout;
import com.news.core.ui.baseparentrefresh.ReadRewardRuleTipsLayout;
import com.news.core.ui.layout.ReadItemLayout;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;

public class ReadRewardView extends BaseView {
    private ReadRewardLayout layout;
    private BaseActivity mActivity;
    /**
     * Holds the last successful response. It stays null until the first success, and a later
     * failed refresh leaves the old one on screen.
     */
    private BeanReadLvList bean;
    private RefreshLayout refreshLayout;
    private ImageView userIcon;
    private TextView lvNameTxt, lvCurrentTxt, lvNextTxt, experienceTxt, des1Txt, des2Txt;
    private SpecialButton readBtn;
    private RelativeLayout ruleLayout;
    private SpecileListview listview;

    public ReadRewardView(BaseActivity baseActivity) {
        super(baseActivity.getContext());
        this.mActivity = baseActivity;
        // Each id looked up below must match one that ReadRewardLayout assigns; otherwise
        // findViewById returns null and the listener wiring that follows throws.
        if (Config.SHOW_ALL) {
            layout = new ReadRewardLayout(baseActivity.getContext());
            addView(layout);
            refreshLayout = (RefreshLayout) findViewById(10001);
            listview = (SpecileListview) findViewById(11002);
            userIcon = (ImageView) findViewById(11005);
            lvNameTxt = (TextView) findViewById(11007);
            lvCurrentTxt = (TextView) findViewById(11009);
            lvNextTxt = (TextView) findViewById(11010);
            experienceTxt = (TextView) findViewById(11013);
            des1Txt = (TextView) findViewById(11011);
            des2Txt = (TextView) findViewById(11012);
            readBtn = (SpecialButton) findViewById(11014);
            ruleLayout = (RelativeLayout) findViewById(11015);
            // The adapter reads the bean field directly, so the list has zero rows until pullData
            // stores a successful response.
            listview.setAdapter(new AdapterInvite());
            refreshLayout.setRefreshing(false);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull gesture takes the same path as a screen refresh and reloads the
                    // avatar as well as the level data.
                    init();
                }
            });
            // The read button casts the host activity to MainActivity, so this layout must only be
            // shown inside that activity.
            readBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) mActivity).jumpToutiao(0);
                }
            });
            ruleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHowTips();
                }
            });
        } else {
            // With SHOW_ALL off, none of the fields above are bound, so init, initView and
            // pullData must not run; onRefresh checks the flag for that reason.
            NewsContainerView webLayout = new NewsContainerView(getContext(), -1, -1);
            addView(webLayout, -1, -1);
            webLayout.getView().loadUrl("http://p.portal.example");
        }
    }


    /**
     * Reads the current account on every call, so a changed avatar appears after a refresh;
     * getAccount must return a non-null account here.
     */
    private void init() {
        BeanAccount beanAccount = AppEntry.getAccountManager().getAccount();
        IOUtil.loadIcon(mActivity, userIcon, beanAccount.headImg, "user_icon");
        pullData();
    }

    /**
     * Requires a non-null bean, which only a successful response in pullData sets.
     */
    private void initView() {
        lvNameTxt.setText(bean.readRank);
        lvCurrentTxt.setText(bean.readLevel);
        lvNextTxt.setText(bean.nextLevel);
        des1Txt.setText(bean.des);
        des2Txt.setText(bean.readLevelDes);
        // At the top level the experience text is hidden and the bar is drawn full at 100.
        if (bean.max) {
            experienceTxt.setVisibility(GONE);
            layout.setElectricity(100);
        } else {
            experienceTxt.setVisibility(VISIBLE);
            experienceTxt.setText(bean.experience + "/" + bean.endExperience);
            // The product is computed as a long so large experience values cannot overflow before
            // the division; for example, 350 of 1000 gives 350*100/1000 = 35, truncated toward
            // zero.
            int electricty = (int) (bean.experience * 100L / bean.endExperience);
            layout.setElectricity(electricty);
        }
    }

    private void pullData() {
        NetManager.queryReadLvList(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                // The refresh spinner is stopped on every outcome, success or failure, so a swipe
                // never leaves it spinning.
                refreshLayout.setRefreshing(false);
                BeanReadLvList beanReadLvList = (BeanReadLvList) data;
                if (beanReadLvList.success) {
                    bean = beanReadLvList;
                    // The header is filled before the loading state is hidden and the list is told
                    // to re-read the adapter.
                    initView();
                    hideProgress();
                    listview.notifyChange();
                } else {
                    LogUtil.error("阅读等级列表接口:" + beanReadLvList.msg);
                    // If nothing has been shown yet, a failure swaps in the failure view; once
                    // data exists, the old content stays and only a toast reports the message.
                    if (bean == null) {
                        showFail();
                    } else {
                        Toast.makeText(getContext(), beanReadLvList.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void fail(int code, String rawData) {
                refreshLayout.setRefreshing(false);
                LogUtil.error("阅读等级列表接口:" + rawData);
                if (bean == null) {
                    showFail();
                } else {
                    Toast.makeText(getContext(), rawData, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class AdapterInvite extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while no response has arrived, so getView is never reached with a
            // null bean.
            return bean == null ? 0 : bean.list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index, not the row object; row data is read from bean.list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // Rows are built in code as ReadItemLayout, and their child views are cached in a
            // ViewHolder tag so recycled rows skip the id lookups.
            if (contentView == null) {
                viewHolder = new ViewHolder();
                view = new ReadItemLayout(getContext());
                viewHolder.back = (RelativeLayout) view.findViewById(12001);
                viewHolder.lvText = (TextView) view.findViewById(12002);
                viewHolder.rewardText = (TextView) view.findViewById(12003);
                viewHolder.conditionText = (TextView) view.findViewById(12004);
                viewHolder.condition2Text = (TextView) view.findViewById(12005);
                viewHolder.userText = (TextView) view.findViewById(12006);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
                view = contentView;
            }
            BeanReadLvList.ReadLv readLv = bean.list.get(position);
            // The background view is shown on even rows only, so rows 0, 2 and 4 show it and rows
            // 1 and 3 hide it.
            if (position % 2 == 0) {
                viewHolder.back.setVisibility(VISIBLE);
            } else {
                viewHolder.back.setVisibility(GONE);
            }
            viewHolder.lvText.setText(readLv.rankName);
            viewHolder.rewardText.setText(readLv.startExprience);
            viewHolder.conditionText.setText(readLv.gain);
            viewHolder.condition2Text.setText(readLv.weekSalaryDec);
            viewHolder.userText.setText(readLv.userNum);
            return view;
        }

        class ViewHolder {
            RelativeLayout back;
            TextView lvText, rewardText, conditionText, userText, condition2Text;
        }
    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        // Only a refresh with no intent reloads, and only in the SHOW_ALL layout. The loading view
        // appears just for the first load, so later refreshes keep the old data visible.
        if (intent == null && Config.SHOW_ALL) {
            AppEntry.getStatisticsManager().stats("FLYKD");
            if (bean == null)
                showLoading();
            init();
        }

    }

    /**
     * Builds a new rule tips dialog on every tap of the rule area.
     */
    private void showHowTips() {
        new AppRuleCustomTips(getContext(), 1000).addContent(new ReadRewardRuleTipsLayout(getContext())).show();
    }
}
