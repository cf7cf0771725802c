/*
 * Runs the search-task screen: it asks the task manager for the search configuration, then draws
 * one of three states from the shared `BeanSerch` when `onRefresh` receives a matching intent.
 * `onCreate` and pull-to-refresh both call `pullData`. Only the success action reaches `initView`,
 * and both actions stop the refresh spinner. Typed queries are URL-encoded into a search link and
 * opened in `HotWordDetailActivity`. In the cooldown state, a one-second loop that reschedules
 * itself counts the bean's `timeSpan` down. The `finish` flag guards that loop.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.RefreshLayout;
import com.news.core.network.beansnew.BeanSerch;
import com.news.core.ui.baseparent.HotWordActivityLayout;
import com.news.core.utils.IOUtil;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import com.news.core.ui.baseparent.TitleLayout;

public class HotWordActivity extends BaseActivity {

    /**
     * Default source id for the hot-word URL, used by `setHotUrl` when it is given an empty key.
     */
    public static final String hotKey = "1022603a";
    /**
     * Default `from` value for search links, used by `goSerch` when the ad manager returns an
     * empty key.
     */
    public static final String serchKey = "1022603b";
    /**
     * Static, so it is shared by every instance. It is null until `setHotUrl` has run once.
     */
    private static String mUrl;
    private RefreshLayout refreshLayout;
    private boolean isErr;
    private RelativeLayout rewardBodyLayout;
    private TextView rewardFail;//搜索相关文字控件
    private TextView dayGoldTxt;//今日已赚金币
    private TextView searchCountTxt;//已搜索次数
    private TextView serchTxt;//搜索点击按钮
    private HotWordActivityLayout mLayout;
    private EditText serchEdit;//搜索文字框
    private TextView txtRule;
    private SimpleDateFormat formatter;
    private View goback_layout;
    /**
     * True means no countdown loop should run. `initView` clears it before the first
     * `cutDownTime`, so a second cooldown refresh does not start a second loop. `onDestroy` sets
     * it again, which stops the loop at its next tick while `timeSpan` is still positive.
     */
    private boolean finish = true;

    public HotWordActivity(Activity activity) {
        super(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new HotWordActivityLayout(getContext());
        setContentView(mLayout);
        // Each view is looked up by an id constant from `HotWordActivityLayout`, so these ids must
        // match the ones that layout assigns.
        serchEdit = (EditText) findViewById(HotWordActivityLayout.serchEdit_id);
        serchTxt = (TextView) findViewById(HotWordActivityLayout.serchTxt_id);
        txtRule = (TextView) findViewById(HotWordActivityLayout.txtRule_id);
        refreshLayout = (RefreshLayout) findViewById(HotWordActivityLayout.refreshLayout_id);
        rewardFail = (TextView) findViewById(HotWordActivityLayout.rewardFail_id);
        rewardBodyLayout = (RelativeLayout) findViewById(HotWordActivityLayout.rewardBodyLayout_id);
        dayGoldTxt = (TextView) findViewById(HotWordActivityLayout.dayGoldTxt_id);
        searchCountTxt = (TextView) findViewById(HotWordActivityLayout.searchCountTxt_id);
        goback_layout = findViewById(TitleLayout.goback_layout_id);
        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(2);
            }
        });
        //设置swipe下拉刷新界面
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullData();
            }
        });
        //点击搜索打开搜索详情页
        serchTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSerch(v);
            }
        });
        //按回车键搜索
        serchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 66 is the Enter key code. Checking only `ACTION_DOWN` makes one press start one
                // search rather than two (down and up). Returning false still lets the `EditText`
                // handle the key itself.
                if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    goSerch(v);
                }
                return false;
            }
        });


        setWebCallBack();
        //格式化时间
        formatter = new SimpleDateFormat("HH小时mm分ss秒");
        // With a zero offset, a duration in milliseconds formats as elapsed time. For example,
        // 3725 s becomes 3725000 ms and then `01小时02分05秒`. A local zone would shift the hour
        // field.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));//按GMT格式化倒计时时长
        // Nothing is drawn here; the reward area is filled in later by `onRefresh` calling
        // `initView`.
        pullData();
    }

    private void setWebCallBack() {
    }

    /**
     * A null bean or a failed request shows the retry text. Otherwise `status` 0 shows progress, 1
     * shows the done text and 2 shows the cooldown. Any other status only updates the rule text.
     */
    private void initView() {
        BeanSerch beanSerch = AppEntry.getTaskManager().beanSerch;
        if (beanSerch == null || !beanSerch.success) {
            rewardFail.setVisibility(View.VISIBLE);
            rewardFail.setText("加载失败，下拉刷新");
            rewardBodyLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(beanSerch.content)) {
                txtRule.setText(Html.fromHtml(beanSerch.content));
            }
            if (beanSerch.status == 0) {
                LogUtil.info("<搜索>当前状态未完成，显示搜索进度");
                finish = true;
                showProgressReward();
            } else if (beanSerch.status == 1) {
                LogUtil.info("<搜索>当前状态已完成");
                finish = true;
                rewardFail.setVisibility(View.VISIBLE);
                rewardFail.setText("今天已经完成任务啦，请明天继续~");
                rewardBodyLayout.setVisibility(View.GONE);
            } else if (beanSerch.status == 2) {
                LogUtil.info("<搜索>当前状态冷却中，显示倒计时");
                rewardFail.setVisibility(View.VISIBLE);
                rewardBodyLayout.setVisibility(View.GONE);
                // Only starts the countdown when none is running, because repeated refreshes in
                // status 2 call `initView` again.
                if (finish) {
                    finish = false;
                    cutDownTime();
                }
            }
        }
    }

    //展示搜索进度和今日赚取金币
    private void showProgressReward() {
        // No null check here: callers reach this only after `initView` has checked the bean, or
        // from the countdown.
        BeanSerch bean = AppEntry.getTaskManager().beanSerch;
        rewardFail.setVisibility(View.GONE);
        rewardBodyLayout.setVisibility(View.VISIBLE);
        // Integer percentage of searches done, e.g. `num` 3 and `requireNum` 5 give 300 / 5 = 60.
        mLayout.setElectricity(bean.num * 100 / bean.requireNum);
        dayGoldTxt.setText(Html.fromHtml("搜索赚金币,今日已赚：<font color='#FF4E00'>" + bean.dayGold + "金币</font>"));
        searchCountTxt.setText(Html.fromHtml("已搜索<font color='#FF4E00'>" + bean.num + "</font><font color='#999999'>/" + bean.requireNum + "</font>"));
    }

    public static String getHotUrl() {
        return mUrl;
    }

    /**
     * Builds the hot-word URL from the server key or from `hotKey`. All other query parameters are
     * the same fixed values in both branches.
     */
    public static void setHotUrl(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.error("<搜索> 未发现服务器下发热词key，使用本地默认：" + HotWordActivity.hotKey);
            mUrl = String.format("https://entry.baidu.com/rp/hotword?source_id=%s&pn=12&target=blank&fs=%s&mver=%s&mhor=%s&pver=%s&phor=%s&br=%s", HotWordActivity.hotKey, 13, 5, 5, 10, 10, 20);
        } else {
            LogUtil.info("<搜索> 发现服务器下发热词key，使用服务器key：" + key);
            mUrl = String.format("https://entry.baidu.com/rp/hotword?source_id=%s&pn=12&target=blank&fs=%s&mver=%s&mhor=%s&pver=%s&phor=%s&br=%s", key, 13, 5, 5, 10, 10, 20);
        }
    }


    /**
     * 搜索词
     */
    private void goSerch(View view) {
        //关闭键盘
        IOUtil.hideSoftInputFromWindow(getContext(), view);
        // Despite the name, this holds the raw query text the user typed.
        String url = serchEdit.getText().toString();
        if (TextUtils.isEmpty(url)) {
            LogUtil.info("搜索内容为空");
            Toast.makeText(getContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            try {
                String serchKey = AppEntry.getAdManager().getSerchKey();
                if (TextUtils.isEmpty(serchKey)) {
                    LogUtil.error("<搜索> 未发现服务器下发搜索key，使用本地默认：" + HotWordActivity.serchKey);
                    // `URLEncoder` encodes form-style: a space becomes `+`, and non-ASCII text
                    // becomes `%XX` escapes of its UTF-8 bytes.
                    serchWord("http://m.baidu.com/s?from=" + HotWordActivity.serchKey + "&word=" + URLEncoder.encode(url, "utf-8"));
                } else {
                    LogUtil.info("<搜索> 发现服务器下发搜索key，使用服务器key：" + serchKey);
                    serchWord("http://m.baidu.com/s?from=" + serchKey + "&word=" + URLEncoder.encode(url, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                LogUtil.error("<搜索> URLEncoder 失败 ： " + url);
            }
        }
    }

    private void serchWord(String url) {
        //打开搜索详情页
        AppEntry.startActivity(HotWordDetailActivity.class, url);
        overridePendingTransition(1);
    }

    //拉取搜索配置信息
    private void pullData() {
        // The result is not returned here; the screen is updated when `onRefresh` receives the
        // matching action.
        AppEntry.getTaskManager().searchConfig(getContext());
    }

    /**
     * When `timeSpan` is 0 or less, the bean is switched to status 0 locally and progress is
     * shown. Otherwise, while `finish` is false, it shows the remaining time and schedules itself
     * after 1000 ms with `timeSpan` one lower. For example, with `timeSpan` 2 it shows 2 s, then 1
     * s, then switches to progress.
     */
    private void cutDownTime() {
        BeanSerch beanSerch = AppEntry.getTaskManager().beanSerch;
        if (beanSerch.timeSpan <= 0) {
            beanSerch.status = 0;
            showProgressReward();
        } else if (!finish) {
            String timeStr = formatter.format(beanSerch.timeSpan * 1000);
            rewardFail.setText("先休息下，距离下一次搜索：\n" + timeStr);
            ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                @Override
                public void doInBackground(Object... params) throws Exception {
                    // Decrements the task manager's shared bean rather than a local copy, so the
                    // remaining time is kept there.
                    AppEntry.getTaskManager().beanSerch.timeSpan -= 1;
                    cutDownTime();
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the cooldown loop, which checks this flag before each reschedule.
        finish = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the title back button. Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        if (intent != null) {
            String action = intent.getAction();
            // The success action redraws the screen and ends the spinner. The failure action only
            // ends the spinner and leaves the previous content visible.
            if (action.equals("com.serch.refresh.rightnow")) {
                //initView里面初始化了页面
                initView();
                refreshLayout.setRefreshing(false);
            } else if (action.equals("com.serch.fail.refresh.rightnow")) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
