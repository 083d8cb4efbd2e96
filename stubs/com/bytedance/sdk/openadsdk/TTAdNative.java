// Stand-in for CSJ/Pangle's ad loader: a reward video loads and is cached, each a later main-looper step.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onRewardVideoAdLoad(ad));
        main.post(() -> listener.onRewardVideoCached(ad));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
