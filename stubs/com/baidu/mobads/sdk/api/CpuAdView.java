// Stand-in for Baidu Mobads' content feed view (CPU): a plain view naming its channel; a tap on it is a content click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.TextView;

import java.util.Map;

public class CpuAdView extends TextView {
    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        setText("内容频道 " + channelId);
        setOnClickListener(v -> listener.onContentClick());
    }

    public void requestData() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public interface CpuAdViewInternalStatusListener {
        void onAdClick();

        void onExitLp();

        void onContentClick();

        void loadDataError(String msg);

        void onAdImpression(String impressionAdNums);

        void onContentImpression(String impressionContentNums);

        void onLpContentStatus(Map<String, Object> data);
    }
}
