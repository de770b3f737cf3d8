package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainDownSvcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tab menu (menu code 70, DialogTabMenu with WebViewActivity$316): a tap on its rows opens a
 * tab with the current page, a tab of the current group and a tab at the back, closes the other
 * tabs and the current tab; closing the last tab leaves the new-tab page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTabMenuTest {

    private static final String ONE = "http://127.0.0.1:8000/one.html";
    private static final String TWO = "http://127.0.0.1:8000/two.html";

    /** Opens the tab menu (menu code 70) and taps the row of item id. */
    private static void tapItem(WebViewActivity activity, int id) {
        boolean hasTabs = activity.tabList.size() > 1;
        activity.runMenuItem(70);
        shadowOf(Looper.getMainLooper()).idle();
        MainDownSvcTest.waitFor(() -> activity.tabMenuDialog != null && activity.tabMenuDialog.isShowing());
        RecyclerView list = activity.tabMenuDialog.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // Without the delete rows (one tab) the ids 2 to 7 start at the top
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(hasTabs ? id : id - 2);
        assertNotNull(holder);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.tabMenuDialog);
    }

    @Test
    public void tabMenuRowsOpenAndCloseTabs() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(ONE);
        activity.loadWebUrl(null, TWO, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        int count = activity.tabList.size();
        int first = activity.tabIndex;

        // New tab with the current page, right after the current tab and shown
        tapItem(activity, 4);
        assertEquals(count + 1, activity.tabList.size());
        assertEquals(first + 1, activity.tabIndex);
        assertEquals(TWO, activity.getTabItem(activity.tabIndex).url);

        // Group url: the home page in a tab of the current tab's group, shown
        long group = activity.getTabItem(activity.tabIndex).groupId;
        tapItem(activity, 5);
        assertEquals(count + 2, activity.tabList.size());
        assertEquals(first + 2, activity.tabIndex);
        assertEquals(group, activity.getTabItem(activity.tabIndex).groupId);
        assertEquals(WebViewActivity.getHomeUrl(), activity.getTabItem(activity.tabIndex).url);

        // Back url: the home page in a tab at the end; the current tab stays
        int current = activity.tabIndex;
        tapItem(activity, 6);
        assertEquals(count + 3, activity.tabList.size());
        assertEquals(current, activity.tabIndex);
        assertEquals(WebViewActivity.getHomeUrl(), activity.getTabItem(activity.tabList.size() - 1).url);

        // Close the others: the current tab is left
        WebTabAdapter.WebTabItem kept = activity.getTabItem(activity.tabIndex);
        tapItem(activity, 1);
        assertEquals(1, activity.tabList.size());
        assertEquals(kept, activity.getTabItem(0));

        // Delete tab on the last tab: the new-tab page in a new tab takes its place
        tapItem(activity, 2);
        assertEquals(1, activity.tabList.size());
        assertEquals(WebViewActivity.getNewTabUrl(), activity.getTabItem(0).url);
        assertEquals(WebViewActivity.getNewTabUrl(), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
