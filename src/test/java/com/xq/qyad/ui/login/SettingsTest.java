/*
 * Opens Settings and About from the Mine tab of a guest and checks their labels, cache clearing,
 * the version row and the pages they open. openFromMine launches on tab 3 and taps a Mine row.
 * opened() taps a Settings row and returns the started class name followed by one extra. That way
 * a single string covers both the login target and the web targets.
 */
package com.xq.qyad.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.my.yykd.AppLaunch;
import com.my.yykd.R;
import com.xq.qyad.ui.MainActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (SetActivity) and About (AboutActivity), opened from the Mine tab of a guest. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;

    private void openFromMine(int row) throws Exception {
        main = AppLaunch.launchTab(3);
        main.fragments.get(3).getView().findViewById(row).performClick();
    }

    private static String opened(SetActivity set, int row) {
        set.findViewById(row).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        // type is used when present, and otherwise qy_web_url. For example, logout yields the
        // login class followed by 0.
        return next.getComponent().getClassName() + " " + next.getExtras().get(next.hasExtra("type") ? "type" : "qy_web_url");
    }

    @Test
    public void settingsShowTheUserClearTheCacheAndLogOut() throws Exception {
        // A file of 3 × 1024 × 1024 bytes in the cache directory makes the size label predictable:
        // it shows 3.00MB.
        try (RandomAccessFile cached = new RandomAccessFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page"), "rw")) {
            cached.setLength(3 * 1024 * 1024);
        }
        openFromMine(R.id.set);
        SetActivity set = AppLaunch.follow(main, SetActivity.class);
        assertEquals("游客", set.binding.name.getText().toString());
        assertEquals("V1.0.0", set.binding.version.getText().toString());
        assertEquals("3.00MB", set.binding.size.getText().toString());

        set.binding.clean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The cleared size reads 0MB, without the two decimals shown for a nonzero size.
        assertEquals("0MB", set.binding.size.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        set.binding.versionLayout.performClick();
        // With the version 1.0.0 shown above, the version row only toasts and starts no update.
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast());

        assertEquals("com.xq.qyad.ui.login.LoginActivity 0", opened(set, R.id.logout));
        assertEquals("com.xq.qyad.ui.webview.QYWebActivity http://web.example/h5/fwxy.html", opened(set, R.id.xy));
        assertEquals("com.xq.qyad.ui.webview.QYWebActivity http://web.example/h5/ystk.html", opened(set, R.id.ys));
    }

    @Test
    public void aboutShowsTheVersionAndTheWeChatServiceFromConfig() throws Exception {
        openFromMine(R.id.about);
        AboutActivity about = AppLaunch.follow(main, AboutActivity.class);
        assertEquals("V1.0.0", about.binding.version.getText().toString());
        assertEquals("微信客服：yykd_kf", about.binding.wechatService.getText().toString());
    }
}
