/*
 * Runs a timed two-choice quiz screen that earns coins through ads. The server sends a question;
 * the player picks an option or lets the 20-second timer run out, and postAnswer sends that
 * choice. The reply carries both the verdict and the next question. A wrong answer opens an
 * overlay with the right answer, a native feed ad and a continue button locked for 3 seconds. A
 * right answer opens a red-packet overlay whose tap starts a reward ad; its eCPM report claims the
 * award, and closing the ad opens a reward dialog. One shared CountDownTimer serves both stages,
 * and answerShown decides which view it updates and what its end does.
 */
package com.xq.qyad.ui.dati;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ad.loader.FeedAdLoader;
import app.ad.host.AdHostActivity;
import app.ui.binding.DatiBinding;
import app.http.ApiClient;
import app.loading.util.AppLog;
import app.loading.util.JsonUtils;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.statusbar.StatusBarUtil;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.my.yykd.R;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.MDatiAnsQuestion;
import com.xq.qyad.bean.dt.MDatiData;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.bean.dt.MdatiQuesdata;
import com.xq.qyad.ui.RewardDialogAdActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Builds on the ad host activity: the top feed ad, interstitials and reward ads run through the
 * host's methods, and this class overrides their callbacks.
 */
public class DatiAdActivity extends AdHostActivity {

    public DatiBinding binding;

    public FrameLayout topAdContainer;   // 题目页信息流广告容器
    public FrameLayout errorAdContainer;   // 答错浮层中的信息流广告容器
    public CountDownTimer countDownTimer;  // 倒计时
    /**
     * While true, timer ticks update the error button and the timer's end unlocks it; while false,
     * ticks update the question counter and the end auto-submits.
     */
    public boolean answerShown = false;  // 是否已展示错误答案浮层（倒计时区分两种行为用）
    public boolean redPacketShown = false;  // 是否已展示正确答案红包弹窗
    public long taskId;  // 任务 ID
    /**
     * Set from each successful answer reply and sent with the award claim in logEcpmInfo.
     */
    public long logId;
    /**
     * Null until logEcpmInfo parses a claim reply; loadRewardAd clears it so onRewardClosed acts
     * only on the claim for the current reward ad.
     */
    public MTaskRewardLogid taskRewardLog;

    /**
     * Holds the question whose itemid is sent as qid; postAnswer replaces it with the next
     * question from the same reply.
     */
    public MdatiQuesdata questionData;

    public FeedAdLoader adLoader;
    /**
     * adLoaded and canLoadAd gate renderNativeAd: a load sets adLoaded, and a render clears both
     * so one load fills the error container once, until loadAnswerAd resets them.
     */
    public boolean adLoaded;
    public boolean canLoadAd = true;
    public GMNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dati);
        binding = DatiBinding.inflate(getLayoutInflater());
        // The binding's root is the view left on screen, and every view reference below comes from
        // this binding.
        setContentView(binding.getRoot());
        StatusBarUtil.setup(this);
        topAdContainer = binding.feedContainer;
        errorAdContainer = binding.errorFeedContainer;

        binding.dtShowAns1.setOnClickListener(this::onOption1Click);
        binding.dtShowAns2.setOnClickListener(this::onOption2Click);
        binding.dtGz.setOnClickListener(v -> ToastUtils.showShort("显示规则"));


        binding.errorBtn.setOnClickListener(this::onContinueClick);

        binding.errorClose.setOnClickListener(this::onRetryClick);

        binding.successClose.setOnClickListener(this::onRestartClick);

        binding.successBg.setOnClickListener(v -> this.onRedPacketClick(v));


        // Defaults to 0 when the extra is absent; it is only used as the task ID in the award
        // claim.
        taskId = getIntent().getLongExtra("task_id", 0);
        initQuestion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views or submitting an answer after
        // the screen is gone.
        cancelCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }
    }

    /**
     * 绑定按钮点击监听
     */
    public final void bindClickListeners() {

        binding.back.setOnClickListener(this::onCloseClick);
    }

    /**
     * 加载第一道题
     */
    public final void initQuestion() {
        // The back button is wired first, then the question and its 20-second timer start, then
        // the top feed ad loads.
        bindClickListeners();
        loadFirstQuestion();
        resetAdLayout();
    }

    /**
     * Returns true only when the reply status is 1; any other status, or any exception such as a
     * null parse result, logs and returns false with the screen left unchanged.
     */
    public final boolean loadFirstQuestion() {
        try {
            HashMap<String, Object> params = new HashMap<>();
            String timeStamp = String.valueOf(System.currentTimeMillis());
            params.put("b", ApiClient.buildDeviceInfo(timeStamp));
            // The sign is added after every other entry because buildSign reads the map as it
            // stands.
            params.put("sign", ApiClient.buildSign(params));

            String response = ApiClient.getWithJson("http://quiz-api.example/wenda/quesindex", params);
            AppLog.debug("DatiActivity", response);
            MDatiData mDatiData = JsonUtils.fromJson(response, MDatiData.class);
            if (mDatiData.getStatus() == 1) {
                AppLog.info("DatiActivity", "getQuestion 成功");
                questionData = mDatiData.getQuesdata();
                binding.dtCountTv.setText(mDatiData.getRealnum() + "题");
                binding.dtCountLeftTv.setText("(剩" + mDatiData.getSynum() + "次)");
                binding.dtShowTitle.setText(mDatiData.getNext() + "、" + questionData.getQuestion());
                binding.dtShowAns1.setText(mDatiData.getQuesdata().getAsk1());
                binding.dtShowAns2.setText(mDatiData.getQuesdata().getAsk2());

                // 重置答题旧卡片数据
                binding.dtShowCount.setText("20");
                // answerShown is cleared before the timer starts so its ticks write to dtShowCount
                // and its end submits a timeout.
                answerShown = false;
                // 启动20s 倒计时
                startCountDown(20);
                return true;
            } else {
                AppLog.info("DatiActivity", "getQuestion 失败");
                return false;
            }
        } catch (Exception e) {
            AppLog.info("DatiActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same request pattern as loadFirstQuestion, plus the answer text and the current question ID;
     * on status 1 it fills the card with the next question behind the overlay that follows.
     */
    public final boolean postAnswer(String answer) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            String timeStamp = String.valueOf(System.currentTimeMillis());
            params.put("b", ApiClient.buildDeviceInfo(timeStamp));
            params.put("answer", answer); // 答案
            // Read before questionData is overwritten below, so qid names the question that was
            // actually answered.
            params.put("qid", String.valueOf(questionData.getItemid()));//题目ID
            params.put("sign", ApiClient.buildSign(params));

            String response = ApiClient.getWithJson("http://quiz-api.example/wenda/answerques", params);
            AppLog.debug("DatiActivity", response);
            MDatiAnsQuestion question = JsonUtils.fromJson(response, MDatiAnsQuestion.class);
            if (question.getStatus() == 1) {
                AppLog.info("DatiActivity", "getQuestion 成功");
                logId = question.getLogid();

                questionData = question.getQuesdata();
                binding.dtCountTv.setText(question.getRealnum() + "题");
                binding.dtCountLeftTv.setText("(剩" + question.getSynum() + "次)");
                binding.dtShowTitle.setText(question.getNext() + "、" + questionData.getQuestion());
                binding.dtShowAns1.setText(question.getQuesdata().getAsk1());
                binding.dtShowAns2.setText(question.getQuesdata().getAsk2());

                // The top feed ad is reloaded for each answered question, on either outcome.
                resetAdLayout();
                // Only is_correct equal to 1 counts as correct; 0 or any other value shows the
                // wrong-answer overlay.
                if (question.getIs_correct() == 1) {
                    showCorrectAnswer(question);
                } else {
                    showWrongAnswer(question);
                }
                return true;
            } else {
                AppLog.info("DatiActivity", "getQuestion 失败");
                return false;
            }
        } catch (Exception e) {
            AppLog.info("DatiActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    // 显示错误答案浮层
    public final void showWrongAnswer(MDatiAnsQuestion question) {
        answerShown = true;
        binding.mengban.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorTitle.setText(question.getAnswer_title());
        binding.errorAnswer.setText(question.getTrue_answer());
        // 3 秒倒计时结束前按钮不可点
        binding.errorBtn.setText("3s");
        binding.errorBtn.setClickable(false);
        // Replaces the question timer, which submitAnswer has already cancelled, with a 3-second
        // lock on the continue button.
        startCountDown(3);
        // A fresh loader is built for each wrong answer, so its callback renders into
        // errorAdContainer for this overlay.
        createAdLoader();
        loadAnswerAd();
    }

    // 显示答对红包浮层
    public final void showCorrectAnswer(MDatiAnsQuestion question) {
        redPacketShown = true;
        binding.successLayout.setVisibility(View.VISIBLE);
        binding.mengban.setVisibility(View.VISIBLE);
        binding.successTitle.setText("答题正确红包");
    }

    // 在答错浮层中加载信息流广告
    public final void loadAnswerAd() {
        try {
            // Resetting both flags lets the coming load callback render, and clearing the
            // container removes the previous overlay's ad.
            adLoaded = false;
            canLoadAd = true;
            clearErrorAdContainer();
            adLoader.load("YOUR_AD_UNIT_ID", 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown(long seconds) {
        // Cancelling first keeps at most one timer running, so two countdowns never write to the
        // same view.
        cancelCountDown();
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()) return;
                // Integer division rounds down, e.g. 2,400 ms left gives "2s" on the error button.
                long sec = millisUntilFinished / 1000;
                if (answerShown) {
                    // Stage 2 button countdown
                    binding.errorBtn.setText(sec + "s");
                } else {
                    // Stage 1 question countdown
                    binding.dtShowCount.setText(String.valueOf(sec));
                }
            }

            @Override
            public void onFinish() {
                // In the answer stage the button becomes "继续答题" and clickable and the close icon
                // appears; in the question stage time is up and the answer is submitted as a
                // timeout.
                if (answerShown) {
                    binding.errorBtn.setText("继续答题");
                    binding.errorClose.setVisibility(View.VISIBLE);
                    binding.errorBtn.setClickable(true);
                } else {
                    // Index -1 makes submitAnswer send the text "false" as the answer.
                    submitAnswer(-1);
                }
            }
        }.start();
    }

    // ---- Overlay logic ----

    /**
     * 重置题目卡片到初始状态，重新启动倒计时
     */
    public final void resetQuestion() {
        // resetQuestion does not fetch a question: postAnswer has already shown the next one, so
        // this only hides the overlays, clears both flags and restarts the 20-second timer.
        binding.mengban.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.errorClose.setVisibility(View.INVISIBLE);
        binding.successLayout.setVisibility(View.GONE);
        answerShown = false;
        redPacketShown = false;
        binding.dtShowCount.setText("20");
        startCountDown(20);
    }

    private void onContinueClick(View v) {
        resetQuestion();
    }

    private void onRetryClick(View v) {
        // 重置题目状态
        resetQuestion();
    }

    private void onRestartClick(View v) {
        resetQuestion();
    }

    /**
     * Points the host's feed flow at the top container, separate from the error-overlay loader
     * built in createAdLoader.
     */
    public final void resetAdLayout() {
        setAdContainer(this.topAdContainer);
        createFeedLoader();
        loadFeedAd();
    }

    /**
     * Zone 2 is passed; loadRewardAd also hides the overlays.
     */
    private void onRedPacketClick(View v) {
        // 加载激励广告
        loadRewardAd(2);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onOption2Click(View v) {
        // Option 2 maps to index 1, whose answer text is ask2.
        submitAnswer(1);
    }

    private void onOption1Click(View v) {
        submitAnswer(0);
    }

    //--------  自定义方法

    public final void submitAnswer(int index) {
        // The timer is cancelled first so it cannot auto-submit while this submission runs.
        cancelCountDown();
        // With no question loaded, e.g. after a failed first fetch, nothing is posted and the
        // timer stays stopped.
        if (questionData == null) {
            return;
        }
        String answerStr;
        if (index == 0) {
            answerStr = questionData.getAsk1();
        } else if (index == 1) {
            answerStr = questionData.getAsk2();
        } else {
            // Any index other than 0 or 1 is a timeout and sends "false".
            answerStr = "false";
        }
        postAnswer(answerStr);

    }

    /**
     * 绑定创建广告的监听
     */

    public void createAdLoader() {
        adLoader = new FeedAdLoader(this, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // The loader is marked loaded and finished before the list is checked, so an empty
                // result still ends the load.
                DatiAdActivity.this.adLoader.markLoaded();
                DatiAdActivity.this.adLoader.finishLoading();
                if (ads != null && !ads.isEmpty()) {
                    DatiAdActivity.this.adLoaded = true;
                    // Only the first ad is rendered, though every returned ad is added to the
                    // loader.
                    DatiAdActivity.this.nativeAd = ads.get(0);

                    for (GMNativeAd ad : ads) {
                        AppLog.debug("DatiActivity", "   ");
                        DatiAdActivity.this.adLoader.addAd(ad);
                    }
                    // Skips rendering when an ad is already shown for this overlay.
                    if (canLoadAd) {
                        renderNativeAd();
                    }
                } else {
                    Log.e("DatiActivity", "on FeedAdLoaded: ad is null!");
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e("DatiActivity", "load feed ad error : " + adError.code + ", " + adError.message);
                DatiAdActivity.this.adLoader.finishLoading();
            }
        });
    }

    public final void renderNativeAd() {
        // Needs a finished load, a loader and an ad; otherwise it only logs.
        if (adLoaded && this.adLoader != null && this.nativeAd != null) {
            adLoaded = false;
            canLoadAd = false;
            View adView = null;
            // Express ads take their own view; otherwise the image mode picks the template, with
            // modes 5 and 15 both using the large-video view, and an unmatched mode logs and
            // leaves the container as it was.
            if (this.nativeAd.isExpressAd()) {
                adView = createExpressView(this.errorAdContainer, this.nativeAd);
            } else if (this.nativeAd.getAdImageMode() == 2) {
                adView = createSmallPicView(this.errorAdContainer, this.nativeAd);
            } else if (this.nativeAd.getAdImageMode() == 3) {
                adView = createLargePicView(this.errorAdContainer, this.nativeAd);
            } else if (this.nativeAd.getAdImageMode() == 4) {
                adView = createGroupPicView(this.errorAdContainer, this.nativeAd);
            } else if (this.nativeAd.getAdImageMode() == 5) {
                adView = createLargeVideoView(this.errorAdContainer, this.nativeAd);
            } else if (this.nativeAd.getAdImageMode() == 16) {
                adView = createVerticalPicView(this.errorAdContainer, this.nativeAd);
            } else if (this.nativeAd.getAdImageMode() == 15) {
                adView = createLargeVideoView(this.errorAdContainer, this.nativeAd);
            } else {
                AppLog.info("DatiActivity", "图片展示样式错误");
            }

            if (adView != null) {
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Old views are removed first so the container holds exactly one ad view.
                this.errorAdContainer.removeAllViews();
                this.errorAdContainer.addView(adView);
            }

        } else {
            AppLog.info("DatiActivity", "请先加载广告");
        }
    }

    public final void clearErrorAdContainer() {
        if (this.errorAdContainer != null) {
            this.errorAdContainer.removeAllViews();
        }
    }

    @Override
    public void onInterstitialFinished() {
        // After an interstitial the question card is reset and its timer restarted.
        super.onInterstitialFinished();
        resetQuestion();
    }

    @Override
    public void onRewardClosed() {
        super.onRewardClosed();
        // Nothing happens when no claim reply has been stored; status 1 opens the reward dialog
        // with request code 10086, any other status shows a failure toast.
        try {
            if (taskRewardLog != null) {
                if (taskRewardLog.getStatus() == 1) {  // 发放奖励
                    Intent intent = new Intent();
                    intent.setClass(this, RewardDialogAdActivity.class);
                    // A reply without data still opens the dialog, with a generic success title.
                    intent.putExtra("title", taskRewardLog.getData() != null
                            ? "恭喜获得" + taskRewardLog.getData().getAward() + "金币"
                            : "金币奖励发放成功");
                    startActivityForResult(intent, 10086);

                } else {  // 领取失败
                    ToastUtils.showShort("领取奖励失败，请联系客服");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 eCPM 并领取奖励
     *
     * @param gmAdEcpmInfo
     */
    @Override
    public void logEcpmInfo(GMAdEcpmInfo gmAdEcpmInfo) {
        // Posts the task ID, the latest answer log ID and the pre-eCPM, stores the reply, then
        // adds its award to the local coin total.
        super.logEcpmInfo(gmAdEcpmInfo);
        try {
            String response = ApiClient.postJson("http://quiz-api.example/taskcenter/send_award", new CTaskRewardLogid(taskId, logId, gmAdEcpmInfo.getPreEcpm()));
            AppLog.debug("DatiActivity", response);
            taskRewardLog = JsonUtils.fromJson(response, MTaskRewardLogid.class);
            // 累加金币
            SdkConfig.getInstance().addCoins(taskRewardLog.getData().getAward());
        } catch (Exception e) {
            AppLog.info("DatiActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void loadRewardAd(int adZone) {
        // Cleared before the ad starts so a stale claim from an earlier reward cannot trigger the
        // dialog.
        taskRewardLog = null;
        super.loadRewardAd(2);
        // The mask and both overlays are hidden as the reward ad starts.
        binding.mengban.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.successLayout.setVisibility(View.GONE);
    }

}
