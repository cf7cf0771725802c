/*
 * Test screen that shows a RoundProgressView and animates it in an endless loop. After a
 * one-second delay, a Timer fires every 100 ms and hands a step to ThreadLoader.runOnUiThread,
 * which raises the view's electricity value by one and logs it. Destroying the screen releases
 * AppEntry and ends the process.
 */
package com.news.core.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.news.core.AppEntry;
import com.news.core.framwork.BaseActivity;
import com.news.core.framwork.ui.RoundProgressView;
import com.news.core.utils.LogUtil;
import com.news.core.utils.ThreadLoader;

import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends BaseActivity {
    private ImageView image;
    private Button btn;


    public TestActivity(Activity activity) {
        super(activity);
    }

    private boolean click;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final RoundProgressView view = new RoundProgressView(getContext());

        setContentView(view);

        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask() {
                    @Override
                    public void doInBackground(Object... p) throws Exception {


                        // Wraps at 100, so values run 0, 1, … 100 and then back to 0. One full
                        // cycle is 101 ticks, about 10.1 seconds.
                        if (view.getElectricity()>=100){
                            view.setElectricity(0);
                        }else {
                            view.setElectricity(view.getElectricity()+1);
                        }
                        LogUtil.info("设置进度："+view.getElectricity());
                    }
                });
            }
        },1000,100);
        System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppEntry.release();
        // Ends the whole process after AppEntry.release(), which also stops the Timer thread
        // started in onCreate.
        System.exit(0);
    }
}
