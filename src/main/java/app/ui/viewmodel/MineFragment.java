/*
 * Drives a profile screen that shows the signed-in user's avatar, name, invite code and coin
 * totals, and fills one container with a single feed ad. onViewCreated registers for login events,
 * binds the user info, builds the ad loader through requestAd and then starts a load through
 * loadAd, so the loader must exist before loadAd runs. When the load callback delivers ads, the
 * first one becomes nativeAd. renderAd then picks a builder by whether the ad is an express ad and
 * by its image mode; every self-rendered builder ends in bindAdView. The fields context,
 * mFeedAdContainer and binding are set in onCreateView and read by the builders and the lifecycle
 * methods.
 */
package app.ui.viewmodel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import app.ad.loader.FeedAdLoader;
import app.ui.binding.MineFragmentBinding;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;
import app.loading.util.IntentNavigator;
import app.loading.util.ToastUtils;
import app.loading.util.ViewUtil;
import app.core.main.image.CircleImageTransform;
import app.model.EmptyModel;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.my.yykd.R;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.ui.login.AboutActivity;
import com.xq.qyad.ui.login.SetActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Ad state lives in public fields shared by the load callback, renderAd, loadAd and onResume.
 * nativeAd is kept after rendering so that onResume can resume it.
 */
public class MineFragment extends Fragment {

    private static final String TAG = "MineFragment";

    public HomeViewModel viewModel;
    /**
     * Set in onCreateView and set to null in onDestroyView. onResume checks it for null before
     * updating text.
     */
    public MineFragmentBinding binding;
    /**
     * Cached from getContext in onCreateView. The dislike code casts it to Activity, so it must be
     * an Activity when an ad is bound.
     */
    public Context context;

    /**
     * True only between a load that delivered at least one ad and the next renderAd or loadAd.
     * renderAd logs an error and does nothing while it is false.
     */
    public boolean adReady;
    public FrameLayout mFeedAdContainer;
    /**
     * First ad of the latest successful load. It stays set after rendering, so onResume can call
     * resume on it.
     */
    public GMNativeAd nativeAd;
    /**
     * When true, the load callback renders at once. loadAd sets it and renderAd clears it, so only
     * the first delivery after a loadAd is shown automatically.
     */
    public boolean firstAd = true;
    /**
     * Created in requestAd and null before that. loadAd and the load callback both go through it.
     */
    public FeedAdLoader nativeAdManager;

    /**
     * Shared listener that bindAdView attaches to every self-rendered ad; it only logs clicks and
     * impressions. Express ads get their own listener in createExpressAdView.
     */
    public GMNativeAdListener adListener = new GMNativeAdListener() {

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }
    };

    /**
     * View references for one self-rendered ad item, filled by a builder from its item layout and
     * read by bindAdView and bindAppInfo. The subclasses add the media view, which bindAdView
     * picks out with instanceof checks.
     */
    public static class AdViewHolder {
        public TextView titleView;         // 广告标题
        public TextView descriptionView;   // 广告描述
        public TextView sourceView;        // 广告来源
        public ImageView iconView;         // 广告icon
        public ImageView dislikeView;      // 不喜欢按钮
        public Button actionButton;        // 广告行动按钮
        public RelativeLayout logoLayout;  // 广告logo
        public LinearLayout appInfoLayout; // APP信息布局
        public TextView appNameView;           // 应用名称
        public TextView authorNameView;        // 作者
        public TextView packageSizeView;       // 包大小
        public TextView permissionsUrlView;    // 权限URL
        public TextView privacyAgreementView;  // 隐私协议
        public TextView versionNameView;       // 版本号
        public TextView permissionsContentView; // 权限内容
        public GMViewBinder binder;        // 绑定视图对象
    }

    /**
     * Not an AdViewHolder, so express items never go through bindAdView. The SDK draws their
     * content, and onRenderSuccess places it into expressContainer.
     */
    public static class ExpressAdHolder {
        public FrameLayout expressContainer;     // 广告容器
    }

    public static class LargePicAdHolder extends AdViewHolder {
        public ImageView imageView;        // 广告图片
    }

    public static class SmallPicAdHolder extends AdViewHolder {
        public ImageView imageView;        //广告图片
    }

    public static class VerticalPicAdHolder extends AdViewHolder {
        public ImageView imageView;        //广告图片
    }

    public static class VideoAdHolder extends AdViewHolder {
        public FrameLayout videoContainer; // 视频广告容器
    }

    public static class GroupPicAdHolder extends AdViewHolder {
        public ImageView image1View;       // 组图1
        public ImageView image2View;       // 组图2
        public ImageView image3View;       // 组图3
    }

    /**
     * Inflates the express item but leaves it empty: render() at the end starts SDK rendering, and
     * onRenderSuccess later moves the SDK's express view into the holder's container. Any
     * exception is printed, and the view, which may be null or only partly prepared, is still
     * returned.
     */
    public final View createExpressAdView(ViewGroup parent, @NonNull GMNativeAd ad) {
        View adView = null;
        try {
            adView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_ad_native_express, parent, false);
            final ExpressAdHolder holder = new ExpressAdHolder();
            holder.expressContainer = adView.findViewById(R.id.iv_listitem_express);
            // The holder is stored as the view tag and is also captured by the render listener
            // below.
            adView.setTag(holder);

            // Choosing a dislike reason clears the whole feed container, not just this item.
            if (ad.hasDislike()) {
                ad.setDislikeCallback((Activity)context, new GMDislikeCallback() {
                    public void onSelected(int position, String value) {  //用户选择dislike原因的回调。
                        clearAdContainer();
                    }

                    public void onCancel() { //取消的回调
                        Log.d(TAG, "dislike 点击了取消");
                    }

                    public void onRefuse() {    //展示原因选择页面后，用户点击其他地方的回调。
                    }

                    public void onShow() {  //展示原因选择页面的回调。
                    }
                });
            }

            // This listener only logs clicks, impressions and render failures. A render success
            // installs the SDK's express view into the holder.
            ad.setNativeAdListener(new GMNativeExpressAdListener() {

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    Log.d(TAG, "onRenderSuccess模板广告渲染成功:width=" + width + ",height=" + height);
                    if (holder.expressContainer != null) {
                        View nativeAdView = ad.getExpressView();
                        // The reported size sets the layout. The MATCH_PARENT and WRAP_CONTENT
                        // sentinels pass through unchanged. Any other size is scaled to the screen
                        // width with its aspect ratio kept; for example, a 600 by 300 render on a
                        // 1080-pixel-wide screen becomes 1080 by 540.
                        int widthSpec;
                        int heightSpec;

                        // 配置布局参数
                        if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            widthSpec = ViewGroup.LayoutParams.MATCH_PARENT;
                            heightSpec = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            widthSpec = ViewUtil.getScreenWidth(context);
                            heightSpec = (int) (widthSpec * height / width);
                        }
                        if (nativeAdView != null) {
                            // A view can have only one parent, so the express view is detached
                            // first; this lets it be added here even if it already sits in another
                            // group.
                            ViewUtil.detachFromParent(nativeAdView);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthSpec, heightSpec);
                            // Clearing first means repeated success callbacks still leave exactly
                            // one express view in the container.
                            holder.expressContainer.removeAllViews();
                            holder.expressContainer.addView(nativeAdView, layoutParams);
                        }
                    }
                }
            });

            // Video events for express ads are only logged.
            ad.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError");
                }
            });

            // The result arrives later through onRenderSuccess or onRenderFail, so adView is
            // returned before it holds any ad content.
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adView;
    }

    /**
     * Binds text, icon and clicks for a three-image ad, then loads up to three pictures with
     * Glide. The binder maps the first group image as the main image as well.
     */
    public final View createGroupPicAdView(ViewGroup parent, @NonNull GMNativeAd ad) {

        // 配置layout
        View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_group_pic, parent, false);
        GroupPicAdHolder holder = new GroupPicAdHolder();
        holder.titleView = adView.findViewById(R.id.tv_listitem_ad_title);
        holder.sourceView = adView.findViewById(R.id.tv_listitem_ad_source);
        holder.descriptionView = adView.findViewById(R.id.tv_listitem_ad_desc);
        holder.image1View = adView.findViewById(R.id.iv_listitem_image1);
        holder.image2View = adView.findViewById(R.id.iv_listitem_image2);
        holder.image3View = adView.findViewById(R.id.iv_listitem_image3);
        holder.iconView = adView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeView = adView.findViewById(R.id.iv_listitem_dislike);
        holder.actionButton = adView.findViewById(R.id.btn_listitem_creative);
        holder.logoLayout = adView.findViewById(R.id.tt_ad_logo);
        holder.appInfoLayout = adView.findViewById(R.id.app_info); // APP信息布局
        holder.appNameView = adView.findViewById(R.id.app_name); // 应用名称
        holder.authorNameView = adView.findViewById(R.id.author_name); // 作者
        holder.packageSizeView = adView.findViewById(R.id.package_size); // 包大小
        holder.permissionsUrlView = adView.findViewById(R.id.permissions_url); // 权限URL
        holder.permissionsContentView = adView.findViewById(R.id.permissions_content); // 权限内容
        holder.privacyAgreementView = adView.findViewById(R.id.privacy_agreement); // 隐私协议
        holder.versionNameView = adView.findViewById(R.id.version_name); // 版本号

        holder.binder = new TTViewBinder.Builder(R.layout.listitem_ad_group_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image1) // 主图使用第一张图片
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .groupImage1Id(R.id.iv_listitem_image1)
                .groupImage2Id(R.id.iv_listitem_image2)
                .groupImage3Id(R.id.iv_listitem_image3)
                .build();
        // Binding runs before the image check, so an ad with fewer than three images still shows
        // its text, icon and button, with empty image slots.
        bindAdView(adView, holder, ad, holder.binder);

        // 图片列表至少包含三张图片时才加载组图
        if (ad.getImageList() == null || ad.getImageList().size() < 3) {
            return adView;
        }

        // Only the first three entries are used; a list of five URLs fills the three slots and
        // ignores the last two. A null entry leaves its slot untouched.
        String image1 = ad.getImageList().get(0);
        String image2 = ad.getImageList().get(1);
        String image3 = ad.getImageList().get(2);

        if (image1 != null) {
            Glide.with(context).load(image1).into(holder.image1View);
        }

        if (image2 != null) {
            Glide.with(context).load(image2).into(holder.image2View);
        }

        if (image3 != null) {
            Glide.with(context).load(image3).into(holder.image3View);
        }

        return adView;
    }

    /**
     * Follows the same steps as the other self-rendered builders: inflate, collect the holder
     * views, build a binder that maps layout ids to ad parts, bind, then load the single image URL
     * if there is one.
     */
    public final View createLargePicAdView(ViewGroup parent, @NonNull GMNativeAd ad) {

        // 设置广告布局
        View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_pic, parent, false);
        LargePicAdHolder holder = new LargePicAdHolder();
        holder.titleView = adView.findViewById(R.id.tv_listitem_ad_title);
        holder.descriptionView = adView.findViewById(R.id.tv_listitem_ad_desc);
        holder.sourceView = adView.findViewById(R.id.tv_listitem_ad_source);
        holder.imageView = adView.findViewById(R.id.iv_listitem_image);
        holder.iconView = adView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeView = adView.findViewById(R.id.iv_listitem_dislike);
        holder.actionButton = adView.findViewById(R.id.btn_listitem_creative);
        holder.logoLayout = adView.findViewById(R.id.tt_ad_logo);
        holder.appInfoLayout = adView.findViewById(R.id.app_info); // APP信息布局
        holder.appNameView = adView.findViewById(R.id.app_name); // 应用名称
        holder.authorNameView = adView.findViewById(R.id.author_name); // 作者
        holder.packageSizeView = adView.findViewById(R.id.package_size); // 包大小
        holder.permissionsUrlView = adView.findViewById(R.id.permissions_url); // 权限URL
        holder.permissionsContentView = adView.findViewById(R.id.permissions_content); // 权限内容
        holder.privacyAgreementView = adView.findViewById(R.id.privacy_agreement); // 隐私协议
        holder.versionNameView = adView.findViewById(R.id.version_name); // 版本号

        holder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        // Runs after imageView is set, because bindAdView adds that view to the clickable list
        // through its LargePicAdHolder branch.
        bindAdView(adView, holder, ad, holder.binder);

        // 加载图片
        if (ad.getImageUrl() != null) {
            Glide.with(context).load(ad.getImageUrl()).into(holder.imageView);
        }

        return adView;
    }

    /**
     * Builds the small-image item the same way as createLargePicAdView, using the small-image
     * layout and binder.
     */
    public final View createSmallPicAdView(ViewGroup parent, @NonNull GMNativeAd ad) {

        // 设置布局
        View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_small_pic, parent, false);
        SmallPicAdHolder holder = new SmallPicAdHolder();
        holder.titleView = adView.findViewById(R.id.tv_listitem_ad_title);
        holder.sourceView = adView.findViewById(R.id.tv_listitem_ad_source);
        holder.descriptionView = adView.findViewById(R.id.tv_listitem_ad_desc);
        holder.imageView = adView.findViewById(R.id.iv_listitem_image);
        holder.iconView = adView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeView = adView.findViewById(R.id.iv_listitem_dislike);
        holder.actionButton = adView.findViewById(R.id.btn_listitem_creative);
        holder.appInfoLayout = adView.findViewById(R.id.app_info); // APP信息布局
        holder.appNameView = adView.findViewById(R.id.app_name); // 应用名称
        holder.authorNameView = adView.findViewById(R.id.author_name); // 作者
        holder.packageSizeView = adView.findViewById(R.id.package_size); // 包大小
        holder.permissionsUrlView = adView.findViewById(R.id.permissions_url); // 权限URL
        holder.permissionsContentView = adView.findViewById(R.id.permissions_content); // 权限内容
        holder.privacyAgreementView = adView.findViewById(R.id.privacy_agreement); // 隐私协议
        holder.versionNameView = adView.findViewById(R.id.version_name); // 版本号

        holder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build();
        bindAdView(adView, holder, ad, holder.binder);

        // 加载图片
        if (ad.getImageUrl() != null) {
            Glide.with(context).load(ad.getImageUrl()).into(holder.imageView);
        }

        return adView;
    }


    /**
     * Builds the vertical-image item with the same flow, using its own layout and binder.
     */
    public final View createVerticalPicAdView(ViewGroup parent, @NonNull GMNativeAd ad) {

        // 配置布局
        View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_vertical_pic, parent, false);
        VerticalPicAdHolder holder = new VerticalPicAdHolder();
        holder.titleView = adView.findViewById(R.id.tv_listitem_ad_title);
        holder.sourceView = adView.findViewById(R.id.tv_listitem_ad_source);
        holder.descriptionView = adView.findViewById(R.id.tv_listitem_ad_desc);
        holder.imageView = adView.findViewById(R.id.iv_listitem_image);
        holder.iconView = adView.findViewById(R.id.iv_listitem_icon);
        holder.dislikeView = adView.findViewById(R.id.iv_listitem_dislike);
        holder.actionButton = adView.findViewById(R.id.btn_listitem_creative);
        holder.logoLayout = adView.findViewById(R.id.tt_ad_logo);
        holder.appInfoLayout = adView.findViewById(R.id.app_info); // APP信息布局
        holder.appNameView = adView.findViewById(R.id.app_name); // 应用名称
        holder.authorNameView = adView.findViewById(R.id.author_name); // 作者
        holder.packageSizeView = adView.findViewById(R.id.package_size); // 包大小
        holder.permissionsUrlView = adView.findViewById(R.id.permissions_url); // 权限URL
        holder.permissionsContentView = adView.findViewById(R.id.permissions_content); // 权限内容
        holder.privacyAgreementView = adView.findViewById(R.id.privacy_agreement); // 隐私协议
        holder.versionNameView = adView.findViewById(R.id.version_name); // 版本号

        holder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.tt_ad_logo)
                .build();
        bindAdView(adView, holder, ad, holder.binder);

        // 加载图片
        if (ad.getImageUrl() != null) {
            Glide.with(context).load(ad.getImageUrl()).into(holder.imageView);
        }

        return adView;
    }

    /**
     * Joins each entry as key, colon and value, followed by a space and a newline, in the map's
     * iteration order. For example, a single entry CAMERA mapped to photo gives "CAMERA : photo "
     * plus a newline. A null or empty map yields an empty string.
     */
    public final String formatPermissions(Map<String, String> permissions) {
        if (permissions == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (String key : permissions.keySet()) {
            sb.append(key + " : " + permissions.get(key) + " \n");
        }

        return sb.toString();
    }

    /**
     * Shows the app-info block only when the ad carries app info, filling each line with a
     * labelled value; otherwise it hides the block. A null holder is ignored, while a null ad
     * hides the block.
     */
    public final void bindAppInfo(GMNativeAd ad, AdViewHolder holder) {
        if (holder == null) {
            return;
        }

        if (ad != null && ad.getNativeAdAppInfo() != null) {
            holder.appInfoLayout.setVisibility(View.VISIBLE);
            TTNativeAdAppInfo mAppInfo = ad.getNativeAdAppInfo();
            holder.appNameView.setText("应用名称：" +mAppInfo.getAppName());
            holder.authorNameView.setText("开发者：" +mAppInfo.getAuthorName());
            // The value from getPackageSizeBytes is appended as it is, with no unit conversion.
            holder.packageSizeView.setText("包大小：" +mAppInfo.getPackageSizeBytes());
            holder.permissionsUrlView.setText("权限url:" +mAppInfo.getPermissionsUrl());
            holder.privacyAgreementView.setText("隐私url：" +mAppInfo.getPrivacyAgreement());
            holder.versionNameView.setText("版本号：" +mAppInfo.getVersionName());
            holder.permissionsContentView.setText("权限内容:" +formatPermissions(mAppInfo.getPermissionsMap()));
        } else {
            holder.appInfoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Common binding for every self-rendered holder: dislike button, app info, the shared
     * listener, SDK click registration, then text, icon and the action button. registerView
     * receives the whole item plus its text, icon and media views as clickable views, and the
     * action button as the creative target.
     */
    public final void bindAdView(View adView, AdViewHolder holder, GMNativeAd ad, GMViewBinder binder) {
        if (ad.hasDislike()) {
            // The dialog is fetched once per bind. Each tap shows it and then installs a callback
            // that clears the feed container when a reason is picked.
            GMAdDislike dislikeDialog = ad.getDislikeDialog((Activity)context);
            holder.dislikeView.setVisibility(View.VISIBLE);
            holder.dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeDialog.showDislikeDialog();
                    dislikeDialog.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            //用户选择不喜欢原因后，移除广告展示
                            clearAdContainer();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                }
            });
        } else if (holder.dislikeView != null) {
            // Ads without dislike support hide the button, if the layout has one.
            holder.dislikeView.setVisibility(View.GONE);
        }

        bindAppInfo(ad, holder);

        ad.setNativeAdListener(adListener);

        // 可点击的视图列表
        List<View> current = new ArrayList<>();
        current.add(adView);
        current.add(holder.sourceView);
        current.add(holder.titleView);
        current.add(holder.descriptionView);
        current.add(holder.iconView);

        // The media view depends on the holder subclass, and GroupPicAdHolder adds all three
        // images. A holder matching none of these adds no media view.
        if (holder instanceof LargePicAdHolder) {
            current.add(((LargePicAdHolder) holder).imageView);
        } else if (holder instanceof SmallPicAdHolder) {
            current.add(((SmallPicAdHolder) holder).imageView);
        } else if (holder instanceof VerticalPicAdHolder) {
            current.add(((VerticalPicAdHolder) holder).imageView);
        } else if (holder instanceof VideoAdHolder) {
            current.add(((VideoAdHolder) holder).videoContainer);
        } else if (holder instanceof GroupPicAdHolder) {
            current.add(((GroupPicAdHolder) holder).image1View);
            current.add(((GroupPicAdHolder) holder).image2View);
            current.add(((GroupPicAdHolder) holder).image3View);
        }

        //按钮列表,注册一些可以点击的控件触发创意点击跳转
        List<View> creative = new ArrayList<>();
        // Only the action button goes into the creative list, kept separate from the general
        // clickable views.
        creative.add(holder.actionButton);
        ad.registerView(getActivity(), (ViewGroup) adView, current, creative, binder);

        // The source falls back to a fixed label when the ad gives none or an empty one.
        holder.titleView.setText(ad.getTitle());
        holder.descriptionView.setText(ad.getDescription());
        holder.sourceView.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());

        // The icon is loaded only when a URL is present, so an ad without one leaves the layout's
        // icon view unchanged.
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            Glide.with(context).load(iconUrl).into(holder.iconView);
        }

        Button actionButton = holder.actionButton;
        String buttonText;
        // The interaction type chooses the button. Types 2 and 3, and type 4, use the ad's action
        // text or a fixed fallback each. Type 5 always uses a fixed label. Any other type hides
        // the button, logs an error and returns before setText. For example, type 4 with empty
        // action text shows the fallback set in that case.
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case 2:
            case 3:
                actionButton.setVisibility(View.VISIBLE);
                buttonText = TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText();
                break;
            case 4:
                actionButton.setVisibility(View.VISIBLE);
                buttonText = TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText();
                break;
            case 5:
                actionButton.setVisibility(View.VISIBLE);
                buttonText = "立即拨打";
                break;
            default:
                actionButton.setVisibility(View.GONE);
                AppLog.error(TAG, "交互类型异常");
                return;
        }
        actionButton.setText(buttonText);
    }

    //广告自渲染逻辑代码
    public final View createVideoAdView(ViewGroup parent,  @NonNull GMNativeAd ad) {
        // Video items bind like the other self-rendered kinds, but the media view maps to
        // videoContainer, and a logging video listener is attached before binding. Any exception
        // is printed, and the view, which may be null, is returned.
        View adView = null;
        try {

            // 加载广告布局
            adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_large_video, parent, false);
            VideoAdHolder holder = new VideoAdHolder();
            holder.titleView = adView.findViewById(R.id.tv_listitem_ad_title);
            holder.descriptionView = adView.findViewById(R.id.tv_listitem_ad_desc);
            holder.sourceView = adView.findViewById(R.id.tv_listitem_ad_source);
            holder.videoContainer = adView.findViewById(R.id.iv_listitem_video);
            holder.iconView = adView.findViewById(R.id.iv_listitem_icon);
            holder.dislikeView = adView.findViewById(R.id.iv_listitem_dislike);
            holder.actionButton = adView.findViewById(R.id.btn_listitem_creative);
            holder.logoLayout = adView.findViewById(R.id.tt_ad_logo);
            holder.appInfoLayout = adView.findViewById(R.id.app_info); // APP信息布局
            holder.appNameView = adView.findViewById(R.id.app_name); // 应用名称
            holder.authorNameView = adView.findViewById(R.id.author_name); // 作者
            holder.packageSizeView = adView.findViewById(R.id.package_size); // 包大小
            holder.permissionsUrlView = adView.findViewById(R.id.permissions_url); // 权限URL
            holder.permissionsContentView = adView.findViewById(R.id.permissions_content); // 权限内容
            holder.privacyAgreementView = adView.findViewById(R.id.privacy_agreement); // 隐私协议
            holder.versionNameView = adView.findViewById(R.id.version_name); // 版本号

            holder.binder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();

            ad.setVideoListener(new GMVideoListener() { // 视频监听
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError");
                }
            });

            bindAdView(adView, holder, ad, holder.binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adView;
    }

    // 创建广告加载器
    public void requestAd() {
        // Builds the loader and its result callback but requests nothing, so loadAd must run
        // afterwards.
        nativeAdManager = new FeedAdLoader(getActivity(), new GMNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // Loading is marked finished before the empty check, so a null or empty result
                // still ends the load, leaving adReady false and nothing rendered.
                nativeAdManager.markLoaded();
                nativeAdManager.finishLoading();
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }

                adReady = true;
                // Only the first ad is rendered, but every ad, including the first, is handed to
                // the loader through addAd.
                nativeAd = ads.get(0);

                for (GMNativeAd ad : ads) {
                    AppLog.debug(TAG, "   ");
                    nativeAdManager.addAd(ad);
                }

                // Renders only the first delivery after loadAd; renderAd then clears firstAd.
                if (firstAd) {
                    renderAd();
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // On failure adReady stays false, and the container stays empty because loadAd
                // already cleared it.
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                nativeAdManager.finishLoading();
            }
        });

    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // Resets state and clears the container before requesting, so an old ad is not left on
        // screen during the load. requestAd must have run first; otherwise nativeAdManager is null
        // and the resulting exception is caught and printed.
        try {
            adReady = false;
            firstAd = true;
            clearAdContainer();
            nativeAdManager.load("YOUR_FEED_AD_UNIT_ID", 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清除广告容器的所有视图
    public final void clearAdContainer() {
        // Null-checked because the container is set only in onCreateView.
        if (mFeedAdContainer != null) {
            mFeedAdContainer.removeAllViews();
        }
    }

    // 渲染广告视图，分情况
    public final void renderAd() {
        // Needs a fresh load. Clearing adReady and firstAd means that a second call without a new
        // successful load logs an error and returns.
        if (!adReady || nativeAdManager == null || nativeAd == null) {
            AppLog.error(TAG, "请先加载广告");
            return;
        }

        adReady = false;
        firstAd = false;
        View view = null;
        if (nativeAd.isExpressAd()) {
            view = createExpressAdView(mFeedAdContainer, nativeAd);
        } else {
            // Image modes 5 and 15 both lead to createVideoAdView. A mode not listed logs an error
            // and leaves view null.
            if (nativeAd.getAdImageMode() == 2) {
                // 小图样式
                view = createSmallPicAdView(mFeedAdContainer, nativeAd);
            } else if (nativeAd.getAdImageMode() == 3) {
                // 大图样式
                view = createLargePicAdView(mFeedAdContainer, nativeAd);
            } else if (nativeAd.getAdImageMode() == 4) {
                // 组图样式
                view = createGroupPicAdView(mFeedAdContainer, nativeAd);
            } else if (nativeAd.getAdImageMode() == 5) {
                // 自渲染，视频样式
                view = createVideoAdView(mFeedAdContainer, nativeAd);
            } else if (nativeAd.getAdImageMode() == 16) {
                // 竖图样式
                view = createVerticalPicAdView(mFeedAdContainer, nativeAd);
            } else if (nativeAd.getAdImageMode() == 15) {
                // 视频样式
                view = createVideoAdView(mFeedAdContainer, nativeAd);
            } else {
                AppLog.error(TAG, "图片展示样式错误");
            }
        }

        // A null view, from a builder exception or an unlisted mode, leaves the container as it
        // was. Otherwise the item fills the container and replaces any previous child.
        if (view != null) {
            // 设置广告视图的尺寸
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mFeedAdContainer.removeAllViews();
            mFeedAdContainer.addView(view);
        }
    }

    // 更新用户信息UI
    public final void bindUserInfo() {
        // Rereads the login from the SdkConfig singleton on each call. With no login it returns
        // before touching any view or listener, so the page keeps what it last showed. It is
        // called from onViewCreated, from pull-to-refresh and from the login event.
        MLogin login = SdkConfig.getInstance().getLogin();
        if (login == null) {
            return;
        }

        // 加载用户信息
        Glide.with(getContext()).load(login.getAvatar()).transform(new CircleImageTransform(context)).into(binding.head);
        binding.name.setText(login.getNickname());

        // 已绑定微信
        if (login.getIs_wx_bind() == 1) {
            // An is_wx_bind value of 1 shows the invite code and copy button and hides the login
            // entry; any other value does the reverse. INVISIBLE keeps the hidden views' space in
            // the layout.
            binding.login.setVisibility(View.INVISIBLE);
            binding.invite.setText("邀请码：" + login.getInvitecode());
            binding.invite.setVisibility(View.VISIBLE);
            binding.inviteCopy.setVisibility(View.VISIBLE);
        } else {
            binding.login.setVisibility(View.VISIBLE);
            binding.invite.setVisibility(View.INVISIBLE);
            binding.inviteCopy.setVisibility(View.INVISIBLE);
        }

        // Listeners are set again on every call, and each call replaces the previous listener on
        // that view. The copy listener captures the login object from this call.
        binding.login.setOnClickListener(v -> {
            openLogin(v);
        });

        // 设置界面
        binding.settings.setOnClickListener(v -> {
            openSettings(v);
        });
        binding.aboutLayout.setOnClickListener(v -> {
            openAbout(v);
        });
        binding.ysLayout.setOnClickListener(v -> {
            openPrivacyPolicy(v);
        });
        binding.xyLayout.setOnClickListener(v -> {
            openServiceAgreement(v);
        });
        binding.coinAllLayout.setOnClickListener(v -> {
            openWithdraw(v);
        });
        binding.coinTodayLayout.setOnClickListener(v -> {
            openCoinMy(v);
        });

        // 邀请码复制
        binding.inviteCopy.setOnClickListener(v -> {
            copyInviteCode(login, v);
        });

    }

    // 复制邀请码
    private void copyInviteCode(MLogin login, View v) {
        // Copies the invite code of the login captured at bind time as plain text with a null
        // label, then shows a short toast.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText(null, login.getInvitecode());

        clipboard.setPrimaryClip(clip);

        ToastUtils.showShort("复制成功");
    }

    private void openLogin(View view) {
        IntentNavigator.startLogin(getActivity(), 0);
    }

    // 设置
    private void openSettings(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SetActivity.class);
        getActivity().startActivity(intent);
    }

    // 关于
    private void openAbout(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AboutActivity.class);
        getActivity().startActivity(intent);
    }

    private void openWithdraw(View view) {
        IntentNavigator.startWithdraw(getContext());
    }

    private void openCoinMy(View view) {
        IntentNavigator.startCoinMy(getContext());
    }

    private void openServiceAgreement(View view) {
        IntentNavigator.startServiceAgreement(getContext());
    }

    private void openPrivacyPolicy(View view) {
        IntentNavigator.startPrivacyPolicy(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // NewInstanceFactory creates HomeViewModel through its no-argument constructor, scoped to
        // this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);

        binding = MineFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Cached here for the ad builders and clearAdContainer; both are set before onViewCreated
        // starts loading.
        context = getContext();
        mFeedAdContainer = binding.feedContainer;

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered with the view in onViewCreated, so a login event never reaches a missing view.
        EventBus.getDefault().unregister(this);
        // Released with the view; onResume skips its UI updates while this is null.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 恢复广告
        if (nativeAd != null) {
            // Resumes the last loaded ad, whether or not it was rendered.
            nativeAd.resume();
        }

        // 更新UI
        if (binding != null) {
            // Coin figures are reread from the SdkConfig singleton on every resume, so changes
            // made on other screens show when the user returns.
            binding.coinTodayShow.setText(String.valueOf(SdkConfig.getInstance().getCoins()));
            binding.coinAllCoin.setText("当前金币" + SdkConfig.getInstance().getMoney());
            binding.coinAllMoney.setText(SdkConfig.getInstance().getMoneyText() + "元");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the event subscription and user info come first, then requestAd
        // builds the loader that loadAd uses.
        EventBus.getDefault().register(this);
        bindUserInfo();

        // 加载广告
        requestAd();
        loadAd();

        // Pull-to-refresh only rebinds the user info and stops the spinner at once; it does not
        // reload the ad.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 更新用户信息
                bindUserInfo();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    // 收到微信登录成功事件
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogined(EmptyModel model) {
        // Delivered on the main thread because of the subscription's thread mode, so it can update
        // views. The event carries no data, and bindUserInfo rereads the login from SdkConfig.
        bindUserInfo();
    }
}
