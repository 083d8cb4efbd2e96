package app.ad.loader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

/**
 * Requests GroMore feed ads for a unit; the list (or the failure) goes to the constructor's
 * callback. The mark, finish and add calls only log.
 */
public class FeedAdLoader {
    public Activity activity;
    public GMNativeAdLoadCallback callback;
    public GMUnifiedNativeAd request;

    public FeedAdLoader(Activity activity, GMNativeAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load(String unitId, int count, int style) {
        Log.d("FeedAdLoader", "load " + unitId + ", count " + count + ", style " + style);
        request = new GMUnifiedNativeAd(activity, unitId);
        request.loadAd(count, callback);
    }

    public void markLoaded() {
        Log.d("FeedAdLoader", "loaded");
    }

    public void finishLoading() {
        Log.d("FeedAdLoader", "load finished");
    }

    public void addAd(GMNativeAd ad) {
        Log.d("FeedAdLoader", "ad: " + ad.getTitle());
    }

    public void destroy() {
        request = null;
    }
}
