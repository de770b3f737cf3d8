package com.mycompany.app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainDownSvcTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "Add bookmark" (menu code 63) as a user taps it on page after page: the mark of each new page
 * is checked as it loads, so every page is added, and on a bookmarked page the item removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBookmarkAddTest {

    @After
    public void tearDown() {
        if (DbBookWeb.instance != null) {
            DbBookWeb.instance.close();
            DbBookWeb.instance = null;
        }
    }

    static void visit(WebViewActivity activity, String url) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        activity.webView.loadUrl(url);
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
    }

    private static boolean stored(WebViewActivity activity, String url) {
        return DbBookWeb.getBookId(activity, url) > 0L;
    }

    @Test
    public void bookmarksAddedOnThreePagesAreAllStoredAndTheItemRemovesAMarkedOne() throws Exception {
        String[] pages = {"http://127.0.0.1:8000/one.html", "http://127.0.0.1:8000/two.html",
                "http://127.0.0.1:8000/three.html"};
        WebViewActivity activity = WebViewAddressTest.start(pages[0]);
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {
                visit(activity, pages[i]);
                MainDownSvcTest.waitFor(() -> {
                    WebViewHistoryListTest.idle();
                    return !activity.mIsBookmarked;
                });
            }
            WebViewHistoryListTest.tapMenuRow(activity, 63);
            String url = pages[i];
            MainDownSvcTest.waitFor(() -> {
                WebViewHistoryListTest.idle();
                return activity.mIsBookmarked && stored(activity, url);
            });
        }
        for (String url : pages) {
            assertTrue(url, stored(activity, url));
        }

        // the page in view is bookmarked: the item takes it out
        WebViewHistoryListTest.tapMenuRow(activity, 63);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return !stored(activity, pages[2]);
        });
        assertFalse(stored(activity, pages[2]));
        assertTrue(stored(activity, pages[1]));
    }
}
