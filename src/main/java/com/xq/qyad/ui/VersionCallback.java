/*
 * Handles the version-check response sent from MainActivity at startup. When the server returns
 * need_update equal to 1, it records the update flag in SdkConfig. It then opens the version
 * dialog with the download URL, update description and version number. Any other value does
 * nothing. Failures are only logged.
 */
package com.xq.qyad.ui;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;
import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MVersion;

public class VersionCallback extends BaseActivity.LoadingCallback<BaseResultBean<MVersion>> {

    /**
     * Needed as the context for opening the version dialog.
     */
    private final MainActivity activity;

    public VersionCallback(MainActivity activity) {
        // LoadingCallback is an inner class of BaseActivity
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MVersion> result) {
        if (result.doesSuccess()) {
            AppLog.log("MainActivity", "getVersion 成功");
            // Only the value 1 triggers the update. getData() and getVersion() are assumed to be
            // non-null here.
            if (result.getData().getNeed_update() == 1) {
                SdkConfig.getInstance().setNeedUpdate(Boolean.TRUE);
                MVersion.Version version = result.getData().getVersion();
                IntentNavigator.startVersionDialog(activity, version.getDownload_url(), version.getUpdate_desc(), version.getVersion_num());
            }
        } else {
            AppLog.log("MainActivity", "getVersion 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.log("MainActivity", "getVersion 失败");
    }
}
