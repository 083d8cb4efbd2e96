// Stand-in for GroMore's reward video ad: it loads, is cached, shows, verifies the view and closes, each a later
// main-looper step (the close after the video's play time). It reports the view and its eCPM; the app and its server
// decide any reward.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class GMRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        main.post(callback::onRewardVideoAdLoad);
        main.post(() -> {
            ready = true;
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void showRewardAd(Activity activity) {
        main.post(listener::onRewardedAdShow);
        main.post(() -> listener.onRewardVerify(() -> null));
        main.postDelayed(listener::onRewardedAdClosed, 1000); // closed after a 1 s (uptime) video
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(unitId, "1500.00");
    }
}
