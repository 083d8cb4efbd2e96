package app.ad.loader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * Loads a GroMore reward video for a unit and keeps it for AdHostActivity. Each load replaces the
 * previous ad; the mark and finish calls only log.
 */
public class RewardAdLoader {
    public Activity activity;
    public GMRewardedAdLoadCallback callback;
    public GMRewardAd ad;

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load(String unitId, int orientation) {
        Log.d("RewardAdLoader", "load " + unitId + ", orientation " + orientation);
        ad = new GMRewardAd(activity, unitId);
        ad.loadAd(callback);
    }

    public GMRewardAd getAd() {
        return ad;
    }

    public void markLoaded() {
        Log.d("RewardAdLoader", "loaded: " + ad);
    }

    public void finishLoading() {
        Log.d("RewardAdLoader", "load finished");
    }

    public void markShown() {
        Log.d("RewardAdLoader", "shown: " + ad);
    }

    public void destroy() {
        ad = null;
    }
}
