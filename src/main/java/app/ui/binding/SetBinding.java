/*
 * Maps the activity_set layout onto a class with thirteen typed child views plus the root. The
 * inflate overloads produce the tree and pass its root to bind. bind finds each child by ID in a
 * fixed order and builds the binding only when all are present. The same ID names as in other
 * layouts, such as back or xy, are resolved here within this tree only. Each instance stays tied
 * to the one tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

public final class SetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clean;

  @NonNull
  public final RelativeLayout cleanLayout;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ImageView myhead;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView version;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final TextView xy;

  @NonNull
  public final TextView ys;

  public SetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomLayout, @NonNull TextView clean,
      @NonNull RelativeLayout cleanLayout, @NonNull TextView logout, @NonNull ImageView myhead,
      @NonNull TextView name, @NonNull TextView size, @NonNull RelativeLayout topLayout,
      @NonNull TextView version, @NonNull RelativeLayout versionLayout, @NonNull TextView xy,
      @NonNull TextView ys) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.clean = clean;
    this.cleanLayout = cleanLayout;
    this.logout = logout;
    this.myhead = myhead;
    this.name = name;
    this.size = size;
    this.topLayout = topLayout;
    this.version = version;
    this.versionLayout = versionLayout;
    this.xy = xy;
    this.ys = ys;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with no parent and attachToParent false; the root keeps no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout attributes usable in
    // that parent. addView then attaches it only on request. A true attachToParent with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each of the thirteen lookups either stores a non-null view and continues or breaks out with
    // id set. Adding a view to the layout means adding a field, a constructor argument and one
    // step here in the same order.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clean;
      TextView clean = rootView.findViewById(id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.clean_layout;
      RelativeLayout cleanLayout = rootView.findViewById(id);
      if (cleanLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myhead;
      ImageView myhead = rootView.findViewById(id);
      if (myhead == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView xy = rootView.findViewById(id);
      if (xy == null) {
        break missingId;
      }

      id = R.id.ys;
      TextView ys = rootView.findViewById(id);
      if (ys == null) {
        break missingId;
      }

      // Reached only once all thirteen children are found. The arguments follow the constructor's
      // parameter order exactly, and the root must be a RelativeLayout or the cast throws.
      return new SetBinding((RelativeLayout) rootView, back, bottomLayout, clean, cleanLayout,
          logout, myhead, name, size, topLayout, version, versionLayout, xy, ys);
    }
    // For example, with version_layout missing but all views before it present, id still holds
    // R.id.version_layout. The message gives that view's full resource name, and xy and ys are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
