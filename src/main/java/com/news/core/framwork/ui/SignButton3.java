package com.news.core.framwork.ui;

import android.content.Context;

/**
 * Day button of the sign-in calendar.
 */
public class SignButton3 extends SignButton {

    public SignButton3(Context context) {
        super(context);
    }

    /**
     * signStatus 1 is drawn as signed, any other value as not signed. iconType (the special-day
     * icon) has no picture of its own here.
     */
    public void setStatus(int iconType, int signStatus, int day, int gold) {
        setData("第" + day + "天", "+" + gold);
        if (signStatus == 1) {
            setSign();
        } else {
            setUnSign();
        }
    }
}
