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
import com.mycompany.app.pref.PrefZtwo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs: a new tab is stored in DbBookTab, a tap on the tab bar and the slide to the previous
 * tab show their tab (from the first tab only with the tab loop setting on), and closing one tab,
 * the others or all of them leaves the database holding the tabs that are left.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTabsTest {

    private static final String ONE = "http://127.0.0.1:8000/one.html";
    private static final String TWO = "http://127.0.0.1:8000/two.html";

    /** Starts the browser on ONE with the tab bar below the top bar and opens TWO in a second tab. */
    private static WebViewActivity startWithTwoTabs() throws InterruptedException {
        // Stored and set: the app may load its preferences in the background as it starts
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 14).edit().putInt("mTabBar2", 2).commit();
        PrefWeb.tabBarPos = 2;
        WebViewActivity activity = WebViewAddressTest.start(ONE);
        MainDownSvcTest.waitFor(() -> activity.tabBarAdapter != null);
        int count = activity.tabList.size();
        // The address popup's "open in a new tab"; the new tab then loads TWO
        WebViewActivity.onAddressPopupItem(activity, 4);
        activity.loadWebUrl(null, TWO, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 1, activity.tabList.size());
        return activity;
    }

    /** The ids and page addresses of the tabs, in order. */
    private static List<String> urls(List<WebTabAdapter.WebTabItem> list) {
        List<String> urls = new ArrayList<>();
        if (list != null) {
            for (WebTabAdapter.WebTabItem item : list) {
                urls.add(item.tabId + " " + item.url);
            }
        }
        return urls;
    }

    /** The tabs the database holds, after the page addresses it stores in the background. */
    private static void assertStored(WebViewActivity activity) {
        MainDownSvcTest.waitFor(() -> urls(DbBookTab.getTabList(activity, false)).equals(urls(activity.tabList)));
        ArrayList<WebTabAdapter.WebTabItem> stored = DbBookTab.getTabList(activity, false);
        for (int i = 0; i < stored.size(); i++) {
            assertEquals(activity.tabList.get(i).url, stored.get(i).url);
        }
    }

    /** Scrolls the tab bar to the tab at position, as a user does, and taps it. */
    private static void tapTabBar(WebViewActivity activity, int position) {
        RecyclerView bar = activity.tabBarView;
        bar.scrollToPosition(position);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        PrefWeb.tabBarPos = 0;
        PrefZtwo.mTabLoop = false;
    }

    @Test
    public void newTabIsStoredAndTheTabsSwitch() throws Exception {
        WebViewActivity activity = startWithTwoTabs();
        int second = activity.tabIndex;
        assertEquals(TWO, activity.getTabItem(second).url);
        assertStored(activity);

        int first = activity.tabList.indexOf(activity.tabList.get(second - 1));
        tapTabBar(activity, first);
        assertEquals(first, activity.tabIndex);
        assertEquals(ONE, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(first, activity.tabBarAdapter.curIndex);

        tapTabBar(activity, second);
        assertEquals(second, activity.tabIndex);
        assertEquals(TWO, shadowOf(activity.webView).getLastLoadedUrl());

        // The menu's previous tab (code 36) posts the slide: the tab before shows, and from the
        // first tab the last one
        activity.mainView.post(new WebViewActivity$142(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, activity.tabIndex);
        assertEquals(ONE, shadowOf(activity.webView).getLastLoadedUrl());
        activity.selectTab(0, false);
        activity.mainView.post(new WebViewActivity$142(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.tabList.size() - 1, activity.tabIndex);
        assertEquals(activity.tabIndex, activity.tabBarAdapter.curIndex);
    }

    @Test
    public void previousTabFromTheFirstOnlyWithTabLoop() throws Exception {
        WebViewActivity activity = startWithTwoTabs();
        activity.selectTab(0, false);

        // The menu's previous tab (code 36) on the first tab, tab loop off: nothing moves
        activity.runMenuItem(36);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.tabIndex);

        // With the tab loop of the tab settings (SettingTab row 1) on, it goes to the last tab
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 16).edit().putBoolean("mTabLoop", true).commit();
        PrefZtwo.mTabLoop = true;
        activity.runMenuItem(36);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.tabList.size() - 1, activity.tabIndex);
        assertEquals(activity.getTabItem(activity.tabIndex).url, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void closingTabsKeepsTheDatabaseRight() throws Exception {
        WebViewActivity activity = startWithTwoTabs();
        int count = activity.tabList.size();
        WebTabAdapter.WebTabItem before = activity.getTabItem(activity.tabIndex - 1);

        // The current tab closes; the tab after it shows, or the one before at the end
        activity.closeTab(activity.tabIndex);
        assertEquals(count - 1, activity.tabList.size());
        assertEquals(activity.getTabItem(activity.tabIndex).url, shadowOf(activity.webView).getLastLoadedUrl());
        assertStored(activity);

        // The others close: the tab of ONE is left and shown
        activity.closeTabs(0, activity.tabList.indexOf(before), 1);
        assertEquals(1, activity.tabList.size());
        assertEquals(0, activity.tabIndex);
        assertEquals(ONE, shadowOf(activity.webView).getLastLoadedUrl());
        assertStored(activity);

        // All close: a new tab with the new-tab page takes their place
        activity.closeTabs(0, 0, 0);
        assertEquals(1, activity.tabList.size());
        assertEquals(WebViewActivity.getNewTabUrl(), activity.getTabItem(0).url);
        assertStored(activity);
        assertEquals(1, activity.tabBarAdapter.getItemCount());
    }
}
