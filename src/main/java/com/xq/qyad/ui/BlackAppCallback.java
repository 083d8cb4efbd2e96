/*
 * Handles the reply to LoadingActivity's blacklist request: a successful result has its
 * comma-separated package names turned into a lookup map that goes to the activity's isAppBlack,
 * while failures and errors are only logged.
 */
package com.xq.qyad.ui;

import android.text.TextUtils;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBlackApp;

import java.util.HashMap;

public class BlackAppCallback extends BaseActivity.LoadingCallback<BaseResultBean<MBlackApp>> {
    public final LoadingActivity activity;

    public BlackAppCallback(LoadingActivity activity,boolean enableWithNoInternet) {
        // Qualified superclass constructor call: LoadingCallback is an inner class of
        // BaseActivity, so the given activity becomes its enclosing instance.
        activity.super(enableWithNoInternet);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MBlackApp> mBlackAppBaseResultBean) {
        if (mBlackAppBaseResultBean.doesSuccess()) {
            AppLog.info("LoadingActivity", "sendGetBlackApp 成功");

            // 解析黑名单应用
            String packagename = mBlackAppBaseResultBean.getData().getPackagename();
            // A null or empty list skips the installed-app check entirely.
            if (!TextUtils.isEmpty(packagename)) {
                // Split on bare commas without trimming: "com.a,com.b" gives two keys, but "com.a,
                // com.b" keeps a leading space on the second, which then matches no package name.
                String[] split = packagename.split(",");
                HashMap<String, Boolean> blackAppPkgs = new HashMap<>();
                for (int i = 0; i < split.length; i++) {
                    blackAppPkgs.put(split[i], true);
                }
                activity.isAppBlack(blackAppPkgs);
            }
        } else {
            AppLog.info("LoadingActivity", "sendGetBlackApp 失败");

        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.info("LoadingActivity", "sendGetBlackApp 失败");
    }
}
