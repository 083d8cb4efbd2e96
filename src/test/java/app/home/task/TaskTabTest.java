/*
 * Robolectric tests that drive the task tab inside MainActivity and check what it shows and which
 * screens it opens as the server state changes. openTab launches the activity on tab 2, waits
 * until the task list has rows, keeps the fragment's root view and calls AppLaunch.dropStarted.
 * The state is then changed behind the tab's back: by signing in through SignAdActivity, by
 * reporting a video through the Retrofit service, or by recording withdrawals in AppServer. A pull
 * on the refresh view makes the tab load again. Rows are found by title text, so the tests depend
 * on the task titles the server returns.
 */
package app.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;
import app.net.ApiService;
import app.net.RetrofitClient;

import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;
import com.xq.qyad.ui.sign.SignAdActivity;
import com.xq.qyad.ui.tixian.TixianActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The task tab (HomeFragment as MainActivity hosts it, tab 2) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    private MainActivity main;
    private View tab;

    private void openTab() throws Exception {
        main = AppLaunch.launchTab(2);
        // Waiting for rows ensures the task list answer has arrived and been bound before any
        // assertion reads it.
        AppLaunch.idleUntil(() -> list().getChildCount() > 0);
        tab = main.fragments.get(2).getView();
        AppLaunch.dropStarted(main);
    }

    /**
     * Looked up again on each call rather than kept, so after a reload it shows the current
     * children.
     */
    private RecyclerView list() {
        return main.fragments.get(2).getView().findViewById(R.id.recyclerview);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Only the RecyclerView's current children are scanned; a title not among them fails with the
     * title as the message.
     */
    private View row(String title) {
        for (int i = 0; i < list().getChildCount(); i++)
            if (text(list().getChildAt(i), R.id.title).equals(title)) return list().getChildAt(i);
        throw new AssertionError(title);
    }

    private String started() {
        // The shadow hands out each recorded launch once, so successive calls see successive
        // launches; with none recorded, getComponent throws on null.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Signs in on the sign screen (its own request), as the user may do elsewhere. */
    private static void signElsewhere() throws Exception {
        SignAdActivity sign = Robolectric.buildActivity(SignAdActivity.class).setup().get();
        // The test waits for the screen's sign data before sending, and for rewardAmount
        // afterwards, so the server has counted the sign-in when this returns.
        AppLaunch.idleUntil(() -> sign.signData != null);
        sign.sendSignRequest("0");
        AppLaunch.idleUntil(() -> sign.rewardAmount != null);
    }

    /** Watches the daily video on another device of the account: the server counts it and the task cools down. */
    private void videoElsewhere() {
        HomeFragment home = (HomeFragment) main.fragments.get(2);
        // blockingFirst waits for the answer on the test thread, so the server has counted the
        // video before the test goes on.
        RetrofitClient.getInstance().createService(ApiService.class).rewardLuckyAd(home.getRequestBody(new CTaskBean(7, "0"))).blockingFirst();
    }

    @Test
    public void aTaskCoolingDownAfterAPullCountsDown() throws Exception {
        openTab(); // nothing cools down: the first load's countdown ends at once
        videoElsewhere();
        // The list now comes back with the video task cooling down, which the first load did not
        // show.
        AppLaunch.pull(tab.findViewById(R.id.refresh));
        String left = text(row("看视频赚金币"), R.id.sign_btn);
        // While the task cools down, its button shows a countdown that ends in S instead of an
        // action word.
        assertTrue(left.endsWith("S"));
        // Two seconds of run time must change the label, which shows the countdown ticks instead
        // of staying frozen.
        AppLaunch.run(2000);
        assertNotEquals(left, text(row("看视频赚金币"), R.id.sign_btn));
    }

    @Test
    public void totalsShowTheCoinsAndMoneyOnEachResume() throws Exception {
        openTab();
        assertEquals("1000", text(tab, R.id.coin_today_show)); // the new-user award, earned today
        assertEquals("当前金币1000", text(tab, R.id.coin_all_coin));
        // 1000 coins show as 0.1 here and as 0.10元 below, so in these values 10000 coins make one
        // unit of money.
        assertEquals("0.1", text(tab, R.id.coin_all_money));
        assertEquals("0.10元", text(tab, R.id.hongbao_money));
        SdkConfig.getInstance().addCoins(500); // earned on another tab
        // Switching to tab 0 and back resumes the fragment, and the totals are read again on
        // resume, now including the 500 added.
        main.navController.setSelect(0);
        main.navController.setSelect(2);
        assertEquals("1500", text(tab, R.id.coin_today_show));
        assertEquals("当前金币1500", text(tab, R.id.coin_all_coin));
    }

    @Test
    public void taskListLoadsAndPullToRefreshReloadsIt() throws Exception {
        openTab();
        assertEquals(9, list().getChildCount());
        assertEquals("去完成", text(row("每日签到"), R.id.sign_btn));
        assertEquals("0/1", text(row("每日签到"), R.id.progress_num));
        // Signing elsewhere leaves the tab unchanged; only the pull below makes it show the task
        // as claimable, 1/1.
        signElsewhere();
        AppLaunch.pull(tab.findViewById(R.id.refresh)); // returns once the spinner stopped
        assertEquals("领取", text(row("每日签到"), R.id.sign_btn));
        assertEquals("1/1", text(row("每日签到"), R.id.progress_num));
    }

    @Test
    public void claimingAFinishedTaskMarksItDoneAndAddsItsCoins() throws Exception {
        openTab();
        signElsewhere();
        AppLaunch.pull(tab.findViewById(R.id.refresh));
        long before = SdkConfig.getInstance().getCoins();
        // With the task finished, this button claims the reward instead of opening the sign
        // screen.
        row("每日签到").findViewById(R.id.sign_btn).performClick();
        AppLaunch.idleUntil(() -> text(row("每日签到"), R.id.sign_btn).equals("已完成"));
        assertEquals("成功完成任务，奖励已发放", ShadowToast.getTextOfLatestToast());
        // Today's coins rise by the task's 100 from the total read just before the click.
        assertEquals(String.valueOf(before + 100), text(tab, R.id.coin_today_show));
    }

    @Test
    public void otherScenesOpenTheirScreens() throws Exception {
        openTab();
        // Each pair is a row title and the activity that row's button must start; started() uses
        // up one launch per click.
        Object[][] scenes = {{"幸运大转盘", ZpAdActivity.class}, {"答题赚金币", DatiAdActivity.class}, {"成语闯关", CCYAdActivity.class},
                {"每日签到", SignAdActivity.class}, {"下载体验", LaxinDialogActivity.class}, {"打开应用", LahuoDialogActivity.class}};
        for (Object[] scene : scenes) {
            row((String) scene[0]).findViewById(R.id.sign_btn).performClick();
            assertEquals(((Class<?>) scene[1]).getName(), started());
        }
        // These rows switch tabs instead: they start MainActivity again with the index extra, 0
        // for news and 1 for video, matching the array order.
        String[] tabs = {"阅读资讯", "观看短视频"}; // the news and video tabs
        for (int i = 0; i < tabs.length; i++) {
            row(tabs[i]).findViewById(R.id.sign_btn).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i, next.getIntExtra("index", -1));
        }
    }

    @Test
    public void signStripMarksSignedDaysAndFollowsASignInElsewhere() throws Exception {
        openTab();
        View day1 = tab.findViewById(R.id.day_layout_1);
        assertEquals("1天", text(day1, R.id.day_status));
        assertEquals(View.INVISIBLE, day1.findViewById(R.id.day_status_do).getVisibility());
        assertEquals("还需连续签到365天，直接到账", text(tab, R.id.sign_day));
        // tab.findViewById returns the first sign_btn in the view tree, which here is the header's
        // button and not a row's.
        tab.findViewById(R.id.sign_btn).performClick();
        SignAdActivity sign = AppLaunch.follow(main, SignAdActivity.class);
        AppLaunch.idleUntil(() -> sign.signData != null);
        sign.binding.signBtn.performClick(); // the ad that signs in; SignSuccessCallback posts the Counter
        // No pull is needed: after the sign-in, day 1 turns to its done mark, the days left go
        // from 365 to 364, and day 2 still shows its label.
        AppLaunch.idleUntil(() -> day1.findViewById(R.id.day_status_do).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, day1.findViewById(R.id.day_status).getVisibility());
        assertEquals("还需连续签到364天，直接到账", text(tab, R.id.sign_day));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.day_layout_2).findViewById(R.id.day_status).getVisibility());
    }

    @Test
    public void sevenDayAwardOpensWithdrawUntilClaimableThenIsClaimed() throws Exception {
        openTab();
        assertEquals("已完成0天", text(tab, R.id.change_days));
        assertEquals("未提", text(tab.findViewById(R.id.change_layout_1), R.id.status));
        // With no withdrawals yet, the award button opens the withdraw screen instead of claiming.
        tab.findViewById(R.id.change_get).performClick();
        assertEquals(TixianActivity.class.getName(), started());

        // Records one withdrawal for the current user on each of the seven days before today, from
        // yesterday back to a week ago.
        for (int d = 1; d <= 7; d++) AppServer.withdrew(PrefsUtils.getUserId(), LocalDate.now().minusDays(d));
        AppLaunch.pull(tab.findViewById(R.id.refresh));
        assertEquals("已完成7天", text(tab, R.id.change_days));
        assertEquals("已提", text(tab.findViewById(R.id.change_layout_7), R.id.status));
        tab.findViewById(R.id.change_get).performClick();
        // The toast comes first; the button's background switches to the paid image only after the
        // tab has reloaded.
        AppLaunch.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        AppLaunch.idleUntil(() -> shadowOf(tab.findViewById(R.id.change_get).getBackground()).getCreatedFromResId()
                == R.mipmap.ic_task_change_success); // reloaded: the award is paid
        // Once the award is paid, the button goes back to opening the withdraw screen.
        tab.findViewById(R.id.change_get).performClick();
        assertEquals(TixianActivity.class.getName(), started());
    }

    @Test
    public void headerShortcutsOpenSignCoinsAndWithdraw() throws Exception {
        openTab();
        tab.findViewById(R.id.sign_btn).performClick();
        assertEquals(SignAdActivity.class.getName(), started());
        // Each header area starts one screen, and started() checks it before the next click.
        tab.findViewById(R.id.coin_today_layout).performClick();
        assertEquals(CoinMyActivity.class.getName(), started());
        tab.findViewById(R.id.coin_all_layout).performClick();
        assertEquals(TixianActivity.class.getName(), started());
    }
}
