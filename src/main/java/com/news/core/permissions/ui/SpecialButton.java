/*
 * Extends Button with zero padding and centered text, dims it to 0.8 alpha while pressed, and
 * wraps any click listener so that clicks within 2000 ms of the last accepted one are dropped. The
 * touch listener returns false, so the button's normal click handling still runs and reaches the
 * wrapped listener.
 */
package com.news.core.permissions.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.news.core.permissions.utils.LogUtil;

/**
 * Button with press feedback and click debouncing.
 */

public class SpecialButton extends Button {

    public SpecialButton(Context context) {
        super(context);
        this.setPadding(0, 0, 0, 0);
        this.setGravity(Gravity.CENTER);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press feedback is shown only while the button is clickable.
                if (isClickable()) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            setAlpha(0.8f);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        // CANCEL also restores full alpha, so a press that slides off the button
                        // does not leave it dimmed.
                        case MotionEvent.ACTION_UP:
                            setAlpha(1.0f);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                    }
                }
                // Returning false lets the button handle the event itself, which is what fires the
                // click.
                return false;
            }
        });
    }

    /**
     * Time of the last accepted click in ms; it starts at 0, so the first click always passes.
     */
    private long time;

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // For example, after a click accepted at 10000 ms, a click at 11500 (difference
                // 1500) is dropped and one at 12001 passes; abs also rejects clicks within 2000 ms
                // when the clock has gone backward.
                if (Math.abs(currentTime - time) > 2000) {//ignore clicks within 2 s of the last accepted one
                    time = currentTime;
                    // With a null listener the click is still accepted and the timestamp still
                    // moves forward.
                    if (l != null) {
                        l.onClick(v);
                    }
                } else {
                    LogUtil.info("\u6309\u94ae\u70b9\u51fb\u95f4\u9694\u4f4e\u4e8e1\u79d2\uff0c\u5ffd\u7565\u672c\u6b21");
                }
            }
        });
    }
}
