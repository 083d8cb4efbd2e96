package com.xq.qyad.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.net.RetrofitClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import server.AppServer;

/** The task tab's video reward (tag "fra_task") through AdHostActivity and the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRewardTest {

    @Test
    public void taskTabVideoRewardReportsTheAdsEcpmAndOpensTheRewardDialogOnClose() throws Exception {
        System.setProperty("app.server", AppServer.start());
        RetrofitClient.BASE_URL = "https://server.example/"; // the client is static: undo another test's aim
        new RetrofitClient();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navController.setSelect(2); // the Task tab, as a tap selects it
        activity.switchFragment(7, "fra_task"); // what HomeFragment's video task calls

        Intent dialog = null; // the ad closes after its play time: advance the clock, let answers arrive
        for (int i = 0; i < 300 && dialog == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && started.requestCode == 10086) dialog = started.intent;
        }
        // onRewardClosed reached HomeFragment (fragments index 2), which opens the reward dialog
        assertNotNull(dialog);
        assertEquals(RewardDialogAdActivity.class.getName(), dialog.getComponent().getClassName());
        // logEcpmInfo ran with the eCPM the shown ad reported
        String ecpm = activity.rewardLoader.getAd().getShowEcpm().getPreEcpm();
        assertTrue(ShadowLog.getLogsForTag("BaseAdActivity").stream().anyMatch(l -> l.msg.endsWith("preEcpm: " + ecpm)));
    }
}
