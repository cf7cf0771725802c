/*
 * Sets up the sign-in screen in portrait with no title bar, all inside the constructor, and wires
 * its controls. The title bar's back view and the hardware back key both finish the screen with
 * transition 2. The view with id 11001 opens a dialog listing the sign-in rules, and refresh
 * intents are passed on to the layout's signView.
 */
package com.news.core.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.AppRuleTips;
import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.ui.baseparent.SignActivityLayout;
import com.news.core.ui.baseparent.TitleLayout;

public class SignActivity extends BaseActivity {
    private SignActivityLayout layout;
    private View goback_layout;
    private RelativeLayout ruleLayout;

    public SignActivity(Activity context) {
        super(context);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new SignActivityLayout(getContext());
        setContentView(layout);

        // Looks up the back view registered under TitleLayout.goback_layout_id; a null result
        // would make the next call throw.
        goback_layout = findViewById(TitleLayout.goback_layout_id);
        goback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(2);
            }
        });
        ruleLayout = (RelativeLayout) findViewById(11001);
        ruleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleTips();
            }
        });
    }

    private void showRuleTips() {
        // The builder chain sets one button with a null listener and a theme sized by
        // GeometryHelper from 312 on each axis. The message holds three rules: daily sign-in earns
        // coins, each 7 accumulated days in a month opens a weekly chest, and a full month opens a
        // monthly chest.
        new AppRuleTips(getContext()).setButton(2, "好的，我知道了", Color.rgb(0xff, 0x4e, 0x00), Color.rgb(0xff, 0xff, 0xff), null).setTheme("welfare_how", GeometryHelper.calculationX(312), GeometryHelper.calculationY(312)).setMessage("1、每天来签到，金币送不停。\n2、一个月内，每次累积签到满7天，可以领取周宝箱。\n3、签满一个月，更有月宝箱等您开启。", 0).setMessage2(null, 0).show();
    }

    @Override
    public void onRefresh(Intent intent) {
        super.onRefresh(intent);
        // Forwarding is skipped while signView is absent.
        if (layout != null && layout.signView != null) {
            layout.signView.onRefresh(intent);
        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent keyEvent) {
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(2);
            // Returning true consumes the key, so the base class does not handle back as well.
            return true;
        } else {
            return super.onKeyDown(KeyCode, keyEvent);
        }
    }
}
