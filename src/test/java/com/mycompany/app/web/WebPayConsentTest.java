package com.mycompany.app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mycompany.app.main.MainDownSvcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The purchase check of the browser (WebViewActivity$17, which the start runs; the test runs it
 * again as the start does): billing answers unpaid, so the helper is released ($18) and
 * the app's ad consent is asked once; without a consent service the request fails and no ads start.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPayConsentTest {

    @Test
    public void unpaidAsksConsentOnceAndStartsNoAds() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/pay.html");

        new WebViewActivity$17(activity).run();
        assertNotNull(activity.payHelper);
        MainDownSvcTest.waitFor(() -> activity.payHelper == null && activity.consentInfo != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.adInitRunning);

        // A second check asks the kept consent information again: nothing new starts
        Object info = activity.consentInfo;
        new WebViewActivity$17(activity).run();
        MainDownSvcTest.waitFor(() -> activity.payHelper == null);
        assertSame(info, activity.consentInfo);
        assertFalse(activity.adInitRunning);

        // A finished screen makes no helper
        activity.isFinished = true;
        new WebViewActivity$17(activity).run();
        assertNull(activity.payHelper);
    }
}
