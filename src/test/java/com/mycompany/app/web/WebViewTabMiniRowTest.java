package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rows of the mini tab list: a row per open tab, the current one marked; a tap on a row shows
 * its tab and closes the list; its scroll bar dragged to a row shows that row at the top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMiniRowTest {

    @After
    public void resetPrefs() {
        PrefZone.mTabMiniMode = false;
        PrefZone.mTabListType = 0;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tapOnARowSwitchesToItsTab() throws Exception {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        // A second tab, shown
        activity.runMenuItem(71);
        shadowOf(Looper.getMainLooper()).idle();
        int count = activity.tabList.size();
        activity.selectTab(count - 1, false);
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);

        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
        DialogTabMini dialog = activity.mDialogTabMini;
        WebTabAdapter adapter = dialog.getAdapter(false);
        assertEquals(count, adapter.getTabCount());
        assertEquals(count - 1, adapter.tabIndex);

        // A tap on the first row shows the first tab and closes the list
        RecyclerView.ViewHolder first = row(dialog.getListView(false), 0);
        assertNotNull(first);
        assertEquals(activity.tabList.get(0).tabId, adapter.getItem(0).tabId);
        first.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.tabIndex);
        assertNull(activity.mDialogTabMini);
    }

    @Test
    public void closeButtonClosesItsTabWithUndo() throws Exception {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        activity.runMenuItem(71);
        shadowOf(Looper.getMainLooper()).idle();
        int count = activity.tabList.size();
        activity.selectTab(count - 1, false);
        long closedId = activity.tabList.get(0).tabId;
        long shownId = activity.tabList.get(count - 1).tabId;
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);

        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
        DialogTabMini dialog = activity.mDialogTabMini;
        WebTabAdapter adapter = dialog.getAdapter(false);

        // The close button of the first row closes its tab in the browser at once, with the undo
        // snackbar; the shown tab stays shown
        WebTabAdapter.WebTabHolder first = (WebTabAdapter.WebTabHolder) row(dialog.getListView(false), 0);
        first.closeButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.snackbar != null);
        assertEquals(count - 1, activity.tabList.size());
        assertEquals(count - 1, adapter.getItemCount());
        assertEquals(count - 2, activity.tabIndex);
        assertEquals(shownId, activity.tabList.get(activity.tabIndex).tabId);

        // The undo brings it back in its place
        dialog.snackbar.actionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, activity.tabList.size());
        assertEquals(closedId, activity.tabList.get(0).tabId);
        assertEquals(count - 1, activity.tabIndex);

        // Closed again and the snackbar gone, the tab leaves the tab database
        WebTabAdapter.WebTabHolder again = (WebTabAdapter.WebTabHolder) row(dialog.getListView(false), 0);
        again.closeButton.performClick();
        MainDownSvcTest.waitFor(() -> dialog.snackbar != null && activity.tabList.size() == count - 1);
        dialog.snackbar.hide(false);
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count - 1);
        assertEquals(shownId, DbBookTab.getTabList(activity, false).get(count - 2).tabId);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
    }

    @Test
    public void scrollBarDraggedToTheTopShowsTheFirstRow() throws Exception {
        PrefZone.mTabMiniMode = true;
        // The row type: one column, with the scroll bar
        PrefZone.mTabListType = 1;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        for (int i = 0; i < 5; i++) {
            activity.runMenuItem(71);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int count = activity.tabList.size();
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);

        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null
                && activity.mDialogTabMini.scrollBar != null && activity.mDialogTabMini.scrollBar.listener != null);
        DialogTabMini dialog = activity.mDialogTabMini;
        RecyclerView list = dialog.getListView(false);
        // A list shorter than its rows, scrolled to its end
        list.setVisibility(View.VISIBLE);
        layOut(list);
        list.scrollToPosition(count - 1);
        layOut(list);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertNotEquals(0, manager.findFirstVisibleItemPosition());

        // The bar dragged to its top: the first row is shown at the top
        dialog.scrollBar.listener.onScrollTo(0);
        layOut(list);
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }
}
