/*
 * Shows the appeal screen for an account whose balance is frozen, and changes its text, button and
 * progress bar by the freeze value in the pop dialog manager's shared appeal bean. onCreate reads
 * that value and draws it through initCode. A tap on the appeal button calls NetManager.appeal; a
 * successful reply replaces the shared bean and redraws the screen, at once or after a
 * confirmation dialog.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.http.HttpLoader;
import com.news.core.framwork.ui.AppTips;
import com.news.core.network.NetManager;
import com.news.core.network.beansnew.BeanAppeal;
import com.news.core.ui.baseparent.AppealActivityLayout;
import com.news.core.utils.LogUtil;

/**
 * 申诉主页
 *
 */
public class AppealActivity extends BaseActivity
{
  private AppealActivityLayout layout;
  private RelativeLayout      appealBtn;
  private RelativeLayout      progressLayout;
  private TextView            tipsBtn;
  private TextView            tips;
  private TextView            progressTxt;
  private View                goback_layout;
  /**
   * Freeze value read once in onCreate and sent by appeal(); later replies do not change it.
   */
  private int                 type;

  public AppealActivity(Activity context)
  {
    super(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    layout = new AppealActivityLayout(getContext());

    setContentView(layout);
    appealBtn = (RelativeLayout) findViewById(20002);
    progressLayout = (RelativeLayout) findViewById(20006);
    tipsBtn = (TextView) findViewById(20003);
    tips = (TextView) findViewById(20001);
    progressTxt = (TextView) findViewById(20007);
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
    appealBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          appeal();
        }
      });
    // The shared bean must already be set when this screen opens, since its freeze field is read
    // here with no null check.
    type = AppEntry.getPopDialogManager().beanAppeal.freeze;
    initCode(type);
  }

  private void appeal()
  {
    // Both callbacks dismiss the progress indicator, so it closes on either outcome.
    showProgress();
    NetManager.appeal(type, new HttpLoader.HttpCallback()
      {
        @Override
        public void success(Object msg)
        {
          dismissProgress();
          BeanAppeal body = (BeanAppeal) msg;
          if (body.success)
          {
            // Stored before initCode or showDialog run, because the 3/6 branch of initCode takes
            // its gold numbers from this shared bean, not from its argument.
            AppEntry.getPopDialogManager().beanAppeal = body;
            // For freeze 3 or 6 the layout changes only after the user confirms the dialog; other
            // values redraw at once.
            if (body.freeze == 3 || body.freeze == 6)
            {
              showDialog(body.freeze);
            }
            else
            {
              initCode(body.freeze);
            }
          }
          else
          {
            // A reply with success false shows the server message and leaves the shared bean and
            // the layout unchanged.
            Toast.makeText(getContext(), body.msg, Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void fail(int error, String msg)
        {
          dismissProgress();
          LogUtil.error("提现申诉失败：" + error + " " + msg);
          Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
      });
  }

  private void showDialog(final int freeze)
  {
    new AppTips(getContext()).setTheme(2).setMessage("申诉已提交，请等待审核~")
        .setButton(2, "确定", new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              initCode(freeze);
            }
          }).show();
  }

  /**
   * Draws one of four states from its argument, which hides the type field: 2, 5 and any unlisted
   * value enable the button; 3 and 6 show gold progress and disable it; 4 shows the failure text
   * and disables it.
   */
  private void initCode(int type)
  {
    if (type == 2 || type == 5)
    {
      progressLayout.setVisibility(View.GONE);
      tipsBtn.setText("申诉");
      appealBtn.setClickable(true);
      tips.setText("● 亲爱的用户，该账号当前涉及违规操作，零钱处于冻结状态。\n"
          + "● 若您认为这是系统误判，请点击下方申诉按钮，我们会在申诉提交后的24小时内答复。\n" + "● 如有疑问，请联系好赚视频客服。");
    }
    else if (type == 3 || type == 6)
    {
      progressLayout.setVisibility(View.VISIBLE);

      BeanAppeal body = AppEntry.getPopDialogManager().beanAppeal;
      // Integer percentage, truncated: 299 unbanned of 1200 required gives 29900 / 1200 = 24.
      // requiredGold must be nonzero here, since an int division by zero throws.
      layout.setElectricity(body.unbanGold * 100 / body.requiredGold);
      progressTxt.setText(Html.fromHtml(
          "<font color='#F7CB46'>" + body.unbanGold + "</font>/" + body.requiredGold + "金币"));

      tipsBtn.setText("申诉中");
      appealBtn.setClickable(false);
      tips.setText("● 主人，您可以多做任务，赚金币的同时增加活跃度，增加您解除异常状态的速度和几率。\n"
          + "● 推荐任务列表高额金币任务，例如邀请好友、红包任务。");
    }
    else if (type == 4)
    {
      progressLayout.setVisibility(View.GONE);
      tipsBtn.setText("申诉失败");
      appealBtn.setClickable(false);
      tips.setText("● 亲爱的用户，您的账号申诉失败，如果疑问，请联系好赚视频客服。");
    }
    else
    {
      progressLayout.setVisibility(View.GONE);
      tipsBtn.setText("申诉");
      appealBtn.setClickable(true);
      tips.setText("● 亲爱的用户，该账号当前涉及违规操作，零钱处于冻结状态。\n"
          + "● 若您认为这是系统误判，请点击下方申诉按钮，我们会在申诉提交后的24小时内答复。\n" + "● 如有疑问，请联系好赚视频客服。");
    }
  }

  /**
   * 返回按键的监听，系统会调用这个函数
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key closes the screen with the same transition as the back view and returns true to
    // consume the event; other keys go to the base class.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      overridePendingTransition(2);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
