package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbAdsCmd;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The page clean on every load: when a page finishes loading (WebViewActivity.LocalWebViewClient
 * calls WebNestView.updateAds), the clean runner (WebNestView$24 -> $24$1 -> $24$1$1) hides on it
 * the areas the user blocked on its host and the element rules of the filter lists for it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageCleanTest {

    private HttpServer server;

    /** The rules of other tests stay in their databases. */
    @Before
    @After
    public void closeDatabases() {
        if (server != null) {
            server.stop(0);
        }
        if (DbBookFilter.instance != null) {
            DbBookFilter.instance.close();
            DbBookFilter.instance = null;
        }
        if (DbBookUser.instance != null) {
            DbBookUser.instance.close();
            DbBookUser.instance = null;
        }
        if (DbAdsCmd.instance != null) {
            DbAdsCmd.instance.close();
            DbAdsCmd.instance = null;
        }
    }

    /** Waits for the clean of the page that finished loading on view, and for its script. */
    static void waitClean(WebNestView view) {
        MainDownSvcTest.waitFor(() -> !view.mCleaning && view.mCleanUrl == null);
        // the run's script was posted before it ended
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page url loads again as the engine reports it, and the clean script it gets. */
    private static String load(WebViewActivity activity, String url) {
        WebNestView view = activity.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        waitClean(view);
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void blockedAreasAreHiddenAgainOnTheirHostOnly() throws Exception {
        String url = "http://127.0.0.1:8000/area.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        // Block area (menu code 73): two areas are applied, an emptied one is refused
        activity.runMenuItem(73);
        MainDownSvcTest.waitFor(() -> activity.areaView != null && activity.areaView.getVisibility() == View.VISIBLE
                && !activity.areaTouchPending);
        DialogEditArea empty = WebAreaModeTest.pick(activity, "\"div.ad-box!@!null!@!ad!@!div\"");
        empty.editText.setText(" ");
        empty.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        empty.editText.setText("div.ad-box");
        empty.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebAreaModeTest.pick(activity, "\"#banner!@!banner!@!null!@!aside\"").applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("div.ad-box,#banner", DbBookUser.getCmd(activity, "127.0.0.1"));

        // The same page again: one style hides both saved areas, with the built-in ad selectors
        String script = load(activity, url);
        assertTrue(script, script.contains("textContent='div.ad-box,#banner,ins[class*=\"adsbygoogle\"]"));

        // A page of another host gets the built-in selectors only
        script = load(activity, "http://localhost:8000/other.html");
        assertTrue(script, script.contains("textContent='ins[class*=\"adsbygoogle\"]"));
        assertFalse(script, script.contains("ad-box") || script.contains("#banner"));
    }

    @Test
    public void elementRuleOfAServedFilterListHidesItsElement() throws Exception {
        byte[] list = "! served list\n127.0.0.1##div.sponsor\n".getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list.txt", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        server.start();
        String listUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.txt";
        assertNotNull(DbBookFilter.insertItem(RuntimeEnvironment.getApplication(), listUrl, "served list"));

        // The browser's start downloads the list and the ad blocker reads its rules
        String url = "http://127.0.0.1:8000/news.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        MainDownSvcTest.waitFor(() -> activity.filterSvc == null && activity.webClean.getEleList("127.0.0.1") != null);

        String script = load(activity, url);
        assertTrue(script, script.contains("textContent='div.sponsor,ins[class*=\"adsbygoogle\"]"));
    }
}
