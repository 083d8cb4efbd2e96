// Stand-in for Baidu Mobads' AppActivity: getActivity() answers the activity the app is showing (null before any).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity {
    static Activity current;

    public static Activity getActivity() {
        return current;
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public static void setIsShowActionBarTitle(boolean show) {
    }
}
