/*
 * Holds typed references to the views of the activity_coin_my layout so callers need no lookups of
 * their own. An instance comes from one of two inflate methods, which build the tree and finish in
 * bind, or from bind alone on a tree inflated elsewhere. bind looks up all seven required ids
 * under the root and builds the instance only when every one is found; otherwise it throws before
 * any instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;
import com.xq.qyad.widget.QYToolbar;

/**
 * Fields are public, final and set once in the constructor, so an instance always points at the
 * single tree it was bound to.
 */
public final class CoinMyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinRule;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final QYToolbar toolbar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView topTitle;

  public CoinMyBinding(@NonNull RelativeLayout rootView, @NonNull TextView coin,
      @NonNull TextView coinRule, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerview, @NonNull QYToolbar toolbar,
      @NonNull RelativeLayout topLayout, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.coin = coin;
    this.coinRule = coinRule;
    this.emptyLayout = emptyLayout;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params from
    // parent without adding the root to it; the add follows only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_coin_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_rule;
      TextView coinRule = rootView.findViewById(id);
      if (coinRule == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      QYToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class fails
      // here with ClassCastException.
      return new CoinMyBinding((RelativeLayout) rootView, coin, coinRule, emptyLayout,
          recyclerview, toolbar, topLayout, topTitle);
    }
    // If coin is found but coin_rule is not, id still holds R.id.coin_rule, and the message gives
    // its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
