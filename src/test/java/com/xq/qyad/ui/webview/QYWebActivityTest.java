/*
 * Checks that the service agreement opened through IntentNavigator loads its page in the hosted
 * WebFragment's WebView, and that back closes the activity when the WebView has no page to return
 * to.
 */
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

/** The agreement page: QYWebActivity hosting WebFragment, as IntentNavigator opens it. */
@RunWith(RobolectricTestRunner.class)
public class QYWebActivityTest {

    @Test
    public void theAgreementPageLoadsAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.startServiceAgreement(from);
        // QYWebActivity is built from the intent that IntentNavigator started from a plain
        // Activity, so the page address arrives through that intent's extras.
        QYWebActivity web = Robolectric.buildActivity(QYWebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("http://web.example/h5/fwxy.html", shadowOf(web.webFragment.webView).getLastLoadedUrl());
        web.onBackPressed(); // no page to go back to
        assertTrue(web.isFinishing());
    }
}
