package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * New tabs: the tab bar's "+" opens the new-tab page in a tab right after the current one and
 * shows it; the menu's "new tab behind" (code 71) puts it there and stays on the current tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewNewTabTest {

    private static final String ONE = "http://127.0.0.1:8000/one.html";
    private static final String TWO = "http://127.0.0.1:8000/two.html";

    @After
    public void tearDown() {
        PrefWeb.tabBarPos = 0;
    }

    @Test
    public void plusAndMenuOpenNewTabsNextToTheCurrentOne() throws Exception {
        // Stored and set: the app may load its preferences in the background as it starts
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 14).edit().putInt("mTabBar2", 2).commit();
        PrefWeb.tabBarPos = 2;
        WebViewActivity activity = WebViewAddressTest.start(ONE);
        MainDownSvcTest.waitFor(() -> activity.tabBarAdapter != null);
        int count = activity.tabList.size();
        int first = activity.tabIndex;

        // The "+" after the tabs of the tab bar
        RecyclerView bar = activity.tabBarView;
        bar.scrollToPosition(count);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        RecyclerView.ViewHolder plus = bar.findViewHolderForAdapterPosition(count);
        assertNotNull(plus);
        plus.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, activity.tabList.size());
        assertEquals(first + 1, activity.tabIndex);
        assertEquals(WebViewActivity.getNewTabUrl(), activity.getTabItem(activity.tabIndex).url);
        assertEquals(activity.tabIndex, activity.tabBarAdapter.curIndex);
        assertEquals(count + 1, activity.tabBarAdapter.getItemCount());

        // Back on the first tab, the menu's new tab behind goes right after it and is not shown
        activity.selectTab(first, false);
        activity.loadWebUrl(null, TWO, false, null);
        activity.runMenuItem(71);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 2, activity.tabList.size());
        assertEquals(first, activity.tabIndex);
        assertEquals(WebViewActivity.getNewTabUrl(), activity.getTabItem(first + 1).url);
        assertEquals(TWO, shadowOf(activity.webView).getLastLoadedUrl());

        // The tabs and their order are stored
        MainDownSvcTest.waitFor(() -> DbBookTab.getTabList(activity, false).size() == activity.tabList.size());
        assertEquals(activity.tabList.get(first + 1).tabId, DbBookTab.getTabList(activity, false).get(first + 1).tabId);
    }
}
