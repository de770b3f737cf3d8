/*
 * Stores two visits, opens the history list through the browser's menu row 3, and waits until both
 * rows show and one has a visible more button. The test reads the row item behind that button
 * before the menu opens, taps entry 7 through the popup's listener, and compares the clipboard's
 * first item with that item's path. tearDown runs before and after the test to close the shared
 * DbBookHistory instance.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "Copy url" (id 7) of a history row's menu (menu code 3, MainListView$80) puts the address of
 * that visit on the clipboard; a visit keeps its address in the row's path.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryCopyUrlTest {

    /**
     * Running before as well means a history database left open by an earlier test is not the one
     * this test writes to.
     */
    @Before
    @After
    public void tearDown() {
        if (DbBookHistory.instance != null) {
            DbBookHistory.instance.close();
            DbBookHistory.instance = null;
        }
    }

    /** The more button of the first visit row on screen, or null. */
    private static View moreButton(MainListView view) {
        // This search does not measure or lay out the list itself, so it finds a button only once
        // the rows are built; the wait below keeps polling with idle until it does.
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            Object tag = view.expandView.getChildAt(i).getTag();
            if (tag instanceof MainListAdapter.ChildHolder
                    && ((MainListAdapter.ChildHolder) tag).moreButton.getVisibility() == View.VISIBLE) {
                return ((MainListAdapter.ChildHolder) tag).moreButton;
            }
        }
        return null;
    }

    @Test
    public void copyUrlPutsTheVisitsAddressOnTheClipboard() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/one.html", "One", null, false, false);
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/two.html", "Two", null, false, false);

        WebViewHistoryListTest.tapMenuRow(activity, 3);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.historyDialog != null && activity.historyDialog.listView != null
                    && activity.historyDialog.listView.listAdapter != null
                    && WebViewHistoryListTest.rows(activity.historyDialog.listView) == 2
                    && moreButton(activity.historyDialog.listView) != null;
        });
        MainListView view = activity.historyDialog.listView;
        View more = moreButton(view);
        // Which of the two visits comes first does not matter, because the expected text is taken
        // from the item behind the tapped button.
        MainItem.ChildItem item = view.listAdapter.getChildItem((Integer) more.getTag());
        more.performClick();
        WebViewHistoryListTest.idle();
        assertNotNull("the more button opened no menu", view.itemPopup);

        view.itemPopup.adapter.listener.onItemClick(view.itemPopup.listView, 7);
        WebViewHistoryListTest.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull("nothing was copied", clipboard.getPrimaryClip());
        assertEquals(item.path, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
