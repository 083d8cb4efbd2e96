/*
 * Binds a day-item layout: bind looks up three required child views by id under a RelativeLayout
 * root and wraps them, together with the root, in a holder with final fields. It throws if any of
 * the three is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

/**
 * 天数布局
 */
public final class ItemDayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView day;

  @NonNull
  public final TextView dayStatus;

  @NonNull
  public final TextView dayStatusDo;

  public ItemDayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView day,
      @NonNull TextView dayStatus, @NonNull TextView dayStatusDo) {
    this.rootView = rootView;
    this.day = day;
    this.dayStatus = dayStatus;
    this.dayStatusDo = dayStatusDo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of the labelled block tells the code
    // below which view was missing.
    missingId: {
      id = R.id.day;
      ImageView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_status;
      TextView dayStatus = rootView.findViewById(id);
      if (dayStatus == null) {
        break missingId;
      }

      id = R.id.day_status_do;
      TextView dayStatusDo = rootView.findViewById(id);
      if (dayStatusDo == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ItemDayBinding((RelativeLayout) rootView, day, dayStatus, dayStatusDo);
    }
    // For example, a layout that lacks day_status reports that view's full resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
