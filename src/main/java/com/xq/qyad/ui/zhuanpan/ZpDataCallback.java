/*
 * Handles the reply to ZpAdActivity's wheel-data request by writing the remaining daily spin count
 * into the activity's dtCountText on success. On failure or error it only logs, after the base
 * class's own error handling.
 */
package com.xq.qyad.ui.zhuanpan;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.zp.MZPBean;

public class ZpDataCallback extends BaseActivity.LoadingCallback<BaseResultBean<MZPBean>> {
    private final ZpAdActivity activity;

    public ZpDataCallback(ZpAdActivity activity) {
        // LoadingCallback is an inner class of BaseActivity, so the activity is passed as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MZPBean> resultBean) {
        if (resultBean.doesSuccess()) {
            AppLog.log("ZpActivity", "getZPData 成功");
            activity.binding.dtCountText.setText("每日剩余次数：" + resultBean.getData().getCdnum() + "次");
        } else {
            AppLog.log("ZpActivity", "getZPData 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.log("ZpActivity", "getZPData 失败");
    }
}
