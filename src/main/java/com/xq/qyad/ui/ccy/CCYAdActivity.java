/*
 * Runs an idiom quiz screen: it fetches a question, fills eight answer tiles and a 24-cell
 * character grid, and submits whichever tile is tapped. A correct reply shows a red-packet panel,
 * and a wrong one shows an explanation panel with a three-second countdown and a freshly loaded
 * native ad. A banner feed ad is loaded into the header on start and again after every successful
 * submission. The skip button starts a rewarded ad through the host activity, and the host's
 * callbacks then request a coin award and show the outcome. The fields question, logid, rewardLog,
 * showingAnswer, adReady and waitingForAd carry state between these network calls, timers and ad
 * callbacks.
 */
package com.xq.qyad.ui.ccy;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.loader.FeedAdLoader;
import app.ad.host.AdHostActivity;
import app.http.ApiClient;
import app.loading.util.AppLog;
import app.loading.util.JsonUtils;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.core.lib.binding.ActivityCcyBinding;
import app.statusbar.StatusBarUtil;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.my.yykd.R;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.MCCYData;
import com.xq.qyad.bean.dt.MCCYWords;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.ui.RewardDialogAdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ad loading, rendering helpers, the rewarded-ad flow and the ad-container setter come from
 * AdHostActivity; this class drives them and overrides the reward callbacks.
 */
public class CCYAdActivity extends AdHostActivity {
    public ActivityCcyBinding binding;

    /**
     * Replaced by every successful fetch or submit response; populateQuestion reads answer_list,
     * words and today_hits from it, and showExplanation reads the cy, explain and chu pairs.
     */
    public MCCYData question;

    public CountDownTimer countDownTimer;
    public WordGridAdapter adapter;
    public long taskId;
    /**
     * Set from each successful submit response and sent with taskId in the award request; it stays
     * 0 until the first successful submission.
     */
    public long logid;

    /**
     * Cleared in loadRewardAd and filled in logEcpmInfo, so onRewardClosed reacts only to an award
     * reply for the current rewarded ad.
     */
    public MTaskRewardLogid rewardLog;

    /**
     * True only while the wrong-answer panel is up; the countdown callbacks check it, so once the
     * panel is hidden any remaining ticks do nothing.
     */
    public boolean showingAnswer = false;
    public boolean redPacketShown = false;

    public FrameLayout headerContainer;
    public FrameLayout adContainer3;

    public FeedAdLoader adLoader;

    public GMNativeAd nativeAd;
    /**
     * adReady marks an arrived native ad; waitingForAd means it should be rendered as soon as it
     * arrives. showAnswerAd clears both, so each load is shown at most once.
     */
    public boolean adReady;
    public boolean waitingForAd = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccy);
        binding = ActivityCcyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtil.setup(this);

        headerContainer = binding.headerContainer;
        adContainer3 = binding.adContainer3;
        binding.answerTile0.setOnClickListener(this::onTile0Click);
        binding.answerTile1.setOnClickListener(this::onTile1Click);
        binding.answerTile2.setOnClickListener(this::onTile2Click);
        binding.answerTile3.setOnClickListener(this::onTile3Click);
        binding.answerTile4.setOnClickListener(this::onTile4Click);
        binding.answerTile5.setOnClickListener(this::onTile5Click);
        binding.answerTile6.setOnClickListener(this::onTile6Click);
        binding.answerTile7.setOnClickListener(this::onTile7Click);
        binding.showExplainButton.setOnClickListener(this::onShowExplainClick);
        binding.hideExplainButton.setOnClickListener(this::onHideExplainClick);

        binding.countdownButton.setOnClickListener(this::onNextClick);
        binding.nextButton.setOnClickListener(this::onRetryClick);
        binding.showFirstExplainButton.setOnClickListener(this::onShowFirstExplanation);
        binding.showSecondExplainButton.setOnClickListener(this::onShowSecondExplanation);
        binding.hidePanelButton.setOnClickListener(this::onHidePanelClick);
        binding.skipButton.setOnClickListener(this::onSkipClick);

        // Defaults to 0 when the launching intent has no "task_id" extra; it is only used in the
        // award request.
        taskId = getIntent().getLongExtra("task_id",0);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches views after destruction.
        cancelCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a native ad from a wrong-answer load exists here; before the first wrong answer
        // this is null and skipped.
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public final void initViews() {
        bindBackListener();
        // Six columns over the 24 cells from buildLetterList lay out four rows.
        binding.answerGrid.setLayoutManager(new GridLayoutManager(this, 6));

        showBannerAd();

        fetchQuestion();
    }

    /**
     * Builds a signed request: "b" is device info stamped with the current millis, and "sign" is
     * computed from the map as it stands, so it must be put in last. It succeeds only for status 1
     * with a non-empty answer list; any other reply shows the server's msg as a toast. Network,
     * parse or null failures are caught, logged and return false.
     */
    public final boolean fetchQuestion() {
        try {
            HashMap<String, Object> params=new HashMap<>();
            params.put("b", ApiClient.buildDeviceInfo(String.valueOf(System.currentTimeMillis())));
            params.put("sign", ApiClient.buildSign(params));//签名
            String body = ApiClient.getWithJson("http://api.idiom.example/bu/idiom", params);

            AppLog.debug("CCYActivity", body);
            MCCYData ccyData = JsonUtils.fromJson(body, MCCYData.class);
            if (ccyData.getStatus() == 1 && ccyData.getAnswer_list().size() > 0) {
                AppLog.info("CCYActivity", "getQuestion 成功");
                // Stored before populateQuestion because that method reads the field rather than a
                // parameter.
                question = ccyData;
                populateQuestion();
                return true;
            } else {
                AppLog.info("CCYActivity", "getQuestion 失败");
                ToastUtils.showShort(ccyData.getMsg()
                );
                return false;
            }
        } catch (Exception e) {
            AppLog.info("CCYActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Fills the tiles and grid from the question field. Without a usable question it fetches again
     * instead; fetchQuestion calls back here only with a non-empty list, so this does not loop.
     */
    public final void populateQuestion() {

        if (question == null || question.getAnswer_list().size()==0) {
            fetchQuestion();
            return;
        }
        binding.todayHitsText.setText("今日剩余答题次数：" + question.getToday_hits() + "次");
        showingAnswer = false;
        // Indexes past 7 get no tile and are dropped; with fewer than eight answers, the unused
        // tiles keep their earlier text.
        for (int i = 0; i < question.getAnswer_list().size(); i++) {
            TextView answerView = getAnswerTextView(i);
            if (answerView != null) {
                answerView.setText(question.getAnswer_list().get(i));
            }
        }

        // The adapter is created once; later questions replace its whole list.
        if (adapter == null) {
            adapter = new WordGridAdapter(buildLetterList());
            binding.answerGrid.setAdapter(adapter);
        } else {
            adapter.updateItems(buildLetterList());
        }
    }
    /**
     * Starts with 24 empty cells and writes each word at its own index, e.g. a word "A" with index
     * 5 gives items[5] = "A" and "" everywhere else. A duplicate index keeps the later word; an
     * index outside 0–23 throws IndexOutOfBoundsException, which the calling fetch or submit
     * catches.
     */
    public final List<String> buildLetterList() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            items.add("");
        }
// update specific index
        for (int i = 0; i < question.getWords().size(); i++) {
            MCCYWords word = question.getWords().get(i);
            items.set(word.getIndex(), word.getWord());
        }
        return items;
    }
    /**
     * Maps 0–7 to the eight answer tiles and any other index to null.
     */
    public final TextView getAnswerTextView(int index) {
        switch (index) {
            case 0: return binding.answerTile0;
            case 1: return binding.answerTile1;
            case 2: return binding.answerTile2;
            case 3: return binding.answerTile3;
            case 4: return binding.answerTile4;
            case 5: return binding.answerTile5;
            case 6: return binding.answerTile6;
            case 7: return binding.answerTile7;
            default: return null;
        }
    }
    /**
     * Renders the 24 grid cells from a list of strings, one cell per entry.
     */
    public static class WordGridAdapter extends RecyclerView.Adapter<WordGridAdapter.WordViewHolder> {

        // 文字
        public List<String> items;

        public WordGridAdapter(List<String> items) {
            this.items = items;
        }


        @Override
        public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ccy, parent, false);
            return new WordViewHolder(view);
        }

        /**
         * Three cell states: an empty string hides the cell but keeps its space, "x" or "X" shows
         * a visible blank cell, and any other text is shown as is.
         */
        @Override
        public void onBindViewHolder(WordViewHolder holder, int position) {
            String content = items.get(position);
            if (!content.isEmpty()){
                if (!content.equals("x") && !content.equals("X")) {
                    holder.textView.setText(content);
                }else{
                    holder.textView.setText("");
                }
                holder.textView.setVisibility(View.VISIBLE);
            }else{
                holder.textView.setText("");
                holder.textView.setVisibility(View.INVISIBLE);
            }
        }
        /**
         * Swaps the list reference and redraws every cell; no per-item diff is done.
         */
        public void updateItems(List<String> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero cells.
            return items == null ? 0 : items.size();
        }

        public static class WordViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public WordViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv);
            }

            public static TextView getTextView(WordViewHolder holder) {
                return holder.textView;
            }
        }
    }
    /**
     * Points the host's ad container at the header, then builds and loads a feed ad. It runs on
     * create and after each successful submission, so the banner is reloaded for every answer.
     */
    public final void showBannerAd() {
        setAdContainer(headerContainer);
        createFeedLoader();
        loadFeedAd();
    }

    /**
     * A new loader is built for each wrong answer and replaces the previous one. On load, the
     * loader is marked loaded and finished before the empty check, so an empty result still ends
     * loading. The first ad becomes nativeAd, and every ad is handed to the loader.
     */
    public void createAnswerAdLoader() {
        adLoader = new FeedAdLoader(this, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                adLoader.markLoaded();
                adLoader.finishLoading();
                if(ads == null || ads.isEmpty()) {
                    Log.e("CCYActivity", "on FeedAdLoaded: ad is null!");
                    return;
                }
                // 设置是否已加载
                adReady = true;
                nativeAd = ads.get(0);

                for (GMNativeAd ad : ads){
                    AppLog.debug("CCYActivity", "   ");
                    adLoader.addAd(ad);
                }
                // requestNativeAd sets this flag, so an ad from that request is rendered the
                // moment it arrives.
                if (waitingForAd) {
                    showPendingAd(CCYAdActivity.this);
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                Log.e("CCYActivity", "load feed ad error : " + adError.code + ", " + adError.message);
                // adReady stays false on failure, so showAnswerAd would just log and return.
                adLoader.finishLoading();
            }
        });
    }
    /**
     * Resets both flags and empties the answer-ad container before loading, so an older ad cannot
     * stay on screen for the new answer. Exceptions from the loader are only printed.
     */
    public final void requestNativeAd() {
        try {
            adReady = false;
            waitingForAd = true;

            clearAnswerAdContainer();
            adLoader.load("YOUR_AD_UNIT_ID",1,1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders nativeAd into adContainer3 only when a load has completed. Express ads use the
     * express builder; otherwise each listed image mode goes to its matching host builder, and any
     * other mode is logged with no view built, leaving the container unchanged.
     */
    public final void showAnswerAd() {
        if (!adReady || adLoader == null || nativeAd == null) {
            AppLog.info("CCYActivity", "请先加载广告");
            return;
        }
        adReady = false;
        waitingForAd = false;
        // 显示渲染好的广告
        View adView = null;
        if (nativeAd.isExpressAd()) {
            adView = createExpressView(adContainer3, nativeAd);
        } else{
            if (nativeAd.getAdImageMode() == 2) {
                adView = createSmallPicView(adContainer3, nativeAd);
            } else if (nativeAd.getAdImageMode() == 3) {
                adView = createLargePicView(adContainer3, nativeAd);
            } else if (nativeAd.getAdImageMode() == 4) {
                adView = createGroupPicView(adContainer3, nativeAd);
            } else if (nativeAd.getAdImageMode() == 16) {
                adView = createVerticalPicView(adContainer3, nativeAd);
            } else if ((nativeAd.getAdImageMode() == 5) || (nativeAd.getAdImageMode() == 15)) {
                adView = createLargeVideoView(adContainer3, nativeAd);
            } else {
                AppLog.info("CCYActivity", "图片展示样式错误");
            }
        }

        if (adView != null) {
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The container is emptied first so only one ad view is ever shown.
            adContainer3.removeAllViews();
            adContainer3.addView(adView);
        }
    }
    public final void clearAnswerAdContainer() {
        if (adContainer3 != null) adContainer3.removeAllViews();
    }
    /**
     * These static accessors give the anonymous timer and ad-callback classes access to the
     * activity's fields and methods.
     */
    public static boolean isAnswering(CCYAdActivity activity) {
        return activity.showingAnswer;
    }
    public static ActivityCcyBinding getBinding(CCYAdActivity activity) {
        return activity.binding;
    }

    public static FeedAdLoader getAdLoader(CCYAdActivity activity) {
        return activity.adLoader;
    }

    public static boolean setAdReady(CCYAdActivity activity, boolean b) {
        activity.adReady = b;
        return b;
    }

    public static GMNativeAd setNativeAd(CCYAdActivity activity, GMNativeAd gmNativeAd) {
        activity.nativeAd = gmNativeAd;
        return gmNativeAd;
    }
    public static boolean isWaitingForAd(CCYAdActivity activity) {
        return activity.waitingForAd;
    }
    public static void showPendingAd(CCYAdActivity activity) {
        activity.showAnswerAd();
    }
    /**
     * Cancels any running timer first, so only one countdown exists. With seconds = 3 it runs 3000
     * ms in 1000 ms steps; the label floors the remaining time, so 2400 ms left shows "2s".
     */
    public final void startCountdown(long seconds) {
        cancelCountdown();
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while the activity is finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                long remaining = millisUntilFinished / 1000L;
                if (isAnswering(CCYAdActivity.this)) {
                    getBinding(CCYAdActivity.this).countdownButton.setText(remaining + "s");
                }
            }

            @Override
            public void onFinish() {
                // Acts only if the wrong-answer panel is still showing: it switches the label to
                // the next-level text, reveals nextButton and re-enables the button that
                // showWrongAnswer disabled.
                if (isAnswering(CCYAdActivity.this)) {
                    getBinding(CCYAdActivity.this).countdownButton.setText("下一关");
                    getBinding(CCYAdActivity.this).nextButton.setVisibility(View.VISIBLE);
                    getBinding(CCYAdActivity.this).countdownButton.setClickable(true);
                }
            }
        };
        countDownTimer.start();
    }
    /**
     * Shows the red packet for a correct answer; it starts no countdown and no answer ad, and
     * leaves showingAnswer unchanged.
     */
    public final void showRedPacket() {
        redPacketShown = true;
        binding.redPacketLayout.setVisibility(View.VISIBLE);
        binding.answerPanel.setVisibility(View.VISIBLE);
        binding.redPacketText.setText("成语红包");
    }
    /**
     * Nulls the field after cancelling, so later calls do nothing.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Signs the request the same way as fetchQuestion, with answer and idiom_id added before the
     * sign. On status 1 the reply replaces question and logid, and refreshQuestion runs before the
     * result panel, so the explanation shown comes from this reply. is_correct 1 picks the red
     * packet; any other value picks the wrong-answer panel.
     */
    public final boolean submitAnswer(String selected) {
        try {
            HashMap<String, Object> params=new HashMap<>();
            params.put("b", ApiClient.buildDeviceInfo(String.valueOf(System.currentTimeMillis())));
            params.put("answer",selected);
            // Read from the current question, which is only replaced after this request returns.
            params.put("idiom_id",String.valueOf(question.getIdiom_id()));
            AppLog.debug("CCYActivity","answer = " + selected);
            params.put("sign", ApiClient.buildSign(params));//签名
            String body = ApiClient.getWithJson("http://api.idiom.example/bu/submit_idiom", params);

            AppLog.debug("CCYActivity", body);
            MCCYData ccyData = JsonUtils.fromJson(body, MCCYData.class);
            if (ccyData.getStatus() == 1) {
                AppLog.info("CCYActivity", "getQuestion 成功");
                logid = ccyData.getLogid();
                question = ccyData;
                refreshQuestion();
                if (ccyData.getIs_correct() == 1)
                    showRedPacket();
                else
                    showWrongAnswer();
                return true;
            } else {
                AppLog.info("CCYActivity", "getQuestion 失败");
                ToastUtils.showShort(ccyData.getMsg()
                );
                return false;
            }
        } catch (Exception e) {
            AppLog.info("CCYActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
    /**
     * showingAnswer is set before the timer starts because every tick checks it. The countdown
     * button stays unclickable until onFinish, and the ad is loaded with a new loader each time.
     */
    public final void showWrongAnswer() {
        showingAnswer = true;
        binding.answerPanel.setVisibility(View.VISIBLE);
        binding.resultPanel.setVisibility(View.VISIBLE);
        showExplanation(true);
        binding.countdownButton.setText("3s");
        binding.countdownButton.setClickable(false);
        startCountdown(3);
        createAnswerAdLoader();
        requestNativeAd();
    }
    /**
     * Switches between the reply's two idioms: showing one reveals the button for the other and
     * hides its own. The cy fields are parsed as HTML, while explain and chu are shown as plain
     * text after a label.
     */
    public final void showExplanation(boolean first) {
        if (first) {
            binding.explainWord.setText(Html.fromHtml(question.getCy1()));
            binding.explainText.setText("解释：" + question.getExplain1());
            binding.sourceText.setText("出处：" + question.getChu1());
            binding.showSecondExplainButton.setVisibility(View.VISIBLE);
            binding.showFirstExplainButton.setVisibility(View.GONE);
        } else {
            binding.explainWord.setText(Html.fromHtml(question.getCy2()));
            binding.explainText.setText("解释：" + question.getExplain2());
            binding.sourceText.setText("出处：" + question.getChu2());
            binding.showSecondExplainButton.setVisibility(View.GONE);
            binding.showFirstExplainButton.setVisibility(View.VISIBLE);
        }
    }
    public final void setExplanationVisible(boolean visible) {
        binding.explanationPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Resets both flags; a running timer is not cancelled, but its callbacks check showingAnswer
     * and so change nothing afterwards. Used by the next, retry and hide buttons and by
     * loadRewardAd.
     */
    public final void hideAnswerPanel() {
        binding.answerPanel.setVisibility(View.GONE);
        binding.resultPanel.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.INVISIBLE);
        binding.redPacketLayout.setVisibility(View.GONE);
        showingAnswer = false;
        redPacketShown = false;
    }
    /**
     * Redraws the tiles and grid from the new question, then reloads the header banner.
     */
    public final void refreshQuestion() {
        populateQuestion();
        showBannerAd();
    }

    private void onTile0Click(View v) { onAnswerTileClicked(0); }

    private void onTile7Click(View v) { onAnswerTileClicked(7); }

    private void onShowExplainClick(View v) { setExplanationVisible(true); }

    private void onHideExplainClick(View v) { setExplanationVisible(false); }

    private void onNextClick(View v) { hideAnswerPanel(); }

    private void onRetryClick(View v) { hideAnswerPanel(); }

    private void onShowFirstExplanation(View v) { showExplanation(true); }

    private void onShowSecondExplanation(View v) { showExplanation(false); }

    private void onHidePanelClick(View v) { hideAnswerPanel(); }

    /**
     * loadRewardAd below ignores its argument and always passes 3 to the host.
     */
    private void onSkipClick(View v) {
        loadRewardAd(3);


    }
    private void onBackClick(View view) {
        finish();
    }
    /**
     * An index past the answer list submits an empty string, e.g. tapping tile 7 with six answers
     * sends "".
     */
    public final void onAnswerTileClicked(int index) {
        AppLog.debug("CCYActivity","index = " + index);
        String answer = index >= question.getAnswer_list().size() ? "" : question.getAnswer_list().get(index);
        submitAnswer(answer);
    }
    public final void bindBackListener() {
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    private void onTile1Click(View v) { onAnswerTileClicked(1); }
    private void onTile2Click(View v) { onAnswerTileClicked(2); }
    private void onTile3Click(View v) { onAnswerTileClicked(3); }
    private void onTile4Click(View v) { onAnswerTileClicked(4); }
    private void onTile5Click(View v) { onAnswerTileClicked(5); }
    private void onTile6Click(View v) { onAnswerTileClicked(6); }

    /**
     * After the host logs the eCPM info, posts task id, logid and the pre-eCPM value to the award
     * endpoint, stores the reply in rewardLog and adds the awarded coins to the SdkConfig total.
     * If the request or its parsing fails, rewardLog stays null and onRewardClosed shows nothing.
     */
    @Override
    public void logEcpmInfo(GMAdEcpmInfo gmAdEcpmInfo) {
        super.logEcpmInfo(gmAdEcpmInfo);
        try {

            String body = ApiClient.postJson("http://api.idiom.example/taskcenter/send_award", new CTaskRewardLogid(taskId,logid, gmAdEcpmInfo.getPreEcpm()));
            AppLog.debug("CCYActivity", body);
            rewardLog= JsonUtils.fromJson(body, MTaskRewardLogid.class);
            SdkConfig.getInstance().addCoins(rewardLog.getData().getAward());
        } catch (Exception e) {
            AppLog.info("CCYActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Acts only when an award reply arrived: status 1 opens the reward dialog, titled with the
     * award amount or, when data is null, a generic success text, and any other status shows a
     * failure toast.
     */
    @Override
    public void onRewardClosed() {

        super.onRewardClosed();
        try {
            if (rewardLog != null) {

                if (rewardLog.getStatus()==1){
                    Intent intent = new Intent();
                    intent.setClass(this, RewardDialogAdActivity.class);
                    intent.putExtra("title",rewardLog.getData()!=null?"恭喜获得"+rewardLog.getData().getAward()+"金币":"金币奖励发放成功");

                    startActivityForResult(intent, 10086);
                }else{
                    ToastUtils.showShort("领取奖励失败，请联系客服");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing rewardLog first stops a previous ad's reply from being shown again when this ad
     * closes; the answer panel is then hidden.
     */
    @Override
    public void loadRewardAd(int scene) {
        rewardLog = null;
        super.loadRewardAd(3);
        hideAnswerPanel();
    }
}
