package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipInputStream;

/**
 * Menu code 8 (download all images) on pages served from this machine: the dialog's hidden web
 * view loads the page, its task reads the page's images into the grid, the list download has the
 * download service save each image into the album's folder, and the zip download refuses an empty
 * name, then saves both images into one zip. A page without images leaves the list empty and the
 * list download opens nothing. Robolectric runs no page script, so the test hands the
 * hidden web view's client the page end and its outerHTML script the page's source.
 */
@RunWith(RobolectricTestRunner.class)
public class WebHmgDialogListTest {
    private HttpServer server;

    private static byte[] image(int n) {
        return ("image " + n).getBytes(StandardCharsets.UTF_8);
    }

    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.startsWith("/img/")) {
                body = image(Integer.parseInt(path.substring(5, path.indexOf('.'))));
                exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            } else if (path.equals("/empty.html")) {
                body = "<html><body><p>no images</p></body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            } else {
                // the second image twice: the list holds it once
                body = ("<html><body><img src=\"/img/1.jpg\"><img src=\"img/2.jpg\">"
                        + "<img src=\"/img/2.jpg\"></body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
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

    // Menu code 8, then the page end of the hidden web view with the page's source.
    private static WebHmgDialog openAndLoad(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 8);
        MainDownSvcTest.waitFor(() -> activity.hmgDialog != null && activity.hmgDialog.mWebView != null
                && activity.hmgDialog.mWebView.getUrl() != null);
        WebHmgDialog dialog = activity.hmgDialog;
        WebEmgDialogTest.finishPage(dialog.mWebView, true);
        MainDownSvcTest.waitFor(() -> dialog.mLoadState == 2);
        return dialog;
    }

    private static List<File> files(File dir) throws Exception {
        try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(dir.toPath())) {
            return walk.map(java.nio.file.Path::toFile).filter(File::isFile).collect(Collectors.toList());
        }
    }

    @Test
    public void pageImagesAreListedAndDownloadedOneByOneAndAsZip() throws Exception {
        String base = serve();
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        PrefPath.downPath = dir.getPath();

        WebHmgDialog dialog = openAndLoad(activity);
        assertEquals(List.of(base + "/img/1.jpg", base + "/img/2.jpg"), dialog.mImgList);
        assertEquals(2, dialog.mGridAdapter.getItemCount());
        assertNull(dialog.mWebView);
        assertNull(dialog.mTask);
        MainDownSvcTest.waitFor(() -> dialog.mListText.isEnabled());
        assertTrue(dialog.mZipText.isEnabled());

        // the list download: the download service saves each image into the album's folder
        dialog.mListText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.mDownDialog != null && dialog.mDownDialog.okButton != null);
        assertEquals(2, dialog.mDownDialog.urlList.size());
        dialog.mDownDialog.okButton.performClick();
        MainApp app = MainApp.getApp(activity);
        MainDownSvcTest.waitFor(() -> app.downSvc != null || shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent != null) {
            Robolectric.buildService(MainDownSvc.class, intent).create().startCommand(0, 1).get();
        }
        MainDownSvcTest.waitFor(() -> {
            try {
                List<File> saved = files(dir);
                return saved.size() == 2 && saved.stream().allMatch(f -> f.length() > 0);
            } catch (Exception e) {
                return false;
            }
        });
        for (File file : files(dir)) {
            assertEquals(dialog.mAlbumName, file.getParentFile().getName());
            int n = Integer.parseInt(file.getName().substring(0, file.getName().indexOf('.')));
            assertArrayEquals(image(n), Files.readAllBytes(file.toPath()));
        }

        // the zip download refuses an empty name and stays open, then saves both images in one zip
        MainDownSvcTest.waitFor(() -> dialog.mDownDialog == null);
        dialog.mZipText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.mZipDialog != null && dialog.mZipDialog.okButton != null);
        dialog.mZipDialog.nameEdit.setText(" ");
        dialog.mZipDialog.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.mZipDialog.isShowing());
        dialog.mZipDialog.nameEdit.setText("pics");
        dialog.mZipDialog.okButton.performClick();
        File zip = new File(dir, "pics.zip");
        String complete = activity.getString(R.string.down_complete);
        MainDownSvcTest.waitFor(() -> zip.exists() && complete.equals(ShadowToast.getTextOfLatestToast()));
        int entries = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            while (in.getNextEntry() != null) {
                entries++;
            }
        }
        assertEquals(2, entries);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aPageWithoutImagesLeavesTheListEmpty() throws Exception {
        String base = serve();
        WebViewActivity activity = WebViewAddressTest.start(base + "/empty.html");

        WebHmgDialog dialog = openAndLoad(activity);
        assertNull(dialog.mImgList);
        assertEquals(0, dialog.mGridAdapter.getItemCount());
        assertEquals(View.VISIBLE, dialog.mEmptyView.getVisibility());
        assertFalse(dialog.mListText.isEnabled());

        // the list download has nothing to offer: no download sheet opens
        dialog.mListText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.mDownDialog);
        assertTrue(dialog.isShowing());
    }
}
