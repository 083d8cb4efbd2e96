/*
 * Holds typed references to three child views of a RelativeLayout so callers can reach them
 * without repeating lookups. There is no inflate method here, so the caller inflates the layout
 * elsewhere and passes its root to bind, which resolves the children and calls the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

public final class SignChangeItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView status;

  public SignChangeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView icon, @NonNull TextView status) {
    this.rootView = rootView;
    this.day = day;
    this.icon = icon;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, so if both day and status were absent the exception names
   * day, because it is checked first and stops the search.
   */
  @NonNull
  public static SignChangeItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; otherwise this cast throws ClassCastException,
      // and only after every child lookup has already succeeded.
      return new SignChangeItemBinding((RelativeLayout) rootView, day, icon, status);
    }
    // Reached only through a break, so id still holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
