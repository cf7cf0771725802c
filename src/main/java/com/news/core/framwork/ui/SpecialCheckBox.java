package com.news.core.framwork.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A box drawn with one drawable per state. With an interval set it is a countdown button: a tap
 * checks it, it counts the seconds down in its text and unchecks itself when the time is up.
 */
public class SpecialCheckBox extends TextView implements Checkable {

    /**
     * Asked on a tap that would check the box; true lets it become checked.
     */
    public interface OnCheckedListener {
        boolean check();
    }

    private Drawable uncheckedDrawable, checkedDrawable;
    private boolean checked;
    private OnCheckedListener listener;
    private String text;
    private long interval;
    private CountDownTimer timer;

    public SpecialCheckBox(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running countdown ignores taps; a plain box unchecks without asking.
                if (checked) {
                    if (interval <= 0) {
                        setChecked(false);
                    }
                } else if (listener == null || listener.check()) {
                    setChecked(true);
                }
            }
        });
    }

    public void setDrawables(Drawable unchecked, Drawable checked) {
        this.uncheckedDrawable = unchecked;
        this.checkedDrawable = checked;
        GeometryHelper.setBackground(this, this.checked ? checkedDrawable : uncheckedDrawable);
    }

    /**
     * @param text     the text shown while unchecked
     * @param textSize text size in pixels
     * @param interval countdown length in ms
     */
    public void setInterval(String text, int textSize, long interval) {
        this.text = text;
        this.interval = interval;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
    }

    public void setOnClickListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        GeometryHelper.setBackground(this, checked ? checkedDrawable : uncheckedDrawable);
        if (interval <= 0) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (checked) {
            timer = new CountDownTimer(interval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setText((millisUntilFinished + 999) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    setChecked(false);
                }
            }.start();
        } else {
            setText(text);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
