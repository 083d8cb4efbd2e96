// Stand-in for Baidu Mobads' content feed view (CPU): a plain view naming its channel. A tap on the feed is a content
// click and opens a content's page in the view, which reports its statuses as the real pages do while used: opened
// ("jump" with the content id, then "vstart" as its video starts), scrolled ("scroll"), and closed by a tap (onExitLp).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CpuAdView extends TextView {
    private final CpuAdViewInternalStatusListener listener;
    private final String feed;
    private int opened; // contents opened so far
    private boolean open; // a content page shows

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
        feed = "内容频道 " + channelId;
        setText(feed);
        setOnClickListener(v -> {
            if (open) closePage();
            else openPage();
        });
    }

    private void openPage() {
        listener.onContentClick();
        open = true;
        opened++;
        setText(feed + " · 内容 " + opened);
        status("jump");
        status("vstart");
    }

    private void closePage() {
        open = false;
        setText(feed);
        listener.onExitLp();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (open) status("scroll");
    }

    private void status(String act) {
        Map<String, Object> data = new HashMap<>();
        data.put("act", act);
        data.put("contentId", String.valueOf(opened));
        listener.onLpContentStatus(data);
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
