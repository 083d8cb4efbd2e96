/*
 * Handles the floating task-ball response requested by MainActivity.fetchTaskBall. On success it
 * stores the ball in the activity's cache slot for the current pointType, then asks the activity
 * to show it. pointType is read when the response arrives, not when the request was sent. Failures
 * are only logged, and no point view appears.
 */
package com.xq.qyad.ui;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

public class TaskBallCallback extends BaseActivity.LoadingCallback<BaseResultBean<MTaskBall>> {

    /**
     * Kept so the response can write the cache fields and call showPoint on the activity.
     */
    private final MainActivity activity;

    public TaskBallCallback(MainActivity activity) {
        // LoadingCallback is an inner class of BaseActivity
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> result) {
        if (result.doesSuccess()) {
            AppLog.log("MainActivity", "getTaskFloatBall 成功");
            // A pointType outside 1 to 3 stores nothing, getCurrentTaskBall returns null, and
            // showPoint returns without showing a view.
            if (activity.pointType == 1) {
                activity.tab1Ball = result.getData();
            } else if (activity.pointType == 2) {
                activity.tab2Ball = result.getData();
            } else if (activity.pointType == 3) {
                activity.tab3Ball = result.getData();
            }
            activity.showPoint(activity.getCurrentTaskBall());
        } else {
            AppLog.log("MainActivity", "getTaskFloatBall 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.log("MainActivity", "getTaskFloatBall 失败");
    }
}
