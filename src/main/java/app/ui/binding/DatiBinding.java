/*
 * Gives typed access to 26 child views of the activity_dati layout plus its RelativeLayout root.
 * Both inflate methods build the tree from R.layout.activity_dati and pass it to bind, and bind
 * also works on a tree inflated elsewhere. bind finds each required id in a fixed order and, only
 * after every lookup succeeds, hands all references to the constructor in one call, so an instance
 * never exists with some views unresolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

/**
 * One instance corresponds to one inflated tree; its fields are final, so a re-inflated tree needs
 * a new instance from bind.
 */
public final class DatiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout dtCountLayout;

  @NonNull
  public final TextView dtCountLeftTv;

  @NonNull
  public final TextView dtCountTv;

  @NonNull
  public final ImageView dtGz;

  @NonNull
  public final TextView dtShowAns1;

  @NonNull
  public final TextView dtShowAns2;

  @NonNull
  public final TextView dtShowCount;

  @NonNull
  public final RelativeLayout dtShowLayout;

  @NonNull
  public final TextView dtShowTitle;

  @NonNull
  public final ImageView dtTop;

  @NonNull
  public final ImageView dyCountIc;

  @NonNull
  public final TextView errorAnswer;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final ImageView errorClose;

  @NonNull
  public final LinearLayout errorContentLayout;

  @NonNull
  public final FrameLayout errorFeedContainer;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final FrameLayout feedContainer;

  /**
   * Typed only as View, so bind accepts any view class carrying R.id.mengban; callers wanting
   * subclass methods must cast the field themselves.
   */
  @NonNull
  public final View mengban;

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

  public DatiBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull LinearLayout dtCountLayout, @NonNull TextView dtCountLeftTv,
      @NonNull TextView dtCountTv, @NonNull ImageView dtGz, @NonNull TextView dtShowAns1,
      @NonNull TextView dtShowAns2, @NonNull TextView dtShowCount,
      @NonNull RelativeLayout dtShowLayout, @NonNull TextView dtShowTitle, @NonNull ImageView dtTop,
      @NonNull ImageView dyCountIc, @NonNull TextView errorAnswer, @NonNull TextView errorBtn,
      @NonNull ImageView errorClose, @NonNull LinearLayout errorContentLayout,
      @NonNull FrameLayout errorFeedContainer, @NonNull RelativeLayout errorLayout,
      @NonNull TextView errorTitle, @NonNull FrameLayout feedContainer, @NonNull View mengban,
      @NonNull ImageView successBg, @NonNull ImageView successClose,
      @NonNull TextView successContent, @NonNull RelativeLayout successLayout,
      @NonNull TextView successTitle) {
    this.rootView = rootView;
    this.back = back;
    this.dtCountLayout = dtCountLayout;
    this.dtCountLeftTv = dtCountLeftTv;
    this.dtCountTv = dtCountTv;
    this.dtGz = dtGz;
    this.dtShowAns1 = dtShowAns1;
    this.dtShowAns2 = dtShowAns2;
    this.dtShowCount = dtShowCount;
    this.dtShowLayout = dtShowLayout;
    this.dtShowTitle = dtShowTitle;
    this.dtTop = dtTop;
    this.dyCountIc = dyCountIc;
    this.errorAnswer = errorAnswer;
    this.errorBtn = errorBtn;
    this.errorClose = errorClose;
    this.errorContentLayout = errorContentLayout;
    this.errorFeedContainer = errorFeedContainer;
    this.errorLayout = errorLayout;
    this.errorTitle = errorTitle;
    this.feedContainer = feedContainer;
    this.mengban = mengban;
    this.successBg = successBg;
    this.successClose = successClose;
    this.successContent = successContent;
    this.successLayout = successLayout;
    this.successTitle = successTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received as the top of the tree; the same object is
    // also reachable through the public rootView field.
    return rootView;
  }

  @NonNull
  public static DatiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root gets no layout params generated from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given to the inflater only for layout params while attach is false; the add on the
    // next lines runs just when attachToParent is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_dati, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow field order; if back and dt_count_layout exist but dt_count_left_tv does not,
    // leaving here keeps id at R.id.dt_count_left_tv, so only that first gap is reported even when
    // later views are missing too.
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        // Breaking the label skips every remaining lookup and the return, so views already found
        // are dropped and nothing is constructed.
        break missingId;
      }

      id = R.id.dt_count_layout;
      LinearLayout dtCountLayout = rootView.findViewById(id);
      if (dtCountLayout == null) {
        break missingId;
      }

      id = R.id.dt_count_left_tv;
      TextView dtCountLeftTv = rootView.findViewById(id);
      if (dtCountLeftTv == null) {
        break missingId;
      }

      id = R.id.dt_count_tv;
      TextView dtCountTv = rootView.findViewById(id);
      if (dtCountTv == null) {
        break missingId;
      }

      id = R.id.dt_gz;
      // Each assignment narrows the generic result of findViewById to the local's type; a view
      // with the right id but a different class, such as a TextView under R.id.dt_gz, throws
      // ClassCastException here rather than the missing-view error.
      ImageView dtGz = rootView.findViewById(id);
      if (dtGz == null) {
        break missingId;
      }

      id = R.id.dt_show_ans1;
      TextView dtShowAns1 = rootView.findViewById(id);
      if (dtShowAns1 == null) {
        break missingId;
      }

      id = R.id.dt_show_ans2;
      TextView dtShowAns2 = rootView.findViewById(id);
      if (dtShowAns2 == null) {
        break missingId;
      }

      id = R.id.dt_show_count;
      TextView dtShowCount = rootView.findViewById(id);
      if (dtShowCount == null) {
        break missingId;
      }

      id = R.id.dt_show_layout;
      RelativeLayout dtShowLayout = rootView.findViewById(id);
      if (dtShowLayout == null) {
        break missingId;
      }

      id = R.id.dt_show_title;
      TextView dtShowTitle = rootView.findViewById(id);
      if (dtShowTitle == null) {
        break missingId;
      }

      id = R.id.dt_top;
      ImageView dtTop = rootView.findViewById(id);
      if (dtTop == null) {
        break missingId;
      }

      id = R.id.dy_count_ic;
      ImageView dyCountIc = rootView.findViewById(id);
      if (dyCountIc == null) {
        break missingId;
      }

      id = R.id.error_answer;
      TextView errorAnswer = rootView.findViewById(id);
      if (errorAnswer == null) {
        break missingId;
      }

      id = R.id.error_btn;
      TextView errorBtn = rootView.findViewById(id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_close;
      ImageView errorClose = rootView.findViewById(id);
      if (errorClose == null) {
        break missingId;
      }

      id = R.id.error_content_layout;
      LinearLayout errorContentLayout = rootView.findViewById(id);
      if (errorContentLayout == null) {
        break missingId;
      }

      id = R.id.error_feed_container;
      FrameLayout errorFeedContainer = rootView.findViewById(id);
      if (errorFeedContainer == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.mengban;
      View mengban = rootView.findViewById(id);
      if (mengban == null) {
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

      // All 26 children are non-null by now; the root cast still requires the layout's top element
      // to be a RelativeLayout, or it throws ClassCastException.
      return new DatiBinding((RelativeLayout) rootView, back, dtCountLayout, dtCountLeftTv,
          dtCountTv, dtGz, dtShowAns1, dtShowAns2, dtShowCount, dtShowLayout, dtShowTitle, dtTop,
          dyCountIc, errorAnswer, errorBtn, errorClose, errorContentLayout, errorFeedContainer,
          errorLayout, errorTitle, feedContainer, mengban, successBg, successClose, successContent,
          successLayout, successTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message; if the id is unknown to these resources, it throws Resources.NotFoundException
    // instead of reaching the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
