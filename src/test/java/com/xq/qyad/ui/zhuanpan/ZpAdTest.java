/*
 * Plays a day of the lucky wheel under Robolectric: one spin and its result panel, a tap on the
 * result that starts the reward dialog activity and pays 50 coins, then spins until the daily
 * limit refuses one with a toast.
 */
package com.xq.qyad.ui.zhuanpan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;

import com.my.yykd.AppLaunch;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Lucky wheel (ZpAdActivity) against the server stand-in, the reward ad completed by the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZpAdTest {

    @Test
    public void spinTurnsTheWheelGetsTheResultAndTheRedPacketPaysAfterTheAd() throws Exception {
        MainActivity main = AppLaunch.launch();
        IntentNavigator.startSpinWheel(main, 1);
        ZpAdActivity zp = AppLaunch.follow(main, ZpAdActivity.class);
        // Waits for the daily count to arrive before anything is tapped; a fresh day starts at 10.
        AppLaunch.idleUntil(() -> zp.binding.dtCountText.getText().toString().equals("每日剩余次数：10次"));
        assertEquals("幸运大转盘", zp.binding.toolbar.titleCenter.getText().toString());

        zp.binding.zpCj.performClick();
        assertEquals(View.GONE, zp.binding.successLayout.getVisibility()); // the wheel turns first
        AppLaunch.idleUntil(() -> zp.binding.successLayout.getVisibility() == View.VISIBLE);
        // One spin is used: the count falls from 10 to 9 once the result panel shows.
        assertEquals("每日剩余次数：9次", zp.binding.dtCountText.getText().toString());
        assertEquals(View.VISIBLE, zp.binding.mask.getVisibility());

        // Read before the tap, so the balance check below measures only this result's 50 coins.
        long coins = SdkConfig.getInstance().getCoins();
        AppLaunch.dropStarted(zp);
        zp.binding.successBg.performClick();
        assertEquals(View.GONE, zp.binding.successLayout.getVisibility());
        // The dialog starts on a later looper step, so the test waits for it instead of reading
        // the queue at once.
        AppLaunch.idleUntil(() -> shadowOf(zp).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult dialog = shadowOf(zp).getNextStartedActivityForResult();
        assertEquals(RewardDialogAdActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals(10086, dialog.requestCode);
        assertEquals("恭喜获得50金币", dialog.intent.getStringExtra("title"));
        assertEquals(coins + 50, (long) SdkConfig.getInstance().getCoins());

        // With 9 spins left, spins 2 to 10 bring the count to 0, and spin 11 is refused, which the
        // toast and zero count below check.
        for (int spin = 2; spin <= 11; spin++) { // ten spins a day
            zp.binding.zpCj.performClick();
            AppLaunch.run(3500);
            zp.binding.successClose.performClick();
        }
        assertEquals("今日次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals("每日剩余次数：0次", zp.binding.dtCountText.getText().toString());
    }
}
