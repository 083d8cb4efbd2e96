/*
 * Handles the account-center response requested by LoginActivity.loadMyCenter. On a successful
 * result it copies three values from the response into SdkConfig, posts an EmptyModel on the
 * default EventBus and finishes the login screen. On failure or error it only logs, leaving the
 * screen open.
 */
package com.xq.qyad.ui.login;

import app.ad.host.BaseActivity;
import app.model.EmptyModel;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;

public class MyCenterCallback extends BaseActivity.LoadingCallback<BaseResultBean<MMyCenter>> {

    public final LoginActivity loginActivity;

    public MyCenterCallback(LoginActivity loginActivity) {
        // LoadingCallback is an inner class of BaseActivity, so it needs the login activity as its
        // enclosing instance.
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(BaseResultBean<MMyCenter> resultBean) {
        if (resultBean.doesSuccess()) {
            AppLog.debug(loginActivity.TAG, "getMyCenter 成功");
            SdkConfig.getInstance().setCoins(resultBean.getData().getTodaycoin());
            SdkConfig.getInstance().setMoney(resultBean.getData().getCredits());
            SdkConfig.getInstance().setTodayCoin(resultBean.getData().getWelfare());
            // The post comes after the three values are stored, so subscribers reading SdkConfig
            // see the new figures.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyModel());
            loginActivity.finish();
        } else {
            AppLog.debug(loginActivity.TAG, "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.debug(loginActivity.TAG, "getMyCenter 失败");
    }
}
