/*
 * Stand-in for the Baidu mobads SDK's landing-page activity (an ad SDK not served here): only
 * the action-bar theme setting the application calls.
 */
package com.baidu.mobads;

import android.app.Activity;

public class AppActivity extends Activity {
    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME, ACTION_BAR_GREEN_THEME
    }

    public static ActionBarColorTheme theme = ActionBarColorTheme.ACTION_BAR_WHITE_THEME;

    public static void setActionBarColorTheme(ActionBarColorTheme value) {
        theme = value;
    }
}
