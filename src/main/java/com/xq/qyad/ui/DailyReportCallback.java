/*
 * Handles the response to the daily-active report that MainActivity sends in onCreate. The result
 * is only logged as success or failure, and no state changes either way.
 */
package com.xq.qyad.ui;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;

public class DailyReportCallback extends BaseActivity.LoadingCallback<BaseResultBean> {

    public DailyReportCallback(MainActivity activity) {
        // LoadingCallback is an inner class of BaseActivity
        activity.super();
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        if (result.doesSuccess()) {
            AppLog.log("MainActivity", "sendDailyReport 成功");
        } else {
            AppLog.log("MainActivity", "sendDailyReport 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Base error handling runs before logging. Nothing is retried.
        super.onError(e);
        AppLog.log("MainActivity", "sendDailyReport 失败");
    }
}
