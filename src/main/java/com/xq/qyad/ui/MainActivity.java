/*
 * Hosts the four bottom tabs and ties reward ads, a floating task ball and reward pop-ups together
 * through EventBus events. Startup registers for events, builds the fragment list and tab bar,
 * then sends the version, daily-report and config requests. Two shared fields drive most routing.
 * pointType (1 to 3) picks which cached task ball to use and which activity's content view hosts
 * the overlays. fragmentTag picks which fragment or view gets the ad eCPM and the reward-closed
 * callback. A reward ad is begun through loadRewardAdFor, and the results come back through
 * logEcpmInfo and onRewardClosed.
 */
package com.xq.qyad.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ad.host.AdHostActivity;
import app.home.task.HomeFragment;
import app.home.task.RewardSuccessView;
import app.loading.LoadingDialog;
import app.loading.util.AppLog;
import app.loading.util.ViewUtil;
import app.manager.AppManager;
import app.model.BooleanHolder;
import app.model.EmptyHolder;
import app.model.EmptyResult;
import app.model.EmptyState;
import app.model.IntPair;
import app.model.RedPacketClickEvent;
import app.model.ResultInfo;
import app.model.TextHolder;
import app.model.TypeHolder;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.news.NewsFragment;
import app.statusbar.StatusBarUtil;
import app.ui.binding.MainBinding;
import app.ui.tab.TabItemView;
import app.ui.video.VideoTabFragment;
import app.ui.viewmodel.MineFragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.my.yykd.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.task.CReportDaily;
import com.xq.qyad.ui.task.NewsPointView;

import java.util.ArrayList;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AdHostActivity {

    /**
     * Set in onCreate before setContentView. Every view lookup below goes through it.
     */
    public MainBinding binding;
    /**
     * Indexes line up with the tab order: 0 news, 1 video, 2 home, 3 mine. logEcpmInfo and
     * onRewardClosed cast entries 0 and 2 by position.
     */
    public ArrayList<Fragment> fragments;
    public NavigationController navController;

    public long mBackClickMillis = 0;
    /**
     * One cached task ball per pointType 1, 2 and 3. Filled by TaskBallCallback or the point view
     * listener, and read through getCurrentTaskBall.
     */
    public MTaskBall tab1Ball, tab2Ball, tab3Ball;
    /**
     * The one floating task view currently attached, or null. showPoint replaces it and
     * dismissPoint clears it.
     */
    public NewsPointView pointView;
    /**
     * Last tab index asked for through a new intent. It is kept when an intent carries no extras.
     */
    public int pendingIndex = 0;
    public int rewardScene;
    /**
     * Type 3 attaches overlays to this activity. Any other value attaches them to
     * AppActivity.getActivity().
     */
    public int pointType;
    /**
     * Routing key for ad callbacks: "fra_0", "fra_task", "fra_video", "point", or "" after
     * dismissPoint.
     */
    public String fragmentTag;
    public LoadingDialog loadingDialog;
    public View overlayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view setup, so events posted while the fragments start are already
        // delivered here.
        EventBus.getDefault().register(this);
        binding = MainBinding.inflate(getLayoutInflater());
        StatusBarUtil.setup(this);
        setContentView(binding.getRoot());
        // Fragments must exist before the tabs are built, because the tab listener and
        // showDefaultFragment read the list.
        initFragments();
        initBottomTabs();
        // The three requests run asynchronously, each handled by its own callback class in this
        // package.
        checkVersion();
        sendDailyReport();
        fetchBaseConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, the earlier pendingIndex is selected again.
        if (intent.getExtras() != null) {
            pendingIndex = intent.getExtras().getInt("index");
        }
        selectTab(pendingIndex);
    }

    public final void initFragments() {
        // The order added here sets the index that each tab maps to.
        fragments = new ArrayList<>();
        fragments.add(new NewsFragment());
        fragments.add(new VideoTabFragment());
        fragments.add(new HomeFragment());
        fragments.add(new MineFragment());
    }

    public final void initBottomTabs() {
        PageNavigationView.CustomBuilder builder = binding.pagerBottomTab.custom();
        builder.addItem(createTabItem(R.mipmap.ic_main_main, R.mipmap.ic_main_main_click));
        builder.addItem(createTabItem(R.mipmap.ic_main_video, R.mipmap.ic_main_video_click));
        builder.addItem(createTabItem(R.mipmap.ic_main_zz, R.mipmap.ic_main_zz_click));
        builder.addItem(createTabItem(R.mipmap.ic_main_mine, R.mipmap.ic_main_mine_click));
        navController = builder.build();
        navController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int oldIndex) {
                // Fragments are added lazily on first selection and then only shown or hidden.
                // Hide and show don't move a fragment through its lifecycle, so onResume and
                // onPause are called by hand to tell it.
                Fragment toFragment = fragments.get(index);
                if (toFragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    if (toFragment.isAdded()) {
                        ft.show(toFragment);
                        toFragment.onResume();
                    } else {
                        ft.add(R.id.frameLayout, toFragment);
                        ft.show(toFragment);
                    }
                    fragments.get(oldIndex).onPause();
                    ft.hide(fragments.get(oldIndex));
                    // Allowing state loss keeps the commit from throwing if the tab changes after
                    // the activity state has been saved.
                    ft.commitAllowingStateLoss();
                }
                // Posted even when the target fragment is null, so subscribers always learn of the
                // tab change.
                EventBus.getDefault().post(new IntPair(index, oldIndex));
            }

            @Override
            public void onRepeat(int index) {

            }
        });
        showDefaultFragment();
    }

    public final TabItemView createTabItem(int normalRes, int selectedRes) {
        TabItemView tabItemView = new TabItemView(this);
        tabItemView.setIcons(normalRes, selectedRes);
        return tabItemView;
    }

    /**
     * Adds the news fragment directly without calling setSelect. If the list or its first entry is
     * null, it falls back to selecting tab 0.
     */
    public final void showDefaultFragment() {
        if (fragments == null || fragments.get(0) == null) {
            navController.setSelect(0);
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, fragments.get(0));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        showExitPanel();
    }

    public final void showExitPanel() {
        binding.finishLayout.setVisibility(View.VISIBLE);
        // The exit panel carries a feed ad in feedContainer. Confirm exits the whole app through
        // AppManager, and cancel only hides the panel.
        setAdContainer(binding.feedContainer);
        createFeedLoader();
        loadFeedAd();
        binding.closeCancel.setOnClickListener(v -> hideBottomView(v));
        binding.closeSure.setOnClickListener(v -> AppManager.getInstance().exitApp());
    }

    private void hideBottomView(View view) {
        binding.finishLayout.setVisibility(View.GONE);
    }

    /**
     * Adds a full-screen white cover to the root RelativeLayout when shown, and removes it when
     * hidden. The null checks stop a second cover from being added and skip removal when none is
     * attached. The root child must be a RelativeLayout, or the cast throws.
     */
    public final void setOverlayVisible(boolean visible) {
        if (visible && overlayView == null) {
            overlayView = new View(this);
            overlayView.setBackgroundResource(R.color.white);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.format = PixelFormat.RGB_565;
            overlayView.setLayoutParams(lp);
            ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
            RelativeLayout outmostLayout = (RelativeLayout) decorView.getChildAt(0);
            outmostLayout.addView(overlayView);
        }
        if (!visible && overlayView != null) {
            ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
            RelativeLayout outmostLayout = (RelativeLayout) decorView.getChildAt(0);
            outmostLayout.removeView(overlayView);
            overlayView = null;
        }
    }

    public final void showPointForType(int type, String message) {
        // pointType is stored first because fetchTaskBall and the views it builds all key on it.
        pointType = type;
        // With a view already attached, only its countdown restarts. The view is not rebuilt for
        // the new type.
        if (pointView == null) {
            fetchTaskBall();    // 展示并请求
        } else {
            pointView.tryStartCountDown();  // 复用并刷新
        }
    }

    public void startRewardDialog(int type, String ecpm) {
        Intent intent = new Intent();
        intent.setClass(this, RewardDialogAdActivity.class);
        String title = "金币奖励发放成功";
        // An empty ecpm or "0" keeps the generic title. For example, "120" gives "恭喜获得120金币".
        if (!TextUtils.isEmpty(ecpm) && !"0".equals(ecpm)) {
            title = "恭喜获得" + ecpm + "金币";
        }
        intent.putExtra("title", title);
        // The dialog returns its callback key through the result, or posts EmptyResult when its
        // "message" extra is set.
        startActivityForResult(intent, 10086);
    }

    /**
     * Full-screen reward prompt laid over whichever activity pointType selects. The same selection
     * is repeated in each callback so that removal happens from the parent it was added to.
     */
    public final void showRewardSuccessView() {
        RewardSuccessView view = new RewardSuccessView(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(lp);
        view.setListener(new RewardSuccessView.RewardSuccessListener() {
            @Override
            public void onClose() {
                ViewGroup decorView = (ViewGroup) (pointType == 3 ? findViewById(android.R.id.content) : AppActivity.getActivity().findViewById(android.R.id.content));
                RelativeLayout outmostLayout = (RelativeLayout) decorView.getChildAt(0);
                outmostLayout.removeView(view);
            }

            @Override
            public void onSuccess() {
                // Maps pointType to the reward-ad type: 2 gives 11, 3 gives 12, and anything else
                // gives 10 (for example, 1 gives 10).
                int type = pointType == 2 ? 11 : 10;
                type = pointType == 3 ? 12 : type;
                ViewGroup decorView = (ViewGroup) (pointType == 3 ? findViewById(android.R.id.content) : AppActivity.getActivity().findViewById(android.R.id.content));
                RelativeLayout outmostLayout = (RelativeLayout) decorView.getChildAt(0);
                outmostLayout.removeView(view);
                showCsjRewardAd(type);
                // The loading dialog stays up until onRewardAdFinished dismisses it.
                showLoadingDialog();
            }
        });
        // type 3 is shown over this activity, the others over the ad SDK's current activity
        ViewGroup decorView = (ViewGroup) (pointType == 3 ? findViewById(android.R.id.content) : AppActivity.getActivity().findViewById(android.R.id.content));
        RelativeLayout outmostLayout = (RelativeLayout) decorView.getChildAt(0);
        outmostLayout.addView(view);
    }

    public final void showLoadingDialog() {
        // The dialog belongs to the same activity that hosts the overlay, chosen by the pointType
        // rule.
        Activity activity = pointType == 3 ? MainActivity.this : AppActivity.getActivity();
        loadingDialog = new LoadingDialog(activity, R.style.CustomDialog);
        loadingDialog.show();
    }

    @Override
    public void onRewardAdFinished() {
        super.onRewardAdFinished();
        // Closes the dialog that was opened when the reward ad was requested.
        dismissLoadingDialog();
    }

    public final void dismissLoadingDialog() {
        // Nulling the field lets repeated calls do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void logEcpmInfo(GMAdEcpmInfo ad) {
        super.logEcpmInfo(ad);
        AppLog.log("BaseAdActivity", "doDoubleReward fraTag = " + fragmentTag);
        // Any exception is printed and dropped, including a NullPointerException from fragmentTag
        // while it is still null. In that case no reward is routed.
        try {
            if (fragmentTag.equals("fra_0")) {
                NewsFragment fragment = (NewsFragment) fragments.get(0);
                fragment.submitTaskAnswer(ad.getPreEcpm());
            } else if (fragmentTag.equals("fra_task")) {
                HomeFragment homeFrag = (HomeFragment) fragments.get(2);
                homeFrag.advanceDailyTask(ad.getPreEcpm());
            } else if (fragmentTag.equals("point")) {
                // A null ad sends an empty eCPM to the point view. In the other branches,
                // ad.getPreEcpm() would throw on null and reach the catch.
                if (ad == null) {
                    pointView.sendFloatBallUpgrade("");
                } else {
                    pointView.sendFloatBallUpgrade(ad.getPreEcpm());
                }
            } else if (fragmentTag.equals("fra_video")) {
                EventBus.getDefault().post(new TextHolder(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardClosed() {
        super.onRewardClosed();
        // Every branch turns ads back on before handing off. The fallback branch covers "point"
        // and "" and only acts while a point view exists.
        try {
            if (fragmentTag.equals("fra_0")) {
                setAdEnabled(true);
                NewsFragment fragment = (NewsFragment) fragments.get(0);
                fragment.openRewardTab();
            } else if (fragmentTag.equals("fra_task")) {
                setAdEnabled(true);
                HomeFragment homeFrag = (HomeFragment) fragments.get(2);
                homeFrag.onCoinsClick();
            } else if (fragmentTag.equals("fra_video")) {
                setAdEnabled(true);
                EventBus.getDefault().post(new EmptyHolder());
            } else {
                setAdEnabled(true);
                if (pointView != null) {
                    pointView.showPendingReward();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag and scene are stored before the ad loads, because logEcpmInfo and onRewardClosed route
     * on them.
     */
    public void loadRewardAdFor(int scene, String tag) {
        rewardScene = scene;
        fragmentTag = tag;
        loadRewardAd(scene);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackOrFront(BooleanHolder message) {
        // The flag is true when the overlay should cover the screen and false when it should be
        // removed.
        setOverlayVisible(message.isFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPoint(ResultInfo info) {
        // The info message isn't used here. Only the type and the flag decide what to show.
        if (info.isFlag()) {
            showPointForType(info.getType(), info.getMessage());
        } else {
            dismissPoint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointScroll(TypeHolder message) {
        // Calls straight into pointView with no null check, so this event expects a point view to
        // be attached.
        pointView.tryStartCountDown();
    }

    /**
     * Posted by RewardDialogAdActivity when it closes with its "message" extra set. The video tab
     * is told through EmptyState; otherwise the point view refreshes. An interstitial is requested
     * either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointView(EmptyResult info) {
        if (fragmentTag.equals("fra_video")) {
            EventBus.getDefault().post(new EmptyState());
        } else {
            pointView.refreshView(false);
        }
        requestInterstitialAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClick(RedPacketClickEvent info) {
        // Type 3 makes the success view attach to this activity and maps the later reward ad to
        // type 12.
        fragmentTag = "fra_video";
        pointType = 3;
        showRewardSuccessView();
    }

    /**
     * Builds a fresh floating view for the given ball and removes any old one first. fragmentTag
     * becomes "point", so ad callbacks reach this view. The view is 61 by 110 dp, centred
     * vertically on the right edge with a 20 dp margin.
     */
    public final void showPoint(MTaskBall taskBall) {
        if (taskBall == null) {
            return;
        }
        fragmentTag = "point";
        if (pointView != null) {
            dismissPoint();
        }
        Log.d("MainActivity", "showPoint2");
        pointView = new NewsPointView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(MainActivity.this, 61), ViewUtil.dpToPx(MainActivity.this, 110));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = ViewUtil.dpToPx(MainActivity.this, 20);
        pointView.setLayoutParams(lp);
        pointView.setListener(new NewsPointView.TaskListener() {
            @Override
            public void onRedPacketClick() {
                MainActivity.this.onRedPacketClick();
            }

            // Both listener callbacks write the updated ball back into the slot for the current
            // pointType. A later fetchTaskBall then reuses it instead of making a request.
            @Override
            public void onFloatBallUpgrade(MTaskBall taskBall) {
                if (pointType == 1) {
                    tab1Ball = taskBall;
                }
                if (pointType == 2) {
                    tab2Ball = taskBall;
                }
                if (pointType == 3) {
                    tab3Ball = taskBall;
                }
            }

            @Override
            public void onNewsCountUpdated(MTaskBall taskBall) {
                if (pointType == 1) {
                    tab1Ball = taskBall;
                }
                if (pointType == 2) {
                    tab2Ball = taskBall;
                }
                if (pointType == 3) {
                    tab3Ball = taskBall;
                }
            }
        });

        // The parent is chosen by the same pointType rule that dismissPoint uses to remove the
        // view.
        ViewGroup decorView = (ViewGroup) (pointType == 3 ? findViewById(android.R.id.content) : AppActivity.getActivity().findViewById(android.R.id.content));
        RelativeLayout outmostLayout = (RelativeLayout) decorView.getChildAt(0);
        outmostLayout.addView(pointView);
        // Task info is set only after the view is attached.
        pointView.setTaskInfo(pointType, taskBall);
    }

    public final void dismissPoint() {
        Log.d("MainActivity", "dismissPoint2");
        if (pointView != null) {
            try {
                // The countdown is stopped before removal. When pointType is not 3 and no
                // AppActivity is current, the view is just dropped.
                pointView.stopCountDown();
                if (pointType == 3) {
                    ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
                    RelativeLayout outerLayout = (RelativeLayout) decorView.getChildAt(0);
                    outerLayout.removeView(pointView);
                } else {
                    if (AppActivity.getActivity() != null) {
                        ViewGroup decorView = (ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content);
                        RelativeLayout outmostLayout = (RelativeLayout) decorView.getChildAt(0);
                        outmostLayout.removeView(pointView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally, so a failed removal still leaves no stale reference.
                pointView = null;
            }
        }
        // Reset even when no view was attached, so later ad callbacks fall into the default
        // branches.
        fragmentTag = "";
    }

    public final void onRedPacketClick() {
        Log.d("MainActivity", "onGetRedPClick");
        try {
            showRewardSuccessView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void selectTab(int position) {
        // The check reads pendingIndex, which onNewIntent sets right before this call, and accepts
        // only tab indexes 0 to 3.
        if (pendingIndex < 0 || pendingIndex >= 4) return;
        navController.setSelect(position);
    }

    public final void fetchBaseConfig() {
        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(api.getConfig(getRequestBody(new BaseBean<>())), new BaseConfigCallback(this, false));
    }

    public final MTaskBall getCurrentTaskBall() {
        // A pointType outside 1 to 3 returns null, so showPoint then does nothing.
        if (pointType == 1) {
            return tab1Ball;
        }
        if (pointType == 2) {
            return tab2Ball;
        }
        if (pointType == 3) {
            return tab3Ball;
        }
        return null;
    }

    public final void fetchTaskBall() {
        // A cached ball is shown with no network call. Otherwise TaskBallCallback stores the
        // response in the slot for pointType and then calls showPoint.
        if (getCurrentTaskBall() != null) {
            showPoint(getCurrentTaskBall());
            return;
        }
        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(api.getTaskFloatBall(getRequestBody(new CTaskBall(pointType, ""))), new TaskBallCallback(this));
    }

    public final void sendDailyReport() {
        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(api.reportDailyActive(getRequestBody(new CReportDaily())), new DailyReportCallback(this));
    }

    public final void checkVersion() {
        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(api.getVersion(getRequestBody(new BaseBean<>())), new VersionCallback(this));
    }
}
