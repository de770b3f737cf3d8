package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainDownSvcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The tab list's answers to the browser (WebViewActivity$524, the listener showTabList hands the
 * tab list dialog): a tapped tab shows, and the list it closes with (another order, tabs closed
 * in it) becomes the tabs of the browser and of DbBookTab; a list with no tab left gives the
 * new-tab page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTabListTest {

    private static final String ONE = "http://127.0.0.1:8000/one.html";
    private static final String TWO = "http://127.0.0.1:8000/two.html";

    /** The tabs the database holds, in order, as the browser's list after the background writes. */
    private static void assertStored(WebViewActivity activity) {
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == activity.tabList.size());
        ArrayList<WebTabAdapter.WebTabItem> stored = DbBookTab.getTabList(activity, false);
        for (int i = 0; i < stored.size(); i++) {
            assertEquals(activity.tabList.get(i).tabId, stored.get(i).tabId);
        }
    }

    @Test
    public void tabListTapAndCloseApplyToTheBrowser() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(ONE);
        int first = activity.tabIndex;
        // The address popup's "open in a new tab"; the new tab then loads TWO
        WebViewActivity.onAddressPopupItem(activity, 4);
        activity.loadWebUrl(null, TWO, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        int second = activity.tabIndex;
        WebViewActivity$524 listener = new WebViewActivity$524(activity);

        // A tap on the first tab in the list, which did not change
        listener.onItemClick(false, null, first, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, activity.tabIndex);
        assertEquals(ONE, shadowOf(activity.webView).getLastLoadedUrl());

        // The list closes in another order with the first tab closed in it: TWO's tab is left
        // and shows
        WebTabAdapter.WebTabItem two = activity.getTabItem(second);
        ArrayList<WebTabAdapter.WebTabItem> list = new ArrayList<>(activity.tabList);
        list.remove(activity.getTabItem(first));
        list.remove(two);
        list.add(0, two);
        int count = list.size();
        listener.onListClose(true, list, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, activity.tabList.size());
        assertEquals(two, activity.getTabItem(0));
        assertEquals(0, activity.tabIndex);
        assertEquals(TWO, shadowOf(activity.webView).getLastLoadedUrl());
        assertStored(activity);

        // Every tab closed in the list: the new-tab page in a new tab
        listener.onListClose(true, new ArrayList<>(), 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.tabList.size());
        assertEquals(WebViewActivity.getNewTabUrl(), activity.getTabItem(0).url);
        assertStored(activity);
    }
}
