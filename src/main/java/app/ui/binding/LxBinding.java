/*
 * Wraps the inflated view tree of the activity_lx layout in a class with one final field per
 * required child. The inflate overloads inflate the layout, optionally attach it, and hand the
 * root to bind. bind resolves each child by ID and refuses to build a partial binding.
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

public final class LxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView get;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TextView todo;

  @NonNull
  public final TextView undo;

  public LxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView close, @NonNull TextView get, @NonNull TextView num,
      @NonNull LinearLayout numLayout, @NonNull TextView todo, @NonNull TextView undo) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.get = get;
    this.num = num;
    this.numLayout = numLayout;
    this.todo = todo;
    this.undo = undo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container;
    // the caller must add it somewhere or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced off here and done by addView below. This keeps the parent's layout params
    // on the root while making attaching an explicit step.
    View root = inflater.inflate(R.layout.activity_lx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The break target sits just before the throw. Reaching the end of the block means all seven
    // lookups succeeded, so the constructor never receives a null.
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

      id = R.id.get;
      TextView get = rootView.findViewById(id);
      if (get == null) {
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

      id = R.id.undo;
      TextView undo = rootView.findViewById(id);
      if (undo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind expects the very view returned by inflate or an
      // equal tree whose top is a RelativeLayout.
      return new LxBinding((RelativeLayout) rootView, bg, close, get, num, numLayout, todo, undo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
