/*
 * Handles the reading report response. On success it animates and credits the credit at once,
 * replaces taskBall and the counters, tells the listener and redraws. Failures and errors are only
 * logged.
 */
package com.xq.qyad.ui.task;

import app.loading.util.AppLog;
import app.loading.util.SdkConfig;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

public class SendNewsCountCallback extends NewsPointView.TaskCallback<BaseResultBean<MTaskBall>>{
    private final NewsPointView pointView;

    public SendNewsCountCallback(NewsPointView pointView, boolean showDialog) {
        // showDialog is false when this comes from sendNewsCountToServer, so no loading dialog
        // opens.
        pointView.super(showDialog);
        this.pointView = pointView;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> resultBean) {
        if (resultBean.doesSuccess()) {
            AppLog.log("VewsPointView", "sendNewsCountToServer 成功");
            pointView.showCreditGain(resultBean.getData().getCredit());
            SdkConfig.getInstance().addCoins(resultBean.getData().getCredit());
            pointView.taskBall = resultBean.getData();
            pointView.cycleReadNum = resultBean.getData().getCycle_read_num();
            pointView.cycle = resultBean.getData().getCycle();
            if (pointView.listener != null) {
                pointView.listener.onNewsCountUpdated(resultBean.getData());
            }
            // startAnimate is false, so the next countdown waits for tryStartCountDown or
            // setTaskInfo.
            pointView.refreshView(false);
        } else {
            AppLog.log("VewsPointView", "sendNewsCountToServer 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.log("VewsPointView", "sendNewsCountToServer 失败");
    }
}
