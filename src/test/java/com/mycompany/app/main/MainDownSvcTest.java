package com.mycompany.app.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.web.WebViewActivity;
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
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A download through the service, from a server on this machine. MainDownSvc$10 hands a plain
 * file to startDownload; $10 cannot run before the torrent package and DownParseVimeo exist, so
 * the tests take that step themselves and hold the queue (setPaused) meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainDownSvcTest {
    private static final byte[] BODY = new byte[50000];

    private HttpServer server;
    private MainDownSvc svc;
    private File outDir;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/file.bin");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(BODY);
                }
            }
            exchange.close();
        });
        server.start();
        DbBookDown.instance = null;
        PrefSync.secretMode = false;
        svc = Robolectric.buildService(MainDownSvc.class).create().startCommand(0, 1).get();
        // MainDownSvc$2 sets the handler and the queues on the executor
        waitFor(() -> svc.handler != null && svc.waitList != null);
        svc.setPaused(true);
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

    private MainDownSvc.DownItem add(String path) {
        MainUri.UriItem target = MainUri.getUriItem(svc, outDir.getPath(), null, "file.bin");
        svc.addDown(url(path), null, target, 0);
        MainDownSvc.DownItem item = svc.waitList.get(0);
        assertEquals(1, status(item.id));
        svc.startDownload(item);
        return item;
    }

    @Test
    public void downloadSavesFileAndDoneRecord() throws Exception {
        MainDownSvc.DownItem item = add("/file.bin");

        waitFor(() -> item.state == 3 && status(item.id) == 3);
        File saved = new File(outDir, "file.bin");
        assertArrayEquals(BODY, Files.readAllBytes(saved.toPath()));
        assertEquals(saved.getPath(), DbBookDown.getDownPath(svc, item.id));
        // the work folder is gone and, with nothing left to do, the service ends
        waitFor(() -> svc.isStopped);
        assertFalse(new File(item.path).exists());
    }

    @Test
    public void missingFileEndsFailedAndCanBeResumed() {
        MainDownSvc.DownItem item = add("/none.bin");

        // the saver retries (PrefZone.downRetry) every 2 s before it gives up; the result goes out
        // last, so the service is done with the failed item before it is resumed
        waitFor(() -> item.state == 4 && status(item.id) == 4);
        waitForResults(svc.getApplication(), 1);
        assertFalse(new File(outDir, "file.bin").exists());
        // a failed item keeps its parts and goes back into the queue when resumed
        assertTrue(new File(item.path).isDirectory());
        svc.setPause(item.id, false);
        assertEquals(1, item.state);
        assertTrue(svc.waitList.contains(item));
    }

    @Test
    public void restartAfterTheServiceEndedDropsTheOldParts() throws Exception {
        MainDownSvc.DownItem item = add("/none.bin");
        waitFor(() -> item.state == 4 && status(item.id) == 4);
        waitForResults(svc.getApplication(), 1);
        File part = new File(MainDownSvc.getPartPath(0, 0, item.path));
        Files.write(part.toPath(), new byte[]{1, 2, 3});

        // a service started later knows the download only from its record
        MainDownSvc later = Robolectric.buildService(MainDownSvc.class).create().startCommand(0, 1).get();
        waitFor(() -> later.handler != null && later.waitList != null);
        later.setPaused(true);
        later.applyPending(2, item.id);
        assertFalse(part.exists());
    }

    private int status(long id) {
        Cursor cursor = DbUtil.queryById(DbBookDown.getInstance(svc).getWritableDatabase(), "DbBookDown_table",
                new String[]{"_status"}, id);
        int value = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return value;
    }

    /**
     * Waits until the service has sent count download results: each goes out after the record
     * writes of its download, which must not land in the next test.
     */
    public static void waitForResults(Application app, int count) {
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> WebViewActivity.ACTION_DOWN_STATUS.equals(intent.getAction())).count() >= count);
    }

    // Runs the main looper (and its clock) until done holds (the dialog tests wait so too); up to
    // about 20 s, for a machine busy with other builds.
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }
}
