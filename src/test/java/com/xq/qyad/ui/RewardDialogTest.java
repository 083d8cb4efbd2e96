/*
 * Opens the reward dialog in two ways and checks its three-second lock and how it ends. First
 * MainActivity starts it for a result with request code 10086 and the sure button returns
 * RESULT_OK; then it is built directly with the "message" extra, and the close button posts an
 * EmptyResult on the event bus and ends with RESULT_CANCELED.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.EmptyResult;

import com.my.yykd.AppLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The reward dialog (RewardDialogAdActivity) as MainActivity and the float ball open it. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    @Test
    public void showsTheCoinsLocksForThreeSecondsThenReturnsTheResultOrPostsEmptyResult() throws Exception {
        MainActivity main = AppLaunch.launch();
        // Clears the screens started during launch, so the next started-for-result intent is the
        // dialog's.
        AppLaunch.dropStarted(main);
        main.startRewardDialog(7, "120");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10086, started.requestCode);
        // Robolectric does not start activities by itself, so the dialog is built from the
        // recorded intent.
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, started.intent).setup().get();
        assertEquals("恭喜获得120金币", dialog.titleView.getText().toString());
        assertFalse(dialog.sureButton.isClickable());
        assertEquals(View.INVISIBLE, dialog.closeButton.getVisibility());
        // Three seconds of app clock end the lock: the sure button gets its label and the close
        // button shows.
        AppLaunch.run(3000);
        assertEquals("我知道了", dialog.sureButton.getText().toString());
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
        dialog.sureButton.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        // Registered before dialog2 is built so its post is heard; last() unregisters it.
        AppLaunch.Catcher heard = new AppLaunch.Catcher(); // the float ball's reward: started with "message"
        Intent ball = new Intent(main, RewardDialogAdActivity.class).putExtra("title", "恭喜获得200金币").putExtra("message", true);
        RewardDialogAdActivity dialog2 = Robolectric.buildActivity(RewardDialogAdActivity.class, ball).setup().get();
        AppLaunch.run(3000);
        dialog2.closeButton.performClick();
        assertNotNull(heard.last(EmptyResult.class));
        assertTrue(dialog2.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog2).getResultCode());
    }
}
