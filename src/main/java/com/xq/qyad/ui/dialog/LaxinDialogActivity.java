/*
 * Runs a reward task in which the user watches a rewarded video ad, taps its download bar and
 * installs the advertised app, then claims coins. The open button loads the ad and shows it once
 * it is cached, and the ad's listeners report each milestone to the ad report endpoint with a task
 * type. A bar click or an install reads the package name from the ad's extra info and, through
 * openApp, stamps startTime and reveals the receive button. The receive button sends logId,
 * appName and packageName to the award endpoint only if the last resume came at least minDuration
 * milliseconds after that stamp.
 */
package com.xq.qyad.ui.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;
import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ui.binding.LxBinding;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.yykd.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MLXBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.bean.task.CAdreportReward;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class LaxinDialogActivity extends BaseActivity {

    public LxBinding binding;
    public String logId;
    public String packageName;
    public String coinValue;
    /**
     * Set when the bar is clicked for an app that is not yet installed, so the later install
     * callback runs openApp; nothing here sets it back to false once it is raised.
     */
    public boolean pendingOpen = false;

    /**
     * Stamped by openApp; sendToServer measures from it to the latest resumeTime.
     */
    public long startTime;     // 打开App的时间戳
    /**
     * Refreshed on every onResume, so it holds the most recent return to this dialog, not the
     * first.
     */
    public long resumeTime;
    public long minDuration = 5000; // 5秒

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lx);
        binding = LxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only logId and coinValue come from the intent; packageName starts null and is filled
        // from the ad's extra info.
        logId = getIntent().getStringExtra("logId");
        coinValue = getIntent().getStringExtra("coinValue");

        binding.todo.setOnClickListener(this::onOpenClick);
        binding.get.setOnClickListener(this::onConfirmClick);
        binding.close.setOnClickListener(this::onCloseClick);
        binding.num.setText(coinValue);
    }

    private void onOpenClick(View view) {
        // Disabled while the ad loads. Each outcome of loadRewardAd makes it clickable again,
        // whether that is launching an installed app, a load error or a loaded ad.
        binding.todo.setClickable(false);
        showDialog();
        loadRewardAd();
    }

    private void onConfirmClick(View view) {
        sendToServer();
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        AppLog.debug("LaxinDialogActivity", "openBackAppTime === " + resumeTime);
    }

    /**
     * Starts no activity itself: it only stamps startTime and hands the package name and the
     * current appName to sendSuccessToServer, which unlocks the receive button.
     */
    public final void openApp(String packageName) {
        AppLog.debug("LaxinDialogActivity", "doOpenApp === ");
        startTime = System.currentTimeMillis();
        sendSuccessToServer(packageName, appName);
    }

    public final void sendSuccessToServer(String packageName, String appName) {
        AppLog.debug("LaxinDialogActivity", "sendLxSuccessToServer -> packageName = " + packageName + ",appName = " + appName);
        // Stores the package for the award request and swaps the waiting view for the receive
        // button.
        this.packageName = packageName;
        binding.undo.setVisibility(View.INVISIBLE);
        binding.get.setVisibility(View.VISIBLE);
    }

    public final boolean isAppInstalled(String packageName) {
        PackageManager manager = getPackageManager();
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        // Linear scan of all installed packages, matched without regard to case; a null name never
        // matches.
        for (int i = 0; i < infos.size(); i++) {
            String name = infos.get(i).packageName;
            if (name.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    public final void sendToServer() {
        AppLog.debug("LaxinDialogActivity", "sendToServer === ");
        // Example: startTime 100000 and resumeTime 107000 give 7000 ms, which meets the 5000 ms
        // threshold, so the award is requested. With no resume after the stamp, resumeTime is
        // older, the difference is negative and only the toast shows.
        long duration = resumeTime - startTime;
        if (duration >= minDuration) {
            ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
            // The request carries the appName set by onAppDownloaded, which is still null if the
            // SDK has not reported the app as installed.
            RetrofitClient.getInstance().subscribe(service.lx_send_award(getRequestBody(new MLXBean(logId, appName, packageName))), new RewardCallback(this));
        } else {
            ToastUtils.showShort("时长不够");
        }
    }

    /**
     * Handles the award reply. Success adds the returned amount to the local coin total, closes
     * the dialog and toasts the amount; a rejected reply toasts the server message, and a
     * transport error toasts a retry hint.
     */
    private static class RewardCallback extends LoadingCallback<BaseResultBean<MTaskLXSuccess>> {
        final LaxinDialogActivity activity;

        RewardCallback(LaxinDialogActivity activity) {
            // Qualified superclass constructor call: LoadingCallback is an inner class, so the
            // activity is supplied as its enclosing instance.
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskLXSuccess> response) {
            String msg;
            if (response.doesSuccess()) {
                AppLog.debug("LaxinDialogActivity", "拉新 成功");
                SdkConfig config = SdkConfig.getInstance();
                config.addCoins(response.getData().getAmount());
                activity.finish();
                msg = "任务完成，恭喜您获得" + response.getData().getAmount() + "金币";

            } else {
                AppLog.debug("LaxinDialogActivity", "拉新 失败");
                msg = response.getMsg();
            }
            ToastUtils.showShort(msg);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AppLog.debug("LaxinDialogActivity", "拉新 失败");
            ToastUtils.showShort("请稍后重试");
        }
    }


    /**
     * Set when an ad loads. onAdBarClick, onAppDownloaded and the reward check read its extra
     * info, so they depend on a load having succeeded.
     */
    public TTRewardVideoAd rewardVideoAd;    //激励视频对象
    /**
     * Reset to false on load and set to true by either cached callback.
     */
    public boolean videoCached;
    /**
     * True from the first download progress callback until the SDK reports the download idle.
     */
    public boolean downloading = false;


    public final void loadRewardAd() {

        // An installed app already known from an earlier ad is launched directly, and no ad is
        // loaded.
        if (!TextUtils.isEmpty(packageName)
                && isAppInstalled(packageName)) {
            //如果本地已下载，跳转已下载接口
            startActivity(getPackageManager().getLaunchIntentForPackage(packageName));

            binding.todo.setClickable(true);
            dismissDialog();
        } else {
            // 获取广告实例
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(this);
            // 拉取广告
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(SdkConfig.getInstance().getAdNum())
                    .setUserID(PrefsUtils.getUserId())
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            // 拉取广告
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    AppLog.error("LaxinDialogActivity", "Callback --> onError: " + code + ", " + message);
                    binding.todo.setClickable(true);
                    dismissDialog();
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    AppLog.error("LaxinDialogActivity", "Callback --> onRewardVideoAdLoad");
                    binding.todo.setClickable(true);
                    dismissDialog();
                    // The fresh ad is not cached yet; playback starts only in
                    // onRewardVideoCached(TTRewardVideoAd).
                    videoCached = false;
                    rewardVideoAd = ad;
                    rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            AppLog.debug("LaxinDialogActivity", "Callback --> rewardVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AppLog.debug("LaxinDialogActivity", "Callback --> rewardVideoAd bar click");
                            // The bar click is reported as task type 2 after onAdBarClick has
                            // tried to resolve and open the app.
                            onAdBarClick();
                            reportReward(2);
                        }

                        @Override
                        public void onAdClose() {
                            AppLog.debug("LaxinDialogActivity", "Callback --> rewardVideoAd close");
                        }

                        @Override
                        public void onVideoComplete() {
                            AppLog.debug("LaxinDialogActivity", "Callback --> rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            AppLog.error("LaxinDialogActivity", "Callback --> rewardVideoAd error");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                            String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + code + " errorMsg:" + msg;
                            AppLog.error("LaxinDialogActivity", "Callback --> " + logString);
                            Map<String, Object> mediaExtraInfo = rewardVideoAd.getMediaExtraInfo();
                            Set<String> keys = mediaExtraInfo.keySet();
                            AppLog.debug("LaxinDialogActivity", "onRewardVerify ===============");
                            for (String key : keys) {
                                AppLog.debug("LaxinDialogActivity", "===================");
                                AppLog.debug("LaxinDialogActivity", "key = " + key);
                                AppLog.debug("LaxinDialogActivity", "value = " + mediaExtraInfo.get(key));
                                AppLog.debug("LaxinDialogActivity", "value.toString = " + mediaExtraInfo.get(key).toString());
                            }

                            // 广告达标数据计数
                            SdkConfig.getInstance().incrementTodayVideoCount();
                            //上报广告播放完成
                            reportReward(1);
                        }

                        @Override
                        public void onSkippedVideo() {
                            AppLog.error("LaxinDialogActivity", "Callback --> rewardVideoAd has onSkippedVideo");
                        }
                    });
                    rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            downloading = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            AppLog.debug("LaxinDialogActivity", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                            if (!downloading) {
                                downloading = true;

                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            AppLog.debug("LaxinDialogActivity", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            AppLog.debug("LaxinDialogActivity", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            // Reported as task type 3 once the advertised app's file finishes
                            // downloading.
                            AppLog.debug("LaxinDialogActivity", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                            //上报广告点击下载完成
                            reportReward(3);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            AppLog.debug("LaxinDialogActivity", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                            // onAppDownloaded runs before the type 4 report, so a pending open is
                            // resolved first.
                            onAppDownloaded(fileName, appName);
                            reportReward(4);
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {
                    AppLog.error("LaxinDialogActivity", "Callback --> onRewardVideoCached");
                    videoCached = true;
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    AppLog.error("LaxinDialogActivity", "Callback --> onRewardVideoCached");
                    videoCached = true;
                    // Only this overload shows the ad, so playback waits until the video is
                    // cached; the no-argument overload just sets the flag.
                    ttRewardVideoAd.showRewardVideoAd(LaxinDialogActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

                }
            });
        }
    }

    /**
     * App name from the install callback; it stays null until onAppDownloaded sets it.
     */
    public String appName;

    public final void onAdBarClick() {
        AppLog.debug("LaxinDialogActivity", "onAdVideoBarCLick === ");

        // Reads the advertised package from the ad's extra info under ad_package_name; without
        // that key nothing changes.
        Map<String, Object> mediaExtraInfo = rewardVideoAd.getMediaExtraInfo();
        if (mediaExtraInfo.containsKey("ad_package_name")) {
            packageName = String.valueOf(mediaExtraInfo.get("ad_package_name"));
            minDuration = 5000;
            // An installed app unlocks the receive button at once through openApp; otherwise
            // pendingOpen defers that step to the install callback.
            if (isAppInstalled(packageName)) {
                openApp(packageName);
            } else {
                pendingOpen = true;
            }
        }
    }

    public final void onAppDownloaded(String fileName, String appName) {
        AppLog.debug("LaxinDialogActivity", "onAppDownload === ");
        this.appName = appName;
        Map<String, Object> mediaExtraInfo = rewardVideoAd.getMediaExtraInfo();
        if (mediaExtraInfo.containsKey("ad_package_name")) {
            // The local package name is used only to call openApp; the packageName field is set
            // there, through sendSuccessToServer.
            String packageName = String.valueOf(mediaExtraInfo.get("ad_package_name"));
            AppLog.debug("LaxinDialogActivity", "packageName = " + packageName);
            // Without an earlier bar click on an app that was not yet installed, the install only
            // records appName.
            if (pendingOpen) {
                openApp(packageName);
            }
        }
    }


    public final void reportReward(int taskType) {
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        // Every milestone goes to the ad report endpoint as a CAdreportReward with the fixed first
        // value 8 and the given task type: 1 reward verified, 2 bar click, 3 download finished, 4
        // installed.
        RetrofitClient.getInstance().subscribe(service.reportAd(getRequestBody(new CAdreportReward(8, taskType))), new AdReportCallback(this));
    }

    /**
     * Only logs a successful ad report; a rejected one toasts the server message, and a transport
     * error only logs.
     */
    private static class AdReportCallback extends LoadingCallback<BaseResultBean> {
        final LaxinDialogActivity activity;

        AdReportCallback(LaxinDialogActivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean response) {
            if (response.doesSuccess()) {
                AppLog.debug("LaxinDialogActivity", "sendAdReportShow 成功");
            } else {
                AppLog.debug("LaxinDialogActivity", "sendAdReportShow 失败");
                ToastUtils.showShort(response.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AppLog.debug("LaxinDialogActivity", "sendAdReportShow 失败");
        }
    }

}
