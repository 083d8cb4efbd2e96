/*
 * Builds a title bar in code rather than from a layout. The constructor creates a back ImageView
 * pinned to the start edge and a centred 18sp TextView, and callers reach these through
 * getBackIcon and setTitleCenter.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The screens' title bar: a back icon at the start and a title in the centre. */
public class QYToolbar extends RelativeLayout {

    public ImageView backIcon;
    public TextView titleCenter;

    public QYToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, e.g. 36 px at density 3; it is applied only to the left and right, which
        // widens the icon's view without changing its height.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backIcon = new ImageView(context);
        // The arrow is the AppCompat library's own back drawable, so no app resource is needed.
        backIcon.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backIcon.setPadding(padding, 0, padding, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // ALIGN_PARENT_START follows the layout direction, so in a right-to-left locale the icon
        // sits on the right.
        backParams.addRule(ALIGN_PARENT_START);
        addView(backIcon, backParams);
        titleCenter = new TextView(context);
        titleCenter.setTextSize(18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not in the space left of the icon, so a long title can run
        // under it.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleCenter, titleParams);
    }

    public View getBackIcon() {
        return backIcon;
    }

    public void setTitleCenter(String title) {
        titleCenter.setText(title);
    }
}
