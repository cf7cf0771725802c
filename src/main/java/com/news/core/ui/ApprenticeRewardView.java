package com.news.core.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.framwork.ui.SpecileListview;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanInviteLvList;
import com.news.core.ui.baseparentrefresh.AppreticeRewardLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.ui.layout.AppRewardItemLayout;
import com.news.core.utils.LogUtil;

/**
 * Shows the apprentice (invite) levels: one row per level with its condition and welfare, the
 * user's own level marked. Loads on creation and on pull-down.
 */
public class ApprenticeRewardView extends BaseView {
    private BaseActivity mActivity;
    private BeanInviteLvList bean;
    private RefreshLayout refreshLayout;
    private SpecileListview listview;

    public ApprenticeRewardView(BaseActivity baseActivity) {
        super(baseActivity.getContext());
        this.mActivity = baseActivity;
        addView(new AppreticeRewardLayout(baseActivity.getContext()));
        refreshLayout = (RefreshLayout) findViewById(AppreticeRewardLayout.refreshLayout_id);
        listview = (SpecileListview) findViewById(AppreticeRewardLayout.listview_id);
        listview.setAdapter(new AdapterInviteLv());
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullData();
            }
        });
        findViewById(AppreticeRewardLayout.invite_btn_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WXHelper.awaken = null;
                WXHelper.shareApprentice(mActivity);
            }
        });
        showLoading();
        pullData();
    }

    private void pullData() {
        NetManager.queryInviteLvList(new HttpLoader.HttpCallback() {
            @Override
            public void success(Object data) {
                refreshLayout.setRefreshing(false);
                BeanInviteLvList beanInviteLvList = (BeanInviteLvList) data;
                // A failed refresh keeps the last good list on screen.
                if (beanInviteLvList.success) {
                    bean = beanInviteLvList;
                    hideProgress();
                    listview.notifyChange();
                } else {
                    LogUtil.error("邀请等级列表接口:" + beanInviteLvList.msg);
                    onLoadFail(beanInviteLvList.msg);
                }
            }

            @Override
            public void fail(int code, String rawData) {
                refreshLayout.setRefreshing(false);
                LogUtil.error("邀请等级列表接口:" + rawData);
                onLoadFail(rawData);
            }
        });
    }

    private void onLoadFail(String msg) {
        if (bean == null) {
            showFail();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailClickListener() {
        super.onFailClickListener();
        showLoading();
        pullData();
    }

    private class AdapterInviteLv extends BaseAdapter {

        @Override
        public int getCount() {
            return bean == null ? 0 : bean.list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            View view = contentView != null ? contentView : new AppRewardItemLayout(getContext());
            BeanInviteLvList.InviteLv inviteLv = bean.list.get(position);
            // Even rows carry the tinted background, striping the list.
            view.findViewById(AppRewardItemLayout.back_id).setVisibility(position % 2 == 0 ? VISIBLE : GONE);
            // The mark sits on the row of the user's own level.
            String vipLv = AppEntry.getAccountManager().getAccount().vipLv;
            view.findViewById(AppRewardItemLayout.currentLv_id).setVisibility(
                    !TextUtils.isEmpty(vipLv) && vipLv.equals(inviteLv.grade) ? VISIBLE : INVISIBLE);
            ((TextView) view.findViewById(AppRewardItemLayout.lvText_id)).setText(inviteLv.grade);
            ((TextView) view.findViewById(AppRewardItemLayout.conditionText_id)).setText(inviteLv.condition);
            ((TextView) view.findViewById(AppRewardItemLayout.rewardText_id)).setText(inviteLv.desc);
            return view;
        }
    }

    /**
     * The level broadcast ("com.refresh.lv.rightnow") moves the mark to the user's new level; a
     * null intent reloads the list.
     */
    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        if (intent == null) {
            if (bean == null)
                showLoading();
            pullData();
        } else {
            listview.notifyChange();
        }
    }
}
