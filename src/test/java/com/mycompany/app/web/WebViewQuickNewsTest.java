/*
 * Checks the news section of the quick access page against an RSS feed served on a local HTTP
 * server whose address is put in the static news setting. Each test sets the feed body, opens a
 * new tab on the quick access page and waits for the news load. It then reads the adapter rows by
 * type: stories must be sorted newest first with the source cut from the title, a tap on a story
 * must load its link, and an empty feed must leave one placeholder row.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.pref.PrefZtwo;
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
import java.util.ArrayList;
import java.util.List;

/**
 * The news of the home page read from the feed address set in the settings (PrefZtwo.mNewsUrl),
 * served here on 127.0.0.1: its stories follow the Quick Access grid, newest first, and a tap
 * opens one; an empty feed leaves only the placeholder rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickNewsTest {
    private HttpServer server;
    /**
     * The body returned to every request; each test sets it before opening the tab.
     */
    private String feed;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the news address below is built from the bound
        // port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", exchange -> {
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
        PrefZtwo.mNewsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml";
    }

    @After
    public void stopServer() {
        // The setting is static, so it is cleared for later tests in the same process.
        PrefZtwo.mNewsUrl = null;
        server.stop(0);
    }

    /**
     * Builds one RSS item with the title, link and date inserted as given, without escaping, and a
     * fixed source named Local.
     */
    private static String item(String title, String link, String date) {
        return "<item><title>" + title + "</title><link>" + link + "</link><pubDate>" + date
                + "</pubDate><source url=\"http://127.0.0.1/\">Local</source></item>";
    }

    private static WebViewActivity startNewTab() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives the activity through its start-up lifecycle so the web view and the
        // address bar exist.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        waitFor(() -> activity.webView != null && activity.webView.getUrl() != null);
        // The quick access page (menu code 37), whatever tab the start restored
        activity.showQuickAccess();
        // The quick view is created only once the quick access page is shown, so both it and the
        // finished news load are awaited.
        waitFor(() -> activity.webView.quickView != null && activity.webView.quickView.newsLoaded);
        return activity;
    }

    /**
     * Collects the adapter rows of the given type in adapter order, skipping null items; the tests
     * ask for type 7 for stories and type 6 for the placeholder row.
     */
    private static List<QuickAdapter.QuickItem> newsRows(QuickView quick, int type) {
        List<QuickAdapter.QuickItem> rows = new ArrayList<>();
        for (int i = 0; i < quick.adapter.getItemCount(); i++) {
            QuickAdapter.QuickItem item = quick.adapter.getItem(i);
            if (item != null && item.type == type) {
                rows.add(item);
            }
        }
        return rows;
    }

    @Test
    public void feedStoriesShowNewestFirstAndATapOpensOne() {
        // The older story comes first in the feed and is dated 14 Dec against 15 Dec, so only
        // sorting by date can put the newer one first.
        feed = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local news</title>"
                + item("Older story - Local", "http://127.0.0.1:8000/older.html", "Mon, 14 Dec 2026 08:00:00 GMT")
                + item("Newer story - Local", "http://127.0.0.1:8000/newer.html", "Tue, 15 Dec 2026 08:00:00 GMT")
                + "</channel></rss>";
        WebViewActivity activity = startNewTab();
        QuickView quick = activity.webView.quickView;
        List<QuickAdapter.QuickItem> stories = newsRows(quick, 7);
        assertEquals(2, stories.size());
        // The source after " - " leaves the title
        assertEquals("Newer story", stories.get(0).title);
        assertEquals("Older story", stories.get(1).title);
        assertEquals("Local", stories.get(0).source);

        // Searches back from the last row for the older story by identity, since the stories
        // follow the grid near the end of the adapter.
        int position = quick.adapter.getItemCount() - 1;
        while (quick.adapter.getItem(position) != stories.get(1)) {
            position--;
        }
        // RecyclerView binds holders only for rows in view, so it is scrolled there before the
        // holder is looked up.
        quick.listView.scrollToPosition(position);
        final int storyPosition = position;
        waitFor(() -> quick.listView.findViewHolderForAdapterPosition(storyPosition) != null);
        View row = quick.listView.findViewHolderForAdapterPosition(storyPosition).itemView;
        // The click must load the story's link into the tab's web view, which the wait below
        // checks.
        row.performClick();
        waitFor(() -> "http://127.0.0.1:8000/older.html".equals(activity.webView.getUrl()));
    }

    @Test
    public void emptyFeedLeavesThePlaceholderRows() {
        // A channel with a title and no items.
        feed = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local news</title></channel></rss>";
        WebViewActivity activity = startNewTab();
        QuickView quick = activity.webView.quickView;
        assertTrue(newsRows(quick, 7).isEmpty());
        // No story rows, exactly one placeholder row, and the quick view stays shown.
        assertEquals(1, newsRows(quick, 6).size());
        assertTrue(quick.isShown());
    }
}
