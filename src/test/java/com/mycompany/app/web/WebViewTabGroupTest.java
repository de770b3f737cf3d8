/*
 * Tests a tab group in the mini tab list under Robolectric. startWithGroup turns on the static
 * PrefZone.mTabMiniMode and starts the browser. It runs menu item 71 twice and waits until
 * DbBookTab holds as many tabs as tabList. It then gives the last two tabs the same groupId in
 * memory, shows tab 0 and opens the list. openGroup finds the group row, lays out the list so its
 * rows exist, taps the row and waits for the sub popup. The tests then act on the rows of that sub
 * view. @After turns mini mode off again because the static outlives the test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.quick.TabSubView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tabs of a group in the mini tab list: a group row opens the view of its tabs over the list;
 * a tap on one of them shows that tab, and its close button closes it in the tab database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabGroupTest {

    @After
    public void resetPrefs() {
        // The static would otherwise leave mini mode on for later tests.
        PrefZone.mTabMiniMode = false;
    }

    /**
     * A RecyclerView binds holders only after layout, and findViewHolderForAdapterPosition returns
     * null for unbound rows; the fixed 1000x2000 size gives room for them.
     */
    private static void layout(View view) {
        view.setVisibility(View.VISIBLE);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** Starts with three tabs, the last two in one group (as the tab edit dialog groups them), and opens the mini list. */
    private static WebViewActivity startWithGroup() throws InterruptedException {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        // The tab list loads asynchronously, so the menu actions wait for it.
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        activity.runMenuItem(71);
        activity.runMenuItem(71);
        // Runs the work the two menu actions posted before the tabs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int count = activity.tabList.size();
        // The database is written in the background; waiting until it matches makes count the
        // baseline the later database checks compare against.
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);
        // The shared groupId is set only on the in-memory items, after the database caught up; the
        // same value on both tabs makes them one group.
        activity.tabList.get(count - 2).groupId = 7;
        activity.tabList.get(count - 1).groupId = 7;
        // Showing tab 0 puts the shown tab outside the group, so a tap inside the group must
        // switch tabs.
        activity.selectTab(0, false);

        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
        return activity;
    }

    /** Taps the group row of the list and waits for the view of its tabs. */
    private static TabSubView openGroup(DialogTabMini dialog) {
        WebTabAdapter adapter = dialog.getAdapter(false);
        int groupRow = -1;
        // The loop keeps the last row that has a groupList; with one group, that is the group row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).groupList != null) {
                groupRow = i;
            }
        }
        assertTrue(groupRow != -1);
        assertEquals(2, adapter.getItem(groupRow).groupList.size());
        RecyclerView list = dialog.getListView(false);
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(groupRow);
        assertNotNull(row);
        row.itemView.performClick();
        // Both the sub view and a showing popup are required, since the sub view is set before the
        // popup appears.
        MainDownSvcTest.waitFor(() -> dialog.mSubView != null && dialog.mSubPopup != null && dialog.mSubPopup.isShowing());
        TabSubView subView = dialog.mSubView;
        assertEquals(View.VISIBLE, subView.getVisibility());
        layout(subView);
        return subView;
    }

    @Test
    public void tapInTheGroupShowsItsTab() throws Exception {
        WebViewActivity activity = startWithGroup();
        DialogTabMini dialog = activity.mDialogTabMini;
        TabSubView subView = openGroup(dialog);
        int last = activity.tabList.size() - 1;

        RecyclerView.ViewHolder second = subView.listView.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sub view lists the group's tabs in tabList order, so its second row is the last tab.
        assertEquals(last, activity.tabIndex);
        // Picking a tab also dismisses the mini list, which clears mDialogTabMini.
        assertNull(activity.mDialogTabMini);
    }

    @Test
    public void closeInTheGroupClosesTheTab() throws Exception {
        WebViewActivity activity = startWithGroup();
        DialogTabMini dialog = activity.mDialogTabMini;
        TabSubView subView = openGroup(dialog);
        int count = activity.tabList.size();
        // The group's first tab, count-2, sits at position 0 of the sub view.
        long closedId = activity.tabList.get(count - 2).tabId;

        TabSubView.SubHolder first = (TabSubView.SubHolder) subView.listView.findViewHolderForAdapterPosition(0);
        first.closeButton.performClick();
        // The delete runs in the background, so the test waits for it to finish and for the sub
        // list to shrink to one tab.
        MainDownSvcTest.waitFor(() -> !dialog.mDeleteRunning && subView.tabList.size() == 1);
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count - 1);
        for (WebTabAdapter.WebTabItem item : DbBookTab.getTabList(activity, false)) {
            assertTrue(item.tabId != closedId);
        }

        // The close button of the last tab of the group: the view closes
        TabSubView.SubHolder left = (TabSubView.SubHolder) subView.listView.findViewHolderForAdapterPosition(0);
        left.closeButton.performClick();
        // Closing the group's last tab dismisses the sub view, and the database drops to count-2.
        MainDownSvcTest.waitFor(() -> dialog.mSubView == null && !dialog.mDeleteRunning);
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count - 2);
    }
}
