package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rows of the tab list (DialogTabMain): a top row, then a row per open tab from the tab
 * database, the current one marked; a tap on a row shows its tab and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTabMainRowTest {

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Starts the browser with count tabs, the last one shown, and opens the tab list from the
     * menu's tab row; returns once the normal grid holds its rows.
     */
    static WebViewActivity openTabList(int count) throws Exception {
        PrefZone.mTabMiniMode = false;
        String url = "http://127.0.0.1:8000/one.html";
        WebViewActivity activity = WebViewAddressTest.start(url);
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        while (activity.tabList.size() < count) {
            activity.runMenuItem(71);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.selectTab(count - 1, false);
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == count);
        activity.webView.getWebViewClient().onPageFinished(activity.webView, url);

        WebViewMenuCodesTest.tapMenuRow(activity, 30);
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain != null && activity.mDialogTabMain.isReady
                && activity.mDialogTabMain.getAdapter(false) != null);
        return activity;
    }

    @Test
    public void tapOnARowSwitchesToItsTab() throws Exception {
        WebViewActivity activity = openTabList(3);
        DialogTabMain dialog = activity.mDialogTabMain;
        WebTabAdapter adapter = dialog.getAdapter(false);
        // The top row and a row per tab, the last tab current
        assertEquals(3, adapter.getTabCount());
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.tabIndex);
        assertEquals(3, adapter.curPos);
        assertEquals(activity.tabList.get(0).tabId, adapter.getItem(1).tabId);

        // A tap on the first tab's row shows the first tab and closes the list
        RecyclerView.ViewHolder first = row(DialogTabMain.getRecyclerView(dialog, false), 1);
        assertNotNull(first);
        first.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.tabIndex);
        assertNull(activity.mDialogTabMain);
        MainDownSvcTest.waitFor(() -> !dialog.isShowing() && dialog.webActivity == null);
    }
}
