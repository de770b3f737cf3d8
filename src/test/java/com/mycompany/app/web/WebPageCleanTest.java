package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbAdsCmd;
import com.mycompany.app.db.book.DbBookAds;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogSetAdblock;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.setting.SettingClean;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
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
        if (DbBookAds.instance != null) {
            DbBookAds.instance.close();
            DbBookAds.instance = null;
        }
    }

    /** Serves a filter list on this machine and returns its address. */
    private String serve(String text) throws IOException {
        byte[] list = text.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list.txt", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/list.txt";
    }

    /** The filter lists, as the Ads block row of the clean mode settings opens them. */
    private static DialogListBook filterLists(SettingClean clean) {
        clean.listAdapter.listener.onSettingChanged(null, 1, false, 0);
        DialogListBook lists = clean.listDialog;
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return lists.listView != null && lists.listView.listAdapter != null && lists.listView.addButton != null;
        });
        return lists;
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
        String listUrl = serve("! served list\n127.0.0.1##div.sponsor\n");
        assertNotNull(DbBookFilter.insertItem(RuntimeEnvironment.getApplication(), listUrl, "served list"));

        // The browser's start downloads the list and the ad blocker reads its rules
        String url = "http://127.0.0.1:8000/news.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        MainDownSvcTest.waitFor(() -> activity.filterSvc == null && activity.webClean.getEleList("127.0.0.1") != null);

        String script = load(activity, url);
        assertTrue(script, script.contains("textContent='div.sponsor,ins[class*=\"adsbygoogle\"]"));
    }

    @Test
    public void aListAddedOrSwitchedOffInTheFilterListsCountsFromTheNextLoad() throws Exception {
        String listUrl = serve("! four\n||adtrack-four.test^\n127.0.0.1##section.late-banner\n");
        String url = "http://127.0.0.1:8000/news.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        WebNestView view = activity.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        String ad = "https://adtrack-four.test/pixel.js";
        // A page has loaded and the ad blocker has read the lists there were
        assertNull(client.shouldInterceptRequest(view, WebFilterUpdateTest.request(ad)));
        MainDownSvcTest.waitFor(() -> activity.filterSvc == null && !activity.webClean.mDbMode);
        assertFalse(load(activity, url).contains("late-banner"));

        // The list is added in Settings, Clean mode, Ads block; back on the page both its rules apply
        SettingClean clean = WebViewSettingScreensTest.openRow(WebViewSettingScreensTest.openMain(activity), 7,
                SettingClean.class);
        DialogListBook lists = filterLists(clean);
        FilterListAddTest.add(lists, "Four", listUrl);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return lists.listView.updateFilterDialog == null;
        });
        lists.dismiss();
        MainDownSvcTest.waitFor(() -> client.shouldInterceptRequest(view, WebFilterUpdateTest.request(ad)) != null);
        String script = load(activity, url);
        assertTrue(script, script.contains("section.late-banner"));

        // Switched off there, it blocks no more
        DialogListBook again = filterLists(clean);
        MainListAdapter adapter = again.listView.listAdapter;
        int child = 0;
        while (!listUrl.equals(adapter.getChild(0, child).path)) {
            child++;
        }
        MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) adapter.getChildView(0, child, false,
                null, again.listView.expandView).getTag();
        holder.checkButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            try (Cursor off = DbBookFilter.getInstance(activity).getReadableDatabase().query("DbBookFilter_table",
                    new String[]{"_id"}, "_path=? AND _use=0", new String[]{listUrl}, null, null, null)) {
                return off.getCount() == 1;
            }
        });
        again.dismiss();
        MainDownSvcTest.waitFor(() -> client.shouldInterceptRequest(view, WebFilterUpdateTest.request(ad)) == null);
    }

    @Test
    public void aSiteAllowedAdsGetsNoAdHidingScriptWhileOthersDo() throws Exception {
        String url = "http://127.0.0.1:8000/allowed.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        // Main menu "allow ads on this site" (code 62)
        activity.runMenuItem(62);
        shadowOf(Looper.getMainLooper()).idle();
        DialogSetAdblock dialog = activity.adblockDialog;
        MainDownSvcTest.waitFor(() -> dialog.adapter != null && dialog.isShowing());
        assertTrue(WebSitePrivacyTest.tap(dialog.recyclerView, DialogSetAdblock.ITEM_ADS));
        dialog.dismiss();

        String script = load(activity, url);
        assertFalse(script, script != null && script.contains("adsbygoogle"));
        script = load(activity, "http://localhost:8000/other.html");
        assertTrue(script, script.contains("textContent='ins[class*=\"adsbygoogle\"]"));
    }
}
