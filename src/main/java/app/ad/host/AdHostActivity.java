/*
 * Base activity that loads and shows three kinds of ads through loader objects and the ad SDK: a
 * rewarded video, a full-screen interstitial, and a native feed ad drawn into adContainer.
 * onCreate runs the onBeforeInit hook and then initAds, which builds the reward listeners before
 * the reward loader. The interstitial listener and loader are created on the first
 * requestInterstitialAd, and the feed loader is created by createFeedLoader. Load callbacks set
 * ready flags (rewardReady, interstitialPending, feedReady), and the matching show method acts
 * only when its flag is set, so a waiting request is shown as soon as the ad is cached. A second
 * reward path loads a video straight from the SDK and shows it once cached; both paths count
 * verified videos and report clicks and verifications to the server.
 */
package app.ad.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import app.ad.loader.CacheHelper;
import app.ad.loader.FeedAdLoader;
import app.ad.loader.InterstitialAdLoader;
import app.ad.loader.RewardAdLoader;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.loading.util.AppLog;
import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.loading.util.ViewUtil;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.yykd.R;
import com.xq.qyad.bean.task.CAdreportReward;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdHostActivity extends BaseActivity {
    /**
     * Only requestInterstitialAd reads this switch; the reward and feed loads shown here ignore
     * it.
     */
    public boolean adEnabled = true;
    public InterstitialAdLoader interstitialLoader;
    public GMInterstitialFullAdListener interstitialListener;
    public boolean interstitialStarted;
    public CacheHelper cacheHelper;
    public GMRewardedAdListener rewardListener;
    /**
     * Attached next to rewardListener whenever the reward ad is shown. It only logs, so a replayed
     * video neither counts toward the daily total nor sends a report.
     */
    public GMRewardedAdListener rewardPlayAgainListener;
    public FeedAdLoader feedAdLoader;
    /**
     * Holds the first ad of the last successful feed load. showFeedAd renders only this one, even
     * when the load returned several.
     */
    public GMNativeAd feedAd;
    /**
     * feedReady means feedAd is loaded and not yet drawn. feedNotShown lets the load callback draw
     * it at once. loadFeedAd sets both; showFeedAd clears both before rendering.
     */
    public boolean feedReady;
    public boolean feedNotShown = true;
    public FrameLayout adContainer;
    public TTRewardVideoAd csjRewardAd;
    /**
     * Scene id of the current reward request. It is sent in every ad report and forms the scene
     * name passed when the direct-SDK video is shown.
     */
    public int scene;
    public boolean csjRewardCached = false;
    /**
     * Set when the loader reports a load or a cache, and cleared on load failure, on a new
     * loadRewardAd, or right after the ad is shown.
     */
    public boolean rewardReady;
    /**
     * Set by loadRewardAd so the cached callback shows the reward ad immediately instead of
     * waiting for an explicit show call.
     */
    public boolean rewardWaitingShow;
    /**
     * interstitialPending is the interstitial counterpart of rewardReady. interstitialWaitingShow,
     * set in loadInterstitialAd, lets the cached callback show the ad at once.
     */
    public boolean interstitialPending;
    public boolean interstitialWaitingShow;
    /**
     * Assigned to this in onCreate. The view builders inflate and load images with it, and the
     * dislike code casts it to Activity, so those calls need onCreate to have run.
     */
    public Context context;
    public RewardAdLoader rewardLoader;
    /**
     * Shared by every self-rendered feed view through bindNativeAdView. Express ads get their own
     * listener in createExpressView. Both only log.
     */
    public GMNativeAdListener feedAdListener = new GMNativeAdListener() {
        @Override
        public void onAdClick() {
            Log.d("BaseAdActivity", "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d("BaseAdActivity", "onAdShow");
        }
    };

    /**
     * Called from onCreate before any listener or loader exists, so an override can prepare state
     * that the ad setup or later requests read. Does nothing unless overridden.
     */
    public void onBeforeInit() {
    }

    /**
     * Called only on the direct-SDK reward path: when that video shows, fails to load, or hits a
     * video error. The loader-based reward path never calls it.
     */
    public void onRewardAdFinished() {
    }

    /**
     * Called when the interstitial closes, fails to show, or hits a video error, and when
     * requestInterstitialAd throws, so subclasses can continue their flow whether or not the ad
     * played.
     */
    public void onInterstitialFinished() {
    }

    /**
     * Called from onActivityResult just before a new interstitial is requested.
     */
    public void onReturnedFromRequest() {
    }

    /**
     * Called when the primary reward listener or the direct-SDK reward ad reports a close. The
     * play-again listener never calls it.
     */
    public void onRewardClosed() {
    }

    /**
     * Builds the feed loader. Its callback keeps the first returned ad and, if nothing has been
     * drawn since the last loadFeedAd, draws it right away. This must run before loadFeedAd, which
     * uses feedAdLoader without a null check.
     */
    public void createFeedLoader() {
        feedAdLoader = new FeedAdLoader(this, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // Loader bookkeeping is updated before the empty check, so a null or empty result
                // still ends the loading state but leaves feedReady false.
                feedAdLoader.markLoaded();
                feedAdLoader.finishLoading();
                if (ads == null || ads.isEmpty()) {
                    Log.e("BaseAdActivity", "on FeedAdLoaded: ad is null!");
                    return;
                }
                feedReady = true;
                feedAd = ads.get(0);
                // Every returned ad is handed to the loader, although only feedAd is displayed.
                for (GMNativeAd ad : ads) {
                    AppLog.debug("BaseAdActivity", "   ");
                    feedAdLoader.addAd(ad);
                }
                if (feedNotShown) showFeedAd();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e("BaseAdActivity", "load feed ad error : " + adError.code + ", " + adError.message);
                feedAdLoader.finishLoading();
            }
        });
    }

    /**
     * Builds the interstitial loader. Both the load and the cache callbacks mark the ad pending,
     * but only the cache callback shows it, and only while loadInterstitialAd has set
     * interstitialWaitingShow.
     */
    public void createInterstitialLoader() {
        interstitialLoader = new InterstitialAdLoader(this, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                interstitialPending = true;
                Log.e("BaseAdActivity", "load interaction ad success ! ");
                interstitialLoader.markLoaded();
                interstitialLoader.finishLoading();
            }

            @Override
            public void onInterstitialFullCached() {
                interstitialPending = true;
                Log.d("BaseAdActivity", "onFullVideoCached....缓存成功！");
                if (interstitialWaitingShow) showInterstitialIfReady();
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                // Clearing the flag on failure makes any later showInterstitialIfReady call a
                // no-op until a new load succeeds.
                interstitialPending = false;
                Log.e("BaseAdActivity", "load interaction ad error : " + adError.code + ", " + adError.message);
                interstitialLoader.finishLoading();
            }
        });
    }

    /**
     * Builds the interstitial listener that showInterstitialIfReady attaches before showing.
     * Close, show failure and video error all call onInterstitialFinished, while the other events
     * only log.
     */
    public void createInterstitialListener() {
        interstitialListener = new GMInterstitialFullAdListener() {
            @Override
            public void onAdLeftApplication() {
                Log.d("BaseAdActivity", "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d("BaseAdActivity", "onAdOpened");
            }

            @Override
            public void onInterstitialFullClick() {
                Log.d("BaseAdActivity", "onInterstitialFullClick");
            }

            @Override
            public void onInterstitialFullClosed() {
                Log.d("BaseAdActivity", "onInterstitialFullClosed");
                onInterstitialFinished();
            }

            @Override
            public void onInterstitialFullShow() {
                Log.d("BaseAdActivity", "onInterstitialFullShow");
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                Log.d("BaseAdActivity", "onInterstitialFullShowFail");
                onInterstitialFinished();
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                // The network name in the custom data is only logged. For the value "gdt" the
                // transaction id is printed, and any other value does nothing.
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    switch ((String) customData.get("adnName")) {
                        case "gdt": {
                            Logger.d("BaseAdActivity", "rewardItem gdt: " + customData.get("transId"));
                            break;
                        }
                        default:
                    }
                }
                Log.d("BaseAdActivity", "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("BaseAdActivity", "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                Log.d("BaseAdActivity", "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d("BaseAdActivity", "onVideoError");
                onInterstitialFinished();
            }
        };
    }

    /**
     * Null-safe. It runs when the user picks a dislike reason on any feed view and before each new
     * feed load.
     */
    public final void clearAdContainer() {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Posts the current scene and an action code to the report endpoint, and AdReportCallback
     * handles the reply. In this class, action 1 is sent on reward verification and 2 on a reward
     * click.
     */
    public final void sendAdReport(int action) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(
                apiService.reportAd(getRequestBody(new CAdreportReward(scene, action))),
                new AdReportCallback(AdHostActivity.this));
    }

    /**
     * Shows the app-info block filled with labelled fields only when the ad carries app info;
     * otherwise it hides the block. With a null holder it returns without touching any view.
     */
    public final void bindAppInfo(GMNativeAd ad, BaseViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        if (ad == null || ad.getNativeAdAppInfo() == null) {
            viewHolder.appInfoLayout.setVisibility(View.GONE);
        } else {
            viewHolder.appInfoLayout.setVisibility(View.VISIBLE);

            TTNativeAdAppInfo appInfo = ad.getNativeAdAppInfo();

            viewHolder.appNameView.setText("应用名称：" + appInfo.getAppName());

            viewHolder.authorNameView.setText("开发者：" + appInfo.getAuthorName());

            viewHolder.packageSizeView.setText("包大小：" + appInfo.getPackageSizeBytes());

            viewHolder.permissionsUrlView.setText("权限url:" + appInfo.getPermissionsUrl());

            viewHolder.privacyView.setText("隐私url：" + appInfo.getPrivacyAgreement());

            viewHolder.versionView.setText("版本号：" + appInfo.getVersionName());

            Map<String, String> permissionsMap = appInfo.getPermissionsMap();
            // The permission map becomes one line per entry through formatPermissions, so an
            // absent map shows the label with empty content.
            String permissionInfo = formatPermissions(permissionsMap);

            viewHolder.permissionsContentView.setText("权限内容:" + permissionInfo);
        }

    }

    /**
     * Joins the entries in the map's iteration order, with each entry formatted as key, " : ",
     * value, then a space and a newline. For example, {CAMERA=take photos} gives "CAMERA : take
     * photos \n". A null map gives an empty string.
     */
    public final String formatPermissions(Map<String, String> permissionsMap) {
        if (permissionsMap == null) return "";

        StringBuffer sb = new StringBuffer();
        Set<String> keys = permissionsMap.keySet();
        for (String key : keys) {
            String item = key + " : " + permissionsMap.get(key) + " \n";
            sb.append(item);
        }
        return sb.toString();
    }


    public void setAdContainer(FrameLayout container) {
        adContainer = container;
    }

    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    /**
     * Both flags are cleared before rendering, so each loaded ad is drawn at most once, even if
     * building its view fails. A second call without a new load only logs.
     */
    public final void showFeedAd() {
        if (!feedReady || feedAdLoader == null || feedAd == null) {
            AppLog.info("BaseAdActivity", "请先加载广告");
            return;
        } else {
            feedReady = false;
            feedNotShown = false;
        }

        View adView = null;

        // Express ads get a template container that the SDK's render callback fills later. Other
        // ads pick a self-rendered layout by image mode, and modes 5 and 15 share the video
        // layout. An unknown mode leaves adView null.
        if (feedAd.isExpressAd()) {
            // 模板广告
            adView = createExpressView(adContainer, feedAd);
        } else {
            // 自渲染广告
            if (feedAd.getAdImageMode() == 2) {
                // 一小图
                adView = createSmallPicView(adContainer, feedAd);
            } else if (feedAd.getAdImageMode() == 3) {
                // 大图
                adView = createLargePicView(adContainer, feedAd);
            } else if (feedAd.getAdImageMode() == 4) {
                // 三小图
                adView = createGroupPicView(adContainer, feedAd);
            } else if (feedAd.getAdImageMode() == 5) {
                // 大视频
                adView = createLargeVideoView(adContainer, feedAd);
            } else if (feedAd.getAdImageMode() == 16) {
                // 竖图
                adView = createVerticalPicView(adContainer, feedAd);
            } else if (feedAd.getAdImageMode() == 15) {
                // 竖版视频
                adView = createLargeVideoView(adContainer, feedAd);
            } else {
                AppLog.info("BaseAdActivity", "图片展示样式错误");
            }
        }

        // 将广告视图添加到容器中
        if (adView != null) {
            // The container is emptied only when a new view exists, so a null view from an unknown
            // mode or a failed build leaves the container's current content in place.
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Resets the interstitial state and then returns early when ads are off for this activity or
     * the remote config disables interstitials. onInterstitialFinished is not called on that early
     * return.
     */
    public void requestInterstitialAd() {
        interstitialStarted = false;
        interstitialPending = false;
        if (!adEnabled || !SdkConfig.getInstance().isInsertScreenEnabled())
            return;
        try {
            // The listener is built before the loader, and both are created once and reused for
            // later requests.
            if (interstitialLoader == null) {
                createInterstitialListener();
                createInterstitialLoader();
            }

            loadInterstitialAd();

        } catch (Exception e) {
            e.printStackTrace();
            onInterstitialFinished();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this one request code runs the hook and starts a fresh
        // interstitial request. Other results just pass to the superclass.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            onReturnedFromRequest();
            requestInterstitialAd();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before initAds, because the view builders and the dislike dialog
        // read it. onBeforeInit runs first so that subclass setup comes before any listener is
        // created.
        context = this;
        onBeforeInit();
        initAds();
    }

    /**
     * initListener runs first so that rewardListener and rewardPlayAgainListener already exist
     * when the reward loader's callbacks reach showRewardIfReady.
     */
    public void initAds() {
        initListener();
        initAdLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each loader that was created is destroyed, and any loader that was never created is
        // skipped. The feed ad reference is dropped so onResume cannot touch it afterwards.
        if (rewardLoader != null) {
            rewardLoader.destroy();
        }
        if (cacheHelper != null) {
            throw null;
        }
        if (feedAdLoader != null) {
            feedAdLoader.destroy();
        }
        feedAd = null;
        if (interstitialLoader != null) {
            interstitialLoader.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the current feed ad, if there is one, when the activity returns to the
        // foreground.
        if (feedAd != null) {
            feedAd.resume();
        }
    }

    /**
     * Inflates the three-image layout, fills a GroupPicHolder, binds it through bindNativeAdView,
     * and then loads the first three image URLs with Glide. With fewer than three URLs, no image
     * is loaded at all, and a null URL among the three is skipped.
     */
    public View createGroupPicView(ViewGroup parent, @NonNull GMNativeAd ad) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_group_pic, parent, false);
        GroupPicHolder imagegroupHolder = new GroupPicHolder();
        imagegroupHolder.titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
        imagegroupHolder.sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
        imagegroupHolder.descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
        imagegroupHolder.imageView1 = itemView.findViewById(R.id.iv_listitem_image1);
        imagegroupHolder.imageView2 = itemView.findViewById(R.id.iv_listitem_image2);
        imagegroupHolder.imageView3 = itemView.findViewById(R.id.iv_listitem_image3);
        imagegroupHolder.iconView = itemView.findViewById(R.id.iv_listitem_icon);
        imagegroupHolder.dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
        imagegroupHolder.ctaButton = itemView.findViewById(R.id.btn_listitem_creative);
        imagegroupHolder.logoLayout = itemView.findViewById(R.id.tt_ad_logo);
        imagegroupHolder.appInfoLayout = itemView.findViewById(R.id.app_info);
        imagegroupHolder.appNameView = itemView.findViewById(R.id.app_name);
        imagegroupHolder.authorNameView = itemView.findViewById(R.id.author_name);
        imagegroupHolder.packageSizeView = itemView.findViewById(R.id.package_size);
        imagegroupHolder.permissionsUrlView = itemView.findViewById(R.id.permissions_url);
        imagegroupHolder.permissionsContentView = itemView.findViewById(R.id.permissions_content);
        imagegroupHolder.privacyView = itemView.findViewById(R.id.privacy_agreement);
        imagegroupHolder.versionView = itemView.findViewById(R.id.version_name);

        // 创建自定义的TTViewBinder
        imagegroupHolder.binder = new TTViewBinder.Builder(R.layout.listitem_ad_group_pic)
                .titleId(R.id.tv_listitem_ad_title)    // 广告标题控件id
                .descriptionTextId(R.id.tv_listitem_ad_desc)    // 广告描述控件id
                .sourceId(R.id.tv_listitem_ad_source)    // 广告来源控件id
                .mainImageId(R.id.iv_listitem_image1)    // 主图控件id
                .logoLayoutId(R.id.tt_ad_logo)    // logo布局控件id
                .callToActionId(R.id.btn_listitem_creative)    // 行为按钮控件id
                .iconImageId(R.id.iv_listitem_icon)    // icon控件id
                .groupImage1Id(R.id.iv_listitem_image1)    // 组图1/视频封面图片控件id
                .groupImage2Id(R.id.iv_listitem_image2)    // 组图2控件id
                .groupImage3Id(R.id.iv_listitem_image3)    // 组图3控件id
                .build();


        // 绑定广告数据
        bindNativeAdView(itemView, imagegroupHolder, ad, imagegroupHolder.binder);

        // 加载广告图片
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            String url1 = ad.getImageList().get(0);
            String url2 = ad.getImageList().get(1);
            String url3 = ad.getImageList().get(2);

            if (url1 != null) {
                Glide.with(context).load(url1).into(imagegroupHolder.imageView1);
            }
            if (url2 != null) {
                Glide.with(context).load(url2).into(imagegroupHolder.imageView2);
            }
            if (url3 != null) {
                Glide.with(context).load(url3).into(imagegroupHolder.imageView3);
            }
        }

        return itemView;
    }

    /**
     * Same pattern as the group builder, but with a single main image. The holder is bound first,
     * and then the ad's image URL is loaded into the main image view when present.
     */
    public View createLargePicView(ViewGroup parent, @NonNull GMNativeAd ad) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_pic, parent, false);

        LargePicHolder largePicHolder = new LargePicHolder();
        largePicHolder.titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
        largePicHolder.descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
        largePicHolder.sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
        largePicHolder.imageView = itemView.findViewById(R.id.iv_listitem_image);
        largePicHolder.iconView = itemView.findViewById(R.id.iv_listitem_icon);
        largePicHolder.dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
        largePicHolder.ctaButton = itemView.findViewById(R.id.btn_listitem_creative);
        largePicHolder.logoLayout = itemView.findViewById(R.id.tt_ad_logo);
        largePicHolder.appInfoLayout = itemView.findViewById(R.id.app_info);
        largePicHolder.appNameView = itemView.findViewById(R.id.app_name);
        largePicHolder.authorNameView = itemView.findViewById(R.id.author_name);
        largePicHolder.packageSizeView = itemView.findViewById(R.id.package_size);
        largePicHolder.permissionsUrlView = itemView.findViewById(R.id.permissions_url);
        largePicHolder.permissionsContentView = itemView.findViewById(R.id.permissions_content);
        largePicHolder.privacyView = itemView.findViewById(R.id.privacy_agreement);
        largePicHolder.versionView = itemView.findViewById(R.id.version_name);

        // 创建自定义的GMViewBinder
        largePicHolder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();

        // 绑定广告数据
        bindNativeAdView(itemView, largePicHolder, ad, largePicHolder.binder);


        // 加载广告图片
        if (ad.getImageUrl() != null) {
            Glide.with(context)
                    .load(ad.getImageUrl())
                    .into(largePicHolder.imageView);
        }

        return itemView;
    }

    /**
     * Small-picture variant of the single-image builder. The holder has no logo lookup, and the
     * image is loaded after binding when the URL is not null.
     */
    public View createSmallPicView(ViewGroup parent, @NonNull GMNativeAd ad) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_small_pic, parent, false);

        SmallPicHolder smallPicHolder = new SmallPicHolder();
        smallPicHolder.titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
        smallPicHolder.sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
        smallPicHolder.descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
        smallPicHolder.imageView = itemView.findViewById(R.id.iv_listitem_image);
        smallPicHolder.iconView = itemView.findViewById(R.id.iv_listitem_icon);
        smallPicHolder.dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
        smallPicHolder.ctaButton = itemView.findViewById(R.id.btn_listitem_creative);
        smallPicHolder.appInfoLayout = itemView.findViewById(R.id.app_info);
        smallPicHolder.appNameView = itemView.findViewById(R.id.app_name);
        smallPicHolder.authorNameView = itemView.findViewById(R.id.author_name);
        smallPicHolder.packageSizeView = itemView.findViewById(R.id.package_size);
        smallPicHolder.permissionsUrlView = itemView.findViewById(R.id.permissions_url);
        smallPicHolder.permissionsContentView = itemView.findViewById(R.id.permissions_content);
        smallPicHolder.privacyView = itemView.findViewById(R.id.privacy_agreement);
        smallPicHolder.versionView = itemView.findViewById(R.id.version_name);

        // 创建自定义的GMViewBinder
        smallPicHolder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)    // 广告标题控件id
                .sourceId(R.id.tv_listitem_ad_source)    // 广告来源控件id
                .descriptionTextId(R.id.tv_listitem_ad_desc)    // 广告描述控件id
                .mainImageId(R.id.iv_listitem_image)    // 主图控件id
                .logoLayoutId(R.id.tt_ad_logo)    // logo布局控件id
                .callToActionId(R.id.btn_listitem_creative)    // 行为按钮控件id
                .iconImageId(R.id.iv_listitem_icon)    // icon控件id
                .build();

        // 绑定广告数据
        bindNativeAdView(itemView, smallPicHolder, ad, smallPicHolder.binder);


        // 加载广告图片
        if (ad.getImageUrl() != null) {
            Glide.with(context).load(ad.getImageUrl()).into(smallPicHolder.imageView);
        }

        return itemView;
    }

    /**
     * Shared binding for every self-rendered layout. It wires the dislike view, fills app info,
     * attaches feedAdListener, registers click and creative views with the SDK, and then fills
     * text, icon and the call-to-action button. The title, description, source, icon and button
     * views are used without null checks, so every layout must provide them.
     */
    public final void bindNativeAdView(View itemView, BaseViewHolder holder, final GMNativeAd ad, GMViewBinder binder) {
        // 设置点击监听器
        if (ad.hasDislike()) {
            // The dislike dialog is created once per bind. Each click shows it and sets its
            // callback, and choosing any reason clears the whole ad container.
            final GMAdDislike dislike = ad.getDislikeDialog((Activity) context);
            holder.dislikeView.setVisibility(View.VISIBLE);
            holder.dislikeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dislike.showDislikeDialog();
                    dislike.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value) {
                            clearAdContainer();
                        }

                        @Override
                        public void onRefuse() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        } else {
            // The dislike view is null-checked only on this branch. The hasDislike branch above
            // uses it directly.
            ImageView dislikeView = holder.dislikeView;
            if (dislikeView != null) {
                dislikeView.setVisibility(View.GONE);
            }
        }

        bindAppInfo(ad, holder);

        // This replaces any listener set earlier on the same ad with the shared logging listener.
        ad.setNativeAdListener(feedAdListener);

        // 创建可点击的视图列表
        List<View> clickViews = new ArrayList<>();
        // The whole item and its text and icon views act as click targets. The media view for each
        // layout is added below by checking the holder's class, and a holder of another class adds
        // none.
        clickViews.add(itemView);
        clickViews.add(holder.sourceView);
        clickViews.add(holder.titleView);
        clickViews.add(holder.descriptionView);
        clickViews.add(holder.iconView);

        // 根据不同的Holder类型添加图片视图
        if (holder instanceof LargePicHolder) {
            clickViews.add(((LargePicHolder) holder).imageView);
        } else if (holder instanceof SmallPicHolder) {
            clickViews.add(((SmallPicHolder) holder).imageView);
        } else if (holder instanceof VerticalPicHolder) {
            clickViews.add(((VerticalPicHolder) holder).imageView);
        } else if (holder instanceof LargeVideoHolder) {
            clickViews.add(((LargeVideoHolder) holder).videoContainer);
        } else if (holder instanceof GroupPicHolder) {
            clickViews.add(((GroupPicHolder) holder).imageView1);
            clickViews.add(((GroupPicHolder) holder).imageView2);
            clickViews.add(((GroupPicHolder) holder).imageView3);
        }

        // 创建按钮点击视图列表
        List<View> creativeViews = new ArrayList<>();
        // Only the call-to-action button is registered as a creative view, separate from the
        // ordinary click views.
        creativeViews.add(holder.ctaButton);

        // 注册广告视图
        ad.registerView(this, (ViewGroup) itemView, clickViews, creativeViews, binder);

        // 绑定广告数据
        holder.titleView.setText(ad.getTitle());
        holder.descriptionView.setText(ad.getDescription());
        // An empty or null source falls back to a fixed label.
        holder.sourceView.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());

        // 加载广告图标
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            Glide.with(context).load(iconUrl).into(holder.iconView);
        }

        // 设置按钮样式和文本
        Button ctaButton = holder.ctaButton;
        // Types 2, 3 and 4 show the button with the ad's action text, or a fixed label when that
        // text is empty. Type 5 always gets its fixed label. Any other type hides the button and
        // logs.
        switch (ad.getInteractionType()) {
            case 4:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                break;
            case 2:
            case 3:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                break;
            case 5:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText("立即拨打");
                break;
            default:
                ctaButton.setVisibility(View.GONE);
                AppLog.info("BaseAdActivity", "交互类型异常");
        }
    }

    /**
     * Inflates an empty template container and starts rendering. The ad view is added only in
     * onRenderSuccess, so the returned item stays empty until the SDK reports success. Any
     * exception is printed, and the item, which may be null, is still returned; showFeedAd skips a
     * null view.
     */
    public View createExpressView(ViewGroup parent, @NonNull GMNativeAd ad) {
        View itemView = null;

        try {
            itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listitem_ad_native_express, parent, false);
            final ExpressHolder expressHolder = new ExpressHolder();
            expressHolder.expressContainer = itemView.findViewById(R.id.iv_listitem_express);
            // The holder is stored as the item's tag, and the render callback reaches the
            // container through the captured holder.
            itemView.setTag(expressHolder);

            if (ad.hasDislike()) {
                // Choosing a dislike reason clears the ad container, as with self-rendered ads.
                ad.setDislikeCallback((Activity) context, new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value) {
                        clearAdContainer();
                    }

                    @Override
                    public void onCancel() {
                        Log.d("BaseAdActivity", "dislike 点击了取消");
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    Log.d("BaseAdActivity", "onAdClick");
                }

                @Override
                public void onAdShow() {
                    Log.d("BaseAdActivity", "onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("BaseAdActivity", "onRenderFail   code=" + code + ",msg=" + msg);
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    Log.d("BaseAdActivity", "onRenderSuccess模板广告渲染成功:width=" + width + ",height=" + height);

                    FrameLayout expressContainer = expressHolder.expressContainer;
                    if (expressContainer != null) {
                        // 将模板广告返回的view添加到容器中
                        View msdkExpressView = ad.getExpressView();
                        FrameLayout.LayoutParams lp;
                        int screenWidth;
                        int expressHeight;
                        // A reported size of -1 by -2 matches the MATCH_PARENT and WRAP_CONTENT
                        // constants and is used as is. Any other size scales the height to the
                        // screen width, so a 600 by 300 render on a 1080-pixel-wide screen becomes
                        // 1080 by 540.
                        if (width == -1f && height == -2f) {
                            screenWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                            expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            screenWidth = ViewUtil.getScreenWidth(context);
                            expressHeight = (int) (screenWidth * height / width);
                        }

                        if (msdkExpressView != null) {
                            // An Android view can have only one parent, so the SDK view is
                            // detached before adding it; otherwise addView would throw on a
                            // re-render.
                            ViewUtil.detachFromParent(msdkExpressView);
                            lp = new FrameLayout.LayoutParams(screenWidth, expressHeight);
                            expressContainer.removeAllViews();
                            expressContainer.addView(msdkExpressView, lp);
                        }
                    }
                }
            });

            // The video events of express ads are only logged.
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d("BaseAdActivity", "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d("BaseAdActivity", "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d("BaseAdActivity", "onVideoResume");

                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d("BaseAdActivity", "onVideoError");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d("BaseAdActivity", "onVideoCompleted");
                }
            });

            // 调用render开始渲染广告
            ad.render();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemView;
    }

    /**
     * Vertical-picture variant of the single-image builder. It binds through bindNativeAdView and
     * then loads the main image when the URL is not null.
     */
    public View createVerticalPicView(ViewGroup parent, @NonNull GMNativeAd ad) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_vertical_pic, parent, false);

        VerticalPicHolder verticalHolder = new VerticalPicHolder();

        verticalHolder.titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
        verticalHolder.sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
        verticalHolder.descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
        verticalHolder.imageView = itemView.findViewById(R.id.iv_listitem_image);
        verticalHolder.iconView = itemView.findViewById(R.id.iv_listitem_icon);
        verticalHolder.dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
        verticalHolder.ctaButton = itemView.findViewById(R.id.btn_listitem_creative);
        verticalHolder.logoLayout = itemView.findViewById(R.id.tt_ad_logo);
        verticalHolder.appInfoLayout = itemView.findViewById(R.id.app_info);
        verticalHolder.appNameView = itemView.findViewById(R.id.app_name);
        verticalHolder.authorNameView = itemView.findViewById(R.id.author_name);
        verticalHolder.packageSizeView = itemView.findViewById(R.id.package_size);
        verticalHolder.permissionsUrlView = itemView.findViewById(R.id.permissions_url);
        verticalHolder.permissionsContentView = itemView.findViewById(R.id.permissions_content);
        verticalHolder.privacyView = itemView.findViewById(R.id.privacy_agreement);
        verticalHolder.versionView = itemView.findViewById(R.id.version_name);

        // 创建自定义的GMViewBinder
        verticalHolder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)    // 广告标题控件id
                .descriptionTextId(R.id.tv_listitem_ad_desc)    // 广告描述控件id
                .mainImageId(R.id.iv_listitem_image)    // 主图控件id
                .iconImageId(R.id.iv_listitem_icon)    // icon控件id
                .callToActionId(R.id.btn_listitem_creative)    // 行为按钮控件id
                .sourceId(R.id.tv_listitem_ad_source)    // 广告来源控件id
                .logoLayoutId(R.id.tt_ad_logo)    // logo布局控件id
                .build();
        // 绑定广告数据
        bindNativeAdView(itemView, verticalHolder, ad, verticalHolder.binder);

        // 加载广告图片
        if (ad.getImageUrl() != null) {
            Glide.with(context).load(ad.getImageUrl()).into(verticalHolder.imageView);
        }

        return itemView;
    }

    /**
     * Video layout. The binder maps the media container, bindNativeAdView adds that container as a
     * click target, and the video listener only logs. Unlike the picture builders, no image is
     * loaded with Glide. Exceptions are printed and the possibly null item is returned.
     */
    public View createLargeVideoView(ViewGroup parent, @NonNull GMNativeAd ad) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_video, parent, false);

            LargeVideoHolder videoHolder = new LargeVideoHolder();
            videoHolder.titleView = itemView.findViewById(R.id.tv_listitem_ad_title);
            videoHolder.descriptionView = itemView.findViewById(R.id.tv_listitem_ad_desc);
            videoHolder.sourceView = itemView.findViewById(R.id.tv_listitem_ad_source);
            videoHolder.videoContainer = itemView.findViewById(R.id.iv_listitem_video);
            videoHolder.iconView = itemView.findViewById(R.id.iv_listitem_icon);
            videoHolder.dislikeView = itemView.findViewById(R.id.iv_listitem_dislike);
            videoHolder.ctaButton = itemView.findViewById(R.id.btn_listitem_creative);
            videoHolder.logoLayout = itemView.findViewById(R.id.tt_ad_logo);
            videoHolder.appInfoLayout = itemView.findViewById(R.id.app_info);
            videoHolder.appNameView = itemView.findViewById(R.id.app_name);
            videoHolder.authorNameView = itemView.findViewById(R.id.author_name);
            videoHolder.packageSizeView = itemView.findViewById(R.id.package_size);
            videoHolder.permissionsUrlView = itemView.findViewById(R.id.permissions_url);
            videoHolder.permissionsContentView = itemView.findViewById(R.id.permissions_content);
            videoHolder.privacyView = itemView.findViewById(R.id.privacy_agreement);
            videoHolder.versionView = itemView.findViewById(R.id.version_name);

            // 创建自定义的GMViewBinder
            videoHolder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title) // 广告标题控件id
                    .sourceId(R.id.tv_listitem_ad_source) // 广告来源控件id
                    .descriptionTextId(R.id.tv_listitem_ad_desc)    // 广告描述控件id
                    .mediaViewIdId(R.id.iv_listitem_video) // 视频控件id
                    .callToActionId(R.id.btn_listitem_creative)    // 行为按钮控件id
                    .logoLayoutId(R.id.tt_ad_logo)    // logo布局控件id
                    .iconImageId(R.id.iv_listitem_icon)    // icon控件id
                    .build();

            // The listener is set before bindNativeAdView registers the view, so it is already
            // attached when the ad is registered.
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d("BaseAdActivity", "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d("BaseAdActivity", "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d("BaseAdActivity", "onVideoResume");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d("BaseAdActivity", "onVideoError");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d("BaseAdActivity", "onVideoCompleted");
                }
            });

            // 绑定广告数据
            bindNativeAdView(itemView, videoHolder, ad, videoHolder.binder);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemView;
    }

    /**
     * Clears pending and sets waiting before loading, so the cached callback shows the ad as soon
     * as it is ready. interstitialLoader must already exist, which requestInterstitialAd ensures.
     */
    public void loadInterstitialAd() {
        interstitialPending = false;
        interstitialWaitingShow = true;
        interstitialLoader.load("947440736");
    }

    /**
     * Shows only when a load was signalled, the loader holds an ad, and that ad reports ready. The
     * listener is attached just before showing, and pending is cleared afterwards so a repeated
     * cache callback cannot show the same ad twice.
     */
    public final void showInterstitialIfReady() {
        if (interstitialPending && interstitialLoader != null && interstitialLoader.getAd() != null) {
            if (interstitialLoader.getAd().isReady()) {
                interstitialLoader.getAd().setAdInterstitialFullListener(interstitialListener);
                interstitialLoader.getAd().showAd(this);
                interstitialLoader.markShown();
                interstitialPending = false;
            }
        }
    }

    /**
     * Reward counterpart of showInterstitialIfReady. It attaches both reward listeners before
     * showing and clears rewardReady afterwards so the same ad is not shown again.
     */
    public final void showRewardIfReady() {
        if (rewardReady && rewardLoader != null && rewardLoader.getAd() != null) {
            if (rewardLoader.getAd().isReady()) {
                rewardLoader.getAd().setRewardAdListener(rewardListener);
                rewardLoader.getAd().setRewardPlayAgainListener(rewardPlayAgainListener);
                rewardLoader.getAd().showRewardAd(this);
                rewardLoader.markShown();
                rewardReady = false;
            }
        }
    }

    /**
     * Creates the reward loader. A load or a cache marks the reward ad ready, and the cache
     * callback shows it when loadRewardAd is waiting. A load failure closes the loading dialog
     * that loadRewardAd opened.
     */
    public final void initAdLoader() {
        rewardLoader = new RewardAdLoader(this, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                rewardReady = true;
                Log.e("BaseAdActivity", "load RewardVideo ad success !");
                rewardLoader.markLoaded();
                rewardLoader.finishLoading();
                // The load callback reads the loader's ad directly, so it relies on the loader
                // holding an ad by the time this callback fires.
                Log.d("BaseAdActivity", "onRewardVideoAdLoad = " + rewardLoader.getAd().toString());
            }

            @Override
            public void onRewardVideoCached() {
                rewardReady = true;
                Log.d("BaseAdActivity", "onRewardVideoCached....缓存成功");
                if (rewardWaitingShow) {
                    showRewardIfReady();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                rewardReady = false;
                Log.e("BaseAdActivity", "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                rewardLoader.finishLoading();
                dismissDialog();
            }
        });
    }

    /**
     * Builds the primary and play-again reward listeners. Only the primary one reports to the
     * server, counts toward today's video total, and calls onRewardClosed.
     */
    public final void initListener() {
        rewardListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                Log.d("BaseAdActivity", "onRewardClick");
                // A click on the reward ad is reported as action 2.
                sendAdReport(2);
            }

            @Override
            public void onRewardVerify(final RewardItem rewardItem) {
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    switch ((String) customData.get("adnName")) {
                        case "gdt": {
                            Logger.d("BaseAdActivity", "rewardItem gdt: " + customData.get("transId"));
                            break;
                        }
                        default:
                    }
                }

                Log.d("BaseAdActivity", "onRewardVerify");
                // Verification counts the video toward today's total, reports action 1, and then
                // logs the eCPM of the ad the loader showed.
                SdkConfig.getInstance().incrementTodayVideoCount();
                sendAdReport(1);
                GMAdEcpmInfo rewardAdEcpmInfo = rewardLoader.getAd().getShowEcpm();
                logEcpmInfo(rewardAdEcpmInfo);
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d("BaseAdActivity", "onRewardedAdClosed");
                onRewardClosed();
            }

            @Override
            public void onRewardedAdShow() {
                Log.d("BaseAdActivity", "onRewardedAdShow");
                // The loading dialog opened by loadRewardAd closes once the ad appears.
                dismissDialog();
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // With a null error this returns at once, so neither the log line nor the dialog
                // dismissal below runs.
                if (adError == null) {
                    return;
                }
                Log.d("BaseAdActivity", "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
                dismissDialog();
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
                Log.d("BaseAdActivity", "onVideoComplete");

            }

            @Override
            public void onVideoError() {
                Log.d("BaseAdActivity", "onVideoError");
            }
        };

        // Used when the user replays the video. Every callback only logs, with a play-again
        // suffix.
        rewardPlayAgainListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                Log.d("BaseAdActivity", "onRewardClick---play again");
            }

            @Override
            public void onRewardVerify(final RewardItem rewardItem) {
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    switch ((String) customData.get("adnName")) {
                        case "gdt": {
                            Logger.d("BaseAdActivity", "rewardItem gdt: " + customData.get("transId"));
                            break;
                        }
                        default:
                    }
                }
                Log.d("BaseAdActivity", "onRewardVerify---play again");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d("BaseAdActivity", "onRewardedAdClosed---play again");
            }

            @Override
            public void onRewardedAdShow() {
                Log.d("BaseAdActivity", "onRewardedAdShow---play again");
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                if (adError == null) {
                    return;
                }
                Log.d("BaseAdActivity", "onRewardedAdShowFail---play again, errCode: " + adError.code + ", errMsg: " + adError.message);
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {
                Log.d("BaseAdActivity", "onVideoComplete---play again");
            }

            @Override
            public void onVideoError() {
                Log.d("BaseAdActivity", "onVideoError---play again");
            }
        };
    }

    /**
     * Refuses with the same toast when the config reports a blacklist or no daily quota. Otherwise
     * it records the scene, shows the loading dialog, and starts a vertical reward load with
     * waiting set, so the cached callback shows the ad.
     */
    public void loadRewardAd(int scene) {
        if (SdkConfig.getInstance().isBlacklisted()) {
            ToastUtils.showShort("当日视频已达上限，请明天再试");
            return;
        }

        if (!SdkConfig.getInstance().hasDailyQuota()) {
            ToastUtils.showShort("当日视频已达上限，请明天再试");
            return;
        }

        try {
            // The scene is stored before loading so that reports sent during this video carry it.
            this.scene = scene;
            showDialog();
            rewardReady = false;
            rewardWaitingShow = true;
            rewardLoader.load("945493668", TTAdConstant.VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blacklist and quota checks as loadRewardAd, then it loads straight from the SDK. No
     * loading dialog is opened on this path.
     */
    public void showCsjRewardAd(int scene) {
        AppLog.info("BaseAdActivity", "showVideoCSJ scene = " + scene);
        if (SdkConfig.getInstance().isBlacklisted()) {
            ToastUtils.showShort("当日视频已达上限，请明天再试");
            return;
        }

        if (!SdkConfig.getInstance().hasDailyQuota()) {
            ToastUtils.showShort("当日视频已达上限，请明天再试");
            return;
        }

        try {
            AppLog.info("BaseAdActivity", "单独加载 穿山甲 广告");
            this.scene = scene;
            loadCsjRewardAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical reward slot from the configured ad code and the stored user id, and loads
     * it directly from the SDK. The interaction listener is attached when the ad loads, and the
     * video is shown from the cached callback that receives the ad.
     */
    public final void loadCsjRewardAd() {

        AppLog.info("BaseAdActivity", "showCSJRewardAd");

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SdkConfig.getInstance().getAdNum())
                .setUserID(PrefsUtils.getUserId())
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.debug("BaseAdActivity", "Callback --> onError: " + code + ", " + String.valueOf(message));
                // A load error also goes through onRewardAdFinished, so subclasses see the same
                // end signal as for a shown video.
                onRewardAdFinished();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AppLog.debug("BaseAdActivity", "Callback --> onRewardVideoAdLoad");
                csjRewardCached = false;

                csjRewardAd = ad;
                csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AppLog.info("BaseAdActivity", "Callback --> rewardVideoAd show");
                        // On this path onRewardAdFinished fires when the video appears, not when
                        // it closes. Closing goes to onRewardClosed.
                        onRewardAdFinished();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLog.info("BaseAdActivity", "Callback --> rewardVideoAd bar click");
                        sendAdReport(2);
                    }

                    @Override
                    public void onAdClose() {
                        AppLog.info("BaseAdActivity", "Callback --> rewardVideoAd close");
                        onRewardClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.info("BaseAdActivity", "Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        AppLog.debug("BaseAdActivity", "Callback --> rewardVideoAd error");
                        onRewardAdFinished();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        AppLog.debug("BaseAdActivity", "Callback --> " + logString);
                        // The video is counted and action 1 reported whatever the verify flag and
                        // error code are. eCPM logging gets null here, so nothing is logged.
                        SdkConfig.getInstance().incrementTodayVideoCount();
                        sendAdReport(1);
                        logEcpmInfo(null);
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLog.debug("BaseAdActivity", "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });

            }

            // This overload only records the cache. Only the overload that receives the ad shows
            // it.
            @Override
            public void onRewardVideoCached() {
                AppLog.debug("BaseAdActivity", "Callback --> onRewardVideoCached");
                csjRewardCached = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AppLog.debug("BaseAdActivity", "Callback --> onRewardVideoCached");
                csjRewardCached = true;

                // The scene name is the prefix "scenes_" plus the scene number, so scene 3 gives
                // "scenes_3".
                ad.showRewardVideoAd(AdHostActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_" + scene);
            }
        });
    }

    /**
     * Resets the feed flags and clears the container before requesting, so the load callback
     * renders the result immediately. createFeedLoader must have run first; otherwise the call
     * fails inside the try block and only a stack trace is printed.
     */
    public void loadFeedAd() {
        try {

            feedReady = false;
            feedNotShown = true;
            clearAdContainer();
            feedAdLoader.load("945493687", 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null info, which the direct-SDK path always passes, logs nothing.
     */
    public void logEcpmInfo(GMAdEcpmInfo rewardAdEcpmInfo) {
        if (rewardAdEcpmInfo != null) {
            Log.e("BaseAdActivity", "展示的广告信息 ：" +
                    "adNetworkPlatformName: " + rewardAdEcpmInfo.getAdNetworkPlatformName() +
                    "   CustomAdNetworkPlatformName: " + rewardAdEcpmInfo.getCustomAdNetworkPlatformName() +
                    "   adNetworkRitId: " + rewardAdEcpmInfo.getAdNetworkRitId() +
                    "   preEcpm: " + rewardAdEcpmInfo.getPreEcpm());

        }
    }

    /**
     * Views shared by every self-rendered layout. Each builder fills them with findViewById, and
     * bindNativeAdView and bindAppInfo read them.
     */
    public static class BaseViewHolder {
        public GMViewBinder binder;
        public ImageView iconView;
        public ImageView dislikeView; // 关闭按钮
        public Button ctaButton; // 转化行为按钮
        public TextView titleView; // 标题
        public TextView descriptionView; // 描述
        public TextView sourceView; // 广告来源

        public RelativeLayout logoLayout;

        public LinearLayout appInfoLayout;
        public TextView appNameView;
        public TextView authorNameView;
        public TextView packageSizeView;
        public TextView permissionsUrlView;
        public TextView privacyView;
        public TextView versionView;
        public TextView permissionsContentView;
    }

    /**
     * Each holder subclass adds the media views that bindNativeAdView registers as click targets,
     * choosing them by instanceof.
     */
    public static class LargePicHolder extends BaseViewHolder {
        public ImageView imageView;
    }

    public static class SmallPicHolder extends BaseViewHolder {
        public ImageView imageView;
    }

    public static class VerticalPicHolder extends BaseViewHolder {
        public ImageView imageView;
    }

    public static class LargeVideoHolder extends BaseViewHolder {
        public FrameLayout videoContainer;
    }

    /**
     * The three images are all click targets and receive the first three URLs of the ad's image
     * list.
     */
    public static class GroupPicHolder extends BaseViewHolder {
        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;
    }

    // 模板广告 ViewHolder 类
    public static class ExpressHolder {
        /**
         * onRenderSuccess adds the rendered template view here, replacing any earlier child.
         */
        public FrameLayout expressContainer; // 模板广告容器
    }
}
