/*
 * Serves the files from an in-process JDK HTTP server on the loopback address, looking up each
 * request path in a map and answering 404 when the path is absent. playlist() writes an HLS
 * playlist and its segment bodies into that map and returns the bytes the joined file should hold.
 * download() hands the playlist URL to the page view's download listener, types a name into the
 * download dialog, presses download, and builds the download service from the intent it sends. The
 * tests then compare the saved file with the expected bytes, or check that a missing segment gives
 * the failure toast and leaves no file.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A page offers a playlist (.m3u8): the download dialog takes it, the download service reads the
 * playlist, saves each of its segments from a server on this machine and joins them into the
 * chosen file.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewSegmentDownloadTest {
    /**
     * Read by the server's handler thread and filled by the test before a download starts.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // For 404 the length -1 means no body is sent. For 200 the exact length is sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        files.put("/page.html", "<html><body>clips</body></html>".getBytes(StandardCharsets.UTF_8));
        // The static download database instance is cleared so this test opens it fresh. tearDown
        // closes it again.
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

    // A playlist of the given segments, each served with its own bytes; returns them joined
    private byte[] playlist(String path, String... segments) throws Exception {
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:4\n");
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (String name : segments) {
            text.append("#EXTINF:4.0,\n").append(name).append('\n');
            // A segment is 2000 bytes plus 300 per character of its name: "s1.ts" gives 3500 bytes
            // and "part-a.ts" gives 4700. The i*31 + hashCode fill makes each segment's bytes
            // differ, so a wrong order fails the compare.
            byte[] body = new byte[2000 + name.length() * 300];
            for (int i = 0; i < body.length; i++) {
                body[i] = (byte) (i * 31 + name.hashCode());
            }
            // Segments are served beside the playlist: "/live/show.m3u8" with "s1.ts" gives
            // "/live/s1.ts".
            files.put(path.substring(0, path.lastIndexOf('/') + 1) + name, body);
            joined.write(body);
        }
        // The end tag marks the list as complete.
        text.append("#EXT-X-ENDLIST\n");
        files.put(path, text.toString().getBytes(StandardCharsets.UTF_8));
        return joined.toByteArray();
    }

    // The page's web view hands the playlist to its download listener; the dialog's download
    // button starts it
    private void download(WebViewActivity activity, String path, String name) {
        // The folder is made once per test and set as the download path before every download.
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Download");
            dir.mkdirs();
        }
        PrefPath.downPath = dir.getPath();
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url(path), "agent", null,
                "application/vnd.apple.mpegurl", 0);
        // The wait also covers the dialog filling in its own name, so the name typed here is not
        // overwritten afterwards.
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null && activity.downUrlDialog.isShowing()
                && activity.downUrlDialog.mDownView != null && activity.downUrlDialog.nameEdit.length() > 0);
        DialogDownUrl dialog = activity.downUrlDialog;
        dialog.nameEdit.setText(name);
        dialog.mDownView.performClick();
        MainApp app = MainApp.getApp(activity);
        // Either the service already runs or its start intent is queued. Robolectric does not run
        // a started service by itself, so one is built from the intent.
        MainDownSvcTest.waitFor(() -> app.downSvc != null || shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent != null) {
            Robolectric.buildService(MainDownSvc.class, intent).create().startCommand(0, 1);
        }
    }

    @Test
    public void playlistSegmentsAreJoinedIntoTheFile() throws Exception {
        byte[] first = playlist("/live/show.m3u8", "s1.ts", "s2.ts", "s3.ts", "s4.ts");
        byte[] second = playlist("/vod/talk.m3u8", "part-a.ts", "part-b.ts");
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));

        download(activity, "/live/show.m3u8", "show.ts");
        File show = new File(dir, "show.ts");
        // The download runs in the background, so the file's length is waited on: four 3500-byte
        // segments make 14000 bytes.
        MainDownSvcTest.waitFor(() -> show.length() == first.length);
        assertArrayEquals(first, Files.readAllBytes(show.toPath()));

        download(activity, "/vod/talk.m3u8", "talk.ts");
        File talk = new File(dir, "talk.ts");
        MainDownSvcTest.waitFor(() -> talk.length() == second.length);
        assertArrayEquals(second, Files.readAllBytes(talk.toPath()));
        MainDownSvcTest.waitForResults(activity.getApplication(), 2);
    }

    @Test
    public void missingSegmentFailsTheDownload() throws Exception {
        playlist("/live/cut.m3u8", "c1.ts", "c2.ts");
        // The server now answers 404 for the second segment.
        files.remove("/live/c2.ts");
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));

        download(activity, "/live/cut.m3u8", "cut.ts");
        MainDownSvcTest.waitFor(() -> activity.getString(R.string.down_fail).equals(ShadowToast.getTextOfLatestToast()));
        // No partial file remains once the download has failed.
        assertFalse(new File(dir, "cut.ts").exists());
    }
}
