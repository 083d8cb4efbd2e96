/*
 * Wraps the activity_dia_version layout, exposing bg, content, progress, send and version as typed
 * final fields on top of its RelativeLayout root. inflate creates the tree and forwards it to
 * bind; bind looks up each id once, in field order, and constructs the binding only when all five
 * exist, otherwise raising a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

public final class DiaVersionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView content;

  /**
   * A ProgressBar, so the lookup for R.id.progress must find a ProgressBar or subclass; a
   * different class with that id fails with ClassCastException at the assignment in bind rather
   * than with the missing-view message.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView version;

  public DiaVersionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull TextView content, @NonNull ProgressBar progress, @NonNull ImageView send,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.bg = bg;
    this.content = content;
    this.progress = progress;
    this.send = send;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView, so callers that attach
    // must supply a container.
    View root = inflater.inflate(R.layout.activity_dia_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new DiaVersionBinding((RelativeLayout) rootView, bg, content, progress, send,
          version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
