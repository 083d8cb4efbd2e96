// Stand-in for the pager-bottom-tab-strip library's NavigationController (obfuscated name e.a.a.c_2):
// a(listener) adds the tab-selected listener, setSelect(index) selects a tab as a tap does.
package e.a.a;

import android.view.View;

import e.a.a.f.a_2;

import java.util.List;

public class c_2 {
    private final List<View> items;
    private a_2 listener;
    private int selected;

    /** Item 0 starts selected, without a callback; a tap on an item selects it. */
    public c_2(List<View> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            int index = i;
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
        items.get(0).setSelected(true);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Selecting the selected tab again reports a repeat, b(index); any other tab reports a(index, old). */
    public void setSelect(int index) {
        if (index == selected) {
            listener.b(index);
            return;
        }
        int old = selected;
        selected = index;
        items.get(old).setSelected(false);
        items.get(index).setSelected(true);
        listener.a(index, old);
    }
}
