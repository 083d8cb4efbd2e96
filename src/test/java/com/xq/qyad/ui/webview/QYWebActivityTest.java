package com.xq.qyad.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.loading.util.IntentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement and privacy pages: QYWebActivity hosting WebFragment, as IntentNavigator opens them. */
@RunWith(RobolectricTestRunner.class)
public class QYWebActivityTest {

    @Test
    public void agreementAndPrivacyPagesLoadAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        for (String page : new String[] {"http://web.example/h5/fwxy.html", "http://web.example/h5/ystk.html"}) {
            if (page.endsWith("fwxy.html")) IntentNavigator.startServiceAgreement(from);
            else IntentNavigator.startPrivacyPolicy(from);
            QYWebActivity web = Robolectric.buildActivity(QYWebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            assertEquals(page, shadowOf(web.webFragment.webView).getLastLoadedUrl());
            web.onBackPressed(); // no page to go back to
            assertTrue(web.isFinishing());
        }
    }
}
