/*
 * Handles the response to the base-config request that MainActivity sends at startup. When the
 * server reports success, the returned config is stored in the shared SdkConfig instance for other
 * code to read. A failed result or a transport error is only logged, and any earlier config stays
 * in place.
 */
package com.xq.qyad.ui;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;

public class BaseConfigCallback extends BaseActivity.LoadingCallback<BaseResultBean<MBaseConfig>> {

    /**
     * The show flag goes to the base LoadingCallback. MainActivity passes false here.
     */
    public BaseConfigCallback(MainActivity activity, boolean show) {
        // LoadingCallback is an inner class of BaseActivity
        activity.super(show);
    }

    @Override
    public void onSuccess(BaseResultBean<MBaseConfig> result) {
        if (result.doesSuccess()) {
            AppLog.log("MainActivity", "getBaseConfig 成功");
            SdkConfig.getInstance().setBaseConfig(result.getData());
        } else {
            AppLog.log("MainActivity", "getBaseConfig 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the error first, then the failure is logged under the same tag
        // that onSuccess uses.
        super.onError(e);
        AppLog.log("MainActivity", "getBaseConfig 失败");
    }
}
