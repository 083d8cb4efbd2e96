/*
 * Gives typed access to the views of the fragment_video layout: a RelativeLayout root, a
 * FrameLayout, two TextViews, each paired with a plain View, and an inner RelativeLayout. inflate
 * creates the hierarchy and hands its root to bind, which finds each child by id and calls the
 * constructor. bind can also be used on its own for a view inflated elsewhere. getRoot returns the
 * same root object that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

public final class VideoTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView dVideo;

  /**
   * Typed as plain View, like sVideoLine, so any widget class with this id satisfies bind, but
   * only View methods are available on it without a cast.
   */
  @NonNull
  public final View dVideoLine;

  @NonNull
  public final TextView sVideo;

  @NonNull
  public final View sVideoLine;

  @NonNull
  public final RelativeLayout topLayout;

  public VideoTabBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView dVideo, @NonNull View dVideoLine, @NonNull TextView sVideo,
      @NonNull View sVideoLine, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.container = container;
    this.dVideo = dVideo;
    this.dVideoLine = dVideoLine;
    this.sVideo = sVideo;
    this.sVideoLine = sVideoLine;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent is given to the inflater with attach set to false, so the root gets layout params from
   * parent without being added to it. It is added by hand only when attachToParent is true, so
   * parent must be non-null in that case or addView throws NullPointerException.
   */
  @NonNull
  public static VideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each assignment below casts the found view to the local's type. A
   * view with a matching id but a different class fails with ClassCastException instead of
   * reaching the missing-id branch.
   */
  @NonNull
  public static VideoTabBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.d_video;
      TextView dVideo = rootView.findViewById(id);
      if (dVideo == null) {
        break missingId;
      }

      id = R.id.d_video_line;
      View dVideoLine = rootView.findViewById(id);
      if (dVideoLine == null) {
        break missingId;
      }

      id = R.id.s_video;
      TextView sVideo = rootView.findViewById(id);
      if (sVideo == null) {
        break missingId;
      }

      id = R.id.s_video_line;
      View sVideoLine = rootView.findViewById(id);
      if (sVideoLine == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Casting the root here means a non-RelativeLayout root fails only after all six children
      // have been found.
      return new VideoTabBinding((RelativeLayout) rootView, container, dVideo, dVideoLine, sVideo,
          sVideoLine, topLayout);
    }
    // Only a break reaches this line, and id then names the first failed lookup, e.g. s_video when
    // container, d_video and d_video_line were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
