/*
 * Login screen offering WeChat and Alipay authorization, gated by an agreement checkbox that
 * starts ticked. The WeChat path sends an auth request through the SDK and continues in onWxLogin
 * when a StringQuad arrives on the default EventBus. The user fields are then encrypted and posted
 * to the login endpoint; on success the shared login state in SdkConfig is updated and
 * loadMyCenter fetches account data, whose MyCenterCallback closes this screen. The Alipay path
 * only logs its result. The intent's type extra decides which of the two buttons is visible.
 */
package com.xq.qyad.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.statusbar.StatusBarUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import app.ad.host.BaseActivity;
import app.ui.binding.LoginBinding;
import app.http.ApiClient;
import app.model.StringQuad;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.loading.util.AppLog;
import app.loading.util.EncryptUtils;
import app.loading.util.IntentNavigator;
import app.loading.util.JsonUtils;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;

import com.my.yykd.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResponse;
import com.xq.qyad.bean.CWxLogin;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    static final String TAG = "LoginActivity";

    public LoginBinding binding;
    /**
     * Read from the type extra: 1 hides the Alipay entry, 2 hides the WeChat button, and any other
     * value (default 0) shows both.
     */
    public int loginType;

    /**
     * Starts true, so the checkbox shows ticked and doLogin proceeds until the user unticks it.
     */
    public boolean agreed = true;

    public IWXAPI wxApi;

    public static String formatBundle(android.os.Bundle bundle) {
        return bundleToString(bundle);
    }

    /**
     * Writes one key=>value line per entry, e.g. a bundle holding a=1 gives "a=>1\n". A null
     * bundle yields the text null, and an empty bundle yields an empty string.
     */
    public static String bundleToString(android.os.Bundle bundle) {
        if (bundle == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            java.util.Set<String> keys = bundle.keySet();
            for (String key : keys) {
                sb.append(key).append("=>").append(bundle.get(key)).append("\n");
            }
            return sb.toString();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onLoginClick(View view) {
        doLogin();
    }

    private void onAgreeToggleClick(View view) {
        toggleAgreement();
    }

    private void onUserAgreementClick(View view) {
        openUserAgreement();
    }

    private void onPrivacyPolicyClick(View view) {
        openPrivacyPolicy();
    }

    private void onAlipayClick(View view) {
        alipayAuth();
    }

    private void onShowServiceAgreementClick(View view) {
        IntentNavigator.startServiceAgreement(this);
    }

    private void onShowPrivacyPolicyClick(View view) {
        IntentNavigator.startPrivacyPolicy(this);
    }

    /**
     * Stops with a toast if the agreement is unticked or the WeChat client is missing. wxApi must
     * already be set by initWxApi, which onCreate calls. The authorization reply is not handled in
     * this method.
     */
    public final void doLogin() {
        AppLog.debug(TAG, "doLogin");
        if (!agreed) {
            ToastUtils.showShort("请先阅读并同意服务协议与隐私政策");
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
            return;
        }
        final com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    public final void alipayAuth() {
        java.util.Map<String, String> authParamMap = new java.util.HashMap<>();
        authParamMap.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        // Only a weak reference is captured, so the pending callback does not keep a finished
        // activity alive; the result is logged only while the activity is still reachable.
        final java.lang.ref.WeakReference<Context> weakActivity = new java.lang.ref.WeakReference<Context>(this);
        new com.alipay.sdk.app.OpenAuthTask(this).execute("__com.my.yykd__", com.alipay.sdk.app.OpenAuthTask.BizType.AccountAuth, authParamMap, new com.alipay.sdk.app.OpenAuthTask.Callback() {
            @Override
            public void onResult(int statusCode, String resultContent, android.os.Bundle bundle) {
                Context activity = weakActivity.get();
                if (activity != null) {
                    String msgInfo = String.format("结果码: %s\n结果信息: %s\n结果数据: %s",
                            statusCode, resultContent, formatBundle(bundle));
                    AppLog.debug(TAG, msgInfo);
                }
            }
        }, true);
    }

    public final void bindClickListeners() {
        this.binding.back.setOnClickListener((v) -> this.onCloseClick(v));
        this.binding.login.setOnClickListener((v) -> this.onLoginClick(v));
        this.binding.agree.setOnClickListener((v) -> this.onAgreeToggleClick(v));
        this.binding.xy.setOnClickListener((v) -> this.onUserAgreementClick(v));
        this.binding.ys.setOnClickListener((v) -> this.onPrivacyPolicyClick(v));
        this.binding.zfbLayout.setOnClickListener((v) -> this.onAlipayClick(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered here and unregistered in onDestroy. EventBus rejects a second register of the
        // same subscriber and holds a reference until unregister, so the two calls must stay
        // paired.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        this.binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        loginType = getIntent().getIntExtra("type",0);
        StatusBarUtil.setup(this);
        bindClickListeners();
        initWxApi();

        // These replace the xy and ys listeners set in bindClickListeners, so the links open the
        // agreement screens instead of only logging.
        this.binding.xy.setOnClickListener((v) -> this.onShowServiceAgreementClick(v));
        this.binding.ys.setOnClickListener((v) -> this.onShowPrivacyPolicyClick(v));
        this.binding.agree.setBackgroundResource(agreed ? R.mipmap.ic_act_login_chose : R.mipmap.ic_act_login_unchose);

        if (loginType==1){
            binding.zfbLayout.setVisibility(View.INVISIBLE);
        }
        if (loginType==2){
            binding.login.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The four fields are serialized to JSON, passed through
     * EncryptUtils.encode and posted as a CWxLogin body. Status 1 marks the account as
     * WeChat-bound and stores nickname and avatar before loading the account center; any other
     * status shows the server's message. Any exception along the way is logged and the screen
     * stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(StringQuad model) {
        try {
            Map<String, String> request = new HashMap<>();
            request.put("nickName", model.getNickname());
            request.put("avatarUrl", model.getAvatar());
            request.put("unionid", model.getUnionid());
            request.put("openid", model.getOpenid());
            String encrypt = EncryptUtils.encode(JsonUtils.toJson(request));

            String json = ApiClient.postJson("http://api.example/login/wechatlogin", new CWxLogin(encrypt));
            AppLog.info(TAG, json);

            BaseResponse resultBean = JsonUtils.fromJson(json, BaseResponse.class);
            if (resultBean.status == 1) {
                AppLog.debug(TAG, "onWxLogin 成功");
                SdkConfig.getInstance().getLogin().setIs_wx_bind(1);
                SdkConfig.getInstance().getLogin().setNickname(model.getNickname());
                SdkConfig.getInstance().getLogin().setAvatar(model.getAvatar());
                loadMyCenter();
            } else {
                AppLog.debug(TAG, "onWxLogin 失败");
                ToastUtils.showShort(resultBean.msg);
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "onWxLogin 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * getRequestBody, inherited from BaseActivity, wraps an empty BaseBean. MyCenterCallback
     * receives the result and finishes this activity on success.
     */
    public void loadMyCenter() {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.myCenter(getRequestBody(new BaseBean<>())), new MyCenterCallback(this));
    }

    public final void toggleAgreement() {
        AppLog.debug(TAG, "onAgreeClick");
        // Flipping the flag and swapping the image together keeps the icon in step with the check
        // doLogin performs.
        agreed = !agreed;
        this.binding.agree.setBackgroundResource(agreed ? R.mipmap.ic_act_login_chose : R.mipmap.ic_act_login_unchose);
    }

    public final void openUserAgreement() {
        AppLog.debug(TAG, "onXYClick");
    }

    public final void openPrivacyPolicy() {
        AppLog.debug(TAG, "onYSClick");
    }

    public final void initWxApi() {
        // The SDK client is created with signature checking on and then registered under the same
        // app id; both steps must come before doLogin.
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

}
