/*
 * Serves a page with two images from a local HTTP server, opens the browser on it, and taps menu
 * row 8 twice. The first dialog is closed with its back button and the second with the system back
 * press. After each close the test checks that the activity's hmgDialog field is cleared. The
 * server is kept in a field so tearDown can stop it.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mycompany.app.main.MainDownSvcTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Menu code 8 (download all images) opens the download-all dialog on the page: its views come up,
 * its back button closes it, the browser forgets it (WebViewActivity$544) and the row opens a new
 * one.
 */
@RunWith(RobolectricTestRunner.class)
public class WebHmgDialogTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // The check is needed because tearDown also runs when HttpServer.create throws before the
        // field is set.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void menuRowOpensTheDialogAndItsBackButtonClosesIt() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            // Paths under /img/ get a short text body labelled image/jpeg; any other path gets the
            // page with the two image tags.
            if (path.startsWith("/img/")) {
                body = ("image " + path).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            } else {
                body = "<html><body><img src=\"/img/1.jpg\"><img src=\"/img/2.jpg\"></body></html>"
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");

        WebViewMenuCodesTest.tapMenuRow(activity, 8);
        // The dialog field and its recycler are polled rather than asserted at once, so the test
        // does not depend on when they are set after the tap.
        MainDownSvcTest.waitFor(() -> activity.hmgDialog != null && activity.hmgDialog.mRecycler != null);
        WebHmgDialog dialog = activity.hmgDialog;
        assertTrue(dialog.isShowing());
        assertSame(dialog.mGridAdapter, dialog.mRecycler.getAdapter());
        assertNotNull(dialog.mTask);

        dialog.mBackButton.performClick();
        // Running the posted main-looper work lets the dismissal finish before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(dialog.mTask);
        assertNull(activity.hmgDialog);

        WebViewMenuCodesTest.tapMenuRow(activity, 8);
        MainDownSvcTest.waitFor(() -> activity.hmgDialog != null && activity.hmgDialog.mRecycler != null);
        // assertNotSame shows that the row builds a new dialog and does not reuse the closed one.
        assertNotSame(dialog, activity.hmgDialog);
        // The system back press is a different path from the button, and it must clear the
        // activity's field too.
        activity.hmgDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.hmgDialog);
    }
}
