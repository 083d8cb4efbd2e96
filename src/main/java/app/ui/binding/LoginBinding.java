/*
 * Gives typed access to the views of the login layout, so callers need no lookups of their own.
 * Both inflate overloads end in bind, and bind can also wrap a root that is already inflated. bind
 * looks up every required child by ID and throws at the first one missing. As a result, a
 * LoginBinding exists only with every field filled. The instance holds nothing beyond these final
 * references into one view tree.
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

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView agree;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView login;

  @NonNull
  public final TextView xy;

  @NonNull
  public final TextView ys;

  @NonNull
  public final LinearLayout zfbLayout;

  public LoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView agree,
      @NonNull ImageView back, @NonNull ImageView bg, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView login, @NonNull TextView xy, @NonNull TextView ys,
      @NonNull LinearLayout zfbLayout) {
    this.rootView = rootView;
    this.agree = agree;
    this.back = back;
    this.bg = bg;
    this.bottomLayout = bottomLayout;
    this.login = login;
    this.xy = xy;
    this.ys = ys;
    this.zfbLayout = zfbLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach forced to false lets the inflater build the root's layout
    // params for that parent. The view is then added by hand only when asked, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still holds that view's
    // ID. Lookups run in field order, so if agree and back are both absent, the message names
    // agree.
    missingId: {
      id = R.id.agree;
      ImageView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.login;
      ImageView login = rootView.findViewById(id);
      if (login == null) {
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

      id = R.id.zfb_layout;
      LinearLayout zfbLayout = rootView.findViewById(id);
      if (zfbLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException, after all children were found.
      return new LoginBinding((RelativeLayout) rootView, agree, back, bg, bottomLayout, login, xy,
          ys, zfbLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows which entry in the layout is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
