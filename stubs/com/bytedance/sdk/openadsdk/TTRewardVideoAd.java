// Stand-in for CSJ/Pangle's reward video ad: once shown it shows, verifies the view and closes, each a later
// main-looper step (the close after the video's play time). It decides no reward: the amount it reports is 0.
// A tap on its ad bar downloads and installs the advertised app, when it is not installed yet, and tells the
// download listener so (main-looper steps too); it installs nothing on the device.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {
    private static final String PACKAGE = "com.example.game"; // the advertised app
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private Context context;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("ad_package_name", PACKAGE);
        return info;
    }

    /** A tap on the shown ad's download bar. */
    public void tapAdBar() {
        listener.onAdVideoBarClick();
        if (downloadListener != null && context.getPackageManager().getLaunchIntentForPackage(PACKAGE) == null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> downloadListener.onDownloadFinished(1024, PACKAGE + ".apk", "示例游戏"));
            main.post(() -> downloadListener.onInstalled(PACKAGE + ".apk", "示例游戏"));
        }
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String sceneName) {
        context = activity;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onAdShow);
        main.post(() -> listener.onRewardVerify(true, 0, "", 0, ""));
        main.postDelayed(listener::onAdClose, 1000); // closed after a 1 s (uptime) video
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
