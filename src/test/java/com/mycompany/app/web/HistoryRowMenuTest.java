package com.mycompany.app.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The row menu of the history list (menu code 3, MainListView type 18): a row's more button opens
 * the menu of MainListView$80; "new url" opens the visit in a new tab, "delete" asks and deletes
 * the visit; a second tap on the button while the menu is open keeps that one menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRowMenuTest {

    @Before
    @After
    public void tearDown() {
        if (DbBookHistory.instance != null) {
            DbBookHistory.instance.close();
            DbBookHistory.instance = null;
        }
    }

    private static MainListView openHistory(WebViewActivity activity) throws Exception {
        WebViewHistoryListTest.tapMenuRow(activity, 3);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.historyDialog != null && activity.historyDialog.listView != null
                    && activity.historyDialog.listView.listAdapter != null
                    && WebViewHistoryListTest.rows(activity.historyDialog.listView) == 2
                    && moreButton(activity.historyDialog.listView) != null;
        });
        return activity.historyDialog.listView;
    }

    /** The more button of the first visit row on screen, or null. */
    private static View moreButton(MainListView view) {
        for (int i = 0; i < view.expandView.getChildCount(); i++) {
            Object tag = view.expandView.getChildAt(i).getTag();
            if (tag instanceof MainListAdapter.ChildHolder
                    && ((MainListAdapter.ChildHolder) tag).moreButton.getVisibility() == View.VISIBLE) {
                return ((MainListAdapter.ChildHolder) tag).moreButton;
            }
        }
        return null;
    }

    /** Taps the menu entry of id, as the popup's row does. */
    private static void tapEntry(MyPopupMenu menu, int id) {
        menu.adapter.listener.onItemClick(menu.listView, id);
        WebViewHistoryListTest.idle();
    }

    @Test
    public void aRowMenuOpensTheVisitInANewTabAndDeletesAVisit() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/one.html", "One", null, false, false);
        DbBookHistory.addHistory(activity, "http://127.0.0.1:8000/two.html", "Two", null, false, false);
        int tabs = activity.tabList.size();

        MainListView view = openHistory(activity);
        View more = moreButton(view);
        more.performClick();
        WebViewHistoryListTest.idle();
        MyPopupMenu menu = view.itemPopup;
        assertNotNull("the more button opened no menu", menu);

        // a second tap while the menu is open builds no other menu
        more.performClick();
        WebViewHistoryListTest.idle();
        assertSame(menu, view.itemPopup);

        // "new url" (id 4): the list closes and the visit opens in a new tab
        MainItem.ChildItem item = view.listAdapter.getChildItem((Integer) more.getTag());
        tapEntry(menu, 4);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return activity.historyDialog == null && activity.tabList.size() == tabs + 1
                    && item.path.equals(shadowOf(activity.webView).getLastLoadedUrl());
        });
        assertNull(view.itemPopup);

        // "delete" (id 8) asks first, then deletes the visit
        MainListView second = openHistory(activity);
        moreButton(second).performClick();
        WebViewHistoryListTest.idle();
        tapEntry(second.itemPopup, 8);
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return second.deleteBookDialog != null && second.deleteBookDialog.actionButton != null;
        });
        second.deleteBookDialog.actionButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            WebViewHistoryListTest.idle();
            return WebViewHistoryListTest.rows(second) == 1;
        });
    }
}
