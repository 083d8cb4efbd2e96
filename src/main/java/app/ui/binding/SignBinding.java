/*
 * Holds typed references to the views of the activity_sign layout, so code reaches them as fields
 * instead of repeated findViewById calls. Both inflate overloads build the tree from
 * R.layout.activity_sign and pass its root to bind. bind looks up each required id in turn, wraps
 * the seven day_layout includes in ItemDayBinding objects and hands everything to the constructor.
 * If any id has no view, bind stops at the first such id and throws, so no partly filled binding
 * is ever returned. Every field is final and set once, which ties the binding to one inflated
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

/**
 * Implementing ViewBinding lets code that knows only the interface reach the root through getRoot.
 */
public final class SignBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * bottomBg and topBg are typed as plain View, so bind accepts any view class under those ids and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View bottomBg;

  /**
   * day1 to day7 are nested bindings for day_layout_1 to day_layout_7 rather than raw views; a
   * day's inner views are reached through them.
   */
  @NonNull
  public final ItemDayBinding day1;

  @NonNull
  public final ItemDayBinding day2;

  @NonNull
  public final ItemDayBinding day3;

  @NonNull
  public final ItemDayBinding day4;

  @NonNull
  public final ItemDayBinding day5;

  @NonNull
  public final ItemDayBinding day6;

  @NonNull
  public final ItemDayBinding day7;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final ProgressBar progress30;

  @NonNull
  public final ProgressBar progress365;

  @NonNull
  public final ProgressBar progress7;

  @NonNull
  public final TextView rule;

  @NonNull
  public final TextView sign30Btn;

  @NonNull
  public final TextView sign30Content;

  @NonNull
  public final TextView sign30Count;

  @NonNull
  public final RelativeLayout sign30Layout;

  @NonNull
  public final TextView sign30Title;

  @NonNull
  public final TextView sign365Btn;

  @NonNull
  public final TextView sign365Content;

  @NonNull
  public final TextView sign365Count;

  @NonNull
  public final RelativeLayout sign365Layout;

  @NonNull
  public final TextView sign365Title;

  @NonNull
  public final TextView sign7Btn;

  @NonNull
  public final TextView sign7Content;

  @NonNull
  public final TextView sign7Count;

  @NonNull
  public final RelativeLayout sign7Layout;

  @NonNull
  public final TextView sign7Title;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView signDay;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View topBg;

  /**
   * Stores each argument unchanged and checks nothing, so any caller other than bind must itself
   * supply views from the same tree.
   */
  public SignBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View bottomBg, @NonNull ItemDayBinding day1, @NonNull ItemDayBinding day2,
      @NonNull ItemDayBinding day3, @NonNull ItemDayBinding day4, @NonNull ItemDayBinding day5,
      @NonNull ItemDayBinding day6, @NonNull ItemDayBinding day7,
      @NonNull FrameLayout feedContainer, @NonNull ProgressBar progress30,
      @NonNull ProgressBar progress365, @NonNull ProgressBar progress7, @NonNull TextView rule,
      @NonNull TextView sign30Btn, @NonNull TextView sign30Content, @NonNull TextView sign30Count,
      @NonNull RelativeLayout sign30Layout, @NonNull TextView sign30Title,
      @NonNull TextView sign365Btn, @NonNull TextView sign365Content,
      @NonNull TextView sign365Count, @NonNull RelativeLayout sign365Layout,
      @NonNull TextView sign365Title, @NonNull TextView sign7Btn, @NonNull TextView sign7Content,
      @NonNull TextView sign7Count, @NonNull RelativeLayout sign7Layout,
      @NonNull TextView sign7Title, @NonNull TextView signBtn, @NonNull TextView signDay,
      @NonNull RelativeLayout signLayout, @NonNull TextView title,
      @NonNull RelativeLayout toolbar, @NonNull View topBg) {
    // Assignments follow parameter order; adding a view means a new field, parameter, assignment
    // and lookup in bind, plus the argument in the right position of bind's constructor call.
    this.rootView = rootView;
    this.back = back;
    this.bottomBg = bottomBg;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.feedContainer = feedContainer;
    this.progress30 = progress30;
    this.progress365 = progress365;
    this.progress7 = progress7;
    this.rule = rule;
    this.sign30Btn = sign30Btn;
    this.sign30Content = sign30Content;
    this.sign30Count = sign30Count;
    this.sign30Layout = sign30Layout;
    this.sign30Title = sign30Title;
    this.sign365Btn = sign365Btn;
    this.sign365Content = sign365Content;
    this.sign365Count = sign365Count;
    this.sign365Layout = sign365Layout;
    this.sign365Title = sign365Title;
    this.sign7Btn = sign7Btn;
    this.sign7Content = sign7Content;
    this.sign7Count = sign7Count;
    this.sign7Layout = sign7Layout;
    this.sign7Title = sign7Title;
    this.signBtn = signBtn;
    this.signDay = signDay;
    this.signLayout = signLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.topBg = topBg;
  }

  /**
   * Returns the view that bind received, with the return type narrowed from the interface's View
   * to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller must add it.
   */
  @NonNull
  public static SignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it goes straight to addView.
   */
  @NonNull
  public static SignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; a given parent still supplies LayoutParams for
    // the root's layout_ attributes, and attaching happens below so that the returned view is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks ids up in the fixed order written below; the first absent one ends the search, so with
   * several missing only the earliest is reported. findViewById also matches the root itself, not
   * only its descendants.
   */
  @NonNull
  public static SignBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each successful lookup falls through to the next, and only the final return leaves the block
    // normally, so the lines after the block run only after a break, with id holding the failing
    // id.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      // Each day view is first found as a plain View and wrapped only after its null check, so
      // ItemDayBinding.bind is never handed null; day2 to day7 repeat this pattern.
      id = R.id.day_layout_1;
      View day1;
      day1 = rootView.findViewById(id);
      if (day1 == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, so anything it throws happens before
      // later ids such as feed_container are checked.
      ItemDayBinding binding_day1 = ItemDayBinding.bind(day1);

      id = R.id.day_layout_2;
      View day2;
      day2 = rootView.findViewById(id);
      if (day2 == null) {
        break missingId;
      }
      ItemDayBinding binding_day2 = ItemDayBinding.bind(day2);

      id = R.id.day_layout_3;
      View day3;
      day3 = rootView.findViewById(id);
      if (day3 == null) {
        break missingId;
      }
      ItemDayBinding binding_day3 = ItemDayBinding.bind(day3);

      id = R.id.day_layout_4;
      View day4;
      day4 = rootView.findViewById(id);
      if (day4 == null) {
        break missingId;
      }
      ItemDayBinding binding_day4 = ItemDayBinding.bind(day4);

      id = R.id.day_layout_5;
      View day5;
      day5 = rootView.findViewById(id);
      if (day5 == null) {
        break missingId;
      }
      ItemDayBinding binding_day5 = ItemDayBinding.bind(day5);

      id = R.id.day_layout_6;
      View day6;
      day6 = rootView.findViewById(id);
      if (day6 == null) {
        break missingId;
      }
      ItemDayBinding binding_day6 = ItemDayBinding.bind(day6);

      id = R.id.day_layout_7;
      View day7;
      day7 = rootView.findViewById(id);
      if (day7 == null) {
        break missingId;
      }
      ItemDayBinding binding_day7 = ItemDayBinding.bind(day7);

      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.progress_30;
      ProgressBar progress30 = rootView.findViewById(id);
      if (progress30 == null) {
        break missingId;
      }

      id = R.id.progress_365;
      ProgressBar progress365 = rootView.findViewById(id);
      if (progress365 == null) {
        break missingId;
      }

      id = R.id.progress_7;
      ProgressBar progress7 = rootView.findViewById(id);
      if (progress7 == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = rootView.findViewById(id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.sign_30_btn;
      TextView sign30Btn = rootView.findViewById(id);
      if (sign30Btn == null) {
        break missingId;
      }

      id = R.id.sign_30_content;
      TextView sign30Content = rootView.findViewById(id);
      if (sign30Content == null) {
        break missingId;
      }

      id = R.id.sign_30_count;
      TextView sign30Count = rootView.findViewById(id);
      if (sign30Count == null) {
        break missingId;
      }

      id = R.id.sign_30_layout;
      RelativeLayout sign30Layout = rootView.findViewById(id);
      if (sign30Layout == null) {
        break missingId;
      }

      id = R.id.sign_30_title;
      TextView sign30Title = rootView.findViewById(id);
      if (sign30Title == null) {
        break missingId;
      }

      id = R.id.sign_365_btn;
      TextView sign365Btn = rootView.findViewById(id);
      if (sign365Btn == null) {
        break missingId;
      }

      id = R.id.sign_365_content;
      TextView sign365Content = rootView.findViewById(id);
      if (sign365Content == null) {
        break missingId;
      }

      id = R.id.sign_365_count;
      TextView sign365Count = rootView.findViewById(id);
      if (sign365Count == null) {
        break missingId;
      }

      id = R.id.sign_365_layout;
      RelativeLayout sign365Layout = rootView.findViewById(id);
      if (sign365Layout == null) {
        break missingId;
      }

      id = R.id.sign_365_title;
      TextView sign365Title = rootView.findViewById(id);
      if (sign365Title == null) {
        break missingId;
      }

      id = R.id.sign_7_btn;
      TextView sign7Btn = rootView.findViewById(id);
      if (sign7Btn == null) {
        break missingId;
      }

      id = R.id.sign_7_content;
      TextView sign7Content = rootView.findViewById(id);
      if (sign7Content == null) {
        break missingId;
      }

      id = R.id.sign_7_count;
      TextView sign7Count = rootView.findViewById(id);
      if (sign7Count == null) {
        break missingId;
      }

      id = R.id.sign_7_layout;
      RelativeLayout sign7Layout = rootView.findViewById(id);
      if (sign7Layout == null) {
        break missingId;
      }

      id = R.id.sign_7_title;
      TextView sign7Title = rootView.findViewById(id);
      if (sign7Title == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      TextView signBtn = rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_day;
      TextView signDay = rootView.findViewById(id);
      if (signDay == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      RelativeLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Here toolbar is a plain RelativeLayout, while TxRecordBinding and ZpBinding use the same
      // field name for a QYToolbar.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // The cast needs activity_sign's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new SignBinding((RelativeLayout) rootView, back, bottomBg, binding_day1, binding_day2,
          binding_day3, binding_day4, binding_day5, binding_day6, binding_day7, feedContainer,
          progress30, progress365, progress7, rule, sign30Btn, sign30Content, sign30Count,
          sign30Layout, sign30Title, sign365Btn, sign365Content, sign365Count, sign365Layout,
          sign365Title, sign7Btn, sign7Content, sign7Count, sign7Layout, sign7Title, signBtn,
          signDay, signLayout, title, toolbar, topBg);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing back view
    // gives a message ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports the layout mismatch at bind time instead of leaving a null
    // in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
