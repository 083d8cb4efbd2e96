/*
 * TabLayout that lowers the minimum width of scrollable tabs by writing TabLayout's private
 * scrollableTabMinWidth field through reflection once, in the constructor.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public final class MinSpacingTabLayout extends TabLayout  {

    public MinSpacingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass constructor, so it overrides the value that TabLayout read
        // from attributes.
        applyMinTabWidth();
    }

    public final void applyMinTabWidth() {
        try {
            // 通过反射修改 TabLayout 的 scrollableTabMinWidth 私有字段
            Field mMinTabWidth = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            mMinTabWidth.setAccessible(true);
            // The value is in pixels. If the field is missing, the exception is printed and the
            // default minimum stays.
            mMinTabWidth.set(this, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
