/*
 * Serves a two-item RSS feed on a free local port, counts each request and points the news address
 * at it with topic 0 and no query. The test long-presses the news header to open the menu, then
 * drives a topic row and the search row. Each step is checked through the stored topic and query,
 * the request count and the activity's menu fields. openMenu waits until the menu's rows are laid
 * out and its animation is over. menuRow scrolls a row into view, and find looks up a view of a
 * given class inside the search dialog.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogNewsMenu;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.soulbrowser.R;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The news menu of the home page (DialogNewsMenu, WebViewActivity$322), opened by a long press on
 * the news header; the feed of two stories is served on 127.0.0.1 and counts its readings. A topic
 * pick stores the topic and reads the news again; the search row asks for a query, refuses an
 * empty one and reads the news again with a given one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewNewsMenuTest {
    private HttpServer server;
    /**
     * Read by the test thread in waitFor and raised on the server thread, hence atomic.
     */
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and that port is read back into PrefZtwo.mNewsUrl below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", exchange -> {
            reads.incrementAndGet();
            byte[] body = ("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Local</title>"
                    + "<item><title>First story</title><link>http://127.0.0.1/1</link></item>"
                    + "<item><title>Second story</title><link>http://127.0.0.1/2</link></item>"
                    + "</channel></rss>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/rss+xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The shared ImageLoader is initialised only if no earlier setup has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        PrefZtwo.mNewsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml";
        // Topic 0 and no query at the start make the pick of topic 2 a change. They also let the
        // test show that an empty search leaves the topic at 2.
        PrefZtwo.newsTopic = 0;
        PrefZtwo.newsQuery = null;
    }

    @After
    public void stopServer() {
        // Clears the statics this test writes, so later tests start without this feed, topic or
        // query.
        PrefZtwo.mNewsUrl = null;
        PrefZtwo.newsTopic = 0;
        PrefZtwo.newsQuery = null;
        server.stop(0);
    }

    private static DialogNewsMenu openMenu(WebViewActivity activity) {
        View header = WebViewQuickNewsHeaderTest.row(activity.webView.quickView, 5);
        assertNotNull(header);
        assertTrue(header.performLongClick());
        // The menu counts as open only when its rows exist and showAnimator is null, meaning the
        // opening animation is over. Clicking a row earlier could be lost.
        waitFor(() -> activity.newsMenu != null && activity.newsMenu.recyclerView != null
                && activity.newsMenu.recyclerView.getChildCount() > 0 && activity.newsMenu.showAnimator == null
                && activity.newsMenu.menuLayout.getVisibility() == View.VISIBLE);
        return activity.newsMenu;
    }

    private static View menuRow(DialogNewsMenu menu, int position) {
        menu.recyclerView.scrollToPosition(position);
        // A holder exists only for laid-out positions, so the row is scrolled to and polled until
        // it is bound.
        waitFor(() -> menu.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return menu.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first view of the given class in a depth-first search of the tree, or null if
     * there is none. The search dialog's field is reached this way through the window's decor
     * view.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTopicPickReadsTheNewsAgainAndAnEmptySearchIsRefused() {
        WebViewActivity activity = WebViewQuickNewsHeaderTest.startHomePage();
        QuickView quick = activity.webView.quickView;
        // Waits for the home page's first read of the feed, so the count of 1 is the baseline.
        waitFor(() -> reads.get() == 1 && activity.newsLoader == null);

        // Topic 2 (business): stored, the menu closes and the news is read again
        DialogNewsMenu menu = openMenu(activity);
        assertTrue(activity.mNewsMenuShown);
        TextView business = (TextView) menuRow(menu, 2);
        assertEquals("Business", business.getText().toString());
        business.performClick();
        // The topic is checked straight after the click, so it is stored synchronously. The reread
        // happens later and is waited for.
        assertEquals(2, PrefZtwo.newsTopic);
        // The menu has to be closed, the shown flag cleared and the menu's activity released,
        // along with a second read of the feed.
        waitFor(() -> reads.get() == 2 && quick.newsLoaded && activity.newsMenu == null
                && !activity.mNewsMenuShown && menu.activity == null);

        // The last row opens the news search: an empty query is refused, a query is kept as
        // topic 9 and the news is read again
        openMenu(activity);
        // Row 9 is the search row of the menu.
        menuRow(activity.newsMenu, 9).performClick();
        waitFor(() -> activity.mNewsSearchDialog != null && activity.mNewsSearchDialog.isShowing());
        View content = activity.mNewsSearchDialog.getWindow().getDecorView();
        AutoCompleteTextView field = find(content, AutoCompleteTextView.class);
        assertNotNull(field);
        // Fires the editor action on the still-empty field, which is the refused case.
        field.onEditorAction(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog stays open and the topic stays at 2.
        assertNotNull(activity.mNewsSearchDialog);
        assertEquals(2, PrefZtwo.newsTopic);

        field.setText("local news");
        field.onEditorAction(0);
        waitFor(() -> activity.mNewsSearchDialog == null && reads.get() == 3 && quick.newsLoaded);
        assertEquals(9, PrefZtwo.newsTopic);
        // The query is stored with spaces as plus signs: "local news" becomes "local+news".
        assertEquals("local+news", PrefZtwo.newsQuery);
        assertNull(activity.newsMenu);
        // The search also leaves the menu closed and its shown flag false.
        assertFalse(activity.mNewsMenuShown);
    }
}
