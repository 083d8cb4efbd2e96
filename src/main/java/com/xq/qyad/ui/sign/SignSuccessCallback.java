/*
 * Handles the sign award response. On success it updates the sign counters in the activity's
 * signData, redraws the screen, credits the coins, posts the new count on EventBus and keeps the
 * amount for the reward dialog. On failure or error it shows a retry toast.
 */
package com.xq.qyad.ui.sign;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.model.Counter;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignSuccess;

import org.greenrobot.eventbus.EventBus;

public class SignSuccessCallback extends BaseActivity.LoadingCallback<BaseResultBean<MSignSuccess>> {
    private final SignAdActivity activity;
    /**
     * Count of signed days when the request was sent; the new count is day + 1, so 3 becomes 4.
     */
    private final int day;

    public SignSuccessCallback(SignAdActivity activity, int day) {
        activity.super();
        this.activity = activity;
        this.day = day;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignSuccess> resultBean) {
        if (resultBean.doesSuccess()) {
            AppLog.log("SignActivity", "sendSignSuccess 成功");
            int newDay = day + 1;
            activity.signData.getSign().getUser().setSign_day(newDay);
            activity.signData.getSign().getUser().setIs_sign(2);
            activity.refreshSignView();

            SdkConfig.getInstance().addCoins(resultBean.getData().getAmount());
            EventBus.getDefault().post(new Counter(newDay));
            // Stored last, for onRewardClosed to show; it is the same amount just added to the
            // coins, as a string.
            activity.rewardAmount = String.valueOf(resultBean.getData().getAmount());

        } else {
            AppLog.log("SignActivity", "sendSignSuccess 失败");
            ToastUtils.showShort("签到失败，请稍后再试");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.log("SignActivity", "sendSignSuccess 失败");
        ToastUtils.showShort("签到失败，请稍后再试");
    }
}
