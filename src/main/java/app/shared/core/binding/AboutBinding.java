/*
 * Built like ActivityCcyBinding for a smaller screen: inflate creates the tree with no parent, the
 * constructor resolves back, version and wechatService by id through find, and getRoot returns the
 * root, so a built binding holds all three views.
 */
package app.shared.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

/**
 * Holds the views of R.layout.activity_about that AboutActivity uses, with a RelativeLayout root.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View back;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView wechatService;

  public AboutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.back = find(rootView, R.id.back);
    this.version = find(rootView, R.id.version);
    this.wechatService = find(rootView, R.id.wechat_service);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until it is added
    // somewhere; the cast throws ClassCastException if activity_about's root element is not a
    // RelativeLayout.
    return new AboutBinding((RelativeLayout) inflater.inflate(R.layout.activity_about, null, false));
  }

  // As in the other bindings, a missing view fails at once with its id's name.
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The message names the id in package:type/name form, e.g. com.my.yykd:id/version.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
