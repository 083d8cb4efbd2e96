/*
 * Turns the fragment_mine layout into one object that holds typed references to fifteen child
 * views plus a SwipeRefreshLayout root. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind searches for each id in a fixed order and then either builds the
 * holder through the constructor or throws an exception naming the first id it could not find.
 * Callers then read the public final fields and never repeat a lookup, so every reference belongs
 * to the one tree that bind was given.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

/**
 * Holds view references and nothing else, and every field is final, so a binding cannot be pointed
 * at a different tree after it is built.
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; when built through bind it is the same object as
   * swipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final TextView coinAllCoin;

  @NonNull
  public final RelativeLayout coinAllLayout;

  @NonNull
  public final TextView coinAllMoney;

  @NonNull
  public final RelativeLayout coinTodayLayout;

  @NonNull
  public final TextView coinTodayShow;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView inviteCopy;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView name;

  /**
   * Not found by id: bind fills it by casting the root, so this field and rootView name one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Bound from R.id.set, so search the layout for that id rather than for the field's name.
   */
  @NonNull
  public final ImageView settings;

  /**
   * xyLayout and ysLayout are bound from R.id.xy and R.id.ys.
   */
  @NonNull
  public final RelativeLayout xyLayout;

  @NonNull
  public final RelativeLayout ysLayout;

  public MineFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull TextView coinAllCoin,
      @NonNull RelativeLayout coinAllLayout, @NonNull TextView coinAllMoney,
      @NonNull RelativeLayout coinTodayLayout, @NonNull TextView coinTodayShow,
      @NonNull FrameLayout feedContainer, @NonNull ImageView head, @NonNull TextView invite,
      @NonNull TextView inviteCopy, @NonNull TextView login, @NonNull TextView name,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView settings,
      @NonNull RelativeLayout xyLayout, @NonNull RelativeLayout ysLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.coinAllCoin = coinAllCoin;
    this.coinAllLayout = coinAllLayout;
    this.coinAllMoney = coinAllMoney;
    this.coinTodayLayout = coinTodayLayout;
    this.coinTodayShow = coinTodayShow;
    this.feedContainer = feedContainer;
    this.head = head;
    this.invite = invite;
    this.inviteCopy = inviteCopy;
    this.login = login;
    this.name = name;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.settings = settings;
    this.xyLayout = xyLayout;
    this.ysLayout = ysLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to SwipeRefreshLayout, so callers can use the
   * refresh API without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater still uses parent to build the root's layout
    // params but returns the inflated root instead of parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose id resolves to a different class throws ClassCastException on assignment instead
   * of being reported as missing.
   */
  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw with id still holding the id that failed.
    missingId: {
      id = R.id.about;
      RelativeLayout aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.coin_all_coin;
      TextView coinAllCoin = rootView.findViewById(id);
      if (coinAllCoin == null) {
        break missingId;
      }

      id = R.id.coin_all_layout;
      RelativeLayout coinAllLayout = rootView.findViewById(id);
      if (coinAllLayout == null) {
        break missingId;
      }

      id = R.id.coin_all_money;
      TextView coinAllMoney = rootView.findViewById(id);
      if (coinAllMoney == null) {
        break missingId;
      }

      id = R.id.coin_today_layout;
      RelativeLayout coinTodayLayout = rootView.findViewById(id);
      if (coinTodayLayout == null) {
        break missingId;
      }

      id = R.id.coin_today_show;
      TextView coinTodayShow = rootView.findViewById(id);
      if (coinTodayShow == null) {
        break missingId;
      }

      id = R.id.feed_container;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invite_copy;
      TextView inviteCopy = rootView.findViewById(id);
      if (inviteCopy == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a SwipeRefreshLayout throws
      // ClassCastException here, but only after the twelve lookups above have succeeded.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.set;
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.xy;
      RelativeLayout xyLayout = rootView.findViewById(id);
      if (xyLayout == null) {
        break missingId;
      }

      id = R.id.ys;
      RelativeLayout ysLayout = rootView.findViewById(id);
      if (ysLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new MineFragmentBinding((SwipeRefreshLayout) rootView, aboutLayout, coinAllCoin,
          coinAllLayout, coinAllMoney, coinTodayLayout, coinTodayShow, feedContainer, head, invite,
          inviteCopy, login, name, swipeRefreshLayout, settings, xyLayout, ysLayout);
    }
    // getResourceName gives the full resource name, so a missing R.id.head is reported by a name
    // ending in "id/head" rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
