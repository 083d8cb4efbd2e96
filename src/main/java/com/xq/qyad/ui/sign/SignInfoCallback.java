/*
 * Receives the sign info response for SignAdActivity. A successful result is stored in the
 * activity's signData and drawn with refreshSignView, while a failed result or an error is only
 * logged.
 */
package com.xq.qyad.ui.sign;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;

public class SignInfoCallback extends BaseActivity.LoadingCallback<BaseResultBean<MSignData>> {
    private final SignAdActivity activity;

    public SignInfoCallback(SignAdActivity activity) {
        // LoadingCallback is an inner class of BaseActivity, so the activity is passed as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignData> resultBean) {
        if (resultBean.doesSuccess()) {
            AppLog.log("SignActivity", "getSignInfo 成功");
            activity.signData = resultBean.getData();
            activity.refreshSignView();
        } else {
            AppLog.log("SignActivity", "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.log("SignActivity", "getSignInfo 失败");
    }
}
