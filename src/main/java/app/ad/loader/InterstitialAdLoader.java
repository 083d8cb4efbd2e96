package app.ad.loader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * Loads a GroMore interstitial for a unit and keeps it for AdHostActivity. Each load replaces the
 * previous ad; the mark and finish calls only log.
 */
public class InterstitialAdLoader {
    public Activity activity;
    public GMInterstitialFullAdLoadCallback callback;
    public GMInterstitialFullAd ad;

    public InterstitialAdLoader(Activity activity, GMInterstitialFullAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load(String unitId) {
        Log.d("InterstitialAdLoader", "load " + unitId);
        ad = new GMInterstitialFullAd(activity, unitId);
        ad.loadAd(callback);
    }

    public GMInterstitialFullAd getAd() {
        return ad;
    }

    public void markLoaded() {
        Log.d("InterstitialAdLoader", "loaded: " + ad);
    }

    public void finishLoading() {
        Log.d("InterstitialAdLoader", "load finished");
    }

    public void markShown() {
        Log.d("InterstitialAdLoader", "shown: " + ad);
    }

    public void destroy() {
        ad = null;
    }
}
