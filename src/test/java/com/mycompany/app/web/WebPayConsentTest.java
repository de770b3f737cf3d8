package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingPay;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void thePurchaseScreenShowsUnpaidAndOffersNoPurchase() throws Exception {
        // SettingMain's row 6, with SettingMain opened from the browser's menu code 65
        SettingPay screen = WebViewSettingScreensTest.openFromMain(6, SettingPay.class);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return screen.listAdapter.getItem(screen.listAdapter.findPositionById(SettingPay.ITEM_PAY)).summaryRes
                    == R.string.not_purchased;
        });
        assertNotNull(screen.payHelper);

        // No product came from billing: a tap on the row asks no quiz and says it failed
        screen.listAdapter.listener.onSettingChanged(null, SettingPay.ITEM_PAY, false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.quizDialog);
        assertEquals(screen.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
    }
}
