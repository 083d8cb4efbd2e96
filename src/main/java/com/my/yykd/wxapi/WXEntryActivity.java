/*
 * Handles WeChat's answer to a login request: on success it trades the returned code for an access
 * token and openid, fetches the user's profile with them, and posts the profile on the default
 * EventBus. onCreate passes the launching intent to the WeChat API, which calls back into onResp
 * on this handler, and then closes the activity. A failure at any step is logged and ends the flow
 * without posting anything.
 */
package com.my.yykd.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.http.ApiClient;
import app.loading.util.AppLog;
import app.loading.util.JsonUtils;
import app.model.StringQuad;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat's answer to LoginActivity's auth request. The auth code is turned into the user through WeChat's
 * sign-in service (access token, then user info), and the user is posted as
 * StringQuad(openid, nickname, avatar, unionid) to LoginActivity.onWxLogin.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same string is the app id that the token request sends below, so the two must stay
        // equal.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        // The activity has no screen of its own; it only relays the result, so it closes right
        // after the intent is handed over.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth.Resp carries a code, so other response types stop here as well as any
        // non-OK error code, for example a cancelled or denied login.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            AppLog.debug(TAG, "onResp 失败 " + resp.errCode);
            return;
        }
        // One map serves both requests; the clear before the second request keeps appid, secret
        // and code out of the userinfo query.
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", ((SendAuth.Resp) resp).code);
        params.put("grant_type", "authorization_code");
        JsonObject token = JsonUtils.fromJson(ApiClient.getWithJson("https://api.weixin.qq.com/sns/oauth2/access_token", params), JsonObject.class);
        // A parsed answer that lacks access_token also counts as a failure, and the whole object
        // is logged.
        if (token == null || !token.has("access_token")) { // null: the request failed
            AppLog.debug(TAG, "access_token 失败 " + token);
            return;
        }
        params.clear();
        params.put("access_token", token.get("access_token").getAsString());
        // openid is taken from the token answer, not from the auth response.
        params.put("openid", token.get("openid").getAsString());
        JsonObject user = JsonUtils.fromJson(ApiClient.getWithJson("https://api.weixin.qq.com/sns/userinfo", params), JsonObject.class);
        if (user == null) {
            AppLog.debug(TAG, "userinfo 失败");
            return;
        }
        // The fields go into StringQuad in the order openid, nickname, headimgurl, unionid, and
        // each one is read from the profile answer.
        EventBus.getDefault().post(new StringQuad(user.get("openid").getAsString(), user.get("nickname").getAsString(),
                user.get("headimgurl").getAsString(), user.get("unionid").getAsString()));
    }
}
