/*
 * Shows the list of friends that can be awakened, read straight from the account manager's shared
 * awaken data, and reacts to the refresh intents passed in through onRefresh. A null intent starts
 * a query for page 1, and a later "com.refresh.awaken.rightnow" intent switches the view to its
 * empty, failed or list state. The adapter reads that shared list on every getCount and getView
 * call, so a refresh only has to notify the list. WXHelper.awaken links the share buttons with the
 * bind and master-awaken branches of onRefresh, which read it and then clear it.
 */
package com.news.core.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.activitys.DetailAwakenActivity;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.SpecileListview;
import com.news.core.network.beansnew.BeanAwaken;
import com.news.core.ui.baseparent.WelfareAwakenLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.ui.layout.WelfareAwakenItemLayout;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;

/*
 通知分享
 */
public class WelfareAwakenView extends BaseView {

    /**
     * Used for its context, as the argument to the share calls and for the page transition after
     * opening the detail screen.
     */
    private BaseActivity mActivity;
    private TextView lookAllTxt;
    private TextView ruleTxt;
    private SpecileListview listView;

    public WelfareAwakenView(BaseActivity activity) {
        super(activity.getContext());
        this.mActivity = activity;
        addView(new WelfareAwakenLayout(mActivity.getContext()), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // These lookups search the WelfareAwakenLayout added just above, so they must come after
        // that addView.
        lookAllTxt = (TextView) findViewById(30304);
        listView = (SpecileListview) findViewById(30303);
        lookAllTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any pending awaken item, so a later bind intent does not share an item
                // the user has left behind.
                WXHelper.awaken=null;
                AppEntry.startActivity(DetailAwakenActivity.class);
                mActivity.overridePendingTransition(1);
            }
        });
        // The adapter keeps no copy of the data, so listView.notifyChange is enough to redraw it
        // after a query.
        listView.setAdapter(new AwakenAdapter());
    }


    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        LogUtil.info("徒弟唤醒收到刷新回调：" + intent);
        // A null intent is a plain refresh request. The query runs only while requestAwakenFinish
        // is set, so a second call made while that flag is false starts nothing. The spinner
        // appears only when there is no cached data, which keeps an old list visible while it
        // reloads.
        if (intent == null) {
            if (AppEntry.getAccountManager().requestAwakenFinish) {
                AppEntry.getAccountManager().queryAwaken(mActivity, 1);
                if (AppEntry.getAccountManager().awaken == null) {
                    showLoading();
                }
            }
        } else {
            String action = intent.getAction();
            if (action.equals("com.refresh.awaken.rightnow")) {
                if (AppEntry.getAccountManager().requestAwakenSuccess) {
                    // When the success flag is set, awaken is expected to be filled in; an empty
                    // list shows the empty state, not the rows.
                    if (AppEntry.getAccountManager().awaken.list.isEmpty()) {
                        showEmpty("welfare_empty", "没有需要唤醒的好友");
                    } else {
                        hideProgress();
                        listView.notifyChange();
                        // The list shows at most 15 rows. With pageNum -1 and 12 entries the link
                        // is hidden. With pageNum -1 and 20 entries it stays visible, because 5
                        // entries are cut off. Any other pageNum also keeps it visible.
                        if(AppEntry.getAccountManager().awaken.pageNum==-1&&AppEntry.getAccountManager().awaken.list.size()<=15){
                            LogUtil.info("没有下一页，隐藏 lookAllTxt");
                            lookAllTxt.setVisibility(GONE);
                        }else{
                            LogUtil.info("有下一页，展示 lookAllTxt");
                            lookAllTxt.setVisibility(VISIBLE);
                        }

                    }
                } else {
                    // A failed query replaces the screen with the failure state only when nothing
                    // is cached. An earlier list stays on screen.
                    if (AppEntry.getAccountManager().awaken == null) {
                        showFail();
                    }
                }
            } else if (action.equals("com.refresh.user.bind.rightnow")) {
                // After the account is bound, the share that was waiting on the item stored in
                // WXHelper.awaken is carried out.
                if(WXHelper.awaken!=null){
                    WXHelper.shareAwaken(mActivity,WXHelper.awaken);
                }
            }else if(action.equals("com.refresh.master.awaken.rightnow")){
                // Redraws only the row at the stored position, then clears the item so it is not
                // used again.
                listView.notifyItem(WXHelper.awaken.position);
                WXHelper.awaken=null;
            }else if (action.equals("com.refresh.user.login.rightnow")) {
                // A login runs the same guarded page-1 query as a null intent.
                if (AppEntry.getAccountManager().requestAwakenFinish) {
                    AppEntry.getAccountManager().queryAwaken(mActivity, 1);
                    if (AppEntry.getAccountManager().awaken == null) {
                        showLoading();
                    }
                }
            }
        }

    }


    /**
     * Each row comes from AppEntry.getAccountManager().awaken.list at its own position.
     */
    private class AwakenAdapter extends BaseAdapter {

        private GradientDrawable drawable1,drawable2,drawable3;

        public AwakenAdapter() {
            // The radius is scaled by calculationX, and all eight corner radii are equal. The
            // three backgrounds are built once and shared by every row, one for each button
            // status.
            float radius=GeometryHelper.calculationX(9);
            drawable3= GeometryHelper.createRectangle(0,0,new float[]{radius,radius,radius,radius,radius,radius,radius,radius},Color.rgb(224,218,215));

            drawable2= GeometryHelper.createRectangle(0,0,new float[]{radius,radius,radius,radius,radius,radius,radius,radius},Color.rgb(0,199,156));
            drawable1= GeometryHelper.createRectangle(0,0,new float[]{radius,radius,radius,radius,radius,radius,radius,radius},Color.rgb(245,116,70));
        }

        @Override
        public int getCount() {
            // Returns 0 when the data is null or empty, and caps the count at 15. For example, 20
            // entries give 15 rows and 7 entries give 7.
            if (AppEntry.getAccountManager().awaken != null && !AppEntry.getAccountManager().awaken.list.isEmpty()) {
                if (AppEntry.getAccountManager().awaken.list.size() > 15) {
                    return 15;
                } else {
                    return AppEntry.getAccountManager().awaken.list.size();
                }

            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row view is built and its child views are cached in the holder. Its click
            // listener is set only once, so it reads the item from the button tag, which tracks
            // whichever row the recycled view is showing now.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = new WelfareAwakenItemLayout(mActivity.getContext());
                viewHolder.rankText = (TextView) convertView.findViewById(30310);
                viewHolder.nameText = (TextView) convertView.findViewById(30313);
                viewHolder.timeText = (TextView) convertView.findViewById(30314);
                viewHolder.goldText = (TextView) convertView.findViewById(30315);
                viewHolder.btnAwaken = (TextView) convertView.findViewById(30316);
                viewHolder.userIcon = (ImageView) convertView.findViewById(30311);
                viewHolder.btnAwaken.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BeanAwaken.Awaken awaken = (BeanAwaken.Awaken) view.getTag();
                        WXHelper.shareAwaken(mActivity, awaken);
                    }
                });
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The position is always below getCount, so it stays inside both the list and the
            // 15-row cap.
            final BeanAwaken.Awaken awaken = AppEntry.getAccountManager().awaken.list.get(i);
            viewHolder.btnAwaken.setTag(awaken);
            viewHolder.nameText.setText(awaken.wechat);
            // Ranks are shown from 1, so position 0 displays "1".
            viewHolder.rankText.setText("" + (i + 1));
            viewHolder.goldText.setText("" + awaken.gold);
            viewHolder.timeText.setText(awaken.createTime);
            IOUtil.loadIcon(mActivity, viewHolder.userIcon, awaken.headImg, "welfare_app_icon");
            // The first three ranks each get their own color, and every later rank is gray.
            if (i == 0) {
                viewHolder.rankText.setTextColor(Color.rgb(249,100,58));
            } else if (i == 1) {
                viewHolder.rankText.setTextColor( Color.rgb(250,139,113));
            } else if (i == 2) {
                viewHolder.rankText.setTextColor(Color.rgb(251,172,156));
            } else {
                viewHolder.rankText.setTextColor(Color.rgb(198,198,198));
            }
            // Status 0 and 1 leave the button clickable with different labels and backgrounds,
            // while 2 disables it. Any other status changes none of these, so a recycled row keeps
            // the button state of the row it last showed.
            if (awaken.status == 0) {
                viewHolder.btnAwaken.setClickable(true);
                viewHolder.btnAwaken.setText("唤醒Ta");
                GeometryHelper.setBackground(viewHolder.btnAwaken,drawable1);
            } else if (awaken.status == 1) {
                viewHolder.btnAwaken.setClickable(true);
                viewHolder.btnAwaken.setText("继续唤醒");
                GeometryHelper.setBackground(viewHolder.btnAwaken,drawable2);
            } else if (awaken.status == 2) {
                viewHolder.btnAwaken.setClickable(false);
                viewHolder.btnAwaken.setText("唤醒成功");
                GeometryHelper.setBackground(viewHolder.btnAwaken,drawable3);
            }
            return convertView;
        }

        class ViewHolder {
            TextView rankText;
            TextView nameText;
            TextView timeText;
            TextView goldText;
            TextView btnAwaken;
            ImageView userIcon;
        }
    }
}
