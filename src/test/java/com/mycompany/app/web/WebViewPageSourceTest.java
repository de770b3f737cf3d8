/*
 * Serves two HTML pages on a free local port and opens the first one in the browser. The test taps
 * menu row 32 and reads the text that the source dialog's web view was given, then does the same
 * for the second page. A final tap on the start page expects a toast instead of a dialog.
 * showSource returns the shown text and leaves the dialog closed.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.dialog.DialogViewSrc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The page source row of the main menu (code 32): DialogViewSrc shows the source of the page as
 * text and closes through WebViewActivity$582; the start page has no source to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewPageSourceTest {

    /**
     * Waits until the dialog has fetched pageSource, then reads the data last passed to the
     * dialog's web view through loadDataWithBaseURL. It dismisses the dialog and checks that the
     * activity's field was cleared on dismiss.
     */
    private static String showSource(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 32);
        MainDownSvcTest.waitFor(() -> activity.viewSrcDialog != null && activity.viewSrcDialog.pageSource != null);
        DialogViewSrc dialog = activity.viewSrcDialog;
        assertTrue(dialog.isShowing());
        String shown = shadowOf(dialog.webView).getLastLoadDataWithBaseURL().data;
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.viewSrcDialog);
        return shown;
    }

    @Test
    public void theSourceOfTwoPagesIsShownAsTextAndTheStartPageHasNone() throws Exception {
        String first = "<html><head><title>First</title></head><body><p>x &lt; y</p></body></html>";
        String second = "<html><body><pre>line 1\nline 2</pre></body></html>";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Paths starting with /first get the first page, and every other path gets the second.
            String page = exchange.getRequestURI().getPath().startsWith("/first") ? first : second;
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            WebViewActivity activity = WebViewAddressTest.start(base + "/first.html");
            String shown = showSource(activity);
            // Markup is escaped for display, so "<title>" appears as "&lt;title&gt;". An entity
            // already in the page is escaped again, so "&lt;" becomes "&amp;lt;".
            assertTrue(shown.contains("&lt;title&gt;First&lt;/title&gt;"));
            assertTrue(shown.contains("x &amp;lt; y"));

            activity.loadWebUrl(null, base + "/second.html", false, null);
            shadowOf(Looper.getMainLooper()).idle();
            shown = showSource(activity);
            assertTrue(shown.contains("&lt;pre&gt;line 1"));

            // the start page of a new tab: no source, a toast instead
            activity.loadWebUrl(null, "file:///android_asset/shortcut.html", false, null);
            shadowOf(Looper.getMainLooper()).idle();
            WebViewMenuCodesTest.tapMenuRow(activity, 32);
            // For this page no dialog is created, and the not_supported_page toast is shown
            // instead.
            assertNull(activity.viewSrcDialog);
            assertEquals(activity.getString(R.string.not_supported_page), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stops the server in finally so a failed assert does not leave the port bound.
            server.stop(0);
        }
    }
}
