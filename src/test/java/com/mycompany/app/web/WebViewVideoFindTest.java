/*
 * Drives the browser's page-video detection without a real web engine. serve() starts a loopback
 * server with one page naming two videos and an image, and another naming only an image and a
 * script; loadPage() replays a page's start, resource requests and finish on the activity's web
 * view client by hand. loadPage and openVideoMenu are package-level so the external-player and
 * player-screen tests reuse them. The tests cover the download path through the list dialog,
 * opening the first video with picture-in-picture, the icon appearing and going away as pages
 * change, and the list's search callback loading a search address.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.dialog.DialogVideoList;
import com.mycompany.app.dialog.DialogVideoMenu;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.video.VideoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finding page video: the videos a page requests bring the video icon to the top bar; its menu
 * downloads one of them (the list, then the download dialog) or opens it in the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewVideoFindTest {
    /**
     * Created by serve(), so it stays null for a test that never calls it, such as the search
     * test.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Any path other than /clips.html gets the plain page, so /plain.html and every unknown path
     * serve a page with no video.
     */
    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // On clips.html the src values in order are /media/first.mp4, /logo.png and
            // /media/second.webm, and loadPage requests them in that order.
            String html = path.equals("/clips.html")
                    ? "<html><body><video src=\"/media/first.mp4\"></video>"
                    + "<img src=\"/logo.png\"><video><source src=\"/media/second.webm\"></video></body></html>"
                    : "<html><body><img src=\"/logo.png\"><script src=\"/app.js\"></script></body></html>";
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            // The body stream is not closed here; the exchange's close() below ends it.
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Builds a bare subresource request: not the main frame, no redirect, no gesture, a GET with
     * one User-Agent header, so each replayed fetch looks like an ordinary page-issued one.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.singletonMap("User-Agent", "agent");
            }
        };
    }

    // The web view loads the page: it starts, requests each resource the page names (off the
    // main thread, as the engine does), and finishes
    static void loadPage(WebViewActivity activity, String url) throws Exception {
        // The page is read over HTTP first, so the replay requests exactly the sources the server
        // sent.
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> sources = new ArrayList<>();
        // Matches every double-quoted src attribute whatever the tag, so images and scripts are
        // requested too and the client has to tell video from the rest.
        Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            sources.add(Uri.parse(url).buildUpon().encodedPath(m.group(1)).build().toString());
        }
        WebView view = activity.webView;
        // The shadow hands back the client the activity installed on its web view, so the real
        // detection code receives these calls.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Called on the test thread before any request, keeping the start, resources, finish
        // order.
        client.onPageStarted(view, url, null);
        // Requests go through a separate thread so any hand-off from the client back to the main
        // thread is exercised; join makes sure every request was seen before the finish call.
        Thread engine = new Thread(() -> {
            for (String src : sources) {
                client.shouldInterceptRequest(view, request(src));
            }
        });
        engine.start();
        engine.join();
        client.onPageFinished(view, url);
        // Drains work posted to the main looper during the load, so callers can check the views as
        // soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogVideoMenu openVideoMenu(WebViewActivity activity) {
        // The tap creates the menu at once, hence the immediate null check, while its buttons and
        // wrapper appear later and are awaited.
        activity.youIcon.performClick();
        DialogVideoMenu menu = activity.videoMenu;
        assertNotNull(menu);
        MainDownSvcTest.waitFor(() -> menu.downloadButton != null && menu.wrapper != null);
        return menu;
    }

    @Test
    public void pageVideosShowTheIconAndTheChosenOneGoesToTheDownloadDialog() throws Exception {
        String base = serve();
        WebViewActivity activity = WebViewAddressTest.start(base + "/clips.html");
        loadPage(activity, base + "/clips.html");
        assertNotNull(activity.youIcon);
        // The icon must be a direct child of the top bar.
        assertSame(activity.topBar, activity.youIcon.getParent());

        openVideoMenu(activity).downloadButton.performClick();
        // The dialog and its adapter are awaited separately, since the list is filled after the
        // dialog exists.
        MainDownSvcTest.waitFor(() -> activity.videoListDialog != null && activity.videoListDialog.listAdapter != null);
        DialogVideoList list = activity.videoListDialog;
        // Two rows, one per video source; the image is not listed.
        assertEquals(2, list.listAdapter.getItemCount());
        // Row text is the file name from the address: /media/second.webm shows as second.webm.
        assertEquals("second.webm", list.listAdapter.items.get(1).text);

        // the second row is tapped
        MainDownSvcTest.waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(1) != null);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null);
        // The full address of the tapped row, not its file name, reaches the download dialog.
        assertEquals(base + "/media/second.webm", activity.downUrlDialog.downUrl);
        // Going down the download path leaves the icon in place.
        assertNotNull(activity.youIcon);
    }

    @Test
    public void theMenuOpensThePageVideoInThePlayer() throws Exception {
        String base = serve();
        WebViewActivity activity = WebViewAddressTest.start(base + "/clips.html");
        loadPage(activity, base + "/clips.html");

        // The picture-in-picture row opens the first video found and passes the page address
        // along.
        openVideoMenu(activity).pipButton.performClick();
        MainDownSvcTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(base + "/media/first.mp4", intent.getDataString());
        assertEquals(true, intent.getBooleanExtra("EXTRA_PIP", false));
        assertEquals(base + "/clips.html", intent.getStringExtra("EXTRA_URL"));
    }

    @Test
    public void aPageWithoutVideoShowsNoIconAndTheNextPageDropsIt() throws Exception {
        String base = serve();
        WebViewActivity activity = WebViewAddressTest.start(base + "/clips.html");
        // The activity started on clips.html, but this replay loads plain.html, so the icon
        // follows the loaded resources, not the start address.
        loadPage(activity, base + "/plain.html");
        assertNull(activity.youIcon);

        loadPage(activity, base + "/clips.html");
        assertNotNull(activity.youIcon);
        // A following page without video removes the icon left by the previous page.
        loadPage(activity, base + "/plain.html");
        assertNull(activity.youIcon);
    }

    @Test
    public void aSearchFromTheVideoListSearchesTheWords() throws Exception {
        String base = serve();
        WebViewActivity activity = WebViewAddressTest.start(base + "/clips.html");
        // Called directly to create the list dialog without loading a page or tapping the icon.
        activity.showVideoMenu(0);
        // Calls the list's search callback directly with the words and the page address, the third
        // argument null.
        activity.videoListDialog.listener.onSearch("red apples", base + "/clips.html", null);
        shadowOf(Looper.getMainLooper()).idle();
        Uri uri = Uri.parse(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("https", uri.getScheme());
        // Either space encoding is accepted, since + and %20 both encode a space in a query.
        assertTrue(uri.getQuery().contains("red+apples") || uri.getQuery().contains("red%20apples"));
    }
}
