/*
 * Drives the app's update flow on Robolectric against AppServer. A newer server version makes
 * MainActivity set SdkConfig's update flag and open VersionDialogActivity. Tapping send downloads
 * the package and starts an install view intent through a file provider. A second test points the
 * dialog at a port with nothing listening and checks that the button comes back, and a third
 * checks that the USB notice closes. AppServer.latestVersion is static, so it is reset before and
 * after every test.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.loading.util.SdkConfig;

import com.my.yykd.AppLaunch;
import com.xq.qyad.ui.dialog.VersionDialogActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** The update prompt, the download and install of the new version, and the USB-debugging notice. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    @After
    public void currentVersion() { // static state: neither inherit nor leave the update
        // 1.0.0 equals the app's own version, so with this value no update is offered.
        AppServer.latestVersion = "1.0.0";
    }

    @Test
    public void aNewerServerVersionPromptsTheUpdateWhoseDownloadStartsTheInstallerForTheFile() throws Exception {
        AppLaunch.useServer();
        AppServer.latestVersion = "1.0.1"; // the app is 1.0.0 (manifest versionName)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flag is read only after MainActivity has started its next activity, which here is
        // the version dialog.
        AppLaunch.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(SdkConfig.getInstance().getNeedUpdate());
        VersionDialogActivity dialog = AppLaunch.follow(main, VersionDialogActivity.class);
        assertEquals("1.0.1", dialog.binding.version.getText().toString());

        dialog.binding.send.performClick();
        // The progress bar is checked right after the click, while the download is still pending
        // on the looper.
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        AppLaunch.idleUntil(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI, so the viewer needs read permission on it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "mus.apk");
        assertEquals("content://com.my.yykd.fileProvider/external/mus.apk", install.getDataString());
        try (InputStream served = new URL(dialog.downloadUrl).openStream()) {
            // The bytes at the dialog's download URL must equal the saved file, so the whole
            // download was written to disk.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        assertTrue(main.isFinishing() && dialog.isFinishing()); // AppManager.finishAll
    }

    @Test
    public void aFailedDownloadRestoresTheButton() throws Exception {
        AppLaunch.useServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionDialogActivity.class)
                .putExtra("url", "http://127.0.0.1:1/yykd.apk"); // nothing listens there
        VersionDialogActivity dialog = Robolectric.buildActivity(VersionDialogActivity.class, intent).setup().get();
        dialog.binding.send.performClick();
        // The send button hides as soon as the download starts; the wait below ends only when the
        // failure path shows it again.
        assertEquals(View.INVISIBLE, dialog.binding.send.getVisibility());
        AppLaunch.idleUntil(() -> dialog.binding.send.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.binding.send.getVisibility());
        assertEquals(View.INVISIBLE, dialog.progressBar.getVisibility());
    }

    @Test
    public void theUsbNoticeClosesOnKnow() {
        USBActivity usb = Robolectric.buildActivity(USBActivity.class).setup().get();
        // The know button is the only control tapped, and finishing is the whole expected effect.
        usb.binding.know.performClick();
        assertTrue(usb.isFinishing());
    }
}
