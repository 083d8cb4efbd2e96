// Stand-in for GroMore's feed ad request: the stand-in has no feed ads, so each load fails on a later main-looper step.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(Context context, String unitId) {
    }

    public void loadAd(int count, GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoadedFail(new AdError(20001, "no ad fill")));
    }
}
