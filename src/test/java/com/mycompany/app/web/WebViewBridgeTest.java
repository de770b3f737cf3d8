/*
 * Drives the browser screen against a local HTTP server, then calls the object the screen put on
 * its web view under "android" directly, as page script would. One test hands the web view a blob
 * download and checks that the screen answers with script that calls onBlobDown back; the download
 * dialog opens only once that call arrives. The other test opens a full-screen video, reports a
 * YouTube frame through the bridge and checks that the seek button refuses. The server is started
 * before each test and stopped after it, and every page address is built from its port.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The page's scripts answer the browser through the bridge it adds to its web view as "android"
 * (Robolectric runs no script: the test calls the added object as the page does).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    /**
     * Created fresh in setUp for each test, on a port the system picks; url() reads that port
     * back.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so runs never clash on a fixed one; a backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler on the root context answers every path with the same page, so "/page.html"
        // and "/video.html" both get this iframe body.
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><iframe src='/embed'></iframe></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The length given must equal the bytes written, since the body is sent with a fixed
            // length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static WebViewActivity.WebAppInterface bridge(WebViewActivity activity) {
        // The assertion fails the test here if the screen put no object under "android".
        Object bridge = shadowOf((WebView) activity.webView).getJavascriptInterface("android");
        assertNotNull(bridge);
        return (WebViewActivity.WebAppInterface) bridge;
    }

    @Test
    public void blobReadByThePageReachesTheDownloadDialog() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));
        // The download folder is set before the download starts, so the dialog has a path to
        // offer.
        PrefPath.downPath = new File(activity.getFilesDir(), "Download").getPath();
        String blob = "blob:" + url("/3f2a");
        // The screen hands a blob address back to the page as script rather than opening a dialog,
        // which the wait and the null check below confirm.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(blob, "agent",
                "attachment; filename=\"clip.bin\"", "application/octet-stream", 12);
        MainDownSvcTest.waitFor(() -> {
            String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
            return js != null && js.contains("android.onBlobDown(");
        });
        // Until the page answers, no download dialog is open.
        assertNull(activity.downUrlDialog);

        // the fetch script's answer, on the bridge's own thread as the page calls it
        Thread page = new Thread(() -> bridge(activity).onBlobDown("blob:" + url("/9c1d"), "clip.bin",
                "application/octet-stream", "12"));
        page.start();
        // Joining makes sure the bridge call has returned before the wait for the dialog begins.
        page.join();
        // The name field must show "clip.bin", the file name the page passed in.
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null && activity.downUrlDialog.isShowing()
                && activity.downUrlDialog.nameEdit != null
                && "clip.bin".equals(activity.downUrlDialog.nameEdit.getText().toString()));
    }

    @Test
    public void videoInAnEmbeddedYouTubeFrameIsNotDriven() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/video.html"));
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        // Robolectric plays no real video, so the custom view is requested directly with an empty
        // callback.
        chrome.onShowCustomView(new FrameLayout(activity), () -> { });
        WebVideoFull full = activity.videoFull;
        assertNotNull(full);
        MainDownSvcTest.waitFor(() -> full.screenView != null && full.checkButton != null
                && full.prevButton != null);

        // the page reports a YouTube frame (WebVideoFull$36): the seek button only tells so
        bridge(activity).onVidResult("onYouType", "1");
        // Advances the main looper's clock by 100 ms and runs whatever falls due, so work posted
        // by the bridge call has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(full.unsupportedVideo);
        // The address loaded before the click; if it is unchanged afterwards, the click loaded
        // nothing.
        String last = shadowOf((WebView) activity.webView).getLastLoadedUrl();
        full.prevButton.performClick();
        assertEquals(activity.getString(R.string.not_support_video), ShadowToast.getTextOfLatestToast());
        assertEquals(last, shadowOf((WebView) activity.webView).getLastLoadedUrl());
    }
}
