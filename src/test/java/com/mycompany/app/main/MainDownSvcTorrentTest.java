package com.mycompany.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.torrent.TorrentStream;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Torrent downloads that the service runs itself (type 13, a "torrent:" address as the download
 * dialog hands a torrent's content on): MainDownSvc$10 starts a TorrentStream, which reads the
 * .torrent file from a server on this machine and adds it to its session (jlibtorrent's
 * stand-in, which has no network: the torrent starts and gets no data) until the notification's
 * cancel ends it. A .torrent that is missing or is no torrent ends the download failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainDownSvcTorrentTest {
    // a torrent "book" of two files, a.txt (100 bytes) and b.txt (250 bytes)
    private static final byte[] TORRENT = ("d8:announce22:http://127.0.0.1:9/ann4:infod5:filesl"
            + "d6:lengthi100e4:pathl5:a.txtee" + "d6:lengthi250e4:pathl5:b.txtee"
            + "e4:name4:book12:piece lengthi16384e6:pieces20:aaaaaaaaaaaaaaaaaaaaee")
            .getBytes(StandardCharsets.US_ASCII);
    private static final byte[] BROKEN = "not a torrent at all".getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;
    private MainDownSvc svc;
    private File outDir;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/book.torrent") ? TORRENT : path.equals("/broken.torrent") ? BROKEN : null;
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
        PrefSync.secretMode = false;
        svc = Robolectric.buildService(MainDownSvc.class).create().startCommand(0, 1).get();
        MainDownSvcTest.waitFor(() -> svc.handler != null && svc.waitList != null);
        outDir = new File(svc.getFilesDir(), "out");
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

    // As the download dialog hands a torrent's content on (MainApp.startDown with "torrent:")
    private MainDownSvc.DownItem add(String path, String name) {
        MainUri.UriItem target = MainUri.getUriItem(svc, outDir.getPath(), null, name);
        svc.addDown("torrent:" + url(path), null, target, 0);
        return svc.downQueue.get(svc.downQueue.size() - 1);
    }

    @Test
    public void torrentRunsUntilCancelled() {
        MainDownSvc.DownItem item = add("/book.torrent", "book");
        assertEquals(13, item.type);

        // the stream read the torrent and its session started it: the item downloads into its
        // work folder and the notification shows it, with no data yet
        MainDownSvcTest.waitFor(() -> item.torrentStream != null && item.updateTime > 0);
        TorrentStream stream = item.torrentStream;
        assertEquals(1, item.state);
        assertEquals(0, item.doneSize);
        assertTrue(new File(item.path).isDirectory());
        assertTrue(shadowOf(svc.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(noti -> "book".equals(String.valueOf(shadowOf(noti).getContentTitle()))));

        // the notification's cancel ends the torrent's session and its work folder
        Intent cancel = new Intent("com.mycompany.app.soulbrowser.ACTION_DOWN_CANCEL");
        cancel.setPackage(svc.getPackageName());
        cancel.putExtra("EXTRA_ID", item.id);
        svc.sendBroadcast(cancel);
        MainDownSvcTest.waitFor(() -> stream.stopped && item.state == 6 && !new File(item.path).exists());
        assertNull(stream.session);
        assertFalse(new File(outDir, "book").exists());
    }

    @Test
    public void missingOrBrokenTorrentFails() {
        // both wait in the queue; each ends failed, with its work folder and its session gone
        MainDownSvc.DownItem missing = add("/none.torrent", "none");
        MainDownSvc.DownItem broken = add("/broken.torrent", "broken");
        MainDownSvcTest.waitFor(() -> missing.state == 4 && status(missing.id) == 4
                && broken.state == 4 && status(broken.id) == 4
                && missing.torrentStream.session == null && broken.torrentStream.session == null
                && !new File(missing.path).exists() && !new File(broken.path).exists());
        assertFalse(new File(outDir, "broken").exists());
    }

    private int status(long id) {
        Cursor cursor = DbUtil.queryById(DbBookDown.getInstance(svc).getWritableDatabase(), "DbBookDown_table",
                new String[]{"_status"}, id);
        int value = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return value;
    }
}
