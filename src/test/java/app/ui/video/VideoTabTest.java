/*
 * Drives the Video tab of MainActivity, which switches between two child fragments: a news
 * fragment on a video channel and BdVideoFragment with the short-video feed. shortVideos taps the
 * sub-tab and idles the main looper so the show and hide transaction has run before any check.
 * watch simulates viewing by clicking the feed's CpuAdView to open and close a video, waiting for
 * the fragment's ball to count down 15 seconds of looper time and pay a read. Tests check
 * visibility after sub-tab switches, view rebuilds and state restores, and the ball's pay and
 * red-packet flow.
 */
package app.ui.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.home.task.RewardSuccessView;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Video tab (VideoTabFragment as MainActivity hosts it, tab 1) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    private MainActivity main;
    private VideoTabFragment tab;

    private void open() throws Exception {
        main = AppLaunch.launchTab(1);
        tab = (VideoTabFragment) main.fragments.get(1);
    }

    /**
     * Without the idle the fragment transaction would still be pending, and visibility checks
     * would see the old state.
     */
    private BdVideoFragment shortVideos() {
        tab.binding.sVideo.performClick();
        shadowOf(getMainLooper()).idle();
        return tab.videoFragment;
    }

    /** Watches n videos of the feed: each start (vstart) runs the ball's countdown, which ends in a paid read. */
    private void watch(BdVideoFragment videos, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Before the first video the ball has no task, so the baseline is 0; otherwise the
            // loop waits for a read beyond the current count.
            int reads = videos.pointView.taskBall == null ? 0 : videos.pointView.taskBall.getRead_num();
            videos.cpuAdView.performClick(); // opens a video
            AppLaunch.idleUntil(() -> videos.pointView.countingDown);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
            AppLaunch.idleUntil(() -> videos.pointView.taskBall.getRead_num() > reads);
            videos.cpuAdView.performClick(); // closes it
        }
    }

    @Test
    public void subTabsSwitchTheFragmentAndTheIndicator() throws Exception {
        open();
        // By default the tab shows the news fragment on channel 1057 in video mode, with its own
        // indicator line visible.
        assertTrue(tab.newsFragment.isVisible());
        assertEquals(1057, tab.newsFragment.channelId);
        assertTrue(tab.newsFragment.isVideo);
        assertEquals(View.VISIBLE, tab.binding.dVideoLine.getVisibility());
        BdVideoFragment videos = shortVideos();
        assertTrue(videos.isVisible());
        assertTrue(tab.newsFragment.isHidden());
        assertEquals(View.VISIBLE, tab.binding.sVideoLine.getVisibility());
        assertEquals(View.INVISIBLE, tab.binding.dVideoLine.getVisibility());
        tab.binding.dVideo.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(tab.newsFragment.isVisible());
        assertTrue(videos.isHidden());
        assertEquals(View.INVISIBLE, tab.binding.sVideoLine.getVisibility());
    }

    @Test
    public void aRecreatedTabKeepsItsRestoredFeeds() throws Exception {
        open();
        shortVideos();
        FragmentManager manager = main.getSupportFragmentManager();
        // A new fragment given the old one's saved instance state replaces it; exactly two child
        // fragments must result, so the restored children are reused instead of added again, with
        // news shown and videos hidden.
        VideoTabFragment again = new VideoTabFragment(); // made from the saved state, as after a rotation
        again.setInitialSavedState(manager.saveFragmentInstanceState(tab));
        manager.beginTransaction().remove(tab).add(R.id.frameLayout, again).commitNow();
        assertEquals(2, again.getChildFragmentManager().getFragments().size());
        assertTrue(again.newsFragment.isVisible());
        assertTrue(again.videoFragment.isHidden());
    }

    @Test
    public void aViewMadeAgainStillSwitchesSubTabs() throws Exception {
        open();
        shortVideos();
        FragmentManager manager = main.getSupportFragmentManager();
        // Detach and attach rebuild the tab's view, and the sub-tab click must still reach the
        // rebuilt binding.
        manager.beginTransaction().detach(tab).commitNow(); // as on a return from the back stack
        manager.beginTransaction().attach(tab).commitNow();
        assertTrue(shortVideos().isVisible());
    }

    @Test
    public void leavingTheVideoTabAndComingBackShowsNewsVideos() throws Exception {
        open();
        BdVideoFragment videos = shortVideos();
        // Leaving the tab and returning resets the selection to the news sub-tab.
        main.navController.setSelect(0);
        main.navController.setSelect(1);
        shadowOf(getMainLooper()).idle();
        assertTrue(tab.newsSelected);
        assertTrue(tab.newsFragment.isVisible());
        assertTrue(videos.isHidden());
    }

    @Test
    public void shortVideoFeedIsTheContentViewOfChannel1094KeptAcrossPauses() throws Exception {
        open();
        BdVideoFragment videos = shortVideos();
        CpuAdView feed = videos.cpuAdView;
        // The feed is the CpuAdView placed as the container's only child; after a pause and resume
        // the same instance stays and no second view is added.
        assertSame(feed, videos.videoContainer.getChildAt(0));
        assertEquals("内容频道 1094", feed.getText().toString());
        tab.binding.dVideo.performClick(); // paused
        shortVideos(); // resumed: the same feed, not a second one
        assertSame(feed, videos.cpuAdView);
        assertEquals(1, videos.videoContainer.getChildCount());
    }

    @Test
    public void aStartedVideoBringsTheBallWhichCountsDownAndPays() throws Exception {
        open();
        BdVideoFragment videos = shortVideos();
        // The ball stays GONE until a video starts; after one paid view it shows task 3 with 20
        // coins per read and a count of 1/5, and it stops counting until the next video.
        assertEquals(View.GONE, videos.pointView.getVisibility());
        watch(videos, 1);
        assertEquals(View.VISIBLE, videos.pointView.getVisibility());
        assertEquals(3, videos.pointView.taskId);
        assertEquals("+20金币", videos.pointView.numText.getText().toString());
        assertEquals("1/5", videos.pointView.countText.getText().toString());
        assertFalse(videos.pointView.countingDown);
        videos.cpuAdView.performClick(); // the next video restarts it
        assertTrue(videos.pointView.countingDown);
    }

    @Test
    public void redPacketOnTheVideoBallPlaysAnAdAndShowsItsReward() throws Exception {
        open();
        BdVideoFragment videos = shortVideos();
        // Five paid views fill 5/5 and show the red packet; the tap goes to the get icon, and the
        // offer is added over MainActivity's content as its last child.
        watch(videos, 5);
        assertEquals(View.VISIBLE, videos.pointView.redPacketIcon.getVisibility());
        videos.pointView.redPacketGetIcon.performClick(); // RedPacketClickEvent: the offer over MainActivity
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        RewardSuccessView offer = (RewardSuccessView) root.getChildAt(root.getChildCount() - 1);
        offer.backgroundView.performClick(); // CSJ ad -> TextHolder (upgrade) -> EmptyHolder (reward dialog)
        Intent[] shown = new Intent[1];
        // Each poll pops one started intent until one targets RewardDialogAdActivity.
        AppLaunch.idleUntil(() -> (shown[0] = shadowOf(main).getNextStartedActivity()) != null
                && shown[0].getComponent().getClassName().equals(RewardDialogAdActivity.class.getName()));
        assertEquals("恭喜获得200金币", shown[0].getStringExtra("title"));
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, shown[0]).setup().get();
        AppLaunch.run(3000);
        dialog.sureButton.performClick(); // EmptyResult -> EmptyState back to the video feed
        // Tapping the dialog's button resets the ball: the icon hides and the count returns to
        // 0/5.
        assertEquals(View.INVISIBLE, videos.pointView.redPacketIcon.getVisibility());
        assertEquals("0/5", videos.pointView.countText.getText().toString());
    }
}
