/*
 * Runs a local HttpServer that serves a two-item RSS feed and counts each request, then points the
 * news address at it before the home page starts. The test then opens the region picker through
 * the news menu, picks a row and watches the request count. A count that climbs shows the news
 * being read again, and a count that holds shows it was not. startServer and stopServer set and
 * clear shared static preferences, so each test starts with region 0 and ends with no address.
 * openLocale, localeRow and text are the steps the test repeats.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.dialog.DialogNewsLocale;
import com.mycompany.app.dialog.DialogNewsMenu;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The language button of the news menu opens the region picker (DialogNewsLocale) over the news
 * regions; a pick stores the region and reads the news again (the feed on 127.0.0.1 counts its
 * readings), the region already set changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewNewsLocaleTest {
    private HttpServer server;
    /**
     * An AtomicInteger because the handler runs on the server's own thread while the test thread
     * polls the count inside waitFor.
     */
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the address built below reads that port
        // back. A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", exchange -> {
            reads.incrementAndGet();
            byte[] body = ("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local</title>"
                    + "<item><title>First story</title><link>http://127.0.0.1/1</link></item>"
                    + "<item><title>Second story</title><link>http://127.0.0.1/2</link></item>"
                    + "</channel></rss>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/rss+xml");
            // The exact length is sent before the body, so the response is sent with a fixed
            // length and the stream is closed once the bytes are written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The ImageLoader singleton is initialised only when no earlier setup in this process has
        // already done it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        PrefZtwo.mNewsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml";
        // Starting from region 0 makes the later pick of row 2 a real change, which the first part
        // of the test needs.
        PrefZtwo.mNewsLang = 0;
    }

    @After
    public void stopServer() {
        // Restores the shared statics so a later test does not read this test's feed address or
        // region.
        PrefZtwo.mNewsUrl = null;
        PrefZtwo.mNewsLang = 0;
        server.stop(0);
    }

    private static DialogNewsLocale openLocale(WebViewActivity activity) {
        // Row 5 of the quick view is taken as the news header, and its long press opens the news
        // menu.
        View header = WebViewQuickNewsHeaderTest.row(activity.webView.quickView, 5);
        assertTrue(header.performLongClick());
        // showAnimator being null means the menu's opening animation has finished. Clicking the
        // language button earlier could land mid-animation.
        waitFor(() -> activity.newsMenu != null && activity.newsMenu.languageButton != null
                && activity.newsMenu.showAnimator == null && activity.newsMenu.menuLayout.getVisibility() == View.VISIBLE);
        DialogNewsMenu menu = activity.newsMenu;
        menu.languageButton.performClick();
        // Besides a shown picker with laid-out rows, the wait requires the news menu to be closed
        // and to have released its activity.
        waitFor(() -> activity.mNewsLocaleDialog != null && activity.mNewsLocaleDialog.isShowing()
                && activity.mNewsLocaleDialog.recyclerView.getChildCount() > 0 && activity.newsMenu == null
                && menu.activity == null);
        return activity.mNewsLocaleDialog;
    }

    private static View localeRow(DialogNewsLocale dialog, int position) {
        // findViewHolderForAdapterPosition only returns holders that are laid out, so the row is
        // scrolled into view first and the wait polls until it is bound.
        dialog.recyclerView.scrollToPosition(position);
        waitFor(() -> dialog.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return dialog.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches depth first and returns the text of the first TextView it meets. It returns null
     * when the subtree has none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = text(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRegionPickReadsTheNewsAgainAndTheSameRegionChangesNothing() {
        WebViewActivity activity = WebViewQuickNewsHeaderTest.startHomePage();
        QuickView quick = activity.webView.quickView;
        // Waits for the first read of the feed to finish, so every later count starts from 1.
        waitFor(() -> reads.get() == 1 && activity.newsLoader == null);

        DialogNewsLocale dialog = openLocale(activity);
        // The picker shows one row for each entry of the news_code array.
        assertEquals(activity.getResources().getStringArray(com.mycompany.app.soulbrowser.R.array.news_code).length,
                dialog.langAdapter.getItemCount());
        View korean = localeRow(dialog, 2);
        assertEquals("Korean (South Korea)", text(korean));
        korean.performClick();
        // A pick is done only once the picker has closed, the feed has been read a second time,
        // the news is loaded and the loader is cleared.
        waitFor(() -> activity.mNewsLocaleDialog == null && reads.get() == 2 && quick.newsLoaded
                && activity.newsLoader == null);
        assertEquals(2, PrefZtwo.mNewsLang);

        // The region already set: the picker closes and the news is not read again
        localeRow(openLocale(activity), 2).performClick();
        waitFor(() -> activity.mNewsLocaleDialog == null);
        assertEquals(2, PrefZtwo.mNewsLang);
        // The request count stays at 2, so picking the region already set did not read the feed
        // again.
        assertEquals(2, reads.get());
        assertNull(activity.newsMenu);
    }
}
