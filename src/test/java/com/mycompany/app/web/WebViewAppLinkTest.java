package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Links of the page that are not web pages: tel: and magnet: go to their apps, an intent: link is
 * offered in a snackbar (open the app, or its fallback page in a new tab); with no app for it the
 * user is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewAppLinkTest {

    private static final String PAGE = "http://127.0.0.1:8000/links.html";

    /** A link tap of the page, as the web view's engine asks its client about it. */
    private static boolean tapLink(WebViewActivity activity, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        WebViewClient client = shadowOf((WebView) activity.webView).getWebViewClient();
        boolean handled = client.shouldOverrideUrlLoading(activity.webView, request);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private static Intent nextStarted(WebViewActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void phoneMagnetAndIntentLinksGoToApps() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        nextStarted(activity);

        // A web page stays in the view
        assertFalse(tapLink(activity, "http://127.0.0.1:8000/next.html"));
        assertNull(activity.appSnackbar);

        // tel: opens the phone app
        assertTrue(tapLink(activity, "tel:0123456"));
        Intent phone = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, phone.getAction());
        assertEquals("tel:0123456", phone.getDataString());

        // magnet: goes to a torrent app with the page's title
        String magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567";
        assertTrue(tapLink(activity, magnet));
        MainDownSvcTest.waitFor(() -> !activity.mMagnetPending);
        assertEquals(magnet, nextStarted(activity).getDataString());
        assertTrue(activity.mExternalOpened);

        // An intent: link with a fallback page: the snackbar's action opens that page in a new tab
        String fallback = "http://127.0.0.1:8000/fallback.html";
        String intentUrl = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;"
                + "S.browser_fallback_url=" + Uri.encode(fallback) + ";end";
        int tabs = activity.tabList.size();
        assertTrue(tapLink(activity, intentUrl));
        assertNotNull(activity.appSnackbar);
        assertNull(nextStarted(activity));
        activity.appSnackbar.actionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs + 1, activity.tabList.size());
        assertEquals(fallback, activity.tabList.get(activity.tabIndex).url);

        // The same link again: the menu button opens the app the link names
        assertTrue(tapLink(activity, intentUrl));
        activity.appSnackbar.menuView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent app = nextStarted(activity);
        assertEquals("com.example.scanner", app.getPackage());
        assertEquals("zxing://scan/", app.getDataString());
    }

    @Test
    public void appLinkWithNoAppTellsTheUser() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        // No app on this device takes the link
        shadowOf(activity.getApplication()).checkActivities(true);

        assertTrue(tapLink(activity, "market://details?id=com.example.none"));
        // Without a fallback page the snackbar offers only the app
        assertNull(activity.appSnackbar.menuView);
        activity.appSnackbar.actionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mAppOpened);
        assertEquals(activity.getString(R.string.apps_none), ShadowToast.getTextOfLatestToast());
    }
}
