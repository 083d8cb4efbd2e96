/*
 * Shows a reading countdown ring for a news task, with a read counter and red packet icons.
 * setTaskInfo loads the task ball and starts a countdown; when it ends, onProgressOver reports to
 * ball_award. SendNewsCountCallback then animates the credit, adds the coins, replaces taskBall
 * and the counters, and redraws without restarting the timer. Red packet taps go to the listener.
 * sendFloatBallUpgrade posts an ECPM to upgradeTaskBall, SendFloatBallCallback keeps the amount in
 * pendingReward, and showPendingReward opens the reward screen and credits it. stopCountDown
 * cancels the timer and drops the listener.
 */
package com.xq.qyad.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.loading.LoadingDialog;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.net.ApiService;
import app.net.BaseObserver;
import app.net.JsonRequestBody;
import app.net.RetrofitClient;

import com.google.gson.Gson;
import com.my.yykd.R;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.widget.CircularProgressView;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class NewsPointView extends RelativeLayout {
    public Context context;
    /**
     * Countdown length in milliseconds: 14 seconds until setTaskInfo replaces it with getCdtime()
     * seconds.
     */
    public long cdTime = 14 * 1000L;
    public TextView countText;
    public CircularProgressView progressView;
    public TextView numText;
    public CountDownTimer countDownTimer;
    public LoadingDialog loadingDialog;
    public int taskId;
    public ImageView coinIcon;
    public ImageView redPacketIcon;
    public ImageView redPacketGetIcon;
    public TaskListener listener;
    public int cycleReadNum;
    public int cycle = 1;
    public MTaskBall taskBall;
    /**
     * True while a timer runs; startCountDown and tryStartCountDown return early on it, so only
     * one timer exists at a time.
     */
    public boolean countingDown;
    /**
     * Amount from the last upgrade response still to be paid out. -1 means nothing is pending, and
     * 0 still opens the generic reward screen.
     */
    public int pendingReward = -1;

    public NewsPointView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NewsPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_home_news_count, this);
        coinIcon = findViewById(R.id.coin);
        redPacketIcon = findViewById(R.id.rp);
        redPacketGetIcon = findViewById(R.id.rp_get);
        progressView = findViewById(R.id.progress);
        numText = findViewById(R.id.num);
        countText = findViewById(R.id.count);
        redPacketIcon.setOnClickListener(this::onRedPacketIconClick);
        redPacketGetIcon.setOnClickListener(this::onRedPacketGetClick);
    }

    private void onRedPacketIconClick(View v) {
        handleRedPacketClick();
    }

    private void onRedPacketGetClick(View v) {
        handleRedPacketClick();
    }

    /**
     * Clears any running bounce first so a repeated gain restarts it; the text is visible only
     * between the animation's start and end.
     */
    public final void showCreditGain(int credit) {
        Log.d("VewsPointView", "onGetNewsCountFromServer");
        numText.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.qy_anim_bounce);
        numText.setText("+" + credit + "金币");
        numText.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                numText.clearAnimation();
                numText.setVisibility(INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                numText.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Must run before refreshView or tryStartCountDown, which call taskBall methods directly.
     * Calling it also starts the countdown when the ball allows reading.
     */
    public void setTaskInfo(int taskId, MTaskBall floatBall) {
        this.taskBall = floatBall;
        this.cdTime = floatBall.getCdtime() * 1000;
        this.taskId = taskId;
        this.cycleReadNum = floatBall.getCycle_read_num();
        this.cycle = floatBall.getCycle();
        refreshView(true);
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * A taskBall that refuses video stops here with a toast; a null taskBall lets the click
     * through. Any unclaimed pendingReward is dropped before the listener runs.
     */
    public final void handleRedPacketClick() {
        Log.d("VewsPointView", "onGetRedPClick");
        if (taskBall != null && !taskBall.isCanLookVideo()) {
            ToastUtils.showShort("资讯视频已达上限");
            return;
        }
        pendingReward = -1;
        if (listener != null) {
            listener.onRedPacketClick();
        }
    }

    /**
     * Pays out once: it opens the reward screen, adds the coins and resets the field to -1, so a
     * second call does nothing. A value of 50 gives the title 恭喜获得50金币.
     */
    public void showPendingReward() {
        if (pendingReward != -1) {
            Intent intent = new Intent();
            intent.setClass(context, RewardDialogAdActivity.class);
            intent.putExtra("title", pendingReward > 0 ? "恭喜获得" + pendingReward + "金币" : "金币奖励发放成功");
            intent.putExtra("message", true);
            context.startActivity(intent);

            // 给金币
            SdkConfig.getInstance().addCoins(pendingReward);
            pendingReward = -1;
        }
    }

    public void tryStartCountDown() {
        if (countingDown) {
            return;
        }
        // Restarts only when no timer is running and click_status is not 1; refreshView(true) then
        // starts the countdown if the ball allows reading.
        if (taskBall.getClick_status() != 1) {
            refreshView(true);
        }
    }

    /**
     * Progress is reset to 0 either way. A timer starts only when reading is allowed and
     * startAnimate is true, and startCountDown still refuses if one is running. A null taskBall
     * counts as readable.
     */
    public void refreshView(boolean startAnimate) {
        Log.d("VewsPointView", "showCountChanged");
        boolean canRead = true;
        if (taskBall != null) {
            canRead = taskBall.isCanRead();
        }
        countText.setText(this.cycleReadNum + "/" + this.cycle);
        if (canRead) {
            progressView.setProgress(0);
            if (startAnimate) {
                startCountDown(cdTime);
            }
        } else {
            progressView.setProgress(0);
        }

        // Red packet mode hides the coin and runs the scale animation. Returning here keeps the
        // code below from hiding the red packet again.
        if (taskBall.isCanShowVideo()) {
            coinIcon.setVisibility(INVISIBLE);
            redPacketIcon.setVisibility(VISIBLE);
            redPacketGetIcon.setVisibility(VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.qy_anim_rp_scale);
            redPacketIcon.startAnimation(anim);
            return;
        }

        coinIcon.setVisibility(VISIBLE);
        redPacketIcon.clearAnimation();
        redPacketIcon.setVisibility(INVISIBLE);
        redPacketGetIcon.setVisibility(INVISIBLE);
    }

    /**
     * Clears countingDown before reporting, so tryStartCountDown can start the next cycle once the
     * response has arrived.
     */
    public final void onProgressOver() {
        Log.d("VewsPointView", "onProgressOver");
        countingDown = false;
        progressView.setProgress(100);
        sendNewsCountToServer();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.CustomDialog);
        }
        loadingDialog.show();
    }

    /**
     * Ticks every 100 ms and fills the ring from the remaining time: with cdTime 14000 and 7000 ms
     * left, progress is 100 - 50 = 50.
     */
    public final void startCountDown(final long cdTime) {
        if (countingDown) {
            return;
        }
        countingDown = true;
        countDownTimer = new CountDownTimer(cdTime, 100) {
            public void onFinish() {
                onProgressOver();
            }

            public void onTick(long millisUntilFinished) {
                progressView.setProgress(100 - ((int) ((100 * millisUntilFinished) / cdTime)));
            }
        };
        countDownTimer.start();
    }

    /**
     * Reports a finished reading to ball_award with showDialog false, so no loading dialog appears
     * for this automatic call.
     */
    public final void sendNewsCountToServer() {
        Log.d("VewsPointView", "sendNewsCountToServer");
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(service.ball_award(buildRequestBody(new CTaskBall(taskId, ""))),
                new SendNewsCountCallback(this, false)
        );
    }

    /**
     * SendFloatBallCallback uses the default TaskCallback constructor, so this request shows the
     * loading dialog.
     */
    public void sendFloatBallUpgrade(String ecpm) {
        AppLog.log("BaseAdActivity", "sendTaskFloatBallUpgrade ecpm = " + ecpm);
        AppLog.log("VewsPointView", "sendTaskFloatBallUpgrade ecpm = " + ecpm);
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(service.upgradeTaskBall(buildRequestBody(new CTaskBall(this.taskId, ecpm))),
                new SendFloatBallCallback(this)
        );
    }

    /**
     * countingDown is reset only when a timer exists. Dropping the listener means later responses
     * and red packet taps notify no one until setListener is called again.
     */
    public void stopCountDown() {
        numText.clearAnimation();
        redPacketIcon.clearAnimation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countingDown = false;
            countDownTimer = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public RequestBody buildRequestBody(Object object) {
        return JsonRequestBody.create(new Gson().toJson(object));
    }

    /**
     * Inner class, so each callback needs a NewsPointView as its enclosing instance to reach the
     * shared loading dialog. showDialog decides whether onSubscribe opens that dialog; onStart and
     * onError call dismissLoading, which ignores a dialog that is not showing.
     */
    public class TaskCallback<T> extends BaseObserver<T> {
        public boolean showDialog = true;

        public TaskCallback() {
        }

        public TaskCallback(boolean show) {
            showDialog = show;
        }

        @Override
        public void onStart() {
            super.onStart();
            dismissLoading();
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            if (showDialog) {
                showLoading();
            }
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            dismissLoading();
        }

    }

    /**
     * onRedPacketClick comes from handleRedPacketClick, onNewsCountUpdated from
     * SendNewsCountCallback and onFloatBallUpgrade from SendFloatBallCallback, each with the new
     * task ball.
     */
    public interface TaskListener {
        void onRedPacketClick();

        void onNewsCountUpdated(MTaskBall task);

        void onFloatBallUpgrade(MTaskBall task);
    }
}
