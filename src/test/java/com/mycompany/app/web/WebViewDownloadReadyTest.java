/*
 * Checks that a plain file offered by the page opens the download dialog ready to use. A local
 * HTTP server serves the page and any address under /files/. The test sends each file through the
 * web view's download listener and waits for the dialog. It then checks the suggested name, that
 * no page search was started, that the download button is enabled and that the cover is hidden. It
 * closes each dialog before offering the next file.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A plain file the page offers opens the download dialog ready to download: the download button
 * is enabled and no media search of the page (DialogDownUrl.startSns, which showDownUrl's page
 * argument would start for every file that is no torrent) covers the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewDownloadReadyTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and url() reads the port back from the server.
        // Backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /page.html and paths under /files/ have a body; any other path gets null and so
            // a 404.
            byte[] body = path.equals("/page.html") ? "<html><body>files</body></html>".getBytes(StandardCharsets.UTF_8)
                    : path.startsWith("/files/") ? "file body".getBytes(StandardCharsets.UTF_8) : null;
            // A length of -1 sends headers with no body, which is what a 404 here needs; otherwise
            // the exact byte count is declared.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // Clearing the static instance before each test, and closing it after, keeps one test's
        // download database from carrying into the next.
        DbBookDown.instance = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (DbBookDown.instance != null) {
            DbBookDown.instance.close();
            DbBookDown.instance = null;
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void offeredFilesOpenReadyToDownload() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        // Downloads go to a folder inside the app's files directory, so no outside storage is
        // needed.
        PrefPath.downPath = new File(activity.getFilesDir(), "Download").getPath();
        String[][] files = {{"/files/report.txt", "text/plain", "report.txt"},
                {"/files/archive.zip", "application/zip", "archive.zip"}};
        for (String[] file : files) {
            // A null content disposition leaves the address as the only source of the name, so
            // "/files/report.txt" must give "report.txt".
            shadowOf(activity.webView).getDownloadListener().onDownloadStart(url(file[0]), "agent", null, file[1], 0);
            // The dialog fills in its view and name after it shows, so the test waits for a
            // non-empty name rather than only for the dialog.
            MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null && activity.downUrlDialog.isShowing()
                    && activity.downUrlDialog.mDownView != null && activity.downUrlDialog.nameEdit.length() > 0);
            DialogDownUrl dialog = activity.downUrlDialog;
            assertEquals(file[2], dialog.nameEdit.getText().toString());
            assertNull(dialog.snsLoad);
            assertTrue(dialog.mDownView.isEnabled());
            assertEquals(View.GONE, dialog.coverView.getVisibility());
            dialog.dismiss();
            // Waiting for the field to clear keeps the next iteration's wait from matching the
            // dialog just dismissed.
            MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);
        }
    }
}
