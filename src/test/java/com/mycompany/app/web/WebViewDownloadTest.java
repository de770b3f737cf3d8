/*
 * Drives file downloads from a page through the download dialog and the download service. A local
 * HTTP server serves a page, a short text file and a 30000-byte binary, and counts GETs of a
 * missing file. offer() sends an address through the web view's download listener and returns the
 * dialog once it shows a name. startService() runs the download service, because Robolectric
 * records started services instead of running them. The tests then check saved files, toasts, the
 * snackbar notice and intents sent to other apps. dir and missingGets are shared by the helpers
 * and the tests within each test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A page offers files (its web view's download listener, as the web view calls it for a link
 * that is a download): the download dialog opens with the file's name, the name can be changed,
 * and the download service saves the file into the chosen folder from a server on this machine.
 * The screen's notice of the result opens the saved file, or starts a failed download again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewDownloadTest {
    private static final byte[] REPORT = "report body".getBytes(StandardCharsets.UTF_8);
    /**
     * A larger binary body, so the size button and a byte-for-byte comparison check more than a
     * few bytes; its contents are filled in setUp.
     */
    private static final byte[] NOTES = new byte[30000];

    private HttpServer server;
    private File dir;
    /**
     * Only counts GETs of /files/none.bin, so the retry test can see that a new request reached
     * the server.
     */
    private final AtomicInteger missingGets = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < NOTES.length; i++) {
            // The cast keeps the low 8 bits, for example i = 40 gives 280, which is stored as 24.
            // Refilling in each setUp gives the same values each time.
            NOTES[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only GET is counted, so a request with another method for the same path leaves the
            // count alone.
            if (path.equals("/files/none.bin") && exchange.getRequestMethod().equals("GET")) {
                missingGets.incrementAndGet();
            }
            // Any path other than the page, report.txt and notes.bin gets null, which becomes a
            // 404 below; none.bin and clip.mp4 rely on this.
            byte[] body = path.equals("/page.html") ? "<html><body><a href='/files/report.txt'>r</a></body></html>"
                    .getBytes(StandardCharsets.UTF_8) : path.equals("/files/report.txt") ? REPORT
                    : path.equals("/files/notes.bin") ? NOTES : null;
            // -1 sends a 404 with no body; otherwise the exact length is declared before writing.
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

    // The page's web view hands a download to its listener, as for a tapped download link
    private DialogDownUrl offer(WebViewActivity activity, String path, String disposition, String mime) {
        // JUnit makes a new test instance for each test, so the folder is created once per test
        // and reused by later offers in it.
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Download");
            dir.mkdirs();
        }
        // Set on every offer, so a download always targets dir.
        PrefPath.downPath = dir.getPath();
        DownloadListener listener = shadowOf(activity.webView).getDownloadListener();
        // The last argument is the content length, given as 0 here.
        listener.onDownloadStart(url(path), "agent", disposition, mime, 0);
        // Returns only after the dialog has its download button and a non-empty name, so callers
        // can read or edit the name straight away.
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null && activity.downUrlDialog.isShowing()
                && activity.downUrlDialog.mDownView != null && activity.downUrlDialog.nameEdit.length() > 0);
        return activity.downUrlDialog;
    }

    // The system runs the download service that the app starts (once; later downloads reach it
    // through the link it sets)
    private MainDownSvc startService(WebViewActivity activity) {
        MainApp app = MainApp.getApp(activity);
        // Either the app already holds a service from an earlier download, or a start intent is
        // queued.
        MainDownSvcTest.waitFor(() -> app.downSvc != null || shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        // With no queued intent, the service already linked to the app takes the download.
        if (intent == null) {
            return app.downSvc;
        }
        // Creates the service from the recorded intent and delivers it as start command 1, since
        // Robolectric does not run it on its own.
        return Robolectric.buildService(MainDownSvc.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void offeredFilesAreSavedUnderTheChosenNames() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));

        DialogDownUrl dialog = offer(activity, "/files/report.txt", null, "text/plain");
        assertEquals("report.txt", dialog.nameEdit.getText().toString());
        // The edited name, not the suggested one, decides the saved file.
        dialog.nameEdit.setText("minutes.txt");
        dialog.mDownView.performClick();
        File saved = new File(dir, "minutes.txt");
        // The file is only written once the service runs, so this must come before waiting on the
        // file.
        MainDownSvc service = startService(activity);
        // the service runs in the foreground with its download notification
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The wait ends once the file is as long as the served body; the contents are then
        // compared in full.
        MainDownSvcTest.waitFor(() -> saved.length() == REPORT.length);
        assertArrayEquals(REPORT, Files.readAllBytes(saved.toPath()));
        // the dialog is gone and the service's result broadcast reaches the screen
        assertNull(activity.downUrlDialog);
        MainDownSvcTest.waitFor(() -> activity.getString(R.string.down_complete).equals(ShadowToast.getTextOfLatestToast()));

        // the name the server gives wins over the one of the address
        DialogDownUrl second = offer(activity, "/files/notes.bin", "attachment; filename=\"notes-final.bin\"",
                "application/octet-stream");
        // The wait allows the name to change after the dialog first shows a non-empty one.
        MainDownSvcTest.waitFor(() -> "notes-final.bin".equals(second.nameEdit.getText().toString()));
        // the size button measures the file on the server
        second.mHelpButton.performClick();
        // The dialog is compared to MainUtil.formatSize of the 30000-byte length, so the test
        // holds whatever format that method uses.
        MainDownSvcTest.waitFor(() -> second.sizeDialog != null && second.sizeDialog.sizeValueText != null
                && MainUtil.formatSize(NOTES.length).equals(second.sizeDialog.sizeValueText.getText().toString()));
        second.sizeDialog.dismiss();
        MainDownSvcTest.waitFor(() -> second.sizeDialog == null);
        second.mDownView.performClick();
        // This second download may go to the existing service or to a newly started one;
        // startService handles both.
        startService(activity);
        File notes = new File(dir, "notes-final.bin");
        MainDownSvcTest.waitFor(() -> notes.length() == NOTES.length);
        assertArrayEquals(NOTES, Files.readAllBytes(notes.toPath()));
        // The count 2 matches the two downloads this test made.
        MainDownSvcTest.waitForResults(activity.getApplication(), 2);
    }

    @Test
    public void emptyNameIsRefusedAndMissingFileFails() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));

        DialogDownUrl dialog = offer(activity, "/files/report.txt", null, "text/plain");
        // With an empty name, the tap shows the input_name toast and the dialog stays open instead
        // of starting a download.
        dialog.nameEdit.setText("");
        dialog.mDownView.performClick();
        MainDownSvcTest.waitFor(() -> activity.getString(R.string.input_name).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dialog, activity.downUrlDialog);
        dialog.dismiss();
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);

        // none.bin has no body on the server, so it is answered with a 404 and the download must
        // fail without leaving a file.
        DialogDownUrl missing = offer(activity, "/files/none.bin", null, "application/octet-stream");
        missing.mDownView.performClick();
        startService(activity);
        MainDownSvcTest.waitFor(() -> activity.getString(R.string.down_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(dir, "none.bin").exists());
    }

    @Test
    public void blobAddressIsReadThroughThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        PrefPath.downPath = new File(activity.getFilesDir(), "Download").getPath();
        // The blob address is never fetched from the server; it only has to be passed back to the
        // page's script.
        String blob = "blob:" + url("/3f2a");
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(blob, "agent",
                "attachment; filename=\"clip.bin\"", "application/octet-stream", 12);
        // the page's script fetches the blob and reports it to the bridge
        MainDownSvcTest.waitFor(() -> {
            String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
            return js != null && js.contains("'" + blob + "'") && js.contains("android.onBlobDown(");
        });
        assertNull(activity.downUrlDialog);

        // the page answers with the blob's object address: the dialog opens with the file's name
        String link = "blob:" + url("/9c1d");
        // Stands in for the page's answer through the bridge: a different object address, the
        // name, the type and the size as a string.
        WebViewActivity.onBlobDown(activity, link, "clip.bin", "application/octet-stream", "12");
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null && activity.downUrlDialog.isShowing()
                && activity.downUrlDialog.mDownView != null && "clip.bin".equals(activity.downUrlDialog.nameEdit.getText().toString()));
        activity.downUrlDialog.mDownView.performClick();
        // its download reads the blob through the page into the chosen file
        MainDownSvcTest.waitFor(() -> activity.dialogDownBlob != null);
        // The blob download's target is the download folder joined with the dialog's name.
        assertEquals(new File(PrefPath.downPath, "clip.bin").getPath(), activity.dialogDownBlob.downItem.path);
        // After the tap, the data itself is read through script that reads window.sbBlobData.
        MainDownSvcTest.waitFor(() -> {
            String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
            return js != null && js.contains("window.sbBlobData");
        });
    }

    @Test
    public void downloadAppChosenInTheSettingsTakesTheFile() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        // With a download app set in the settings, the offer goes straight to that app's activity
        // instead of the app's own dialog.
        PrefAlbum.mDownPackage = "com.example.loader";
        PrefAlbum.mDownClass = "com.example.loader.DownActivity";
        try {
            shadowOf(activity.webView).getDownloadListener().onDownloadStart(url("/files/notes.bin"), "agent",
                    "attachment; filename=\"notes.bin\"", "application/octet-stream", NOTES.length);
            MainDownSvcTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.example.loader.DownActivity", intent.getComponent().getClassName());
            assertEquals(url("/files/notes.bin"), intent.getDataString());
            assertEquals("application/octet-stream", intent.getType());
            // no download dialog of the app's own
            assertNull(activity.downUrlDialog);
        } finally {
            // The static settings are reset in finally, so later tests get the dialog even if an
            // assertion fails.
            PrefAlbum.mDownPackage = null;
            PrefAlbum.mDownClass = null;
        }
    }

    @Test
    public void previewAndShareHandTheFileToOtherApps() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        // clip.mp4 gets a 404 from the server, which does not matter here: only the intents are
        // checked and nothing is downloaded.
        DialogDownUrl dialog = offer(activity, "/files/clip.mp4", null, "video/mp4");
        // Play hands the address and type to another app with ACTION_VIEW instead of downloading.
        dialog.mPlayButton.performClick();
        MainDownSvcTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url("/files/clip.mp4"), view.getDataString());
        assertEquals("video/mp4", view.getType());

        dialog.mShareButton.performClick();
        MainDownSvcTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share may come wrapped in a chooser; the inner intent is taken from EXTRA_INTENT in
        // that case.
        Intent sent = Intent.ACTION_CHOOSER.equals(share.getAction())
                ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(url("/files/clip.mp4"), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    // The text of the screen's download notice (its snackbar) once one other than previous shows
    static String notice(WebViewActivity activity, MySnackbar previous) {
        // Passing null accepts the first notice shown; passing a notice waits for a newer one, so
        // repeated calls don't read a stale bar.
        MainDownSvcTest.waitFor(() -> activity.snackbar != null && activity.snackbar != previous && activity.snackbar.shown);
        return activity.snackbar.textView.getText().toString();
    }

    // Taps the button of the screen's download notice (its snackbar) labelled text
    private static void tapNotice(WebViewActivity activity, int text) {
        // Searches the notice's bar for a text view with the given label and clicks it; an
        // AssertionError names the missing label if there is none.
        for (int i = 0; i < activity.snackbar.barLayout.getChildCount(); i++) {
            View child = activity.snackbar.barLayout.getChildAt(i);
            if (child instanceof TextView && activity.getString(text).equals(((TextView) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("the notice has no " + activity.getString(text));
    }

    @Test
    public void theDoneNoticeOpensTheFile() throws Exception {
        new DownListRowActionsTest().clearFileProviderRoots();
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        offer(activity, "/files/report.txt", null, "text/plain").mDownView.performClick();
        startService(activity);
        // A finished download shows a notice whose text is down_complete.
        assertEquals(activity.getString(R.string.down_complete), notice(activity, null));

        tapNotice(activity, R.string.open_with);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The opened address ends in the download folder and the name taken from the address.
        assertTrue(view.getData().getPath().endsWith("/Download/report.txt"));
    }

    @Test
    public void theFailNoticeRetriesTheDownload() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        offer(activity, "/files/none.bin", null, "application/octet-stream").mDownView.performClick();
        startService(activity);
        // The 404 for none.bin gives a server_error notice whose action is retry.
        assertEquals(activity.getString(R.string.server_error), notice(activity, null));
        assertEquals(activity.getString(R.string.retry), activity.snackbar.actionView.getText().toString());
        // Recording the count before the tap lets the test show that the retry made a new request.
        int gets = missingGets.get();

        activity.snackbar.actionView.performClick();
        // the download goes to the server again, through the service that holds it or a new one
        MainApp app = MainApp.getApp(activity);
        // The retry may reach the service that still holds the download, which raises the count at
        // once, or queue a start intent for a new service.
        MainDownSvcTest.waitFor(() -> missingGets.get() > gets || shadowOf(app).peekNextStartedService() != null);
        startService(activity);
        // The count 2 covers the failed download and its retry.
        MainDownSvcTest.waitForResults(app, 2);
        assertTrue(missingGets.get() > gets);
    }
}
