/*
 * Handles the float ball upgrade response. On success it replaces the view's taskBall and
 * counters, tells the listener, redraws without starting the timer and stores the amount as
 * pendingReward. Failures and errors are only logged.
 */
package com.xq.qyad.ui.task;

import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

public class SendFloatBallCallback extends NewsPointView.TaskCallback<BaseResultBean<MTaskBall>> {
    private final NewsPointView pointView;

    public SendFloatBallCallback(NewsPointView pointView) {
        pointView.super();
        this.pointView = pointView;

    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> resultBean) {
        if (resultBean.doesSuccess()) {
            AppLog.log("VewsPointView", "sendTaskFloatBallUpgrade 成功");
            pointView.taskBall = resultBean.getData();
            pointView.cycleReadNum = resultBean.getData().getCycle_read_num();
            pointView.cycle = resultBean.getData().getCycle();
            if (pointView.listener != null) {
                pointView.listener.onFloatBallUpgrade(resultBean.getData());
            }
            pointView.refreshView(false);
            // Set after redrawing and not credited here: showPendingReward pays it out later,
            // unless handleRedPacketClick clears it first.
            pointView.pendingReward = resultBean.getData().getAmount();

        } else {
            AppLog.log("VewsPointView", "sendTaskFloatBallUpgrade 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.log("VewsPointView", "sendTaskFloatBallUpgrade 失败");
    }
}
