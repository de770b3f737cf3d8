package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Find in the tab list: the more menu's search item opens DialogTabFind over the tab list; the
 * typed word leaves the rows of the tabs whose title holds it, a found row opens its tab, and the
 * back button of the search bar closes the find. It runs under the app's own MainApp: the find
 * keeps the tabs it reads in MainApp's search cache (DataBookSearch).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTabMainFindTest {

    private static final String[] TITLES = {"Apple pie", "Banana bread", "Cherry cake"};

    @Before
    @After
    public void closeTabDatabase() {
        if (DbBookTab.instance != null) {
            DbBookTab.instance.close();
            DbBookTab.instance = null;
        }
        PrefSync.secretMode = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(MainListView view) {
        if (view.listAdapter == null) {
            return -1;
        }
        int count = 0;
        for (int i = 0; i < view.listAdapter.getGroupCount(); i++) {
            count += view.listAdapter.getChildrenCount(i);
        }
        return count;
    }

    /** Three tabs, each titled by its page, the first one shown, and the tab list open on them. */
    private static WebViewActivity openTitledTabs() throws Exception {
        PrefZone.mTabMiniMode = false;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        MainDownSvcTest.waitFor(() -> activity.tabList != null && !activity.tabList.isEmpty());
        while (activity.tabList.size() < TITLES.length) {
            activity.runMenuItem(71);
            idle();
        }
        for (int i = 0; i < TITLES.length; i++) {
            activity.selectTab(i, false);
            idle();
            activity.webView.getWebChromeClient().onReceivedTitle(activity.webView, TITLES[i]);
            idle();
        }
        MainDownSvcTest.waitFor(() -> {
            java.util.List<WebTabAdapter.WebTabItem> tabs = DbBookTab.getTabList(activity, false);
            return tabs != null && tabs.size() == TITLES.length && TITLES[2].equals(tabs.get(2).title)
                    && TITLES[0].equals(tabs.get(0).title);
        });
        activity.selectTab(0, false);
        idle();
        activity.webView.getWebViewClient().onPageFinished(activity.webView, activity.webView.getUrl());
        WebViewMenuCodesTest.tapMenuRow(activity, 30);
        MainDownSvcTest.waitFor(() -> activity.mDialogTabMain != null && activity.mDialogTabMain.isReady
                && activity.mDialogTabMain.getAdapter(false) != null);
        return activity;
    }

    /** The more button, then the menu's search item (6). */
    private static MainListView openFind(DialogTabMain dialog) {
        dialog.moreBtn.performClick();
        MyPopupMenu menu = dialog.targetMenu;
        assertNotNull(menu);
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1600);
        menu.listView.getChildAt(6).performClick();
        idle();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.tabFindDialog != null && dialog.tabFindDialog.listView != null
                    && dialog.tabFindDialog.listView.searchEdit != null
                    && dialog.tabFindDialog.listView.listTask != null;
        });
        // The find view lies over the tab list
        assertNotNull(dialog.tabFindDialog.mainRelative.getParent());
        return dialog.tabFindDialog.listView;
    }

    @Test
    public void aTypedWordLeavesTheMatchingTabAndItsRowOpensIt() throws Exception {
        WebViewActivity activity = openTitledTabs();
        DialogTabMain dialog = activity.mDialogTabMain;
        MainListView find = openFind(dialog);
        // No word, no rows
        assertEquals(-1, rows(find));

        find.searchEdit.setText("BREAD");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(find) == 1;
        });
        MainItem.ChildItem found = find.listAdapter.getChild(0, 0);
        assertEquals(TITLES[1], found.title);
        assertEquals(View.VISIBLE, find.searchClearButton.getVisibility());

        // The found row opens the second tab and the tab list closes
        find.expandView.performItemClick(null,
                find.expandView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idle();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.mDialogTabMain == null;
        });
        assertEquals(1, activity.tabIndex);
    }

    @Test
    public void aWordNoTabHoldsLeavesNoRowAndBackClosesTheFind() throws Exception {
        WebViewActivity activity = openTitledTabs();
        DialogTabMain dialog = activity.mDialogTabMain;
        MainListView find = openFind(dialog);

        find.searchEdit.setText("a");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(find) == 3;
        });
        find.searchEdit.setText("durian");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(find) == 0;
        });
        // The clear button empties the word
        find.searchEdit.setText("cake");
        MainDownSvcTest.waitFor(() -> {
            idle();
            return rows(find) == 1;
        });
        find.searchClearButton.performClick();
        idle();
        assertEquals(0, find.searchEdit.length());
        assertEquals(View.INVISIBLE, find.searchClearButton.getVisibility());

        // The back button of the search bar closes the find; the tab list stays on the first tab
        find.searchBackButton.performClick();
        idle();
        assertNull(dialog.tabFindDialog);
        assertNotNull(activity.mDialogTabMain);
        assertEquals(0, activity.tabIndex);
        assertEquals(3, DbBookTab.getTabList(activity, false).size());
    }
}
