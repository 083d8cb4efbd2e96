// Stand-in for the bottom tab bar library me.majiajie:pager-bottom-tab-strip (no registry serves it):
// custom() gives the item builder (addItem, build).
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<View> items = new ArrayList<>();

        public void addItem(View item) {
            items.add(item);
        }

        /** Lays the items out side by side, each taking an equal share of the bar. */
        public NavigationController build() {
            removeAllViews();
            for (View item : items) {
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            return new NavigationController(items);
        }
    }
}
