// Stand-in for the WeChat app (package com.tencent.mm), which cannot be had: the entry activity that the open
// SDK's sendReq starts. It answers a SendAuth request at once, as if this device's WeChat user agreed: an auth
// code goes back to the asking app's wxapi.WXEntryActivity over the SDK's own message channel (MMessageActV2),
// for WeChat's sign-in service (stand-in: server.WeChatSignIn) to turn into the user.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SendAuth.Req req = new SendAuth.Req(getIntent().getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        // The code names this device's WeChat user (from the device id) before its dot; each request gets a new one.
        String user = Integer.toHexString(String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).hashCode());
        resp.code = user + "." + System.nanoTime();
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = getIntent().getStringExtra("_mmessage_appPackage");
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(this, answer);
        finish();
    }
}
