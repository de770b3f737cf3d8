package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
 * The page-images dialog (menu code 7) closes: the back key first leaves the select mode, then the
 * dialog's back button closes it; the browser forgets it (WebViewActivity$542), so the menu row
 * opens a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class WebEmgDialogCloseTest {
    private HttpServer server;

    static byte[] image(int page) {
        return ("image of page " + page).getBytes(StandardCharsets.UTF_8);
    }

    // An album of pages /s/abc-1 to abc-<pages>, each with its image and links to all pages
    static HttpServer serveAlbum(int pages) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (path.startsWith("/s/abc-")) {
                int page = Integer.parseInt(path.substring(path.lastIndexOf('-') + 1));
                StringBuilder html = new StringBuilder("<html><body><img src=\"/img/").append(page)
                        .append(".jpg\" width=\"800\" height=\"1200\">");
                for (int i = 1; i <= pages; i++) {
                    html.append("<a href=\"/s/abc-").append(i).append("\">").append(i).append("</a>");
                }
                body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            } else if (path.startsWith("/img/")) {
                body = image(Integer.parseInt(path.substring(5, path.indexOf('.'))));
                exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    // Menu code 7 on the album's first page; returns the dialog once it lists every page's image
    // and its count over the grid is gone: the count task locks the full list on the executor and
    // posts the hide (WebEmgDialog$31), and taps on the grid are ignored while the count shows
    static WebEmgDialog openAlbum(WebViewActivity activity, String base, int pages) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 7);
        MainDownSvcTest.waitFor(() -> activity.emgDialog != null && activity.emgDialog.webView != null
                && activity.emgDialog.webView.getUrl() != null);
        WebEmgDialog dialog = activity.emgDialog;
        WebEmgDialogTest.finishPage(dialog.webView, true);
        MainDownSvcTest.waitFor(() -> dialog.prevLoad != null && dialog.loadTask != null);
        for (int round = 0; round < 3 * pages && !allFound(dialog, pages); round++) {
            for (WebEmgLoad load : new WebEmgLoad[] {dialog.prevLoad, dialog.loadTask}) {
                if (load != null && load.task != null && load.task.getUrl() != null && load.isLoading) {
                    WebEmgDialogTest.finishPage(load.task, false);
                }
            }
        }
        assertTrue(allFound(dialog, pages));
        MainDownSvcTest.waitFor(() -> dialog.isLoadFinished() && dialog.firstActionText.isEnabled()
                && dialog.emptyView.getVisibility() == View.GONE);
        return dialog;
    }

    private static boolean allFound(WebEmgDialog dialog, int pages) {
        if (dialog.imageUrls == null || dialog.imageUrls.size() != pages) {
            return false;
        }
        for (String url : dialog.imageUrls) {
            if (url == null || !url.startsWith("http")) {
                return false;
            }
        }
        return true;
    }

    // A tap on the grid's item at position
    static void tapItem(WebEmgDialog dialog, int position) {
        dialog.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void backKeyLeavesSelectModeThenBackButtonClosesAndTheRowOpensANewDialog() throws Exception {
        server = serveAlbum(2);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebViewActivity activity = WebViewAddressTest.start(base + "/s/abc-1");
        WebEmgDialog dialog = openAlbum(activity, base, 2);

        // a tap on an image starts the select mode; the back key leaves it and the dialog stays
        tapItem(dialog, 0);
        assertTrue(dialog.gridAdapter.isSelectMode);
        assertEquals(1, dialog.gridAdapter.checkedCount);
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.gridAdapter.isSelectMode);
        assertTrue(dialog.isShowing());
        assertSame(dialog, activity.emgDialog);

        // the dialog's back button closes it, its hidden web view goes, the browser forgets it
        dialog.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(dialog.webView);
        assertNull(activity.emgDialog);

        // so the menu row opens a new one
        WebViewMenuCodesTest.tapMenuRow(activity, 7);
        MainDownSvcTest.waitFor(() -> activity.emgDialog != null);
        assertNotNull(activity.emgDialog);
        assertNotSame(dialog, activity.emgDialog);
        activity.emgDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.emgDialog);
    }
}
