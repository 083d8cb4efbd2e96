// Stand-in for GroMore's interstitial (full screen) ad: it loads, is cached, shows and closes, each a later main-looper step.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GMInterstitialFullAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String unitId) {
    }

    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        main.post(callback::onInterstitialFullAdLoad);
        main.post(() -> {
            ready = true;
            callback.onInterstitialFullCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * Show and close are posted back to back, with no play time, unlike the real ad, which closes
     * when the user dismisses it.
     */
    public void showAd(Activity activity) {
        main.post(listener::onInterstitialFullShow);
        main.post(listener::onInterstitialFullClosed);
    }
}
