/*
 * Tests the install and reopen reward dialogs reached from MainActivity's task tab, with AppServer
 * supplying the tasks. openTaskTab launches on tab 2 and waits for the task list to fill, and
 * openRow taps a row by title and builds the dialog from the intent it started. installGame
 * registers an activity with a launcher filter so the dialogs can find and open the app.
 * awayFiveSeconds pauses, stops, sleeps and restarts a dialog to mimic time spent in that app.
 * Coins are read from SdkConfig just before the paying tap and compared once the dialog finishes.
 */
package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;

import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.xq.qyad.ui.MainActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Install (LaxinDialogActivity) and re-open (LahuoDialogActivity) rewards from the task tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LxLhTest {
    /**
     * Component of the advertised app: installGame registers it, and the reopen test expects it to
     * be the activity launched.
     */
    private static final ComponentName GAME = new ComponentName("com.example.game", "com.example.game.Main");
    private MainActivity main;

    @Before
    public void openTaskTab() throws Exception {
        main = AppLaunch.launchTab(2);
        // Rows are bound after the tab opens, so openRow would find no children without first
        // waiting for at least one.
        AppLaunch.idleUntil(() -> ((RecyclerView) main.fragments.get(2).getView().findViewById(R.id.recyclerview)).getChildCount() > 0);
    }

    /** Taps the task row with this title and starts the dialog it opened. */
    private <T extends Activity> ActivityController<T> openRow(String title, Class<T> type) {
        RecyclerView list = main.fragments.get(2).getView().findViewById(R.id.recyclerview);
        // Rows are matched by their title text, so their order in the list does not matter.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title))
                list.getChildAt(i).findViewById(R.id.sign_btn).performClick();
        Intent next;
        while (!type.getName().equals((next = shadowOf(main).getNextStartedActivity()).getComponent().getClassName())) ; // the news tab's prompts first
        // Building the dialog from the captured intent passes it the task's extras, and setup runs
        // it through create, start and resume.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The advertised app, installed with a launcher activity. */
    private static void installGame() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The launcher filter gives the package a launch intent; the last test installs a bare
        // PackageInfo without one to get the opposite case.
        pm.addActivityIfNotPresent(GAME);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(GAME, launcher);
    }

    /** The user is in the other app for 5 s, then comes back. */
    private static void awayFiveSeconds(ActivityController<?> dialog) throws Exception {
        // Pause and stop, then restart and resume, follow the lifecycle of leaving for another app
        // and coming back.
        dialog.pause().stop();
        // Because this sleep is real, every test that calls this helper takes at least five
        // seconds.
        Thread.sleep(5000); // the dialogs time the absence with the wall clock
        dialog.restart().resume();
    }

    @Test
    public void installRewardPlaysTheAdItsBarOpensTheAppAndFiveSecondsAwayPayTheCoins() throws Exception {
        installGame();
        ActivityController<LaxinDialogActivity> controller = openRow("下载体验", LaxinDialogActivity.class);
        LaxinDialogActivity lx = controller.get();
        assertEquals("800", lx.binding.num.getText().toString());
        lx.binding.todo.performClick();
        AppLaunch.idleUntil(() -> lx.rewardVideoAd != null);
        lx.rewardVideoAd.tapAdBar();
        assertEquals(View.VISIBLE, lx.binding.get.getVisibility());
        lx.binding.get.performClick();
        // Tapping get before any time away is refused, so the five seconds must pass after the app
        // was opened.
        assertEquals("时长不够", ShadowToast.getTextOfLatestToast());

        awayFiveSeconds(controller);
        long coins = SdkConfig.getInstance().getCoins();
        // This tap now pays, and the dialog finishes once the reward is granted.
        lx.binding.get.performClick();
        AppLaunch.idleUntil(lx::isFinishing);
        assertEquals("任务完成，恭喜您获得800金币", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 800, (long) SdkConfig.getInstance().getCoins());
    }

    @Test
    public void installRewardForAnAbsentAppWaitsForItsDownloadAndInstallThenPays() throws Exception {
        ActivityController<LaxinDialogActivity> controller = openRow("下载体验", LaxinDialogActivity.class);
        LaxinDialogActivity lx = controller.get();
        lx.binding.todo.performClick();
        AppLaunch.idleUntil(() -> lx.rewardVideoAd != null);
        lx.rewardVideoAd.tapAdBar();
        // With the app absent, get stays hidden until AppServer has received this user's 8-4
        // report, and the 8-2 and 8-3 reports must have arrived as well.
        assertEquals(View.GONE, lx.binding.get.getVisibility()); // waits for the download
        AppLaunch.idleUntil(() -> AppServer.adReports(PrefsUtils.getUserId()).contains("8-4"));
        assertTrue(AppServer.adReports(PrefsUtils.getUserId()).containsAll(Arrays.asList("8-2", "8-3", "8-4")));
        assertEquals(View.VISIBLE, lx.binding.get.getVisibility());

        awayFiveSeconds(controller);
        long coins = SdkConfig.getInstance().getCoins();
        lx.binding.get.performClick();
        AppLaunch.idleUntil(lx::isFinishing);
        assertEquals(coins + 800, (long) SdkConfig.getInstance().getCoins());
    }

    @Test
    public void reopenRewardLaunchesTheAppAndFiveSecondsAwayPayTheCoins() throws Exception {
        long coins = SdkConfig.getInstance().getCoins();
        // This first dialog is opened before installGame, so the app is still missing.
        LahuoDialogActivity missing = openRow("打开应用", LahuoDialogActivity.class).get();
        assertEquals("500", missing.binding.num.getText().toString());
        missing.binding.todo.performClick();
        assertEquals("找不到当前应用", ShadowToast.getTextOfLatestToast());
        AppLaunch.idleUntil(missing::isFinishing); // reported as not installed: nothing paid, the dialog closes
        // The unchanged total confirms that nothing was paid for the missing app.
        assertEquals(coins, (long) SdkConfig.getInstance().getCoins());

        installGame();
        ActivityController<LahuoDialogActivity> controller = openRow("打开应用", LahuoDialogActivity.class);
        LahuoDialogActivity lh = controller.get();
        lh.binding.todo.performClick();
        assertEquals(GAME, shadowOf(lh).getNextStartedActivity().getComponent());
        awayFiveSeconds(controller);
        // get appears only after coming back from five seconds away.
        assertEquals(View.VISIBLE, lh.binding.get.getVisibility());
        lh.binding.get.performClick();
        AppLaunch.idleUntil(lh::isFinishing);
        assertEquals("任务完成，恭喜您获得500金币", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 500, (long) SdkConfig.getInstance().getCoins());
    }

    @Test
    public void reopenRewardForAnAppWithoutALauncherActivityIsReportedAsNotFound() throws Exception {
        // A package installed without activities has no launch intent, so the dialog treats it the
        // same as a missing app.
        PackageInfo game = new PackageInfo();
        game.packageName = GAME.getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        LahuoDialogActivity lh = openRow("打开应用", LahuoDialogActivity.class).get();
        lh.binding.todo.performClick();
        assertEquals("找不到当前应用", ShadowToast.getTextOfLatestToast());
        AppLaunch.idleUntil(lh::isFinishing);
        assertTrue(lh.isFinishing());
    }
}
