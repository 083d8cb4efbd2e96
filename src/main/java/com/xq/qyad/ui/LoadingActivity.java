/*
 * Launch screen that gates entry to MainActivity. With ads disabled and USB connected it hands off
 * to USBActivity; otherwise it sends the package blacklist request and walks a chain: permissions,
 * then an OAID from MdidSdkHelper when none is stored, then IMEI and Android ID, then getConfig,
 * which starts a 5-second timer, loads a splash ad and logs in as guest. The flags isLogined and
 * isShowTimeOver are shared by the login, the timer and the ad callbacks, and goToMainActivity
 * opens MainActivity only once both are true.
 */
package com.xq.qyad.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import lib.window.WindowUtils;
import app.splash.AdSplashManager;
import app.blackapp.BlackAppManager;
import app.ad.host.BaseActivity;
import app.http.ApiClient;
import app.loading.sys.DeviceIdUtils;
import app.loading.util.AppLog;
import app.loading.util.JsonUtils;
import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.loading.util.UsbUtils;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ui.binding.LoadingBinding;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.home.MLoginResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadingActivity extends BaseActivity implements IIdentifierListener {
    private static final String TAG = "LoadingActivity";
    private LoadingBinding binding;
    private Handler mHandler;
    /**
     * Timer task posted by showTimer; it marks the display time as over and tries to navigate,
     * which still waits for the login.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            isShowTimeOver = true;
            goToMainActivity();
        }
    };

    /**
     * Set only by a successful sendGuestLogin and never cleared.
     */
    private boolean isLogined = false;       // 是否登陆成功
    /**
     * Cleared by showTimer; set by the timer task and by the ad's show-fail, skip and dismiss
     * callbacks.
     */
    private boolean isShowTimeOver = false;  // 是否展示时间结束

    private AdSplashManager mAdSplashManager;
    private FrameLayout mSplashContainer;
    /**
     * Passed to AdSplashManager as it is; this class never assigns it, so it holds its default
     * false.
     */
    private boolean mForceLoadBottom;
    /**
     * Must be built by initListener before initAdLoader runs, because initAdLoader hands over the
     * reference it holds at that moment; getConfig keeps that order.
     */
    private GMSplashAdListener mSplashAdListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowUtils.setFullScreen(this);

        mSplashContainer = binding.splashContainer;

        //是否有广告
        if (!SdkConfig.getInstance().isAdEnabled() && UsbUtils.isUsbConnected(this)) {//未开启广告 && 开启了USB调试
            Intent intent = new Intent();
            intent.setClass(this, USBActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Asynchronous and separate from navigation: its result goes to BlackAppCallback and
            // never touches the two flags.
            sendGetBlackApp();
            checkAndRequestPermission();
        }
    }


    /**
     * 请求权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the missing ones among four permissions. @TargetApi just silences lint;
        // checkSelfPermission and requestPermissions themselves need API 23.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // With nothing missing the flow continues at once; otherwise the dialog's answer returns
        // through onRequestPermissionsResult with code 1024.
        if (lackedPermission.size() == 0) {
            onPermissionsGranted();
        } else {
            // 请求权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }


    /**
     * 获取广告配置信息
     */
    private void getConfig() {
        // Opens the 5-second window before the timer task may navigate; a shown ad cancels it, so
        // the wait then lasts until the ad is skipped or dismissed.
        showTimer(5000);
        initListener();
        initAdLoader();

        if (mAdSplashManager != null) {
            mAdSplashManager.loadSplashAd("YOUR_SPLASH_AD_UNIT_ID");

        }
        // On success goToMainActivity returns early unless the display time is already over,
        // leaving navigation to the timer or an ad callback. On failure only a toast appears, and
        // because isLogined stays false every later goToMainActivity call returns without leaving
        // this screen.
        boolean loginResult = sendGuestLogin();
        if (loginResult) {
            goToMainActivity();
        } else {
            ToastUtils.showShort("系统异常，请稍后再试");
        }
    }


    /**
     * 获取手机唯一标志
     */
    private void getDeviceIMId() {
        // Saved only when non-empty, so an earlier stored IMEI is kept otherwise; the Android ID
        // below follows the same rule.
        String deviceId = DeviceIdUtils.getImei(LoadingActivity.this);
        if (!TextUtils.isEmpty(deviceId)) {
            PrefsUtils.saveDeviceImei(deviceId);
        }

        //设备唯一识别码
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            PrefsUtils.saveDeviceId(androidId);
        }

        AppLog.info("OKOKOKOK", "OAID = " + PrefsUtils.getDeviceOaid());
        AppLog.info("OKOKOKOK", "IMEI = " + PrefsUtils.getDeviceImei());
        AppLog.info("OKOKOKOK", "AID = " + PrefsUtils.getDeviceAndroidId());
        // Both branches of OnSupport end here, so config and login follow once the identifiers are
        // stored.
        getConfig();
    }


    /**
     * 进入主页面
     */
    private void goToMainActivity() {
        // Reached from the login path, the timer task and the skip and dismiss callbacks; a call
        // that finds both flags true starts MainActivity and finishes this activity.
        AppLog.info(TAG, "goToMainActivity");
        // 两项都为true才进入
        if (!isLogined || !isShowTimeOver) {
            return;
        }
        AppLog.info(TAG, "goToMainActivity111");
        Intent intent = new Intent();
        intent.setClass(LoadingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, an interrupted request, is not taken as granted.
        if (requestCode == 1024 && grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            onPermissionsGranted();
        } else {
            // Any denial, an empty result or another request code lands here: the app's own
            // settings page opens through the package: URI and this activity finishes, so entry
            // needs a new launch after granting.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


    /**
     * 检查已安装应用，有一个在黑名单中即交由黑名单处理
     *
     * @param blackAppPkgs 黑名单包名
     */
    final void isAppBlack(HashMap<String, Boolean> blackAppPkgs) {
        PackageManager packageManager = getPackageManager();
        // Flag 0 asks for basic info only; on Android 11 and later the list holds only packages
        // visible to this app under package-visibility rules.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // The first installed match reports once and returns; no match does nothing.
                if (blackAppPkgs.containsKey(packageInfo.packageName)) {
                    BlackAppManager.getInstance().onBlackAppDetected();
                    return;
                }
            }
        }
    }

    /**
     * An empty array yields true, which is why the caller also checks its length.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void onPermissionsGranted() {
        // A stored OAID skips the SDK and goes straight to getConfig; otherwise the flow resumes
        // in OnSupport, with this activity as the listener.
        if (TextUtils.isEmpty(PrefsUtils.getDeviceOaid())) {
            // 获取OAID
            MdidSdkHelper.InitSdk(this, true, this);
        } else {
            getConfig();
        }
    }

    private void sendGetBlackApp() {
        ApiService mainService = RetrofitClient.getInstance().createService(ApiService.class);
        // The body comes from getRequestBody on an empty BaseBean; false is passed as
        // enableWithNoInternet.
        RetrofitClient.getInstance().subscribe(mainService.getBlackApplication(getRequestBody(new BaseBean<>())), new BlackAppCallback(this, false));
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // The OAID is saved as returned, so an empty one makes onPermissionsGranted ask the SDK
        // again on the next launch; a null supplier skips saving but still continues.
        if (_supplier != null) {
            String oaid = _supplier.getOAID();
            String vaid = _supplier.getVAID();
            String aaid = _supplier.getAAID();
            String idstext = "support: " + (_supplier.isSupported() ? "true" : "false") + "\n";
            idstext += "OAID: " + oaid + "\n";
            idstext += "VAID: " + vaid + "\n";
            idstext += "AAID: " + aaid + "\n";
            AppLog.debug(TAG, "idstext = " + idstext);
            //保存　oaid
            PrefsUtils.saveDeviceOaid(oaid);
            getDeviceIMId();
        } else {
            getDeviceIMId();
        }
    }

    //======================================广告相关方法 init

    public void initAdLoader() {
        // A failed or timed-out load leaves the timer alone, so the 5-second task still marks the
        // time over and navigates once login has succeeded.
        mAdSplashManager = new AdSplashManager(this, mForceLoadBottom, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                Log.e(TAG, "load splash ad success ");
                mAdSplashManager.onAdReady();
                //将广告View添加进容器中
                mAdSplashManager.getSplashAd().showAd(mSplashContainer);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, adError.message);
                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
                if (mAdSplashManager.getSplashAd() != null) {
                    Log.d(TAG, "ad load infos: " + mAdSplashManager.getSplashAd().getAdLoadInfoList());
                }
            }

            @Override
            public void onAdLoadTimeout() {

            }
        }, mSplashAdListener);
    }

    public void initListener() {
        mSplashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                // From here the timer no longer ends the wait; a skip or dismiss does.
                mHandler.removeCallbacks(run);
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(TAG, "onAdShowFail");
                // Marks the time as over without navigating; the pending timer task, if not yet
                // cancelled, performs the navigation.
                isShowTimeOver = true;
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip");
                // Cancels the timer so its task cannot run goToMainActivity a second time.
                mHandler.removeCallbacks(run);
                isShowTimeOver = true;
                goToMainActivity();
            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG, "onAdDismiss");
                isShowTimeOver = true;
                goToMainActivity();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //广告Manager释放
        if (mAdSplashManager != null) {
            mAdSplashManager.destroy();
        }
        //清除handler未执行的任务
        if (mHandler != null) {
            // Removing the pending task keeps the timer from starting MainActivity after destroy;
            // a later showTimer would create a fresh handler.
            mHandler.removeCallbacks(run);
            mHandler = null;
        }
    }

    /**
     * Waits for ApiClient.postJson's string result on the calling thread and parses it as
     * MLoginResponse; status 1 stores the user id and login, then sets isLogined. Any exception,
     * including one from parsing or a missing member, is logged and reported as false.
     */
    public boolean sendGuestLogin() {
        try {
            String result = ApiClient.postJson("https://app-server.example/Login/guestlogin", new CLogin());
            AppLog.debug(TAG, result);
            MLoginResponse loginResponse = JsonUtils.fromJson(result, MLoginResponse.class);
            if (loginResponse.status == 1) {
                AppLog.info(TAG, "登陆成功");
                MLogin mLogin = loginResponse.member;
                //保存登陆信息到本地
                PrefsUtils.saveUserId(mLogin.getUserid());
                SdkConfig.getInstance().setLogin(mLogin);

                isLogined = true;
                return true;
            } else {
                AppLog.info(TAG, "登陆失败");
                return false;
            }
        } catch (Exception e) {
            AppLog.info(TAG, "登陆失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    private void showTimer(long milliseconds) {
        isShowTimeOver = false;
        // One handler is reused and any pending task removed first, so at most one timer is
        // outstanding; the main looper makes run execute on the UI thread. Example: 5000 fires
        // about five seconds after the call.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(run);
        }
        mHandler.postDelayed(run, milliseconds);
    }
}
