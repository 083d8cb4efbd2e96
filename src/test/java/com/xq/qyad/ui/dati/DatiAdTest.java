/*
 * Exercises the quiz screen that IntentNavigator opens from MainActivity. It covers the question
 * and options loaded from AppServer, the 20 second answer countdown, and the red packet after a
 * right answer that pays through the reward dialog. It also covers the error panel with its three
 * second lock and the daily answer limit. open() launches the app, starts the quiz, follows to it
 * and drops what it started on load. The last test relies on the used-up count carrying over to a
 * newly built activity.
 */
package com.xq.qyad.ui.dati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;

import com.my.yykd.AppLaunch;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Quiz (DatiAdActivity) against the server stand-in, the reward ad completed by the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DatiAdTest {
    private DatiAdActivity dati;

    private void open() throws Exception {
        MainActivity main = AppLaunch.launch();
        IntentNavigator.startDatiAd(main, 2);
        dati = AppLaunch.follow(main, DatiAdActivity.class);
        AppLaunch.dropStarted(dati);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aRightAnswerOpensTheRedPacketWhichPaysAfterTheAdThenTheNextQuestionRuns() throws Exception {
        open();
        assertEquals("1、地球绕太阳一周大约需要多久？", text(dati.binding.dtShowTitle));
        assertEquals("一年", text(dati.binding.dtShowAns1));
        assertEquals("一个月", text(dati.binding.dtShowAns2));
        assertEquals("(剩20次)", text(dati.binding.dtCountLeftTv));
        // Only "below 20" is asserted, because how far the countdown has ticked by now depends on
        // the time setup already advanced.
        assertTrue(Integer.parseInt(text(dati.binding.dtShowCount)) < 20); // the 20 s countdown runs
        // The question request must appear in the log with a sign parameter, either first or after
        // other parameters.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.matches("requestUrl=.*/wenda/quesindex\\?(.*&)?sign=\\w+.*")));

        dati.binding.dtShowAns1.performClick();
        assertEquals(View.VISIBLE, dati.binding.successLayout.getVisibility());
        assertEquals("2、中国的首都是哪座城市？", text(dati.binding.dtShowTitle)); // the next question waits behind
        // The tally of right answers reads one after the first correct tap.
        assertEquals("1题", text(dati.binding.dtCountTv));

        long coins = SdkConfig.getInstance().getCoins();
        dati.binding.successBg.performClick();
        // The reward dialog is started only after the ad finishes, so the test polls for it.
        AppLaunch.idleUntil(() -> shadowOf(dati).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult dialog = shadowOf(dati).getNextStartedActivityForResult();
        assertEquals(RewardDialogAdActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals("恭喜获得100金币", dialog.intent.getStringExtra("title"));
        assertEquals(coins + 100, (long) SdkConfig.getInstance().getCoins());

        // Delivering RESULT_OK for the dialog's intent closes it, and the following second of
        // simulated time lets the red packet close and the next question start.
        shadowOf(dati).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()); // closed; an interstitial follows
        AppLaunch.run(1000);
        assertEquals(View.GONE, dati.binding.successLayout.getVisibility());
        // After that one second the countdown reads 19, so question 2's countdown restarted from
        // 20.
        assertEquals("19", text(dati.binding.dtShowCount));
    }

    @Test
    public void aWrongAnswerOrTheTimeoutShowsTheRightAnswerWithAThreeSecondLock() throws Exception {
        open();
        dati.binding.dtShowAns2.performClick();
        assertEquals(View.VISIBLE, dati.binding.errorLayout.getVisibility());
        assertEquals("正确答案：一年", text(dati.binding.errorAnswer));
        assertEquals("3s", text(dati.binding.errorBtn));
        assertFalse(dati.binding.errorBtn.isClickable());
        // Three seconds of simulated time release the lock; before that the button shows 3s and
        // ignores taps.
        AppLaunch.run(3000);
        assertEquals("继续答题", text(dati.binding.errorBtn));
        assertEquals(View.VISIBLE, dati.binding.errorClose.getVisibility());

        dati.binding.errorBtn.performClick();
        assertEquals(View.GONE, dati.binding.errorLayout.getVisibility());
        assertEquals("2、中国的首都是哪座城市？", text(dati.binding.dtShowTitle));
        // Twenty seconds without a tap exhaust question 2's countdown, which is graded as a wrong
        // answer and uses another answer, leaving 18.
        AppLaunch.run(20000); // no answer: "false" is graded
        assertEquals(View.VISIBLE, dati.binding.errorLayout.getVisibility());
        assertEquals("正确答案：北京", text(dati.binding.errorAnswer));
        assertEquals("(剩18次)", text(dati.binding.dtCountLeftTv));
    }

    @Test
    public void withTodaysAnswersUsedUpATapOnAnOptionDoesNothing() throws Exception {
        open();
        // Twenty taps bring the remaining count from 20 to zero, so each tap used one answer.
        for (int i = 0; i < 20; i++) {
            dati.binding.dtShowAns1.performClick();
        }
        assertEquals("(剩0次)", text(dati.binding.dtCountLeftTv));
        // A new activity finds no question left, so a tap on an option must not even open the
        // error panel.
        DatiAdActivity again = Robolectric.buildActivity(DatiAdActivity.class).setup().get(); // no first question today
        again.binding.dtShowAns1.performClick();
        assertEquals(View.GONE, again.binding.errorLayout.getVisibility());
    }
}
