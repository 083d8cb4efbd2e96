/*
 * Drives the News tab of a launched MainActivity under Robolectric, clicking its views and
 * checking texts, visibility and started screens while coins, binds and task data are changed at
 * the server through AppServer. Every test first calls open, which waits for the task bubbles to
 * load, so later clicks act on filled data. Reading is simulated by clicking the first channel's
 * CpuAdView feed, then scrolling and advancing the main looper so the floating reading ball pays.
 * status injects page events through the view's private listener. started and startedUntil pop the
 * recorded started intents, so each check consumes the intent it reads.
 */
package app.news;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.home.task.HomeFragment;
import app.home.task.RewardSuccessView;
import app.loading.util.PrefsUtils;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.dialog.SignDialogActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xq.qyad.ui.sign.SignAdActivity;
import com.xq.qyad.ui.task.NewsPointView;
import com.xq.qyad.ui.tixian.TixianActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The News tab (NewsFragment as MainActivity hosts it, tab 0) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    private MainActivity main;
    private NewsFragment news;

    /**
     * Tab 0 hosts NewsFragment; waiting for the view model's bubble data keeps the bubble and
     * header checks from running against an unloaded fragment.
     */
    private void open() throws Exception {
        main = AppLaunch.launchTab(0);
        news = (NewsFragment) main.fragments.get(0);
        AppLaunch.idleUntil(() -> news.viewModel.getTaskBubble().getValue() != null);
    }

    /**
     * Pops the next started intent, so two calls check two successive starts; it throws
     * NullPointerException if nothing was started.
     */
    private String started() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens a content of the first channel's feed and waits for the reading ball. */
    private CpuAdView openContent() throws Exception {
        // Clicking the feed opens a content page; the ball lives on MainActivity as pointView, so
        // the wait ends only once both the view and its task ball exist.
        CpuAdView feed = news.newsItemFragments.get(0).cpuAdView;
        feed.performClick();
        AppLaunch.idleUntil(() -> main.pointView != null && main.pointView.taskBall != null);
        return feed;
    }

    /** Lets the ball count down n reads; scrolling the page restarts its countdown. */
    private void read(CpuAdView page, int n) throws Exception {
        // Each round records read_num, scrolls to restart the countdown that stops after a paid
        // read, advances 30 seconds of main-looper time, then waits for the count to grow; with n
        // = 5 a fresh ball goes from 0/5 to 5/5.
        for (int i = 0; i < n; i++) {
            int reads = main.pointView.taskBall.getRead_num();
            page.scrollBy(0, 10);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            AppLaunch.idleUntil(() -> main.pointView.taskBall.getRead_num() > reads);
        }
    }

    /** A status that the open page reports, as the SDK does, e.g. "jump" again when it opens a related content. */
    private static void status(CpuAdView page, String act) throws Exception {
        // The listener is a private field, so reflection reads it and onLpContentStatus is called
        // directly with the act and a content id, as the SDK would call it.
        Field listener = CpuAdView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((CpuAdView.CpuAdViewInternalStatusListener) listener.get(page)).onLpContentStatus(Map.of("act", act, "contentId", "99"));
    }

    /** The next start of the given screen (the splash may start MainActivity a second time meanwhile). */
    private Intent startedUntil(Class<?> type) throws Exception {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals. Each poll pops one started intent and discards it when its
        // class differs, so an extra MainActivity start from the splash is skipped instead of
        // failing the check.
        Intent[] found = new Intent[1];
        AppLaunch.idleUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Selecting tab 1 and then tab 0 hides and shows the fragment, which triggers its resume-time
     * reloads of the header and the task card.
     */
    private void reshow() { // to another tab and back: the fragment resumes
        main.navController.setSelect(1);
        main.navController.setSelect(0);
    }

    @Test
    public void headerShowsCoinsAndMoneyRefreshedOnResume() throws Exception {
        // 1000 coins show as 0.10元 and 1500 as 0.15元, a rate of 10000 coins per yuan; the extra
        // 500 is earned at the server, so only the reload on reshow can bring it in.
        open();
        assertEquals("1000", news.binding.coin.getText().toString());
        assertEquals("0.10元", news.binding.money.getText().toString());
        AppServer.earn(PrefsUtils.getUserId(), 500, "elsewhere");
        reshow();
        AppLaunch.idleUntil(() -> news.binding.coin.getText().toString().equals("1500"));
        assertEquals("0.15元", news.binding.money.getText().toString());
    }

    @Test
    public void bubblesOpenTheirScenesAndTheVideoBubblePaysAfterItsAd() throws Exception {
        open();
        assertEquals("50", news.binding.point1Num.getText().toString());
        assertEquals("点击领取", news.binding.point1Time.getText().toString());
        // Each of the other three bubbles only starts its own scene's activity, and started() pops
        // each start in turn.
        news.binding.point2.performClick();
        assertEquals(ZpAdActivity.class.getName(), started());
        news.binding.point3Layout.performClick();
        assertEquals(DatiAdActivity.class.getName(), started());
        news.binding.point4Num.performClick();
        assertEquals(CCYAdActivity.class.getName(), started());

        news.binding.point1.performClick(); // scene 7: the popup, whose confirm plays a reward ad
        assertEquals(View.VISIBLE, news.binding.successLayout.getVisibility());
        // Tapping the popup's background leads into the reward flow; the loop pops
        // started-for-result intents until one carries request code 10086, whose title names the
        // 50 coins.
        news.binding.successBackground.performClick();
        ShadowActivity.IntentForResult[] dialog = new ShadowActivity.IntentForResult[1];
        AppLaunch.idleUntil(() -> (dialog[0] = shadowOf(main).getNextStartedActivityForResult()) != null && dialog[0].requestCode == 10086);
        assertEquals("恭喜获得50金币", dialog[0].intent.getStringExtra("title"));
        AppLaunch.idleUntil(() -> news.binding.point1Time.getText().toString().endsWith("S")); // reloaded: cooling down
        // Peeking leaves the intent in place, so assertSame proves that the second click, made
        // during the cooldown, started nothing new.
        Intent last = shadowOf(main).peekNextStartedActivity();
        news.binding.point1.performClick(); // still counting: nothing
        assertEquals(View.GONE, news.binding.successLayout.getVisibility());
        assertSame(last, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void bubblesPastTheFourthAndAReloadAfterTheCountdownStillCount() throws Exception {
        open();
        // The bubble data is changed in place and set back on the view model, which renders it as
        // though a reload had answered; the fifth item exercises a list longer than the four
        // bubble slots.
        MTaskBubbleData data = news.viewModel.getTaskBubble().getValue();
        data.getTask_list().add(new MTaskItem()); // a fifth bubble, which has no slot
        data.getTask_list().get(0).setSy_time(5);
        news.viewModel.setTaskBubble(data); // as a reload answers
        // With sy_time 5, 7000 ms covers the whole five-second countdown, after which point1 shows
        // its claim label again.
        AppLaunch.run(7000); // counted down to the end
        assertEquals("点击领取", news.binding.point1Time.getText().toString());
        data.getTask_list().get(0).setSy_time(5);
        news.viewModel.setTaskBubble(data); // the next reload, cooling again
        // Once a second five-second countdown begins, 2000 ms must move the label off 5S; a label
        // stuck at 5S would mean no new countdown started after the first one ended.
        AppLaunch.run(2000);
        assertNotEquals("5S", news.binding.point1Time.getText().toString());
    }

    @Test
    public void aViewMadeAgainStillPicksChannels() throws Exception {
        open();
        // Detaching and attaching destroys and rebuilds the fragment's view, so the channel grid
        // and tab layout wiring must be set up again on the new view.
        main.getSupportFragmentManager().beginTransaction().detach(news).commitNow(); // as on a return from the back stack
        main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        news.binding.floatImage.performClick();
        // A short run lets the grid RecyclerView lay out; without it
        // findViewHolderForAdapterPosition(5) returns null.
        AppLaunch.run(100);
        news.binding.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.content).performClick();
        assertEquals(5, news.binding.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void bubbleAtItsDailyLimitOnlySaysSo() throws Exception {
        open();
        // The item is edited in the loaded data with no reload, so the click handler has to read
        // task_status from the current list.
        MTaskItem video = news.viewModel.getTaskBubble().getValue().getTask_list().get(0);
        video.setTask_status(3); // as the server sends it after the day's last video
        news.binding.point1.performClick();
        assertEquals("气泡视频已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, news.binding.successLayout.getVisibility());
    }

    @Test
    public void taskCardGuidesUntilReachedThenClaimsOnce() throws Exception {
        open();
        assertEquals("阅读资讯", news.binding.title.getText().toString());
        // Before the reading target is reached, the button only shows the guide layout and a toast
        // instead of claiming.
        news.binding.getButton.performClick();
        assertEquals(View.VISIBLE, news.binding.guideLayout.getVisibility());
        assertEquals("点击任意一篇资讯，开始完成任务", ShadowToast.getTextOfLatestToast());
        // Ten paid reads reach the card's target; reshow reloads the card so the button switches
        // to its claim label.
        read(openContent(), 10);
        reshow();
        AppLaunch.idleUntil(() -> news.binding.getButton.getText().toString().equals("领取"));
        news.binding.getButton.performClick();
        AppLaunch.idleUntil(() -> news.binding.getButton.getText().toString().equals("已完成"));
        assertEquals("成功完成任务，奖励已发放", ShadowToast.getTextOfLatestToast());
        // A second tap on the completed card only shows a toast, so the reward is claimed once.
        news.binding.getButton.performClick();
        assertEquals("任务已完成,", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelTabsAndTheChannelGridPickATab() throws Exception {
        open();
        // The channel list yields 25 tabs, and tab 3's view must carry the minimum width of 10
        // that the fragment sets.
        assertEquals(25, news.binding.tabLayout.getTabCount());
        assertEquals(10, news.binding.tabLayout.getTabAt(3).view.getMinimumWidth()); // the narrow minimum it sets
        // The float image opens the channel grid; picking position 5 must select both tab 5 and
        // ViewPager page 5 and close the grid.
        news.binding.floatImage.performClick();
        assertEquals(View.VISIBLE, news.binding.recyclerLayout.getVisibility());
        AppLaunch.run(100);
        news.binding.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.content).performClick();
        assertEquals(5, news.binding.tabLayout.getSelectedTabPosition());
        assertEquals(5, news.binding.viewPager.getCurrentItem());
        assertEquals(View.GONE, news.binding.recyclerLayout.getVisibility());
    }

    @Test
    public void readingAContentShowsTheBallWhichPaysAndGoesWithThePage() throws Exception {
        open();
        // root is the first child of the activity's content frame, where the ball is expected to
        // be added.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        CpuAdView page = openContent();
        NewsPointView ball = main.pointView;
        assertEquals(root, ball.getParent());
        // A new ball starts at 0 of 5 reads; 30 seconds of looper time finish one countdown,
        // giving 1/5 and a reward of 10 coins per read.
        assertEquals("0/5", ball.countText.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppLaunch.idleUntil(() -> ball.countText.getText().toString().equals("1/5"));
        assertEquals("+10金币", ball.numText.getText().toString());
        assertFalse(ball.countingDown);
        status(page, "jump"); // posted once per content: no second read without scrolling
        assertFalse(ball.countingDown);
        page.scrollBy(0, 10);
        assertTrue(ball.countingDown);
        // A click on the page closes it, which must clear MainActivity.pointView and detach the
        // ball from the view tree.
        page.performClick(); // leaves the detail page
        assertNull(main.pointView);
        assertNull(ball.getParent());
    }

    @Test
    public void redPacketOnTheBallPlaysAnAdAndShowsItsReward() throws Exception {
        open();
        // Five reads fill the ball to 5/5, which shows the red packet icon.
        read(openContent(), 5);
        NewsPointView ball = main.pointView;
        assertEquals(View.VISIBLE, ball.redPacketIcon.getVisibility());
        ball.redPacketIcon.performClick();
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The reward offer is added as the last child of root, so it is found by index instead of
        // by id.
        RewardSuccessView offer = (RewardSuccessView) root.getChildAt(root.getChildCount() - 1);
        offer.backgroundView.performClick(); // CSJ ad -> ball_upgrade -> reward dialog
        Intent shown = startedUntil(RewardDialogAdActivity.class);
        assertEquals("恭喜获得200金币", shown.getStringExtra("title"));
        // The dialog is built from the started intent because Robolectric only records the start;
        // 3000 ms lets its timed steps run before its button is tapped.
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, shown).setup().get();
        AppLaunch.run(3000);
        dialog.sureButton.performClick(); // EmptyResult
        // After the reward the icon is hidden, the ball's count starts again at 0/5, and
        // MainActivity holds an interstitial loader.
        assertEquals(View.INVISIBLE, ball.redPacketIcon.getVisibility());
        assertEquals("0/5", ball.countText.getText().toString());
        assertNotNull(main.interstitialLoader);
    }

    @Test
    public void loginPromptForAGuestThenSignPromptWhenNotSignedToday() throws Exception {
        open();
        // A fresh launch is a guest, so the login dialog is started; its action opens
        // LoginActivity and finishes the dialog.
        LoginDialogActivity login = AppLaunch.follow(main, LoginDialogActivity.class);
        login.binding.todo.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        reshow(); // back on the News tab
        // Back on the tab, a user who has not signed today is shown the sign dialog, whose button
        // opens SignAdActivity.
        SignDialogActivity sign = AppLaunch.follow(main, SignDialogActivity.class);
        sign.binding.sign.performClick();
        assertEquals(SignAdActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutsAndTheHowToEarnPanel() throws Exception {
        open();
        news.binding.zzImage.performClick();
        // Robolectric only records this start of MainActivity, so the intent is handed to
        // onNewIntent by hand; idling then lets the tab switch finish and show HomeFragment as tab
        // 2.
        Intent tab = shadowOf(main).getNextStartedActivity();
        main.onNewIntent(tab); // MainActivity is singleTask
        shadowOf(getMainLooper()).idle();
        assertTrue(main.fragments.get(2) instanceof HomeFragment && main.fragments.get(2).isVisible());
        news.binding.sign.performClick();
        assertEquals(SignAdActivity.class.getName(), started());
        news.binding.tx.performClick();
        assertEquals(TixianActivity.class.getName(), started());
        // The how-to panel opens on newHow and closes again on howClose.
        news.binding.newHow.performClick();
        assertEquals(View.VISIBLE, news.binding.howLayout.getVisibility());
        news.binding.howClose.performClick();
        assertEquals(View.GONE, news.binding.howLayout.getVisibility());
    }
}
