// Stand-in for the bottom tab bar library me.majiajie:pager-bottom-tab-strip (no registry serves it),
// under the names the app calls: h() = custom(), c_2 = its item builder (a = add item, b = build).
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

    public c_2 h() {
        return new c_2();
    }

    public class c_2 {
        private final List<View> items = new ArrayList<>();

        public void a(View item) {
            items.add(item);
        }

        /** Lays the items out side by side, each taking an equal share of the bar. */
        public e.a.a.c_2 b() {
            removeAllViews();
            for (View item : items) {
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            return new e.a.a.c_2(items);
        }
    }
}
