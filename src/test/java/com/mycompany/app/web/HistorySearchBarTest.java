/*
 * Runs the history list's search bar in Robolectric, from open to close. Two visits are stored,
 * code 3 of the main menu opens the history dialog, and the test waits until both rows show. It
 * then opens the bar, types a title so one row stays, clears the text so none stay, and leaves
 * search mode so both come back. After each click the test idles the main looper and polls with
 * waitFor instead of asserting at once, because the rows change only after queued work has run.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search bar of the history list (menu code 3): its button builds the bar (MainListView$42,
 * $43, $48, $49, $50), typed text narrows the visits to the matching ones (MainListView$47), the
 * clear button ($46) empties it, and the bar's back button shows them all again.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchBarTest {

    @Before
    @After
    public void tearDown() {
        // Runs before and after each test. It closes and drops the shared history database
        // instance, so the next getInstance opens a fresh one and no visits carry over.
        if (DbBookHistory.instance != null) {
            DbBookHistory.instance.close();
            DbBookHistory.instance = null;
        }
    }

    @Test
    public void typedTextNarrowsTheVisitsAndBackShowsThemAll() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // The visits have two distinct titles, "One" and "Two". Every later row count (2, 1, 0, 2)
        // is worked out from this pair.
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/one.html", "One", null, false, false);
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/two.html", "Two", null, false, false);
        WebViewHistoryListTest.tapMenuRow(activity, 3);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.historyDialog != null && activity.historyDialog.listView != null
                    && activity.historyDialog.listView.listAdapter != null
                    && WebViewHistoryListTest.rows(activity.historyDialog.listView) == 2;
        });
        MainListView view = activity.historyDialog.listView;
        assertNotNull("the history list has no search button", view.searchButton);
        view.searchButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            // The test types only once the edit exists, can take focus and the list reports itself
            // attached.
            return view.searchEdit != null && view.searchEdit.isFocusable() && view.isAttached;
        });
        assertTrue(view.searchMode);

        // "Two" matches one of the two titles, so the wait below expects exactly one row.
        view.searchEdit.setText("Two");
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return WebViewHistoryListTest.rows(view) == 1;
        });
        assertEquals(View.VISIBLE, view.searchClearButton.getVisibility());

        // clear: no text, no match yet; the bar's back button closes it and shows them all
        view.searchClearButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return WebViewHistoryListTest.rows(view) == 0;
        });
        // The assertion needs INVISIBLE, not GONE, once the text is empty.
        assertEquals(View.INVISIBLE, view.searchClearButton.getVisibility());
        // Leaving through the back button must both turn searchMode off and bring back the full
        // two rows.
        view.searchBackButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return !view.searchMode && WebViewHistoryListTest.rows(view) == 2;
        });
    }
}
