/*
 * Lists the account's awaken entries in a paged list, each row with a button that shares its entry
 * through WXHelper. All rows come from the account manager's shared awaken bean. Scrolling to the
 * end asks the manager for the next page, and the result comes back later as a refresh broadcast.
 * onRefresh handles that broadcast by setting the list's loading state and redrawing the adapter.
 * A pending entry kept in WXHelper.awaken is shared again on a bind broadcast and cleared when the
 * screen is destroyed.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.GradientDrawable;
import com.news.core.framwork.ui.LoadmoreListView;
import com.news.core.network.beansnew.BeanAwaken;
import com.news.core.ui.baseparent.DetailAwakenLayout;
import com.news.core.ui.dialog.WXHelper;
import com.news.core.ui.layout.WelfareAwakenItemLayout;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;

/**
 *唤醒明细
 */
public class DetailAwakenActivity extends BaseActivity
{
  private View                goback_layout;
  private LoadmoreListView    list;
  private DetailAwakenAdapter adapter;

  public DetailAwakenActivity(Activity context)
  {
    super(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(new DetailAwakenLayout(getContext()));
    list = (LoadmoreListView) findViewById(20001);
    goback_layout = findViewById(10002);
    goback_layout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          finish();
          overridePendingTransition(2);
        }
      });

    // Loading state 1 is set before the query starts. The query sends the current pageNum and
    // returns nothing here; its answer arrives through onRefresh.
    list.setOnLoadMoreListener(new LoadmoreListView.OnLoadMoreListener()
      {
        @Override
        public void onLoadMore()
        {
          list.setLoading(1);
          AppEntry.getAccountManager().queryAwaken(DetailAwakenActivity.this,
              AppEntry.getAccountManager().awaken.pageNum);
        }
      });
    adapter = new DetailAwakenAdapter();
    list.setAdapter(adapter);
  }

  /**
   * 返回按键的监听，系统会调用这个函数
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      overridePendingTransition(2);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Clears the shared pending entry, which onRefresh otherwise shares again when a bind
    // broadcast arrives.
    WXHelper.awaken = null;
  }

  @Override
  public void onRefresh(Intent intent)
  {
    super.onRefresh(intent);
    String action = intent.getAction();
    // Page result: a pageNum of -1 selects loading state 3 and any other value state 2, and then
    // the rows are redrawn from the updated shared list.
    if (action.equals("com.refresh.awaken.rightnow"))
    {
      if (AppEntry.getAccountManager().awaken.pageNum == -1)
      {
        list.setLoading(3);
      }
      else
      {
        list.setLoading(2);
      }
      adapter.notifyDataSetChanged();
    }
    else if (action.equals("com.refresh.user.bind.rightnow"))
    {
      // Shares again only when an entry is pending; a bind broadcast with none does nothing.
      if (WXHelper.awaken != null)
      {
        WXHelper.shareAwaken(this, WXHelper.awaken);
      }
    }
    else if (action.equals("com.refresh.master.awaken.rightnow"))
    {
      adapter.notifyDataSetChanged();
    }
  }

  private class DetailAwakenAdapter extends BaseAdapter
  {
    @Override
    public int getCount()
    {
      // The row count reads the shared list directly, so the adapter must be notified after any
      // change to that list, as onRefresh does.
      return AppEntry.getAccountManager().awaken.list.size();
    }

    @Override
    public Object getItem(int position)
    {
      // Returns the position, not the entry; getView reads each row's entry from the shared list.
      return position;
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(final int position, View contentview, ViewGroup parent)
    {
      View view = contentview;
      LogUtil.info("position = " + position + " contentView = " + contentview);
      ViewHolder holder;
      // A new row builds its holder and click listener once; a recycled row reuses both through
      // the view tag.
      if (view == null)
      {
        holder = new ViewHolder();
        view = new WelfareAwakenItemLayout(getContext());
        holder.rankText = (TextView) view.findViewById(30310);
        holder.nameText = (TextView) view.findViewById(30313);
        holder.timeText = (TextView) view.findViewById(30314);
        holder.goldText = (TextView) view.findViewById(30315);
        holder.btnAwaken = (TextView) view.findViewById(30316);
        holder.userIcon = (ImageView) view.findViewById(30311);
        holder.btnAwaken.setOnClickListener(new View.OnClickListener()
          {

            @Override
            public void onClick(View v)
            {
              // The listener reads its entry from the button tag, which getView resets on every
              // bind, so a recycled row shares the entry it now shows.
              BeanAwaken.Awaken awaken = (BeanAwaken.Awaken) v.getTag();
              WXHelper.shareAwaken(DetailAwakenActivity.this, awaken);
            }
          });
        view.setTag(holder);
      }
      else
      {
        holder = (ViewHolder) contentview.getTag();
      }
      BeanAwaken.Awaken awaken = AppEntry.getAccountManager().awaken.list.get(position);
      holder.btnAwaken.setTag(awaken);
      holder.nameText.setText(awaken.wechat);
      // Rank is one-based, so position 0 shows 1. The first three ranks each get their own color
      // and the rest are gray.
      holder.rankText.setText((position + 1) + "");
      holder.goldText.setText(awaken.gold + "");
      holder.timeText.setText(awaken.createTime);
      IOUtil.loadIcon(DetailAwakenActivity.this, holder.userIcon, awaken.headImg,
          "welfare_app_icon");
      if (position == 0)
      {
        holder.rankText.setTextColor(Color.rgb(249, 100, 58));
      }
      else if (position == 1)
      {
        holder.rankText.setTextColor(Color.rgb(250, 139, 113));
      }
      else if (position == 2)
      {
        holder.rankText.setTextColor(Color.rgb(251, 172, 156));
      }
      else
      {
        holder.rankText.setTextColor(Color.rgb(198, 198, 198));
      }
      // The same scaled size fills all eight slots of the shape array for every button background
      // below.
      float factor = GeometryHelper.calculationX(9);
      // Status 0 and 1 leave the button clickable with different labels and colors; status 2 makes
      // it unclickable.
      if (awaken.status == 0)
      {
        holder.btnAwaken.setClickable(true);
        holder.btnAwaken.setText("唤醒Ta");
        GradientDrawable db = GeometryHelper.createRectangle(0, 0,
            new float[] { factor, factor, factor, factor, factor, factor, factor, factor }, Color.rgb(245, 116, 70));
        GeometryHelper.setBackground(holder.btnAwaken, db);
      }
      else if (awaken.status == 1)
      {
        holder.btnAwaken.setClickable(true);
        holder.btnAwaken.setText("继续唤醒");
        GradientDrawable db = GeometryHelper.createRectangle(0, 0,
            new float[] { factor, factor, factor, factor, factor, factor, factor, factor }, Color.rgb(0, 199, 156));
        GeometryHelper.setBackground(holder.btnAwaken, db);
      }
      else if (awaken.status == 2)
      {
        holder.btnAwaken.setClickable(false);
        holder.btnAwaken.setText("唤醒成功");
        GradientDrawable db = GeometryHelper.createRectangle(0, 0,
            new float[] { factor, factor, factor, factor, factor, factor, factor, factor }, Color.rgb(224, 218, 215));
        GeometryHelper.setBackground(holder.btnAwaken, db);
      }
      return view;
    }

    class ViewHolder
    {
      TextView  rankText;
      TextView  goldText;
      TextView  nameText;
      TextView  timeText;
      TextView  btnAwaken;
      ImageView userIcon;
    }
  }
}
