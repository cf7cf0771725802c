package com.news.core.framwork.ui;

import android.content.Context;

/**
 * The permissions module's button (press alpha, 2 s click debounce) under the core UI package.
 */
public class SpecialButton extends com.news.core.permissions.ui.SpecialButton {

    public SpecialButton(Context context) {
        super(context);
    }
}
