// Stand-in for GroMore's dislike dialog callback.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onRefuse();

    void onCancel();
}
