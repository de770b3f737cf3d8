package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The filter list update at the browser's start: a list that is on and has a web address (here a
 * list served on this machine) is downloaded by MainFilterSvc, and the ad blocker reads its rules
 * again, so the page's requests that match them are blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFilterUpdateTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        if (DbBookFilter.instance != null) {
            DbBookFilter.instance.close();
            DbBookFilter.instance = null;
        }
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void servedListIsDownloadedAtStartAndItsRulesBlockRequests() throws Exception {
        // Two rules, with an empty rule between them that is passed over
        byte[] list = "! served list\n||ads.one.test^\n\n   \n/track/pixel\n".getBytes(StandardCharsets.UTF_8);
        CountDownLatch serve = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list.txt", exchange -> {
            asked.incrementAndGet();
            try {
                serve.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // answer now
            }
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        String listUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.txt";
        assertNotNull(DbBookFilter.insertItem(context, listUrl, "served list"));

        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/filter.html");
        WebNestView view = activity.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        String ad = "https://cdn.ads.one.test/banner.js";
        String pixel = "https://stats.page.test/track/pixel.gif";
        String image = "https://page.test/logo.png";

        // While the list is still on its way, the blocker reads what is stored: nothing yet
        MainDownSvcTest.waitFor(() -> asked.get() == 1 && activity.filterSvc != null);
        assertNull(client.shouldInterceptRequest(view, request(ad)));
        MainDownSvcTest.waitFor(() -> !activity.webClean.mDbMode);
        assertNull(client.shouldInterceptRequest(view, request(ad)));

        // The list arrives: it is stored, the update ends and the blocker reads the rules again
        serve.countDown();
        MainDownSvcTest.waitFor(() -> activity.filterSvc == null
                && client.shouldInterceptRequest(view, request(ad)) != null);
        assertEquals(-1, client.shouldInterceptRequest(view, request(ad)).getData().read());
        assertNotNull(client.shouldInterceptRequest(view, request(pixel)));
        assertNull(client.shouldInterceptRequest(view, request(image)));
        File file = new File(MainUtil.getFilterPath(context, listUrl));
        assertTrue(file.exists());
        assertEquals(1, asked.get());
    }
}
