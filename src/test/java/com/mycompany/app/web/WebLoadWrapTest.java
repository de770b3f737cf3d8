package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The image viewer's web-album loader (WebLoadWrap mode 1, a WebEmgLoad) on album pages served
 * from this machine: each page "-N" shows its image and links to the pages next to it. Robolectric
 * runs no page script, so the test hands the hidden web view's client the page end and the
 * outerHTML script the page's source, as a page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLoadWrapTest {

    static class Recorder implements WebLoadWrap.EmgLoadListener {
        final Map<Integer, String> items = new TreeMap<>();
        final List<Integer> order = new ArrayList<>();
        boolean complete;
        boolean stalled;

        @Override
        public void onItemLoaded(int index, String url) {
            items.put(index, url);
            order.add(index);
        }

        @Override
        public void onLoadComplete() {
            complete = true;
        }

        @Override
        public void onLoadStalled() {
            stalled = true;
        }
    }

    // pages abc-1 to abc-5, each with a bar of links to all; abc-5 has no image
    private static HttpServer serve() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/s/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int page = Integer.parseInt(path.substring(path.lastIndexOf('-') + 1));
            StringBuilder html = new StringBuilder("<html><body>");
            if (page != 5) {
                html.append("<img src=\"/logo.png\" width=\"40\" height=\"20\"><img src=\"/img/").append(page).append(".jpg\" width=\"800\" height=\"1200\">");
            }
            // the album's page bar
            for (int i = 1; i <= 5; i++) {
                html.append("<a href=\"/s/abc-").append(i).append("\">").append(i).append("</a>");
            }
            byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String read(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    // The page the hidden web view loads finishes and its source goes to the script's callback.
    private static String finishPage(WebView view) throws Exception {
        ShadowWebView shadow = shadowOf(view);
        String url = view.getUrl();
        shadow.getWebViewClient().onPageFinished(view, url);
        assertEquals("document.documentElement.outerHTML", shadow.getLastEvaluatedJavascript());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(read(url)));
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    @Test
    public void theLoaderReportsEachPagesImageThePageShownFirstAndStallsOnAPageWithoutOne() throws Exception {
        HttpServer server = serve();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            WebViewActivity activity = WebViewAddressTest.start(base + "/s/abc-1");
            ViewGroup parent = activity.findViewById(android.R.id.content);

            // the main loader from page 1 (index 0) walks on by the pages' links
            Recorder main = new Recorder();
            WebLoadWrap wrap = WebLoadWrap.create(1, activity, parent, base + "/s/abc-1", 0, true, main);
            WebView view = wrap.mEmgLoad.task;
            assertEquals(parent, view.getParent());
            assertEquals(base + "/s/abc-1", finishPage(view));
            assertEquals(base + "/img/1.jpg", main.items.get(0));
            // page 2 loads next; the viewer shows page 4 meanwhile: it is taken before page 3
            wrap.setIndex(3);
            assertEquals(base + "/s/abc-2", finishPage(view));
            assertEquals(base + "/s/abc-4", finishPage(view));
            assertEquals(base + "/img/4.jpg", main.items.get(3));
            // on from page 4: page 5 has no image, so the loader stops there
            assertEquals(base + "/s/abc-5", finishPage(view));
            assertEquals(List.of(0, 1, 3), main.order);
            assertTrue(main.stalled);
            assertFalse(main.complete);
            wrap.release();
            assertNull(view.getParent());

            // the other loader from page 2 walks back to page 1 and then has no page left
            Recorder sub = new Recorder();
            wrap = WebLoadWrap.create(1, activity, parent, base + "/s/abc-2", 1, false, sub);
            view = wrap.mEmgLoad.task;
            finishPage(view);
            assertEquals(base + "/s/abc-1", finishPage(view));
            assertEquals(base + "/img/2.jpg", sub.items.get(1));
            assertEquals(base + "/img/1.jpg", sub.items.get(0));
            assertTrue(sub.complete);
            assertFalse(sub.stalled);
            wrap.release();
        } finally {
            server.stop(0);
        }
    }
}
