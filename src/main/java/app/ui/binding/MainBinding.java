/*
 * Binds the activity_main2 layout: two text views, two frame containers, a nested relative layout
 * and a PageNavigationView bottom tab bar. Callers inflate through either overload or pass an
 * existing root to bind. Every path to a MainBinding goes through bind's checks, so every field is
 * guaranteed non-null. A missing child ends in a NullPointerException naming that child's ID
 * instead of a later null dereference.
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

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView closeCancel;

  @NonNull
  public final TextView closeSure;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PageNavigationView pagerBottomTab;

  public MainBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeCancel,
      @NonNull TextView closeSure, @NonNull FrameLayout feedContainer,
      @NonNull RelativeLayout finishLayout, @NonNull FrameLayout frameLayout,
      @NonNull PageNavigationView pagerBottomTab) {
    this.rootView = rootView;
    this.closeCancel = closeCancel;
    this.closeSure = closeSure;
    this.feedContainer = feedContainer;
    this.finishLayout = finishLayout;
    this.frameLayout = frameLayout;
    this.pagerBottomTab = pagerBottomTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is free to be passed to
    // setContentView or added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, the inflater uses it only to create fitting layout params. The
    // explicit addView below attaches the root only if attachToParent is true, and it then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Checks run top to bottom in the order of the fields, from close_cancel to pager_bottom_tab.
    // The first null jumps here with its ID kept in id, and later views are not looked up.
    missingId: {
      id = R.id.close_cancel;
      TextView closeCancel = rootView.findViewById(id);
      if (closeCancel == null) {
        break missingId;
      }

      id = R.id.close_sure;
      TextView closeSure = rootView.findViewById(id);
      if (closeSure == null) {
        break missingId;
      }

      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.finish_layout;
      RelativeLayout finishLayout = rootView.findViewById(id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pager_bottom_tab;
      // The declared PageNavigationView type is applied through the generic findViewById. A view
      // with this ID but another class would fail with a ClassCastException, not be reported as
      // missing.
      PageNavigationView pagerBottomTab = rootView.findViewById(id);
      if (pagerBottomTab == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, closeCancel, closeSure, feedContainer,
          finishLayout, frameLayout, pagerBottomTab);
    }
    // Only reached through a break, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
