package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Closing tabs from the tab list (DialogTabMain): a row's close button with the undo snackbar, and
 * the delete-all button with its confirmation; the tab database and the browser follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainCloseTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
    }

    // The tabs the tab database holds (it answers null for none)
    private static int dbCount(WebViewActivity activity) {
        java.util.List<WebTabAdapter.WebTabItem> list = DbBookTab.getTabList(activity, false);
        return list == null ? 0 : list.size();
    }

    @Test
    public void closeButtonClosesItsTabWithUndo() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(3);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        long closedId = activity.tabList.get(0).tabId;
        long shownId = activity.tabList.get(2).tabId;

        // The close button of the first tab's row takes it out, with the undo snackbar
        WebTabAdapter.WebTabHolder first = (WebTabAdapter.WebTabHolder) WebViewTabMainRowTest.row(
                DialogTabMain.getRecyclerView(dialog, false), 1);
        first.closeButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.snackbar != null && !dialog.busyRemove);
        assertEquals(2, adapter.getTabCount());
        assertEquals(3, adapter.getItemCount());
        assertEquals(shownId, adapter.tabList.get(adapter.tabIndex).tabId);

        // The undo puts it back in its place
        dialog.snackbar.actionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getTabCount());
        assertEquals(closedId, adapter.getItem(1).tabId);
        assertEquals(shownId, adapter.tabList.get(adapter.tabIndex).tabId);

        // Closed again and the snackbar gone, the tab leaves the tab database
        first = (WebTabAdapter.WebTabHolder) WebViewTabMainRowTest.row(
                DialogTabMain.getRecyclerView(dialog, false), 1);
        first.closeButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.snackbar != null && !dialog.busyRemove);
        dialog.snackbar.hide(false);
        MainDownSvcTest.waitFor(() -> dbCount(activity) == 2);

        // The list closed with the back key, the browser holds the two tabs left and still shows
        // its tab
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain == null);
        MainDownSvcTest.waitFor(() -> activity.tabList.size() == 2);
        assertEquals(shownId, activity.tabList.get(activity.tabIndex).tabId);
        assertNotEquals(closedId, activity.tabList.get(0).tabId);
    }

    @Test
    public void deleteAllClosesEveryTabAndTheBrowserOpensANewOne() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(2);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        long firstId = activity.tabList.get(0).tabId;
        long secondId = activity.tabList.get(1).tabId;

        // Delete all asks first; confirmed, the list is empty and so is the tab database
        dialog.deleteText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.deleteDialog != null && dialog.deleteDialog.lineText != null
                && dialog.deleteDialog.isShowing());
        dialog.deleteDialog.lineText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.deleteDialog == null);
        assertEquals(0, adapter.getTabCount());
        assertEquals(0, dbCount(activity));

        // Closing the last tab is no dead end: the browser opens a new tab
        activity.dismissTabMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mDialogTabMain);
        MainDownSvcTest.waitFor(() -> activity.tabList.size() == 1
                && dbCount(activity) == 1);
        assertNotEquals(firstId, activity.tabList.get(0).tabId);
        assertNotEquals(secondId, activity.tabList.get(0).tabId);
    }
}
