/*
 * Turns the fragment_news layout into one object that holds typed references to forty-nine views
 * found by id under a RelativeLayout root, among them a RecyclerView, a MinSpacingTabLayout and a
 * NoScrollViewPager. inflate builds the tree from the layout resource and passes its root to bind.
 * bind searches for each id in a fixed order and then either builds the holder through the
 * constructor or throws an exception naming the first id it could not find. The fields are public
 * and final, so callers read views straight from the binding and never repeat a lookup, and every
 * reference belongs to the one tree that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;
import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;

/**
 * Holds view references and nothing else; every field is final, so a binding stays tied to the
 * tree it was built from.
 */
public final class NewsFragmentBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not found by id: it is the view handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomCoin;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinNum;

  @NonNull
  public final TextView content;

  /**
   * Bound from R.id.fl; several field names here do not match their ids, so when changing the
   * layout, search it for the id used in bind, not for the field name.
   */
  @NonNull
  public final ImageView floatImage;

  /**
   * Bound from R.id.get.
   */
  @NonNull
  public final TextView getButton;

  /**
   * Bound from R.id.how_bg, and successBackground likewise from R.id.success_bg.
   */
  @NonNull
  public final ImageView howBackground;

  @NonNull
  public final ImageView howClose;

  @NonNull
  public final RelativeLayout howLayout;

  @NonNull
  public final ImageView howSure;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView newHow;

  /**
   * First of four parallel groups, point1 to point4, each made of an ImageView, a RelativeLayout
   * and two TextViews whose ids follow one pattern, for example point3Layout from
   * R.id.point3_layout and point3Time from R.id.point3_time.
   */
  @NonNull
  public final ImageView point1;

  @NonNull
  public final RelativeLayout point1Layout;

  @NonNull
  public final TextView point1Num;

  @NonNull
  public final TextView point1Time;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final RelativeLayout point2Layout;

  @NonNull
  public final TextView point2Num;

  @NonNull
  public final TextView point2Time;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final RelativeLayout point3Layout;

  @NonNull
  public final TextView point3Num;

  @NonNull
  public final TextView point3Time;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final RelativeLayout point4Layout;

  @NonNull
  public final TextView point4Num;

  @NonNull
  public final TextView point4Time;

  @NonNull
  public final TextView progress;

  /**
   * Bound from R.id.rv, and recyclerLayout from R.id.rv_layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerLayout;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final ImageView successBackground;

  @NonNull
  public final ImageView successClose;

  @NonNull
  public final TextView successContent;

  @NonNull
  public final RelativeLayout successLayout;

  @NonNull
  public final TextView successTitle;

  /**
   * Custom widget types from com.xq.qyad.widget; bind assigns them straight from findViewById, so
   * the layout must declare these classes or subclasses of them, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final MinSpacingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView tx;

  /**
   * Bound from R.id.vp.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The four guide fields come from ids with the zxyd_ prefix, for example guideLayout from
   * R.id.zxyd_layout.
   */
  @NonNull
  public final ImageView guideBackground;

  @NonNull
  public final ImageView guideCircle;

  @NonNull
  public final ImageView guideFinger;

  @NonNull
  public final RelativeLayout guideLayout;

  /**
   * Bound from R.id.zz.
   */
  @NonNull
  public final ImageView zzImage;

  public NewsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomCoin,
      @NonNull TextView coin, @NonNull TextView coinNum, @NonNull TextView content,
      @NonNull ImageView floatImage, @NonNull TextView getButton, @NonNull ImageView howBackground,
      @NonNull ImageView howClose, @NonNull RelativeLayout howLayout, @NonNull ImageView howSure,
      @NonNull ImageView icon, @NonNull TextView money, @NonNull ImageView newHow,
      @NonNull ImageView point1, @NonNull RelativeLayout point1Layout, @NonNull TextView point1Num,
      @NonNull TextView point1Time, @NonNull ImageView point2, @NonNull RelativeLayout point2Layout,
      @NonNull TextView point2Num, @NonNull TextView point2Time, @NonNull ImageView point3,
      @NonNull RelativeLayout point3Layout, @NonNull TextView point3Num,
      @NonNull TextView point3Time, @NonNull ImageView point4, @NonNull RelativeLayout point4Layout,
      @NonNull TextView point4Num, @NonNull TextView point4Time, @NonNull TextView progress,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout recyclerLayout,
      @NonNull ImageView sign, @NonNull ImageView successBackground,
      @NonNull ImageView successClose, @NonNull TextView successContent,
      @NonNull RelativeLayout successLayout, @NonNull TextView successTitle,
      @NonNull MinSpacingTabLayout tabLayout, @NonNull RelativeLayout taskLayout,
      @NonNull TextView title, @NonNull RelativeLayout topLayout, @NonNull ImageView tx,
      @NonNull NoScrollViewPager viewPager, @NonNull ImageView guideBackground,
      @NonNull ImageView guideCircle, @NonNull ImageView guideFinger,
      @NonNull RelativeLayout guideLayout, @NonNull ImageView zzImage) {
    this.rootView = rootView;
    this.bottomCoin = bottomCoin;
    this.coin = coin;
    this.coinNum = coinNum;
    this.content = content;
    this.floatImage = floatImage;
    this.getButton = getButton;
    this.howBackground = howBackground;
    this.howClose = howClose;
    this.howLayout = howLayout;
    this.howSure = howSure;
    this.icon = icon;
    this.money = money;
    this.newHow = newHow;
    this.point1 = point1;
    this.point1Layout = point1Layout;
    this.point1Num = point1Num;
    this.point1Time = point1Time;
    this.point2 = point2;
    this.point2Layout = point2Layout;
    this.point2Num = point2Num;
    this.point2Time = point2Time;
    this.point3 = point3;
    this.point3Layout = point3Layout;
    this.point3Num = point3Num;
    this.point3Time = point3Time;
    this.point4 = point4;
    this.point4Layout = point4Layout;
    this.point4Num = point4Num;
    this.point4Time = point4Time;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.recyclerLayout = recyclerLayout;
    this.sign = sign;
    this.successBackground = successBackground;
    this.successClose = successClose;
    this.successContent = successContent;
    this.successLayout = successLayout;
    this.successTitle = successTitle;
    this.tabLayout = tabLayout;
    this.taskLayout = taskLayout;
    this.title = title;
    this.topLayout = topLayout;
    this.tx = tx;
    this.viewPager = viewPager;
    this.guideBackground = guideBackground;
    this.guideCircle = guideCircle;
    this.guideFinger = guideFinger;
    this.guideLayout = guideLayout;
    // Each final field must be assigned exactly once in this constructor, so a field added to the
    // class needs a parameter and an assignment here as well.
    this.zzImage = zzImage;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use it without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree and the binding in one call; use bind instead when the tree already
   * exists.
   */
  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies the root's layout params and the
    // inflater returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the inflated view stays attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids; findViewById also matches the root itself. A
   * view whose id resolves to a different class throws ClassCastException on assignment instead of
   * being reported as missing.
   */
  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw with id still holding the id that failed.
    missingId: {
      // Lookups run in this order and stop at the first id not found, so the ids after it go
      // unchecked: fixing one missing view can reveal the next one on the following run.
      id = R.id.bottom_coin;
      ImageView bottomCoin = rootView.findViewById(id);
      if (bottomCoin == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_num;
      TextView coinNum = rootView.findViewById(id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl;
      ImageView floatImage = rootView.findViewById(id);
      if (floatImage == null) {
        break missingId;
      }

      id = R.id.get;
      TextView getButton = rootView.findViewById(id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.how_bg;
      ImageView howBackground = rootView.findViewById(id);
      if (howBackground == null) {
        break missingId;
      }

      id = R.id.how_close;
      ImageView howClose = rootView.findViewById(id);
      if (howClose == null) {
        break missingId;
      }

      id = R.id.how_layout;
      RelativeLayout howLayout = rootView.findViewById(id);
      if (howLayout == null) {
        break missingId;
      }

      id = R.id.how_sure;
      ImageView howSure = rootView.findViewById(id);
      if (howSure == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.new_how;
      ImageView newHow = rootView.findViewById(id);
      if (newHow == null) {
        break missingId;
      }

      // The four point groups are looked up one group at a time, in the order image, layout, Num,
      // Time.
      id = R.id.point1;
      ImageView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point1_layout;
      RelativeLayout point1Layout = rootView.findViewById(id);
      if (point1Layout == null) {
        break missingId;
      }

      id = R.id.point1_num;
      TextView point1Num = rootView.findViewById(id);
      if (point1Num == null) {
        break missingId;
      }

      id = R.id.point1_time;
      TextView point1Time = rootView.findViewById(id);
      if (point1Time == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point2_layout;
      RelativeLayout point2Layout = rootView.findViewById(id);
      if (point2Layout == null) {
        break missingId;
      }

      id = R.id.point2_num;
      TextView point2Num = rootView.findViewById(id);
      if (point2Num == null) {
        break missingId;
      }

      id = R.id.point2_time;
      TextView point2Time = rootView.findViewById(id);
      if (point2Time == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point3_layout;
      RelativeLayout point3Layout = rootView.findViewById(id);
      if (point3Layout == null) {
        break missingId;
      }

      id = R.id.point3_num;
      TextView point3Num = rootView.findViewById(id);
      if (point3Num == null) {
        break missingId;
      }

      id = R.id.point3_time;
      TextView point3Time = rootView.findViewById(id);
      if (point3Time == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = rootView.findViewById(id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point4_layout;
      RelativeLayout point4Layout = rootView.findViewById(id);
      if (point4Layout == null) {
        break missingId;
      }

      id = R.id.point4_num;
      TextView point4Num = rootView.findViewById(id);
      if (point4Num == null) {
        break missingId;
      }

      id = R.id.point4_time;
      TextView point4Time = rootView.findViewById(id);
      if (point4Time == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RelativeLayout recyclerLayout = rootView.findViewById(id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.success_bg;
      ImageView successBackground = rootView.findViewById(id);
      if (successBackground == null) {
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

      // R.id.tab must resolve to a MinSpacingTabLayout, and R.id.vp below to a NoScrollViewPager.
      id = R.id.tab;
      MinSpacingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.task_layout;
      RelativeLayout taskLayout = rootView.findViewById(id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tx;
      ImageView tx = rootView.findViewById(id);
      if (tx == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Guide views are found under the zxyd_ ids in the order bg, circle, finger, layout.
      id = R.id.zxyd_bg;
      ImageView guideBackground = rootView.findViewById(id);
      if (guideBackground == null) {
        break missingId;
      }

      id = R.id.zxyd_circle;
      ImageView guideCircle = rootView.findViewById(id);
      if (guideCircle == null) {
        break missingId;
      }

      id = R.id.zxyd_finger;
      ImageView guideFinger = rootView.findViewById(id);
      if (guideFinger == null) {
        break missingId;
      }

      id = R.id.zxyd_layout;
      RelativeLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      // Last lookup; getting past it means all forty-nine views were found.
      id = R.id.zz;
      ImageView zzImage = rootView.findViewById(id);
      if (zzImage == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after every lookup has succeeded, not with the missing-view message.
      // The argument order must match the constructor's parameter order exactly.
      return new NewsFragmentBinding((RelativeLayout) rootView, bottomCoin, coin, coinNum, content,
          floatImage, getButton, howBackground, howClose, howLayout, howSure, icon, money, newHow,
          point1, point1Layout, point1Num, point1Time, point2, point2Layout, point2Num, point2Time,
          point3, point3Layout, point3Num, point3Time, point4, point4Layout, point4Num, point4Time,
          progress, recyclerView, recyclerLayout, sign, successBackground, successClose,
          successContent, successLayout, successTitle, tabLayout, taskLayout, title, topLayout, tx,
          viewPager, guideBackground, guideCircle, guideFinger, guideLayout, zzImage);
    }
    // getResourceName gives the full resource name, so a missing R.id.tab is reported by a name
    // ending in "id/tab" rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
