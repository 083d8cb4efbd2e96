package app.splash;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * Loads the GroMore splash ad for LoadingActivity: the listener given here is attached to each ad,
 * the load result goes to the load callback.
 */
public class AdSplashManager {
    public Activity activity;
    public GMSplashAdLoadCallback loadCallback;
    public GMSplashAdListener listener;
    public GMSplashAd splashAd;

    public AdSplashManager(Activity activity, boolean forceLoadBottom, GMSplashAdLoadCallback loadCallback, GMSplashAdListener listener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.listener = listener;
    }

    public void loadSplashAd(String unitId) {
        splashAd = new GMSplashAd(activity, unitId);
        splashAd.setAdSplashListener(listener);
        splashAd.loadAd(loadCallback);
    }

    public void onAdReady() {
        Log.d("AdSplashManager", "splash ad ready: " + splashAd);
    }

    public GMSplashAd getSplashAd() {
        return splashAd;
    }

    public void destroy() {
        splashAd = null;
    }
}
