// Stand-in for Baidu Mobads' landing page action bar themes.
package com.baidu.mobads.sdk.api;

public enum ActionBarColorTheme {
    ACTION_BAR_RED_THEME
}
