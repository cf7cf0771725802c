/*
 * Shows a portrait screen with no title bar and a single image decoded from a local image named
 * aspectant; the back view and the back key both finish it with the same transition.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.news.core.framwork.BaseActivity;
import com.news.core.ui.baseparent.AspectantActivityLayout;
import com.news.core.utils.FileUtil;

public class AspectantActivity extends BaseActivity
{
  private ImageView img_btn;
  private View      goback_layout;

  public AspectantActivity(Activity context)
  {
    super(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Orientation and the title feature are set before setContentView installs the layout.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(new AspectantActivityLayout(getContext()));
    img_btn = (ImageView) findViewById(20001);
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
    // The view found by this id is cast to ImageView, so the layout must hold an ImageView under
    // it.
    img_btn.setImageDrawable(FileUtil.decodeFromLocalImg(getContext(), "aspectant"));
  }

  /**
   * 返回按键的监听，系统会调用这个函数
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Consumes the back key by returning true; other keys go to the base class.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      overridePendingTransition(2);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
