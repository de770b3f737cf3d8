/*
 * Serves an RSS feed of two dated items on a free local port and counts each request. The test
 * starts with the news off and no address. It opens SettingNews from the quick page's listener and
 * builds it from the captured intent. It enters the address through the menu and dialog, and
 * switches the news row on and then off. After each change, a fresh browser activity on the quick
 * page shows whether the feed's items arrive as news rows. Shared statics are set in startServer
 * and reset in stopServer. The helpers lay out lists so their row holders exist before they are
 * clicked.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingNews;
import com.mycompany.app.soulbrowser.R;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The news settings (SettingNews) opened from the quick access page's listener (WebViewActivity$198$2): the feed address row takes an address (an empty one is refused) and the news row turns
 * the news on and off; the home page reads the news from that feed, or none when off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewNewsSettingTest {
    private HttpServer server;
    /**
     * Counted on the server thread and read by the test thread, so an AtomicInteger.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port, and the test builds the feed address from the port it got.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", exchange -> {
            requests.incrementAndGet();
            byte[] body = ("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local</title>"
                    + item("First story - Local", "http://127.0.0.1:8000/first.html", "Mon, 14 Dec 2026 08:00:00 GMT")
                    + item("Second story - Local", "http://127.0.0.1:8000/second.html", "Tue, 15 Dec 2026 08:00:00 GMT")
                    + "</channel></rss>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/rss+xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        if (!ImageLoader.getInstance().isInited()) {
            // The shared ImageLoader is initialised only when no earlier setup did it.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        // No feed address yet: the news stays off so that no outside site is read
        PrefZtwo.mNewsUrl = null;
        PrefZtwo.mNewsUse = false;
    }

    @After
    public void stopServer() {
        PrefZtwo.mNewsUrl = null;
        // Turns news use back on and clears the address for tests that run later in the process.
        PrefZtwo.mNewsUse = true;
        server.stop(0);
    }

    /**
     * Builds one RSS item with a title, link, pubDate and a source element. The body above joins
     * two of them.
     */
    private static String item(String title, String link, String date) {
        return "<item><title>" + title + "</title><link>" + link + "</link><pubDate>" + date
                + "</pubDate><source url=\"http://127.0.0.1/\">Local</source></item>";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out at exactly 720 by 1600. A RecyclerView that is never laid out binds no
     * holders, and findViewHolderForAdapterPosition then returns null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    /**
     * Starts the browser from the package's launch intent and waits until its web view has a URL.
     * It then shows the quick access page and waits for the quick view's adapter before returning.
     */
    private static WebViewActivity startQuickPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        waitFor(() -> activity.webView != null && activity.webView.getUrl() != null);
        activity.showQuickAccess();
        waitFor(() -> activity.webView.quickView != null && activity.webView.quickView.adapter != null);
        return activity;
    }

    /**
     * Counts the adapter items whose type is 7, skipping null items. With the news on, the
     * two-item feed gives 2.
     */
    private static int newsRows(QuickView quick) {
        int count = 0;
        for (int i = 0; i < quick.adapter.getItemCount(); i++) {
            QuickAdapter.QuickItem item = quick.adapter.getItem(i);
            if (item != null && item.type == 7) {
                count++;
            }
        }
        return count;
    }

    /**
     * Row ids are not positions, so the position is looked up by id after the list is laid out.
     */
    private static SettingListAdapter.ViewHolder row(SettingNews screen, int id) {
        layout(screen.listView);
        return (SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(
                screen.listAdapter.findPositionById(id));
    }

    /**
     * Sets the text, applies it and idles the main looper so the toast or the stored address is in
     * place when the caller asserts.
     */
    private static void typeAddress(SettingNews screen, String text) {
        screen.infoDialog.mEditText.setText(text);
        screen.infoDialog.mApplyButton.performClick();
        idle();
    }

    @Test
    public void feedAddressAndNewsRowsReachTheHomePage() {
        Context context = RuntimeEnvironment.getApplication();
        WebViewActivity browser = startQuickPage();
        QuickView quick = browser.webView.quickView;
        // With the news off, the quick page has no news rows.
        assertEquals(0, newsRows(quick));

        // The quick access page's listener opens the news settings ($198$2)
        browser.webView.quickListener.onQuickScrollTop();
        idle();
        // Robolectric records the started intent without launching the screen, so the test builds
        // SettingNews itself from that intent.
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(SettingNews.class.getName(), started.getComponent().getClassName());
        SettingNews screen = Robolectric.buildActivity(SettingNews.class, started).setup().get();
        idle();
        assertNotNull(screen.listAdapter);
        // The row with id 1 starts unchecked because mNewsUse was set false.
        assertFalse(screen.listAdapter.getItem(screen.listAdapter.findPositionById(1)).checked);

        // The address row: direct input (entry 1) opens the address dialog
        row(screen, 2).rowView.performClick();
        idle();
        assertNotNull(screen.infoMenu);
        layout(screen.infoMenu.listView);
        screen.infoMenu.listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> screen.infoDialog != null && screen.infoDialog.mEditText != null);

        // An empty address is refused and the dialog stays
        typeAddress(screen, "");
        assertEquals(context.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertNotNull(screen.infoDialog);
        // Null or empty are both accepted, since no address was ever stored.
        assertTrue(PrefZtwo.mNewsUrl == null || PrefZtwo.mNewsUrl.isEmpty());

        String feed = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml";
        typeAddress(screen, feed);
        assertEquals(feed, PrefZtwo.mNewsUrl);
        // The row shows the stored address as its value once the dialog applies it.
        assertEquals(feed, row(screen, 2).valueView.getText().toString());

        // The news row on
        row(screen, 1).switchView.performClick();
        idle();
        assertTrue(PrefZtwo.mNewsUse);

        // Both are stored
        PrefZtwo.mNewsUrl = null;
        PrefZtwo.mNewsUse = false;
        PrefZtwo.load(context);
        assertEquals(feed, PrefZtwo.mNewsUrl);
        assertTrue(PrefZtwo.mNewsUse);

        // The home page reads the news from the feed
        WebViewActivity second = startQuickPage();
        // The second activity reads the stored address and loads the two items as news rows.
        waitFor(() -> second.webView.quickView.newsLoaded);
        assertEquals(2, newsRows(second.webView.quickView));

        // The news row off: the home page reads no feed
        row(screen, 1).switchView.performClick();
        idle();
        assertFalse(PrefZtwo.mNewsUse);
        // Snapshot of the request count, so an unchanged count after the next start shows no
        // request was made.
        int served = requests.get();
        WebViewActivity third = startQuickPage();
        // Only the looper is idled here, since with the news off there is no load to wait for.
        idle();
        assertEquals(0, newsRows(third.webView.quickView));
        assertEquals(served, requests.get());
    }
}
