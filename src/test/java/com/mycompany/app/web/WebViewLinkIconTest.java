package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.dialog.DialogUrlLink;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.view.MyRoundImage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The header of the link sheet and of the blocked popup's dialog shows the stored icon of the
 * link's site (the list loader's site icon); a site with no stored icon gets its letter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewLinkIconTest {

    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><a href=\"/next.html\">Next</a></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        PrefWeb.popupMode = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap icon(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The view shows a bitmap as a small icon; returns its centre colour, else null. */
    private static Integer shownColor(MyRoundImage view) {
        Drawable drawable = view.getDrawable();
        if (!view.iconSmall || !(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A long-press on a link of the page, as the web view's engine hands it on. */
    private static DialogUrlLink pressLink(WebViewActivity activity, String link) {
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        assertTrue(shadow.getOnLongClickListener().onLongClick(activity.webView));
        MainDownSvcTest.waitFor(() -> activity.dialogUrlLink != null
                && activity.dialogUrlLink.isShowing() && activity.dialogUrlLink.iconView != null);
        return activity.dialogUrlLink;
    }

    @Test
    public void linkSheetShowsTheSiteIcon() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        DbBookIcon.setIcon(activity, "127.0.0.1", icon(Color.RED));

        // A link of a site with a stored icon: the header shows that icon
        DialogUrlLink sheet = pressLink(activity, base + "/next.html");
        MainDownSvcTest.waitFor(() -> shownColor(sheet.iconView) != null);
        assertEquals(Color.RED, (int) shownColor(sheet.iconView));
        sheet.dismiss();
        MainDownSvcTest.waitFor(() -> activity.dialogUrlLink == null);

        // A link of a site with none: its letter, no icon
        DialogUrlLink other = pressLink(activity, "http://127.0.0.3:" + server.getAddress().getPort()
                + "/next.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainDownSvcTest.waitFor(() -> other.listLoader == null || !other.listLoader.loading);
        assertFalse(other.iconView.iconSmall);
        assertEquals("1", other.iconView.iconText);
    }

    @Test
    public void blockedPopupDialogShowsTheSiteIcon() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        String popup = "http://127.0.0.2:" + server.getAddress().getPort() + "/popup.html";
        DbBookIcon.setIcon(activity, "127.0.0.2", icon(Color.BLUE));
        // The blocker asks for every popup page
        PrefWeb.popupMode = 3;

        // The page's window.open: its window loads the popup page, which the blocker holds back
        WebView.WebViewTransport transport = activity.webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        assertTrue(chrome.onCreateWindow(activity.webView, false, false, message));
        idle();
        WebViewClient client = shadowOf((WebView) activity.mPopupView).getWebViewClient();
        client.onPageStarted(activity.mPopupView, popup, null);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.popupSnackbar != null;
        });

        // The snackbar's menu: the popup dialog's header shows the popup site's icon
        activity.popupSnackbar.menuView.performClick();
        idle();
        assertNotNull(activity.popupDialog);
        MyRoundImage header = activity.popupDialog.iconImage;
        MainDownSvcTest.waitFor(() -> header != null && shownColor(header) != null);
        assertEquals(Color.BLUE, (int) shownColor(header));
    }
}
