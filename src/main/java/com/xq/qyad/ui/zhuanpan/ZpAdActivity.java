/*
 * Runs a lucky-wheel page that pays coins through a rewarded ad. On creation it requests the
 * remaining daily spins through Retrofit, sets the title and loads a feed ad. Tapping start spins
 * the wheel, and when the animation ends fetchPanData asks the server for a spin result and shows
 * the result panel. Tapping that panel loads a rewarded ad. The logEcpmInfo hook posts taskId, the
 * spin's logid and the eCPM to claim the award and stores the reply in rewardLogid, which
 * onRewardClosed reads to open a dialog activity or show a failure toast.
 */
package com.xq.qyad.ui.zhuanpan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.ad.host.AdHostActivity;
import app.http.ApiClient;
import app.loading.util.AppLog;
import app.loading.util.JsonUtils;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ui.binding.ZpBinding;
import app.statusbar.StatusBarUtil;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.my.yykd.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.bean.dt.MZhuanpanData;
import com.xq.qyad.ui.RewardDialogAdActivity;

import java.util.HashMap;

public class ZpAdActivity extends AdHostActivity {

    public ZpBinding binding;

    /**
     * Result of the last spin request. logEcpmInfo sends its logid with the award claim, so a spin
     * must have been parsed before a claim can succeed.
     */
    public MZhuanpanData zhuanpanData;
    /**
     * Read from the launching Intent's task_id extra and 0 when absent; sent with each award
     * claim.
     */
    public long taskId;
    /**
     * Parsed award-claim reply that onRewardClosed uses to choose between the dialog and the
     * failure toast.
     */
    public MTaskRewardLogid rewardLogid;
    public FrameLayout feedAdContainer;

    @Override
    public void initAds() {
        super.initAds();
    }


    @Override
    public void onRewardClosed() {
        super.onRewardClosed();
        try {
            // Null when no claim reply has been parsed since the last spin started; closing the ad
            // then shows nothing.
            if (rewardLogid != null) {
                if (rewardLogid.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, RewardDialogAdActivity.class);
                    // Falls back to a generic success title when the reply carries no data, so a
                    // missing award amount cannot throw here.
                    intent.putExtra("title", rewardLogid.getData() != null ? "恭喜获得" + rewardLogid.getData().getAward() + "金币" : "金币奖励发放成功");
                    startActivityForResult(intent, 10086);
                } else {
                    ToastUtils.showShort("领取奖励失败，请联系客服");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadRewardAd(int scene) {
        super.loadRewardAd(1);
        // Closes the result panel and mask once the rewarded ad is requested, so they are not left
        // open behind the ad.
        hideResultViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zp);
        binding = ZpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setup(this);
        binding.successClose.setOnClickListener(this::onResultCloseClick);
        binding.successBg.setOnClickListener(this::onRewardClick);
        binding.zpCj.setOnClickListener(this::onStartClick);
        binding.backLayout.setOnClickListener(this::onCloseClick);
        taskId = getIntent().getLongExtra("task_id", 0L);
        // initData reads binding, so it runs only after the content view and click listeners are
        // in place.
        initData();
    }

    @Override
    public void logEcpmInfo(GMAdEcpmInfo ecpm) {
        super.logEcpmInfo(ecpm);
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiClient.buildDeviceInfo(String.valueOf(System.currentTimeMillis())));
            // zhuanpanData is set only by fetchPanData. If no spin has completed, the exception is
            // caught and logged below and rewardLogid keeps its earlier value.
            String response = ApiClient.postJson("http://server.example/taskcenter/send_award", new CTaskRewardLogid(taskId, zhuanpanData.getLogid(), ecpm.getPreEcpm()));
            AppLog.d("ZpActivity", response);
            rewardLogid = JsonUtils.fromJson(response, MTaskRewardLogid.class);
            // Credits the awarded coins locally from the same reply that onRewardClosed later
            // checks. A reply without data throws here after rewardLogid has been assigned.
            SdkConfig.getInstance().addCoins(rewardLogid.getData().getAward());
        } catch (Exception e) {
            AppLog.log("ZpActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void onRewardClick(View v) {
        loadRewardAd(1);
    }

    private void onResultCloseClick(View v) {
        hideResultViews();
    }

    private void onStartClick(View v) {
        startSpinAnimation();
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void startSpinAnimation() {
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.qy_anim_router);
        // Keeps the wheel at its final angle until clearAnimation runs in showResultViews or on a
        // failed spin.
        rotateAnim.setFillAfter(true);
        binding.zpZp.setAnimation(rotateAnim);
        binding.zpZp.startAnimation(rotateAnim);
        // 监听动画结束
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The spin result is requested only after the rotation finishes, so the result
                // panel appears after the wheel has turned.
                fetchPanData();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Requests today's wheel data with a default BaseBean body. ZpDataCallback writes the
     * remaining-spin count into dtCountText when the reply arrives.
     */
    public final void fetchRemainingCount() {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        BaseBean<Void> baseBean = new BaseBean<>();
        RetrofitClient.getInstance().subscribe(apiService.getLuckyWheel(getRequestBody(baseBean)), new ZpDataCallback(this));
    }

    public final void initData() {
        fetchRemainingCount();
        // Assigned before setupViews, because setupViews hands this container to the ad host for
        // the feed ad.
        feedAdContainer = binding.feedContainer;
        initTitleBar();
        setupViews();
    }

    public final void initTitleBar() {
        binding.toolbar.getBackIcon().setOnClickListener(this::onBackClick);
        binding.toolbar.setTitleCenter("幸运大转盘");
    }

    /**
     * Fetches one spin result synchronously from signed parameters. It returns true and opens the
     * result panel when status is 1. Otherwise it stops the wheel, shows the server message or
     * logs the exception, and returns false.
     */
    public final boolean fetchPanData() {
        try {
            // Cleared first so a claim reply from an earlier spin cannot trigger the reward dialog
            // for this one.
            rewardLogid = null;
            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiClient.buildDeviceInfo(String.valueOf(System.currentTimeMillis())));
            // 根据params生成sign参数
            params.put("sign", ApiClient.buildSign(params));
            String data = ApiClient.getWithJson("http://server.example/Zhuanpan/getpan", params);
            AppLog.d("ZpActivity", data);
            // Reloads the feed ad on every spin that gets a response, before parsing, so it
            // refreshes even when the reply reports failure.
            setupViews();
            zhuanpanData = JsonUtils.fromJson(data, MZhuanpanData.class);
            // Status 1 marks a granted spin. The count shown here replaces the value that
            // ZpDataCallback wrote at startup.
            if (zhuanpanData.getStatus() == 1) {
                AppLog.log("ZpActivity", "getQuestion 成功");
                binding.dtCountText.setText("每日剩余次数：" + zhuanpanData.getCdnum() + "次");
                showResultViews();
                return true;
            } else {
                binding.zpZp.clearAnimation();
                ToastUtils.showShort(zhuanpanData.getMsg());
                return false;
            }
        } catch (Exception e) {
            AppLog.log("ZpActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            binding.zpZp.clearAnimation();
            return false;
        }
    }

    /**
     * Runs once from initData and again on each spin; every call creates a new feed loader and
     * loads another ad into the same container.
     */
    public final void setupViews() {
        setAdContainer(feedAdContainer);
        createFeedLoader();
        loadFeedAd();
    }

    /**
     * Used by the result close button and whenever a rewarded ad is requested.
     */
    public final void hideResultViews() {
        binding.mask.setVisibility(View.GONE);
        binding.successLayout.setVisibility(View.GONE);
    }

    public final void showResultViews() {
        binding.successLayout.setVisibility(View.VISIBLE);
        binding.mask.setVisibility(View.VISIBLE);
        binding.successTitle.setText("转盘奖励");
        // Removing the animation drops the filled-after rotation, so the wheel returns to its
        // starting angle.
        binding.zpZp.clearAnimation();
    }
}
