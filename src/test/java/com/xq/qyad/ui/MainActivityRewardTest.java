package com.xq.qyad.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.yykd.AppLaunch;
import com.my.yykd.R;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The task tab's daily video task (scene 7, tag "fra_task") from its popup through AdHostActivity and the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRewardTest {

    @Test
    public void taskTabVideoRewardReportsTheAdsEcpmAndOpensTheRewardDialogOnClose() throws Exception {
        LoadingActivity splash = AppLaunch.startSplash();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity activity = controller.get();
        activity.navController.setSelect(2); // the Task tab, as a tap selects it
        Supplier<RecyclerView> tasks = () -> activity.fragments.get(2).getView() == null ? null : activity.fragments.get(2).getView().findViewById(R.id.recyclerview);
        AppLaunch.idleUntil(() -> tasks.get() != null && tasks.get().getChildCount() > 4);
        RecyclerView list = tasks.get();
        Supplier<View> videoTask = () -> list.getChildAt(4); // 看视频赚金币, scene 7
        videoTask.get().findViewById(R.id.sign_btn).performClick(); // opens the popup
        activity.fragments.get(2).getView().findViewById(R.id.success_bg).performClick(); // its button calls loadRewardAdFor(7, "fra_task")
        controller.pause(); // the ad's own full-screen page covers the app while it plays

        Intent dialog = null; // the ad closes after its play time: advance the clock, let answers arrive
        for (int i = 0; i < 300 && dialog == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && started.requestCode == 10086) dialog = started.intent;
        }
        controller.resume();
        // onRewardClosed reached HomeFragment (fragments index 2), which opens the reward dialog with the reported amount
        assertNotNull(dialog);
        assertEquals(RewardDialogAdActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("恭喜获得100金币", dialog.getStringExtra("title"));
        // logEcpmInfo ran with the eCPM the shown ad reported
        String ecpm = activity.rewardLoader.getAd().getShowEcpm().getPreEcpm();
        assertTrue(ShadowLog.getLogsForTag("BaseAdActivity").stream().anyMatch(l -> l.msg.endsWith("preEcpm: " + ecpm)));
        // rewardLuckyAd counted the view and the list reloaded: the task cools down, its seconds ticking
        Supplier<String> progress = () -> ((TextView) videoTask.get().findViewById(R.id.progress_num)).getText().toString();
        AppLaunch.idleUntil(() -> progress.get().equals("1/5"));
        assertEquals("1/5", progress.get());
        Supplier<Integer> left = () -> Integer.parseInt(((TextView) videoTask.get().findViewById(R.id.sign_btn)).getText().toString().replace("S", ""));
        int before = left.get();
        AppLaunch.run(2000);
        assertTrue(before > 20 && left.get() < before);
    }
}
