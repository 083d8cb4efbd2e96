/*
 * Dialog-style activity that shows a reward title with a feed ad and a 3-second countdown before
 * it can be dismissed. During the countdown the confirm button shows the seconds left and can't be
 * clicked. Afterwards it reads "我知道了", and the close button becomes visible. Both buttons end
 * through finishWithResult. It either posts an EmptyResult event or returns RESULT_OK with the
 * callback key, depending on the "message" extra.
 */
package com.xq.qyad.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.host.AdHostActivity;
import app.model.EmptyResult;

import com.my.yykd.R;

import org.greenrobot.eventbus.EventBus;

public class RewardDialogAdActivity extends AdHostActivity {

    public CountDownTimer countDownTimer;
    public ImageView closeButton;
    public TextView sureButton;
    public TextView titleView;
    public ImageView bgImage;
    /**
     * Read from the boolean extra "message", defaulting to false. It picks between the event and
     * the activity result on close.
     */
    public boolean sendEventOnClose;
    public String callbackKey;
    public FrameLayout feedAdContainer;
    /**
     * Guards against starting a second timer while one runs. Reset only by cancelCountDown.
     */
    public boolean counting;

    /**
     * Empty overrides. The feed ad is set up at the end of onCreate instead.
     */
    @Override
    public void onBeforeInit() {
    }

    @Override
    public void initAds() {
    }

    private void onSureClick(View view) {
        // Disabled first, so a second tap can't post the event or set the result twice.
        sureButton.setClickable(false);
        finishWithResult();
    }

    private void onCloseClick(View view) {
        finishWithResult();
    }

    public final void finishWithResult() {
        if (sendEventOnClose) {
            EventBus.getDefault().post(new EmptyResult());
        } else {
            Intent intent = new Intent();
            // The key is read from the extra "callbackKey" and returned under "callBackKey".
            intent.putExtra("callBackKey", callbackKey);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public final void startCountDown(long time) {
        if (counting) {
            return;
        }
        counting = true;
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, rounded down. For example, 2400 ms shows "2s".
                long time = millisUntilFinished / 1000;
                sureButton.setText(time + "s");
                sureButton.setClickable(false);
            }

            @Override
            public void onFinish() {
                closeButton.setVisibility(View.VISIBLE);
                sureButton.setText("我知道了");
                sureButton.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            counting = false;
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_act_reward_dialog);
        setFinishOnTouchOutside(true);
        callbackKey = getIntent().getStringExtra("callbackKey");
        sendEventOnClose = getIntent().getBooleanExtra("message", false);
        String title = getIntent().getStringExtra("title");
        titleView = findViewById(R.id.qy_reward_top_title);
        sureButton = findViewById(R.id.qy_reward_top_sure);
        closeButton = findViewById(R.id.qy_reward_top_close);
        bgImage = findViewById(R.id.qy_reward_top_bg);
        feedAdContainer = findViewById(R.id.feed_container);
        titleView.setText(title);
        // Set by hand because the first onTick may not run right away.
        sureButton.setText("3S");
        sureButton.setClickable(false);
        sureButton.setOnClickListener(view -> onSureClick(view));
        closeButton.setOnClickListener(view -> onCloseClick(view));
        startCountDown(3000);
        setAdContainer(feedAdContainer);
        createFeedLoader();
        loadFeedAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from updating views after the activity is gone.
        cancelCountDown();
    }
}
