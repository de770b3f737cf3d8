/*
 * Builds a three-tab list, puts the first two tabs in group 7 by hand, and deletes that group
 * through its row's long-press menu and the confirm dialog. The tab database is a static singleton
 * shared by every test, so it is closed around each one.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * The delete item of a group row's menu in the tab list (DialogTabMain) asks first; confirmed,
 * the tabs of the group leave the list and the others stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainGroupDeleteTest {

    /**
     * Closing and clearing the singleton before and after keeps one test's tabs out of the next.
     */
    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
    }

    @Test
    public void groupMenuDeleteClosesTheGroup() throws Exception {
        WebViewActivity activity = WebViewTabMainRowTest.openTabList(3);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        // The ungrouped tab's id, used at the end to check it is the row left.
        long lastId = activity.tabList.get(2).tabId;

        activity.tabList.get(0).groupId = 7;
        activity.tabList.get(1).groupId = 7;
        // Setting groupId changes no row by itself; the reload regroups the grid, after which the
        // group is at position 1.
        dialog.normalGrid.load(false);
        MainDownSvcTest.waitFor(() -> adapter.getItemCount() == 3);
        assertNotNull(adapter.getItem(1).groupList);

        WebViewTabMainRowTest.row(DialogTabMain.getRecyclerView(dialog, false), 1).itemView.performLongClick();
        MainDownSvcTest.waitFor(() -> dialog.itemMenu != null);
        // Item 1 of the group menu is its delete item (0 opens the editor).
        dialog.itemMenu.listener.onItemClick(null, 1);
        MainDownSvcTest.waitFor(() -> dialog.mGroupDelDialog != null && dialog.mGroupDelDialog.lineText != null
                && dialog.mGroupDelDialog.isShowing());
        // A tap on lineText confirms; the dialog field turning null shows it has closed.
        dialog.mGroupDelDialog.lineText.performClick();
        MainDownSvcTest.waitFor(() -> dialog.mGroupDelDialog == null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getTabCount());
        // With the group gone, the only tab left is the old third one, now at position 1.
        assertEquals(lastId, adapter.getItem(1).tabId);
    }
}
