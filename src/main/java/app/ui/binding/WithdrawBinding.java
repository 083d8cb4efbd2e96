/*
 * Collects typed references to the child views of the fragment_tixian layout, rooted at a
 * RelativeLayout, so a screen can read and update them directly. inflate builds the hierarchy and
 * passes its root to bind. bind looks up every child by id in the same order the fields and
 * constructor parameters are declared, and constructs the binding only when all of them are found.
 * All fields are final and set once in the constructor, so a binding stays tied to one view
 * hierarchy, and a newly inflated hierarchy needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

public final class WithdrawBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it rather than any
   * child.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView hbGzClose;

  @NonNull
  public final LinearLayout hbGzLayout;

  /**
   * Declared as the androidx SwipeRefreshLayout, so the layout must use that class for the refresh
   * id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView txBottomMoney;

  @NonNull
  public final TextView txBottomMoneyAll;

  @NonNull
  public final TextView txBottomMoneyBtn;

  @NonNull
  public final RelativeLayout txBtnLayout;

  @NonNull
  public final TextView txCoinCoin;

  @NonNull
  public final TextView txCoinCoinZs;

  @NonNull
  public final RelativeLayout txCoinLayout;

  @NonNull
  public final TextView txCoinXj;

  @NonNull
  public final TextView txCoinXjContent;

  @NonNull
  public final TextView txCoinXjZs;

  @NonNull
  public final RelativeLayout txCoinZsLayout;

  /**
   * The six grid entries share one shape: a LinearLayout container followed by two TextViews
   * suffixed Jb and M, declared and looked up in that order for entries 1 through 6.
   */
  @NonNull
  public final LinearLayout txGrid1;

  @NonNull
  public final TextView txGrid1Jb;

  @NonNull
  public final TextView txGrid1M;

  @NonNull
  public final LinearLayout txGrid2;

  @NonNull
  public final TextView txGrid2Jb;

  @NonNull
  public final TextView txGrid2M;

  @NonNull
  public final LinearLayout txGrid3;

  @NonNull
  public final TextView txGrid3Jb;

  @NonNull
  public final TextView txGrid3M;

  @NonNull
  public final LinearLayout txGrid4;

  @NonNull
  public final TextView txGrid4Jb;

  @NonNull
  public final TextView txGrid4M;

  @NonNull
  public final LinearLayout txGrid5;

  @NonNull
  public final TextView txGrid5Jb;

  @NonNull
  public final TextView txGrid5M;

  @NonNull
  public final LinearLayout txGrid6;

  @NonNull
  public final TextView txGrid6Jb;

  @NonNull
  public final TextView txGrid6M;

  @NonNull
  public final TextView txGridCount;

  @NonNull
  public final TextView txGridName;

  @NonNull
  public final LinearLayout txMoreEmptyLayout;

  @NonNull
  public final TextView txMoreEmptyLayoutNum;

  @NonNull
  public final LinearLayout txMoreLayout;

  @NonNull
  public final TextView txMoreLayoutNum;

  @NonNull
  public final TextView txRecord;

  @NonNull
  public final LinearLayout txTopLayout;

  @NonNull
  public final TextView txWxAccount;

  @NonNull
  public final ImageView wxChose;

  @NonNull
  public final RelativeLayout wxLayout;

  @NonNull
  public final TextView wxNameBind;

  @NonNull
  public final TextView wxNameBinded;

  @NonNull
  public final TextView zfbAccount;

  /**
   * This field and zfbNameInput are the only EditText fields; every other text child is held as a
   * plain TextView.
   */
  @NonNull
  public final EditText zfbAccountInput;

  @NonNull
  public final TextView zfbAccountShow;

  @NonNull
  public final ImageView zfbChose;

  @NonNull
  public final RelativeLayout zfbLayout;

  @NonNull
  public final TextView zfbName;

  @NonNull
  public final EditText zfbNameInput;

  /**
   * Typed as plain View, like alipayInputLine, so any widget class with this id passes bind, and
   * only View methods are available on it without a cast.
   */
  @NonNull
  public final View detailsOpen;

  @NonNull
  public final View alipayInputLine;

  public WithdrawBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView hbGzClose, @NonNull LinearLayout hbGzLayout,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView txBottomMoney,
      @NonNull TextView txBottomMoneyAll, @NonNull TextView txBottomMoneyBtn,
      @NonNull RelativeLayout txBtnLayout, @NonNull TextView txCoinCoin,
      @NonNull TextView txCoinCoinZs, @NonNull RelativeLayout txCoinLayout,
      @NonNull TextView txCoinXj, @NonNull TextView txCoinXjContent, @NonNull TextView txCoinXjZs,
      @NonNull RelativeLayout txCoinZsLayout, @NonNull LinearLayout txGrid1,
      @NonNull TextView txGrid1Jb, @NonNull TextView txGrid1M, @NonNull LinearLayout txGrid2,
      @NonNull TextView txGrid2Jb, @NonNull TextView txGrid2M, @NonNull LinearLayout txGrid3,
      @NonNull TextView txGrid3Jb, @NonNull TextView txGrid3M, @NonNull LinearLayout txGrid4,
      @NonNull TextView txGrid4Jb, @NonNull TextView txGrid4M, @NonNull LinearLayout txGrid5,
      @NonNull TextView txGrid5Jb, @NonNull TextView txGrid5M, @NonNull LinearLayout txGrid6,
      @NonNull TextView txGrid6Jb, @NonNull TextView txGrid6M, @NonNull TextView txGridCount,
      @NonNull TextView txGridName, @NonNull LinearLayout txMoreEmptyLayout,
      @NonNull TextView txMoreEmptyLayoutNum, @NonNull LinearLayout txMoreLayout,
      @NonNull TextView txMoreLayoutNum, @NonNull TextView txRecord,
      @NonNull LinearLayout txTopLayout, @NonNull TextView txWxAccount, @NonNull ImageView wxChose,
      @NonNull RelativeLayout wxLayout, @NonNull TextView wxNameBind,
      @NonNull TextView wxNameBinded, @NonNull TextView zfbAccount,
      @NonNull EditText zfbAccountInput, @NonNull TextView zfbAccountShow,
      @NonNull ImageView zfbChose, @NonNull RelativeLayout zfbLayout, @NonNull TextView zfbName,
      @NonNull EditText zfbNameInput, @NonNull View detailsOpen, @NonNull View alipayInputLine) {
    this.rootView = rootView;
    this.back = back;
    this.hbGzClose = hbGzClose;
    this.hbGzLayout = hbGzLayout;
    this.refresh = refresh;
    this.txBottomMoney = txBottomMoney;
    this.txBottomMoneyAll = txBottomMoneyAll;
    this.txBottomMoneyBtn = txBottomMoneyBtn;
    this.txBtnLayout = txBtnLayout;
    this.txCoinCoin = txCoinCoin;
    this.txCoinCoinZs = txCoinCoinZs;
    this.txCoinLayout = txCoinLayout;
    this.txCoinXj = txCoinXj;
    this.txCoinXjContent = txCoinXjContent;
    this.txCoinXjZs = txCoinXjZs;
    this.txCoinZsLayout = txCoinZsLayout;
    this.txGrid1 = txGrid1;
    this.txGrid1Jb = txGrid1Jb;
    this.txGrid1M = txGrid1M;
    this.txGrid2 = txGrid2;
    this.txGrid2Jb = txGrid2Jb;
    this.txGrid2M = txGrid2M;
    this.txGrid3 = txGrid3;
    this.txGrid3Jb = txGrid3Jb;
    this.txGrid3M = txGrid3M;
    this.txGrid4 = txGrid4;
    this.txGrid4Jb = txGrid4Jb;
    this.txGrid4M = txGrid4M;
    this.txGrid5 = txGrid5;
    this.txGrid5Jb = txGrid5Jb;
    this.txGrid5M = txGrid5M;
    this.txGrid6 = txGrid6;
    this.txGrid6Jb = txGrid6Jb;
    this.txGrid6M = txGrid6M;
    this.txGridCount = txGridCount;
    this.txGridName = txGridName;
    this.txMoreEmptyLayout = txMoreEmptyLayout;
    this.txMoreEmptyLayoutNum = txMoreEmptyLayoutNum;
    this.txMoreLayout = txMoreLayout;
    this.txMoreLayoutNum = txMoreLayoutNum;
    this.txRecord = txRecord;
    this.txTopLayout = txTopLayout;
    this.txWxAccount = txWxAccount;
    this.wxChose = wxChose;
    this.wxLayout = wxLayout;
    this.wxNameBind = wxNameBind;
    this.wxNameBinded = wxNameBinded;
    this.zfbAccount = zfbAccount;
    this.zfbAccountInput = zfbAccountInput;
    this.zfbAccountShow = zfbAccountShow;
    this.zfbChose = zfbChose;
    this.zfbLayout = zfbLayout;
    this.zfbName = zfbName;
    this.zfbNameInput = zfbNameInput;
    this.detailsOpen = detailsOpen;
    this.alipayInputLine = alipayInputLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_tixian with parent for layout params but attach set to false, then adds the
   * root by hand only when attachToParent is true. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tixian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById call searches the tree from rootView again, one traversal per field. Because
   * the generic result is cast on assignment, a view found under the right id but of the wrong
   * class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hb_gz_close;
      ImageView hbGzClose = rootView.findViewById(id);
      if (hbGzClose == null) {
        break missingId;
      }

      id = R.id.hb_gz_layout;
      LinearLayout hbGzLayout = rootView.findViewById(id);
      if (hbGzLayout == null) {
        break missingId;
      }

      // Nothing is kept until the constructor runs, so if this lookup fails, the views already
      // found for back and the two hb_gz ids are simply discarded before the throw.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tx_bottom_money;
      TextView txBottomMoney = rootView.findViewById(id);
      if (txBottomMoney == null) {
        break missingId;
      }

      id = R.id.tx_bottom_money_all;
      TextView txBottomMoneyAll = rootView.findViewById(id);
      if (txBottomMoneyAll == null) {
        break missingId;
      }

      id = R.id.tx_bottom_money_btn;
      TextView txBottomMoneyBtn = rootView.findViewById(id);
      if (txBottomMoneyBtn == null) {
        break missingId;
      }

      id = R.id.tx_btn_layout;
      RelativeLayout txBtnLayout = rootView.findViewById(id);
      if (txBtnLayout == null) {
        break missingId;
      }

      id = R.id.tx_coin_coin;
      TextView txCoinCoin = rootView.findViewById(id);
      if (txCoinCoin == null) {
        break missingId;
      }

      id = R.id.tx_coin_coin_zs;
      TextView txCoinCoinZs = rootView.findViewById(id);
      if (txCoinCoinZs == null) {
        break missingId;
      }

      id = R.id.tx_coin_layout;
      RelativeLayout txCoinLayout = rootView.findViewById(id);
      if (txCoinLayout == null) {
        break missingId;
      }

      id = R.id.tx_coin_xj;
      TextView txCoinXj = rootView.findViewById(id);
      if (txCoinXj == null) {
        break missingId;
      }

      id = R.id.tx_coin_xj_content;
      TextView txCoinXjContent = rootView.findViewById(id);
      if (txCoinXjContent == null) {
        break missingId;
      }

      id = R.id.tx_coin_xj_zs;
      TextView txCoinXjZs = rootView.findViewById(id);
      if (txCoinXjZs == null) {
        break missingId;
      }

      id = R.id.tx_coin_zs_layout;
      RelativeLayout txCoinZsLayout = rootView.findViewById(id);
      if (txCoinZsLayout == null) {
        break missingId;
      }

      // Each grid entry's container is checked before its two text children, so a layout missing
      // both tx_grid_1 and tx_grid_1_jb reports tx_grid_1.
      id = R.id.tx_grid_1;
      LinearLayout txGrid1 = rootView.findViewById(id);
      if (txGrid1 == null) {
        break missingId;
      }

      id = R.id.tx_grid_1_jb;
      TextView txGrid1Jb = rootView.findViewById(id);
      if (txGrid1Jb == null) {
        break missingId;
      }

      id = R.id.tx_grid_1_m;
      TextView txGrid1M = rootView.findViewById(id);
      if (txGrid1M == null) {
        break missingId;
      }

      id = R.id.tx_grid_2;
      LinearLayout txGrid2 = rootView.findViewById(id);
      if (txGrid2 == null) {
        break missingId;
      }

      id = R.id.tx_grid_2_jb;
      TextView txGrid2Jb = rootView.findViewById(id);
      if (txGrid2Jb == null) {
        break missingId;
      }

      id = R.id.tx_grid_2_m;
      TextView txGrid2M = rootView.findViewById(id);
      if (txGrid2M == null) {
        break missingId;
      }

      id = R.id.tx_grid_3;
      LinearLayout txGrid3 = rootView.findViewById(id);
      if (txGrid3 == null) {
        break missingId;
      }

      id = R.id.tx_grid_3_jb;
      TextView txGrid3Jb = rootView.findViewById(id);
      if (txGrid3Jb == null) {
        break missingId;
      }

      id = R.id.tx_grid_3_m;
      TextView txGrid3M = rootView.findViewById(id);
      if (txGrid3M == null) {
        break missingId;
      }

      id = R.id.tx_grid_4;
      LinearLayout txGrid4 = rootView.findViewById(id);
      if (txGrid4 == null) {
        break missingId;
      }

      id = R.id.tx_grid_4_jb;
      TextView txGrid4Jb = rootView.findViewById(id);
      if (txGrid4Jb == null) {
        break missingId;
      }

      id = R.id.tx_grid_4_m;
      TextView txGrid4M = rootView.findViewById(id);
      if (txGrid4M == null) {
        break missingId;
      }

      id = R.id.tx_grid_5;
      LinearLayout txGrid5 = rootView.findViewById(id);
      if (txGrid5 == null) {
        break missingId;
      }

      id = R.id.tx_grid_5_jb;
      TextView txGrid5Jb = rootView.findViewById(id);
      if (txGrid5Jb == null) {
        break missingId;
      }

      id = R.id.tx_grid_5_m;
      TextView txGrid5M = rootView.findViewById(id);
      if (txGrid5M == null) {
        break missingId;
      }

      id = R.id.tx_grid_6;
      LinearLayout txGrid6 = rootView.findViewById(id);
      if (txGrid6 == null) {
        break missingId;
      }

      id = R.id.tx_grid_6_jb;
      TextView txGrid6Jb = rootView.findViewById(id);
      if (txGrid6Jb == null) {
        break missingId;
      }

      id = R.id.tx_grid_6_m;
      TextView txGrid6M = rootView.findViewById(id);
      if (txGrid6M == null) {
        break missingId;
      }

      id = R.id.tx_grid_count;
      TextView txGridCount = rootView.findViewById(id);
      if (txGridCount == null) {
        break missingId;
      }

      id = R.id.tx_grid_name;
      TextView txGridName = rootView.findViewById(id);
      if (txGridName == null) {
        break missingId;
      }

      // The two tx_more groups follow the grid's pattern: a LinearLayout looked up first, then its
      // Num TextView.
      id = R.id.tx_more_empty_layout;
      LinearLayout txMoreEmptyLayout = rootView.findViewById(id);
      if (txMoreEmptyLayout == null) {
        break missingId;
      }

      id = R.id.tx_more_empty_layout_num;
      TextView txMoreEmptyLayoutNum = rootView.findViewById(id);
      if (txMoreEmptyLayoutNum == null) {
        break missingId;
      }

      id = R.id.tx_more_layout;
      LinearLayout txMoreLayout = rootView.findViewById(id);
      if (txMoreLayout == null) {
        break missingId;
      }

      id = R.id.tx_more_layout_num;
      TextView txMoreLayoutNum = rootView.findViewById(id);
      if (txMoreLayoutNum == null) {
        break missingId;
      }

      id = R.id.tx_record;
      TextView txRecord = rootView.findViewById(id);
      if (txRecord == null) {
        break missingId;
      }

      id = R.id.tx_top_layout;
      LinearLayout txTopLayout = rootView.findViewById(id);
      if (txTopLayout == null) {
        break missingId;
      }

      id = R.id.tx_wx_account;
      TextView txWxAccount = rootView.findViewById(id);
      if (txWxAccount == null) {
        break missingId;
      }

      id = R.id.wx_chose;
      ImageView wxChose = rootView.findViewById(id);
      if (wxChose == null) {
        break missingId;
      }

      id = R.id.wx_layout;
      RelativeLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.wx_name_bind;
      TextView wxNameBind = rootView.findViewById(id);
      if (wxNameBind == null) {
        break missingId;
      }

      id = R.id.wx_name_binded;
      TextView wxNameBinded = rootView.findViewById(id);
      if (wxNameBinded == null) {
        break missingId;
      }

      id = R.id.zfb_account;
      TextView zfbAccount = rootView.findViewById(id);
      if (zfbAccount == null) {
        break missingId;
      }

      // The inferred cast here is to EditText, so a plain TextView under zfb_account_input fails
      // this step even though it would satisfy the TextView fields around it.
      id = R.id.zfb_account_input;
      EditText zfbAccountInput = rootView.findViewById(id);
      if (zfbAccountInput == null) {
        break missingId;
      }

      id = R.id.zfb_account_show;
      TextView zfbAccountShow = rootView.findViewById(id);
      if (zfbAccountShow == null) {
        break missingId;
      }

      id = R.id.zfb_chose;
      ImageView zfbChose = rootView.findViewById(id);
      if (zfbChose == null) {
        break missingId;
      }

      id = R.id.zfb_layout;
      RelativeLayout zfbLayout = rootView.findViewById(id);
      if (zfbLayout == null) {
        break missingId;
      }

      id = R.id.zfb_name;
      TextView zfbName = rootView.findViewById(id);
      if (zfbName == null) {
        break missingId;
      }

      id = R.id.zfb_name_input;
      EditText zfbNameInput = rootView.findViewById(id);
      if (zfbNameInput == null) {
        break missingId;
      }

      // These last two lookups accept any view class, so only an absent id can stop bind at this
      // point.
      id = R.id.details_open;
      View detailsOpen = rootView.findViewById(id);
      if (detailsOpen == null) {
        break missingId;
      }

      id = R.id.alipay_input_line;
      View alipayInputLine = rootView.findViewById(id);
      if (alipayInputLine == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after every child lookup has succeeded.
      return new WithdrawBinding((RelativeLayout) rootView, back, hbGzClose, hbGzLayout, refresh,
          txBottomMoney, txBottomMoneyAll, txBottomMoneyBtn, txBtnLayout, txCoinCoin, txCoinCoinZs,
          txCoinLayout, txCoinXj, txCoinXjContent, txCoinXjZs, txCoinZsLayout, txGrid1, txGrid1Jb,
          txGrid1M, txGrid2, txGrid2Jb, txGrid2M, txGrid3, txGrid3Jb, txGrid3M, txGrid4, txGrid4Jb,
          txGrid4M, txGrid5, txGrid5Jb, txGrid5M, txGrid6, txGrid6Jb, txGrid6M, txGridCount,
          txGridName, txMoreEmptyLayout, txMoreEmptyLayoutNum, txMoreLayout, txMoreLayoutNum,
          txRecord, txTopLayout, txWxAccount, wxChose, wxLayout, wxNameBind, wxNameBinded,
          zfbAccount, zfbAccountInput, zfbAccountShow, zfbChose, zfbLayout, zfbName, zfbNameInput,
          detailsOpen, alipayInputLine);
    }
    // getResourceName returns a qualified name of the form package:type/entry, so a failed lookup
    // of tx_grid_3_m gives a message ending in ":id/tx_grid_3_m".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
