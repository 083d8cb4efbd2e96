/*
 * Follows a daily sign-in from MainActivity through SignAdActivity. It checks the seven-day and
 * long-streak labels loaded from AppServer, and the sign button that leads to the reward dialog
 * and the coins. It also checks the streak Counter other screens hear, and a second activity
 * showing that the server kept the day signed.
 */
package com.xq.qyad.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;
import app.model.Counter;

import com.my.yykd.AppLaunch;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily sign-in (SignAdActivity) against the server stand-in, the reward ad completed by the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignAdTest {
    @Test
    public void signPlaysTheAdThenMarksTodayAddsTheCoinsPostsTheStreakAndShowsTheAmount() throws Exception {
        MainActivity main = AppLaunch.launch();
        IntentNavigator.startSignAd(main);
        SignAdActivity sign = AppLaunch.follow(main, SignAdActivity.class);
        // signData is filled when the server answers, and the labels are read only after that.
        AppLaunch.idleUntil(() -> sign.signData != null);
        assertEquals("1天", sign.binding.day1.dayStatus.getText().toString());
        assertEquals("7天", sign.binding.day7.dayStatus.getText().toString());
        assertEquals(View.VISIBLE, sign.binding.signLayout.getVisibility());
        assertEquals("连续签到30天", sign.binding.sign30Title.getText().toString());
        assertEquals("差365天", sign.binding.sign365Btn.getText().toString());
        assertEquals("去签到", sign.binding.signBtn.getText().toString());

        // The Catcher is created before the tap so it records the Counter posted during sign-in,
        // and last(Counter.class) returns the latest one.
        AppLaunch.Catcher strip = new AppLaunch.Catcher(); // as the task tab's strip hears the new streak
        long coins = SdkConfig.getInstance().getCoins();
        AppLaunch.dropStarted(main);
        sign.binding.signBtn.performClick();
        AppLaunch.idleUntil(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(sign).getNextStartedActivity();
        Counter counter = strip.last(Counter.class);
        assertEquals(RewardDialogAdActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("恭喜获得100金币", dialog.getStringExtra("title"));
        assertEquals(coins + 100, (long) SdkConfig.getInstance().getCoins());
        // A count of 1 is the first day of the streak.
        assertEquals(1, counter.count);
        assertEquals(View.VISIBLE, sign.binding.day1.dayStatusDo.getVisibility());
        assertEquals("已完成", sign.binding.signBtn.getText().toString());
        // One signed day cuts the seven-day gap from 7 to 6.
        assertEquals("差6天", sign.binding.sign7Btn.getText().toString());

        SignAdActivity again = Robolectric.buildActivity(SignAdActivity.class).setup().get(); // the server keeps today signed
        AppLaunch.idleUntil(() -> again.signData != null);
        assertEquals("已完成", again.binding.signBtn.getText().toString());
        assertEquals(View.VISIBLE, again.binding.day1.dayStatusDo.getVisibility());
        // 365 minus the one signed day leaves 364 in the streak text.
        assertEquals("还需连续签到364天，直接到账", again.binding.signDay.getText().toString());
    }
}
