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

public final class DiaLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TextView todo;

  public DiaLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView close, @NonNull TextView num, @NonNull LinearLayout numLayout,
      @NonNull TextView todo) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.num = num;
    this.numLayout = numLayout;
    this.todo = todo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so parent still supplies layout
    // params; parent is only added to when attachToParent is true and must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_dia_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_layout;
      LinearLayout numLayout = rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.todo;
      TextView todo = rootView.findViewById(id);
      if (todo == null) {
        break missingId;
      }

      // Reached only after all five lookups return views; a root of any class other than
      // RelativeLayout throws ClassCastException here.
      return new DiaLoginBinding((RelativeLayout) rootView, bg, close, num, numLayout, todo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
