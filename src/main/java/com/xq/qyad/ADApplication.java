/*
 * Sets up the process when it starts. It installs multidex first, then initializes SdkConfig and
 * AppInitializer, installs a crash handler, configures the Baidu ad and Umeng SDKs, and registers
 * itself for activity lifecycle callbacks. Every created activity is added to ActivityStack and
 * removed again when destroyed. A counter of started activities drives EventBus posts: each start
 * posts BooleanHolder(false), and a stop that brings the count to zero or below posts
 * BooleanHolder(true). Subscribers can use these posts to tell foreground from background.
 */
package com.xq.qyad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.model.BooleanHolder;
import app.manager.ActivityStack;
import app.loading.sys.CrashHandler;
import app.loading.util.SdkConfig;
import app.core.AppInitializer;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kwad.sdk.core.imageloader.utils.L;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

public class ADApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {


    /**
     * Assigned in onCreate, so it is still null for any caller running during attachBaseContext.
     */
    public static Context appContext;


    /**
     * Trace with two activities A and B: start A gives 1, start B gives 2, stop A gives 1 with no
     * post, and stop B gives 0, which posts true.
     */
    public int startedActivityCount = 0;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install belongs in attachBaseContext so that secondary dex classes are loadable
        // before onCreate touches them.
        MultiDex.install(base);
        Log.d("ADApplication","分包成功");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // 初始化数据
        SdkConfig.getInstance().init(this);
        // Both initializers run before the crash handler is installed, so an exception thrown here
        // reaches the previous default handler.
        AppInitializer.init(this);
        // 注册程序异常捕获处理器
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // 百度sdk
        BDAdConfig adConfig = new BDAdConfig.Builder()
                .setAppName("悦趣看点")
                .setAppsid("YOUR_BAIDU_APP_SID")
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(this);
        adConfig.init();
        registerActivityLifecycleCallbacks(this);


        // 允许读取设备ID
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        // 允许获取应用列表
        MobadsPermissionSettings.setPermissionAppList(true);

        // 友盟预初始化
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","app");
        // 统一初始化
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY",
            "app",UMConfigure.DEVICE_TYPE_PHONE,"");



    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Paired with the removal in onActivityDestroyed, so ActivityStack keeps only activities
        // that have not yet been destroyed.
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        startedActivityCount++;
        // Posted on every start, including moves between two activities that are already in the
        // foreground.
        EventBus.getDefault().post(new BooleanHolder(false));
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        // 切换进后台
        startedActivityCount--;
        L.i("onActivityStopped", "countActivity=" + startedActivityCount);
        // Testing for <= rather than == still posts if unbalanced callbacks push the count below
        // zero.
        if (startedActivityCount <= 0) {
            EventBus.getDefault().post(new BooleanHolder(true));
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }


}
