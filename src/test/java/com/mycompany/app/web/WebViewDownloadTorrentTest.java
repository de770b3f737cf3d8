package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A .torrent the page offers (by its type or its address): the download dialog reads it and shows
 * the torrent's name and content size; the download button saves the .torrent file, the fast
 * button hands its content to the download service. A file that only looks like a torrent stays a
 * plain file.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewDownloadTorrentTest {
    // a torrent "book" of two files, a.txt (100 bytes) and b.txt (250 bytes)
    private static final byte[] TORRENT = ("d8:announce22:http://127.0.0.1:9/ann4:infod5:filesl"
            + "d6:lengthi100e4:pathl5:a.txtee" + "d6:lengthi250e4:pathl5:b.txtee"
            + "e4:name4:book12:piece lengthi16384e6:pieces20:aaaaaaaaaaaaaaaaaaaaee")
            .getBytes(StandardCharsets.US_ASCII);
    private static final byte[] BROKEN = "not a torrent at all".getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/page.html") ? "<html><body>torrents</body></html>".getBytes(StandardCharsets.UTF_8)
                    : path.equals("/files/get") || path.equals("/files/book.torrent") ? TORRENT
                    : path.equals("/files/broken.torrent") ? BROKEN : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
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

    // the page's web view hands the file to its download listener; the dialog is ready once its
    // check is done
    private DialogDownUrl offer(WebViewActivity activity, String path, String mime) {
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url(path), "agent", null, mime, 0);
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null && activity.downUrlDialog.isShowing()
                && activity.downUrlDialog.mDownView != null && activity.downUrlDialog.mDownView.isEnabled());
        return activity.downUrlDialog;
    }

    private MainDownSvc service(WebViewActivity activity) {
        MainApp app = MainApp.getApp(activity);
        MainDownSvcTest.waitFor(() -> app.downSvc != null || shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return app.downSvc;
        }
        return Robolectric.buildService(MainDownSvc.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void offeredTorrentIsReadAndItsFileOrContentDownloaded() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        File dir = new File(activity.getFilesDir(), "Download");
        dir.mkdirs();
        PrefPath.downPath = dir.getPath();

        // by its type: the torrent's name and size; the download button saves the .torrent itself
        DialogDownUrl dialog = offer(activity, "/files/get", "application/x-bittorrent");
        assertEquals("book", dialog.nameEdit.getText().toString());
        assertEquals(350, dialog.mTorrentSize);
        assertEquals(View.VISIBLE, dialog.mFastView.getVisibility());
        dialog.mDownView.performClick();
        MainDownSvc svc = service(activity);
        File saved = new File(dir, "book.torrent");
        MainDownSvcTest.waitFor(() -> saved.length() == TORRENT.length);
        assertArrayEquals(TORRENT, Files.readAllBytes(saved.toPath()));
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);

        // by its address: the fast button hands the content to the service's torrent download
        DialogDownUrl second = offer(activity, "/files/book.torrent", "application/octet-stream");
        second.mFastView.performClick();
        String content = "torrent:" + url("/files/book.torrent");
        MainDownSvcTest.waitFor(() -> svc.downQueue != null && svc.downQueue.stream()
                .anyMatch(item -> item.type == 13 && content.equals(item.url) && item.torrentStream != null));
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);
        // (its session gets no data here: the notification's cancel ends it)
        MainDownSvc.DownItem item = svc.downQueue.stream().filter(it -> content.equals(it.url)).findFirst().get();
        Intent cancel = new Intent("com.mycompany.app.soulbrowser.ACTION_DOWN_CANCEL");
        cancel.setPackage(svc.getPackageName());
        cancel.putExtra("EXTRA_ID", item.id);
        svc.sendBroadcast(cancel);
        MainDownSvcTest.waitFor(() -> item.torrentStream.stopped);

        // not a torrent after all: a plain file with no fast button
        DialogDownUrl broken = offer(activity, "/files/broken.torrent", "application/x-bittorrent");
        assertEquals("broken.torrent", broken.nameEdit.getText().toString());
        assertFalse(broken.isTorrent);
        assertEquals(View.GONE, broken.mFastView.getVisibility());
    }
}
