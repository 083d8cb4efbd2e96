/*
 * Shows a Baidu CPU video feed on channel 1094 inside videoContainer, with a NewsPointView task
 * ball over it. VideoTabFragment sets the active flag, and pause and resume reach the feed only
 * while that flag is set. When the feed reports "vstart", refreshTaskBall either fetches the task
 * ball through TaskBallCallback, which stores it in taskBall and shows pointView, or, once
 * taskBall is known, starts the point view's countdown. Reward events from EventBus and the point
 * view's listener feed back into pointView and taskBall, and a red-packet tap is rebroadcast as a
 * RedPacketClickEvent.
 */
package app.ui.video;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.loading.util.AppLog;
import app.loading.util.PrefsUtils;
import app.model.EmptyHolder;
import app.model.EmptyState;
import app.model.RedPacketClickEvent;
import app.model.TextHolder;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ad.host.LazyFragment;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.my.yykd.R;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.task.NewsPointView;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BdVideoFragment extends LazyFragment {

    /**
     * Package-private, so TaskBallCallback logs under the same tag.
     */
    static final String TAG = "BDVideoFragment";
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    public RelativeLayout videoContainer;
    public CpuAdView cpuAdView;
    public NewsPointView pointView;
    /**
     * Stays null until the point view's listener or a successful fetch sets it; refreshTaskBall
     * treats null as not fetched yet.
     */
    public MTaskBall taskBall;
    /**
     * Set through setActive by VideoTabFragment; it gates onPause, onResume and the lazy reload of
     * the feed.
     */
    public boolean active = false;
    /**
     * Passed to the detail-page dark mode setting; nothing shown here changes it from false.
     */
    public boolean darkMode = false;

    @Override
    public int getLayoutRes() {
        AppLog.debug(TAG, "getLayoutRes");
        return R.layout.fragment_bd_video;
    }

    @Override
    public void initView(View view) {
        videoContainer = view.findViewById(R.id.cpu_video_container);
        pointView = view.findViewById(R.id.point);
        // Registration here is paired with unregister in onDestroyView, so a view made again
        // registers again.
        EventBus.getDefault().register(this);
        // Both the upgrade and the count update replace taskBall, so the next "vstart" skips the
        // network fetch.
        pointView.setListener(new NewsPointView.TaskListener() {
            @Override
            public void onFloatBallUpgrade(MTaskBall data) {
                taskBall = data;
            }

            @Override
            public void onRedPacketClick() {
                postRedPacketEvent();
            }

            @Override
            public void onNewsCountUpdated(MTaskBall data) {
                taskBall = data;
            }
        });
    }

    @Override
    public void onFragmentFirstVisible() {
        // Loads the feed on first visibility whatever active is, so an inactive tab can already
        // hold a feed.
        loadCpuAd();
    }

    @Override
    public void onFragmentPause() {
        AppLog.debug(TAG, "onFragmentPause");
        super.onFragmentPause();
        // Skipped when the tab is inactive or when the feed was never built.
        if (active && cpuAdView != null) {
            cpuAdView.onPause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        AppLog.debug(TAG, "onFragmentResume");
        // While active, an existing feed is resumed; if there is none yet, one is built, so
        // resuming never adds a second view.
        if (active) {
            if (cpuAdView != null) {
                cpuAdView.onResume();
            } else {
                loadCpuAd();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery on the main thread is needed because each of these handlers touches pointView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardBack(TextHolder data) {
        // A returning reward triggers a float ball upgrade with an empty argument.
        pointView.sendFloatBallUpgrade("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClose(EmptyHolder holder) {
        pointView.showPendingReward();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardDialogClose(EmptyState state) {
        pointView.refreshView(false);
    }

    public final void loadCpuAd() {
        String redirectId = PrefsUtils.getBdOutId();
        // Uses the same stored-or-new custom user id as the news feed: 16 hex digits from a
        // dashless UUID, saved on first use.
        if (TextUtils.isEmpty(redirectId)) {
            redirectId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.saveBdOutId(redirectId);
        }

        // The "locknews" extra is fixed at "1" here, while the news fragment sends its lockNews
        // field.
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(darkMode) // 设置内容详情页是否暗黑模式
                .setCustomUserId(redirectId)
                .addExtra("locknews","1")
                .build();
        // Each call adds a new CpuAdView to videoContainer; apart from the first-visible call,
        // callers only reach this when cpuAdView is null.
        cpuAdView = new CpuAdView(getContext(), "YOUR_BAIDU_VIDEO_APP_ID", 1094, cpuWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                //信息流广告点击回调
                Log.i(TAG, "onAdClick: ");
            }

            @Override
            public void onExitLp() {
                //退出sdk详情页
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }

            @Override
            public void onContentClick() {
                //信息流内容点击回调
                Log.i(TAG, "onContentClick: ");
            }

            @Override
            public void loadDataError(String s) {
                //信息流内容获取错误回调
                Log.i(TAG, "loadDataError: " + s);
                //可在此处处理失败逻辑，例如加载其他布局
            }

            @Override
            public void onAdImpression(String s) {
                //信息流广告曝光回调
                Log.i(TAG, "onAdImpression: " + s);
            }

            @Override
            public void onContentImpression(String s) {
                //信息流内容曝光回调
                Log.i(TAG, "onContentImpression: " + s);
            }

            @Override
            public void onLpContentStatus(Map<String, Object> customMap) {
                if (customMap != null) {
                    // 获取type， contentId信息
                    Object type = customMap.get("type");
                    Object contentId = customMap.get("contentId");
                    Object act = customMap.get("act");
                    Object vduration = customMap.get("vduration");
                    Object vprogress = customMap.get("vprogress");
                    Object webContentH = customMap.get("webContentH");
                    Object webScroolY = customMap.get("webScroolY");

                    StringBuilder sb = new StringBuilder();
                    if (type instanceof String) {
                        sb.append("type = ").append(type);
                    }

                    if (contentId instanceof String) {
                        sb.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        sb.append(",act =  ").append(act);
                        // Only "vstart" reaches the task ball; other acts are just logged.
                        if (((String)act).equalsIgnoreCase("vstart")) {
                            refreshTaskBall();
                        }
                    }

                    if (vduration instanceof Integer) {
                        sb.append(",vduration =  ").append(vduration);
                    }

                    if (vprogress instanceof Integer) {
                        sb.append(",vprogress = ").append(vprogress);
                    }

                    if (webContentH instanceof Integer) {
                        sb.append(", webContentH = ").append(webContentH);
                    }

                    if (webScroolY instanceof Integer) {
                        sb.append(",webScroolY = ").append(webScroolY);
                    }

                    Log.d(TAG, "onLpCustomEventCallBack: " + sb.toString());
                }
            }
        });

        // The feed fills the container, and it is added before requestData, so the view is already
        // attached when data is requested.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        videoContainer.addView(cpuAdView, layoutParams);
        cpuAdView.requestData();
    }

    public final void requestTaskBall() {
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        // The request body comes from the inherited getRequestBody applied to CTaskBall(3, ""),
        // and the callback is created with false as showLoading.
        RetrofitClient.getInstance().subscribe(service.getTaskFloatBall(getRequestBody(new CTaskBall(3, ""))), new TaskBallCallback(this, false));
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Forwards the point view's red-packet tap as an event for any subscriber.
     */
    public final void postRedPacketEvent() {
        Log.d(TAG, "onGetRedPClick");
        EventBus.getDefault().post(new RedPacketClickEvent());
    }

    /**
     * Called on each "vstart": the first call fetches the ball, and later ones only start the
     * point view's countdown.
     */
    public final void refreshTaskBall() {
        if (taskBall == null) {
            requestTaskBall();
        } else {
            pointView.tryStartCountDown();
        }
    }
}
