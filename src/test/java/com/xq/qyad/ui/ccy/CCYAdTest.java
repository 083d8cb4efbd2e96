/*
 * Runs the idiom quiz screen that IntentNavigator opens from MainActivity. The tests check the
 * puzzle loaded from AppServer, the signed request log lines, the right-tile and wrong-tile paths,
 * and the grid adapter's three cell states. open() launches the app, starts the quiz, follows to
 * it and calls AppLaunch.dropStarted on it before any tap. signed() searches ShadowLog for a
 * requestUrl line with the given path that carries a sign query parameter.
 */
package com.xq.qyad.ui.ccy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;

import com.my.yykd.AppLaunch;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Idiom quiz (CCYAdActivity) against the server stand-in, the reward ad completed by the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CCYAdTest {
    private CCYAdActivity ccy;

    private void open() throws Exception {
        MainActivity main = AppLaunch.launch();
        IntentNavigator.startCcyAd(main, 3);
        ccy = AppLaunch.follow(main, CCYAdActivity.class);
        AppLaunch.dropStarted(ccy);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static boolean signed(String path) {
        // sign may be the first or a later query parameter. After the escaped question mark comes
        // an optional run ending in an ampersand, then sign= and word characters, so
        // requestUrl=.../bu/idiom?t=1&sign=ab1 matches.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.matches("requestUrl=.*/" + path + "\\?(.*&)?sign=\\w+.*"));
    }

    @Test
    public void aRightTileOpensTheRedPacketWhoseAdPaysTheCoins() throws Exception {
        open();
        assertEquals("今日剩余答题次数：20次", text(ccy.binding.todayHitsText));
        assertEquals("心", text(ccy.binding.answerTile0)); // 一心一意 crossing 心想事成
        assertEquals("天", text(ccy.binding.answerTile1));
        assertEquals(24, ccy.adapter.getItemCount());
        // The first four cells of the 24-cell grid form the first idiom with its second character
        // missing, and answerTile0 supplies that character.
        assertEquals(Arrays.asList("一", "x", "一", "意"), ccy.adapter.items.subList(0, 4)); // "x": the gap to fill
        assertTrue(signed("bu/idiom"));

        ccy.binding.answerTile0.performClick();
        assertTrue(signed("bu/submit_idiom"));
        assertEquals(View.VISIBLE, ccy.binding.redPacketLayout.getVisibility());
        // answerTile3 already holds a new character and the count has dropped by one, so the
        // answer was submitted and the next puzzle loaded before the red packet opened.
        assertEquals("今日剩余答题次数：19次", text(ccy.binding.todayHitsText)); // the next idiom waits behind
        assertEquals("功", text(ccy.binding.answerTile3));

        long coins = SdkConfig.getInstance().getCoins();
        ccy.binding.skipButton.performClick();
        assertEquals(View.GONE, ccy.binding.answerPanel.getVisibility());
        // The reward dialog is started for result only after the ad completes, so the test polls
        // instead of checking at once.
        AppLaunch.idleUntil(() -> shadowOf(ccy).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult dialog = shadowOf(ccy).getNextStartedActivityForResult();
        assertEquals(RewardDialogAdActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals("恭喜获得100金币", dialog.intent.getStringExtra("title"));
        // The total is read before the skip tap and must rise by exactly the 100 named in the
        // dialog title.
        assertEquals(coins + 100, (long) SdkConfig.getInstance().getCoins());
    }

    @Test
    public void aWrongTileShowsBothExplanationsAndLocksNextForThreeSeconds() throws Exception {
        open();
        ccy.binding.answerTile1.performClick();
        assertEquals(View.VISIBLE, ccy.binding.resultPanel.getVisibility());
        assertEquals(View.GONE, ccy.binding.redPacketLayout.getVisibility());
        // The next button begins as a 3 s countdown and ignores taps until the countdown ends.
        assertEquals("3s", text(ccy.binding.countdownButton));
        assertFalse(ccy.binding.countdownButton.isClickable());
        ccy.binding.showExplainButton.performClick();
        assertEquals(View.VISIBLE, ccy.binding.explanationPanel.getVisibility());
        assertEquals("解释：心思专一，没有别的念头。", text(ccy.binding.explainText));
        ccy.binding.showSecondExplainButton.performClick();
        assertEquals("解释：心里想的事都能办成。", text(ccy.binding.explainText));

        // Three seconds of simulated time finish the countdown, after which the button shows the
        // next-level label and becomes tappable.
        AppLaunch.run(3000);
        assertEquals("下一关", text(ccy.binding.countdownButton));
        assertEquals(View.VISIBLE, ccy.binding.nextButton.getVisibility());
        ccy.binding.countdownButton.performClick();
        assertEquals(View.GONE, ccy.binding.answerPanel.getVisibility());
    }

    @Test
    public void gridCellsHideEmptyWordsShowGapsBlankAndShowWords() {
        // new String("") makes an empty string object distinct from the literal, so the adapter
        // must test emptiness by content and not by reference.
        CCYAdActivity.WordGridAdapter adapter = new CCYAdActivity.WordGridAdapter(Arrays.asList(new String(""), "x", "心"));
        FrameLayout parent = new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        TextView[] cells = new TextView[3];
        for (int i = 0; i < 3; i++) {
            // Each position gets its own holder so the three bound cells can be compared
            // afterwards.
            CCYAdActivity.WordGridAdapter.WordViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            cells[i] = holder.textView;
        }
        assertEquals(View.INVISIBLE, cells[0].getVisibility()); // an empty word as Gson makes it, not the literal
        assertEquals(View.VISIBLE, cells[1].getVisibility());
        // The gap marker stays visible as a blank cell, unlike the empty word, which is hidden.
        assertEquals("", text(cells[1]));
        assertEquals("心", text(cells[2]));
    }
}
