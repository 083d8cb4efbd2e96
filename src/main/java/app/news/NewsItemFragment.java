/*
 * Shows a Baidu CPU content feed in a lazily loaded fragment and turns its callbacks into EventBus
 * events. Starting the feed builds a CpuAdView into rootLayout and shows a loading view, which the
 * impression or error callbacks hide, or a three-second fallback on the handler does. A content
 * click arms a three-second timer, and either a "jump" status report or that timer posts a
 * ResultInfo, guarded by the shared hasJumped and jumpPending flags. Leaving the detail page
 * resets both flags and posts a closing ResultInfo, and scroll reports post a TypeHolder. Event
 * types carry 2 when isVideo is set, else 1.
 */
package app.news;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.loading.util.AppLog;
import app.loading.util.PrefsUtils;
import app.model.ResultInfo;
import app.model.TypeHolder;
import app.ad.host.LazyFragment;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.my.yykd.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

public class NewsItemFragment extends LazyFragment implements Runnable {

    public RelativeLayout rootLayout;
    public CpuAdView cpuAdView;
    /**
     * Default channel, replaced in initView by the "channelId" argument when arguments exist;
     * VideoTabFragment passes 1057.
     */
    public int channelId = 1022;
    public boolean isVideo = false;
    public Handler handler = new Handler();
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    /**
     * Sent as the "locknews" extra on each feed request.
     */
    public String lockNews = "0";
    /**
     * True once a jump event has been posted for the current click, either by the status callback
     * or by the timeout; each content click and each exit from the detail page clear it.
     */
    public boolean hasJumped = false;

    /**
     * Set when a "jump" status arrived before the timer, so that the timeout task then posts
     * nothing.
     */
    public boolean jumpPending = false;

    /**
     * Runs 3000 ms after a content click unless a "jump" status removed it first; if no jump was
     * seen, it posts the event itself, using the current time in milliseconds as data in place of
     * a content id.
     */
    public Runnable jumpTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!jumpPending) {
                hasJumped = true;
                postJumpEvent(String.valueOf(System.currentTimeMillis()));
            }
            AppLog.debug("LazyFragment_NewsItem", AppActivity.getActivity() != null ? "activity is oncreate" : "activity is not oncreate");
        }
    };

    /**
     * Posts a ResultInfo with true, the type (2 for video, 1 otherwise) and the given data.
     */
    public final void postJumpEvent(String data) {
        EventBus.getDefault().post(new ResultInfo(true, isVideo ? 2 : 1, data));
    }

    /**
     * Needs rootLayout from initView and an attached activity, and each call adds one more
     * CpuAdView to rootLayout.
     */
    public final void loadCpuWebPage() {
        AppLog.debug("LazyFragment_NewsItem","showSelectedCpuWebPage");
        // The custom user id is saved once and reused on later loads; when none is saved, a UUID
        // string loses its 4 dashes, leaving 32 hex digits, and the first 16 are kept and saved.
        String redirectId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(redirectId)) {
            redirectId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.saveBdOutId(redirectId);
        }
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(false) // 设置内容详情页是否暗黑模式
                .setCustomUserId(redirectId)
                .addExtra("locknews",lockNews)
                .build();
        cpuAdView = new CpuAdView(getActivity(), "YOUR_BAIDU_NEWS_APP_ID", channelId, cpuWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                //信息流广告点击回调
                Log.d("LazyFragment_NewsItem", "onAdClick: ");
            }

            @Override
            public void onExitLp() {
                //退出sdk详情页
                Log.d("LazyFragment_NewsItem", "onExitLp: 退出sdk详情页");
                onExitDetail();
            }

            @Override
            public void onContentClick() {
                //信息流内容点击回调
                Log.d("LazyFragment_NewsItem", "onContentClick: ");
                // 发送延迟运行的任务
                hasJumped = false;
                // Resetting both flags before arming the timer starts a fresh cycle, so a jump
                // left over from an earlier click cannot block this one.
                jumpPending = false;
                // A second click within 3000 ms posts another copy of the task; removeCallbacks on
                // a jump clears every pending copy of it.
                handler.postDelayed(jumpTimeoutTask,3000);
            }

            @Override
            public void loadDataError(String s) {
                //信息流内容获取错误回调
                Log.d("LazyFragment_NewsItem", "loadDataError: " + s);
                // A failed load still ends the loading view, as the first content impression below
                // does.
                hideFeedLoading();
            }

            @Override
            public void onAdImpression(String s) {
                //信息流广告曝光回调
                Log.d("LazyFragment_NewsItem", "onAdImpression: impressionAdNums " + s);
            }

            @Override
            public void onContentImpression(String s) {
                //信息流内容曝光回调
                Log.d("LazyFragment_NewsItem", "onContentImpression: impressionContentNums = " + s);
                hideFeedLoading();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> customMap) {
                Log.d("LazyFragment_NewsItem", "onLpContentStatus");
                // Keys that are missing or of another type are skipped, and the built string is
                // only logged.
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
                        // The first "jump" cancels the timer and posts the content id; hasJumped
                        // stops a second post after the timer already fired or a jump posted.
                        if (((String)act).equalsIgnoreCase("jump") && !hasJumped) {
                            handler.removeCallbacks(jumpTimeoutTask);
                            jumpPending = true;
                            hasJumped = true;
                            postJumpEvent(((String)contentId));
                        }

                        // Each scroll report posts its own TypeHolder, with no de-duplication.
                        if (((String)act).equalsIgnoreCase("scroll")) {
                            postScrollEvent();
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

                    Log.d("LazyFragment_NewsItem", "onLpCustomEventCallBack: " + sb.toString());
                }
            }
        });
        cpuAdView.requestData();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(cpuAdView, layoutParams);
    }

    public final void hideFeedLoading() {
        this.hideLoading();
    }

    public final void startShowCpu() {
        AppLog.debug("LazyFragment_NewsItem","startShowCpuWebPage");
        loadCpuWebPage();
        // Posting this fragment's run for 3000 ms later hides the loading view even if no
        // impression or error callback ever arrives.
        this.showFeedLoading();
        handler.postDelayed(this, 3000);
    }

    @Override
    public int getLayoutRes() {
        AppLog.debug("LazyFragment_NewsItem", "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void initView(View view) {
        AppLog.debug("LazyFragment_NewsItem", "initView");
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
        // 设置actionBar是否显示标题，true是为显示，false为隐藏。
        AppActivity.setIsShowActionBarTitle(true);
        if (getArguments() != null) {
            // When a key is absent, the defaults of 1022 and non-video are kept.
            channelId = getArguments().getInt("channelId", 1022);
            isVideo = getArguments().getBoolean("isVideo", false);
        }
        rootLayout = view.findViewById(R.id.rootView);
    }

    @Override
    public void onFragmentFirstVisible() {
        AppLog.debug("LazyFragment_NewsItem", "onFragmentFirstVisible");
        startShowCpu();
    }

    @Override
    public void onFragmentPause() {
        AppLog.debug("LazyFragment_NewsItem", "onFragmentPause");
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        AppLog.debug("LazyFragment_NewsItem", "onFragmentResume");
        super.onFragmentResume();
        // Builds the feed only when none exists, so resuming after the first visible call does not
        // add a second view.
        if (cpuAdView == null) {
            startShowCpu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing both tasks stops a pending hide or jump post from running after destruction.
        if (handler != null) {
            handler.removeCallbacks(this);
            handler.removeCallbacks(jumpTimeoutTask);
        }
    }

    @Override
    public void run() {
        this.hideLoading();
    }

    /**
     * Posts a ResultInfo with false and the type, and clears both flags so that the next click
     * starts clean.
     */
    public final void onExitDetail() {
        hasJumped = false;
        jumpPending = false;
        EventBus.getDefault().post(new ResultInfo(false,isVideo ? 2 : 1));
    }

    public final void postScrollEvent() {
        EventBus.getDefault().post(new TypeHolder(isVideo ? 2 : 1));
    }

    public final void showFeedLoading() {
        this.showLoading();
    }
}
