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
import com.mycompany.app.dialog.DialogDeleteItem;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Closing tabs from the mini tab list through its delete dialog: the delete-all bar closes every
 * tab (the new-tab page takes their place), a group row's popup closes the tabs of the group, and
 * so does its close button (no undo is offered for a group); the tab database and the browser's
 * tabs follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMiniDeleteTest {

    @After
    public void resetPrefs() {
        PrefZone.mTabMiniMode = false;
    }

    /** Starts with two more tabs than the start gives, the last two in one group when grouped, and opens the mini list. */
    private static WebViewActivity startWithTabs(boolean grouped) throws InterruptedException {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        activity.runMenuItem(71);
        activity.runMenuItem(71);
        shadowOf(Looper.getMainLooper()).idle();
        int count = activity.tabList.size();
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);
        if (grouped) {
            // In one group (set here: no built path forms a group, see WebViewActivity$171)
            activity.tabList.get(count - 2).groupId = 7;
            activity.tabList.get(count - 1).groupId = 7;
        }
        activity.selectTab(0, false);
        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
        return activity;
    }

    /** Taps the delete button of the delete dialog once it is shown. */
    private static void confirm(DialogDeleteItem[] holder) {
        MainDownSvcTest.waitFor(() -> holder[0] != null && holder[0].lineText != null);
        holder[0].lineText.performClick();
    }

    private static List<Long> storedIds(WebViewActivity activity) {
        List<Long> ids = new ArrayList<>();
        for (WebTabAdapter.WebTabItem item : DbBookTab.getTabList(activity, false)) {
            ids.add(item.tabId);
        }
        return ids;
    }

    @Test
    public void deleteAllClosesEveryTab() throws Exception {
        WebViewActivity activity = startWithTabs(false);
        DialogTabMini dialog = activity.mDialogTabMini;
        MainDownSvcTest.waitFor(() -> dialog.deleteText != null && dialog.deleteText.isEnabled());

        dialog.deleteText.performClick();
        DialogDeleteItem[] shown = new DialogDeleteItem[1];
        MainDownSvcTest.waitFor(() -> (shown[0] = dialog.mDialogDelItem) != null);
        confirm(shown);
        MainDownSvcTest.waitFor(() -> dialog.mDialogDelItem == null);
        shadowOf(Looper.getMainLooper()).idle();

        // The browser keeps one tab, the new-tab page, and so does the tab database
        assertEquals(1, activity.tabList.size());
        assertEquals(WebViewActivity.getNewTabUrl(), activity.getTabItem(0).url);
        MainDownSvcTest.waitFor(() -> storedIds(activity).size() == 1);
        assertEquals(activity.tabList.get(0).tabId, (long) storedIds(activity).get(0));
    }

    @Test
    public void groupCloseButtonClosesTheGroup() throws Exception {
        WebViewActivity activity = startWithTabs(true);
        DialogTabMini dialog = activity.mDialogTabMini;
        int count = activity.tabList.size();
        List<Long> kept = storedIds(activity).subList(0, count - 2);
        RecyclerView list = dialog.getListView(false);
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // The group row is the last row
        WebTabAdapter.WebTabHolder row = (WebTabAdapter.WebTabHolder) list.findViewHolderForAdapterPosition(
                dialog.getAdapter(false).getItemCount() - 1);
        assertNotNull(dialog.getAdapter(false).getItem(row.getBindingAdapterPosition()).groupList);

        row.closeButton.performClick();
        MainDownSvcTest.waitFor(() -> activity.tabList.size() == count - 2);
        assertNull(dialog.snackbar);
        // The list closed, the tab database holds the tabs left, as the browser does
        dialog.onBackPressed();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini == null);
        MainDownSvcTest.waitFor(() -> storedIds(activity).size() == count - 2);
        assertEquals(kept, storedIds(activity));
    }

    @Test
    public void groupPopupDeletesTheGroup() throws Exception {
        WebViewActivity activity = startWithTabs(true);
        DialogTabMini dialog = activity.mDialogTabMini;
        WebTabAdapter adapter = dialog.getAdapter(false);
        int count = activity.tabList.size();
        List<Long> kept = new ArrayList<>();
        for (int i = 0; i < count - 2; i++) {
            kept.add(activity.tabList.get(i).tabId);
        }
        int groupRow = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).groupList != null) {
                groupRow = i;
            }
        }
        assertTrue(groupRow != -1);

        // A long press on the group row opens its popup; its delete item opens the delete dialog
        RecyclerView list = dialog.getListView(false);
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(groupRow);
        assertNotNull(row);
        row.itemView.performLongClick();
        assertNotNull(dialog.popupMenu);
        dialog.popupMenu.listener.onItemClick(null, 1);
        DialogDeleteItem[] shown = new DialogDeleteItem[1];
        MainDownSvcTest.waitFor(() -> (shown[0] = dialog.mDialogDelGroup) != null);
        confirm(shown);
        MainDownSvcTest.waitFor(() -> dialog.mDialogDelGroup == null);

        // The two tabs of the group leave the tab database and the list; the tabs before are left
        MainDownSvcTest.waitFor(() -> storedIds(activity).size() == count - 2);
        assertEquals(kept, storedIds(activity));
        assertEquals(count - 2, adapter.getTabCount());
    }

    @Test
    public void groupDeletedBeforeTheShownTabKeepsItsRowMarked() throws Exception {
        PrefZone.mTabMiniMode = true;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        for (int i = 0; i < 3; i++) {
            activity.runMenuItem(71);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int count = activity.tabList.size();
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);
        // Two tabs in one group before the shown tab: rows group, shown tab, last tab
        activity.tabList.get(count - 4).groupId = 9;
        activity.tabList.get(count - 3).groupId = 9;
        activity.selectTab(0, false);
        activity.selectTab(count - 2, false);
        long shownId = activity.tabList.get(count - 2).tabId;
        activity.showTabList();
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMini != null && activity.mDialogTabMini.getAdapter(false) != null);
        DialogTabMini dialog = activity.mDialogTabMini;
        WebTabAdapter adapter = dialog.getAdapter(false);
        assertEquals(shownId, adapter.getSelectedItem().tabId);

        // The group row's popup deletes the group; the shown tab's row stays the marked one
        RecyclerView list = dialog.getListView(false);
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(adapter.curPos - 1).itemView.performLongClick();
        dialog.popupMenu.listener.onItemClick(null, 1);
        DialogDeleteItem[] shown = new DialogDeleteItem[1];
        MainDownSvcTest.waitFor(() -> (shown[0] = dialog.mDialogDelGroup) != null);
        confirm(shown);
        MainDownSvcTest.waitFor(() -> dialog.mDialogDelGroup == null);
        assertEquals(count - 2, adapter.getTabCount());
        assertEquals(shownId, adapter.getSelectedItem().tabId);
    }
}
