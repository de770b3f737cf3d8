/*
 * Checks that the home page's news is read again an hour after a load only while auto refresh is
 * on. A local HTTP server serves whatever string the test last put in feed and counts each
 * request, so the test can tell a new read from none. Setup points the static news address at that
 * server and teardown clears the static settings the test changes. Each test opens a new tab,
 * waits for the first news load, then moves the load time and the main looper's clock past the
 * hour and compares the read count and the story rows.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The hourly check of the home page's news (WebViewActivity$461$1), with the feed served on
 * 127.0.0.1: with auto refresh on, an hour after a load the news is read again and the new stories
 * replace the old (a story with an empty title is skipped); with it off the feed is not read again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickNewsRefreshTest {
    private HttpServer server;
    /**
     * Written by the test thread and read on the server's handler thread, so volatile makes each
     * new feed visible to the next request.
     */
    private volatile String feed;
    /**
     * Counts every request the handler answers; one read per load is what the assertions expect.
     */
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the news address below reads back from
        // the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", exchange -> {
            reads.incrementAndGet();
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/rss+xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The image loader that MainApp sets up (this test runs without MainApp)
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        // The field is static and outlives the test, so teardown sets it back to null.
        PrefZtwo.mNewsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml";
    }

    @After
    public void stopServer() {
        // Both settings are static and would leak into later tests in the same process.
        PrefZtwo.mNewsUrl = null;
        PrefZtwo.newsAutoRefresh = false;
        server.stop(0);
    }

    /**
     * Builds an RSS feed with one item per title, dated a day apart from 10 Dec, so later titles
     * are newer; the weekDays table limits it to four titles. For feedOf("First", "Second") the
     * items link to /10.html and /11.html and are dated Thu, 10 Dec and Fri, 11 Dec.
     */
    private static String feedOf(String... titles) {
        StringBuilder builder = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local news</title>");
        String[] weekDays = {"Thu", "Fri", "Sat", "Sun"};
        int day = 10;
        for (String title : titles) {
            builder.append("<item><title>").append(title).append("</title><link>http://127.0.0.1:8000/")
                    .append(day).append(".html</link><pubDate>").append(weekDays[day - 10]).append(", ").append(day)
                    .append(" Dec 2026 08:00:00 GMT</pubDate><source url=\"http://127.0.0.1/\">Local</source></item>");
            day++;
        }
        return builder.append("</channel></rss>").toString();
    }

    /**
     * Opens the launcher activity through setup, waits for its web view to have a URL, switches to
     * the quick access page and waits until the first news load has finished.
     */
    private static WebViewActivity startNewTab() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        waitFor(() -> activity.webView != null && activity.webView.getUrl() != null);
        activity.showQuickAccess();
        waitFor(() -> activity.webView.quickView != null && activity.webView.quickView.newsLoaded);
        return activity;
    }

    /**
     * Collects the titles of the rows of type 7, the story rows, in adapter order; null items are
     * skipped.
     */
    private static List<String> stories(QuickView quick) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < quick.adapter.getItemCount(); i++) {
            QuickAdapter.QuickItem item = quick.adapter.getItem(i);
            if (item != null && item.type == 7) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    @Test
    public void anHourLaterTheNewsIsReadAgainOnlyWithAutoRefresh() {
        PrefZtwo.newsAutoRefresh = true;
        feed = feedOf("First", "Second");
        WebViewActivity activity = startNewTab();
        QuickView quick = activity.webView.quickView;
        assertEquals(2, stories(quick).size());
        assertEquals(1, reads.get());

        // An hour on, the feed holds three stories and one with an empty title; the check reads
        // the clock of the machine, so the load is dated 31 minutes back
        feed = feedOf("First", "Second", "", "Third");
        quick.newsTime = System.currentTimeMillis() - 31 * 60 * 1000L;
        // Runs every main-looper task due within the next 61 minutes, which takes in the hourly
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        // Four items arrive but the empty title is dropped, leaving three stories; "Third" carries
        // the latest date, 13 Dec, so it comes first.
        waitFor(() -> reads.get() == 2 && quick.newsLoaded && stories(quick).size() == 3);
        assertEquals("Third", stories(quick).get(0));

        // With auto refresh off the next hour reads nothing
        PrefZtwo.newsAutoRefresh = false;
        feed = feedOf("Fourth");
        quick.newsTime = System.currentTimeMillis() - 31 * 60 * 1000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        // Waiting on newsLoaded lets pending work settle; a read count still at 2 shows the feed
        // was not fetched again, and the three stories stay.
        waitFor(() -> quick.newsLoaded);
        assertEquals(2, reads.get());
        assertEquals(3, stories(quick).size());
    }
}
