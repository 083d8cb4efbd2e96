/*
 * Checks the app's start and the main screen's behaviour against the test server: guest login and
 * start requests, tab switching including the intent that selects the task tab, the exit panel on
 * back, the overlay laid while in the background, the settings page after a denied permission, and
 * the reward video refusal once a listed package is installed. Most tests begin with
 * AppLaunch.launch; two build an activity directly after AppLaunch.useServer.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import app.home.task.HomeFragment;
import app.loading.util.IntentNavigator;
import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;
import app.news.NewsFragment;

import com.my.yykd.AppLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's start, the splash, the main screen's tabs, the exit panel and the background overlay. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    @Test
    public void launchLogsInAsGuestAndShowsTheNewsTabWithTheStartRequestsDone() throws Exception {
        MainActivity main = AppLaunch.launch();
        // The guest login stored a user id in the preferences.
        assertFalse(PrefsUtils.getUserId().isEmpty());
        assertNotNull(SdkConfig.getInstance().getLogin());
        assertTrue(main.fragments.get(0) instanceof NewsFragment);
        assertTrue(main.fragments.get(0).isVisible());
        assertEquals(4, main.binding.pagerBottomTab.getChildCount());
        // The base config request can still be running after launch's one second, so wait for it
        // before asserting.
        AppLaunch.idleUntil(() -> SdkConfig.getInstance().baseConfig != null);
        assertNotNull(SdkConfig.getInstance().baseConfig); // fetchBaseConfig reached SdkConfig
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("sendDailyReport 成功")));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("getVersion 成功")));
        assertFalse(SdkConfig.getInstance().getNeedUpdate()); // the app is current: no update prompt
        assertTrue(main.binding.pagerBottomTab.getChildAt(0).isSelected());
    }

    @Test
    public void aTapOnEachTabShowsItsFragmentAndStartMainTab2SelectsTheTaskTab() throws Exception {
        MainActivity main = AppLaunch.launch();
        // The order 1, 2, 3, 0 leaves the first tab and comes back to it; after each tap exactly
        // one of the four fragments must be visible.
        for (int i : new int[] {1, 2, 3, 0}) {
            main.binding.pagerBottomTab.getChildAt(i).performClick();
            AppLaunch.run(300);
            for (int j = 0; j < 4; j++) assertEquals("tab " + i + " fragment " + j, i == j, main.fragments.get(j).isVisible());
        }
        // Robolectric records the started intent instead of delivering it, so the test passes it
        // to onNewIntent itself.
        IntentNavigator.startMainTab2(main);
        Intent next = shadowOf(main).getNextStartedActivity(); // singleTask: the system hands it to onNewIntent
        main.onNewIntent(next);
        AppLaunch.run(300);
        assertTrue(main.fragments.get(2) instanceof HomeFragment);
        assertTrue(main.fragments.get(2).isVisible());
        assertTrue(main.binding.pagerBottomTab.getChildAt(2).isSelected());
    }

    @Test
    public void backOpensTheExitPanelCancelHidesItSureFinishesEveryActivity() throws Exception {
        MainActivity main = AppLaunch.launch();
        // The first back press opens the exit panel instead of finishing the activity.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.binding.finishLayout.getVisibility());
        main.binding.closeCancel.performClick();
        assertEquals(View.GONE, main.binding.finishLayout.getVisibility());
        main.onBackPressed();
        main.binding.closeSure.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void goingToTheBackgroundLaysTheWhiteOverlayAndComingBackRemovesIt() throws Exception {
        // MainActivity is built without the splash; useServer still resets static state and points
        // the clients at the server.
        AppLaunch.useServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        NewsFragment news = (NewsFragment) main.fragments.get(0);
        AppLaunch.idleUntil(() -> !news.viewModel.loginPromptPending.getValue()); // the sign info answered before a resume checks the prompts
        ViewGroup root = main.binding.getRoot();
        // The overlay is expected to be appended after the existing children, at this index.
        int children = root.getChildCount();
        // Pause then stop is how the activity goes to the background.
        controller.pause().stop();
        AppLaunch.run(100);
        assertSame(main.overlayView, root.getChildAt(children));
        controller.restart().start().resume();
        AppLaunch.run(100);
        assertNull(main.overlayView);
        assertEquals(children, root.getChildCount());
    }

    @Test
    public void aDeniedPermissionOpensTheAppsSettingsPage() throws Exception {
        AppLaunch.useServer();
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the first permission
        // is denied.
        int[] results = new int[asked.length]; // 0 granted
        results[0] = PackageManager.PERMISSION_DENIED;
        // The test answers with request code 1024, the code it expects the splash to check.
        splash.onRequestPermissionsResult(1024, asked, results);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for the app's own package URI.
        assertEquals("package:com.my.yykd", settings.getDataString());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anInstalledAppOnTheServersBlackListKeepsRewardVideosRefused() throws Exception {
        // No extra package is installed, so no refusal toast is expected.
        assertNull(rewardVideoToastOnceTheBaseConfigLoaded()); // none installed
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // Makes the package visible to the package manager; the next launch's useServer clears
        // BlackAppManager's detected flag so detection runs again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(magisk);
        assertEquals("当日视频已达上限，请明天再试", rewardVideoToastOnceTheBaseConfigLoaded());
    }

    /** The app's start until the main screen has applied the server's base config, then a reward video: its toast. */
    private static String rewardVideoToastOnceTheBaseConfigLoaded() throws Exception {
        // Clears the logs so the wait below is not satisfied by the first launch's "getBaseConfig"
        // line.
        ShadowLog.reset();
        MainActivity main = AppLaunch.launch();
        AppLaunch.idleUntil(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("getBaseConfig 成功")));
        // Only a toast shown by loadRewardAd counts; the result is null if it shows none.
        ShadowToast.reset();
        main.loadRewardAd(7);
        return ShadowToast.getTextOfLatestToast();
    }
}
