/*
 * Covers LoginActivity: a full WeChat login from the Mine tab, and the two refusals that stop the
 * login before any activity starts. installWeChat installs a package under the WeChat client's
 * name with the signature the open SDK compares against. That signature is read by reflection from
 * the SDK itself, so the check passes. The login test follows the chain of started activities
 * through the SDK's entry activity and the app's callback activity. It then checks that Mine shows
 * the bound user, invite code and avatar, and that the invite code copies to the clipboard.
 */
package com.xq.qyad.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.loading.util.SdkConfig;

import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.my.yykd.wxapi.WXEntryActivity;
import com.xq.qyad.ui.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity: WeChat login through the real open SDK (WeChat and its sign-in service are stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Puts the WeChat app stand-in on the device, signed with the certificate the open SDK checks (read from the SDK). */
    private static void installWeChat() throws Exception {
        // setAccessible lets the test read the field whatever its access modifier, and get(null)
        // works because the field is static.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void weChatLoginFromMineBindsTheUserWhoseInviteCodeCopies() throws Exception {
        installWeChat();
        MainActivity main = AppLaunch.launchTab(3);
        View mine = main.fragments.get(3).getView();
        mine.findViewById(R.id.login).performClick();
        LoginActivity login = AppLaunch.follow(main, LoginActivity.class);
        login.binding.login.performClick(); // the terms are agreed to by default
        // Following the entry activity inside the installed client package plays the client's
        // side, and following it again reaches the app's own callback.
        com.tencent.mm.plugin.base.stub.WXEntryActivity weChat = AppLaunch.follow(login, com.tencent.mm.plugin.base.stub.WXEntryActivity.class);
        AppLaunch.follow(weChat, WXEntryActivity.class); // its code -> sign-in service -> login/wechatlogin -> my-center
        AppLaunch.idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        // The name is a fixed prefix plus a hex suffix, so it is matched by pattern rather than by
        // value.
        assertTrue(text(mine, R.id.name).matches("微信用户[0-9a-f]+"));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.login).getVisibility());
        // The code is read from SdkConfig after login, so the label is checked against whatever
        // code the server issued.
        String code = SdkConfig.getInstance().getLogin().getInvitecode();
        assertEquals("邀请码：" + code, text(mine, R.id.invite));
        // The avatar is loaded after the text fields are set, so the test waits for a drawable.
        AppLaunch.idleUntil(() -> ((ImageView) mine.findViewById(R.id.head)).getDrawable() != null);
        assertNotNull(((ImageView) mine.findViewById(R.id.head)).getDrawable()); // the avatar, from the sign-in service

        mine.findViewById(R.id.invite_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the code shown in the label.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginNeedsWeChatAndTheAgreement() {
        AppLaunch.useServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat check fires first, even though the terms start out agreed.
        login.binding.login.performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Tapping agree clears the default agreement, so the second tap is stopped by the terms
        // check instead.
        login.binding.agree.performClick();
        login.binding.login.performClick();
        assertEquals("请先阅读并同意服务协议与隐私政策", ShadowToast.getTextOfLatestToast());
        // Neither refusal started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
