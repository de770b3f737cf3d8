package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Closing a tab (menu code 38 closes the current one) offers the undo snackbar; its "undelete"
 * puts the tab back at its place, in the list and in DbBookTab, and shows it again when it was
 * the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTabUndoTest {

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

    /** Taps the undo of the snackbar that shows. */
    private static void tapUndo(WebViewActivity activity) {
        assertNotNull(activity.snackbar);
        assertEquals(activity.getString(R.string.undelete), activity.snackbar.actionView.getText().toString());
        activity.snackbar.actionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closedTabComesBackWithUndo() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(ONE);
        // The address popup's "open in a new tab"; the new tab then loads TWO
        WebViewActivity.onAddressPopupItem(activity, 4);
        activity.loadWebUrl(null, TWO, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        int count = activity.tabList.size();
        int second = activity.tabIndex;
        WebTabAdapter.WebTabItem two = activity.getTabItem(second);

        // The shown tab closes (menu code 38) and comes back, shown again
        activity.runMenuItem(38);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count - 1, activity.tabList.size());
        tapUndo(activity);
        assertEquals(count, activity.tabList.size());
        assertSame(two, activity.getTabItem(second));
        assertEquals(second, activity.tabIndex);
        assertEquals(TWO, shadowOf(activity.webView).getLastLoadedUrl());
        assertStored(activity);

        // A tab before the shown one closes and comes back; the shown tab stays shown
        WebTabAdapter.WebTabItem before = activity.getTabItem(second - 1);
        activity.closeTab(second - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(two, activity.getTabItem(activity.tabIndex));
        tapUndo(activity);
        assertSame(before, activity.getTabItem(second - 1));
        assertEquals(second, activity.tabIndex);
        assertStored(activity);

        // Once the snackbar is gone there is nothing to undo
        activity.closeTab(activity.tabIndex);
        activity.dismissSnackbar();
        assertNull(activity.undoTab);
        assertEquals(count - 1, activity.tabList.size());
    }
}
