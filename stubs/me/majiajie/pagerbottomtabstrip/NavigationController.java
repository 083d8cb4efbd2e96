// Stand-in for the pager-bottom-tab-strip library's NavigationController: addTabItemSelectedListener adds the
// tab-selected listener, setSelect(index) selects a tab as a tap does.
package me.majiajie.pagerbottomtabstrip;

import android.view.View;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.List;

public class NavigationController {
    private final List<View> items;
    private OnTabItemSelectedListener listener;
    private int selected;

    /** Item 0 starts selected, without a callback; a tap on an item selects it. */
    public NavigationController(List<View> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            int index = i;
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
        items.get(0).setSelected(true);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selecting the selected tab again reports a repeat, onRepeat(index); any other tab reports onSelected(index, old). */
    public void setSelect(int index) {
        if (index == selected) {
            listener.onRepeat(index);
            return;
        }
        int old = selected;
        selected = index;
        items.get(old).setSelected(false);
        items.get(index).setSelected(true);
        listener.onSelected(index, old);
    }
}
