package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbBookTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A page that loads in the current tab: the web view's callbacks give the tab the address it went
 * to and the title of the page, and the tab is stored with them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewHistoryTest {

    /** The stored row of the current tab, once the background save has written the title. */
    private static WebTabAdapter.WebTabItem storedTab(WebViewActivity activity, String title)
            throws InterruptedException {
        WebTabAdapter.WebTabItem row = null;
        long end = System.currentTimeMillis() + 10000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WebTabAdapter.WebTabItem> stored = DbBookTab.getTabList(activity, false);
            row = stored == null || stored.size() <= activity.tabIndex ? null : stored.get(activity.tabIndex);
            if (row != null && title.equals(row.title)) {
                return row;
            }
            Thread.sleep(20L);
        }
        return row;
    }

    @Test
    public void loadedPageGivesTheTabItsAddressAndTitle() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();

        // The page moved on to another address, then finished with its title
        activity.webView.loadUrl("http://127.0.0.1:8000/two.html");
        client.onPageStarted(activity.webView, "http://127.0.0.1:8000/two.html", null);
        client.doUpdateVisitedHistory(activity.webView, "http://127.0.0.1:8000/two.html", false);
        chrome.onReceivedTitle(activity.webView, "Page two");
        client.onPageFinished(activity.webView, "http://127.0.0.1:8000/two.html");
        shadowOf(Looper.getMainLooper()).idle();

        WebTabAdapter.WebTabItem tab = activity.getTabItem(activity.tabIndex);
        assertEquals("http://127.0.0.1:8000/two.html", tab.url);
        assertEquals("Page two", tab.title);
        assertEquals("http://127.0.0.1:8000/two.html", activity.editAuto.getText().toString());
        WebTabAdapter.WebTabItem row = storedTab(activity, "Page two");
        assertEquals("Page two", row.title);
        assertEquals("http://127.0.0.1:8000/two.html", row.url);
    }
}
