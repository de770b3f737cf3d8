/*
 * Runs a local HTTP server that returns an RSS channel with no items, points the news address at
 * it and starts the browser from its launcher to show the home page with news rows. Rows are found
 * by adapter item type and scrolled into view. The test checks that the news header opens the
 * quick menu anchored at that row, and that each tap on the empty row starts the news settings
 * exactly once. serveEmptyFeed, startHomePage and row are static and package-visible, so they can
 * be shared with other tests.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.setting.SettingNews;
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

/**
 * The news rows of the home page, read from an empty feed served on 127.0.0.1: a tap on the news
 * header opens the menu of the home page at the header (onQuickHeader), a tap on the empty row
 * opens the news settings (onQuickScrollTop), once per tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickNewsHeaderTest {
    /**
     * Held from setUp to tearDown so the server can be stopped after each test.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = serveEmptyFeed();
    }

    @After
    public void stopServer() {
        // Clears the news address before stopping the server, so later tests do not point at a
        // port that is closed.
        PrefZtwo.mNewsUrl = null;
        server.stop(0);
    }

    /**
     * Serves an empty feed on 127.0.0.1 and sets it as the news address: the home page shows the
     * news header and the empty row.
     */
    static HttpServer serveEmptyFeed() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back below to build
        // the address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", exchange -> {
            // A channel with a title and no items gives a feed with no entries, which leads to the
            // empty row.
            byte[] body = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local</title></channel></rss>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/rss+xml");
            // The body length is sent as a fixed content length before the body is written, and
            // try-with-resources closes the stream, which ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The image loader is a process-wide singleton, so init is guarded against a set-up left
        // by an earlier test.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        // Set only after start, once getAddress reports the bound port.
        PrefZtwo.mNewsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml";
        return server;
    }

    /**
     * Starts the browser from its launcher and shows the home page with its news rows.
     */
    static WebViewActivity startHomePage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Waits for the first page URL, so start-up loading has finished before the grid is shown.
        waitFor(() -> activity.webView != null && activity.webView.getUrl() != null);
        activity.showQuickAccess();
        // newsLoaded must be true before rows are looked up, since the header and empty rows come
        // from reading the feed.
        waitFor(() -> activity.webView.quickView != null && activity.webView.quickView.newsLoaded);
        return activity;
    }

    /**
     * Scans the adapter data and not the attached views, so rows that are off screen are found
     * too; it scrolls to the first match, waits for its holder and returns null when no item has
     * that type.
     */
    static View row(QuickView quick, int type) {
        for (int i = 0; i < quick.adapter.getItemCount(); i++) {
            if (quick.adapter.getItem(i).type == type) {
                final int position = i;
                quick.listView.scrollToPosition(position);
                waitFor(() -> quick.listView.findViewHolderForAdapterPosition(position) != null);
                return quick.listView.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        return null;
    }

    @Test
    public void newsHeaderOpensTheMenuAndTheEmptyRowTheNewsSettings() {
        WebViewActivity activity = startHomePage();
        QuickView quick = activity.webView.quickView;

        // Type 5 is the news header row, the row this step taps.
        View header = row(quick, 5);
        assertNotNull(header);
        header.performClick();
        waitFor(() -> activity.quickMenu != null && activity.quickMenu.isShowing());
        // assertSame checks that the menu is anchored at the header view itself and not at another
        // view.
        assertSame(header, activity.quickMenu.anchor);
        activity.quickMenu.dismiss();
        // Dismissing clears the activity's menu field, so the next step starts with no menu open.
        waitFor(() -> activity.quickMenu == null);

        row(quick, 6).performClick();
        // quickLoading is polled until false, so the open has finished before the started intent
        // is read.
        waitFor(() -> !activity.quickLoading);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingNews.class.getName(), started.getComponent().getClassName());
        // Open again after the first open went through
        row(quick, 6).performClick();
        waitFor(() -> !activity.quickLoading);
        assertEquals(SettingNews.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.quickLoading);
    }
}
