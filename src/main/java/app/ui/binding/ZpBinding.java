/*
 * Collects the views of the activity_zp screen into final fields: a back area, a group of dt
 * views, a feed container, a mask view and a success panel. The success panel has its own
 * background, close button, title and content; the screen also has two zp images and a QYToolbar.
 * inflate builds the tree from R.layout.activity_zp and hands its root to bind, which fetches
 * fifteen ids in a fixed order and either builds the binding or throws on the first missing one.
 * Several fields are named differently from their ids, so search by id in bind when tracing a
 * layout change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;
import com.xq.qyad.widget.QYToolbar;

public final class ZpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.back; in this layout that id must be a RelativeLayout, while SignBinding binds
   * the same id as an ImageView, so each layout's element type must match its own binding.
   */
  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView dtBg;

  @NonNull
  public final TextView dtCountText;

  @NonNull
  public final ImageView dtInfo;

  @NonNull
  public final ImageView dtTop;

  @NonNull
  public final FrameLayout feedContainer;

  /**
   * Bound from R.id.mengban and typed as plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ImageView successBg;

  @NonNull
  public final ImageView successClose;

  @NonNull
  public final TextView successContent;

  @NonNull
  public final RelativeLayout successLayout;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final ImageView zpCj;

  /**
   * Bound from R.id.zp_toolbar, not R.id.toolbar, and the view must be a QYToolbar.
   */
  @NonNull
  public final QYToolbar toolbar;

  @NonNull
  public final ImageView zpZp;

  /**
   * Arguments are stored as given, in field order, which is also bind's argument order. Many
   * neighbours share a type (dtBg, dtInfo and dtTop are all ImageView), so swapped arguments still
   * compile and silently assign the wrong views.
   */
  public ZpBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backLayout,
      @NonNull ImageView dtBg, @NonNull TextView dtCountText, @NonNull ImageView dtInfo,
      @NonNull ImageView dtTop, @NonNull FrameLayout feedContainer, @NonNull View mask,
      @NonNull ImageView successBg, @NonNull ImageView successClose,
      @NonNull TextView successContent, @NonNull RelativeLayout successLayout,
      @NonNull TextView successTitle, @NonNull ImageView zpCj, @NonNull QYToolbar toolbar,
      @NonNull ImageView zpZp) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.dtBg = dtBg;
    this.dtCountText = dtCountText;
    this.dtInfo = dtInfo;
    this.dtTop = dtTop;
    this.feedContainer = feedContainer;
    this.mask = mask;
    this.successBg = successBg;
    this.successClose = successClose;
    this.successContent = successContent;
    this.successLayout = successLayout;
    this.successTitle = successTitle;
    this.zpCj = zpCj;
    this.toolbar = toolbar;
    this.zpZp = zpZp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.dt_bg;
      ImageView dtBg = rootView.findViewById(id);
      if (dtBg == null) {
        break missingId;
      }

      // The id is dt_count_tv while the field is dtCountText.
      id = R.id.dt_count_tv;
      TextView dtCountText = rootView.findViewById(id);
      if (dtCountText == null) {
        break missingId;
      }

      id = R.id.dt_info;
      ImageView dtInfo = rootView.findViewById(id);
      if (dtInfo == null) {
        break missingId;
      }

      id = R.id.dt_top;
      ImageView dtTop = rootView.findViewById(id);
      if (dtTop == null) {
        break missingId;
      }

      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.mengban;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.success_bg;
      ImageView successBg = rootView.findViewById(id);
      if (successBg == null) {
        break missingId;
      }

      id = R.id.success_close;
      ImageView successClose = rootView.findViewById(id);
      if (successClose == null) {
        break missingId;
      }

      id = R.id.success_content;
      TextView successContent = rootView.findViewById(id);
      if (successContent == null) {
        break missingId;
      }

      id = R.id.success_layout;
      RelativeLayout successLayout = rootView.findViewById(id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = rootView.findViewById(id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.zp_cj;
      ImageView zpCj = rootView.findViewById(id);
      if (zpCj == null) {
        break missingId;
      }

      id = R.id.zp_toolbar;
      QYToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifteen ids resolved.
      id = R.id.zp_zp;
      ImageView zpZp = rootView.findViewById(id);
      if (zpZp == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException if activity_zp's root is
      // another type.
      return new ZpBinding((RelativeLayout) rootView, backLayout, dtBg, dtCountText, dtInfo, dtTop,
          feedContainer, mask, successBg, successClose, successContent, successLayout, successTitle,
          zpCj, toolbar, zpZp);
    }
    // id still holds the last id assigned before the break, so the message names exactly the
    // absent view, for example ending in id/mengban when the mask is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
