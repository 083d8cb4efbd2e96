/*
 * Gives typed access to the views of the fragment_task layout so callers can reach them without
 * looking each one up again. inflate builds the layout and hands its root to bind; bind finds
 * every required ID under that root, wraps the seven change_layout_N and seven day_layout_N
 * subtrees in their own nested bindings, and passes all results to the constructor in one
 * positional call. If any lookup returns null, bind stops at the first missing view in its fixed
 * lookup order and throws a NullPointerException naming that resource. A successfully bound
 * instance therefore has every field set to a view found under the root, and the root itself must
 * be a RelativeLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

/**
 * Holds its state only in public final fields that are set once in the constructor and never
 * reassigned, so a maintainer can read views from any field at any time after construction.
 */
public final class FragmentTaskBinding implements ViewBinding {
    /**
     * The view bind searched, cast to RelativeLayout, and the value getRoot hands back to callers
     * such as a fragment's onCreateView.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView changeDay;

    @NonNull
    public final TextView changeDay2;

    @NonNull
    public final TextView changeDay3;

    @NonNull
    public final TextView changeDays;

    @NonNull
    public final ImageView changeGet;

    @NonNull
    public final RelativeLayout changeLayout;

    /**
     * Nested binding built from the view with ID change_layout_1; changeLayout2 to changeLayout7
     * follow the same pattern with IDs change_layout_2 to change_layout_7, in that order.
     */
    @NonNull
    public final SignChangeItemBinding changeLayout1;

    @NonNull
    public final SignChangeItemBinding changeLayout2;

    @NonNull
    public final SignChangeItemBinding changeLayout3;

    @NonNull
    public final SignChangeItemBinding changeLayout4;

    @NonNull
    public final SignChangeItemBinding changeLayout5;

    @NonNull
    public final SignChangeItemBinding changeLayout6;

    @NonNull
    public final SignChangeItemBinding changeLayout7;

    @NonNull
    public final RelativeLayout changeLayoutSignLayout;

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

    /**
     * Nested binding built from the view with ID day_layout_1; dayLayout2 to dayLayout7 map in
     * order to day_layout_2 to day_layout_7.
     */
    @NonNull
    public final ItemDayBinding dayLayout1;

    @NonNull
    public final ItemDayBinding dayLayout2;

    @NonNull
    public final ItemDayBinding dayLayout3;

    @NonNull
    public final ItemDayBinding dayLayout4;

    @NonNull
    public final ItemDayBinding dayLayout5;

    @NonNull
    public final ItemDayBinding dayLayout6;

    @NonNull
    public final ItemDayBinding dayLayout7;

    @NonNull
    public final TextView hongbaoCoin;

    @NonNull
    public final RelativeLayout hongbaoLayout;

    @NonNull
    public final TextView hongbaoMoney;

    /**
     * Found under the resource ID recyclerview, spelled all lowercase with no underscore, so
     * searching the layout for recycler_view or recyclerView will not find it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final TextView signBtn;

    @NonNull
    public final TextView signDay;

    @NonNull
    public final RelativeLayout signLayout;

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

    /**
     * Stores each of the 40 arguments in the field of the same name with no checks; the NonNull
     * annotations are lint hints only, so nulls are kept out only when the instance comes from
     * bind. Many parameters share a type, for example the TextView and RelativeLayout ones, so
     * swapping two of them in a call still compiles and silently points a field at the wrong view.
     */
    public FragmentTaskBinding(@NonNull RelativeLayout rootView, @NonNull TextView changeDay,
            @NonNull TextView changeDay2, @NonNull TextView changeDay3,
            @NonNull TextView changeDays, @NonNull ImageView changeGet,
            @NonNull RelativeLayout changeLayout, @NonNull SignChangeItemBinding changeLayout1,
            @NonNull SignChangeItemBinding changeLayout2,
            @NonNull SignChangeItemBinding changeLayout3,
            @NonNull SignChangeItemBinding changeLayout4,
            @NonNull SignChangeItemBinding changeLayout5,
            @NonNull SignChangeItemBinding changeLayout6,
            @NonNull SignChangeItemBinding changeLayout7,
            @NonNull RelativeLayout changeLayoutSignLayout, @NonNull TextView coinAllCoin,
            @NonNull RelativeLayout coinAllLayout, @NonNull TextView coinAllMoney,
            @NonNull RelativeLayout coinTodayLayout, @NonNull TextView coinTodayShow,
            @NonNull ItemDayBinding dayLayout1, @NonNull ItemDayBinding dayLayout2,
            @NonNull ItemDayBinding dayLayout3, @NonNull ItemDayBinding dayLayout4,
            @NonNull ItemDayBinding dayLayout5, @NonNull ItemDayBinding dayLayout6,
            @NonNull ItemDayBinding dayLayout7, @NonNull TextView hongbaoCoin,
            @NonNull RelativeLayout hongbaoLayout, @NonNull TextView hongbaoMoney,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh,
            @NonNull TextView signBtn, @NonNull TextView signDay,
            @NonNull RelativeLayout signLayout, @NonNull ImageView successBg,
            @NonNull ImageView successClose, @NonNull TextView successContent,
            @NonNull RelativeLayout successLayout, @NonNull TextView successTitle) {
        this.rootView = rootView;
        this.changeDay = changeDay;
        this.changeDay2 = changeDay2;
        this.changeDay3 = changeDay3;
        this.changeDays = changeDays;
        this.changeGet = changeGet;
        this.changeLayout = changeLayout;
        this.changeLayout1 = changeLayout1;
        this.changeLayout2 = changeLayout2;
        this.changeLayout3 = changeLayout3;
        this.changeLayout4 = changeLayout4;
        this.changeLayout5 = changeLayout5;
        this.changeLayout6 = changeLayout6;
        this.changeLayout7 = changeLayout7;
        this.changeLayoutSignLayout = changeLayoutSignLayout;
        this.coinAllCoin = coinAllCoin;
        this.coinAllLayout = coinAllLayout;
        this.coinAllMoney = coinAllMoney;
        this.coinTodayLayout = coinTodayLayout;
        this.coinTodayShow = coinTodayShow;
        this.dayLayout1 = dayLayout1;
        this.dayLayout2 = dayLayout2;
        this.dayLayout3 = dayLayout3;
        this.dayLayout4 = dayLayout4;
        this.dayLayout5 = dayLayout5;
        this.dayLayout6 = dayLayout6;
        this.dayLayout7 = dayLayout7;
        this.hongbaoCoin = hongbaoCoin;
        this.hongbaoLayout = hongbaoLayout;
        this.hongbaoMoney = hongbaoMoney;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
        this.signBtn = signBtn;
        this.signDay = signDay;
        this.signLayout = signLayout;
        this.successBg = successBg;
        this.successClose = successClose;
        this.successContent = successContent;
        this.successLayout = successLayout;
        this.successTitle = successTitle;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root as is; the binding does not inflate or look up anything again
        // here.
        return rootView;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the attach step
     * calls parent.addView directly; with attachToParent false, parent may be null.
     */
    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot fixed at false so LayoutInflater returns the layout's own
        // root rather than parent, which bind needs; parent is still passed so the root's layout
        // parameters are built for that parent type.
        View root = inflater.inflate(R.layout.fragment_task, parent, false);
        if (attachToParent) {
            // Attaching by hand here gives the same tree as letting the inflater attach, while
            // keeping root as the value handed to bind.
            parent.addView(root);
        }
        // bind runs after any addView, so the lookups search only the newly inflated subtree, not
        // the rest of parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTaskBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so when the block is left early it still holds
        // the ID whose view was missing.
        int id;
        // Labelled block: every break jumps past the return straight to the throw after the block,
        // and only reaching the end of the block returns a binding. The lookups run in a fixed
        // order, so when several views are missing the error names the first in that order; for
        // example, if change_day2 and sign_btn are both absent, id is R.id.change_day2 at the
        // break and the message names change_day2.
        missingId: {
            id = R.id.change_day;
            // findViewById checks rootView itself and then its descendants, returning null when no
            // view in that tree has the ID.
            TextView changeDay = rootView.findViewById(id);
            if (changeDay == null) {
                break missingId;
            }
            id = R.id.change_day2;
            TextView changeDay2 = rootView.findViewById(id);
            if (changeDay2 == null) {
                break missingId;
            }
            id = R.id.change_day3;
            TextView changeDay3 = rootView.findViewById(id);
            if (changeDay3 == null) {
                break missingId;
            }
            id = R.id.change_days;
            TextView changeDays = rootView.findViewById(id);
            if (changeDays == null) {
                break missingId;
            }
            id = R.id.change_get;
            ImageView changeGet = rootView.findViewById(id);
            if (changeGet == null) {
                break missingId;
            }
            id = R.id.change_layout;
            RelativeLayout changeLayout = rootView.findViewById(id);
            if (changeLayout == null) {
                break missingId;
            }
            id = R.id.change_layout_1;
            // Looked up as a plain View and passed to SignChangeItemBinding.bind; the stored field
            // is that nested binding, not the raw view.
            View changeLayout1 = rootView.findViewById(id);
            if (changeLayout1 == null) {
                break missingId;
            }
            SignChangeItemBinding binding_changeLayout1 = SignChangeItemBinding.bind(changeLayout1);

            // Same null check and nested bind as for change_layout_1, repeated for change_layout_2
            // through change_layout_7.
            id = R.id.change_layout_2;
            View changeLayout2 = rootView.findViewById(id);
            if (changeLayout2 == null) {
                break missingId;
            }
            SignChangeItemBinding binding_changeLayout2 = SignChangeItemBinding.bind(changeLayout2);

            id = R.id.change_layout_3;
            View changeLayout3 = rootView.findViewById(id);
            if (changeLayout3 == null) {
                break missingId;
            }
            SignChangeItemBinding binding_changeLayout3 = SignChangeItemBinding.bind(changeLayout3);

            id = R.id.change_layout_4;
            View changeLayout4 = rootView.findViewById(id);
            if (changeLayout4 == null) {
                break missingId;
            }
            SignChangeItemBinding binding_changeLayout4 = SignChangeItemBinding.bind(changeLayout4);

            id = R.id.change_layout_5;
            View changeLayout5 = rootView.findViewById(id);
            if (changeLayout5 == null) {
                break missingId;
            }
            SignChangeItemBinding binding_changeLayout5 = SignChangeItemBinding.bind(changeLayout5);

            id = R.id.change_layout_6;
            View changeLayout6 = rootView.findViewById(id);
            if (changeLayout6 == null) {
                break missingId;
            }
            SignChangeItemBinding binding_changeLayout6 = SignChangeItemBinding.bind(changeLayout6);

            id = R.id.change_layout_7;
            View changeLayout7 = rootView.findViewById(id);
            if (changeLayout7 == null) {
                break missingId;
            }
            SignChangeItemBinding binding_changeLayout7 = SignChangeItemBinding.bind(changeLayout7);

            id = R.id.change_layout_sign_layout;
            RelativeLayout changeLayoutSignLayout = rootView.findViewById(id);
            if (changeLayoutSignLayout == null) {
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
            id = R.id.day_layout_1;
            View dayLayout1 = rootView.findViewById(id);
            if (dayLayout1 == null) {
                break missingId;
            }
            // Same pattern as the change layouts but with ItemDayBinding, repeated for
            // day_layout_1 through day_layout_7.
            ItemDayBinding binding_dayLayout1 = ItemDayBinding.bind(dayLayout1);

            id = R.id.day_layout_2;
            View dayLayout2 = rootView.findViewById(id);
            if (dayLayout2 == null) {
                break missingId;
            }
            ItemDayBinding binding_dayLayout2 = ItemDayBinding.bind(dayLayout2);

            id = R.id.day_layout_3;
            View dayLayout3 = rootView.findViewById(id);
            if (dayLayout3 == null) {
                break missingId;
            }
            ItemDayBinding binding_dayLayout3 = ItemDayBinding.bind(dayLayout3);

            id = R.id.day_layout_4;
            View dayLayout4 = rootView.findViewById(id);
            if (dayLayout4 == null) {
                break missingId;
            }
            ItemDayBinding binding_dayLayout4 = ItemDayBinding.bind(dayLayout4);

            id = R.id.day_layout_5;
            View dayLayout5 = rootView.findViewById(id);
            if (dayLayout5 == null) {
                break missingId;
            }
            ItemDayBinding binding_dayLayout5 = ItemDayBinding.bind(dayLayout5);

            id = R.id.day_layout_6;
            View dayLayout6 = rootView.findViewById(id);
            if (dayLayout6 == null) {
                break missingId;
            }
            ItemDayBinding binding_dayLayout6 = ItemDayBinding.bind(dayLayout6);

            id = R.id.day_layout_7;
            View dayLayout7 = rootView.findViewById(id);
            if (dayLayout7 == null) {
                break missingId;
            }
            ItemDayBinding binding_dayLayout7 = ItemDayBinding.bind(dayLayout7);

            id = R.id.hongbao_coin;
            TextView hongbaoCoin = rootView.findViewById(id);
            if (hongbaoCoin == null) {
                break missingId;
            }
            id = R.id.hongbao_layout;
            RelativeLayout hongbaoLayout = rootView.findViewById(id);
            if (hongbaoLayout == null) {
                break missingId;
            }
            id = R.id.hongbao_money;
            TextView hongbaoMoney = rootView.findViewById(id);
            if (hongbaoMoney == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            // Field name recyclerView and ID name recyclerview differ only by case, matching the
            // mapping declared on the field.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh;
            // The SwipeRefreshLayout stored in refresh; a view with this ID of another type fails
            // the assignment with ClassCastException rather than taking the break path.
            SwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) {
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
            // The root is cast only after every lookup has succeeded, so a complete layout whose
            // root is not a RelativeLayout throws ClassCastException here instead of the
            // missing-ID error. Arguments are positional and must stay in constructor order; the
            // nested binding_ values are passed, not the raw views found above.
            return new FragmentTaskBinding((RelativeLayout) rootView, changeDay, changeDay2,
                    changeDay3, changeDays, changeGet, changeLayout, binding_changeLayout1,
                    binding_changeLayout2, binding_changeLayout3, binding_changeLayout4, binding_changeLayout5,
                    binding_changeLayout6, binding_changeLayout7, changeLayoutSignLayout, coinAllCoin, coinAllLayout,
                    coinAllMoney, coinTodayLayout, coinTodayShow, binding_dayLayout1, binding_dayLayout2,
                    binding_dayLayout3, binding_dayLayout4, binding_dayLayout5, binding_dayLayout6, binding_dayLayout7,
                    hongbaoCoin, hongbaoLayout, hongbaoMoney, recyclerView, refresh,
                    signBtn, signDay, signLayout, successBg, successClose, successContent, successLayout, successTitle);
        }
        // Reached only by a break; Resources.getResourceName returns the full package:type/entry
        // name, and throws Resources.NotFoundException if the ID is unknown to the resources,
        // which would replace the error below.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing change_day3, for example, yields a message ending in id/change_day3 after the
        // package prefix; the exception type is NullPointerException, so callers catching a custom
        // type will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
