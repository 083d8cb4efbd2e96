package app.ui.tab;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * One item of the bottom tab bar: shows the normal icon, and the selected icon while its tab is
 * selected.
 */
public class TabItemView extends ImageView {

    public TabItemView(Context context) {
        super(context);
    }

    public void setIcons(int normalRes, int selectedRes) {
        StateListDrawable icons = new StateListDrawable();
        icons.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), selectedRes));
        icons.addState(new int[0], ContextCompat.getDrawable(getContext(), normalRes));
        setImageDrawable(icons);
    }
}
