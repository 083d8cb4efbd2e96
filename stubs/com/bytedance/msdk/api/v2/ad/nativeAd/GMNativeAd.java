// Stand-in for GroMore's feed (native) ad; the stand-in feed never fills, so nothing implements it.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.List;

public interface GMNativeAd {
    boolean isExpressAd();

    int getAdImageMode();

    List<String> getImageList();

    String getImageUrl();

    boolean hasDislike();

    GMAdDislike getDislikeDialog(Activity activity);

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    TTNativeAdAppInfo getNativeAdAppInfo();

    void setNativeAdListener(GMNativeAdListener listener);

    void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder);

    String getTitle();

    String getDescription();

    String getSource();

    String getIconUrl();

    String getActionText();

    int getInteractionType();

    View getExpressView();

    void setVideoListener(GMVideoListener listener);

    void render();

    void resume();
}
