/*
 * Two tests grow the browser to three or four tabs with menu item 71, put the trailing tabs in
 * group 7 by hand, open the tab list through menu code 30 and tap the group row to open its
 * TabSubView. The first test taps a tab in that view and expects the browser to show it and the
 * list to close. The second taps a tab's close button and expects both the view's list and the
 * group row to lose that tab. The tab database singleton is closed before and after each test.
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
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.quick.TabSubView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A group row of the tab list (DialogTabMain, menu code 30) opens the view of its tabs; a tap on
 * one of them shows that tab and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainGroupTest {

    /**
     * Closing the static tab database around each test keeps tabs from leaking between tests.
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
    public void groupRowOpensItsTabs() throws Exception {
        // With the mini mode off, code 30 opens DialogTabMain rather than DialogTabMini.
        PrefZone.mTabMiniMode = false;
        String url = "http://127.0.0.1:8000/one.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        // Menu item 71 runs until the list holds three tabs; idling after each lets its posted
        // work run.
        while (activity.tabList.size() < 3) {
            activity.runMenuItem(71);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits until the tab database also holds all three before any tab is grouped.
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == 3);
        // The last two tabs in one group (set here: no built path forms a group, see WebViewActivity$171)
        activity.tabList.get(1).groupId = 7;
        activity.tabList.get(2).groupId = 7;
        // The first tab, outside the group, is shown, so a later tabIndex of 2 can only come from
        // the tap in the group view.
        activity.selectTab(0, false);
        activity.webView.getWebViewClient().onPageFinished(activity.webView, url);

        WebViewMenuCodesTest.tapMenuRow(activity, 30);
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain != null && activity.mDialogTabMain.isReady
                && activity.mDialogTabMain.getAdapter(false) != null);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        // The scan keeps the last row that has a groupList; it stays -1 if no row is a group,
        // which the assert rejects.
        int groupRow = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) != null && adapter.getItem(i).groupList != null) {
                groupRow = i;
            }
        }
        assertTrue(groupRow != -1);

        RecyclerView.ViewHolder row = WebViewTabMainRowTest.row(DialogTabMain.getRecyclerView(dialog, false), groupRow);
        assertNotNull(row);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabSubView subView = dialog.subView;
        assertNotNull(subView);
        assertEquals(View.VISIBLE, subView.getVisibility());
        // Two tabs, the ones at index 1 and 2, form the group.
        assertEquals(2, subView.tabList.size());

        // A tap on the second tab of the group shows it and closes the list
        subView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The view is measured and laid out by hand so its list binds row holders; without it
        // findViewHolderForAdapterPosition finds none.
        subView.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder second = subView.listView.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 in the group view is the group's second tab, which is index 2 in the
        // browser's list.
        assertEquals(2, activity.tabIndex);
        assertNull(activity.mDialogTabMain);
    }

    @Test
    public void tabClosedInTheGroupViewLeavesTheGroupRow() throws Exception {
        PrefZone.mTabMiniMode = false;
        String url = "http://127.0.0.1:8000/one.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        while (activity.tabList.size() < 4) {
            activity.runMenuItem(71);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == 4);
        // The last three tabs in one group
        for (int i = 1; i < 4; i++) {
            // Tabs 1 to 3 join the group, so the list shows tab 0 and one group row.
            activity.tabList.get(i).groupId = 7;
        }
        activity.selectTab(0, false);
        activity.webView.getWebViewClient().onPageFinished(activity.webView, url);
        WebViewMenuCodesTest.tapMenuRow(activity, 30);
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain != null && activity.mDialogTabMain.isReady
                && activity.mDialogTabMain.getAdapter(false) != null);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        // The group row is the adapter's last item, holding three tabs.
        WebTabAdapter.WebTabItem group = adapter.getItem(adapter.getItemCount() - 1);
        assertEquals(3, group.groupList.size());
        WebViewTabMainRowTest.row(DialogTabMain.getRecyclerView(dialog, false), adapter.getItemCount() - 1)
                .itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabSubView subView = dialog.subView;

        // The close button of the group's second tab: the tab leaves the group's row too
        subView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        subView.layout(0, 0, 1000, 2000);
        ((TabSubView.SubHolder) subView.listView.findViewHolderForAdapterPosition(1)).closeButton.performClick();
        // isDeleting is awaited as well, so the counts below are read only after the close has
        // finished.
        MainDownSvcTest.waitFor(() -> !dialog.isDeleting && subView.tabList.size() == 2);
        assertEquals(3, adapter.getTabCount());
        // The group item read before the close is the same object, so its groupList shrinking from
        // 3 to 2 shows the row was updated in place while the tab count fell from 4 to 3.
        assertEquals(2, group.groupList.size());
    }
}
