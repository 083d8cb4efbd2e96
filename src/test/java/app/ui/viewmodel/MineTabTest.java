/*
 * Checks the Mine tab for a guest: header, balances, pull to refresh and the rows that open other
 * screens. Values changed in SdkConfig appear after a pull, a tab switch or an EmptyModel event
 * posted on the EventBus. text reads a TextView from the fragment's current view, so it finds the
 * new one after detach and attach.
 */
package app.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loading.util.SdkConfig;
import app.model.EmptyModel;

import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.xq.qyad.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab (MineFragment as MainActivity hosts it, tab 3) for a guest, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private MainActivity main;
    private MineFragment mine;

    private void openTab() throws Exception {
        main = AppLaunch.launchTab(3);
        mine = (MineFragment) main.fragments.get(3);
    }

    /**
     * Looks the view up through getView on every call, so after a rebuild it reads the new
     * TextView.
     */
    private String text(int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void guestHeaderBalancesAndPullToRefresh() throws Exception {
        openTab();
        View tab = mine.getView();
        assertEquals("游客", text(R.id.name));
        assertNull(((ImageView) tab.findViewById(R.id.head)).getDrawable()); // a guest has no avatar
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.invite).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.invite_copy).getVisibility());
        // A new user starts at 1000 coins, shown here as 0.1元.
        assertEquals("1000", text(R.id.coin_today_show)); // the new-user award
        assertEquals("当前金币1000", text(R.id.coin_all_coin));
        assertEquals("0.1元", text(R.id.coin_all_money));

        SdkConfig.getInstance().getLogin().setNickname("新昵称"); // changed elsewhere
        // The pull makes the tab read the nickname that was changed in SdkConfig.
        AppLaunch.pull((SwipeRefreshLayout) tab);
        assertEquals("新昵称", text(R.id.name));

        SdkConfig.getInstance().addCoins(500); // earned on another tab
        // Switching away and back reloads the balance fields from SdkConfig, giving 1000 plus 500.
        main.navController.setSelect(0);
        main.navController.setSelect(3);
        assertEquals("1500", text(R.id.coin_today_show));
        assertEquals("当前金币1500", text(R.id.coin_all_coin));
    }

    @Test
    public void aRecreatedViewHearsTheLoginAndAGoneViewDoesNot() throws Exception {
        openTab();
        // The event is posted while no view exists; after attach the rebuilt view must show the
        // nickname from SdkConfig and also react to the next event, which hides the login button
        // once the account is bound.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow(); // the view is dropped
        SdkConfig.getInstance().getLogin().setNickname("微信用户");
        EventBus.getDefault().post(new EmptyModel()); // the WeChat login's event meanwhile
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow(); // and made again
        assertEquals("微信用户", text(R.id.name));
        SdkConfig.getInstance().getLogin().setIs_wx_bind(1);
        EventBus.getDefault().post(new EmptyModel());
        assertEquals(View.INVISIBLE, mine.getView().findViewById(R.id.login).getVisibility());
    }

    /**
     * Taps a row and pops the next started intent; a missing qy_web_url extra reads as null in the
     * returned string.
     */
    private String opened(int row) {
        mine.getView().findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getStringExtra("qy_web_url");
    }

    @Test
    public void rowsOpenCoinHistoryWithdrawAgreementAndPrivacy() throws Exception {
        openTab();
        assertEquals("com.xq.qyad.ui.mine.CoinMyActivity null", opened(R.id.coin_today_layout));
        assertEquals("com.xq.qyad.ui.tixian.TixianActivity null", opened(R.id.coin_all_layout));
        assertEquals("com.xq.qyad.ui.webview.QYWebActivity http://web.example/h5/fwxy.html", opened(R.id.xy));
        assertEquals("com.xq.qyad.ui.webview.QYWebActivity http://web.example/h5/ystk.html", opened(R.id.ys));
    }
}
