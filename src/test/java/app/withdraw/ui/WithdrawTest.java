/*
 * Exercises the withdraw page, TixianActivity hosting WithdrawFragment, plus the coin history and
 * withdraw record screens, with coins, binds and records set at the server through AppServer. open
 * launches MainActivity, adds earned coins at the server, switches tabs so the News tab's resume
 * reloads my-center into SdkConfig, then opens the page and waits for its withdraw data. Balances
 * follow from the new user's 1000 coins: earning 5000 gives 6000, and the first tier of 3000 coins
 * leaves 3000. Some tests call submitWithdraw, selectCash and renderData directly to set a tier or
 * start a withdraw without the buttons.
 */
package app.withdraw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.http.ApiClient;
import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;

import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;
import com.xq.qyad.ui.mine.TxRecordActivity;
import com.xq.qyad.ui.tixian.TixianActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Withdraw (TixianActivity hosting WithdrawFragment), coin history and withdraw records against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private MainActivity main;
    private String uid;
    private ActivityController<TixianActivity> pageController;
    private TixianActivity page;
    private WithdrawFragment withdraw;

    /** A new user who earned the given coins; the news tab's resume reloads my-center; then the withdraw page. */
    private void open(int earned) throws Exception {
        main = AppLaunch.launch();
        uid = PrefsUtils.getUserId();
        if (earned > 0) AppServer.earn(uid, earned, "阅读奖励");
        // Tab 2 then tab 0 resumes the News fragment, whose my-center reload brings the server
        // balance into SdkConfig; waiting for 1000 plus earned confirms it arrived.
        main.navController.setSelect(2);
        main.navController.setSelect(0);
        AppLaunch.idleUntil(() -> SdkConfig.getInstance().getMoney() == 1000 + earned);
        openPage();
    }

    private void openPage() throws Exception {
        // setup runs the activity through resume, and waiting for txData ensures the first load
        // finished before any check.
        pageController = Robolectric.buildActivity(TixianActivity.class).setup();
        page = pageController.get();
        withdraw = (WithdrawFragment) page.getSupportFragmentManager().findFragmentById(R.id.tx_root);
        AppLaunch.idleUntil(() -> withdraw.txData != null);
        AppLaunch.dropStarted(main);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int background(View view) {
        // Returns the resource id the shadowed background drawable was created from, which tells
        // which highlight or button drawable is set.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pageShowsTiersBalanceTimesServiceIdAndDetailsPullToRefreshReloadsAndBackCloses() throws Exception {
        open(0);
        // The first tier shows 0.30元 and tier 6 about 500000 coins; 1000 coins show as 0.10元, the
        // same 10000 coins per yuan.
        assertEquals("0.30元", text(withdraw.binding.txGrid1M));
        assertEquals("约500000金币", text(withdraw.binding.txGrid6Jb));
        assertEquals(View.VISIBLE, withdraw.binding.txGrid6.getVisibility());
        assertEquals("1000", text(withdraw.binding.txCoinCoin));
        assertEquals("0.10元", text(withdraw.binding.txCoinXj));
        assertEquals("【今天还能提现3次】", text(withdraw.binding.txGridCount));
        assertEquals("微信客服：yykd_kf", text(withdraw.binding.txWxAccount));
        // Coins earned at the server appear only after the pull reloads: 1000 plus 2000 gives
        // 3000.
        AppServer.earn(uid, 2000, "签到奖励");
        AppLaunch.pull(withdraw.binding.refresh);
        assertEquals("3000", text(withdraw.binding.txCoinCoin));
        withdraw.binding.detailsOpen.performClick();
        assertEquals(View.VISIBLE, withdraw.binding.hbGzLayout.getVisibility());
        withdraw.binding.hbGzClose.performClick();
        assertEquals(View.GONE, withdraw.binding.hbGzLayout.getVisibility());
        withdraw.binding.back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pickingATierMovesTheHighlightAndSetsTheButtonByTheBalance() throws Exception {
        // 1000 plus 9000 makes a balance of 10000 coins.
        open(9000);
        assertEquals(R.mipmap.ic_tx_m_bg_c, background(withdraw.binding.txGrid1)); // the first tier by default
        withdraw.binding.txGrid3.performClick();
        assertEquals(R.mipmap.ic_tx_m_bg, background(withdraw.binding.txGrid1));
        assertEquals(R.mipmap.ic_tx_m_bg_c, background(withdraw.binding.txGrid3));
        // Tier 3 costs 50000 coins, more than the balance, so the button turns gray and
        // unclickable; tier 2 fits, and the red clickable button returns.
        assertEquals("5.00元", text(withdraw.binding.txBottomMoney));
        assertEquals("余额不足", text(withdraw.binding.txBottomMoneyBtn)); // 50000 coins, the balance is 10000
        assertEquals(R.drawable.dw_tx_btn_get_gray, background(withdraw.binding.txBottomMoneyBtn));
        assertFalse(withdraw.binding.txBottomMoneyBtn.isClickable());
        withdraw.binding.txGrid2.performClick();
        assertEquals("提现", text(withdraw.binding.txBottomMoneyBtn));
        assertEquals(R.drawable.dw_tx_btn_get_red, background(withdraw.binding.txBottomMoneyBtn));
        assertTrue(withdraw.binding.txBottomMoneyBtn.isClickable());
    }

    @Test
    public void withdrawAsksForAlipayThenConfirmsSendsAndReloads() throws Exception {
        open(5000);
        // With no bound account, the button starts LoginActivity with type 2 instead of
        // withdrawing.
        withdraw.binding.txBottomMoneyBtn.performClick();
        Intent bind = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(2, bind.getIntExtra("type", 0));

        // Stopping and restarting the page after the account is bound at the server makes the page
        // reload on its return; the wait ends once the data carries the account.
        pageController.pause().stop();
        AppServer.bindAlipay(uid, "user@example.com"); // bound with Alipay, outside the app
        pageController.restart().resume(); // back on the page
        AppLaunch.idleUntil(() -> !withdraw.txData.getZfb().isEmpty());
        withdraw.binding.zfbAccountInput.setText("user@example.com");
        withdraw.binding.zfbNameInput.setText("张三");
        withdraw.binding.txBottomMoneyBtn.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming sends the first tier; the daily count then drops from 3 to 2, and 6000 coins
        // minus 3000 leave 3000 both on the page and in SdkConfig.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLaunch.idleUntil(() -> text(withdraw.binding.txGridCount).equals("【今天还能提现2次】"));
        assertEquals("提现成功.请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("3000", text(withdraw.binding.txCoinCoin));
        AppLaunch.idleUntil(() -> SdkConfig.getInstance().getMoney() == 3000); // my-center reloaded
        assertEquals(3000L, (long) SdkConfig.getInstance().getMoney());
    }

    @Test
    public void aUserBoundAtTheServerWithdrawsToTheBoundAccount() throws Exception {
        open(5000);
        AppServer.bindAlipay(uid, "user@example.com");
        // Starting LoadingActivity runs a login that reports the bound account, so the page opened
        // next hides the account input and its button sends at once.
        Robolectric.buildActivity(LoadingActivity.class).setup(); // the app's next start: its login tells of the account
        openPage();
        assertEquals(View.GONE, withdraw.binding.zfbAccountInput.getVisibility());
        withdraw.binding.txBottomMoneyBtn.performClick(); // sent at once: no account to confirm, the bound one
        AppLaunch.idleUntil(() -> text(withdraw.binding.txCoinCoin).equals("3000"));
        assertEquals("提现成功.请等待审核", ShadowToast.getTextOfLatestToast());
        withdraw.binding.txRecord.performClick();
        TxRecordActivity records = AppLaunch.follow(page, TxRecordActivity.class);
        // The record list then holds exactly this one withdraw.
        assertEquals(1, records.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aTapBeforeTheDataAndLeavingBeforeItCameDoNotCrash() throws Exception {
        open(0);
        // Running only create, start and resume skips the wait for data, so the tap happens while
        // txData is still null; after destroy, a 1000 ms run lets the late answer arrive, which
        // must leave txData null.
        ActivityController<TixianActivity> early = Robolectric.buildActivity(TixianActivity.class).create().start().resume();
        WithdrawFragment loading = (WithdrawFragment) early.get().getSupportFragmentManager().findFragmentById(R.id.tx_root);
        loading.binding.txBottomMoneyBtn.performClick(); // the withdraw data has not come yet
        early.pause().stop().destroy();
        AppLaunch.run(1000);
        assertNull(loading.txData); // the answer that came after the page closed was dropped
    }

    @Test
    public void leavingDuringAWithdrawStillUpdatesTheBalance() throws Exception {
        open(8000);
        // 1000 plus 8000 gives 9000; after submitting the first tier and destroying the page,
        // SdkConfig must still reach 6000.
        withdraw.submitWithdraw(); // the first tier, 3000 coins
        pageController.pause().stop().destroy();
        AppLaunch.idleUntil(() -> SdkConfig.getInstance().getMoney() == 6000);
        assertEquals(6000L, (long) SdkConfig.getInstance().getMoney());
    }

    @Test
    public void aRefreshWithFewerTiersHidesTheSlotsLeft() throws Exception {
        open(0);
        MTXData fewer = withdraw.txData;
        // Clearing from index 2 keeps two tiers, and renderData must hide slots 3 to 6 while slot
        // 2 stays visible.
        fewer.getCash().subList(2, fewer.getCash().size()).clear();
        withdraw.renderData(fewer);
        assertEquals(View.VISIBLE, withdraw.binding.txGrid2.getVisibility());
        assertEquals(View.INVISIBLE, withdraw.binding.txGrid3.getVisibility());
        assertEquals(View.INVISIBLE, withdraw.binding.txGrid6.getVisibility());
    }

    @Test
    public void theServersRefusalShowsItsMessage() throws Exception {
        open(8000);
        // Index 1 picks the second tier, and the server's refusal message becomes the toast.
        withdraw.selectCash(1); // 10000 coins: more than the 9000 the server holds
        withdraw.submitWithdraw();
        AppLaunch.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinHistoryPagesInAsItScrollsAndBackFinishes() throws Exception {
        open(0);
        // Eleven earnings of 10 coins make 1110 coins in all.
        for (int i = 0; i < 11; i++) AppServer.earn(uid, 10, "阅读奖励");
        List<String> schemes = new ArrayList<>(); // as the app asks, before the stand-in's address is put in
        OkHttpClient client = ApiClient.getClient();
        OkHttpClient.Builder watched = client.newBuilder();
        // Added at index 0, the interceptor runs before the others and records each request's URL
        // scheme as the app built it.
        watched.interceptors().add(0, chain -> {
            schemes.add(chain.request().url().scheme());
            return chain.proceed(chain.request());
        });
        // ApiClient.client is static, so it is swapped for the watched client and restored once
        // the list has loaded, which keeps the interceptor out of later requests.
        ApiClient.client = watched.build();
        withdraw.binding.txCoinLayout.performClick();
        CoinMyActivity coins = AppLaunch.follow(page, CoinMyActivity.class);
        RecyclerView list = coins.binding.recyclerview;
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("1110", text(coins.binding.coin));
        AppLaunch.run(100);
        list.scrollBy(0, 10000);
        // The first page holds 10 entries; scrolling to the end loads the next page for 12 in all,
        // and exactly two requests were made, both over https.
        assertEquals(12, list.getAdapter().getItemCount());
        ApiClient.client = client;
        assertEquals(Arrays.asList("https", "https"), schemes);
        coins.binding.toolbar.getBackIcon().performClick();
        assertTrue(coins.isFinishing());
    }

    @Test
    public void withdrawRecordsShowEmptyThenPageInAndBackFinishes() throws Exception {
        open(0);
        withdraw.binding.txRecord.performClick();
        TxRecordActivity empty = AppLaunch.follow(page, TxRecordActivity.class);
        assertEquals(View.VISIBLE, empty.binding.emptyLayout.getVisibility());
        assertEquals(View.INVISIBLE, empty.binding.recyclerView.getVisibility());

        // Eleven past withdraws fill the first page of 10 and leave one for a second page; at the
        // first open the list was still empty.
        for (int d = 1; d <= 11; d++) AppServer.withdrew(uid, LocalDate.now().minusDays(d));
        withdraw.binding.txRecord.performClick();
        TxRecordActivity records = AppLaunch.follow(page, TxRecordActivity.class);
        RecyclerView list = records.binding.recyclerView;
        assertEquals(10, list.getAdapter().getItemCount());
        // A short run lets the list lay out its rows, so getChildAt(0) returns a row.
        AppLaunch.run(100);
        assertEquals("3000", text(list.getChildAt(0).findViewById(R.id.coin)));
        list.scrollBy(0, 10000);
        assertEquals(11, list.getAdapter().getItemCount());
        records.binding.toolbar.getBackIcon().performClick();
        assertTrue(records.isFinishing());
    }

    @Test
    public void aRecreatedPageKeepsOneWithdrawFragment() throws Exception {
        open(0);
        // recreate destroys and rebuilds the activity; the fragment manager must then hold one
        // fragment, so the page does not add a second WithdrawFragment beside the restored one.
        ActivityController<TixianActivity> controller = Robolectric.buildActivity(TixianActivity.class).setup().recreate();
        AppLaunch.run(100);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
