/*
 * Drives the only-image flow end to end against a local HTTP server on a free port. The test opens
 * the dialog and hands each hidden web view its page end and page source by hand. It waits until
 * every slot of imageUrls holds an image URL, then runs the list download, checks the saved bytes,
 * and finally tries the zip download with a blank name. finishPage and read work together so that
 * each view's script result is the same HTML the server sends. The download service is started by
 * hand when only its start intent is queued.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The menu's "only image" row (code 7) on an album of three pages served from this machine: the
 * page-images dialog reads the page in its hidden web view (WebEmgTask), two loaders (WebEmgLoad)
 * find the other pages' images, and the list download (DialogDownList) has the download service
 * save every image; the zip download (DialogDownZip) refuses an empty name. Robolectric runs no
 * page script, so the test hands each hidden web view's client the page end and its outerHTML
 * script the page's source.
 */
@RunWith(RobolectricTestRunner.class)
public class WebEmgDialogTest {
    /**
     * Set by serve and stopped in tearDown, so the port is released after the test.
     */
    private HttpServer server;

    private static byte[] image(int page) {
        return ("image of page " + page).getBytes(StandardCharsets.UTF_8);
    }

    // pages abc-1 to abc-3, each with its image and a bar of links to all
    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.startsWith("/s/abc-")) {
                // For /s/abc-2 the text after the last dash is 2, so that page shows /img/2.jpg
                // plus links to all three pages.
                int page = Integer.parseInt(path.substring(path.lastIndexOf('-') + 1));
                StringBuilder html = new StringBuilder("<html><body><img src=\"/img/").append(page)
                        .append(".jpg\" width=\"800\" height=\"1200\">");
                for (int i = 1; i <= 3; i++) {
                    html.append("<a href=\"/s/abc-").append(i).append("\">").append(i).append("</a>");
                }
                body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            } else if (path.startsWith("/img/")) {
                // For /img/3.jpg the characters from index 5 up to the dot give 3, and the body is
                // that page's image text.
                body = image(Integer.parseInt(path.substring(5, path.indexOf('.'))));
                exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            } else {
                body = null;
            }
            // A length of -1 sends the 404 with no body; a 200 declares the exact body length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // Cleared so the download database is opened fresh for this test; tearDown closes and
        // clears it again.
        DbBookDown.instance = null;
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        if (DbBookDown.instance != null) {
            DbBookDown.instance.close();
            DbBookDown.instance = null;
        }
    }

    private static String read(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Reads the page straight from the server, outside any web view, so the source handed to a
        // script callback matches what was served.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoded as UTF-8 to match the charset the server declares.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    // The page a hidden web view shows finishes and its source goes to the outerHTML script.
    static void finishPage(WebView view, boolean waitScript) throws Exception {
        ShadowWebView shadow = shadowOf(view);
        String url = view.getUrl();
        // Robolectric loads nothing and runs no script, so the client is told the page finished,
        // and the dialog's code then asks for outerHTML.
        shadow.getWebViewClient().onPageFinished(view, url);
        if (waitScript) {
            // Only the dialog's own view waits here; for a loader's view the assertion below
            // expects the script to be requested by the time onPageFinished returns.
            MainDownSvcTest.waitFor(() -> "document.documentElement.outerHTML".equals(shadow.getLastEvaluatedJavascript()));
        }
        assertEquals("document.documentElement.outerHTML", shadow.getLastEvaluatedJavascript());
        // JSONObject.quote turns the source into a JSON string literal, the form
        // evaluateJavascript hands its callback; idling the main looper then runs whatever the
        // result posts.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(read(url)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects regular files under dir at any depth; a null listing, as for a missing folder, adds
     * nothing.
     */
    private static void findFiles(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findFiles(file, out);
            } else {
                out.add(file);
            }
        }
    }

    @Test
    public void onlyImageRowListsTheAlbumsImagesAndTheListDownloadSavesThem() throws Exception {
        String base = serve();
        WebViewActivity activity = WebViewAddressTest.start(base + "/s/abc-1");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        // Downloads go to this empty folder, so the count of three files below is exact.
        PrefPath.downPath = dir.getPath();

        WebViewMenuCodesTest.tapMenuRow(activity, 7);
        MainDownSvcTest.waitFor(() -> activity.emgDialog != null && activity.emgDialog.webView != null
                && activity.emgDialog.webView.getUrl() != null);
        WebEmgDialog dialog = activity.emgDialog;
        assertEquals(base + "/s/abc-1", dialog.webView.getUrl());

        // the page's source gives the album's three pages and the first page's image
        finishPage(dialog.webView, true);
        MainDownSvcTest.waitFor(() -> dialog.prevLoad != null && dialog.loadTask != null);
        // One slot per album page comes from the links, and only the first already holds an image
        // URL; the loaders fill the others.
        assertEquals(3, dialog.imageUrls.size());
        assertEquals(base + "/img/1.jpg", dialog.imageUrls.get(0));

        // the two loaders find the other pages' images
        for (int i = 0; i < 6 && !(dialog.imageUrls.get(1).startsWith("http")
                && dialog.imageUrls.get(2).startsWith("http")); i++) {
            // Each round finishes the page of whichever loader is mid-load, for at most six
            // rounds, stopping once slots 1 and 2 start with http.
            for (WebEmgLoad load : new WebEmgLoad[] {dialog.prevLoad, dialog.loadTask}) {
                if (load != null && load.task != null && load.task.getUrl() != null && load.isLoading) {
                    finishPage(load.task, false);
                }
            }
        }
        // The image URLs must end up in page order.
        assertEquals(List.of(base + "/img/1.jpg", base + "/img/2.jpg", base + "/img/3.jpg"), dialog.imageUrls);

        // the list download: its dialog names the album and the download service saves each image
        MainDownSvcTest.waitFor(() -> dialog.isLoadFinished() && dialog.firstActionText.isEnabled());
        dialog.firstActionText.performClick();
        // the download guide asks first; its OK opens the list download
        MainDownSvcTest.waitFor(() -> dialog.confirmDialog != null && dialog.confirmDialog.okButton != null);
        dialog.confirmDialog.okButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.downListDialog != null && dialog.downListDialog.okButton != null);
        assertEquals(3, dialog.downListDialog.urlList.size());
        dialog.downListDialog.okButton.performClick();
        MainApp app = MainApp.getApp(activity);
        // Either the app already holds the download service or only its start intent is queued.
        MainDownSvcTest.waitFor(() -> app.downSvc != null || shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent != null) {
            // Robolectric only records started services, so a queued intent is run by building
            // MainDownSvc and delivering the intent as start id 1.
            Robolectric.buildService(MainDownSvc.class, intent).create().startCommand(0, 1).get();
        }
        List<File> files = new ArrayList<>();
        MainDownSvcTest.waitFor(() -> {
            files.clear();
            findFiles(dir, files);
            // A file only counts once it has bytes.
            return files.size() == 3 && files.stream().allMatch(f -> f.length() > 0);
        });
        for (File file : files) {
            // The page number is the file name before its first dot (2.jpg gives 2), so each file
            // is checked against its own page's image.
            int page = Integer.parseInt(file.getName().substring(0, file.getName().indexOf('.')));
            assertArrayEquals(image(page), Files.readAllBytes(file.toPath()));
        }

        // the zip download refuses an empty name and stays open
        dialog.secondActionText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.confirmDialog != null && dialog.confirmDialog.okButton != null);
        dialog.confirmDialog.okButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.downZipDialog != null && dialog.downZipDialog.nameEdit != null);
        // The zip name starts as the page's host.
        assertEquals("127.0.0.1", dialog.downZipDialog.nameEdit.getText().toString());
        // A name of one space is treated as empty.
        dialog.downZipDialog.nameEdit.setText(" ");
        dialog.downZipDialog.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.downZipDialog.isShowing());
        // The page-images dialog itself stays open too.
        assertNotNull(activity.emgDialog);
    }
}
