package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The callbacks of the page in the current tab: its icon and its visit are kept for the tab, a
 * certificate error is cancelled or asked about as the sslCancel setting says, and a crashed
 * renderer leaves a new web view in the tab with the crash view, whose page a reload loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewLoadTest {

    /** A certificate error handler that records the answer. */
    private static class Answer extends SslErrorHandler {
        String result;

        @Override
        public void proceed() {
            result = "proceed";
        }

        @Override
        public void cancel() {
            result = "cancel";
        }
    }

    private static SslError sslError(int error, String url) {
        SslCertificate certificate = new SslCertificate("127.0.0.1", "test", "20200101000000Z", "20300101000000Z");
        return new SslError(error, certificate, url);
    }

    private static String storedTitle(Context context, String url) {
        try (Cursor cursor = DbBookHistory.getInstance(context).getReadableDatabase().query("DbBookHistory_table",
                new String[]{"_title"}, "_path=?", new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void loadedPageKeepsItsIconAndVisit() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        Context context = activity.getApplicationContext();

        activity.webView.loadUrl("http://127.0.0.1:8000/two.html");
        client.onPageStarted(activity.webView, "http://127.0.0.1:8000/two.html", null);
        chrome.onReceivedTitle(activity.webView, "Page two");
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xFF3366CC);
        chrome.onReceivedIcon(activity.webView, icon);
        client.onPageFinished(activity.webView, "http://127.0.0.1:8000/two.html");

        // The visit and the site's icon are stored in the background (over an icon another test stored)
        MainDownSvcTest.waitFor(() -> "Page two".equals(storedTitle(context, "http://127.0.0.1:8000/two.html"))
                && DbBookIcon.getIcon(context, "127.0.0.1") != null
                && DbBookIcon.getIcon(context, "127.0.0.1").getPixel(4, 4) == 0xFF3366CC);
        assertEquals(0xFF3366CC, DbBookIcon.getIcon(context, "127.0.0.1").getPixel(4, 4));

        // A new title of the same page changes its row, not adds one
        chrome.onReceivedTitle(activity.webView, "Page two again");
        MainDownSvcTest.waitFor(() -> "Page two again".equals(storedTitle(context, "http://127.0.0.1:8000/two.html")));
        try (Cursor cursor = DbBookHistory.getInstance(context).getReadableDatabase().query("DbBookHistory_table",
                null, "_path=?", new String[]{"http://127.0.0.1:8000/two.html"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void sslErrorIsCancelledOrAskedAsTheSettingSays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefSet.getPref(context, 7).edit().putBoolean("sslCancel", true).commit();
        PrefPdf.sslCancel = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // With sslCancel every error is cancelled and nothing shows
        Answer answer = new Answer();
        client.onReceivedSslError(activity.webView, answer, sslError(SslError.SSL_UNTRUSTED, "https://127.0.0.1:8443/a.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", answer.result);
        assertNull(activity.webView.sslView);

        // Without it the user is asked: the error view shows over the page and proceeds on a tap
        PrefSet.getPref(context, 7).edit().putBoolean("sslCancel", false).commit();
        PrefPdf.sslCancel = false;
        answer = new Answer();
        client.onReceivedSslError(activity.webView, answer, sslError(SslError.SSL_UNTRUSTED, "https://127.0.0.1:8443/a.html"));
        shadowOf(Looper.getMainLooper()).idle();
        WebSslView sslView = activity.webView.sslView;
        assertNotNull(sslView);
        assertSame(activity.webFrame, sslView.getParent());
        assertEquals(View.VISIBLE, sslView.getVisibility());
        assertNull(answer.result);
        sslView.proceedView.performClick();
        assertEquals("proceed", answer.result);
        assertEquals(View.GONE, sslView.getVisibility());

        // The same view asks again, and cancels on a tap
        answer = new Answer();
        client.onReceivedSslError(activity.webView, answer, sslError(SslError.SSL_EXPIRED, "https://127.0.0.1:8443/b.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(sslView, activity.webView.sslView);
        assertEquals(View.VISIBLE, sslView.getVisibility());
        sslView.cancelView.performClick();
        assertEquals("cancel", answer.result);

        // Other errors of an https page are cancelled without asking
        activity.webView.loadUrl("https://127.0.0.1:8443/c.html");
        answer = new Answer();
        client.onReceivedSslError(activity.webView, answer, sslError(SslError.SSL_IDMISMATCH, "https://127.0.0.1:8443/c.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", answer.result);
        assertEquals(View.GONE, sslView.getVisibility());
    }

    @Test
    public void crashedRendererGivesANewWebViewWithTheCrashViewAndReloadLoadsThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        WebNestView crashed = activity.webView;
        int tab = activity.tabIndex;
        WebViewClient client = shadowOf(crashed).getWebViewClient();

        boolean handled = client.onRenderProcessGone(crashed, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        });
        assertTrue(handled);
        MainDownSvcTest.waitFor(() -> !activity.isRecreating && activity.webView != null
                && activity.webView.crashView != null);

        // The dead view is freed; a new one is the page of the tab, with the screen's clients
        WebNestView view = activity.webView;
        assertNotSame(crashed, view);
        assertTrue(shadowOf(crashed).wasDestroyCalled());
        assertSame(activity.webFrame, view.getParent());
        assertEquals(tab, view.getBackIndex());
        assertTrue(shadowOf(view).getWebViewClient() instanceof WebViewActivity.LocalWebViewClient);
        assertTrue(shadowOf(view).getWebChromeClient() instanceof WebViewActivity.LocalChromeClient);

        // The crash view tells of the crash with the page's address
        WebCrashView crashView = view.crashView;
        assertSame(activity.webFrame, crashView.getParent());
        assertEquals(View.VISIBLE, crashView.getVisibility());
        assertEquals("http://127.0.0.1:8000/one.html", crashView.getCrashUrl());
        assertTrue(crashView.getText().toString().contains("http://127.0.0.1:8000/one.html"));
        assertEquals("http://127.0.0.1:8000/one.html", activity.editAuto.getText().toString());

        // A reload (the pull and the bar's reload) loads the page again and the crash view hides
        activity.refreshPage();
        assertEquals("http://127.0.0.1:8000/one.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, crashView.getVisibility());
        assertFalse(view.crashMode);
    }
}
